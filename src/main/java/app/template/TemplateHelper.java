/*
 * Decides whether a template needs a newer app, and filters template lists. supportedVersion is
 * fixed at class initialization from a test preference, and showUpdateDialog compares each
 * template's minSdkVersion against it. filterValidTemplates drops null or invalid templates and
 * reports each one as dirty data.
 */
package app.template;

import app.cache2.TestApiConfig;
import app.cache2.AppPrefs;
import app.dialog.AlertDialogFragment;
import app.dialog.DialogShower;
import app.log.EventTracker;
import app.model.MvTemplate;
import app.media2.AppUtils;
import app.res.StringRes;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

public final class TemplateHelper {
  /**
   * Public and not final, so other code can overwrite it after the static block.
   */
  public static int supportedVersion;
  static {
    // The preference is read only during class initialization, so it must be usable before
    // TemplateHelper is first touched; a later change to the preference does not reach this field.
    if (TestApiConfig.prefs.getBoolean("support_any_template", false)) {
      supportedVersion = 666;
    } else {
      supportedVersion = 17;
    }
  }

  public static final Gson gson = new Gson();

  public static boolean showUpdateDialog(Context context, MvTemplate template) {
    // With supportedVersion 17, a minSdkVersion of 17 returns false and shows nothing, while 18
    // shows the prompt and returns true.
    boolean isSupported = template.minSdkVersion <= supportedVersion;
    if (isSupported) {
      return false;
    }

    AlertDialogFragment.AlertParams params =
      new AlertDialogFragment.AlertParams();
    params.setTitle(context.getString(StringRes.update_dialog_not_support));
    params.setNegativeText(context.getString(StringRes.cancel));
    params.setNegativeListener(null);
    String positiveText = context.getString(StringRes.update);
    // The channel is read inside the lambda, so its value is taken at click time.
    View.OnClickListener positiveListener = view -> AppUtils.openMarket(context, AppPrefs.getAppChannel());
    params.setPositiveText(positiveText);
    params.setPositiveListener(positiveListener);

    AlertDialogFragment fragment = new AlertDialogFragment();
    fragment.setParams(params);

    DialogShower.INSTANCE
                  .show(context, fragment, null);
    return true;
  }

  /**
   * Returns a new list holding the non-null, valid templates in their input order. reportEvent is
   * sent as the isLocal flag on dirty-data events.
   */
  public static List<MvTemplate> filterValidTemplates(@NonNull List<MvTemplate> templateList, boolean
    reportEvent) {
    List<MvTemplate> validTemplates = new ArrayList<>();
    for (MvTemplate mvTemplate : templateList) {
      if (mvTemplate == null || !mvTemplate.isValid()) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("isLocal", reportEvent);
        String data;
        if (mvTemplate == null) {
          data = "mvTemplate == null";
        } else {
          data = gson.toJson(mvTemplate);
        }
        jsonObject.addProperty("dirtyData", data);
        EventTracker.reportDirtyData(jsonObject.toString());
        continue;
      }

      // Added before the url check, so a report below never drops the template.
      validTemplates.add(mvTemplate);
      // process for illegal video url
      boolean hasClientConfigAndIllegalVideoUrl = !mvTemplate.hasClientConfig() &&
        !mvTemplate.videoUrl.equals("template_build_in_video.mp4") && !mvTemplate.videoUrl.endsWith(".mp4");
      // True when the template has no client config and its videoUrl does not end in .mp4; for
      // example, "clip.webm" is reported.
      if (hasClientConfigAndIllegalVideoUrl) {
        EventTracker.reportIllegalVideoUrl(mvTemplate.videoUrl, reportEvent);
      }
    }
    return validTemplates;
  }
}

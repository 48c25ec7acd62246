/*
 * Persists a server-supplied NotifyConfig as JSON and, on a later call, turns it into a one-time
 * dialog on a FragmentActivity. saveColdStartNotify writes the config under "ColdNotify".
 * showColdStartNotify reads it back, skips it when its mNotifyId equals the stored
 * "ShowedColdStartNotifyId", and branches on mAction to build a plain notice, an optional update
 * prompt or a forced update prompt. All dialogs share one fragment tag, so a notice already in the
 * fragment manager is reused instead of stacked. Every button or cancel reports the raw JSON to
 * EventTracker.
 */
package app.cache2;

import app.res.AppContext;
import app.res.AppSettings;
import app.res.StringRes;
import app.cache.ResourceUtils;
import app.media2.AppUtils;
import app.dialog.AlertDialogFragment;
import app.dialog.DialogDismissCallback;
import app.log.EventTracker;
import app.text2.TextHelper;

import android.text.TextUtils;
import android.view.View;

import com.braderia.gifshow.bean.NotifyConfig;

import java.lang.ref.WeakReference;

import app.dialog2.CachedDialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * 冷启动消息通知相关
 */
public class ColdStartNotifyHelper
{
    /**
     * Shared Gson instance used both for writing and for reading the stored config.
     */
    public static com.google.gson.Gson gson = new com.google.gson.Gson();

    /**
     * One tag for all three dialog kinds, so at most one notify dialog is looked up and shown per
     * fragment manager.
     */
    private static final String NOTIFY_DIALOG_TAG = "ColdStartNotifyDialog";

    public static void saveColdStartNotify(NotifyConfig config)
    {
        if (config == null)
        {
            return;
        }

        // A config whose id was already shown is not saved, so it cannot replace the stored one
        // and be shown again; a null stored id never matches a non-null id.
        if (TextUtils.equals(config.mNotifyId, AppPrefs.prefs.getString("ShowedColdStartNotifyId", null)))
        {
            return;
        }

        String json = gson.toJson(config);

        // Overwrites any earlier pending config, so only the latest saved config is kept.
        TextHelper.putStringPref(AppPrefs.prefs, "ColdNotify", json);
    }

    public static void showColdStartNotify(FragmentActivity activity)
    {
        // Any failure, including malformed stored JSON or a missing string resource, is caught and
        // printed, so this method never throws to the activity.
        try
        {
            String configJson = AppPrefs.prefs.getString("ColdNotify", "");

            if (TextUtils.isEmpty(configJson))
            {
                return;
            }

            NotifyConfig config = gson.fromJson(configJson, NotifyConfig.class);

            if (config == null)
            {
                return;
            }

            // Checked again here because the stored JSON stays in place after being shown; this
            // comparison is what limits it to one display per id.
            if (TextUtils.equals(config.mNotifyId, AppPrefs.prefs.getString("ShowedColdStartNotifyId", null)))
            {
                return;
            }

            // mAction 0 is a plain notice, 1 an optional update prompt and 2 a forced update
            // prompt; any other value shows nothing and records nothing.
            switch (config.mAction)
            {
                case 0:
                {
                    AlertDialogFragment.AlertParams alertParams =
                            new AlertDialogFragment.AlertParams();

                    alertParams.setTitle(config.mNotifyMessage);

                    String negativeText = activity.getString(StringRes.cancel);

                    // Each listener captures the raw JSON string, so the reports carry the full
                    // config rather than just its id.
                    View.OnClickListener negativeListener =
                            (v) -> EventTracker.reportNotifyCancel(configJson);

                    alertParams.setNegativeText(negativeText);

                    alertParams.setNegativeListener(negativeListener);

                    String positiveText = activity.getString(StringRes.ok);

                    View.OnClickListener positiveListener = (v) -> EventTracker.reportNotifyUpdate(configJson);

                    alertParams.setPositiveText(positiveText);

                    alertParams.setPositiveListener(positiveListener);

                    alertParams.setCancelListener(
                            (dialog) -> EventTracker.reportNotifySystemCancel(configJson));

                    AlertDialogFragment fragment =
                            new AlertDialogFragment();

                    CachedDialog dialogFragment = fragment;

                    fragment.setParams(alertParams);

                    // A finishing or destroyed activity cannot host a new fragment, so in that
                    // case the dialog and its lifecycle callback are both skipped.
                    if (!activity.isFinishing() && !activity.isDestroyed())
                    {
                        // A non-null result here replaces the new fragment. Its show call runs only
                        // when its dialog is null or not showing and it is not added.
                        CachedDialog foundDialog = (CachedDialog) activity.getSupportFragmentManager().findFragmentByTag(NOTIFY_DIALOG_TAG);

                        if (foundDialog != null)
                        {
                            dialogFragment = foundDialog;
                        }

                        if ((dialogFragment.getDialog() == null || !dialogFragment.getDialog().isShowing()) &&
                                !dialogFragment.isAdded())
                        {
                            dialogFragment.show(activity.getSupportFragmentManager(), NOTIFY_DIALOG_TAG);
                        }

                        // The callback holds the dialog only weakly, so registering it does not
                        // keep the fragment alive; it is registered on every call that reaches
                        // here, even when show was skipped.
                        WeakReference<DialogFragment> mDialogRef = new WeakReference<>(dialogFragment);

                        AppContext.getApplication().registerActivityLifecycleCallbacks(new DialogDismissCallback(activity, mDialogRef));
                    }
                    // Recorded outside the activity check, so the id counts as shown even when the
                    // activity was finishing and no dialog appeared.
                    AppPrefs.prefs.edit().putString("ShowedColdStartNotifyId", config.mNotifyId).apply();

                    break;
                }

                case 1:
                {
                    // The prompt appears only when the running version is lower than the config's
                    // target. For example, version 120 against mVersionCode 125 shows it.
                    // Otherwise nothing is shown and the id is not recorded, so a later call
                    // checks again.
                    if (AppSettings.version < config.mVersionCode)
                    {
                        AlertDialogFragment.AlertParams alertParams =
                                new AlertDialogFragment.AlertParams();

                        alertParams.setTitle(config.mNotifyMessage);

                        String negativeText = activity.getString(StringRes.cancel);

                        View.OnClickListener negativeListener =
                                (v) -> EventTracker.reportNotifyCancel(configJson);

                        alertParams.setNegativeText(negativeText);

                        alertParams.setNegativeListener(negativeListener);

                        String positiveText = ResourceUtils.getString(StringRes.update);

                        // The update button opens the app market for the stored channel and then
                        // reports, so the report follows the market launch.
                        View.OnClickListener positiveListener = (v) ->
                        {
                            AppUtils.openMarket(activity, AppPrefs.getAppChannel());

                            EventTracker.reportNotifyUpdate(configJson);
                        };

                        alertParams.setPositiveText(positiveText);

                        alertParams.setPositiveListener(positiveListener);

                        alertParams.setCancelListener(
                                (dialog) -> EventTracker.reportNotifySystemCancel(configJson));

                        AlertDialogFragment fragment =
                                new AlertDialogFragment();

                        CachedDialog dialogFragment = fragment;

                        fragment.setParams(alertParams);

                        if (!activity.isFinishing() && !activity.isDestroyed())
                        {
                            CachedDialog foundDialog = (CachedDialog) activity.getSupportFragmentManager().findFragmentByTag(NOTIFY_DIALOG_TAG);

                            if (foundDialog != null)
                            {
                                dialogFragment = foundDialog;
                            }

                            if ((dialogFragment.getDialog() == null || !dialogFragment.getDialog().isShowing()) &&
                                    !dialogFragment.isAdded())
                            {
                                dialogFragment.show(activity.getSupportFragmentManager(), NOTIFY_DIALOG_TAG);
                            }

                            WeakReference<DialogFragment> mDialogRef = new WeakReference<>(dialogFragment);

                            AppContext.getApplication().registerActivityLifecycleCallbacks(new DialogDismissCallback(activity, mDialogRef));
                        }
                        // As in action 0, the id is saved whether or not the activity could show
                        // the dialog.
                        AppPrefs.prefs.edit().putString("ShowedColdStartNotifyId", config.mNotifyId).apply();
                    }
                    break;
                }

                case 2:
                {
                    if (AppSettings.version < config.mVersionCode)
                    {
                        AlertDialogFragment.AlertParams alertParams =
                                new AlertDialogFragment.AlertParams();

                        // This is a forced update with no negative button and no outside-touch
                        // cancel, so the update button is the only choice offered.
                        alertParams.setCanceledOnTouchOutside(false);

                        alertParams.setTitle(config.mNotifyMessage);

                        String positiveText = ResourceUtils.getString(StringRes.update);

                        View.OnClickListener positiveListener = (v) ->
                        {
                            AppUtils.openMarket(activity, AppPrefs.getAppChannel());

                            EventTracker.reportNotifyUpdate(configJson);
                        };

                        alertParams.setPositiveText(positiveText);

                        alertParams.setPositiveListener(positiveListener);

                        // Closing the dialog in any way finishes the hosting activity.
                        alertParams.setDismissListener((dialog) -> activity.finish());

                        AlertDialogFragment fragment =
                                new AlertDialogFragment();

                        CachedDialog dialogFragment = fragment;

                        fragment.setParams(alertParams);

                        if (!activity.isFinishing() && !activity.isDestroyed())
                        {
                            CachedDialog foundDialog = (CachedDialog) activity.getSupportFragmentManager().findFragmentByTag(NOTIFY_DIALOG_TAG);

                            if (foundDialog != null)
                            {
                                dialogFragment = foundDialog;
                            }

                            if ((dialogFragment.getDialog() == null || !dialogFragment.getDialog().isShowing()) &&
                                    !dialogFragment.isAdded())
                            {
                                dialogFragment.show(activity.getSupportFragmentManager(), NOTIFY_DIALOG_TAG);
                            }

                            WeakReference<DialogFragment> mDialogRef = new WeakReference<>(dialogFragment);

                            AppContext.getApplication().registerActivityLifecycleCallbacks(new DialogDismissCallback(activity, mDialogRef));
                        }
                    }
                    // Unlike actions 0 and 1, this branch does not record the id, so the forced
                    // prompt is offered again on each call while the version stays lower.
                    break;
                }

                default:
                {
                    break;
                }
            }

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}

/*
 * Click handler for the video-code input screen: kind 0 acts as back, and kind 1 hides the
 * keyboard, shows a blocking loading dialog and submits the code. The loading dialog is created
 * lazily, stored on the activity and reused on later clicks.
 */
package unnamed;

import app.res.drawable.ViewIds;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.kwai.mv.settings.challenge.VideoCodeInputActivity;
import com.braderia.gifshow.dialog.BlockLoadingDialog;

public final class VideoCodeListener implements View.OnClickListener {
  public final int kind;
  public final Object target;

  public VideoCodeListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    int i = this.kind;
    if (i == 0) {
      ((VideoCodeInputActivity) this.target).onBackPressed();
    } else if (i == 1) {
      ((VideoCodeInputActivity) this.target).hideKeyboard();
      VideoCodeInputActivity activity = (VideoCodeInputActivity) this.target;
      // Creating the dialog only when it is absent keeps one instance per activity. The isShowing
      // check below stops repeated taps from showing it again.
      if (activity.getLoadingDialog() == null) {
        activity.setLoadingDialog(new BlockLoadingDialog(activity));
      }
      Dialog loadingDialog = activity.getLoadingDialog();
      if (loadingDialog != null) {
        if (!loadingDialog.isShowing()) {
          BlockLoadingDialog blockLoadingDialog = activity.getLoadingDialog();
          if (blockLoadingDialog != null) {
            blockLoadingDialog.show();
          } else {
              // The dialog is set just above, so these null branches throw only if the activity's
              // getter doesn't return what was stored.
              kotlin.jvm.internal.Intrinsics.throwNpe();
              throw null;
          }
        }
      } else {
          kotlin.jvm.internal.Intrinsics.throwNpe();
          throw null;
      }
      VideoCodeInputActivity activity2 = (VideoCodeInputActivity) this.target;
      // The pin field is looked up through the activity's cached-view lookup, and a null result
      // fails the Kotlin check with the message pin_code_view.
      EditText editText = (EditText) activity2.getCachedView(ViewIds.pin_code_view);
      kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(editText, "pin_code_view");
      editText.getText().toString();
      activity2.submitCode();
    } else {
      throw null;
    }
  }
}

package app.factory.blank;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.diary.decor.AppUtils;

/**
 * Opens the user's mail app with a feedback mail to the support address; without a mail app the
 * address is shown in a toast.
 */
public class FeedbackService implements FeedbackServiceKey {

    public void open(Activity activity) {
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@feedback.example"));
            intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
            activity.startActivity(intent);
        } catch (Exception e) {
            AppUtils.showToast("please send to : support@feedback.example");
        }
    }
}

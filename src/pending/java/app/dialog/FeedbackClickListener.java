package app.dialog;

import app.cache2.AppPrefs;
import app.diary.decor.AppUtils;
import app.log.EventTracker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class FeedbackClickListener implements View.OnClickListener {

    public final Activity activity;

    public FeedbackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppPrefs.setRateDialogShowTimes(10);
        // startActivity throws when no app handles the mailto intent; the toast then shows the
        // address instead. The dislike event is reported either way.
        try {
            Uri uri = Uri.parse("mailto:support@feedback.example");
            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
            intent.putExtra(Intent.EXTRA_TEXT, "");
            activity.startActivity(intent);
        } catch (Exception e) {
            AppUtils.showToast("please send to : support@feedback.example");
        }
        EventTracker.reportRateDisLike();
    }
}

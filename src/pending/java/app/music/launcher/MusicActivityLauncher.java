package app.music.launcher;

import android.app.Activity;
import android.content.Intent;

import app.music.page.MusicPageService;

import com.kwai.mv.activity.MusicChooseActivity;

/**
 * The music page service: opens the music picker for a result.
 */
public class MusicActivityLauncher implements MusicPageService {

    public void launch(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, MusicChooseActivity.class), requestCode);
    }
}

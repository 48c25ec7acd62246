package app.share.launch;

import app.res.ActivityResultListener;

import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Headless fragment that starts a share activity for a result and hands the result to
 * resultListener.
 */
public class ShareActivityLauncher extends Fragment {
    public ActivityResultListener resultListener;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultListener != null) {
            resultListener.onActivityResult(requestCode, resultCode, data);
        }
    }
}

/*
 * Drives the contents of one upgrade dialog. The fragment fills the widget fields and calls
 * bindInfo, which sets the text, the button label, and a cover image or looping video from the
 * UpgradeResult and the controller's state. Taps go to the controller through upgrader: close
 * cancels, and upgrade installs the downloaded APK, opens the store, or starts a download. While
 * in the controller's views list, the dialog receives progress and onDownloadFinished, which
 * removes it again. As the texture's surface listener, it creates a MediaPlayer when a surface
 * appears and releases it when the surface or the fragment view goes away.
 */
package app.upgrade.dialog;

import app.crash.report.ActivityTracker;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.kwai.mv.upgrade.UpgradeManager.UpgradeListener;

import app.upgrade2.AnimIds;
import app.upgrade2.Callbacks;
import app.upgrade2.Listener;
import app.upgrade2.StringIds;

import app.upgrade2.model.UpgradeResult;

import java.io.File;
import java.util.ArrayList;

public class UpgradeView implements Callbacks, TextureView.SurfaceTextureListener, Callbacks.Failure {

    public ImageView closeButton;
    public TextView upgradeButton;
    public FrameLayout progressContainer;
    public FrameLayout placeholder;
    public View hintView;

    public TextView titleText;
    public TextView descText;
    public TextView progressText;

    public FrameLayout container;
    public ImageView coverImage;
    public TextureView videoView;
    public ProgressBar progressBar;
    public MediaPlayer mediaPlayer;

    /**
     * The controller, cast to UpgradeController for each tap and finish event.
     */
    public Success upgrader;
    public UpgradeResult upgradeInfo;
    /**
     * Set by the fragment; bindInfo does nothing while it is null.
     */
    public Activity activity;
    public Handler handler;
    /**
     * Chosen by bindInfo and read when the surface appears; it is left unset when bindInfo picks
     * the cover image.
     */
    public Uri videoUri;
    public boolean clicksDisabled;
    /**
     * Set once the APK is downloaded, which turns the upgrade button into an install button.
     */
    public boolean apkReady;


    public void onCloseClick(View v) {
        if (clicksDisabled) {
            return;
        }
        ((UpgradeController) upgrader).cancel();
    }

    public void onUpgradeClick(View v) {
        if (clicksDisabled) {
            return;
        }
        if (apkReady) {
            String localApkPath = UpgradeUtils.getApkPath(((UpgradeController) upgrader).upgradeInfo.version);
            ApkInstaller.installApk(localApkPath, activity);
        } else {
            UpgradeController controller = (UpgradeController) upgrader;
            // If the store cannot be opened, this falls through to the download branch.
            if (controller.upgradeInfo.marketUpgrade
                    && ApkInstaller.openMarket(UpgradeEnvironment.application.getPackageName())) {
                controller.notifyStateChanged(12);
                controller.dismissDialog();
                return;
            } else if (controller.state != 1) {
                Listener listener = controller.listener;
                if (listener != null) {
                    ((UpgradeListener) listener).onDownloadStart();
                }
                for (Callbacks.Failure dialog : new ArrayList<>(controller.views)) {
                    ((UpgradeView) dialog).onDownloadStarted();
                }
                // Set before starting, so a dialog resumed during the download rebinds with
                // progress shown.
                controller.state = 1;
                // The arguments are (hideNotification, showDialogWhenFinished). Forced shows the
                // notification and the dialog at the end; with a black list both are off;
                // otherwise only the dialog at the end.
                if (controller.upgradeInfo.forceUpgrade) {
                    controller.startDownload(false, true);
                } else if (controller.config.blackList.size() > 0) {
                    controller.startDownload(true, false);
                } else {
                    controller.startDownload(true, true);
                }
                if (!controller.upgradeInfo.forceUpgrade) {
                    controller.dismissDialog();
                }
            }
            // Uses this view's own upgradeInfo from bindInfo; a forced dialog stays open and
            // switches to the progress bar.
            if (upgradeInfo.forceUpgrade) {
                // Show the download progress instead of the button
                ((UpgradeController) upgrader).addDialogListener(this);
                upgradeButton.setVisibility(View.INVISIBLE);
                progressContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    public void onDownloadFinished(boolean success) {
        ((UpgradeController) upgrader).views.remove(this);
        if (success) {
            apkReady = true;
            upgradeButton.setText(StringIds.upgrade_apk);
        } else {
            final Activity activity = ((ActivityTracker) UpgradeEnvironment.activityHolder).getCurrentActivity();
            if (activity != null) {
                Toast.makeText(activity, activity.getResources().getString(StringIds.apk_download_failed), Toast.LENGTH_SHORT).show();
            }
        }
        upgradeButton.setVisibility(View.VISIBLE);
        progressContainer.setVisibility(View.INVISIBLE);
    }

    public void onDownloadStarted() {
    }

    public void bindInfo(UpgradeResult upgradeResult, int downloadState) {
        if (activity == null) return;
        upgradeInfo = upgradeResult;
        titleText.setText(upgradeInfo.title);
        descText.setText(upgradeInfo.content);
        progressContainer.setVisibility(View.INVISIBLE);
        if (upgradeInfo.forceUpgrade) {
            // Forced upgrades have no close button; the state then picks the progress bar, the
            // install label or the default label.
            closeButton.setVisibility(View.GONE);
            // 1: downloading, 2: downloaded
            if (downloadState == 1) {
                ((UpgradeController) upgrader).views.add(this);
                upgradeButton.setVisibility(View.INVISIBLE);
                progressContainer.setVisibility(View.VISIBLE);
            } else if (downloadState == 2) {
                apkReady = true;
                upgradeButton.setText(StringIds.upgrade_apk);
            }
        } else if (upgradeInfo.marketUpgrade) {
            upgradeButton.setText(StringIds.upgrade_by_market);
        } else {
            // Only the plain download case shows the hint.
            hintView.setVisibility(View.VISIBLE);
            upgradeButton.setText(StringIds.upgrade_now);
        }

        // downloadType 1: image, 2: video
        if (upgradeInfo.downloadType == 0 ||
                upgradeInfo.localPath == null || upgradeInfo.localPath.isEmpty()) {
            // Type 0 or no local file falls back to the bundled upgrade_download animation as
            // video. Example: type 1 with an empty localPath plays that animation instead of
            // showing an image.
            videoView.setVisibility(View.VISIBLE);
            coverImage.setVisibility(View.GONE);
            videoUri = Uri.parse("android.resource://" + activity.getPackageName() + "/" + AnimIds.upgrade_download);
            return;
        }
        // Other type values with a path change neither view and leave videoUri as it was.
        if (upgradeInfo.downloadType == 1) {
            videoView.setVisibility(View.GONE);
            coverImage.setVisibility(View.VISIBLE);
            coverImage.setImageURI(Uri.fromFile(new File(upgradeInfo.localPath)));
        } else if (upgradeInfo.downloadType == 2) {
            videoView.setVisibility(View.VISIBLE);
            coverImage.setVisibility(View.GONE);
            videoUri = Uri.fromFile(new File(upgradeInfo.localPath));
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        try {

            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(activity, videoUri);
            mediaPlayer.setSurface(new Surface(surface));
            mediaPlayer.prepareAsync();
            mediaPlayer.setLooping(true);

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // The placeholder covers the view until a frame shows. hide checks every 20 ms
                    // and hides the placeholder once the position is past 0, or stops if the
                    // player was released.
                    placeholder.setVisibility(View.VISIBLE);

                    if (mediaPlayer == null)
                        return;
                    mediaPlayer.start();

                    Runnable hide = new Runnable() {
                        @Override
                        public void run() {
                            if (mediaPlayer == null) {
                                handler.removeCallbacks(this);
                            } else if (mediaPlayer.getCurrentPosition() > 0) {
                                placeholder.setVisibility(View.INVISIBLE);
                                handler.removeCallbacks(this);
                            } else {
                                handler.postDelayed(this, 20);
                            }
                        }
                    };
                    handler.postDelayed(hide, 20);
                }
            });

            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Errors drop the player and show the cover image; returning true marks the
                    // error as handled, so no completion callback follows.
                    releasePlayer();
                    activity.runOnUiThread(() -> {
                        videoView.setVisibility(View.GONE);
                        placeholder.setVisibility(View.GONE);
                        coverImage.setVisibility(View.VISIBLE);
                    });
                    return true;
                }
            });

        } catch (Exception e) {
            // Setup failures fall back to the cover image in the same way.
            releasePlayer();
            activity.runOnUiThread(() -> {
                videoView.setVisibility(View.GONE);
                placeholder.setVisibility(View.GONE);
                coverImage.setVisibility(View.VISIBLE);
            });
            e.printStackTrace();
        }

    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the SurfaceTexture; the placeholder covers
        // the view until a new surface plays.
        releasePlayer();
        placeholder.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.INVISIBLE);
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * Does nothing without a player. stop can throw IllegalStateException, for example while the
     * player is still preparing; catching it lets release still run. Clearing the field also stops
     * the prepared listener and the polling runnable.
     */
    public final void releasePlayer() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.setSurface(null);
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}

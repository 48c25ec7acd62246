/*
 * Screen shown after a video export: it reads the template, export context and upload model from
 * the intent, and closes itself unless the exported file exists and passes the VideoShareHelper
 * check. The video then loops in a SurfaceView through an IjkMediaPlayer whose display follows the
 * surface callbacks. Saving copies the file once into DCIM/Camera on the io scheduler.
 * Save-and-publish also queues, re-queues or publishes the upload through the UploadManager
 * singleton, keyed by the file's absolute path. The feature-me panel, opened only by logged-in
 * users, shrinks the preview and sends a message now or stores it for when the upload succeeds. A
 * successful save schedules a rate dialog gated by stored counters.
 */
package com.kwai.mv.activity;

import app.res.BaseActivity;
import app.res.LayoutIds;
import app.res.StringRes;
import app.res.ViewIds;
import app.network.retrofit.SchedulerProvider;
import app.dialog.FeedbackClickListener;
import app.dialog.SaveClickListener;
import app.dialog.ShareClickListener;
import app.dialog.TrackedClickListener;
import app.mv.model.MvData;
import app.home.HomeNavigator;
import app.home.HomeNavigatorImpl;
import app.activity.listener.ExportCompletedListener;
import app.base.mv.listener.FeatureMeTextWatcher;
import app.log.Analytics;
import app.log.EventTracker;
import app.log.TemplateEvents;
import app.model.MvTemplate;
import app.share.video.VideoShareHelper;
import app.diary.decor.AppUtils;
import app.template.upload.UploadManager;
import app.template.upload.UploadTask;
import app.cache2.AppPrefs;
import app.cache4.MainThreadPoster;
import app.user.UserManager;
import app.util2.ServiceLocator;
import app.push.core.PushUtils;
import app.setup.AppBootstrap;

import android.annotation.SuppressLint;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.kwai.mv.dialog.RateDialog;
import com.braderia.gifshow.bean.ExportVideoUploadModel;
import com.braderia.gifshow.dialog.BlockLoadingDialog;
import com.braderia.gifshow.widget.RectProgressView;

import io.reactivex.Observable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class ExportCompletedActivity extends BaseActivity implements SurfaceHolder.Callback {

  /**
   * The exported video, set only after the intent checks pass; playback, the DCIM copy and every
   * UploadManager lookup use its absolute path.
   */
  public File videoFile;
  public MvTemplate mvTemplate;
  public MvData exportContext;
  public ExportVideoUploadModel uploadModel;

  public TextView saveAndPublish;
  public TextView saveToLocal;
  public TextView featureMe;
  public TextView featureMeRemind;
  public LinearLayout shareScrollBarContainer;
  public RectProgressView mvPreviewContainer;
  public ConstraintLayout featureMeLayout;
  public ImageView mvPlayIcon;
  public EditText featureMeEditText;
  public TextView featureMeSubmit;
  public IjkMediaPlayer player;
  public SurfaceView surfaceView;

  /**
   * Share-bar bottom margins in pixels; expandedBottomMargin is only set inside resizePreview, so
   * it stays 0 until a preview has been sized from a decoded frame.
   */
  public int collapsedBottomMargin;
  public int expandedBottomMargin;
  /**
   * Height limits for the preview; the publish limit is 52dp smaller than the normal one to leave
   * room for the feature-me panel.
   */
  public int previewHeightNormal;
  public int previewHeightPublish;

  /**
   * Cleared when the login flow is opened from feature-me, after which showRateDialog returns
   * without showing anything for the rest of this activity.
   */
  public boolean canShowRate = true;
  /**
   * When set, onResume clears it and shows the rate dialog.
   */
  public boolean rateDialogPending = false;

  /**
   * Kept so onDestroy can dismiss its loading dialog.
   */
  public VideoShareHelper mediaChecker;
  /**
   * Non-null once a DCIM copy has succeeded; later save requests only repeat the success toast
   * instead of copying again.
   */
  public File savedFile;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Any cast or unparceling failure is only logged, leaving fields null so the check below
    // closes the activity.
    try {
      mvTemplate = (MvTemplate) getIntent().getSerializableExtra("key_mv_template");
      exportContext = (MvData) getIntent().getParcelableExtra("key_export_context");
      uploadModel =
          (ExportVideoUploadModel) getIntent()
              .getParcelableExtra("key_export_video_upload_model");
    } catch (Exception e) {
      e.printStackTrace();
    }

    boolean isJsonValid = false;

    // All three extras and an existing file on disk are needed; if any is missing the activity
    // finishes before a layout is set.
    if (mvTemplate != null && exportContext != null && uploadModel != null) {
      String videoPath = uploadModel.getVideoPath();
      if (!TextUtils.isEmpty(videoPath)) {
        videoFile = new File(videoPath);
        if (videoFile.exists()) {
          isJsonValid = true;
        }
      }
    }

    if (!isJsonValid) {
      finish();
      return;
    }

    // A second check on the file itself; failing it also finishes the activity with no layout set.
    mediaChecker = new VideoShareHelper(this, videoFile.getAbsolutePath());
    if (!mediaChecker.isVideoFileValid()) {
      finish();
      return;
    }

    setContentView(LayoutIds.activity_export_completed);
    // Done reports the event, opens the home screen and closes this one.
    findViewById(ViewIds.done_btn).setOnClickListener(view -> {
      TemplateEvents.reportDone(mvTemplate, exportContext);
      startActivity(((HomeNavigatorImpl) ServiceLocator.get(HomeNavigator.class)).createIntent(this));
      finish();
    });
    findViewById(ViewIds.back_btn).setOnClickListener(view -> finish());

    // Pixel sizes from dp; e.g. on a 2000px-tall screen at 3x density the normal limit is 2000 −
    // 984 = 1016px and the publish limit 2000 − 1140 = 860px.
    collapsedBottomMargin = AppUtils.dpToPx(40.0F);
    previewHeightNormal = AppUtils.getScreenHeight() - AppUtils.dpToPx(328.0F);
    previewHeightPublish = AppUtils.getScreenHeight() - AppUtils.dpToPx(380.0F);
    saveAndPublish = findViewById(ViewIds.save_and_publish);
    saveToLocal = findViewById(ViewIds.save_to_local);
    shareScrollBarContainer = findViewById(ViewIds.share_scroll_bar_container);
    mvPreviewContainer = findViewById(ViewIds.mv_preview_container);
    mvPlayIcon = findViewById(ViewIds.mv_play_icon);
    featureMeEditText = findViewById(ViewIds.feature_me_edit_text);
    featureMeSubmit = findViewById(ViewIds.feature_me_submit);
    featureMeSubmit.setEnabled(false);

    surfaceView = findViewById(ViewIds.surface_view);
    SurfaceHolder surfaceHolder = surfaceView.getHolder();
    // The activity is the surface callback, so the player's display is attached and detached as
    // the surface is created and destroyed.
    surfaceHolder.addCallback(this);

    featureMeLayout = findViewById(ViewIds.feature_me_layout);
    // INVISIBLE, not GONE, so these views keep their space in the layout while hidden.
    featureMeLayout.setVisibility(View.INVISIBLE);
    featureMe = findViewById(ViewIds.feature_me);
    featureMe.setVisibility(View.INVISIBLE);

    featureMeRemind = findViewById(ViewIds.feature_me_remind);
    featureMeRemind.setVisibility(View.INVISIBLE);

    // Tapping the preview toggles playback and shows the play icon only while paused; player is
    // built later in onCreate, before any tap can arrive.
    mvPreviewContainer.setOnClickListener(v -> {
      if (player.isPlaying()) {
        player.pause();
        mvPlayIcon.setVisibility(View.VISIBLE);
      } else {
        player.start();
        mvPlayIcon.setVisibility(View.GONE);
      }
    });

    saveToLocal.setOnClickListener(v -> {
      TemplateEvents.reportSaveLocal(mvTemplate, exportContext, "saveToLocal");
      saveToDcim();
    });

    // Swaps the two save buttons for the feature-me controls, saves to DCIM and asks for the video
    // to be published.
    saveAndPublish.setOnClickListener(v -> {
      saveToLocal.setVisibility(View.INVISIBLE);
      saveAndPublish.setVisibility(View.INVISIBLE);
      featureMe.setVisibility(View.VISIBLE);
      featureMeRemind.setVisibility(View.VISIBLE);

      // enqueue upload
      if (uploadModel != null) {
        // When the stored preference is set, the upload was already queued at the end of onCreate,
        // so it is not queued a second time here.
        if (!AppPrefs.getLastChooseUpload()) {
          UploadManager.getInstance().enqueueUpload(uploadModel, exportContext);
        }
      }

      TemplateEvents.reportSaveLocal(mvTemplate, exportContext, "saveAndPublish");
      saveToDcim();

      // 发布按钮
      Pair[] pairs = new Pair[1];
      // The analytics payload is the template id plus every entry of the export context's map.
      Long templateId = mvTemplate.templateId;
      pairs[0] = new Pair<>("templateId", templateId);
      Map map = MapsKt.mutableMapOf(pairs);
      map.putAll(exportContext.toMap());
      Analytics.reporter.logEvent("State", "PublishVideo", map);

      // notify upload manager
      UploadManager uploadManager = UploadManager.getInstance();
      String videoPath = videoFile.getAbsolutePath();
      // A finished upload is published at once; a failed one is put back on the pending queue,
      // restarted and marked for publishing on success; with neither, the path is only marked, so
      // publishing waits for a later successful upload.
      UploadTask successTask = uploadManager.uploadedTasks.get(videoPath);
      UploadTask pendingTask = uploadManager.failedTasks.get(videoPath);
      if (successTask != null) {
        uploadManager.notifyPublished(successTask);
      } else if (pendingTask != null) {
        uploadManager.pendingTasks.add(pendingTask);
        uploadManager.uploadNext();
        uploadManager.publishOnSuccessPaths.add(videoPath);
      } else {
        uploadManager.publishOnSuccessPaths.add(videoPath);
      }
    });

    featureMe.setOnClickListener(v -> {
      // Logged-out users get the phone login instead, and the rate dialog is switched off for this
      // screen.
      if (UserManager.InstanceHolder.instance.isLogin()) {
        TemplateEvents.reportFeatureMe(mvTemplate, exportContext);
        EventTracker.reportCompleteDescriptionShow("Publish");

        saveToLocal.setVisibility(View.INVISIBLE);
        saveAndPublish.setVisibility(View.INVISIBLE);
        featureMe.setVisibility(View.INVISIBLE);
        featureMeRemind.setVisibility(View.INVISIBLE);

        // Resizing with the smaller publish height makes room for the panel, and the share bar
        // moves up by the margin resizePreview picked from the video's orientation.
        int videoWidth = (int) player.getDecodedVideoWidth();
        int videoHeight = (int) player.getDecodedVideoHeight();
        resizePreview(videoWidth, videoHeight, previewHeightPublish);

        ConstraintLayout.LayoutParams params =
            (ConstraintLayout.LayoutParams) shareScrollBarContainer.getLayoutParams();
        params.bottomMargin = expandedBottomMargin;
        shareScrollBarContainer.requestLayout();

        featureMeLayout.setVisibility(View.VISIBLE);
      } else {
        canShowRate = false;
        UserManager.InstanceHolder.instance.showPhoneLogin(this, "ExportCompleted", new ExportCompletedListener(this));
      }
    });

    findViewById(ViewIds.feature_me_close).setOnClickListener(view -> {
      AppUtils.hideKeyboardFor(this);
      resetPreviewLayout();
    });

    // Same three-way lookup as publishing, but carrying the typed message: sent now for a finished
    // upload, otherwise stored under the path in pendingNotifyMessages.
    featureMeSubmit.setOnClickListener(view -> {
      AppUtils.hideKeyboardFor(this);

      String message = featureMeEditText.getText().toString();
      UploadManager uploadManager = UploadManager.getInstance();
      String videoPath = videoFile.getAbsolutePath();
      UploadTask successTask = uploadManager.uploadedTasks.get(videoPath);
      UploadTask pendingTask = uploadManager.failedTasks.get(videoPath);
      if (successTask != null) {
        uploadManager.notifyApplicationReceived(successTask, message);
      } else if (pendingTask != null) {
        uploadManager.pendingTasks.add(pendingTask);
        uploadManager.uploadNext();
        uploadManager.pendingNotifyMessages.put(videoPath, message);
      } else {
        uploadManager.pendingNotifyMessages.put(videoPath, message);
      }

      resetPreviewLayout();
      EventTracker.reportCompleteDescriptionSubmit("Publish", message);
      // resetPreviewLayout shows featureMe again, but it stays disabled, so the panel cannot be
      // reopened after a submit.
      featureMe.setEnabled(false);
    });

    featureMeEditText.addTextChangedListener(new FeatureMeTextWatcher(this));

    // Cached player with a preload duration of 2000 ms from the TimeUnit conversion.
    player =
        new IjkMediaPlayer.Builder(getApplicationContext())
            .enableCache(true)
            .setPreLoadDurationMs(1, TimeUnit.SECONDS.toMillis(2))
            .build();
    player.setCacheMode(0);
    // Playback starts and loops as soon as preparation finishes.
    player.setOnPreparedListener(mp -> {
      mp.start();
      mp.setLooping(true);

      mp.setOnInfoListener((mp1, what, extra) -> {
        // Info code 3 is ijkplayer's video-rendering-start notice; decoded width and height are
        // known by then, so the preview is first sized here.
        if (what == 3) {
          int videoWidth = (int) player.getDecodedVideoWidth();
          int videoHeight = (int) player.getDecodedVideoHeight();
          resizePreview(videoWidth, videoHeight, previewHeightNormal);
        }

        return false;
      });
    });
    // Any failure setting up the source is only logged; the screen stays open with no playback.
    try {
      player.setDataSource(videoFile.getAbsolutePath());
      // The cache key is computed from the file path, so each exported file gets its own cache
      // entry.
      player.setCacheKey(app.media2.AppUtils.md5(videoFile.getAbsolutePath()));

      player.setDisplay(surfaceView.getHolder());
      player.prepareAsync();
    } catch (Exception e) {
      e.printStackTrace();
    }

    // With the preference set, any earlier publish mark and stored message for this path are
    // cleared before the upload is queued.
    if (AppPrefs.getLastChooseUpload()) {
      // notify upload manager
      UploadManager.getInstance().pendingNotifyMessages.remove(videoFile.getAbsolutePath());
      UploadManager.getInstance().publishOnSuccessPaths.remove(videoFile.getAbsolutePath());
      UploadManager.getInstance().enqueueUpload(uploadModel, exportContext);
    }

    // Both references are the root view; scrollToVisible runs on every global layout pass,
    // including keyboard-driven resizes.
    View rootView = findViewById(ViewIds.root);
    View focusedView = findViewById(ViewIds.root);
    rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> PushUtils.scrollToVisible(rootView, focusedView));

  }

  @Override public void onDestroy() {
    super.onDestroy();
    // The helper's loading dialog is dismissed so it does not outlive the activity.
    if (mediaChecker != null) {
      BlockLoadingDialog loadingDialog = mediaChecker.getLoadingDialog();
      if (loadingDialog != null) {
        loadingDialog.dismiss();
      }
    }
    // player is nulled after release so the surface callbacks skip it from then on.
    try {
      if (player != null) {
        player.release();
        player = null;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override public void onPause() {
    super.onPause();
    // Pausing shows the play icon, matching the tap toggle.
    if (player.isPlaying()) {
      player.pause();
      mvPlayIcon.setVisibility(View.VISIBLE);
    }
  }

  @Override public void onResume() {
    super.onResume();
    // Playback resumes on every return to the screen, even if the user had paused it by tapping.
    if (!player.isPlaying()) {
      player.start();
      mvPlayIcon.setVisibility(View.GONE);
    }

    // Cleared before showing so the dialog is not requested again on the next resume.
    if (rateDialogPending) {
      rateDialogPending = false;
      showRateDialog();
    }
  }

  /**
   * Closes the feature-me panel: the save buttons stay hidden, the feature-me button returns, the
   * preview goes back to the normal height and the share bar to the collapsed margin.
   */
  public final void resetPreviewLayout() {
    saveToLocal.setVisibility(View.INVISIBLE);
    saveAndPublish.setVisibility(View.INVISIBLE);
    featureMe.setVisibility(View.VISIBLE);
    featureMeRemind.setVisibility(View.VISIBLE);

    int videoWidth = (int) player.getDecodedVideoWidth();
    int videoHeight = (int) player.getDecodedVideoHeight();
    resizePreview(videoWidth, videoHeight, previewHeightNormal);

    ConstraintLayout.LayoutParams params =
        (ConstraintLayout.LayoutParams) shareScrollBarContainer.getLayoutParams();
    params.bottomMargin = collapsedBottomMargin;
    shareScrollBarContainer.requestLayout();
    featureMeLayout.setVisibility(View.INVISIBLE);
  }

  /**
   * Reattaches the player when the surface is recreated, e.g. after the screen comes back from the
   * background.
   */
  @Override public void surfaceCreated(SurfaceHolder holder) {
    if (player != null) {
      player.setDisplay(holder);
    }
  }

  @Override public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    // Do nothing.
  }

  /**
   * Detaches the player before the surface goes away so it does not render into a destroyed
   * surface.
   */
  @Override public void surfaceDestroyed(SurfaceHolder holder) {
    if (player != null) {
      player.setDisplay(null);
    }
  }

  @SuppressLint("CheckResult")
  public final void saveToDcim() {
    // A repeated save after success only shows the toast again.
    if (savedFile != null) {
      Toast.makeText(this, StringRes.save_success, Toast.LENGTH_LONG).show();
      return;
    }

    // Runs on the io scheduler: resolves DCIM, makes the Camera folder if needed, copies the video
    // and returns the new file.
    Callable<File> callable = () -> {
      File dcis = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
      if (dcis == null) {
        throw new NullPointerException("DCIM folder is null!");
      }
      String parent = dcis.getAbsolutePath() + "/Camera/";
      File parentFile = new File(parent);
      if (!parentFile.exists()) {
        AppUtils.ensureDirectory(parentFile);
      }
      // Locale.ENGLISH keeps the timestamp digits ASCII whatever the device locale; the name has
      // the form yyyyMMdd_HHmmss.mp4.
      SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH);
      String filePath = parent + format.format(System.currentTimeMillis()) + ".mp4";
      File destination = new File(filePath);
      AppUtils.copy(videoFile, destination);

      int sdkInt = Build.VERSION.SDK_INT;
      // Asks the media scanner to index the copy so gallery apps can see it.
      MediaScannerConnection.scanFile(this, new String[]{ destination.getAbsolutePath() }, null, null);

      return destination;
    };
    // On success the file is recorded, a toast shown and the rate dialog scheduled 3 seconds
    // later; any thrown error, including a missing DCIM folder, only logs and shows the failure
    // toast.
    Observable.fromCallable(callable)
        .subscribeOn(SchedulerProvider.ioScheduler)
        .observeOn(SchedulerProvider.mainScheduler)
        .subscribe(file -> {
          savedFile = file;
          Toast.makeText(this, StringRes.save_success, Toast.LENGTH_LONG).show();
          MainThreadPoster.handler.postDelayed(this::showRateDialog, TimeUnit.SECONDS.toMillis(3));
        }, throwable -> {
          throwable.printStackTrace();
          Toast.makeText(this, StringRes.save_fail, Toast.LENGTH_LONG).show();
        });
  }

  public final void showRateDialog() {
    // Needed because the delayed call from saveToDcim may fire after the activity has started
    // closing.
    if (isFinishing()) {
      return;
    }

    if (!canShowRate) {
      return;
    }

    // Shown at most twice in total; e.g. with a stored count of 1 and the next-show time passed,
    // the dialog appears, the count becomes 2 and it never appears again.
    int showTime = AppPrefs.prefs.getInt("RateDialogShowTimes", 0);
    if (showTime >= 2) {
      return;
    }

    long currentTime = System.currentTimeMillis();
    long nextShowTime = AppPrefs.prefs.getLong("RateDialogNextShowTime", 0L);
    // With no stored time the default 0 always passes; after each showing the next one must wait
    // at least a day.
    if (currentTime <= nextShowTime) {
      return;
    }

    // Count and next allowed time are written before the dialog is shown, so it counts even if
    // dismissed at once.
    AppPrefs.setRateDialogShowTimes(AppPrefs.prefs.getInt("RateDialogShowTimes", 0) + 1);
    long nextTime = TimeUnit.DAYS.toMillis(1L) + System.currentTimeMillis();
    AppPrefs.prefs.edit().putLong("RateDialogNextShowTime", nextTime).apply();

    new RateDialog(this)
        .setBackDismissible(true)
        .setMessage(
            getString(
                AppBootstrap.isGooglePlayChannel() ? StringRes.rate_remind : StringRes.rate_remind_others))
        .setLeftButton(getString(StringRes.dislike), new FeedbackClickListener(this))
        .setRateClickListener(new SaveClickListener(this))
        .setRightButton(getString(StringRes.like), new ShareClickListener(this))
        .setCloseListener(new TrackedClickListener())
        .show();
  }

  /**
   * Fits the video into maxHeight by a width limit while keeping its aspect ratio, then adds the
   * container's padding. Zero sizes mean nothing is decoded yet, so it returns early. E.g. a
   * 1080×1920 video, maxHeight 1016 and a 1080px-wide screen at 3x: maxWidth is 660, width
   * 1080·1016/1920 = 571 fits, giving 571×1016. A 1920×1080 video gives width 1806, over maxWidth
   * 930, so height becomes 1080·930/1920 = 523 and the size 930×523.
   */
  public final void resizePreview(int videoWidth, int videoHeight, int maxHeight) {
    if (videoHeight == 0 || videoWidth == 0) {
      return;
    }

    ConstraintLayout.LayoutParams params =
        (ConstraintLayout.LayoutParams) mvPreviewContainer.getLayoutParams();

    int maxWidth;
    // Orientation also picks the share-bar margin used when the feature-me panel is opened.
    if (videoWidth >= videoHeight) {
      maxWidth = AppUtils.getScreenWidth() - AppUtils.dpToPx(50.0F);
      expandedBottomMargin = AppUtils.dpToPx(120.0F);
    } else {
      maxWidth = AppUtils.getScreenWidth() - AppUtils.dpToPx(140.0F);
      expandedBottomMargin = AppUtils.dpToPx(110.0F);
    }
    int newWidth = videoWidth * maxHeight / videoHeight;
    if (newWidth < maxWidth) {
      params.width = newWidth + mvPreviewContainer.getPaddingLeft() + mvPreviewContainer.getPaddingRight();
      params.height = maxHeight + mvPreviewContainer.getPaddingTop() + mvPreviewContainer.getPaddingBottom();
    } else {
      int newHeight = videoHeight * maxWidth / videoWidth;
      params.width = maxWidth + mvPreviewContainer.getPaddingLeft() + mvPreviewContainer.getPaddingRight();
      params.height = newHeight + mvPreviewContainer.getPaddingTop() + mvPreviewContainer.getPaddingBottom();
    }

    mvPreviewContainer.requestLayout();
  }

  /**
   * Page name reported for this screen.
   */
  @Override public String getPageName() {
    return "PUBLISH";
  }
}

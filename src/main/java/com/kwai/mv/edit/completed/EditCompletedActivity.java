/*
 * Shows the finished exported video with looping playback and offers ways to share it. launch
 * packs the template, export context and upload model into the intent, and onCreate reads them
 * back and closes the screen at once if any is missing or the video file is unusable. The player
 * starts asynchronously, resizes the preview frame to the video's aspect ratio once frames render,
 * and follows the activity's pause and resume and the surface's lifetime. A grid of share targets
 * lists only the supported apps that are installed, plus a final generic option.
 */
package com.kwai.mv.edit.completed;

import app.edit.grid.GridSpacingDecoration;
import app.loader.flow.BaseItemAdapter;
import app.diary.decor.AppUtils;
import app.cache.ResourceUtils;
import app.home.HomeNavigator;
import app.home.HomeNavigatorImpl;
import app.log.TemplateEvents;
import app.model.MvTemplate;
import app.mv.edit.MvEditState;
import app.mv.model.MvData;
import app.res.AppContext;
import app.res.BaseActivity;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.StringRes;
import app.res.ViewIds;
import app.res.v2.MvWebNavigator;
import app.res.v2.MvWebNavigatorImpl;
import app.share.item.ShareItem;
import app.share.item.ShareItemAdapter;
import app.share.video.ShareCallback;
import app.share.video.VideoShareHelper;

import app.util2.ServiceLocator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braderia.gifshow.bean.ExportVideoUploadModel;
import com.braderia.gifshow.widget.RectProgressView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class EditCompletedActivity extends BaseActivity implements SurfaceHolder.Callback {

  public ImageView playIcon;
  public SurfaceView surfaceView;
  public RectProgressView progressView;
  public RecyclerView shareRecyclerView;

  public VideoShareHelper shareHelper;
  public IjkMediaPlayer mediaPlayer;
  public int previewHeight;

  /**
   * Built from the upload model's path and only kept once the file is known to exist.
   */
  public File videoFile;
  public MvTemplate mvTemplate;
  public MvData exportContext;
  public ExportVideoUploadModel uploadModel;
  public ShareCallback shareListener = new ShareCallback() {
    @Override
    public void onSelected(String shareItem) {
      String message = "onShare() to " + shareItem;
      // Logs the chosen target together with the template and export context that produced the
      // video.
      TemplateEvents.reportShareVideo(mvTemplate, exportContext, shareItem);
    }

    @Override
    public void onCancel() {

    }
  };

  /**
   * The three extras use the same keys onCreate reads. The template slot is filled from the edit
   * state's exporter field.
   */
  public static void launch(
          Context context,
          MvEditState editState,
          ExportVideoUploadModel uploadModel,
          MvData data) {
    final Intent intent = new Intent(context, EditCompletedActivity.class);
    intent.putExtra("key_export_video_upload_model", uploadModel);
    intent.putExtra("key_mv_template", editState.exporter);
    intent.putExtra("key_export_context", data);
    context.startActivity(intent);
  }

  @Override
  public String getPageName() {
    return "PUBLISH";
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Stays true only if all three extras arrived, the path is non-empty and the file exists on
    // disk.
    boolean check = true;
    // A failed cast or unreadable extra is printed and leaves the field null, which the check
    // below turns into finish.
    try {
      mvTemplate = (MvTemplate) getIntent().getSerializableExtra("key_mv_template");
      exportContext = getIntent().getParcelableExtra("key_export_context");
      uploadModel = (ExportVideoUploadModel) getIntent().getSerializableExtra("key_export_video_upload_model");
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (mvTemplate == null || exportContext == null || uploadModel == null) {
      check = false;
    } else {
      String path = uploadModel.getVideoPath();
      if (TextUtils.isEmpty(path)) {
        check = false;
      } else {
        videoFile = new File(path);
        check = videoFile.exists();
      }
    }
    if (!check) {
      finish();
      // finish does not stop onCreate, so the return keeps later code from touching null fields.
      return;
    }
    shareHelper = new VideoShareHelper(this, videoFile.getAbsolutePath());
    if (!shareHelper.isVideoFileValid()) {
      finish();
      return;
    }
    setContentView(LayoutIds.activity_edit_completed);

    AppUtils.dpToPx(40F);
    // The preview's target height is the screen height minus 328 dp. For example, a 2000 px screen
    // at density 3 gives 2000 − 984 = 1016 px.
    previewHeight = AppUtils.getScreenHeight() - AppUtils.dpToPx(328F);

    progressView = findViewById(ViewIds.mv_preview_container);
    playIcon = findViewById(ViewIds.mv_play_icon);
    shareRecyclerView = findViewById(ViewIds.share_recycler_view);
    surfaceView = findViewById(ViewIds.surface_view);
    surfaceView.getHolder().addCallback(this);

    // Tapping the frame toggles playback. The play icon is shown only while paused.
    progressView.setOnClickListener(v -> {
      if (mediaPlayer.isPlaying()) {
        mediaPlayer.pause();
        playIcon.setVisibility(View.VISIBLE);
      } else {
        mediaPlayer.start();
        playIcon.setVisibility(View.GONE);
      }
    });

    findViewById(ViewIds.done_btn).setOnClickListener(v -> {
      TemplateEvents.reportDone(mvTemplate, exportContext);
      String exportSource = exportContext.exportSource;
      // With a source page, home is started first and the page on top of it, so leaving the page
      // lands on home. Otherwise only home opens. Either way this screen closes.
      if (!TextUtils.isEmpty(exportSource)) {
        MvWebNavigatorImpl mvWebNavigator = (MvWebNavigatorImpl) ServiceLocator.get(MvWebNavigator.class);
        Intent source = mvWebNavigator.buildIntent(this, "", "", exportSource);
        HomeNavigatorImpl homeNavigator = (HomeNavigatorImpl) ServiceLocator.get(HomeNavigator.class);
        Intent home = homeNavigator.createIntent((Context) this);
        startActivities(new Intent[]{ home, source });
      } else {
        HomeNavigatorImpl homeNavigator = (HomeNavigatorImpl) ServiceLocator.get(HomeNavigator.class);
        startActivity(homeNavigator.createIntent((Context) this));
      }
      finish();
    });
    findViewById(ViewIds.back_btn).setOnClickListener(v -> {
      finish();
    });

    mediaPlayer = new IjkMediaPlayer.Builder(getApplicationContext())
            .enableCache(true)
            .setPreLoadDurationMs(1, TimeUnit.SECONDS.toMillis(2))
            .build();
    mediaPlayer.setCacheMode(0);
    // Playback starts and loops as soon as preparation finishes. The info listener is attached
    // only then.
    mediaPlayer.setOnPreparedListener((mp) -> {
      mp.start();
      mp.setLooping(true);
      mp.setOnInfoListener((mp1, what, extra) -> {
        // Sizing waits for the first rendered frame so the decoded width and height are known. A
        // zero dimension skips the resize, which also avoids dividing by zero.
        if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
          int videoWidth = (int) mediaPlayer.getDecodedVideoWidth();
          int videoHeight = (int) mediaPlayer.getDecodedVideoHeight();
          int videoContainerHeight = previewHeight;
          if (videoHeight != 0 && videoWidth != 0) {
            ConstraintLayout.LayoutParams lp
                    = (ConstraintLayout.LayoutParams) progressView.getLayoutParams();
            int containerWidth;
            int totalHorizontalPadding;
            // Landscape and square videos get a wider frame (screen minus 50 dp) than portrait
            // ones (screen minus 140 dp).
            if (videoWidth >= videoHeight) {
              totalHorizontalPadding = AppUtils.dpToPx(50F);
              containerWidth = AppUtils.getScreenWidth() - totalHorizontalPadding;
              int totalVerticalPadding = AppUtils.dpToPx(120F);
            } else {
              totalHorizontalPadding = AppUtils.dpToPx(140F);
              containerWidth = AppUtils.getScreenWidth() - totalHorizontalPadding;
              int totalVerticalPadding = AppUtils.dpToPx(110F);
            }

            // First fit the full preview height and scale the width. For example, 1080×1920 video
            // with height 1016 gives 571 px, under a 660 px portrait limit on a 1080 px screen at
            // density 3, so 571×1016 is kept.
            int width = videoContainerHeight * videoWidth / videoHeight;
            int height;
            if (width < containerWidth) {
              height = videoContainerHeight;
              // The frame's own padding is added, so the video area itself matches the computed
              // size.
              lp.width = width + progressView.getPaddingLeft() + progressView.getPaddingRight();
              lp.height = height + progressView.getPaddingTop() + progressView.getPaddingBottom();
            } else {
              width = containerWidth;
              height = videoHeight * width / videoWidth;
              lp.width = width + progressView.getPaddingLeft() + progressView.getPaddingRight();
              lp.height = height + progressView.getPaddingTop() + progressView.getPaddingBottom();
            }
            progressView.requestLayout();
          }
        }
        return false;
      });
    });
    try {
      mediaPlayer.setDataSource(videoFile.getAbsolutePath());
      // The cache key is a hash of the file path, so each exported file gets its own cache entry.
      mediaPlayer.setCacheKey(app.media2.AppUtils.md5(videoFile.getAbsolutePath()));
      mediaPlayer.setDisplay(surfaceView.getHolder());
      // Setup errors are printed and swallowed, leaving the screen open without playback.
      mediaPlayer.prepareAsync();
    } catch (Exception e) {
      e.printStackTrace();
    }

    BaseItemAdapter<ShareItem> adapter =
            new ShareItemAdapter(shareHelper,
                    shareListener,
                    String.valueOf(mvTemplate.templateId));
    List<ShareItem> dataList = new ArrayList<>();
    Context context = AppContext.context;
    // Each target is added only if its app is installed, in a fixed order.
    if (app.media2.AppUtils.isPackageInstalled(context, "com.tencent.mm")) {
      ShareItem wechat = new ShareItem(DrawableIds.ic_share_wechat_normal,
              ResourceUtils.getString(StringRes.wechat),
              "com.tencent.mm");
      dataList.add(wechat);
    }
    if (app.media2.AppUtils.isPackageInstalled(context, "com.smile.gifmaker")) {
      ShareItem kuaiShou = new ShareItem(DrawableIds.ic_share_kuaishou_normal,
              ResourceUtils.getString(StringRes.kuaishou),
              "com.smile.gifmaker");
      dataList.add(kuaiShou);
    }
    if (app.media2.AppUtils.isPackageInstalled(context, "com.tencent.mobileqq")) {
      ShareItem qq = new ShareItem(DrawableIds.ic_share_qq_normal,
              ResourceUtils.getString(StringRes.qq),
              "com.tencent.mobileqq");
      dataList.add(qq);
    }
    if (app.media2.AppUtils.isPackageInstalled(context, "com.sina.weibo")) {
      ShareItem weibo = new ShareItem(DrawableIds.ic_share_weibo_normal,
              ResourceUtils.getString(StringRes.weibo),
              "com.sina.weibo");
      dataList.add(weibo);
    }
    // 这个选项最好放最后
    ShareItem more = new ShareItem(DrawableIds.ic_share_more_normal,
            ResourceUtils.getString(StringRes.share_more),
            "");
    // Added unconditionally, so the grid always has at least this entry.
    dataList.add(more);
    adapter.setItems(dataList);
    shareRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
    // The horizontal space left after four 48 dp cells and 20 dp is split into five gaps. On a
    // 1080 px screen at density 3 that is (1080 − 576 − 60) / 5 = 88 px.
    int cellWidth = (AppUtils.getScreenWidth()
            - AppUtils.dpToPx(48F) * 4
            - AppUtils.dpToPx(20F)) / 5;
    shareRecyclerView.addItemDecoration(new GridSpacingDecoration(this, cellWidth));
    shareRecyclerView.setAdapter(adapter);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Closes any loading dialog the share helper still shows as the activity is destroyed.
    if (shareHelper != null && shareHelper.getLoadingDialog() != null) {
      shareHelper.getLoadingDialog().dismiss();
    }
    try {
      if (mediaPlayer != null) {
        mediaPlayer.release();
        // Clearing the field makes the surface callbacks skip the released player.
        mediaPlayer = null;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Restarts playback when the screen returns. onPause is the counterpart and pauses it, showing
    // the play icon.
    if (!mediaPlayer.isPlaying()) {
      mediaPlayer.start();
      playIcon.setVisibility(View.GONE);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (mediaPlayer.isPlaying()) {
      mediaPlayer.pause();
      playIcon.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Reattaches the player whenever the surface is recreated, such as after returning to the
   * screen.
   */
  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    if (mediaPlayer != null) {
      mediaPlayer.setDisplay(holder);
    }
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

  }

  /**
   * Detaches the player so it no longer draws to a surface that is going away.
   */
  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    if (mediaPlayer != null) {
      mediaPlayer.setDisplay(null);
    }
  }
}

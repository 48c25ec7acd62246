package app.activity.listener;

import app.res.StringRes;
import app.mv.edit.ExportProgressHandler;
import app.mv.edit.MusicConfig;
import app.mv.edit.MusicTemplateInfo;
import app.mv.edit.MvEditState;
import app.mv.edit.MvPreviewController;
import app.mv.edit.PlayerFilterRequestListener;
import app.mv.edit.PreviewEventHandler;
import app.mv.edit.TemplateConfig;
import a.a.a.a.preview.event.MvLoadedEvent;
import a.a.a.a.preview.event.PreviewVisibilityEvent;
import a.a.a.a.mask.download.MvDownloadController;
import app.diary.decor.AppUtils;
import image.resize.ThumbnailSize;
import app.model.MvTemplate;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import app.common.MvResourceUtils;

import android.graphics.drawable.Drawable;

import com.kwai.mv.activity.MvEditActivity;
import com.kwai.video.editorsdk2.PreviewPlayer;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class MvEditCallback implements MvDownloadController.Callback {
   public final MvEditActivity activity;

   public MvEditCallback(MvEditActivity activity) {
      this.activity = activity;
   }

   /**
    * When not loaded, the preview stops and the screen is reset to a 0% loading state with the
    * template thumbnail over it.
    */
   public void onLoadStateChanged(boolean loaded) {
      EventBus.getDefault().post(new PreviewVisibilityEvent(loaded));
      if (!loaded) {
         MvEditActivity.stopPreview(this.activity);
         this.activity.exportProgressView.updateProgress(0);
         MvEditActivity activity = this.activity;
         ExportProgressHandler progress = activity.exportProgressView;
         String loadingText = activity.getString(StringRes.loading);
         // Cancel stays disabled while loading.
         progress.cancelButton.setEnabled(false);
         progress.statusText.setText(loadingText);
         progress.percentText.setVisibility(0);
         progress.statusText.setVisibility(0);
         progress.progressBar.setVisibility(0);
         progress.percentText.setText("0%");
         this.activity.coverView.setVisibility(0);
         RequestBuilder<Drawable> request = Glide.with(this.activity).asDrawable();
         MvResourceUtils.loadThumbnail(request, this.activity.editConfig.exporter, ThumbnailSize.MIDDLE);
         request.into(this.activity.coverView);
         this.activity.setExportButtonsEnabled(false);
         this.activity.editController.hidePanel();
         this.activity.waterMarkHelper.hide();
         MvEditActivity.resetEffects(this.activity);
         // Effects are reset before being disabled so nothing from the earlier project stays
         // applied.
         MvEditActivity.setEffectViewsEnabled(this.activity, false);
      }
   }

   /**
    * Loading succeeds only if the music file, settings, video and background audio all exist;
    * otherwise the project directory is deleted and the activity finishes.
    */
   public void onLoaded(File dir) {
      MvEditActivity activity = this.activity;
      MvEditState editConfig = activity.editConfig;
      editConfig.projectDir = dir;
      boolean exists = editConfig.projectDir.exists();
      boolean loaded = false;
      if (exists) {
         MusicConfig musicConfig = new MusicConfig();
         musicConfig.musicFile = new File(activity.editConfig.projectDir, "config.json");
         File settingsFile;
         // With config.json present it serves as both music file and settings; otherwise
         // config.enc and settings.json are both needed.
         if (musicConfig.musicFile.exists()) {
            settingsFile = musicConfig.musicFile;
         } else {
            musicConfig.musicFile = new File(activity.editConfig.projectDir, "config.enc");
            settingsFile = new File(activity.editConfig.projectDir, "settings.json");
         }

         if (musicConfig.musicFile.exists() && settingsFile.exists()) {
            musicConfig.effectsConfig = new TemplateConfig(settingsFile);
            MvEditState state = activity.editConfig;
            state.effectsConfig = musicConfig.effectsConfig;
            File videoFile = new File(state.projectDir, "templateVideo.mp4");
            // A null or empty backgroundVideo keeps the templateVideo.mp4 path, which then fails
            // the exists check below.
            if (!videoFile.exists()) {
               // fall back to the background video named in the template settings
               TemplateConfig templateConfig = state.effectsConfig;
               TemplateConfig.Root root = templateConfig.root;
               TemplateConfig.Root.Settings settings;
               String backgroundVideo;
               if (root != null && (settings = root.settings) != null) {
                  backgroundVideo = settings.backgroundVideo;
               } else {
                  backgroundVideo = null;
               }

               if (backgroundVideo != null && backgroundVideo.length() != 0) {
                  videoFile = new File(state.projectDir, backgroundVideo);
               }
            }

            musicConfig.videoFile = videoFile;
            if (musicConfig.videoFile.exists() && MvResourceUtils.getBackgroundAudioFile(activity.editConfig).exists()) {
               MvEditState currentState = activity.editConfig;
               MvTemplate template = currentState.exporter;
               musicConfig.musicId = template.templateId;
               musicConfig.keyIndex = template.encryptMethod;
               musicConfig.projectDir = currentState.projectDir;
               currentState.templateInfo = new MusicTemplateInfo(settingsFile);
               // Cleared first so exactly one MusicConfig is in the list.
               activity.editConfig.effects.clear();
               activity.editConfig.effects.add(musicConfig);
               MvPreviewController controller = activity.previewController;
               controller.filterRequestListener = new PlayerFilterRequestListener(controller, controller.project, "PlayerListener", false);
               controller.filterRequestListener.controller = controller;
               // The old player is released before a new one replaces it.
               controller.releasePlayer();
               controller.player = new PreviewPlayer(controller.context);
               controller.player.setExternalFilterRequestListenerV2(controller.filterRequestListener);
               controller.playerView.setPreviewPlayer(controller.player);
               controller.player.setPreviewEventListener(new PreviewEventHandler(controller));
               // The seek bar runs on a 0 to 100 scale, starting at 0.
               controller.seekBar.setMax(100);
               controller.seekBar.setProgress(0);
               String message = "mPlayerFilterRequestListener.hashCode()   " + controller.filterRequestListener.hashCode();
               loaded = true;
            }
         }
      }

      if (!loaded) {
         AppUtils.deleteQuietly(this.activity.editConfig.projectDir);
         this.activity.finish();
      }

      // Panels are enabled and MvLoadedEvent is still posted even when loading failed and the
      // activity is finishing.
      this.activity.setPanelsEnabled(true);
      EventBus.getDefault().post(new MvLoadedEvent());
   }

   public void updateProgress(int progress) {
      this.activity.exportProgressView.updateProgress(progress);
   }
}

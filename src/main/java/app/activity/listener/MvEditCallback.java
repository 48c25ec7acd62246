/*
 * Drives the edit screen through template loading. While the template is not loaded, it resets the
 * screen to a loading state with a cover image and disabled controls. Once the directory arrives,
 * it checks the required files, records them in the shared MvEditState and rebuilds the preview
 * player. If any required file is missing, the directory is deleted and the activity finishes.
 * Progress values are forwarded to the export progress view.
 */
package app.activity.listener;

import app.res.StringRes;
import app.mv.edit.ExportProgressHandler;
import app.mv.edit.MusicConfig;
import app.mv.edit.MusicTemplateInfo;
import app.mv.edit.MvEditState;
import app.mv.edit.MvPreviewController;
import app.mv.edit.ProjectLoadFilter;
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
import app.bgm.BackgroundAudio;
import app.common.MvResourceUtils;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.kwai.mv.activity.MvEditActivity;
import com.kwai.video.editorsdk2.PreviewPlayer;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class MvEditCallback implements MvDownloadController.LoadCallback {
   public final MvEditActivity activity;

   public MvEditCallback(MvEditActivity activity) {
      this.activity = activity;
   }

   public void onLoadStateChanged(boolean loaded) {
      // The event is posted for both states, before any other work here.
      EventBus.getDefault().post(new PreviewVisibilityEvent(loaded));
      if (!loaded) {
         // Playback stops and progress resets to 0 before the loading UI is shown.
         MvEditActivity.stopPreview(this.activity);
         this.activity.exportProgressView.updateProgress(0);
         MvEditActivity activity = this.activity;
         ExportProgressHandler progress = activity.exportProgressView;
         String loadingText = activity.getString(StringRes.loading);
         // The preview frame stays disabled while loading.
         progress.progressView.setEnabled(false);
         progress.remindText.setText(loadingText);
         progress.progressText.setVisibility(View.VISIBLE);
         progress.remindText.setVisibility(View.VISIBLE);
         progress.progressView.setVisibility(View.VISIBLE);
         progress.progressText.setText("0%");
         // The template cover, at middle thumbnail size, is loaded into coverView with Glide.
         this.activity.coverView.setVisibility(View.VISIBLE);
         RequestBuilder<Drawable> request = Glide.with(this.activity).asDrawable();
         MvResourceUtils.loadTemplateCover(request, this.activity.editConfig.exporter, ThumbnailSize.MIDDLE);
         request.into(this.activity.coverView);
         // Export buttons, the edit panel, the watermark and the effects are disabled or reset
         // while the template is not loaded.
         this.activity.setExportButtonsEnabled(false);
         this.activity.editController.hidePanel();
         this.activity.waterMarkHelper.hideWaterMark();
         MvEditActivity.resetEffects(this.activity);
         MvEditActivity.setEffectViewsEnabled(this.activity, false);
      }
   }

   public void onLoaded(File dir) {
      MvEditActivity activity = this.activity;
      MvEditState editConfig = activity.editConfig;
      // Stored first, so every file lookup below is relative to this directory.
      editConfig.outputFile = dir;
      boolean exists = editConfig.outputFile.exists();
      boolean loaded = false;
      if (exists) {
         // Two layouts are accepted. If config.json exists, it serves as both the music and the
         // settings file; otherwise config.enc and settings.json are both needed.
         File musicFile = new File(activity.editConfig.outputFile, "config.json");
         File settingsFile;
         if (musicFile.exists()) {
            settingsFile = musicFile;
         } else {
            musicFile = new File(activity.editConfig.outputFile, "config.enc");
            settingsFile = new File(activity.editConfig.outputFile, "settings.json");
         }

         // Example: a directory with config.enc but no settings.json fails here and falls through
         // to the cleanup below.
         if (musicFile.exists() && settingsFile.exists()) {
            MvEditState state = activity.editConfig;
            state.templateConfig = new TemplateConfig(settingsFile);
            File videoFile = new File(state.outputFile, "templateVideo.mp4");
            if (!videoFile.exists()) {
               // fall back to the background video named in the template settings
               TemplateConfig templateConfig = state.templateConfig;
               TemplateConfig.TemplateConfigRoot root = templateConfig.root;
               TemplateConfig.TemplateConfigRoot.TemplateConfigSettings settings;
               String backgroundVideo;
               if (root != null && (settings = root.settings) != null) {
                  backgroundVideo = settings.backgroundVideo;
               } else {
                  backgroundVideo = null;
               }

               // An empty name counts as no name. videoFile then stays at the missing
               // templateVideo.mp4, so the existence check below fails.
               if (backgroundVideo != null && backgroundVideo.length() != 0) {
                  videoFile = new File(state.outputFile, backgroundVideo);
               }
            }

            // The background audio file for this state must also exist; otherwise loaded stays
            // false.
            if (videoFile.exists() && BackgroundAudio.getBackgroundAudioFile(activity.editConfig).exists()) {
               MvEditState currentState = activity.editConfig;
               MvTemplate template = currentState.exporter;
               MusicTemplateInfo templateInfo = new MusicTemplateInfo();
               // The template id and encrypt method from the exporter template are copied into the
               // single effect entry.
               templateInfo.timestamp = template.templateId;
               templateInfo.index = template.encryptMethod;
               templateInfo.dir = currentState.outputFile;
               templateInfo.config = currentState.templateConfig;
               templateInfo.audioFile = videoFile;
               templateInfo.lyricFile = musicFile;
               currentState.musicConfig = new MusicConfig(musicFile);
               // Cleared first so exactly one template entry is in the list.
               activity.editConfig.effects.clear();
               activity.editConfig.effects.add(templateInfo);
               MvPreviewController controller = activity.previewController;
               // The new filter is built from the controller and its edit state, and its progress
               // listener is set to the controller before the player is replaced.
               controller.effectRenderer = new ProjectLoadFilter(controller, controller.editConfig, "PlayerListener", false);
               controller.effectRenderer.mProgressListener = controller;
               // The controller's current player is released before a new PreviewPlayer is
               // assigned. The filter and an event handler are then attached to the new player.
               controller.release();
               controller.player = new PreviewPlayer(controller.activity);
               controller.player.setExternalFilterRequestListenerV2(controller.effectRenderer);
               controller.player.setPreviewEventListener(new PreviewEventHandler(controller));
               // The progress bar runs on a 0 to 100 scale, starting at 0.
               controller.progressBar.setMax(100);
               controller.progressBar.setProgress(0);
               loaded = true;
            }
         }
      }

      // If any required file is missing, the downloaded directory is deleted and the activity
      // finishes.
      if (!loaded) {
         AppUtils.deleteQuietly(this.activity.editConfig.outputFile);
         this.activity.finish();
      }

      // These lines run on both outcomes, so the panels are enabled and MvLoadedEvent is posted
      // even when the activity is finishing.
      this.activity.setPanelsEnabled(true);
      EventBus.getDefault().post(new MvLoadedEvent());
      // The player goes on screen once the editor has put the picked photos in its slots: its
      // filter's init, on the render thread, merges the template's shots onto those slots.
      if (loaded) {
         activity.previewController.textureView.setPreviewPlayer(activity.previewController.player);
      }
   }

   /**
    * Passes progress values on unchanged to the export progress view.
    */
   public void updateProgress(int progress) {
      this.activity.exportProgressView.updateProgress(progress);
   }
}

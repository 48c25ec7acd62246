/*
 * Runs the MV editing screen: onCreate reads the template, project and picked photos from the
 * intent, builds helpers that all share one MvEditState, and starts loading the template with
 * export disabled. When MvLoadedEvent arrives on the main thread the clips, duration and default
 * music are set up and export is enabled. Later edits arrive as EventBus events or activity
 * results, change the shared state, then rebuild the preview's sub assets or audio. Export gathers
 * the photo slots and subtitle texts for VideoExporter, whose callbacks lock and unlock the
 * panels.
 */
package com.kwai.mv.activity;

import a.a.a.a.export.RectInfo;
import a.a.a.a.mask.download.MvDownloadController;
import a.a.a.a.preview.PreviewModel;
import a.a.a.a.preview.PreviewPresenterList;
import a.a.a.a.preview.event.MvLoadedEvent;
import a.a.a.a.preview.event.PreviewHideEvent;
import a.a.a.a.preview.event.PreviewShowEvent;
import app.activity.listener.GlobalLayoutListener;
import app.activity.listener.MvEditActionListener;
import app.activity.listener.MvEditCallback;
import app.activity.listener.MvEditListener;
import app.activity.listener.WaterMarkListener;
import app.alignment.MaskAssetLoader;
import app.cache2.CacheDirs;
import app.common.AppUtils;
import app.controller.EditController;
import app.dialog.AlertDialogFragment;
import app.editor.stats.EditorStats;
import app.effect.edit.model.FilterSelectedEvent;
import app.effect.edit.model.ItemListEvent;
import app.effect.edit.model.ResourceFileEvent;
import app.export.ExportQuality;
import app.export.dialog.ExportSizeDialog;
import app.factory.ProfileNavigator;
import app.factory.ProfileNavigatorImpl;
import app.model.MvTemplate;
import app.model.element.ElementModel;
import app.mv.edit.ExportElementMapper;
import app.mv.edit.ExportProgressHandler;
import app.mv.edit.MvAudioBuilder;
import app.mv.edit.MvEditPanel;
import app.mv.edit.MvEditState;
import app.mv.edit.MvEditView;
import app.mv.edit.MvElementPanel;
import app.mv.edit.MvPreviewController;
import app.mv.edit.MvElementPanelListener;
import app.mv.edit.MusicPairConsumer;
import app.mv.edit.LyricsResultConsumer;
import app.mv.export.VideoExporter;
import app.mv.model.MvData;
import app.music.lyric.LyricSubtitleBuilder;
import app.network.retrofit.SchedulerProvider;
import app.res.BackPressHandler;
import app.res.BaseActivity;
import app.v1.sticker.ProjectConfig;
import app.zao.model.MvMediaInfo;

import a.a.a.musiceffect.EffectService;
import a.a.a.musiceffect.EffectServiceImpl;
import a.a.a.musiceffect.FragmentCallbackBinder;
import a.a.a.musiceffect.MusicEffectCallbackBinder;
import a.a.a.musiceffect.MusicEffectFragment;
import a.a.a.musiceffect.PresetClickBinder;
import a.a.a.musiceffect.PresetLongClickBinder;
import a.a.a.musiceffect.PresetScrollTracker;
import app.log.EventTracker;
import app.mv.model2.PresetItem;
import app.util2.ServiceLocator;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.braderia.gifshow.bean.ExportVideoUploadModel;
import com.braderia.gifshow.bean.Music;
import com.braderia.gifshow.bean.Quote;
import com.kwai.mv.R;
import com.kwai.mv.edit.completed.EditCompletedActivity;
import com.kwai.mv.edit.watermark.WaterMarkHelper;
import com.kwai.video.editorsdk2.EditorSdk2InternalErrorException;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.wysaid.nativePort.CGESubTitleEffect;

/**
 * The MV editor: loads the template chosen with its photos (extras key_mv_template,
 * key_select_items, key_export_context), previews it, and lets the user change photos, music,
 * quote, text style, effects and watermark before exporting.
 */
public class MvEditActivity extends BaseActivity implements MvEditView {

    /**
     * The parts of the editor that follow the preview's life: the player, the watermark.
     */
    public interface EditCallback {
        /**
         * Every method here defaults to doing nothing, so an implementer overrides only the ones
         * it needs.
         */
        default void release() {
        }

        default void reloadEffect() {
        }

        default void buildAnimatedSubAssets(boolean videoOnly) throws EditorSdk2InternalErrorException, IOException {
        }

        default void startPreview() {
        }

        default void showWaterMark() {
        }

        default void hideWaterMark() {
        }

        default void onPreviewPause() {
        }

        default void onPreviewResume() {
        }

        default void setupWaterMarkView() {
        }

        default void clearCallback() {
        }
    }

    /**
     * The same instance is handed to every helper in onCreate, so a change made through one helper
     * is seen by all the others.
     */
    public MvEditState editConfig = new MvEditState();
    /**
     * Comes from key_export_context, or is a fresh MvData when that extra is absent, so it is not
     * null once onCreate gets past the template check.
     */
    public MvData project;
    /**
     * The photos picked by the user; replaced whenever the picker returns a new list.
     */
    public ArrayList<MvMediaInfo> selectItems;

    public MvPreviewController previewController;
    public ExportProgressHandler exportProgressView;
    public WaterMarkHelper waterMarkHelper;
    public MvEditPanel editPanel;
    public MvElementPanel elementPanel;
    public MvAudioBuilder audioBuilder;
    public MvDownloadController downloadController;
    public VideoExporter videoExporter;
    public EditController editController;
    public PreviewPresenterList previewPresenter;

    public ImageView coverView;
    public View exportButton;
    public View backButton;
    public View effectContainer;
    public View effectTips;
    public View typefaceButton;
    public View loadingView;

    /**
     * The subtitle configs currently on the preview; export collects their texts.
     */
    public List<CGESubTitleEffect.EffectConfig> subtitleEffects = new ArrayList<>();
    /**
     * True only between onResume and onPause; resumePlayback checks it, so nothing plays while the
     * screen is in the background.
     */
    public boolean resumed;
    /**
     * Set once MvLoadedEvent is handled; it decides whether back asks before leaving, whether
     * onResume restarts playback and whether notifyExport enables export.
     */
    public boolean loaded;
    /**
     * The visualizer sheet's position, handed back to the sheet as its selected index each time it
     * opens.
     */
    public int musicEffectScrollX;

    @Override
    public String pageName() {
        return "MV_EDIT";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mv_edit);

        MvTemplate template = (MvTemplate) getIntent().getSerializableExtra("key_mv_template");
        project = getIntent().getParcelableExtra("key_export_context");
        selectItems = getIntent().getParcelableArrayListExtra("key_select_items");
        // Without a template there is nothing to edit, so the screen finishes before any view or
        // helper is built; the other two extras fall back to empty values instead.
        if (template == null) {
            finish();
            return;
        }
        if (project == null) {
            project = new MvData();
        }
        if (selectItems == null) {
            selectItems = new ArrayList<>();
        }
        editConfig.exporter = template;
        // The template's resources live in a cache directory keyed by its template id.
        editConfig.outputFile = CacheDirs.getMvResDir(template.templateId);

        coverView = findViewById(R.id.cover_view);
        exportButton = findViewById(R.id.export_btn);
        backButton = findViewById(R.id.back_btn);
        effectContainer = findViewById(R.id.cl_effect);
        effectTips = findViewById(R.id.effect_tips);
        typefaceButton = findViewById(R.id.iv_edit_word);
        loadingView = findViewById(R.id.loading);

        // Each helper receives editConfig right after construction, before loadMv starts at the
        // end of onCreate.
        previewController = new MvPreviewController(this, this, project);
        previewController.editConfig = editConfig;
        previewController.assetHelper = new MaskAssetLoader(editConfig);
        exportProgressView = new ExportProgressHandler(this);
        editPanel = new MvEditPanel(this, this, project);
        editPanel.editorState = editConfig;
        elementPanel = new MvElementPanel(this, this, project, String.valueOf(template.templateId));
        elementPanel.session = editConfig;
        // The element list gets its listener before its adapter is attached to the recycler view.
        elementPanel.elementManager.listener = new MvElementPanelListener(elementPanel);
        elementPanel.recyclerView.setAdapter(elementPanel.elementManager);
        audioBuilder = new MvAudioBuilder(this, this);
        audioBuilder.state = editConfig;
        waterMarkHelper = new WaterMarkHelper(this, this, project, new WaterMarkListener(this));
        waterMarkHelper.setEditorDelegate(editConfig);
        videoExporter = new VideoExporter(this, this, project);
        videoExporter.editProject = editConfig;
        editController = new EditController(this);
        downloadController = new MvDownloadController(this);
        downloadController.mvTask = editConfig;

        previewPresenter = new PreviewPresenterList();
        previewPresenter.create(findViewById(R.id.root_view));
        previewPresenter.bind(null, new PreviewModel(this, editConfig));

        backButton.setOnClickListener(v -> onBackPressed());
        exportButton.setOnClickListener(v -> showExportDialog());
        effectContainer.setOnClickListener(v -> {
            EditorStats.reportEffectClick();
            effectTips.setVisibility(View.GONE);
            editController.showPanel();
        });
        typefaceButton.setOnClickListener(v -> MvEditPanel.showTypefaceDialog(editPanel));
        findViewById(R.id.cl_music_effect).setOnClickListener(v -> showMusicEffect());
        // The effect tip is centred over the effect button once the layout has placed it.
        effectContainer.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this, effectTips));

        // Registers the @Subscribe handlers below; onDestroy unregisters them.
        EventBus.getDefault().register(this);
        // Nothing can be edited or exported while the template loads; export is enabled again by
        // onEvent(MvLoadedEvent), startPlayback or notifyExport.
        setPanelsEnabled(false);
        setExportButtonsEnabled(false);
        // Starts loading the template; an MvEditCallback wrapping this activity receives the
        // result.
        downloadController.loadMv(false, new MvEditCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before resumePlayback runs, because resumePlayback does nothing while resumed is
        // false.
        resumed = true;
        // Before the template has loaded there is nothing to play.
        if (loaded) {
            resumePlayback();
        }
        // The watermark is told to resume whether or not the template has loaded.
        waterMarkHelper.onPreviewResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared first, so a resumePlayback call arriving while paused is ignored.
        resumed = false;
        pausePlayback();
        waterMarkHelper.onPreviewPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The download is cancelled only when it belongs to this template.
        if (downloadController != null && downloadController.isDownloadingCurrent()) {
            downloadController.cancel();
        }
        if (videoExporter != null) {
            videoExporter.disposeSubscriptions();
        }
        if (previewController != null) {
            previewController.release();
        }
        if (waterMarkHelper != null) {
            waterMarkHelper.clearCallback();
        }
        if (previewPresenter != null) {
            previewPresenter.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        // An open sheet (the visualizer's) takes back first and closes.
        for (BackPressHandler handler : backHandlers) {
            if (handler.handleBackPress()) {
                return;
            }
        }
        // While the template is still loading there is nothing to lose.
        if (!loaded) {
            confirmExit();
            return;
        }
        // The preview is paused behind the dialog; MvEditActionListener handles both answers.
        pausePlayback();
        MvEditActionListener listener = new MvEditActionListener(this);
        AlertDialogFragment.AlertParams params = new AlertDialogFragment.AlertParams();
        params.setMessage(getString(R.string.edit_confirm_text));
        params.setPositiveText(getString(R.string.edit_confirm_back));
        params.setPositiveListener(v -> listener.onConfirm());
        params.setNegativeText(getString(R.string.edit_confirm_try));
        params.setNegativeListener(v -> listener.onCancel());
        AlertDialogFragment dialog = new AlertDialogFragment();
        dialog.setParams(params);
        dialog.show(getSupportFragmentManager(), "edit_confirm");
    }

    /**
     * Leaves the editor.
     */
    public void confirmExit() {
        confirmExit(false);
    }

    /**
     * stay keeps the editor open and plays on; otherwise the editor closes.
     */
    public void confirmExit(boolean stay) {
        // Staying resumes playback, which plays only while the screen is resumed.
        if (stay) {
            resumePlayback();
            return;
        }
        finish();
    }

    /**
     * Runs once the template files are in place: sizes the edit to the template, lays out the
     * chosen photos as clips, applies the template's default music and sets up the watermark.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MvLoadedEvent event) {
        // If the activity is finishing or no template config was parsed, the event is ignored:
        // loaded stays false, export stays disabled and back leaves without asking.
        if (isFinishing() || editConfig.templateConfig == null) {
            return;
        }
        loaded = true;
        if (editConfig.templateConfig.root != null && editConfig.templateConfig.root.settings != null) {
            // The template's duration is copied only when its settings exist; lyrics later
            // multiply it by 1000, so 15 becomes a 15000 ms span.
            editConfig.duration = (float) editConfig.templateConfig.root.settings.duration;
        }
        // Clips built from the picked photos and the existing clips are merged into the shared
        // state, then the panel is refreshed from the merged list.
        editConfig.mergeClips(elementPanel.buildElements(selectItems, editConfig.clips));
        elementPanel.onElementsChanged(editConfig.clips);
        if (editConfig.musicConfig != null) {
            // The template's default music loads asynchronously, and MusicPairConsumer applies it
            // to the edit panel.
            editPanel.effectStyle.loadMusicPair(editConfig.musicConfig, editConfig.outputFile)
                    .subscribe(new MusicPairConsumer(editPanel));
        }
        waterMarkHelper.setupWaterMarkView();
        setExportButtonsEnabled(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FilterSelectedEvent event) {
        // The filter id goes into lastSeekTime and its directory into cachePath, the same fields
        // resetEffects clears; reloadEffect then applies them.
        editConfig.lastSeekTime = event.getFilterId();
        editConfig.cachePath = event.getDirName();
        previewController.reloadEffect();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResourceFileEvent event) {
        // The mask id goes into startTime and the file path into sourcePath, which becomes null
        // when the event carries no file; a resource without an alignment keeps the previous one.
        editConfig.startTime = event.getResource().getMaskId();
        editConfig.sourcePath = event.getFile() == null ? null : event.getFile().getAbsolutePath();
        if (event.getResource().getAlign() != null) {
            editConfig.alignment = event.getResource().getAlign();
        }
        rebuildSubAssets();
    }

    /**
     * The word effect screen hands back the clips with their edited texts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ItemListEvent event) {
        setClips(event.getItems());
        rebuildSubAssets();
    }

    /**
     * Photos, crops, masks and clips change the sub assets only; the template video stays.
     */
    public void rebuildSubAssets() {
        // Until the editor project exists there is nothing to rebuild.
        if (editConfig.editorProject == null) {
            return;
        }
        // The rebuild and the player update run in that order on the preview's texture view queue,
        // not on the UI thread; a failure is only printed.
        previewController.textureView.queueEvent(() -> {
            try {
                previewController.buildAnimatedSubAssets(true);
                previewController.updatePlayerProject();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result only resumes playback.
        if (resultCode != Activity.RESULT_OK || data == null) {
            resumePlayback();
            return;
        }
        if (requestCode == 11) {
            // A null list changes nothing, though playback still resumes at the end of this
            // method.
            ArrayList<MvMediaInfo> items = data.getParcelableArrayListExtra("key_select_items");
            if (items != null) {
                selectItems = items;
                elementPanel.resolveFilePaths(items);
                elementPanel.setFirstItemFlag(true);
                rebuildSubAssets();
            }
        } else if (requestCode == 13) {
            Music music = (Music) data.getSerializableExtra("music_data");
            if (music != null) {
                // When music_tap is absent, the category becomes -1.
                project.musicCategoryId = data.getIntExtra("music_tap", -1);
                editConfig.music = music;
                // New music starts playing from position 0.
                editConfig.positionMs = 0;
                editPanel.musicLabel.setText(music.mName);
                reloadMusic();
                // Lyrics follow the new music when it has them; otherwise subtitles are cleared.
                if (music.mLyricPath != null && !music.mLyricPath.isEmpty()) {
                    editConfig.lyricsShown = true;
                    new LyricSubtitleBuilder(music, music.mLyricPath, 0,
                            (long) (editConfig.duration * 1000), editPanel.maxSubtitleWidth()).build()
                            .subscribeOn(SchedulerProvider.ioScheduler)
                            .observeOn(SchedulerProvider.mainScheduler)
                            .subscribe(new LyricsResultConsumer(editPanel));
                } else {
                    // Without lyrics the subtitles are refreshed, and refreshPreview rebuilds the
                    // audio, seeks to the start and resumes.
                    editConfig.lyricsShown = false;
                    editPanel.refreshSubtitles();
                    refreshPreview();
                }
            }
        } else if (requestCode == 14) {
            Quote quote = (Quote) data.getSerializableExtra("SELECT_QUOTE");
            if (quote != null) {
                editConfig.quoteId = quote.mId;
                project.quoteCategoryId = quote.tabId;
                editPanel.applyQuote(quote, 1);
                // The chosen quote is applied to the panel, then its recordings are handed to the
                // audio builder for upload.
                audioBuilder.uploadRecordings(quote);
            }
        } else if (requestCode == UCrop.REQUEST_CROP) {
            Uri output = UCrop.getOutput(data);
            if (output != null && elementPanel.pendingCropItem != null) {
                // Every clip whose output name matches the item being cropped gets the cropped
                // file as its thumbnail, and its coverFile is cleared.
                for (ProjectConfig clip : editConfig.findClips(elementPanel.pendingCropItem.outputName)) {
                    clip.thumbnailFile = new File(output.getPath());
                    clip.coverFile = null;
                }
                // The pending item is cleared after use, so a crop result with no pending item is
                // ignored.
                elementPanel.pendingCropItem = null;
                elementPanel.onElementsChanged(editConfig.clips);
                elementPanel.setFirstItemFlag(true);
                rebuildSubAssets();
            }
        }
        // Every handled result ends by resuming playback.
        resumePlayback();
    }

    /**
     * Export asks for the quality first; the dialog remembers the last choice.
     */
    public void showExportDialog() {
        EditorStats.reportExportButtonClick(editConfig.exporter, project);
        pausePlayback();
        ExportSizeDialog dialog = new ExportSizeDialog();
        dialog.setQualityListener(exportSize -> {
            // A choice of 2 maps to LOW_QUALITY and any other value to HIGH_QUALITY; the stats
            // also record whether an effect is set.
            ExportQuality quality = exportSize == 2 ? ExportQuality.LOW_QUALITY : ExportQuality.HIGH_QUALITY;
            EditorStats.reportExportDialogOk(editConfig.exporter, quality.name(), editConfig.effectConfig != null, project);
            export(quality);
        });
        dialog.show(getSupportFragmentManager(), "export_size");
    }

    /**
     * The visualizer sheet, at the scroll it was left at and with the template's preset chosen.
     */
    public void showMusicEffect() {
        EventTracker.reportBeat();
        MvEditListener owner = new MvEditListener(this);
        MusicEffectFragment sheet = new MusicEffectFragment();
        sheet.setHost(new FragmentCallbackBinder(owner));
        sheet.setCallback(new MusicEffectCallbackBinder(owner));
        sheet.setScrollListener(new PresetScrollTracker(owner));
        // The cast assumes the located EffectService is an EffectServiceImpl; any other
        // implementation throws ClassCastException here.
        EffectServiceImpl service = (EffectServiceImpl) ServiceLocator.get(EffectService.class);
        // The template's musicDynamic is parsed into the preset shown as selected, at index 0.
        sheet.setSelectedPreset(new PresetItem(0, service.parsePreset(editConfig.exporter.musicDynamic)));
        // Reopening the sheet restores the position stored in musicEffectScrollX.
        sheet.setSelectedIndex(musicEffectScrollX);
        sheet.showCallbacks.add(new PresetClickBinder(owner));
        sheet.dismissCallbacks.add(new PresetLongClickBinder(owner));
        sheet.show(this);
    }

    public void export(ExportQuality quality) {
        Set<File> thumbnails = new HashSet<>();
        // The photo slots as the export and its upload see them: the picked file, its crop and
        // the copy rendered for the slot.
        editConfig.elementModelList.clear();
        for (ProjectConfig clip : editConfig.clips) {
            // Clips with a text sticker are not photo slots and add no element.
            if (!clip.hasTextSticker()) {
                ElementModel element = new ElementModel();
                element.sourceFile = clip.projectFile;
                element.editedFile = clip.thumbnailFile;
                element.exportFile = clip.coverFile;
                editConfig.elementModelList.add(element);
                // The photos the user picked are checked before the video is kept.
                String photo = ExportElementMapper.INSTANCE.invoke(element);
                // Only muted clips whose mapped photo path is non-null add that file, and the set
                // drops repeated paths.
                if (clip.muted && photo != null) {
                    thumbnails.add(new File(photo));
                }
            }
        }
        // Subtitle texts are gathered in a set, so each distinct text appears once.
        Set<String> texts = new HashSet<>();
        for (CGESubTitleEffect.EffectConfig effect : subtitleEffects) {
            texts.add(effect.text);
        }
        // The preview's parameters are synced before the export reads the shared state.
        previewController.syncExportParams();
        videoExporter.export(quality, thumbnails, texts, new VideoExporter.ExportCallback() {
            @Override
            public void onStarted() {
                // Panels lock when export starts, and each of success, error and cancel unlocks
                // them again.
                setPanelsEnabled(false);
                exportProgressView.onStarted();
            }

            @Override
            public void onSuccess(String path) {
                exportProgressView.onSuccess(path);
                setPanelsEnabled(true);
                // The video made is kept for Mine's local videos: its file, frame size and template.
                ((ProfileNavigatorImpl) ServiceLocator.get(ProfileNavigator.class)).reportFile(path,
                        editConfig.videoWidth, editConfig.videoHeight, editConfig.exporter.templateId);
                ExportVideoUploadModel model = AppUtils.buildExportVideoUploadModel(editConfig);
                // With no upload model the completion screen is not opened, although the file has
                // already been reported.
                if (model != null) {
                    model.setVideoPath(path);
                    EditCompletedActivity.launch(MvEditActivity.this, editConfig, model, project);
                }
            }

            @Override
            public void onError() {
                exportProgressView.onError();
                setPanelsEnabled(true);
            }

            @Override
            public void onCancelled() {
                exportProgressView.onCancelled();
                setPanelsEnabled(true);
            }

            @Override
            public void onProgress(double progress) {
                exportProgressView.onProgress(progress);
            }
        });
    }

    public static void stopPreview(MvEditActivity activity) {
        activity.pausePlayback();
    }

    /**
     * Drops the filter and mask of an earlier template.
     */
    public static void resetEffects(MvEditActivity activity) {
        // Clears the four fields that the filter and resource events set.
        activity.editConfig.lastSeekTime = 0;
        activity.editConfig.cachePath = null;
        activity.editConfig.startTime = 0;
        activity.editConfig.sourcePath = null;
    }

    public static void setEffectViewsEnabled(MvEditActivity activity, boolean enabled) {
        activity.effectContainer.setEnabled(enabled);
        activity.typefaceButton.setEnabled(enabled);
    }

    public void setExportButtonsEnabled(boolean enabled) {
        exportButton.setEnabled(enabled);
    }

    public void setPanelsEnabled(boolean enabled) {
        if (enabled) {
            editPanel.enableControls();
        } else {
            editPanel.disableControls();
        }
        // The element list and the effect and typeface buttons follow the same flag as the edit
        // panel.
        elementPanel.recyclerView.setEnabled(enabled);
        setEffectViewsEnabled(this, enabled);
    }

    /**
     * Hides the editor's controls while a panel covers them, and brings them back.
     */
    public void setControlsVisible(boolean visible) {
        // INVISIBLE keeps the buttons' layout space, unlike GONE; the posted event tells
        // subscribers to show or hide the preview.
        int visibility = visible ? View.VISIBLE : View.INVISIBLE;
        exportButton.setVisibility(visibility);
        backButton.setVisibility(visibility);
        EventBus.getDefault().post(visible ? new PreviewShowEvent() : new PreviewHideEvent());
    }

    // MvEditView

    @Override
    public void updatePreview() {
        previewController.playIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void startPlayback() {
        // The sub assets are built: the sound track (the music, or the template's own audio)
        // joins the project before the player takes it.
        audioBuilder.buildAudioAssets();
        // runOnUiThread runs this at once on the UI thread and queues it from any other thread.
        runOnUiThread(() -> {
            setExportButtonsEnabled(true);
            loadingView.setVisibility(View.GONE);
        });
    }

    @Override
    public void releasePlayer() {
        pausePlayback();
    }

    @Override
    public void refreshPreview() {
        // Order matters: the audio joins the project before the player takes it, and only then is
        // playback seeked to 0 and resumed.
        audioBuilder.buildAudioAssets();
        previewController.updatePlayerProject();
        seekToStart();
        resumePlayback();
    }

    @Override
    public void showProgress() {
        runOnUiThread(() -> loadingView.setVisibility(View.VISIBLE));
    }

    @Override
    public void hideProgress() {
        runOnUiThread(() -> loadingView.setVisibility(View.GONE));
    }

    @Override
    public void pausePlayback() {
        // Without a player this does nothing; otherwise playback pauses and the play icon shows.
        if (previewController != null && previewController.player != null) {
            previewController.player.pause();
            previewController.playIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void resumePlayback() {
        // Playback starts only while the screen is resumed and a player exists; the play icon is
        // then hidden.
        if (resumed && previewController != null && previewController.player != null) {
            previewController.startPreview();
            previewController.playIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPlaying(boolean play) {
        if (play) {
            resumePlayback();
        } else {
            pausePlayback();
        }
    }

    /**
     * The first frame is on screen: the template cover and the loading state go.
     */
    @Override
    public void stopPlayback() {
        coverView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        // The export progress texts are hidden, and the progress view is enabled once the first
        // frame shows.
        exportProgressView.progressText.setVisibility(View.GONE);
        exportProgressView.remindText.setVisibility(View.GONE);
        exportProgressView.progressView.setEnabled(true);
    }

    @Override
    public void onExportDone() {
        // Rebuilds the audio and updates the player, without seeking or resuming.
        audioBuilder.buildAudioAssets();
        previewController.updatePlayerProject();
    }

    @Override
    public void reloadMusic() {
        // Like onExportDone but also rewinds; playback is not resumed here.
        audioBuilder.buildAudioAssets();
        previewController.updatePlayerProject();
        seekToStart();
    }

    @Override
    public boolean isReady() {
        // Readiness depends only on the screen being resumed, not on the template having loaded.
        return resumed;
    }

    @Override
    public void setClips(ArrayList<ProjectConfig> mediaClips) {
        // The shared clip list is replaced by the given list itself, not a copy.
        editConfig.clips = mediaClips;
        elementPanel.onElementsChanged(mediaClips);
        // These are the template's clips, its text clip drawn: the text row opens the word screen.
        elementPanel.setFirstItemFlag(true);
    }

    @Override
    public List<CGESubTitleEffect.EffectConfig> getSubtitleEffects() {
        return subtitleEffects;
    }

    @Override
    public void setSubtitleEffects(List<CGESubTitleEffect.EffectConfig> effects) {
        // A null argument is stored as an empty list, so export can loop over it.
        subtitleEffects = effects == null ? new ArrayList<>() : effects;
        previewController.setSubtitles(effects);
    }

    @Override
    public void seekToStart() {
        if (previewController.player != null) {
            // Without a player there is nothing to rewind.
            previewController.player.seek(0);
        }
    }

    @Override
    public void notifyExport() {
        // Export is enabled only once the template has loaded.
        setExportButtonsEnabled(loaded);
    }

    @Override
    public void postTask(Runnable task) {
        // Tasks run on the same texture view queue that rebuildSubAssets uses.
        previewController.textureView.queueEvent(task);
    }

    @Override
    public void setCurrentEffect(RectInfo info) {
        // Keeping the effect in the shared state lets export stats report whether one is set.
        editConfig.effectConfig = info;
        previewController.setFilterEffect(info);
    }
}

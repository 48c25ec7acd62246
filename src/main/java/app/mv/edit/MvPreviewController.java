/*
 * Drives the MV edit preview: it owns the preview player and texture view, pushes edits into the
 * effect renderer, and assembles the editor project's animated sub-assets. Effect, subtitle and
 * filter changes each refresh the report fields in exportParams on the calling thread, then queue
 * the renderer update on the texture view's event queue. buildAnimatedSubAssets reads the
 * renderer's assets and the clip list in editConfig, writes the combined array back into
 * editConfig.editorProject and calls startPlayback; updatePlayerProject hands that project to the
 * player. editConfig, effectRenderer, assetHelper and player are not set by the constructor and
 * must be assigned before the methods that use them.
 */
package app.mv.edit;

import app.R;
import app.res.SafeRunnable;
import app.cache2.CacheDirs;
import app.download2.MvEditFilter;
import app.alignment.MaskAssetLoader;
import a.a.a.a.export.AssetEntry;
import a.a.a.a.export.RectInfo;
import app.mv.model.MvData;
import app.v1.sticker.ProjectConfig;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.kwai.FaceMagic.nativePort.FMAEAssetsManager;
import com.kwai.mv.activity.MvEditActivity;
import com.kwai.video.editorsdk2.EditorSdk2InternalErrorException;
import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.kwai.video.editorsdk2.PreviewPlayer;
import com.kwai.video.editorsdk2.PreviewTextureView;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import com.braderia.gifshow.widget.RectProgressView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.wysaid.nativePort.CGESubTitleEffect;

public class MvPreviewController implements MvEditActivity.EditCallback, MvEditFilter.ProgressListener {

    public PreviewPlayer player;                   //播放器
    public final PreviewTextureView textureView;   //预览容器VIEW
    public RectProgressView previewProgressView;   //预览progressView
    public MvEditView viewCallback;                //页面UI相关操作通知
    public MvEditActivity activity;                //页面宿主
    public MvEditState editConfig;                 //页面数据
    public MvData exportParams;                    //上报数据
    public MvEditFilter effectRenderer;            //预览特效渲染器
    public MaskAssetLoader assetHelper;            //mask素材构建
    public ImageView playIcon;
    public ProgressBar progressBar;

    public MvPreviewController(MvEditActivity activity, MvEditView viewCallback, MvData report) {
        this.activity = activity;
        this.viewCallback = viewCallback;
        this.exportParams = report;
        previewProgressView = activity.findViewById(R.id.mv_preview_container);
        playIcon = activity.findViewById(R.id.mv_play_icon);
        progressBar = activity.findViewById(R.id.pb_preview_progress);
        textureView = activity.findViewById(R.id.play_texture_view);
        // Toggles the player currently attached to the texture view, not the player field, and
        // does nothing until one is attached; the play icon is shown while paused.
        previewProgressView.setOnClickListener(v -> {            //播放按钮
            if (textureView.getPlayer() == null) return;
            if (textureView.getPlayer().isPlaying()) {
                textureView.getPlayer().pause();
                playIcon.setVisibility(View.VISIBLE);
            } else {
                textureView.getPlayer().play();
                playIcon.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void release() {
        //播放器资源释放
        if (textureView != null) {
            // The player is detached from the view before it is released, so the view holds no
            // reference to a released player; the field is then nulled so later null checks skip
            // it.
            textureView.onPause();
            textureView.setPreviewPlayer(null);
        }
        if (null != player) {
            player.release();
            player = null;
        }
    }

    /**
     * 统一更新上报字段
     */
    public final void syncExportParams() {
        // A templateText of 1 is kept as is; any other value becomes 2 once the exporter reports
        // at least one flagged item (0 with 3 flagged gives 2) and is left unchanged with none
        // flagged.
        if (exportParams.templateText != 1 && editConfig.exporter.getFlaggedCount() > 0) {
            exportParams.templateText = 2;
        }
        exportParams.filterId = editConfig.lastSeekTime;
        exportParams.maskId = editConfig.startTime;
        exportParams.lyrics = editConfig.lyricsShown;
        // With no music the id, name and category are reset to 0, empty and -1; with music only
        // the id and name are copied and the category keeps its previous value.
        if (editConfig.music != null) {
            exportParams.musicId = editConfig.music.mId;
            exportParams.musicName = editConfig.music.mName;
        } else {
            exportParams.musicId = 0;
            exportParams.musicName = "";
            exportParams.musicCategoryId = -1;
        }
        exportParams.beatId = editConfig.exporter.musicDynamic;
        exportParams.writtenWordsId = editConfig.quoteId;
        // True when at least one recorder item exists.
        exportParams.isRecorded = !editConfig.recorderItems.isEmpty();
        exportParams.textStyleId = editConfig.textStyleId;
        // A missing effect config is reported as watermark -1.
        if (editConfig.effectConfig != null) {
            exportParams.watermarkId = editConfig.effectConfig.kind;
        } else {
            exportParams.watermarkId = -1;
        }
    }

    /**
     * 重新加载特效
     */
    @Override
    public void reloadEffect() {
        // Runs later on the view's queue: if the renderer has no image processor yet it calls
        // beginOilFilter, otherwise it reloads the effect from the project's cache path under the
        // filter cache directory.
        SafeRunnable action = new SafeRunnable() {
            @Override
            public void execute() {
                if (effectRenderer != null) {
                    if (effectRenderer.mFMImageProcess == null) {
                        effectRenderer.beginOilFilter();
                    } else {
                        File file = new File(CacheDirs.getFilterDir(), effectRenderer.mVideoCompositionProject.cachePath);
                        String path = file.getAbsolutePath();
                        effectRenderer.mFMImageProcess.setEffectWithPath(path);
                    }
                }
            }
        };
        // Report fields are refreshed immediately, before the queued action runs; with no texture
        // view the action is dropped but the fields are still updated.
        syncExportParams();
        if (textureView != null) {
            textureView.queueEvent(action);
        }
    }

    public void updatePlayerProject() {
        try {
            // Needs player and editorProject to be set; any exception, including one from a null
            // player, is only printed, and syncExportParams is then skipped.
            player.setProject(editConfig.editorProject);
            player.updateProject();
            syncExportParams();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 控制字幕
     */
    public void setSubtitles(final List<CGESubTitleEffect.EffectConfig> configs) {
        SafeRunnable action = new SafeRunnable() {
            @Override
            public void execute() {
                if (effectRenderer != null) {
                    // Replaces the renderer's subtitle list wholesale; passing null just clears
                    // it.
                    effectRenderer.mSubtitleConfigs.clear();
                    if (configs != null) {
                        effectRenderer.mSubtitleConfigs.addAll(configs);
                    }
                }
            }
        };
        syncExportParams();
        if (textureView != null) {
            textureView.queueEvent(action);
        }
    }

    /**
     * 修改MV特效
     *
     * @param config 特效对象
     */
    public void setFilterEffect(final RectInfo config) {
        SafeRunnable action = new SafeRunnable() {
            @Override
            public void execute() {
                if (effectRenderer != null) {
                    // The new effect is loaded on the queued thread; nothing happens if no
                    // renderer is set.
                    effectRenderer.loadLabel(config);
                }
            }
        };
        syncExportParams();
        if (textureView != null) {
            textureView.queueEvent(action);
        }
    }

    @Override
    public void buildAnimatedSubAssets(boolean videoOnly) throws EditorSdk2InternalErrorException, IOException {
        String logMessage = "initAnimatedSubAsset use mask " + editConfig.sourcePath + editConfig.startTime;
        ArrayList<EditorSdk2.AnimatedSubAsset> animatedSubAssets = new ArrayList<>();
        List<AssetEntry> images = effectRenderer.getReplaceableAssets();
        Map<String, Long> durations = new HashMap<>();
        for (AssetEntry image : images) {
            List<double[]> displays = image.asset.visibleTime;
            ProjectConfig clip = null;
            // Pairs each replaceable asset with the first clip whose name equals the asset's name;
            // an asset with no name or no matching clip gets no sub-asset.
            if (editConfig.clips != null && !TextUtils.isEmpty(image.name)) {
                for (ProjectConfig it : editConfig.clips) {
                    if (TextUtils.equals(it.name, image.name)) {
                        clip = it;
                        break;
                    }
                }
            }
            if (clip != null) {
                //计算人脸素材应该显示的画面时间 多个显示
                for (int i = 0; i < displays.size(); i++) {
                    EditorSdk2.AnimatedSubAsset asset;
                    // Uses the first existing file among cover and thumbnail, falling back to the
                    // project file, which is opened without an existence check.
                    if (clip.coverFile != null && clip.coverFile.exists()) {
                        asset = EditorSdk2Utils.openAnimatedSubAsset(clip.coverFile.getAbsolutePath());
                    } else if (clip.thumbnailFile != null && clip.thumbnailFile.exists()) {
                        asset = EditorSdk2Utils.openAnimatedSubAsset(clip.thumbnailFile.getAbsolutePath());
                    } else {
                        asset = EditorSdk2Utils.openAnimatedSubAsset(clip.projectFile.getAbsolutePath());
                    }
                    asset.renderType = 1;
                    // Starts at the range start plus image.scale and lasts the range length plus
                    // one frame at 30 fps: range [2.0, 4.0] with scale 0.5 gives start 2.5 and
                    // duration about 2.033.
                    asset.displayRange = EditorSdk2Utils.createTimeRange(image.asset.visibleTime.get(i)[0] + image.scale, image.asset.visibleTime.get(i)[1] - image.asset.visibleTime.get(i)[0] + 1 / 30.0);
                    asset.externalAssetId = image.asset.refId;
                    double displayWidth = EditorSdk2Utils.getAnimatedSubAssetWidth(asset);
                    double displayHeight = EditorSdk2Utils.getAnimatedSubAssetHeight(asset);
                    // Scale the Animated Sub Asset to match the input asset size.
                    EditorSdk2.SubAssetAnimationKeyFrame frame = new EditorSdk2.SubAssetAnimationKeyFrame();
                    frame.assetTransformation = EditorSdk2Utils.createIdentityTransform();
                    // Scale is a percentage of the opened file's size: a 720-wide slot over a
                    // 360-wide file gives scaleX 200.
                    frame.assetTransformation.scaleX = image.asset.width / displayWidth * 100.0;
                    frame.assetTransformation.scaleY = image.asset.height / displayHeight * 100.0;
                    frame.duration = image.asset.visibleTime.get(i)[1] - image.asset.visibleTime.get(i)[0];
                    asset.keyFrames = new EditorSdk2.SubAssetAnimationKeyFrame[1];
                    asset.keyFrames[0] = frame;
                    animatedSubAssets.add(asset);
                    // Keyed by name, so with several ranges the id of the last sub-asset opened
                    // for that name is what remains.
                    durations.put(image.name, asset.assetId);
                }
            }
        }
        // Replaces the previous map even when no clip matched, leaving it empty.
        editConfig.durations = durations;
        effectRenderer.initFaceSmooth();
        //处理视频
        List<AssetEntry> videos = effectRenderer.getVideoAssets();
        // A full rebuild reopens every video asset from the output directory; the else branch
        // keeps the video sub-assets already in the project instead of reopening the files.
        if (!videoOnly) {
            for (AssetEntry image : videos) {
                List<double[]> displays = image.asset.visibleTime;
                for (int i = 0; i < displays.size(); i++) {
                    EditorSdk2.AnimatedSubAsset subAsset = EditorSdk2Utils.openAnimatedSubAsset(new File(editConfig.outputFile, image.asset.name).getAbsolutePath());
                    subAsset.renderType = 1;
                    subAsset.displayRange = EditorSdk2Utils.createTimeRange(image.asset.visibleTime.get(i)[0] + image.scale, image.asset.visibleTime.get(i)[1] - image.asset.visibleTime.get(i)[0] + 1 / 30.0);

                    // Clipping and the external id apply only when a clipped range exists for this
                    // display index; otherwise the sub-asset is left unclipped.
                    if (image.asset.clippedRanges != null && i < image.asset.clippedRanges.size()) {
                        FMAEAssetsManager.FMAETimeRange range = image.asset.clippedRanges.get(i);
                        subAsset.clippedRange = EditorSdk2Utils.createTimeRange(range.startTime, range.duration);
                        subAsset.externalAssetId = range.refId;
                    }
                    double displayWidth = EditorSdk2Utils.getAnimatedSubAssetWidth(subAsset);
                    double displayHeight = EditorSdk2Utils.getAnimatedSubAssetHeight(subAsset);
                    // Scale the Animated Sub Asset to match the input asset size.
                    EditorSdk2.SubAssetAnimationKeyFrame frame = new EditorSdk2.SubAssetAnimationKeyFrame();
                    frame.assetTransformation = EditorSdk2Utils.createIdentityTransform();
                    frame.assetTransformation.scaleX = image.asset.width / displayWidth * 100.0;
                    frame.assetTransformation.scaleY = image.asset.height / displayHeight * 100.0;
                    frame.duration = image.asset.visibleTime.get(i)[1] - image.asset.visibleTime.get(i)[0];
                    subAsset.keyFrames = new EditorSdk2.SubAssetAnimationKeyFrame[1];
                    subAsset.keyFrames[0] = frame;
                    animatedSubAssets.add(subAsset);
                }
            }
        } else {
            // Reuses the video entries of the current project that follow the face sub-assets built
            // above, one per video display range. subList throws if the old array is shorter.
            int index = animatedSubAssets.size();
            // With 3 face sub-assets and videos of 2 and 1 ranges, index is 3 and endIndex 6, so
            // old entries 3 to 5 are copied.
            int endIndex = index;
            for (AssetEntry video : videos) {
                endIndex += video.asset.visibleTime.size();
            }
            List<EditorSdk2.AnimatedSubAsset> old = Arrays.asList(editConfig.editorProject.animatedSubAssets);
            animatedSubAssets.addAll(old.subList(index, endIndex));
        }

        //添加mask asset
        EditorSdk2.AnimatedSubAsset maskAsset = assetHelper.buildMaskAsset(assetHelper.getConfig().startTime, assetHelper.getConfig().sourcePath);
        // The mask, when built, goes after faces and videos; this face, video, mask order is the
        // layout the video-only branch slices from the previous array.
        if (maskAsset != null) {
            animatedSubAssets.add(maskAsset);
        }
        // The rebuilt array replaces the project's sub-assets outright before the view callback
        // starts playback.
        editConfig.editorProject.animatedSubAssets = new EditorSdk2.AnimatedSubAsset[animatedSubAssets.size()];
        animatedSubAssets.toArray(editConfig.editorProject.animatedSubAssets);
        viewCallback.startPlayback();
    }

    @Override
    public void startPreview() {
        // Plays before attaching; if the view already has a player it is kept, even when it
        // differs from the player field.
        if (player != null) {
            player.play();
        }
        if (textureView.getPlayer() == null) {
            textureView.setPreviewPlayer(player);
        }
    }

    public void setProgress(double currentPosition, double projectTime) {
        // The animated overload exists only from API 24. Position 3.0 of 12.0 gives 25; the cast
        // truncates, so 2.99 of 12.0 gives 24.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            progressBar.setProgress((int) ((currentPosition / projectTime) * 100), true);
        } else {
            progressBar.setProgress((int) ((currentPosition / projectTime) * 100));
        }
    }
}

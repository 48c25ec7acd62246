/*
 * Renders the editor's per-frame composite for a music-video project. init builds one template
 * exporter per effect entry, loads the watermark texture and optional audio reading and face
 * smoothing, then sets mIsRunning. While running, filterOriginalFrame finds the template segment
 * for the frame's timestamp and blends it with the video frame into an offscreen framebuffer. It
 * then copies that result, or an image-process effect of it, into the caller's target framebuffer,
 * and draws a music-visualizer layer, subtitles and a watermark on top. Audio chunks flow from the
 * PCM reader through pushAudioFrame into a bounded table that the visualizer samples by nearest
 * timestamp. releaseFilter and releaseResources stop the work and free the GL objects.
 */
package app.download2;

import app.res.AppContext;
import app.cache.media.AssetUtils;
import app.cache2.CacheDirs;
import app.cache2.TestApiConfig;
import app.common.util.collection.CollectionUtils;
import app.log.EventTracker;
import app.mv.edit.MusicTemplateInfo;
import app.mv.edit.MvEditState;
import app.mv.edit.MvPreviewController;
import app.mv.face.FaceLandmarkLoader;
import app.alignment.MaskExternalFilter;
import app.particle.gl.RenderContext;
import app.v1.sticker.ProjectConfig;
import app.util2.LazyService;
import app.util2.ServiceLocator;

import a.a.a.a.export.AssetEntry;
import a.a.a.a.export.ExportEntry;
import a.a.a.a.export.RectInfo;

import a.a.a.musiceffect.EffectController;
import a.a.a.musiceffect.EffectService;
import a.a.a.musiceffect.EffectServiceImpl;
import a.a.a.musiceffect.EffectSessionAdapter;
import a.a.a.musiceffect.EffectSessionImpl;
import a.a.a.musiceffect.MusicEffectStorage;
import a.a.a.musiceffect.PresetTable;

import avee.player.AveePreset;
import avee.player.AveeRenderer;
import avee.player.InternalDataProvider;

import telravio.core.AudioPcmReader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.text.TextUtils;
import android.util.Log;

import com.kwai.FaceMagic.nativePort.FMAEAssetsManager;
import com.kwai.FaceMagic.nativePort.FMAEBlendMode;
import com.kwai.FaceMagic.nativePort.FMAEExport;
import com.kwai.FaceMagic.nativePort.FMImageProcess;
import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.kwai.video.editorsdk2.ExternalAnimatedSubAssetData;
import com.kwai.video.editorsdk2.ExternalFilterFrameData;
import com.kwai.video.editorsdk2.ExternalFilterInitParams;
import com.kwai.video.editorsdk2.ExternalFilterReleaseParams;
import com.kwai.video.editorsdk2.ExternalFilterRequest;
import com.kwai.video.editorsdk2.ExternalFilterRequestListenerV2;
import com.kwai.video.editorsdk2.ExternalFilterResult;
import com.kwai.video.editorsdk2.facesmooth.FaceSmooth;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Face;
import com.tencent.bugly.crashreport.CrashReport;
import com.braderia.gifshow.bean.Music;

import java.io.File;
import java.io.IOException;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.wysaid.nativePort.CGESubTitleEffect;
import org.wysaid.nativePort.CGESubTitleEffect.EffectConfig;

import org.wysaid.common.Common;
import org.wysaid.common.FrameBufferObject;
import org.wysaid.common.TextureDrawer;
import org.wysaid.common.TextureDrawerWithBlend;

/**
 * The editor calls init, then filterOriginalFrame for each frame, then releaseFilter; every frame
 * handled before init completes or after release is passed to the base class untouched.
 */
public class MvEditFilter extends ExternalFilterRequestListenerV2 {

    private static final String TAG = "MvEdit";

    /**
     * Holds the live subtitle renderers keyed by their config and reconciled with mSubtitleConfigs
     * on every frame; a value is null when creation failed, and the key is kept so the failed
     * creation is not retried each frame.
     */
    public final HashMap<EffectConfig, CGESubTitleEffect> mSubtitleEffects = new HashMap<>();

    /**
     * The wanted subtitle set; emptying it makes the next frame release every renderer in
     * mSubtitleEffects.
     */
    public final List<EffectConfig> mSubtitleConfigs = new ArrayList<>();

    /**
     * Holds the session obtained from the effect service; every use casts it to EffectSessionImpl,
     * and its enabled flag set in init makes the next frame build the visualizer renderer once.
     */
    public EffectController mEffectController;

    public FaceSmooth mFaceSmooth;

    /**
     * Holds one entry per project effect in project order; each entry's ratio is that segment's
     * length in the same unit as frame timestamps, and the entries are laid end to end on the
     * timeline.
     */
    public ArrayList<ExportEntry> mAeExport = new ArrayList<>();

    /**
     * Caches blend drawers by blend-mode ordinal, created lazily the first time a segment needs
     * that mode.
     */
    public HashMap<Integer, TextureDrawerWithBlend> mFilters = new HashMap<>();

    /**
     * Shared plain drawer created in init and reused for copying the offscreen result, the
     * visualizer layer and the watermark; draws that flip it reset the flip scale to 1,1
     * afterwards.
     */
    public TextureDrawer mOverlay;

    /**
     * Holds the watermark image as a GL texture, 0 when none is loaded; its pixel size in the two
     * fields below is recomputed on every frame from the frame size.
     */
    public int mLabelTexture;

    public int mLabelWidth;

    public int mLabelHeight;

    /**
     * Texture decoded from the current effect's label image in init; 0 when none is loaded.
     */
    public int mSubTitleTexture;

    public MaskExternalFilter mMaskFilter;

    public String mTag = "default";

    /**
     * Offscreen framebuffer and texture that the template blend draws into; created in init and
     * set to null by releaseResources.
     */
    public RenderState mRenderState;

    public AudioPcmReader mAudioPcmReader;

    public MvEditState mVideoCompositionProject;

    public FMImageProcess mFMImageProcess;

    /**
     * When true, init starts a PCM reader that feeds the visualizer.
     */
    public boolean mUseSound;

    /**
     * Any listener assigned here must be an MvPreviewController, because both progress updates
     * cast it to that type.
     */
    public ProgressListener mProgressListener = null;

    /**
     * Set only at the end of a successful init and cleared in releaseFilter; it stays false when
     * init returns early because an exporter failed.
     */
    public boolean mIsRunning = false;

    /**
     * The service registered for EffectService must be an EffectServiceImpl, or the cast fails;
     * the mask filter is built on the same project state this filter reads.
     */
    public MvEditFilter(MvEditState videoProject, String tag, boolean useSound) {
        this.mVideoCompositionProject = videoProject;
        mTag = tag;
        mUseSound = useSound;
        LazyService serviceHolder = ServiceLocator.get(EffectService.class);
        mEffectController = ((EffectServiceImpl) serviceHolder).createSession();
        mMaskFilter = new MaskExternalFilter(mVideoCompositionProject);
    }

    /**
     * Declares no methods; it only marks the listener object, which the callbacks cast to
     * MvPreviewController.
     */
    public interface ProgressListener {

    }

    /**
     * Decodes the label image into a fresh GL texture and records its path and config on the
     * project; when the config is null, the label is empty or the file is missing, it does nothing
     * and keeps the previous texture and config.
     */
    public void loadLabel(RectInfo effectConfig) {
        if (effectConfig != null && !TextUtils.isEmpty(effectConfig.label) && new File(
                effectConfig.label).exists()) {

            Bitmap effectMask = BitmapFactory.decodeFile(effectConfig.label);
            mVideoCompositionProject.label = effectConfig.label;
            // A non-zero id means an earlier label texture exists, so it is deleted before the new
            // one replaces it; otherwise it would leak.
            if (mLabelTexture > 0) {
                GLES20.glDeleteTextures(1, IntBuffer.wrap(new int[] {mLabelTexture}));
            }
            mVideoCompositionProject.effectConfig = effectConfig;
            mLabelTexture = Common.genNormalTextureID(effectMask);
        }
    }

    /**
     * 释放缓存的图像资源
     */
    public final void releaseResources() {
        // Locks on this object while it frees every exporter, blend drawer, subtitle renderer,
        // texture, the offscreen buffer and the image process. It also releases the effect session
        // and stops the audio reader, whose references are left in their fields.
        synchronized (this) {
            for (ExportEntry entry : mAeExport) {
                entry.exporter.release();
            }
            mAeExport.clear();

            for (TextureDrawerWithBlend filter : mFilters.values()) {
                filter.release();
            }
            mFilters.clear();

            for (CGESubTitleEffect effect : mSubtitleEffects.values()) {
                if (effect != null) {
                    effect.release();
                }
            }
            mSubtitleEffects.clear();

            if (mOverlay != null) {
                mOverlay.release();
                mOverlay = null;
            }
            if (mLabelTexture > 0) {
                GLES20.glDeleteTextures(1, IntBuffer.wrap(new int[] {mLabelTexture}));
                mLabelTexture = 0;
            }
            if (mSubTitleTexture > 0) {
                GLES20.glDeleteTextures(1, IntBuffer.wrap(new int[] {mSubTitleTexture}));
                mSubTitleTexture = 0;
            }

            // Setting the state to null makes the next init build a new RenderState with a new
            // framebuffer.
            if (mRenderState != null) {
                releaseBufferCache(mRenderState);
                mRenderState = null;
            }

            if (mFMImageProcess != null) {
                mFMImageProcess.release();
                mFMImageProcess = null;
            }

            if (mEffectController != null) {
                EffectSessionImpl sess = (EffectSessionImpl) mEffectController;
                sess.release();
            }

            if (mAudioPcmReader != null) {
                mAudioPcmReader.stop();
            }
        }
    }

    /**
     * Collects the non-replaceable video assets of every exporter in order. Each asset is tagged
     * with its segment's start time, the sum of the ratios before it: with ratios 3 and 5, assets
     * of the second entry start at 3.
     */
    public List<AssetEntry> getVideoAssets() {
        List<AssetEntry> result = new ArrayList<>();
        int assetCount = mAeExport.size();
        float duration = 0f;
        for (int i = 0; i < assetCount; i++) {
            ExportEntry export = mAeExport.get(i);
            // A null entry or exporter is skipped before its ratio is added, so it contributes
            // nothing to later start times.
            if (export == null || export.exporter == null) {
                continue;
            }
            if (export.exporter.assetsManager() != null) {
                List<FMAEAssetsManager.FMAEAssets> assets =
                    export.exporter.assetsManager().assets();
                if (assets != null) {
                    List<AssetEntry> currentPhotoAssets = new ArrayList<>();
                    for (FMAEAssetsManager.FMAEAssets asset : assets) {
                        if (!asset.replaceable
                            && (asset.type == FMAEAssetsManager.FMAEAssetsType.VIDEO)) {
                            currentPhotoAssets.add(new AssetEntry(asset, duration, asset.refId));
                        }
                    }
                    result.addAll(currentPhotoAssets);
                }
            }
            duration += export.ratio;
        }
        return result;
    }

    /**
     * Walks the same segments as getVideoAssets but keeps only assets marked replaceable, of any
     * type; it returns an empty list when the test preference to ignore user-selected photos is
     * on.
     */
    public List<AssetEntry> getReplaceableAssets() {
        List<AssetEntry> result = new ArrayList<>();
        if (TestApiConfig.prefs.getBoolean("ignore_photo_selected_by_user", false)) {
            return result;
        }
        float duration = 0f;
        int count = mAeExport.size();
        for (int i = 0; i < count; i++) {
            ExportEntry export = mAeExport.get(i);
            if (export == null || export.exporter == null) {
                continue;
            }
            if (export.exporter.assetsManager() != null) {
                List<FMAEAssetsManager.FMAEAssets> assets =
                    export.exporter.assetsManager().assets();
                if (assets != null) {
                    List<AssetEntry> currentPhotoAssets = new ArrayList<>();
                    for (FMAEAssetsManager.FMAEAssets asset : assets) {
                        if (asset.replaceable) {
                            currentPhotoAssets.add(new AssetEntry(asset, duration, asset.refId));
                        }
                    }
                    result.addAll(currentPhotoAssets);
                }
            }
            duration += export.ratio;
        }
        return result;
    }

    /**
     * Frees the offscreen framebuffer and its texture and zeroes both fields, so calling it again
     * does nothing.
     */
    private void releaseBufferCache(RenderState videoFrameInfo) {
        FrameBufferObject buffer = videoFrameInfo.fbo;
        if (buffer != null) {
            buffer.release();
            videoFrameInfo.fbo = null;
        }

        if (videoFrameInfo.texture > 0) {
            GLES20.glDeleteTextures(1, IntBuffer.wrap(new int[] {videoFrameInfo.texture}));
            videoFrameInfo.texture = 0;
        }
    }

    /**
     * Always creates a smoother first, so filterOriginalFrame can call process even when setup
     * stops early. It stops early on a missing project, an empty durations table or no exporters.
     * It only ever initializes against the first exporter's asset manager, with loaded face data
     * when any was found.
     */
    public void initFaceSmooth() {
        mFaceSmooth = EditorSdk2Utils.createFaceSmooth();

        if (mVideoCompositionProject == null) {
            return;
        }

        // This copy serves only the emptiness check; the loader gets a separate copy, so the
        // project's own map is never handed to it.
        Map<String, Long> roughFaceTimeTable =
            mVideoCompositionProject.durations == null ? null
                : new HashMap<>(mVideoCompositionProject.durations);
        if (CollectionUtils.isEmpty(roughFaceTimeTable)) {
            return;
        }

        Map<String, Long> faceTimeTable = mVideoCompositionProject.durations == null ? null
            : new HashMap<>(mVideoCompositionProject.durations);
        Map<Long, List<EditorSdk2Face.FaceData>> faceTable = FaceLandmarkLoader.INSTANCE.
            loadFaceData(mVideoCompositionProject, faceTimeTable);

        if (mAeExport.isEmpty()) {
            return;
        }
        if (!CollectionUtils.isEmpty(faceTable)) {
            mFaceSmooth.init(mAeExport.get(0).exporter.assetsManager(), faceTable);
        } else {
            mFaceSmooth.init(mAeExport.get(0).exporter.assetsManager());
        }
    }

    @Override
    public ExternalFilterResult filterOriginalFrame(ExternalFilterRequest request) {

        // Frames arriving before init completes, or after releaseFilter, are returned to the base
        // class unchanged.
        if (!mIsRunning) {
            return super.filterOriginalFrame(request);
        }

        // Only the first frame-data entry is read; mRenderState is non-null here because
        // mIsRunning is set only after init created it.
        ExternalFilterFrameData frameData = request.getFrameData().get(0);
        RenderState currentFrameBuffer = mRenderState;
        int videoWidth = frameData.getTextureWidth();
        int videoHeight = frameData.getTextureHeight();
        // The offscreen texture is reallocated when the frame size changes or no texture exists.
        // On the first 1080x1920 frame, width 0 differs from 1080, so a blank 1080x1920 texture is
        // made and attached to the framebuffer.
        if (currentFrameBuffer.fbo != null && (videoWidth != currentFrameBuffer.width
            || videoHeight != currentFrameBuffer.height || currentFrameBuffer.texture <= 0)) {
            currentFrameBuffer.width = videoWidth;
            currentFrameBuffer.height = videoHeight;

            // delete previous texture
            if (currentFrameBuffer.texture > 0) {
                GLES20.glDeleteTextures(1,
                    IntBuffer.wrap(new int[] {currentFrameBuffer.texture}));
                currentFrameBuffer.texture = 0;
            }
            currentFrameBuffer.texture =
                Common.genBlankTextureID(videoWidth, videoHeight);
            currentFrameBuffer.fbo.bindTexture(currentFrameBuffer.texture);
        }

        List<ExternalAnimatedSubAssetData> animatedSubAssetDataList =
            request.getAnimatedSubAssetData();
        // Maps the timestamp to a segment by subtracting each ratio in turn; the first entry that
        // leaves a value of 0 or below is the target, and the ratios already passed give its
        // start.
        if (!mAeExport.isEmpty()) {
            double pts = request.getFrameData().get(0).getTextureOriginalPts();
            ExportEntry targetExport = null;

            float toDeleteRatioSum = 0;
            // With ratios 2 and 3 and pts 4: 4-2=2 is positive, so the sum becomes 2; 2-3=-1, so
            // the second entry is chosen. A pts of exactly 2 stays in the first entry, and a pts
            // beyond the total length selects no segment.
            for (ExportEntry export : mAeExport) {
                pts -= export.ratio;
                if (pts > 0) {
                    toDeleteRatioSum += export.ratio;
                } else {
                    targetExport = export;
                    break;
                }
            }
            if (targetExport != null) {

                // Face smoothing runs on the chosen segment's assets with this frame's animated
                // sub-asset data before that segment is rendered.
                mFaceSmooth.process(targetExport.exporter.assetsManager(), animatedSubAssetDataList);
                //将kwai render结果置为片段透明图层
                int kwaiTexture;
                // The exporter is moved to the segment-local time, frame pts minus the start sum;
                // in the example above that is 4-2=2.
                targetExport.exporter.updateTo(
                    (float) (request.getFrameData().get(0).getTextureOriginalPts()
                        - toDeleteRatioSum));
                targetExport.exporter.render();
                kwaiTexture = targetExport.exporter.getResult();

                RenderState kwaiResultBuffer = mRenderState;
                // Binding the offscreen framebuffer makes the blend draw below write into
                // mRenderState.texture at the stored frame size.
                if (kwaiResultBuffer.fbo != null) {
                    //激活纹理
                    kwaiResultBuffer.fbo.bind();
                    //设置窗口大小与视频编辑project的输出分辨率一致
                    GLES20.glViewport(0, 0, kwaiResultBuffer.width, kwaiResultBuffer.height);
                }
                // Defaults to ordinal 0 when the template has no root settings; any other value
                // must be a valid FMAEBlendMode ordinal, or the array lookup throws.
                int blendMode = 0;
                if (targetExport.config.config.root != null
                    && targetExport.config.config.root.settings != null) {
                    blendMode = targetExport.config.config.root.settings.blendMode;
                }
                TextureDrawerWithBlend blendFilter = mFilters.get(blendMode);
                if (blendFilter == null) {
                    blendFilter = TextureDrawerWithBlend.create(
                        FMAEBlendMode.values()[blendMode].toCGEBlendMode());
                    mFilters.put(blendMode, blendFilter);
                }
                int order = 0;
                if (targetExport.config.config.root != null
                    && targetExport.config.config.root.settings != null) {
                    order = targetExport.config.config.root.settings.order;
                }
                // When order is 0 or more, the video frame is drawn with the template result as
                // the blend layer, flipped vertically. When order is negative the roles swap: the
                // template is drawn flipped and the video frame becomes the blend layer.
                if (order >= 0) {
                    blendFilter.setBlendFlipScale(1.0f, -1.0f);
                    blendFilter.blendTexture = kwaiTexture;

                    blendFilter.setFlipScale(1.0f, 1.0f);
                    blendFilter.drawTexture(frameData.getTexture(), GLES20.GL_TEXTURE_2D);
                } else {
                    blendFilter.setBlendFlipScale(1.0f, 1.0f);
                    blendFilter.blendTexture = frameData.getTexture();

                    blendFilter.setFlipScale(1.0f, -1.0f);
                    blendFilter.drawTexture(kwaiTexture, GLES20.GL_TEXTURE_2D);
                }
            }
            // The progress update is posted through the progress bar's post, so setProgress runs
            // on that view's thread and not on the GL thread.
            ProgressListener listener = mProgressListener;
            if (null != listener) {
                double renderPos = request.getRenderPos();
                double duration = mVideoCompositionProject.duration;
                ((MvPreviewController) listener).progressBar.post(() -> ((MvPreviewController) listener).setProgress(renderPos, duration));
            }
        } else {
            String tag = mTag;
            String msg = tag + "  mAeExport == null   " + MvEditFilter.this.hashCode();
        }

        // The offscreen framebuffer is bound again at full size before the mask filter runs,
        // whether or not a template segment was drawn.
        RenderState stateSource = mRenderState;
        if (stateSource.fbo != null) {
            stateSource.fbo.bind();
            GLES20.glViewport(0, 0, stateSource.width, stateSource.height);
        }

        mMaskFilter.filterOriginalFrame(request);

        //透明图层滤镜处理
        try {
            // In both branches the offscreen result reaches the target framebuffer: the image
            // process renders it there, or, when no process exists or its render returns false,
            // mOverlay copies it. Any exception is printed and swallowed, so the later layers
            // still draw.
            if (beginOilFilter()) {
                RenderState filterStateSource = mRenderState;

                // 准备ImageProcess滤镜效果工具
                int sT = filterStateSource.texture;

                int winBuffer = request.getTargetFbo();
                int w = filterStateSource.width;
                int h = filterStateSource.height;
                FMImageProcess imageProcess = mFMImageProcess;
                if (imageProcess == null ? true : !imageProcess.render(sT, w, h, winBuffer)) {
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, request.getTargetFbo());
                    GLES20.glViewport(0, 0,
                        request.getFrameData().get(0).getTextureWidth(),
                        request.getFrameData().get(0).getTextureHeight());
                    this.mOverlay.drawTexture(filterStateSource.texture);
                }
                //处理后的图像结果绘制到视频帧上，要注意mOverlay里绘制是已经是FBO上
            } else {

                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, request.getTargetFbo());
                GLES20.glViewport(0, 0,
                    request.getFrameData().get(0).getTextureWidth(),
                    request.getFrameData().get(0).getTextureHeight());
                this.mOverlay.drawTexture(mRenderState.texture);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //kwai处理完后的图像结果绘制到视频帧上，要注意mOverlay里绘制是已经是FBO上

        if (mEffectController != null) {
            int localVideoWidth = request.getFrameData().get(0).getTextureWidth();
            int localVideoHeight = request.getFrameData().get(0).getTextureHeight();
            int frameBuffer = request.getTargetFbo();
            double timestamp = request.getFrameData().get(0).getTextureOriginalPts();

            LazyService serviceHolder =
                ServiceLocator.get(EffectService.class);
            // Null when the project has no exporter; a null preset type makes the one-time setup
            // below clear the visualizer renderer.
            AveePreset.PresetType presetType = mVideoCompositionProject.exporter == null ? null
                : ((EffectServiceImpl) serviceHolder).parsePreset(mVideoCompositionProject.exporter.musicDynamic);

            // Forwards queued PCM chunks to the callback, normally pushAudioFrame, while they are
            // earlier than the frame or within timeOffset+0.001 of it, and stops at the first
            // later chunk. With frame 1.000 and offset 0.033, a chunk at 1.030 is consumed (0.030
            // <= 0.034) and one at 1.040 stays.
            if (mAudioPcmReader != null && mAudioPcmReader.state.get() == 1) {
                while (!mAudioPcmReader.pcmQueue.isEmpty()) {
                    AudioPcmReader.PcmChunk chunk = mAudioPcmReader.pcmQueue.peek();
                    if (chunk == null) {
                        break;
                    }
                    //如果预设数据时间戳比视频帧更早，直接被消耗
                    boolean isLessThanFrameTs =
                        (timestamp > chunk.timestamp) ||
                            (Math.abs(timestamp - chunk.timestamp)
                                <= (mAudioPcmReader.timeOffset + 0.001));
                    if (isLessThanFrameTs) {
                        if (mAudioPcmReader.callback != null) {
                            mAudioPcmReader.callback.onPcm(chunk.buffer, chunk.timestamp);
                        }
                        mAudioPcmReader.pcmQueue.remove();
                    } else {
                        break;
                    }
                }
            }

            // Becomes the path of the first clip without a sticker, preferring its thumbnail over
            // its project file; it stays empty when neither file exists or no such clip exists.
            String avatar = "";

            if (!mVideoCompositionProject.clips.isEmpty()) {
                // only the first clip without a sticker is considered
                for (ProjectConfig config : mVideoCompositionProject.clips) {
                    if (config.sticker != null) {
                        continue;
                    }
                    File projectFile = config.projectFile;
                    File thumbnailFile = config.thumbnailFile;
                    if (thumbnailFile != null && thumbnailFile.exists()) {
                        avatar = thumbnailFile.getAbsolutePath();
                    } else if (projectFile != null && projectFile.exists()) {
                        avatar = projectFile.getAbsolutePath();
                    }
                    break;
                }
            }

            EffectSessionImpl effectSessionImpl = ((EffectSessionImpl) mEffectController);
            // Runs once after each init. It builds the visualizer renderer at the current frame
            // size and puts the avatar path on the preset layer named by the root tag, updating an
            // existing layer or appending a new named path.
            if (effectSessionImpl.enabled) {
                effectSessionImpl.enabled = false;
                if (presetType != null) {
                    AveePreset preset = new AveePreset(
                        presetType,
                        localVideoWidth,
                        localVideoHeight,
                        MusicEffectStorage.Companion.getAveeDir().getAbsolutePath() + "/");

                    String layerName = preset.root.tag;
                    if (layerName != null) {
                        if (preset.layersById.containsKey(layerName) && preset.layersById.get(
                            layerName) != null) {
                            preset.layersById.get(layerName).path = avatar;
                        } else {
                            AveePreset.NamedPath namedPath = new AveePreset.NamedPath(
                                layerName,
                                avatar);

                            preset.layers.add(namedPath);

                            preset.layersByName.put(namedPath.name, namedPath);
                        }
                    }
                    InternalDataProvider dataProvider = new InternalDataProvider();
                    dataProvider.preset = preset;
                    dataProvider.source = new EffectSessionAdapter(effectSessionImpl);

                    effectSessionImpl.mAveeRenderCore =
                        new AveeRenderer(
                        AppContext.getInstance().getResources(),
                        dataProvider);
                    effectSessionImpl.mAveeRenderCore.resize(localVideoWidth, localVideoHeight);
                } else {

                    // Without a preset type the renderer is cleared, so the visualizer draw below
                    // is skipped on every frame.
                    effectSessionImpl.mAveeRenderCore = null;
                }
            }

            effectSessionImpl = ((EffectSessionImpl) mEffectController);
            // The renderer gets the PCM data of the preset nearest this timestamp, or an empty
            // array when none is found, and its engine offset in milliseconds. For example, 2.5 s
            // gives 2500.
            if (effectSessionImpl.mAveeRenderCore != null) {
                PresetTable.PresetEntry closestPreset =
                    effectSessionImpl.presetTable.findClosestPreset(timestamp);
                if (closestPreset != null && closestPreset.data != null) {
                    effectSessionImpl.buffer = closestPreset.data;
                } else {
                    effectSessionImpl.buffer = new byte[0];
                }
                RenderContext ctx = effectSessionImpl.mAveeRenderCore.engine;
                if (ctx != null) {
                    ctx.offsetX = (float) (timestamp * 1000);
                }
                effectSessionImpl.mAveeRenderCore.draw();
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
                GLES20.glViewport(0, 0, localVideoWidth, localVideoHeight);
                GLES20.glEnable(GLES20.GL_BLEND);
                // This blend function expects premultiplied alpha. The layer is drawn with a
                // vertical flip, then blending and the flip are reset so later draws start from
                // default state.
                GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                mOverlay.setFlipScale(1.0f, -1.0f);
                mOverlay.drawTexture(
                    effectSessionImpl.mAveeRenderCore.texture.texture.textureId);
                GLES20.glDisable(GLES20.GL_BLEND);
                mOverlay.setFlipScale(1.0f, 1.0f);
            }
        }

        // Subtitle renderers are reconciled with the wanted configs: stale ones are released,
        // missing ones created, and an empty config list releases them all.
        if (mSubtitleConfigs.isEmpty()) {
            if (!mSubtitleEffects.isEmpty()) {
                for (CGESubTitleEffect effect : mSubtitleEffects.values()) {
                    if (effect != null) {
                        effect.release();
                    }
                }
                mSubtitleEffects.clear();
            }
        } else {
            // Keys are collected first and removed in a second loop, because removing from the map
            // while iterating its key set would throw ConcurrentModificationException.
            ArrayList<EffectConfig> removeList = new ArrayList<>();
            for (EffectConfig config : mSubtitleEffects.keySet()) {
                if (!mSubtitleConfigs.contains(config)) {
                    removeList.add(config);
                }
            }

            for (EffectConfig config : removeList) {
                CGESubTitleEffect effect = mSubtitleEffects.remove(config);
                if (effect != null) {
                    effect.release();
                }
            }

            for (EffectConfig config : mSubtitleConfigs) {
                if (!mSubtitleEffects.containsKey(config)) {
                    CGESubTitleEffect data = CGESubTitleEffect.createWithConfig(config);
                    mSubtitleEffects.put(config, data);

                    // A failed creation is kept as a null value so it is not retried each frame,
                    // and it is reported with the subtitle type, text and video size.
                    if (data == null) {
                        EventTracker.reportEffectError(config.type.ordinal(), config.text,
                            mVideoCompositionProject.videoHeight,
                            mVideoCompositionProject.videoWidth);
                    }
                }
            }
        }

        // Each subtitle is centred vertically and then shifted by 11% of the video height. With
        // height 1920 and a subtitle 100 tall, y = 960-50-211.2 = 698.8 and x = 0. Nothing draws
        // when the video height is not positive.
        if (!mSubtitleEffects.isEmpty()) {
            int vh = mVideoCompositionProject.videoHeight;
            if (vh > 0) {
                for (CGESubTitleEffect effect : mSubtitleEffects.values()) {
                    if (effect != null) {
                        float y = vh / 2.0f - effect.height() / 2.0f
                            - vh * 11.0f / 100f;
                        float x = 0;
                        effect.move(x, y);
                        // The subtitle timeline is in milliseconds, so the render position is
                        // multiplied by 1000 before it is drawn into the target framebuffer.
                        effect.updateTo(((float) request.getRenderPos()) * 1000);
                        effect.render(request.getTargetFbo());
                    }
                }
            }
        }

        //加水印
        if (mOverlay != null && !TestApiConfig.prefs.getBoolean(
            "disable_watermark", false)) {
            try {
                // The left and top fractions give the label's width and height, and right and
                // bottom give its margins from the far edges. With width 1080, left 0.2 and right
                // 0.05: label 216, margin 54, x = 1080-54-216 = 810. Without an effect config no
                // watermark is drawn.
                if (mVideoCompositionProject.effectConfig != null) {
                    //单位为像素宽高,
                    mLabelWidth =
                        (int) (request.getFrameData().get(0).getTextureWidth()
                            * mVideoCompositionProject.effectConfig.left);
                    mLabelHeight =
                        (int) (request.getFrameData().get(0).getTextureHeight()
                            * mVideoCompositionProject.effectConfig.top);

                    int rightWidth =
                        (int) (request.getFrameData().get(0).getTextureWidth()
                            * mVideoCompositionProject.effectConfig.right);
                    int bottomHeight =
                        (int) (request.getFrameData().get(0).getTextureHeight()
                            * mVideoCompositionProject.effectConfig.bottom);

                    int x = request.getFrameData().get(0).getTextureWidth()
                        - rightWidth - mLabelWidth;
                    int y = request.getFrameData().get(0).getTextureHeight()
                        - bottomHeight - mLabelHeight;

                    // 绘制到帧缓存上，要注意外部给的是bindFrameBufferToTexture绑定的帧缓存
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, request.getTargetFbo());
                    GLES20.glViewport(x, y, mLabelWidth,
                        mLabelHeight);

                    GLES20.glEnable(GLES20.GL_BLEND);
                    GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                    this.mOverlay.drawTexture(mLabelTexture);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The flip scale is reset even when drawing threw, so the next frame starts unflipped.
            this.mOverlay.setFlipScale(1.0f, 1.0f);
        }

        // The full-frame viewport is restored and blending disabled before the frame is handed
        // back to the base class.
        GLES20.glViewport(0, 0, request.getFrameData().get(0).getTextureWidth(),
            request.getFrameData().get(0).getTextureHeight());
        GLES20.glDisable(GLES20.GL_BLEND);
        return super.filterOriginalFrame(request);
    }

    @Override
    public void init(ExternalFilterInitParams params) {
        super.init(params);
        Log.i(TAG, "init FilterRequestListener: " + this);
        if (mVideoCompositionProject.exporter != null) {
            Log.i(TAG, "init FilterRequestListener for " + "template: " +
                mVideoCompositionProject.exporter.templateId);
        }

        // Clearing first means a repeated init does not leak GL objects and starts with no
        // exporters.
        releaseResources();

        mMaskFilter.init(params);

        // releaseResources has just set this field to null, so a new state with a new framebuffer
        // is created here.
        if (mRenderState == null) {
            mRenderState = new RenderState();
        }
        for (MusicTemplateInfo templateInfo : mVideoCompositionProject.effects) {
            ExportEntry found = null;
            // Because the list was just cleared, a match can only be an earlier effect in this
            // same loop with an equal timestamp; that effect's exporter and ratio are then shared,
            // not created again.
            for (ExportEntry entry : mAeExport) {
                if (entry.config.timestamp == templateInfo.timestamp) {
                    found = entry;
                    break;
                }
            }
            if (found == null) {
                FMAEExport.DecryptKey key;
                // Template indexes 1 to 5 select the matching preset key; any other index uses
                // None.
                switch (templateInfo.index) {
                    case 1:
                        key = FMAEExport.DecryptKey.Preset_1;
                        break;

                    case 2:
                        key = FMAEExport.DecryptKey.Preset_2;
                        break;

                    case 3:
                        key = FMAEExport.DecryptKey.Preset_3;
                        break;

                    case 4:
                        key = FMAEExport.DecryptKey.Preset_4;
                        break;

                    case 5:
                        key = FMAEExport.DecryptKey.Preset_5;
                        break;

                    default:
                        key = FMAEExport.DecryptKey.None;
                        break;
                }
                FMAEExport kwaiExport =
                    FMAEExport.create(templateInfo.dir.getAbsolutePath(),
                        templateInfo.lyricFile.getAbsolutePath(),
                        key);
                // The segment length is the second element of the exporter's visible time. On any
                // failure, every exporter built so far is released and init returns before
                // mOverlay, the watermark, audio and mIsRunning are set up, so frames pass through
                // unchanged.
                if (kwaiExport != null) {
                    float duration = kwaiExport.visibleTime()[1];
                    mAeExport.add(new ExportEntry(templateInfo, duration, kwaiExport));
                } else {
                    for (ExportEntry entry : mAeExport) {
                        entry.exporter.release();
                    }
                    mAeExport.clear();
                    String tag = this.mTag;
                    String msg = tag + "  ==== Fail to create FMAEExport";
                    return;
                }
            } else {
                mAeExport.add(new ExportEntry(templateInfo, found.ratio, found.exporter));
            }
        }
        //计算视频长度
        mVideoCompositionProject.duration = 0;
        for (ExportEntry entry : mAeExport) {
            mVideoCompositionProject.duration += entry.ratio;
        }
        mOverlay = TextureDrawer.create();

        // With no label set, the bundled watermark is copied to the temp cache and used; a copy
        // failure is printed and the label stays empty.
        if (TextUtils.isEmpty(mVideoCompositionProject.label)) {

            try {
                File watermarkFile = new File(CacheDirs.getTempCacheDir(),
                    "oversea_watermark_mv.png");
                AssetUtils.copyAssetFile("oversea_watermark_mv.png", watermarkFile);
                if (watermarkFile.exists()) {

                    mVideoCompositionProject.label = watermarkFile.getAbsolutePath();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        loadLabel(mVideoCompositionProject.effectConfig);

        // The current effect's label is handled like loadLabel, but its texture goes to
        // mSubTitleTexture and its path to the project description.
        RectInfo currentEffectConfig = mVideoCompositionProject.currentEffect;
        if (currentEffectConfig != null && !TextUtils.isEmpty(currentEffectConfig.label)

            && new File(currentEffectConfig.label).exists()) {

            Bitmap effectMask = BitmapFactory.decodeFile(currentEffectConfig.label);
            mVideoCompositionProject.description = currentEffectConfig.label;
            if (mSubTitleTexture > 0) {
                GLES20.glDeleteTextures(1, IntBuffer.wrap(new int[] {mSubTitleTexture}));
            }
            mVideoCompositionProject.currentEffect = currentEffectConfig;

            mSubTitleTexture = Common.genNormalTextureID(effectMask);
        }
        // Re-enabling the session makes the next frame rebuild the visualizer renderer for this
        // run.
        if (mEffectController != null) {
            ((EffectSessionImpl) mEffectController).enabled = true;
        }
        EditorSdk2.VideoEditorProject project = mVideoCompositionProject.editorProject;

        // Audio reading starts only with sound enabled and both audio and track asset arrays
        // present; each chunk it delivers goes through pushAudioFrame.
        if (mUseSound && project != null && project.audioAssets != null
            && project.trackAssets != null) {
            try {
                AudioPcmReader.PcmCallback callback = (buffer, t) -> {
                    pushAudioFrame(buffer.array(), t);
                };
                mAudioPcmReader = new AudioPcmReader(project, callback, 30);
                mAudioPcmReader.start();
            } catch (Exception e) {
                // A start failure is not rethrown. It is wrapped with template and music details
                // and sent to the crash reporter, and a failure in reporting is only printed.
                Music music = mVideoCompositionProject.music;
                long templateId =
                    mVideoCompositionProject.exporter == null ? -1
                        : mVideoCompositionProject.exporter.templateId;

                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder
                    .append("Template id = ")
                    .append(templateId)
                    .append(", musicId = ")
                    .append(music == null ? null : music.mId)
                    .append(", ")
                    .append("musicName = ")
                    .append(music == null ? null : music.mName)
                    .append(", musicUrl = ")
                    .append(music == null ? null : music.mMusicUrl)
                    .append(", ")
                    .append("audio length = ")
                    .append(project.audioAssets == null ? null : project.audioAssets.length)
                    .append(", track length = ")
                    .append(
                        project.trackAssets == null ? null : project.trackAssets.length);

                RuntimeException startError = new RuntimeException(stringBuilder.toString(),
                    e);
                try {
                    CrashReport.postCatchedException(startError);
                } catch (Throwable innerException) {
                    innerException.printStackTrace();
                }
            }
        }
        mIsRunning = true;

        // Face smoothing is set up last, after mIsRunning is already true.
        initFaceSmooth();
    }

    @Override
    public void releaseFilter(ExternalFilterReleaseParams params) {
        super.releaseFilter(params);

        // Clearing the flag first makes any later frame pass straight through before resources are
        // freed; the progress bar is then reset to 0 of 100.
        mIsRunning = false;
        ProgressListener listener = mProgressListener;
        if (listener != null) {
            double renderPos = 0F;
            double duration = 100F;
            ((MvPreviewController) listener).progressBar.post(() -> ((MvPreviewController) listener).setProgress(renderPos, duration));
        }

        mMaskFilter.releaseFilter(params);
        releaseResources();
        Log.i(TAG, "release FilterRequestListener: " + this);
    }

    /**
     * Creates the image process lazily, only after a seek has happened and once the render state
     * has a size, and only when the project's filter directory has files. A call that creates the
     * process returns false, so the caller copies the offscreen texture directly for that frame.
     * Later calls return true at the early check. With an empty directory it returns true with no
     * process, and the caller falls back to the same copy.
     */
    public final boolean beginOilFilter() {
        boolean enabled = false;
        if (mVideoCompositionProject == null || mVideoCompositionProject.lastSeekTime == 0) {
            return false;
        }

        if (mFMImageProcess != null) {
            return true;
        }

        RenderState stateSource = mRenderState;
        if (stateSource == null || stateSource.width == 0 || stateSource.height == 0) {
            return false;
        }

        File filterDir = new File(CacheDirs.getFilterDir(), mVideoCompositionProject.cachePath);

        try {
            FMImageProcess process = null;

            int sW = stateSource.width;
            int sH = stateSource.height;

            if (filterDir.exists() && filterDir.listFiles() != null
                && filterDir.listFiles().length > 0) {

                process = FMImageProcess.initWithSize(sW, sH, false);
                process.setEffectWithPath(filterDir.getAbsolutePath());
                process.setPreMultiplyState(false);
            }

            mFMImageProcess = process;

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        // true only when no image process could be created here
        enabled = mFMImageProcess == null ? true : enabled;
        return enabled;
    }

    /**
     * Appends a PCM chunk to the session's preset table, keeping it bounded at 30 entries by
     * dropping the oldest first. With 30 entries, one is removed and the new one appended, leaving
     * 30. It does nothing when there is no effect controller.
     */
    public void pushAudioFrame(byte[] buffer, double timestamp) {
        if (mEffectController != null) {
            PresetTable presetTable = ((EffectSessionImpl) mEffectController).presetTable;
            PresetTable.PresetEntry entry = new PresetTable.PresetEntry(timestamp, buffer);
            // keep at most 30 entries, dropping the oldest ones
            while (presetTable.presets.size() >= 30) {
                presetTable.presets.remove(0);
            }
            presetTable.presets.add(entry);
        }
    }

    //游离在离屏FBO关联的帧缓存的纹理
    public class RenderState {

        /**
         * Holds the frame size the offscreen texture was last allocated for; both stay 0 until the
         * first frame.
         */
        public int width;

        public int height;

        public FrameBufferObject fbo;

        /**
         * Holds the offscreen color texture id; 0 means none exists, which makes the next frame
         * allocate one.
         */
        public int texture;

        /**
         * Creating the framebuffer here means fbo is non-null until releaseBufferCache frees it
         * and sets it to null.
         */
        public RenderState() {
            fbo = new FrameBufferObject();
        }
    }
}

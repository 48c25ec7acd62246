/*
 * Wraps an FMAEExport template renderer and drives it from protobuf requests. init parses a
 * KwaiMvParam and creates the exporter, blend filter and face smoother. It also records the
 * replaceable areas of each photo slot in replaceableAreas, which
 * getAllMvReplaceableAreaDetailData serializes. Each render call parses one frame request,
 * optionally runs face smoothing, and renders the exporter at the request's pts. It then combines
 * the exporter's texture with the input texture into the target framebuffer. init must have
 * succeeded first, since render uses exporter and blendFilter without null checks; release frees
 * what init created.
 */
package com.kwai.video.editorsdk2;

import static android.opengl.GLES20.GL_FRAMEBUFFER;
import static android.opengl.GLES20.GL_TEXTURE_2D;
import static android.opengl.GLES20.glBindFramebuffer;
import static android.opengl.GLES20.glViewport;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.kwai.FaceMagic.nativePort.FMAEAssetsManager;
import com.kwai.FaceMagic.nativePort.FMAEBlendMode;
import com.kwai.FaceMagic.nativePort.FMAEExport;
import com.kwai.video.editorsdk2.facesmooth.FaceSmooth;
import com.kwai.video.editorsdk2.facesmooth.FaceSmoothFactory;
import com.kwai.video.editorsdk2.logger.EditorSdkLogger;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.util.HashMap;
import java.util.List;

import s.e.a.g;

public class EditorMvBridge {
    public FMAEExport exporter;
    public FMAEAssetsManager assetsManager;
    public g blendFilter;
    /**
     * Only its sign matters: zero or above takes the first texture arrangement in render, below
     * zero the second.
     */
    public int renderOrder;
    public EditorSdk2.AllMvReplaceableAreaDetail replaceableAreas = new EditorSdk2.AllMvReplaceableAreaDetail();
    public FaceSmooth faceSmooth;

    /**
     * Reads areas at whatever time the exporter was last moved to, so the caller must call
     * updateTo first.
     */
    private EditorSdk2.MvReplaceableAreaDetail buildAreaDetail(EditorSdk2.MvPhotoInfo info) {
        List<FMAEAssetsManager.FMAEReplaceableArea> areas;

        EditorSdk2.MvReplaceableAreaDetail detail = new EditorSdk2.MvReplaceableAreaDetail();
        detail.info = info;

        // Each rule becomes a key-to-value entry in the skip map, and a repeated key keeps the
        // last value, so rules {a:1},{a:2} give {a:2}. Null or empty rules query all areas.
        if (info.rules != null && info.rules.length != 0) {
            // ignore some areas.
            FMAEAssetsManager.FMAEReplaceAreaRule rule = new FMAEAssetsManager.FMAEReplaceAreaRule();
            rule.skip = new HashMap<String, String>();
            for (int i = 0; i < info.rules.length; i++) {
                rule.skip.put(info.rules[i].key, info.rules[i].val);
            }
            areas = exporter.getReplaceableAreas(rule);
        } else {
            areas = exporter.getReplaceableAreas();
        }

        // Copies the id, the layer and the four rect edges into a fresh protobuf array with the
        // same length and order as the exporter's list.
        detail.replaceableAreaDetail =
                new EditorSdk2.ReplaceableAreaInfo[areas.size()];
        for (int j = 0; j < areas.size(); ++j) {
            detail.replaceableAreaDetail[j] = new EditorSdk2.ReplaceableAreaInfo();
            detail.replaceableAreaDetail[j].refId = areas.get(j).assetRefId;
            detail.replaceableAreaDetail[j].layerId = areas.get(j).layerId;
            detail.replaceableAreaDetail[j].rect = new EditorSdk2.RectF();
            detail.replaceableAreaDetail[j].rect.bottom = areas.get(j).rect.bottom;
            detail.replaceableAreaDetail[j].rect.left = areas.get(j).rect.left;
            detail.replaceableAreaDetail[j].rect.right = areas.get(j).rect.right;
            detail.replaceableAreaDetail[j].rect.top = areas.get(j).rect.top;
        }
        return detail;
    }

    public byte[] getAllMvReplaceableAreaDetailData() {
        return MessageNano.toByteArray(replaceableAreas);
    }

    public boolean init(byte[] protobuf) {
        EditorSdk2.KwaiMvParam mvParam;
        try {
            mvParam = EditorSdk2.KwaiMvParam.parseFrom(protobuf);
        } catch (InvalidProtocolBufferNanoException e) {
            EditorSdkLogger.e("EditorMvBridge", "Error Parsing Protobuf. Exception:" + e.toString());

            return false;
        }

        FMAEExport.DecryptKey decryptKey;
        // Values 1 through 5 select Preset_1 to Preset_5; any other value, including 0, means no
        // decryption.
        switch (mvParam.encyptedMethod) {
            case 1:
                decryptKey = FMAEExport.DecryptKey.Preset_1;
                break;
            case 2:
                decryptKey = FMAEExport.DecryptKey.Preset_2;
                break;
            case 3:
                decryptKey = FMAEExport.DecryptKey.Preset_3;
                break;
            case 4:
                decryptKey = FMAEExport.DecryptKey.Preset_4;
                break;
            case 5:
                decryptKey = FMAEExport.DecryptKey.Preset_5;
                break;
            default:
                decryptKey = FMAEExport.DecryptKey.None;
                break;
        }

        exporter = FMAEExport.create(mvParam.templateDirectory, mvParam.configJsonPath, decryptKey);
        // On this and the later failure return, fields set so far stay assigned; release
        // null-checks each of them, so it can still be called after a failed init.
        if (exporter == null || !exporter.isValid()) {
            EditorSdkLogger.e("EditorMvBridge", "Fail to create AEExport or aeExport is invalid. Check your config file");
            return false;
        }
        // blendMode is used as an ordinal into FMAEBlendMode.values(), so a value outside that
        // range throws ArrayIndexOutOfBoundsException.
        blendFilter = g.a(FMAEBlendMode.values()[mvParam.blendMode].toCGEBlendMode());

        assetsManager = exporter.assetsManager();
        assetsManager.setShouldLoadReplaceableAssets(false);
        renderOrder = mvParam.renderOrder;
        // Cleared first so a repeated init does not mix in details from an earlier template; an
        // empty mvPhotoInfos leaves a zero-length details array.
        replaceableAreas.clear();
        replaceableAreas.details = new EditorSdk2.MvReplaceableAreaDetail[mvParam.mvPhotoInfos.length];
        for (int i = 0; i < mvParam.mvPhotoInfos.length; i++) {
            EditorSdk2.MvPhotoInfo info = mvParam.mvPhotoInfos[i];
            // Seeking before buildAreaDetail makes each slot's areas reflect its own time; a time
            // of 2500 seeks to 2.5.
            exporter.updateTo(info.time / 1000.0f);
            replaceableAreas.details[i] = buildAreaDetail(info);

        }

        faceSmooth = FaceSmoothFactory.create();
        if (!faceSmooth.init(assetsManager)) {
            return false;
        }
        return true;
    }

    public void release()
    {
        if (exporter != null) {
            exporter.release();
            exporter = null;
        }

        assetsManager = null;
        if (blendFilter != null) {
            blendFilter.a();
        }

        if (faceSmooth != null) {
            faceSmooth.release();
            faceSmooth = null;
        }
    }

    public void render(byte[] protobuf) {
        EditorSdk2.ExternalFilterRequest externalFilterRequest;
        try {
            externalFilterRequest = EditorSdk2.ExternalFilterRequest.parseFrom(protobuf);
        } catch (InvalidProtocolBufferNanoException e) {
            EditorSdkLogger.e("EditorMvBridge", "Error Parsing Protobuf. Exception:" + e.toString());
            return;
        }

        if (faceSmooth != null) {
            VideoFrameBuffer inFrameBuffer = new VideoFrameBuffer();
            // The same buffer serves as input and output, so the request describes an in-place
            // pass with no CPU data format.
            VideoFrameBuffer outFrameBuffer = inFrameBuffer;
            FilterFrameRequest filterFrameRequest = FilterFrameRequest.create(externalFilterRequest, inFrameBuffer, outFrameBuffer, ExternalFilterDataFormatConfig.CpuDataFormat.CPU_DATA_FORMAT_NONE);
            // When no request can be built, smoothing is skipped for this frame but rendering
            // still goes ahead.
            if (filterFrameRequest != null)
            {
                FMAEAssetsManager.FMAEAssetData inArgs = filterFrameRequest.getAnimatedSubAssetData();
                faceSmooth.process(assetsManager, inArgs);
            }
        }

        exporter.updateTo((float)(externalFilterRequest.pts));
        exporter.render();
        int texture = exporter.getResult();

        glBindFramebuffer(GL_FRAMEBUFFER, externalFilterRequest.targetFbo);
        // The viewport uses the first entry's size, so widths, heights and textures must each have
        // at least one entry.
        glViewport(0, 0, externalFilterRequest.widths[0], externalFilterRequest.heights[0]);
        // The two branches swap which texture goes into blendFilter.f and which is passed to the
        // final call, and swap the float pairs given to b and to the two-float a.
        if (renderOrder >= 0) {
            blendFilter.b(1.0f, -1.0f);
            blendFilter.f = texture;
            blendFilter.a(1.0f, 1.0f);
            blendFilter.a(externalFilterRequest.textures[0], GL_TEXTURE_2D);
        } else {
            blendFilter.b(1.0f, 1.0f);
            blendFilter.f = externalFilterRequest.textures[0];
            blendFilter.a(1.0f, -1.0f);
            blendFilter.a(texture, GL_TEXTURE_2D);
        }
    }
}

package com.kwai.kscnnrenderlib;

/**
 * Stand-in for the native CNN runtime's render object (no registry serves it; the real one runs
 * models in native code). It keeps the config and parameters it is given and runs no model: a
 * run leaves the input as it is, landmark detection reports no faces, and head segmentation and
 * matting give empty images.
 */
public class KSRenderObj {
    public final YCNNModelInfo.YCNNModelConfig config;
    public YCNNModelInfo.KSLandmarksParam landmarksParam;
    public YCNNModelInfo.KSStyleTransferParam styleTransferParam;
    public YCNNModelInfo.KSHeadSegParam headSegParam;
    public YCNNModelInfo.KSHumanMattingParam humanMattingParam;
    public boolean released;

    private KSRenderObj(YCNNModelInfo.YCNNModelConfig config) {
        this.config = config;
    }

    public static KSRenderObj createRender(YCNNModelInfo.YCNNModelConfig config) {
        return new KSRenderObj(config);
    }

    /**
     * Returns 0, the success code; no model is built.
     */
    public int createCPUModel() {
        return 0;
    }

    public int runModelBuffer(YCNNModelInfo.YCNNModelIn modelIn) {
        return 0;
    }

    public void getLandmarks(YCNNModelInfo.KSFaceDetectOut out) {
        out.faces.clear();
    }

    public void setLandmarksParam(YCNNModelInfo.KSLandmarksParam param) {
        this.landmarksParam = param;
    }

    public void setStyleTransferParam(YCNNModelInfo.KSStyleTransferParam param) {
        this.styleTransferParam = param;
    }

    public void setHeadSegParam(YCNNModelInfo.KSHeadSegParam param) {
        this.headSegParam = param;
    }

    public void getHeadSegOut(YCNNModelInfo.KSHeadSegOut out) {
        out.seg = new YCNNComm.KSImage();
    }

    /**
     * Adds one image per connected region of the segmentation; an empty image has none.
     */
    public void getImageConnectedRange(YCNNComm.KSImage image, java.util.List<YCNNComm.KSImage> out,
            int minArea, int channel, int padding, int keepOrder) {
    }

    public void setHumanMattingParam(YCNNModelInfo.KSHumanMattingParam param) {
        this.humanMattingParam = param;
    }

    public void getHumanMattingOut(YCNNModelInfo.KSMattingOut out) {
        out.mask = new YCNNComm.KSImage();
    }

    /**
     * The range of the image whose alpha passes the threshold; empty for an empty image.
     */
    public YCNNComm.KSRect getImageValidRange(YCNNComm.KSImage image, int channel, int threshold) {
        return new YCNNComm.KSRect();
    }

    public void release() {
        this.released = true;
    }
}

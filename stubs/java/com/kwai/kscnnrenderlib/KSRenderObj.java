package com.kwai.kscnnrenderlib;

/**
 * Stand-in for the native CNN runtime's render object (no registry serves it; the real one runs
 * models in native code). It keeps the config and parameters it is given and runs no model: a
 * run leaves the input as it is, and landmark detection reports no faces.
 */
public class KSRenderObj {
    public final YCNNModelInfo.YCNNModelConfig config;
    public YCNNModelInfo.KSLandmarksParam landmarksParam;
    public YCNNModelInfo.KSStyleTransferParam styleTransferParam;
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

    public void release() {
        this.released = true;
    }
}

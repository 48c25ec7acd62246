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
    public YCNNModelInfo.KSHumanMattingParam mattingParam;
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
     * Adds the connected parts of image to out; the empty images this stand-in produces have none.
     */
    public void getImageConnectedRange(YCNNComm.KSImage image, java.util.List<YCNNComm.KSImage> out,
            int minWidth, int stepX, int minHeight, int stepY) {
    }

    public void setHumanMattingParam(YCNNModelInfo.KSHumanMattingParam param) {
        this.mattingParam = param;
    }

    public void getHumanMattingOut(YCNNModelInfo.KSMattingOut out) {
        out.mask = new YCNNComm.KSImage();
    }

    /**
     * The bounding box of the pixels whose byte at channel (0..3 of RGBA) reaches threshold; an
     * image with no such pixel gives a 0 by 0 box.
     */
    public YCNNComm.KSRect getImageValidRange(YCNNComm.KSImage image, int channel, int threshold) {
        int left = image.width, top = image.height, right = -1, bottom = -1;
        for (int y = 0; y < image.height; y++) {
            for (int x = 0; x < image.width; x++) {
                int index = (y * image.width + x) * 4 + channel;
                if (index < image.buffer.limit() && (image.buffer.get(index) & 0xff) >= threshold) {
                    left = Math.min(left, x);
                    top = Math.min(top, y);
                    right = Math.max(right, x);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        YCNNComm.KSRect rect = new YCNNComm.KSRect();
        if (right >= 0) {
            rect.width = right - left + 1;
            rect.height = bottom - top + 1;
        }
        return rect;
    }

    public void release() {
        this.released = true;
    }
}

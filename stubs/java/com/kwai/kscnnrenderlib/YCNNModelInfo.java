package com.kwai.kscnnrenderlib;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the native CNN runtime's data holders (see KSRenderObj): plain fields only.
 */
public class YCNNModelInfo {

    public static class YCNNModelConfig {
        public int model_type;
        public List<String> model_files = new ArrayList<>();
    }

    public static class YCNNModelIn {
        public int colorType;
        public byte[] data_0;
        public int width;
        public int height;
        public boolean single_image;
    }

    public static class KSLandmarksParam {
        public int detectMode;
    }

    public static class KSStyleTransferParam {
        public List<String> tex_paths = new ArrayList<>();
        public String param_json;
    }

    public static class KSPoint {
        public float xPos;
        public float yPos;
    }

    public static class KSFaceInfo {
        public KSPoint[] pos = new KSPoint[0];
        /**
         * Roll of the face in radians.
         */
        public float roll;
    }

    public static class KSHeadSegParam {
        public int chooseMax;
        public int getHeadSegOut;
        public int outAlphaMultiply;
        public int outCutValid;
        public int outGetValidRange;
    }

    public static class KSHeadSegOut {
        public YCNNComm.KSImage seg = new YCNNComm.KSImage();
    }

    public static class KSHumanMattingParam {
        public int getMatting;
        public int outCutValid;
        public int outAlphaMultiply;
    }

    public static class KSMattingOut {
        public YCNNComm.KSImage mask = new YCNNComm.KSImage();
    }

    public static class KSFaceDetectOut {
        public List<KSFaceInfo> faces = new ArrayList<>();
    }

}

package com.kwai.kscnnrenderlib;

import java.nio.ByteBuffer;

/**
 * Stand-in for the native CNN runtime's image holders (see KSRenderObj): plain fields only.
 */
public class YCNNComm {

    /**
     * An RGBA image of width by height pixels, four bytes each.
     */
    public static class KSImage {
        public int width;
        public int height;
        public ByteBuffer buffer = ByteBuffer.allocate(0);
    }

    public static class KSRect {
        public int x;
        public int y;
        public int width;
        public int height;
    }
}

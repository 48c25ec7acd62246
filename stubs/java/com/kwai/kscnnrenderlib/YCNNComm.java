package com.kwai.kscnnrenderlib;

import java.nio.ByteBuffer;

/**
 * Stand-in for the native CNN runtime's shared image types (no registry serves it): an RGBA image
 * with its pixel buffer, and a rectangle.
 */
public class YCNNComm {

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

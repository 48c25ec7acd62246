package app.push.core.data;

/**
 * Stand-in for the MiPush SDK's downloaded image (not served): the bytes and the size read.
 */
public class ImageData {
    public final byte[] bytes;
    public final int size;

    public ImageData(byte[] bytes, int size) {
        this.bytes = bytes;
        this.size = size;
    }
}

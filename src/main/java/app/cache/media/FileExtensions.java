/*
 * Holds one shared array of four lowercase image file extensions, assigned once in the static
 * initializer when the class first loads.
 */
package app.cache.media;

public final class FileExtensions {
    public static final String[] IMAGE_EXTENSIONS;

    static {
        String[] jpgJpegExtensions = {"jpg", "jpeg"};
        IMAGE_EXTENSIONS = new String[]{"jpg", "jpeg", "png", "bmp"};
        String[] gifMp4Extensions = {"jif", "gif", "mp4"};
        String[] videoExtensions = {"3pg", "asf", "avi", "avs", "flv", "m4v", "mkv", "mov", "mp4", "mpeg", "wav", "wmv", "jif"};
    }
}

/*
 * Helpers that test strings for emptiness and turn a file name or URL into an extension and a MIME
 * type. getMimeType relies on getFileExtension and passes its result straight to Android's
 * MimeTypeMap.
 */
package app.util2;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.webkit.MimeTypeMap;

public class FileTypeUtils {
    private static StyleSpan STYLE_BOLD = new StyleSpan(Typeface.BOLD);
    private static int[][] ranges = new int[][]{
            {11904, 12031},
            {12032, 12255},
            {12288, 12351},
            {12352, 12447},
            {12448, 12543},
            {12544, 12591},
            {12592, 12687},
            {12688, 12703},
            {12704, 12735},
            {12784, 12799},
            {12800, 13055},
            {13056, 1023},
            {13312, 19903},
            {19968, 40959},
            {44032, 55215},
            {63744, 64255},
            {65072, 65103},
            {131072, 173791},
            {173824, 177983},
            {177984, 178207},
            {178208, 183983},
            {194560, 195103},
    };

    public static boolean isEmpty(CharSequence str) {
        if (str == null || str.length() == 0)
            return true;
        else
            return false;
    }

    /**
     * Returns null when MimeTypeMap has no mapping for the extension, so callers must handle null.
     */
    public static String getMimeType(String url) {
        // Get the file extension.
        String extension = getFileExtension(url);

        // Map the file extension to a mime type.
        return MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(extension);
    }

    /**
     * Takes everything after the last dot: archive.tar.gz gives gz, and file. gives an empty
     * string. Names with no dot, and null or empty input, also give an empty string.
     */
    public static String getFileExtension(String fileName) {
        String fileExten = "";
        if (TextUtils.isEmpty(fileName)) return fileExten;
        int lastPoint = fileName.lastIndexOf('.');
        if (lastPoint >= 0) {
            fileExten = fileName.substring(lastPoint + 1);
        }
        return fileExten;
    }
}

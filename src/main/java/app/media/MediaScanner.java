/*
 * Asks Android's media scanner to scan the external storage root and reports back through the
 * given listener.
 */
package app.media;

import app.res.AppContext;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

public class MediaScanner {

    /**
     * Content Uri base for album art in the external audio store.
     */
    public static final Uri ALBUM_ART_URI = Uri.parse("content://media/external/audio/albumart");

    public static void scanStorage(MediaScannerConnection.OnScanCompletedListener listener) {
        // Any Throwable is printed and swallowed, so when scanFile throws, the listener is never
        // called.
        try {
            MediaScannerConnection.scanFile(AppContext.get(),
                    new String[]{Environment.getExternalStorageDirectory().getAbsolutePath()},
                    null, listener);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}

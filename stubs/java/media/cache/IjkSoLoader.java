/*
 * Stand-in for the native-library loader of the vendor's video player SDK (not served by any
 * registry): it loads through the app's safe loader.
 */
package media.cache;

import android.content.Context;

import app.cache4.SafeLibraryLoader;

import tv.danmaku.ijk.media.player.IjkLibLoader;

public class IjkSoLoader implements SoLoader, IjkLibLoader {
    public final Context context;

    public IjkSoLoader(Context context) {
        this.context = context;
    }

    @Override
    public void loadLibrary(String libName) {
        SafeLibraryLoader.loadLibrary(libName);
    }
}

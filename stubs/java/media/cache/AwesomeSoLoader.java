/*
 * Stand-in for the native-library loader of the vendor's media cache SDK (not served by any
 * registry): it loads through the app's safe loader.
 */
package media.cache;

import android.content.Context;

import app.cache4.SafeLibraryLoader;

import com.kwai.cache.AwesomeCacheSoLoader;

public class AwesomeSoLoader implements SoLoader, AwesomeCacheSoLoader {
    public final Context context;

    public AwesomeSoLoader(Context context) {
        this.context = context;
    }

    @Override
    public void loadLibrary(String libName) {
        SafeLibraryLoader.loadLibrary(libName);
    }
}

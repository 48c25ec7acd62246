package app.cache;

import app.res.AppContext;

import java.io.File;

/**
 * Drops what the app has cached on disk for an offline web package: the folder named after the
 * package under the app's cache dir.
 */
public final class CacheCleaner {

    public static void clean(String key) {
        if (key == null || key.isEmpty() || AppContext.getAppContext() == null) {
            return;
        }
        deleteRecursively(new File(AppContext.getAppContext().getCacheDir(), key));
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}

/*
 * Keeps font files in an external cache subdirectory, each named by the md5 of its key plus
 * ".cach". A lazily created singleton carries the 10 MiB and 100-file limits. A hit in hasCached
 * touches the file's modification time, and trimCache deletes the least recently touched files
 * first.
 */
package app.font.cache2;

import app.cache2.CacheDirs;
import app.media2.AppUtils;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

public class FontFileCache implements Cacheable {
    public CacheConfig cacheConfig;
    public static volatile FontFileCache instance;

    /**
     * Double-checked locking: the volatile field lets other threads see the fully constructed
     * instance once it is assigned.
     */
    public static FontFileCache getInstance() {
        if (instance == null) {
            synchronized (FontFileCache.class) {
                if (instance == null) {
                    instance = new FontFileCache();
                }
            }
        }
        return instance;
    }

    public FontFileCache() {
        CacheConfig.Builder builder = new CacheConfig.Builder();
        builder.name = "FontFileCache";
        builder.maxSize = 10 * 1024 * 1024; //10m max
        builder.maxCount = 100;
        cacheConfig = new CacheConfig(builder);
    }

    /**
     * A hit refreshes the modification time, which moves the file later in trimCache's
     * oldest-first ordering.
     */
    public boolean hasCached(String key) {
        File file = new File(getCachePath(key));
        if (file.exists()) {
            if (file.exists()) {
                file.setLastModified(System.currentTimeMillis());
            }
            return true;
        }
        return false;
    }

    public void trimCache(File file) {
        if (file == null) {
            return;
        }

        File dir = new File(cacheConfig.name);
        File[] files = dir.listFiles();
        if (files != null) {
            int dirSize = 0;
            for (File f : files) {
                // Only names containing .cach count toward the size, and neither deletion pass
                // below removes any other entry.
                if (f.getName().contains(".cach")) {
                    dirSize += f.length();
                }
            }
            // free external storage is only checked while the cache is within its size limit
            boolean lowStorage = false;
            // Free space is available blocks times block size, and anything under 10 MiB marks
            // storage as low.
            if (dirSize <= cacheConfig.maxSize) {
                StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
                double availableBlocks = statFs.getAvailableBlocksLong();
                double blockSize = statFs.getBlockSizeLong();
                lowStorage = (int) (availableBlocks * blockSize) < 10 * 1024 * 1024;
            }
            // drop the oldest 40% of the files when too large or storage runs low
            if (dirSize > cacheConfig.maxSize || lowStorage) {
                // Example: 10 entries give (int)(0.4 * 10 + 1) = 5, so indices 0 to 4 of the
                // oldest-first order are deleted when their names contain .cach.
                int removeFactor = (int) ((0.4 * files.length) + 1);
                Arrays.sort(files, new LastModifiedComparator());
                for (int i = 0; i < removeFactor; i++) {
                    if (files[i].getName().contains(".cach"))
                        files[i].delete();
                }
            }

            // Example: 130 entries with a limit of 100 delete indices 0 to 29 of the oldest-first
            // order. The count comes from the array listed before the size pass ran.
            if (files.length > cacheConfig.getMaxCount()) {
                Arrays.sort(files, new LastModifiedComparator());
                for (int i = 0; i < files.length - cacheConfig.getMaxCount(); i++) {
                    if (files[i].getName().contains(".cach"))
                        files[i].delete();
                }
            }
        }
    }

    /**
     * Sorts ascending by lastModified, so index 0 is the least recently touched file.
     */
    public class LastModifiedComparator implements Comparator {

        @Override
        public int compare(Object first, Object second) {
            File file0 = (File) first;
            File file1 = (File) second;
            return Long.compare(file0.lastModified(), file1.lastModified());
        }

    }

    public String getCachePath(String key) {
        return CacheDirs.getExternalCacheSubdir(".template_fonts").getAbsolutePath()
                + File.separator + AppUtils.md5(key) + ".cach";
    }
}

/*
 * Returns a file from a fixed cache path and downloads it only when it is missing. A cache hit is
 * emitted directly with no request. Otherwise FileDownloader writes the body to a temp file named
 * by the url's md5 under a shared temp directory. The map step then copies that file to path and
 * emits the copy.
 */
package app.download3;

import app.cache2.CacheDirs;
import app.push.core.PushUtils;
import app.storage.text.TextSource;
import app.media2.AppUtils;

import android.text.TextUtils;

import okhttp3.OkHttpClient;

import java.io.File;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class CachedDownloader implements TextSource<File> {

    public OkHttpClient client;
    public String url, path, tempPath, resType;

    public CachedDownloader(String resType, String url, String path, OkHttpClient client) {
        this.url = url;
        this.path = path;
        this.tempPath = CacheDirs.getTempCacheDir().getAbsolutePath() + "/download/temp";
        this.client = client;
        this.resType = resType;
    }

    public Observable<File> fetchFile() {
        // An empty url or path returns Observable.empty() before any directory is created or request made.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(path) || TextUtils.isEmpty(tempPath))
            return Observable.empty();
        final File cacheFile = new File(path);
        // Existence is checked when fetchFile() is called, not when the Observable is subscribed.
        if (cacheFile.exists())
            return Observable.just(cacheFile);
        File tempDir = new File(tempPath);
        if (!tempDir.exists()) tempDir.mkdirs();
        // Temp files for one url always get the same name, so repeated downloads of that url write
        // to the same temp file.
        String tempFilePath = tempPath + File.separator + AppUtils.md5(url);
        return new FileDownloader(resType, url, tempFilePath, client).fetchFile().map(new Function<File, File>() {
            @Override
            public File apply(File value) {
                File cacheFile = new File(path);
                PushUtils.copyFile(value, cacheFile);
                return cacheFile;
            }
        });
    }

}

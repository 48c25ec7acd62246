package app.download3;

import app.cache2.CacheDirs;
import app.push.core.PushUtils;
import app.storage.text.TextSource;
import a.sdk.base.util.AppUtils;

import android.text.TextUtils;

import c0.x_2;

import java.io.File;

import y.a.h;
import y.a.t.d;

/**
 * A file that already exists at path is returned without any request. Otherwise the file is
 * downloaded into a temporary directory and then copied to path.
 */
public class CachedDownloader implements TextSource<File> {

    public x_2 client;
    public String url, path, tempPath, resType;

    public CachedDownloader(String resType, String url, String path, x_2 client) {
        this.url = url;
        this.path = path;
        this.tempPath = CacheDirs.getTempCacheDir().getAbsolutePath() + "/download/temp";
        this.client = client;
        this.resType = resType;
    }

    public h<File> fetchFile() {
        // An empty url or path returns h.j() before any directory is created or request made.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(path) || TextUtils.isEmpty(tempPath))
            return h.j();
        final File cacheFile = new File(path);
        if (cacheFile.exists())
            return h.d(cacheFile);
        File tempDir = new File(tempPath);
        if (!tempDir.exists()) tempDir.mkdirs();
        // The temporary name is the md5 of url, so the same url always lands on the same temporary
        // file.
        String tempFilePath = tempPath + File.separator + AppUtils.md5(url);
        return new FileDownloader(resType, url, tempFilePath, client).fetchFile().b(new d() {
            @Override
            public Object a(Object value) {
                File result = (File) value;
                File cacheFile = new File(path);
                PushUtils.copyFile(result, cacheFile);
                return cacheFile;
            }
        });
    }

}

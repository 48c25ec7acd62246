/*
 * Describes an image to share and turns it into a readable local file. resolveLocalFile runs the
 * lookup on the RxJava io scheduler but blocks the caller until it ends. A non-local image reuses
 * localFile while that file exists; otherwise it asks the configured ShareManager's ShareTag.
 * Files under /data/data are copied into the app cache directory first. The result is written back
 * into localFile, so later calls skip the lookup.
 */
package app.share.model;

import sharekit.ShareKit;
import app.common.AppUtils;
import app.share.core.ShareManager;

import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Image to share. When local is false, resolveLocalFile gets the file from the configured
 * ShareManager's ShareTag and caches it in localFile.
 */
public class ShareImage implements Serializable {

    /**
     * When true, resolveLocalFile returns localFile as set, with no lookup.
     */
    public boolean local;

    /**
     * Cache filled by resolveLocalFile for non-local images.
     */
    public File localFile;

    public String path;

    public List<String> extraPaths = new ArrayList<>();

    public ShareImage(boolean local) {
        this.local = local;
    }

    public String getSafeName() {
        return AppUtils.nullToEmpty(path);
    }

    /**
     * Runs the lookup through an Observable and checks the result. Throws IllegalArgumentException when
     * the file is null or does not exist.
     */
    public File resolveLocalFile(final Map<String, Object> extra) {
        // blockingFirst makes the calling thread wait for the io-thread work, and errors raised in
        // the callable surface through it.
        File imgFile = Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws Exception {
                if (!local) {
                    // Skips the ShareTag lookup when an earlier call produced a file that still
                    // exists.
                    if (localFile != null && localFile.exists()) {
                        return localFile;
                    }
                    File filePath = ShareManager.getInstance().getConfig().resolveFile(ShareImage.this, extra);
                    if (filePath == null) {
                        throw new FileNotFoundException();
                    }
                    // A private-storage file is copied into getCacheDir() under the same name; an
                    // older copy of that name is deleted first so the copy starts empty.
                    if (filePath.getAbsolutePath().startsWith("/data/data")) {
                        if (!filePath.exists()) {
                            throw new IllegalStateException("File not found! filePath: " + filePath.getAbsolutePath());
                        }
                        //组装私有目录的分享文件
                        try {
                            File checkFilePath = new File(ShareKit.ShareKitGlobal.appEnvironment.appContext.getCacheDir(), filePath.getName());
                            if (checkFilePath.exists()) {
                                checkFilePath.delete();
                            }
                            InputStream is = null;
                            FileOutputStream os = null;
                            try {
                                is = new FileInputStream(filePath);
                                os = new FileOutputStream(checkFilePath);
                                byte[] b = new byte[4 * 1024];
                                int length;
                                // read returns -1 at end of stream, which ends the loop; each pass
                                // writes up to 4 KiB.
                                while ((length = is.read(b)) > 0) {
                                    os.write(b, 0, length);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                // A failed copy removes the partial file; filePath still switches
                                // to the copy below, so the existence check then throws
                                // FileNotFoundException.
                                checkFilePath.delete();
                            } finally {
                                AppUtils.closeQuietly(is);
                                AppUtils.closeQuietly(os);
                            }
                            filePath = checkFilePath;
                        } catch (Exception e) {
                            // Any other failure leaves filePath at the original private-storage
                            // file.
                            e.printStackTrace();
                        }
                    }
                    // Also rejects a ShareTag result that does not exist on disk.
                    if (!filePath.exists()) {
                        throw new FileNotFoundException();
                    }
                    localFile = filePath;
                    Uri.fromFile(localFile);
                    return filePath;
                }
                return localFile;
            }
        }).subscribeOn(Schedulers.io()).blockingFirst();
        // Rejects a local image whose localFile no longer exists; a null result fails inside the
        // Observable before reaching this check.
        if (imgFile == null || !imgFile.exists()) {
            throw new IllegalArgumentException("shareImage localFile cannot be null or not exists");
        }
        return imgFile;
    }

}

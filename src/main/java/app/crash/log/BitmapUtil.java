/*
 * Writes an in-memory Bitmap to a JPEG file through a buffered stream and closes the stream in
 * every case. On an IOException it logs the path, then whether the parent directory exists and is
 * writable. The same File is returned on success and on an IOException, so getting a File back
 * does not prove the write worked.
 */
package app.crash.log;

import android.graphics.Bitmap;
import android.graphics.Paint;

import app.util2.Logger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * <p>Bitmap工具类</p>
 */
public abstract class BitmapUtil {

    static {
        new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * 将【内存】中的Bitmap保存为JPG文件
     *
     * @param bitmap   内存中的图像实例
     * @param path     文件保存路径
     * @param jpegQuality [0-100]，100代表最高质量
     * @return 保存路径对应的文件，写入失败时也返回
     * @see Bitmap.CompressFormat
     */
    public static File saveBitmap(Bitmap bitmap, String path, int jpegQuality) {
        File file = new File(path);
        OutputStream os = null;
        try {
            os = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality, os);
            os.flush();
            return file;
        } catch (IOException e) {
            Logger.error("BitmapUtil", "Unexpected exception " + path + ", " + Logger.getStackTraceString(e));
            // A path with no directory part has a null parent, so only that fact is logged;
            // otherwise the log shows whether the directory exists and can be written.
            File parent = new File(path).getParentFile();
            if (parent == null) {
                Logger.error("BitmapUtil", "Not exists file parent " + path);
            } else {
                Logger.error("BitmapUtil", "Unexpected exception " + parent.exists() + ", " + parent
                        .canWrite());
            }
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignore) {
                }
            }
        }

        return file;
    }
}

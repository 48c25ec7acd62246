package app.crash.report;

import com.kwai.breakpad.message.ExceptionMessage;

import java.io.File;

/**
 * Gives the local crash directory and receives each built crash message.
 */
public interface ExceptionUploader {
    /**
     * 保存崩溃相关文件的本地文件夹
     *
     * @return 保存崩溃的文件夹
     */
    File getDumpDir();

    /**
     * 上报崩溃信息
     *
     * @param message 崩溃实体
     */
    void reportMessage(ExceptionMessage message);
}

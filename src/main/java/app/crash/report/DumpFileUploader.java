/*
 * Turns crash dumps into zip archives and uploads them through an uploader that must also be a
 * CrashCore.CrashUploader, because it is cast to that. uploadExceptionFiles first retries the
 * non-empty zips left in the uploader's dump directory. It deletes each zip that uploads and logs
 * an event for each one that fails, then runs processDumpFile on every .dump in the given
 * directory. processDumpFile builds the message through the subclass's buildExceptionMessage and
 * reports it. It then gathers the existing side files that share the dump's base path, plus
 * matching custom files, for zipAndUpload, and its finally block deletes those files whether or
 * not that succeeded.
 */
package app.crash.report;

import app.cache.media.FileNameUtils;
import app.common.AppUtils;
import app.crash.log.ApmLogger;
import app.push.core.PushUtils;
import app.crash2.CrashCore;
import app.crash2.CrashFileAction;
import app.crash2.CrashSdk;
import app.upload.model.UploadResult;
import app.util2.Logger;

import android.annotation.SuppressLint;

import com.kwai.breakpad.message.ExceptionMessage;
import com.kwai.breakpad.message.RecoverMessage;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import io.reactivex.Observable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Zips each dump's side files and uploads them. uploader must also be a CrashCore.CrashUploader,
 * because it is cast to that.
 */
public abstract class DumpFileUploader {
    /**
     * When set, its version code replaces a version code of "Unknown" in messages built by
     * processDumpFile.
     */
    public static RecoverMessage recoverMessage;

    public String logPrefix = "";

    public void setUploader(ExceptionUploader uploader) {
        this.uploader = uploader;
    }

    /**
     * uploadExceptionFiles logs and returns when this is null, while processDumpFile and
     * zipAndUpload use it without a check.
     */
    public ExceptionUploader uploader;

    /**
     * Two phases. First, zips left in the uploader's dump directory are retried. Then each .dump
     * in dumpDir is processed. The dump directory is deleted once its batch finishes or fails;
     * old zips are deleted one by one when their upload succeeds.
     */
    @SuppressLint("CheckResult")
    public void uploadExceptionFiles(File dumpDir) {
        if (uploader == null) {
            ApmLogger.InstanceHolder.INSTANCE.report("apm_logger", "uploader is null !!!!");
            return;
        }
        //1.校验是否存在异常的zip
        File zipDir = uploader.getDumpDir();
        // A missing zip directory is created instead, and the retry phase is skipped.
        boolean zipDirExists = zipDir.exists();
        if (!zipDirExists) {
            zipDir.mkdirs();
        } else {
            //删除已经结束的
            List<Observable<UploadResult>> results = new ArrayList<>();
            // Only .zip files with non-zero length are retried.
            AppUtils.runAllAsync(zipDir.listFiles(pathname -> {
                        return pathname.getName().endsWith(".zip") && pathname.length() > 0;
                    }),
                    file -> {
                        // The shared ArrayList is not thread-safe, so additions from the per-file
                        // actions are serialized on it.
                        synchronized (results) {
                            JSONObject extraJson = CrashSdk.config.toJson();
                            // mLogUUID is the zip's name without its extension, e.g. abc-1.zip
                            // gives abc-1.
                            extraJson.put("mLogUUID", FileNameUtils.removeExtension(file.getName()));
                            results.add(((CrashCore.CrashUploader) uploader).uploadZip(file, extraJson.toString()));
                        }
                    }
                    , () -> {
                        // On success the zip at the path returned by getUrl is deleted; on failure
                        // only its size or absence is logged, and the file stays in place.
                        AppUtils.runAllOrElse(results, result -> {
                            if (result == null)
                                return;
                            if (result.isSuccess()) {
                                PushUtils.deleteFile(new File(result.getUrl()));
                            } else {
                                //对于之前已经失败的，我们只做统计，不做上传操作
                                File zipFile = new File(result.getUrl());
                                if (zipFile.exists()) {
                                    ((CrashCore.CrashUploader) uploader).logEvent("zip_upload_fail_uploadExceptionFiles", "zip file :" + zipFile.getName() + "\n size is : " + zipFile.length());
                                } else {
                                    ((CrashCore.CrashUploader) uploader).logEvent("zip_upload_fail_uploadExceptionFiles", "zip file not exist");
                                }
                            }
                        }, () -> {}, () -> {});
                    }
                    , () -> {});
        }

        // The dump directory is deleted by both trailing actions, so it is removed whether the
        // batch finishes or fails; processDumpFile gets no latch here.
        AppUtils.runAllAsync(dumpDir.listFiles(file -> file.getName().endsWith(".dump"))
                , dump -> processDumpFile(dump, null),
                () -> PushUtils.deleteFile(dumpDir),
                () -> PushUtils.deleteFile(dumpDir));
    }

    /**
     * 由子类实现不同的崩溃转储格式化操作
     *
     * @param dumpFile    dump文件
     * @param messageFile message文件
     * @param logFile     log文件
     */
    public abstract ExceptionMessage buildExceptionMessage(@NonNull File dumpFile, File messageFile, File logFile);


    /**
     * All side files share the dump's path without its extension, e.g. /d/x.dump gives /d/x.msg,
     * /d/x.log, /d/x.act and so on; awaiter is only passed through to zipAndUpload.
     */
    public void processDumpFile(File dump, CountDownLatch awaiter) {
        String logUUID = FileNameUtils.removeExtension(dump.getPath());
        File messageFile = new File(logUUID + ".msg");
        File logFile = new File(logUUID + ".log");
        File activityFile = new File(logUUID + ".act");
        File clientLogFile = new File(logUUID + ".clog");
        File bitmapFile = new File(logUUID + ".bitmap");
        File zipFile = new File(logUUID + ".zip");
        File mapFile = new File(logUUID + ".map");
        File smapFile = new File(logUUID + ".smap");
        final List<File> customFiles = new ArrayList<>();
        try {
            ExceptionMessage exceptionMessage = buildExceptionMessage(dump, messageFile, logFile);
            // The recovered version is used only when the built message holds exactly "Unknown".
            if (recoverMessage != null &&
                    "Unknown".equals(exceptionMessage.mVersionCode)) {
                exceptionMessage.mVersionCode = recoverMessage.mVersionCode;
            }
            // The message is reported before zipping starts, so it is sent even if packing the
            // files throws later.
            uploader.reportMessage(exceptionMessage);
            CrashFileUtils.prepareLogFile(logFile);

            List<File> files = new ArrayList<>();
            // Only the existing files in this list are archived; the .msg file and the dump itself
            // are not added.
            Collections.addAll(files, new File[]{logFile, activityFile, clientLogFile, bitmapFile, zipFile, mapFile, smapFile});
            //过滤掉不存在的文件
            Iterator<File> iterator = files.iterator();
            while (iterator.hasNext()) {
                File file = iterator.next();
                if (!file.exists()) {
                    iterator.remove();
                }
            }

            // The custom folder is named by CrashFileAction.CUSTOM and lives under the parent of
            // the dump's directory.
            File customDir = new File(dump.getParentFile().getParent(), CrashFileAction.CUSTOM.value);
            if (customDir.exists()) {
                for (File file : customDir.listFiles()) {
                    if (!file.isDirectory()) {
                        // 文件名以完整的mLogUUID开头，或以去掉最后一段"-"之后的mLogUUID开头
                        boolean prefixAllFile = file.getName().startsWith(exceptionMessage.mLogUUID);
                        // For mLogUUID abc-def-2, a file matches when its name starts with
                        // abc-def-2 or with abc-def; with no dash, both checks use the full value.
                        boolean prefixSubString = file.getName().startsWith(
                                exceptionMessage.mLogUUID.contains("-") ?
                                        exceptionMessage.mLogUUID.substring(0, exceptionMessage.mLogUUID.lastIndexOf('-'))
                                        : exceptionMessage.mLogUUID
                        );
                        if (prefixAllFile || prefixSubString) {
                            customFiles.add(file);
                        }
                    }
                }
                files.addAll(customFiles);
            }
            //开始压缩文件夹,存放到另外一个指定位置
            zipAndUpload(exceptionMessage.mLogUUID, files, awaiter);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            ((CrashCore.CrashUploader) uploader).logEvent("report_exception_error", Logger.getStackTraceString(throwable));
        } finally {
            // Side and custom files are removed whatever happened above. Each delete after the log
            // file is wrapped on its own, so one throwing delete does not stop the rest; the dump
            // and .msg files are not deleted here.
            PushUtils.deleteFile(logFile);
            try {
                PushUtils.deleteFile(activityFile);
            } catch (Throwable ignored) {
            }
            try {
                PushUtils.deleteFile(clientLogFile);
            } catch (Throwable ignored) {
            }
            try {
                PushUtils.deleteFile(bitmapFile);
            } catch (Throwable ignored) {
            }
            try {
                PushUtils.deleteFile(zipFile);
            } catch (Throwable ignored) {
            }
            try {
                PushUtils.deleteFile(mapFile);
            } catch (Throwable ignored) {
            }
            try {
                PushUtils.deleteFile(smapFile);
            } catch (Throwable ignored) {
            }

            for (File file : customFiles) {
                try {
                    PushUtils.deleteFile(file);
                } catch (Throwable ignored) {
                }
            }
        }
    }

    /**
     * The archive goes into the uploader's dump directory as logUUID.zip rather than next to the
     * dump, so uploadExceptionFiles can find it there for a later retry.
     */
    public final void zipAndUpload(String logUUID, @NonNull List<File> files, CountDownLatch awaiter) {
        File source = uploader.getDumpDir();
        File zip = new File(source, logUUID + ".zip");
        PushUtils.zipFiles(files.toArray(new File[0]), zip.getPath(), -1);

        // File.length is 0 for a missing or empty zip, so a failed pack is deleted without any
        // upload.
        if (zip.length() > 0) {
            JSONObject extraJson = CrashSdk.config.toJson();
            try {
                extraJson.put("mLogUUID", logUUID);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String extraInfo = extraJson.toString();
            ((CrashCore.CrashUploader) uploader).uploadZip(zip, extraInfo).subscribe(result -> {
                // Success deletes the zip and counts down the latch. Failure keeps the zip for
                // retry without counting down, so a caller waiting on the latch runs into its
                // timeout.
                if (result == null)
                    return;
                if (result.isSuccess()) {
                    PushUtils.deleteFile(zip);
                    if (awaiter != null) {
                        awaiter.countDown();
                    }
                } else {
                    if (zip.exists()) {
                        ((CrashCore.CrashUploader) uploader).logEvent("zip_upload_fail_uploadExceptionFile",
                                "zip file :" + zip.getName() + "\n size is : " + zip.length()
                                        + "\n extra info : " + extraInfo);
                    } else {
                        ((CrashCore.CrashUploader) uploader).logEvent("zip_upload_fail_uploadExceptionFile", "zip file not exist");
                    }
                }
            });
        } else {
            PushUtils.deleteFile(zip);
        }
    }
}

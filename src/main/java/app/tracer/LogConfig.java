/*
 * Settings for the logging facade. The constructor rejects a null root folder or an empty logcat
 * tag with AssertionError; the other fields keep their defaults unless set directly or, for the
 * level mask, through the chainable setLevelMask. MyLog.init2 copies the size, count, interval and
 * age values into its FileTracerConfig, so later changes to them do not reach that tracer, while
 * the two enable switches are read on every write.
 */
package app.tracer;

import android.text.TextUtils;

import java.io.File;

/**
 * <p>日志配置信息</p>
 */
public class LogConfig {

    /**
     * 日志根目录
     */
    public File rootFolder;
    /**
     * logcat日志TAG
     */
    public String tag;
    /**
     * 保留日志的时长（默认为三天）
     */
    public long maxAgeMillis = 3 * 24 * 60 * 60 * 1000L;
    /**
     * 日志文件扩展名
     */
    public String extension = ".log";
    /**
     * 单个日志文件大小限制 （默认1M）
     */
    public int maxFileSize = 1024 * 1024;
    /**
     * 最多保留文件个数 （默认36）
     */
    public int maxFileCount = 3 * 12;
    /**
     * 日志内容缓存大小 （默认4k）
     */
    public int bufferSize = 4 * 1024;
    /**
     * 刷日志到磁盘间隔时长
     */
    public int flushInterval = 15 * 1000;
    /**
     * 保留日志文件级别信息
     */
    public int levelMask = 63;
    /**
     * 文件存储开关
     */
    public boolean fileEnabled = true;
    /**
     * 系统日志开关
     */
    public boolean logcatEnabled = true;

    public LogConfig(File logFileRootFolder, String logcatTAG) {
        if (logFileRootFolder == null) {
            throw new AssertionError("WTF! logFileRootFolder is null");
        }
        if (TextUtils.isEmpty(logcatTAG)) {
            throw new AssertionError("WTF! logcatTAG is empty");
        }
        this.rootFolder = logFileRootFolder;
        this.tag = logcatTAG;
    }

    /**
     * The mask is a bit set of levels; the default 63 is binary 111111, one bit for each level
     * value from 1 to 32 that LogcatTracer handles.
     */
    public LogConfig setLevelMask(int levelMask) {
        this.levelMask = levelMask;
        return this;
    }

    public long getMaxAgeMillis() {
        return maxAgeMillis;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public int getFlushInterval() {
        return flushInterval;
    }

    public int getMaxFileCount() {
        return maxFileCount;
    }

    public String getExtension() {
        return extension;
    }
}

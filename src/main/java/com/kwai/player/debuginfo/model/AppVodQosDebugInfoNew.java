/*
 * A plain holder of public, mutable figures with no setters and no checks. Whoever builds it
 * writes the fields directly, and readers take them as they stand. Text fields stay null and
 * number fields stay at zero until written. The one method formats the cache speed for display.
 */
package com.kwai.player.debuginfo.model;

import java.util.Locale;

/**
 * Quality-of-service figures of one video-on-demand player, as the debug overlay shows them.
 */
public class AppVodQosDebugInfoNew {
    public String transcodeType;
    public String httpVersion;
    public int metaWidth;
    public int metaHeight;
    public float metaFps;
    public long bitrate;
    public String metaVideoDecoderInfo;
    public String metaAudioDecoderInfo;
    public String metaComment;
    public long totalCostFirstScreen;
    public long firstScreenWithoutAppCost;
    public String firstScreenStepCostInfo;
    public String currentState;
    public int ffpLoopCnt;
    public String fullErrorMsg;
    public String blockStatus;
    public long metaDurationMs;
    public long currentPositionMs;
    public long playableDurationMs;
    public boolean usePreLoad;
    public long preLoadedMsWhenAbort;
    public long preLoadMs;
    public boolean preLoadFinish;
    public int alivePlayerCnt;
    public boolean startPlayBlockUsed;
    public String startPlayBlockStatus;
    public boolean dccAlgConfigEnabled;
    public boolean dccAlgUsed;
    public String dccAlgStatus;
    public String dccStatus;
    public String avQueueStatus;
    public String memoryInfo;
    public String cpuInfo;
    public String host;
    public String domain;
    public String serverIp;
    public boolean cacheEnabled;
    public long cacheTotalBytes;
    public long cacheDownloadedBytes;
    public int cacheErrorCode;
    public int cacheStopReason;
    public boolean cacheIsReadingCachedFile;
    /**
     * Whole kilobits per second. getPrettyDownloadSpeedInfo prints it unchanged.
     */
    public int cacheSpeedCalCurrentSpeedKbps;
    public String cacheCurrentReadingUri;
    public String vodAdaptiveInfo;

    /** The current download speed, e.g. "1024 kbps". */
    public String getPrettyDownloadSpeedInfo() {
        // Locale.US keeps the digits ASCII whatever the device locale. A value of 512 gives "512
        // kbps", and a negative value keeps its sign.
        return String.format(Locale.US, "%d kbps", cacheSpeedCalCurrentSpeedKbps);
    }
}

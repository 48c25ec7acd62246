/*
 * Fills a video-on-demand debug panel from a DebugInfo snapshot: the constructor binds the
 * layout's views and wires five tab buttons to their listeners, and bindDebugInfo copies the QoS
 * fields into text rows, progress bars and a download-speed line chart. Two static fields are
 * shared by every holder: the selected tab index and the cache size limit. speedChartHelper is
 * created by resetUi, so resetUi has to run before setSpeedSampleInterval, and before a
 * bindDebugInfo call with caching enabled that reaches the chart code. Chart points are stored as
 * fractions of the current axis ranges and are rescaled whenever an axis grows.
 */
package com.kwai.player.debuginfo;

import app.mv.playerkit.debug.BasicTabClickListener;
import app.mv.playerkit.debug.ConfigDetailTabClickListener;
import app.mv.playerkit.debug.DebugInfoHolder;
import app.mv.playerkit.debug.DebuggerTabClickListener;
import app.mv.playerkit.debug.NetTabClickListener;
import app.mv.playerkit.debug.SpeedChartHelper;
import app.mv.playerkit.debug.VodAdaptiveTabClickListener;
import app.mv.playerkit.debug.model.DebugInfo;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beiing.leafchart.LeafLineChart;
import com.beiing.leafchart.bean.ChartDataSet;
import com.beiing.leafchart.bean.ChartEntry;
import com.kwai.cache.AwesomeCache;
import com.kwai.cache.CacheSessionListener;
import com.kwai.player.debuginfo.model.AppVodQosDebugInfoNew;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import tv.danmaku.ijk.media.player.R;

/**
 * Vod播放器对应的DebugInfo对应的ViewHolder
 */
@SuppressWarnings("FieldCanBeLocal")
public class VodViewHolder extends DebugInfoHolder {

    @BindView(R.id.row_tv_vod_adaptive_info)
    public TextView mTvVodAdaptiveInfo;

    @BindView(R.id.row_tv_player_configs)
    public TextView mTvPlayerConfigs;

    /**
     * Used to resolve colors and to build the SpeedChartHelper in resetUi.
     */
    public final Context context;

    /**
     * Holds the chart's axis ranges, sample points and elapsed time; resetUi replaces it, which
     * starts the chart over.
     */
    public SpeedChartHelper speedChartHelper;

    /**
     * Mirrors the visibility last set through setDebugInfoVisible; it starts false even if the
     * root view is visible in the layout.
     */
    public boolean debugInfoVisible = false;

    @BindView(R.id.debug_info)
    public View mRootDebugInfo;

    @BindView(R.id.tv_extra_app_info)
    public TextView mTvExtraAppInfo;
    @BindView(R.id.row_tv_http_dns_status_info)
    public TextView mTvHostIp;
    @BindView(R.id.pb_play_progress)
    public ProgressBar mPbPlayProgress;
    @BindView(R.id.pb_total_cache_ratio)
    public ProgressBar mPbTotalCacheRatio;
    @BindView(R.id.pb_current_download_progress)
    public ProgressBar mPbCurrentDownloadProgress;
    @BindView(R.id.tv_retry_info)
    public TextView mTvRetryInfo;

    @BindView(R.id.tv_cpu_info)
    public TextView mTvCpuInfo;
    @BindView(R.id.tv_memory_info)
    public TextView mTvMemoryInfo;
    @BindView(R.id.row_tv_sdk_ver)
    public TextView mTvSdkVer;
    @BindView(R.id.row_tv_player_status)
    public TextView mTvPlayerStatus;
    @BindView(R.id.row_tv_block_status)
    public TextView mTvBlockInfo;
    @BindView(R.id.row_tv_position_duration)
    public TextView mTvPosiotionDuration;
    @BindView(R.id.row_tv_media_type)
    public TextView mMediaType;
    @BindView(R.id.row_tv_video_type)
    public TextView mTvVideoCodec;
    @BindView(R.id.row_tv_audio_type)
    public TextView mTvAudioCodec;
    @BindView(R.id.row_tv_dccStatus_status)
    public TextView mTvDccStatus;
    @BindView(R.id.row_tv_first_render_type)
    public TextView mTvFirstRender;
    @BindView(R.id.tv_pre_load_type)
    public TextView mTvPreLoad;
    @BindView(R.id.row_tv_cache_total_space)
    public TextView mTvCacheTotalSpace;
    @BindView(R.id.row_tv_play_uri_info)
    public TextView mTvPlayingUri;
    @BindView(R.id.row_tv_caching_status_info)
    public TextView mTvCachingInfo;
    @BindView(R.id.row_tv_dimen_fps_bitrate)
    public TextView mTvDimenFpsKps;

    @BindView(R.id.row_tv_url)
    public TextView mInputUrl;
    @BindView(R.id.row_tv_dccAlgStatus_status)
    public TextView mTvDccAlgStatus;
    @BindView(R.id.tv_blocking_info)
    public TextView mTvStartPlayBlockStatus;
    @BindView(R.id.row_tv_av_queue_status)
    public TextView mAVQueueStatus;
    @BindView(R.id.row_tv_first_screen_total)
    public TextView mTvFirstScreen;
    @BindView(R.id.row_tv_first_screen_detail)
    public TextView mTvFirstScreenDetail;
    @BindView(R.id.row_tv_meta_comment)
    public TextView mTvMetaComment;

    @BindView(R.id.section_native_used_cache)
    public TextView mSectionNativeCache;

    @BindView(R.id.row_tv_download_status_info)
    public TextView mTvDownloadStatus;

    @BindView(R.id.chart_cache_speed)
    public LeafLineChart mCacheSpeedChart;

    // Tabs
    @BindView(R.id.btn_tab_basic)
    public View mTabBtnBasic;
    @BindView(R.id.btn_tab_net)
    public View mTabBtnNet;
    @BindView(R.id.btn_tab_debugger)
    public View mTabBtnDebugger;
    @BindView(R.id.btn_tab_config_detail)
    public View mTabBtnConfigDetail;
    @BindView(R.id.btn_tab_vod_adaptive)
    public View mTabBtnVodAdaptive;

    // Tab Contents
    @BindView(R.id.vod_tab_basic)
    public View mDebugInfoVodBasic;

    @BindView(R.id.vod_tab_debugger)
    public View mDebugInfoVodDebugger;

    @BindView(R.id.vod_tab_net)
    public View mDebugInfoVodNet;

    @BindView(R.id.vod_tab_config_detail)
    public View mDebugInfoVodConfigDetail;

    @BindView(R.id.vod_tab_adaptive)
    public View mDebugInfoVodAdaptive;

    /**
     * Static, so a holder built later opens on the tab the user last picked in any holder.
     */
    public static int selectedTab = 0;

    // 用于显示“当前缓存大小/总缓存大小限制”
    public static long cacheBytesLimit;


    public VodViewHolder(Context context, View anchorView) {
        this.context = context;

        ButterKnife.bind(this, anchorView);

        // Only the basic and config-detail content views are disabled here; the other three keep
        // their layout state.
        mDebugInfoVodConfigDetail.setEnabled(false);
        mDebugInfoVodBasic.setEnabled(false);

        mTabBtnBasic.setOnClickListener(new BasicTabClickListener(this));
        mTabBtnDebugger.setOnClickListener(new DebuggerTabClickListener(this));
        mTabBtnNet.setOnClickListener(new NetTabClickListener(this));
        mTabBtnConfigDetail.setOnClickListener(new ConfigDetailTabClickListener(this));
        mTabBtnVodAdaptive.setOnClickListener(new VodAdaptiveTabClickListener(this));

        // Shows the remembered tab instead of always starting on the basic tab.
        selectTab(selectedTab);
    }

    @Override
    public void setDebugInfoVisible(boolean visible) {
        debugInfoVisible = visible;
        // GONE rather than INVISIBLE, so the hidden panel takes no layout space.
        mRootDebugInfo.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void resetUi() {
        // Sets most rows back to the placeholder string; the SDK version, CPU, memory, DCC
        // algorithm, extra info, retry and config rows keep their last text.
        mMediaType.setText(R.string.default_na_value);
        mInputUrl.setText(R.string.default_na_value);
        mTvHostIp.setText(R.string.default_na_value);
        mTvPreLoad.setText(R.string.default_na_value);

        mTvDimenFpsKps.setText(R.string.default_na_value);
        mTvVideoCodec.setText(R.string.default_na_value);
        mTvAudioCodec.setText(R.string.default_na_value);
        mTvFirstRender.setText(R.string.default_na_value);
        mTvPlayerStatus.setText(R.string.default_na_value);
        mTvBlockInfo.setText(R.string.default_na_value);
        mTvPosiotionDuration.setText(R.string.default_na_value);

        mAVQueueStatus.setText(R.string.default_na_value);
        mTvDccStatus.setText(R.string.default_na_value);
        mTvStartPlayBlockStatus.setText(R.string.default_na_value);

        mTvFirstScreen.setText(R.string.default_na_value);
        mTvFirstScreenDetail.setText(R.string.default_na_value);
        mTvCacheTotalSpace.setText(R.string.default_na_value);
        mTvCachingInfo.setText(R.string.default_na_value);
        mTvPlayingUri.setText(R.string.default_na_value);
        mTvMetaComment.setText(R.string.default_na_value);

        // The total-cache bar and the play bar's secondary progress are not cleared here; the next
        // bindDebugInfo overwrites them.
        mPbPlayProgress.setProgress(0);
        mPbCurrentDownloadProgress.setProgress(0);

        // 重置Section
        mSectionNativeCache.setText(R.string.section_cache_used);

        // A fresh helper drops all earlier speed points and axis ranges, and the chart stays
        // hidden until a cache-enabled bind shows it again.
        speedChartHelper = new SpeedChartHelper(context.getResources(), mCacheSpeedChart);
        mCacheSpeedChart.setVisibility(View.GONE);
        mTvDownloadStatus.setVisibility(View.GONE);
        mTvCachingInfo.setVisibility(View.GONE);
    }

    @Override
    public boolean isDebugInfoVisible() {
        return debugInfoVisible;
    }

    /**
     * Index map: 0 basic, 1 debugger, 2 net, 3 config detail, 4 adaptive; the button order differs
     * from the field order. Any other value hides every tab and is still saved as selectedTab.
     */
    public void selectTab(int index) {
        mTabBtnBasic.setSelected(index == 0);
        mTabBtnNet.setSelected(index == 2);
        mTabBtnDebugger.setSelected(index == 1);
        mTabBtnConfigDetail.setSelected(index == 3);
        mTabBtnVodAdaptive.setSelected(index == 4);
        mDebugInfoVodBasic.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        mDebugInfoVodNet.setVisibility(index == 2 ? View.VISIBLE : View.GONE);
        mDebugInfoVodDebugger.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
        mDebugInfoVodConfigDetail.setVisibility(index == 3 ? View.VISIBLE : View.GONE);
        mDebugInfoVodAdaptive.setVisibility(index == 4 ? View.VISIBLE : View.GONE);
        selectedTab = index;
    }

    @Override
    public void setSpeedSampleInterval(long timeStepMs) {
        // Throws if resetUi has not yet created speedChartHelper.
        speedChartHelper.timeStepMs = timeStepMs;
    }

    @Override
    public void setExtraAppInfo(String extraAppInfo) {
        mTvExtraAppInfo.setText(extraAppInfo);
    }

    @Override
    public void setRetryInfo(String retryInfo) {
        mTvRetryInfo.setText(retryInfo);
    }

    @Override
    public void bindDebugInfo(DebugInfo debugInfo) {

        // Set before the null check so this label stays when the snapshot carries no QoS data.
        mMediaType.setText("普通直播");

        AppVodQosDebugInfoNew qosInfo = debugInfo.qosInfo;
        if (qosInfo == null) {
            return;
        }

        mMediaType.setText(String.format(Locale.US, "短视频 | 转码类型 : %s | 协议：%s",
                qosInfo.transcodeType, qosInfo.httpVersion));

        mInputUrl.setText(debugInfo.playerConfig.inputUrl);

        mTvSdkVer.setText(debugInfo.sdkVersion);

        // Integer division by 1024, so a bitrate of 2048000 shows as 2000 kbps.
        mTvDimenFpsKps.setText(String.format(Locale.US, "%dx%d | fps:%4.1f | 总码率:%d kbps",
                qosInfo.metaWidth,
                qosInfo.metaHeight,
                qosInfo.metaFps,
                qosInfo.bitrate / 1024
        ));

        mTvVideoCodec.setText(qosInfo.metaVideoDecoderInfo);
        mTvAudioCodec.setText(qosInfo.metaAudioDecoderInfo);
        mTvMetaComment.setText(qosInfo.metaComment);

        mTvFirstRender.setText(String.format(Locale.US, "总耗时:%dms | 纯Player耗时:%dms",
                qosInfo.totalCostFirstScreen,
                qosInfo.firstScreenWithoutAppCost));

        // A loop count of 0 is shown as unlimited; any other count is printed as a number.
        mTvPlayerStatus.setText(String.format(Locale.US, "%s | Loop:%s | %s",
                qosInfo.currentState,
                qosInfo.ffpLoopCnt == 0 ? "无限" : String.valueOf(qosInfo.ffpLoopCnt),
                qosInfo.fullErrorMsg));

        mTvBlockInfo.setText(qosInfo.blockStatus);

        // Percent of the media duration; for example 30000 ms played of 120000 ms gives
        // 30000*100/120000 = 25. A duration of zero or less shows 0 instead of dividing by zero.
        mPbPlayProgress.setProgress(qosInfo.metaDurationMs <= 0 ? 0 : (int) (qosInfo.currentPositionMs * 100 / qosInfo.metaDurationMs));
        // The buffered (playable) span is drawn as the bar's secondary progress on the same 0–100
        // scale.
        mPbPlayProgress.setSecondaryProgress(qosInfo.playableDurationMs <= 0 || qosInfo.metaDurationMs <= 0 ? 0 : (int) (qosInfo.playableDurationMs * 100 / qosInfo.metaDurationMs));
        mTvPosiotionDuration.setText(String.format(Locale.US, "%3.2fs/%3.2fs",
                qosInfo.currentPositionMs / 1000.f,
                qosInfo.metaDurationMs / 1000.f));

        // With preload on, the text shows the amount preloaded at abort against the target, and
        // the color marks finished or not.
        if (qosInfo.usePreLoad) {
            mTvPreLoad.setText(String.format(Locale.US, "%dms/%dms | %s | 运行中Player个数:%d",
                    qosInfo.preLoadedMsWhenAbort,
                    qosInfo.preLoadMs,
                    qosInfo.preLoadFinish ? "完成" : "未完成",
                    qosInfo.alivePlayerCnt));
            mTvPreLoad.setTextColor(qosInfo.preLoadFinish ? context.getResources().getColor(R.color.status_finished) : context.getResources().getColor(R.color.status_fail));
        } else {
            // The text color is not reset in this branch, so it keeps whatever color an earlier
            // preload bind set.
            mTvPreLoad.setText(String.format(Locale.US, "未开启 | 运行中Player个数:%d", qosInfo.alivePlayerCnt));
        }

        mTvStartPlayBlockStatus.setTextColor(context.getResources().getColor(qosInfo.startPlayBlockUsed ? R.color.debug_info_download_status_finish : R.color.status_disabled));
        mTvStartPlayBlockStatus.setText(qosInfo.startPlayBlockStatus);

        // Green or red only when the DCC algorithm is enabled in config; otherwise the row is
        // plain white.
        if (qosInfo.dccAlgConfigEnabled) {
            mTvDccAlgStatus.setTextColor(context.getResources().getColor(qosInfo.dccAlgUsed ? R.color.status_finished : R.color.status_fail));
        } else {
            mTvDccAlgStatus.setTextColor(context.getResources().getColor(R.color.text_white));
        }
        mTvDccAlgStatus.setText(qosInfo.dccAlgStatus);
        mAVQueueStatus.setText(qosInfo.avQueueStatus);
        mTvMemoryInfo.setText(qosInfo.memoryInfo);
        mTvCpuInfo.setText(qosInfo.cpuInfo);

        mTvFirstScreen.setText(String.format(Locale.US, "总耗时:%dms | 纯Player耗时:%dms",
                qosInfo.totalCostFirstScreen,
                qosInfo.firstScreenWithoutAppCost));
        mTvFirstScreenDetail.setText(qosInfo.firstScreenStepCostInfo);

        mTvDccStatus.setText(qosInfo.dccStatus);

        // A null host is shown as HttpDns not used; a null server IP prints as empty text instead
        // of "null".
        mTvHostIp.setText(String.format(Locale.US, "HttpDns:%s | %s | %s",
                qosInfo.host == null ? "未使用" : "使用",
                qosInfo.domain,
                qosInfo.serverIp == null ? "" : qosInfo.serverIp
        ));

        // Fetched once and kept in the static field; a limit of zero or less is queried again on
        // the next bind.
        if (cacheBytesLimit <= 0) {
            cacheBytesLimit = AwesomeCache.getCacheBytesLimit();
        }
        long totalCacheSizeUsed = AwesomeCache.getCachedBytes();
        // For example 50 MB used of a 200 MB limit gives 25; a limit still at zero shows 0.
        mPbTotalCacheRatio.setProgress(cacheBytesLimit <= 0 ? 0 : (int) (totalCacheSizeUsed * 100 / cacheBytesLimit));
        mTvCacheTotalSpace.setText(String.format(Locale.US, "%.2fMB/%dMB",
                (1.f * totalCacheSizeUsed) / 1048576, cacheBytesLimit / (1024 * 1024)));

        // Progress of the current resource's download; for example 3 MB of 12 MB gives 25, and an
        // unknown total of zero or less shows 0.
        mPbCurrentDownloadProgress.setProgress(qosInfo.cacheTotalBytes <= 0 ? 0 : (int) (qosInfo.cacheDownloadedBytes * 100 / qosInfo.cacheTotalBytes));
        mTvCachingInfo.setText(String.format(Locale.US, "%4.2fMB/%4.2fMB",
                (1.f * qosInfo.cacheDownloadedBytes) / 1048576,
                (1.f * qosInfo.cacheTotalBytes) / 1048576));


        // The chart and both download rows are made visible only on the first cache-enabled bind
        // after resetUi.
        if (qosInfo.cacheEnabled) {
            if (mCacheSpeedChart.getVisibility() != View.VISIBLE) {
                mCacheSpeedChart.setVisibility(View.VISIBLE);
                mCacheSpeedChart.invalidate();
                mTvDownloadStatus.setVisibility(View.VISIBLE);
                mTvCachingInfo.setVisibility(View.VISIBLE);
            }
            // A nonzero error code is shown unless the stop reason is 1; reason 1 takes the branch
            // below and gets the finished color.
            if (qosInfo.cacheErrorCode != 0 && qosInfo.cacheStopReason != 1) {
                mTvDownloadStatus.setTextColor(context.getResources().getColor(R.color.debug_info_download_status_fail));
                mTvDownloadStatus.setText(String.format(Locale.US, "错误码:%d,错误原因:%s",
                        qosInfo.cacheErrorCode,
                        CacheSessionListener.Util.stopReasonToString(qosInfo.cacheStopReason)));
            } else {
                // While cached data is being read, no speed point is added to the chart.
                if (qosInfo.cacheIsReadingCachedFile) {
                    mTvDownloadStatus.setTextColor(context.getResources().getColor(R.color.debug_info_download_status_finish));
                    mTvDownloadStatus.setText("正在消费缓存文件...");
                } else {
                    if (qosInfo.cacheStopReason == 1) {
                        mTvDownloadStatus.setTextColor(context.getResources().getColor(R.color.debug_info_download_status_finish));
                    } else {
                        mTvDownloadStatus.setTextColor(context.getResources().getColor(R.color.debug_info_download_status_downloading));
                        // Chart update: widen the axes if the new sample does not fit, append one
                        // point, then rebuild the data set and redraw.
                        SpeedChartHelper chartHelper = speedChartHelper;
                        int currentSpeedKbps = qosInfo.cacheSpeedCalCurrentSpeedKbps;
                        // Time the new sample will sit at, compared below with the x range
                        // converted from seconds to milliseconds.
                        float nextTimeMs = chartHelper.elapsedMs + chartHelper.timeStepMs;
                        float oldMaxXSeconds = chartHelper.maxXSeconds;
                        // 横轴放不下新的点时扩大横轴范围，并按比例压缩已有的点
                        if (nextTimeMs > oldMaxXSeconds * 1000.0F) {
                            // Range growth: below 15 s it doubles, below 30 s it adds 10,
                            // otherwise it adds 30. For example 10 s grows to 20 s, then 30 s,
                            // then 60 s.
                            if (oldMaxXSeconds < 15.0F) {
                                chartHelper.maxXSeconds = 2.0F * oldMaxXSeconds;
                            } else if (oldMaxXSeconds < 30.0F) {
                                chartHelper.maxXSeconds = 10.0F + oldMaxXSeconds;
                            } else {
                                chartHelper.maxXSeconds = oldMaxXSeconds + 30.0F;
                            }
                            // Keeps adding 30 s while even that larger range would still fall
                            // short of the elapsed seconds, so one step can cover a long jump in
                            // elapsed time.
                            while (true) {
                                float expandedMaxXSeconds = chartHelper.maxXSeconds + 30.0F;
                                if (!(expandedMaxXSeconds < chartHelper.elapsedMs / 1000L)) {
                                    break;
                                }
                                chartHelper.maxXSeconds = expandedMaxXSeconds;
                            }
                            // X is a fraction of the range, so a point at 0.5 of an old 10 s axis
                            // becomes 0.25 of a new 20 s axis, keeping its time.
                            for (ChartEntry entry : chartHelper.points) {
                                entry.setX(entry.getX() * oldMaxXSeconds / chartHelper.maxXSeconds);
                            }
                            chartHelper.chart.setAxisX(chartHelper.createAxisX());
                        }
                        // Records the peak speed seen; the y range below is chosen from the
                        // current speed, not from this peak.
                        if (chartHelper.maxSpeedKbps < currentSpeedKbps) {
                            chartHelper.maxSpeedKbps = currentSpeedKbps;
                        }
                        int oldMaxYKbps = chartHelper.maxYKbps;
                        // 纵轴放不下当前速度时取下一个刻度档位，并按比例压缩已有的点
                        if (oldMaxYKbps < currentSpeedKbps) {
                            // Picks the first level in SPEED_LEVELS_KBPS that is at least the
                            // current speed; if none is, the range falls back to 20480 kbps.
                            int speedLevelKbps = 0;
                            for (int level : SpeedChartHelper.SPEED_LEVELS_KBPS) {
                                if (currentSpeedKbps <= level) {
                                    speedLevelKbps = level;
                                    break;
                                }
                            }
                            chartHelper.maxYKbps = speedLevelKbps == 0 ? 20480 : speedLevelKbps;
                            // The points are rescaled only if the range actually grew, because the
                            // chosen level or fallback can be below the old maximum.
                            if (oldMaxYKbps < chartHelper.maxYKbps) {
                                for (ChartEntry entry : chartHelper.points) {
                                    entry.setY(entry.getY() * oldMaxYKbps / chartHelper.maxYKbps);
                                }
                                chartHelper.chart.setAxisY(chartHelper.createAxisY());
                            }
                        }
                        // The new x comes from the point count, not elapsedMs: with 4 points, a
                        // 1000 ms step and a 10 s range it is 4*1000/1000/10 = 0.4.
                        int pointCount = chartHelper.points.size();
                        ChartEntry newEntry = new ChartEntry();
                        newEntry.setX(pointCount * 1.0F * chartHelper.timeStepMs / 1000.0F * 1.0F / chartHelper.maxXSeconds);
                        // Y is the fraction of the y range; 1024 kbps on a 2048 kbps axis gives
                        // 0.5.
                        newEntry.setY(currentSpeedKbps * 1.0F / chartHelper.maxYKbps);
                        chartHelper.points.add(newEntry);
                        // Moves on by one step, which sets nextTimeMs for the next sample.
                        chartHelper.elapsedMs += chartHelper.timeStepMs;
                        LeafLineChart chart = chartHelper.chart;
                        // A new data set and list wrap the shared points list on every sample, so
                        // the chart always draws the rescaled entries.
                        ChartDataSet dataSet = new ChartDataSet(chartHelper.points);
                        dataSet.lineColor = Color.parseColor("#33B5E5");
                        dataSet.lineWidth = 1.0F;
                        dataSet.pointColor = Color.YELLOW;
                        dataSet.hasPoints = true;
                        dataSet.pointRadius = 0;
                        dataSet.fill = true;
                        dataSet.fillColor = Color.parseColor("#33B5E5");
                        dataSet.hasLabels = true;
                        dataSet.labelColor = Color.parseColor("#33B5E5");
                        List<ChartDataSet> dataSets = new ArrayList<>();
                        dataSets.clear();
                        dataSets.add(dataSet);
                        chart.setChartData(dataSets);
                        chartHelper.chart.invalidate();
                    }
                    // Set for both finished and downloading states; the error and cached-file
                    // branches above write their own text instead.
                    mTvDownloadStatus.setText(qosInfo.getPrettyDownloadSpeedInfo());
                }
            }
        }

        mTvPlayingUri.setText(qosInfo.cacheCurrentReadingUri);

        mTvVodAdaptiveInfo.setText(qosInfo.vodAdaptiveInfo);
        // The config rows are filled on every bind whether or not their tabs are showing.
        mTvPlayerConfigs.setText(debugInfo.playerConfig.getPrettySingleText(
        ));
    }
}

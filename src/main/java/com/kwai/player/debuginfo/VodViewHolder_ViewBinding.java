/*
 * Fills the debug overlay's view fields on a VodViewHolder from an already inflated view tree,
 * once, in the constructor. Each lookup goes through Butterknife's Utils, which finds the view by
 * id under source and throws IllegalStateException if it is missing. The AsType variant also casts
 * and throws if the view has another type. The quoted field text serves only those exception
 * messages. unbind does nothing, so the holder keeps its views for as long as it lives.
 */
package com.kwai.player.debuginfo;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beiing.leafchart.LeafLineChart;

import tv.danmaku.ijk.media.player.R;

/**
 * Implements Unbinder so callers can store it like any Butterknife binding.
 */
public class VodViewHolder_ViewBinding implements Unbinder {
  /**
   * source must contain the debug-info layout. Every lookup is required, so one absent id fails
   * the whole binding at construction.
   */
  public VodViewHolder_ViewBinding(VodViewHolder target, View source) {
    target.mTvVodAdaptiveInfo = Utils.findRequiredViewAsType(source, R.id.row_tv_vod_adaptive_info, "field 'mTvVodAdaptiveInfo'", TextView.class);
    target.mTvPlayerConfigs = Utils.findRequiredViewAsType(source, R.id.row_tv_player_configs, "field 'mTvPlayerConfigs'", TextView.class);
    // The root, and the tab buttons and panes further down, are bound as plain View with no cast.
    target.mRootDebugInfo = Utils.findRequiredView(source, R.id.debug_info, "field 'mRootDebugInfo'");
    target.mTvExtraAppInfo = Utils.findRequiredViewAsType(source, R.id.tv_extra_app_info, "field 'mTvExtraAppInfo'", TextView.class);
    // Field names and ids do not always read alike: mTvHostIp takes row_tv_http_dns_status_info,
    // mInputUrl takes row_tv_url, and mTvDimenFpsKps takes row_tv_dimen_fps_bitrate. Search by id
    // when tracing a row.
    target.mTvHostIp = Utils.findRequiredViewAsType(source, R.id.row_tv_http_dns_status_info, "field 'mTvHostIp'", TextView.class);
    // Three bars, for play progress, total cache ratio and current download progress, each cast to
    // ProgressBar.
    target.mPbPlayProgress = Utils.findRequiredViewAsType(source, R.id.pb_play_progress, "field 'mPbPlayProgress'", ProgressBar.class);
    target.mPbTotalCacheRatio = Utils.findRequiredViewAsType(source, R.id.pb_total_cache_ratio, "field 'mPbTotalCacheRatio'", ProgressBar.class);
    target.mPbCurrentDownloadProgress = Utils.findRequiredViewAsType(source, R.id.pb_current_download_progress, "field 'mPbCurrentDownloadProgress'", ProgressBar.class);
    target.mTvRetryInfo = Utils.findRequiredViewAsType(source, R.id.tv_retry_info, "field 'mTvRetryInfo'", TextView.class);
    target.mTvCpuInfo = Utils.findRequiredViewAsType(source, R.id.tv_cpu_info, "field 'mTvCpuInfo'", TextView.class);
    target.mTvMemoryInfo = Utils.findRequiredViewAsType(source, R.id.tv_memory_info, "field 'mTvMemoryInfo'", TextView.class);
    target.mTvSdkVer = Utils.findRequiredViewAsType(source, R.id.row_tv_sdk_ver, "field 'mTvSdkVer'", TextView.class);
    target.mTvPlayerStatus = Utils.findRequiredViewAsType(source, R.id.row_tv_player_status, "field 'mTvPlayerStatus'", TextView.class);
    target.mTvBlockInfo = Utils.findRequiredViewAsType(source, R.id.row_tv_block_status, "field 'mTvBlockInfo'", TextView.class);
    target.mTvPosiotionDuration = Utils.findRequiredViewAsType(source, R.id.row_tv_position_duration, "field 'mTvPosiotionDuration'", TextView.class);
    target.mMediaType = Utils.findRequiredViewAsType(source, R.id.row_tv_media_type, "field 'mMediaType'", TextView.class);
    target.mTvVideoCodec = Utils.findRequiredViewAsType(source, R.id.row_tv_video_type, "field 'mTvVideoCodec'", TextView.class);
    target.mTvAudioCodec = Utils.findRequiredViewAsType(source, R.id.row_tv_audio_type, "field 'mTvAudioCodec'", TextView.class);
    target.mTvDccStatus = Utils.findRequiredViewAsType(source, R.id.row_tv_dccStatus_status, "field 'mTvDccStatus'", TextView.class);
    target.mTvFirstRender = Utils.findRequiredViewAsType(source, R.id.row_tv_first_render_type, "field 'mTvFirstRender'", TextView.class);
    target.mTvPreLoad = Utils.findRequiredViewAsType(source, R.id.tv_pre_load_type, "field 'mTvPreLoad'", TextView.class);
    target.mTvCacheTotalSpace = Utils.findRequiredViewAsType(source, R.id.row_tv_cache_total_space, "field 'mTvCacheTotalSpace'", TextView.class);
    target.mTvPlayingUri = Utils.findRequiredViewAsType(source, R.id.row_tv_play_uri_info, "field 'mTvPlayingUri'", TextView.class);
    target.mTvCachingInfo = Utils.findRequiredViewAsType(source, R.id.row_tv_caching_status_info, "field 'mTvCachingInfo'", TextView.class);
    target.mTvDimenFpsKps = Utils.findRequiredViewAsType(source, R.id.row_tv_dimen_fps_bitrate, "field 'mTvDimenFpsKps'", TextView.class);
    target.mInputUrl = Utils.findRequiredViewAsType(source, R.id.row_tv_url, "field 'mInputUrl'", TextView.class);
    target.mTvDccAlgStatus = Utils.findRequiredViewAsType(source, R.id.row_tv_dccAlgStatus_status, "field 'mTvDccAlgStatus'", TextView.class);
    // mTvStartPlayBlockStatus reads tv_blocking_info, which is a different view from mTvBlockInfo
    // on row_tv_block_status.
    target.mTvStartPlayBlockStatus = Utils.findRequiredViewAsType(source, R.id.tv_blocking_info, "field 'mTvStartPlayBlockStatus'", TextView.class);
    target.mAVQueueStatus = Utils.findRequiredViewAsType(source, R.id.row_tv_av_queue_status, "field 'mAVQueueStatus'", TextView.class);
    target.mTvFirstScreen = Utils.findRequiredViewAsType(source, R.id.row_tv_first_screen_total, "field 'mTvFirstScreen'", TextView.class);
    target.mTvFirstScreenDetail = Utils.findRequiredViewAsType(source, R.id.row_tv_first_screen_detail, "field 'mTvFirstScreenDetail'", TextView.class);
    target.mTvMetaComment = Utils.findRequiredViewAsType(source, R.id.row_tv_meta_comment, "field 'mTvMetaComment'", TextView.class);
    // A section id bound as a TextView, like the rows around it.
    target.mSectionNativeCache = Utils.findRequiredViewAsType(source, R.id.section_native_used_cache, "field 'mSectionNativeCache'", TextView.class);
    target.mTvDownloadStatus = Utils.findRequiredViewAsType(source, R.id.row_tv_download_status_info, "field 'mTvDownloadStatus'", TextView.class);
    // The only chart here. The lookup casts it to LeafLineChart, so the layout must use that class
    // at this id.
    target.mCacheSpeedChart = Utils.findRequiredViewAsType(source, R.id.chart_cache_speed, "field 'mCacheSpeedChart'", LeafLineChart.class);
    // Five tab buttons, bound as plain View so any clickable view type fits.
    target.mTabBtnBasic = Utils.findRequiredView(source, R.id.btn_tab_basic, "field 'mTabBtnBasic'");
    target.mTabBtnNet = Utils.findRequiredView(source, R.id.btn_tab_net, "field 'mTabBtnNet'");
    target.mTabBtnDebugger = Utils.findRequiredView(source, R.id.btn_tab_debugger, "field 'mTabBtnDebugger'");
    target.mTabBtnConfigDetail = Utils.findRequiredView(source, R.id.btn_tab_config_detail, "field 'mTabBtnConfigDetail'");
    target.mTabBtnVodAdaptive = Utils.findRequiredView(source, R.id.btn_tab_vod_adaptive, "field 'mTabBtnVodAdaptive'");
    // Five tab content panes whose names match the buttons above. Nothing in this binding links a
    // button to its pane.
    target.mDebugInfoVodBasic = Utils.findRequiredView(source, R.id.vod_tab_basic, "field 'mDebugInfoVodBasic'");
    target.mDebugInfoVodDebugger = Utils.findRequiredView(source, R.id.vod_tab_debugger, "field 'mDebugInfoVodDebugger'");
    target.mDebugInfoVodNet = Utils.findRequiredView(source, R.id.vod_tab_net, "field 'mDebugInfoVodNet'");
    target.mDebugInfoVodConfigDetail = Utils.findRequiredView(source, R.id.vod_tab_config_detail, "field 'mDebugInfoVodConfigDetail'");
    target.mDebugInfoVodAdaptive = Utils.findRequiredView(source, R.id.vod_tab_adaptive, "field 'mDebugInfoVodAdaptive'");
  }

  /**
   * Clears nothing: the fields keep their views after unbind, and each further call does the same
   * nothing.
   */
  @Override
  public void unbind() {
  }
}

/*
 * A player debug overlay. It inflates its layout, binds the toggle button, and sends each
 * DebugInfo to a view holder chosen by media type; only type 0 has one. startRefresh runs a Timer
 * task every refreshIntervalMs against a provider, and stopRefresh cancels it and resets the
 * holder. The static showDebugInfo flag is shared by every instance and sets the toggle label and
 * each new holder's visibility. A long press on the toggle copies the latest info as JSON.
 */
package com.kwai.player.debuginfo;

import app.mv.playerkit.debug.CopyDebugInfoLongClickListener;
import app.mv.playerkit.debug.DebugInfoHolder;
import app.mv.playerkit.debug.DebugInfoRefreshTask;
import app.mv.playerkit.debug.SwitchModeClickListener;
import app.mv.playerkit.debug.model.DebugInfo;

import com.google.gson.GsonBuilder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Timer;

import tv.danmaku.ijk.media.player.R;

// 播放器调试信息界面
public class KwaiPlayerDebugInfoView extends FrameLayout {
  public interface DebugInfoProvider {
    DebugInfo getDebugInfo();
  }

  public String appPlayRetryInfo;
  public String extraAppInfo;
  /**
   * Both the timer period and the holder's speed sample interval.
   */
  public long refreshIntervalMs = 300;
  public View rootView;
  public Timer refreshTimer;
  /**
   * Stays null until info with media type 0 arrives.
   */
  public DebugInfoHolder activeHolder;
  public VodViewHolder vodViewHolder;
  public float toggleButtonYOffset;
  public DebugInfoProvider debugInfoProvider;
  public DebugInfo debugInfo;
  public static boolean showDebugInfo = true;

  public TextView mBtnSwitchMode;

  public KwaiPlayerDebugInfoView(@NonNull Context context) {
    this(context, null);
  }

  public KwaiPlayerDebugInfoView(@NonNull Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public KwaiPlayerDebugInfoView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    new ArrayList<>();
    rootView = LayoutInflater.from(context).inflate(R.layout.kwai_player_debug_info_root, this);
    // Fills mBtnSwitchMode through the generated binding; it must run before the button is used
    // below.
    ButterKnife.bind(this, this);

    if (attrs != null) {
      TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.KwaiPlayerDebugInfoView);
      try {
        toggleButtonYOffset = a.getDimension(R.styleable.KwaiPlayerDebugInfoView_toggleButtonYOffset, 0);
      } finally {
        a.recycle();
      }
    }

    mBtnSwitchMode.setText(showDebugInfo ? "关" : "开");
    mBtnSwitchMode.setOnClickListener(new SwitchModeClickListener(this));
    mBtnSwitchMode.setOnLongClickListener(new CopyDebugInfoLongClickListener(this));

    // The offset only replaces the top margin, and the other margins are kept.
    if (toggleButtonYOffset != 0) {
      FrameLayout.LayoutParams lp = (LayoutParams) mBtnSwitchMode.getLayoutParams();
      if (lp != null) {
        lp.setMargins(lp.leftMargin, (int) toggleButtonYOffset, lp.rightMargin, lp.bottomMargin);
      }
    }

    vodViewHolder = new VodViewHolder(getContext(), rootView);
    getContext();
    refreshHolder();
  }

  public static void copyDebugInfo(KwaiPlayerDebugInfoView kwaiPlayerDebugInfoView) {
    ClipboardManager clipboardManager = (ClipboardManager) kwaiPlayerDebugInfoView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
    // Copies the snapshot, which is "N/A" when no info has been stored yet.
    ClipData myClip = ClipData.newPlainText("", kwaiPlayerDebugInfoView.getDebugInfoSnapshot());
    String tip = null;
    // The toast text depends only on whether the clipboard service exists, not on the content.
    if (clipboardManager != null) {
      clipboardManager.setPrimaryClip(myClip);
      tip = "复制debugInfo成功，快发给接锅侠们定位Bug吧~";
    } else {
      tip = "DebugInfo信息为空，复制失败";
    }
    Toast.makeText(kwaiPlayerDebugInfoView.getContext(), tip, Toast.LENGTH_SHORT).show();
  }

  /**
   * Pretty-prints the last stored DebugInfo as JSON with Gson.
   */
  public String getDebugInfoSnapshot() {
    if (this.debugInfo != null) {
      GsonBuilder gson = new GsonBuilder();
      gson.setPrettyPrinting();
      return gson.create().toJson(this.debugInfo);
    }
    return "N/A";
  }

  public void setExtraAppInfo (String extraAppInfo) {
    this.extraAppInfo = extraAppInfo;
  }

  public void setAppPlayRetryInfo (String appPlayRetryInfo) {
    this.appPlayRetryInfo= appPlayRetryInfo;
  }

  public void updateDebugInfo(DebugInfo debugInfo) {
    // Null or empty input is ignored, and the previous info is kept.
    if (debugInfo != null && !debugInfo.isEmpty) {
      DebugInfoHolder holderWillUse = null;
      // Any other media type leaves the holder null, so the old holder is hidden and nothing is
      // bound, though the info is still stored.
      if (debugInfo.mediaInfo.mediaType == 0) {
        holderWillUse = vodViewHolder;
      }
      // On a holder change the old one is hidden, and the new one is reset, given the sample
      // interval and matched to the shared visibility flag.
      if (holderWillUse != activeHolder) {
        if (activeHolder != null) {
          activeHolder.setDebugInfoVisible(false);
        }
        activeHolder = holderWillUse;
        if (activeHolder != null) {
          activeHolder.resetUi();
          activeHolder.setSpeedSampleInterval(refreshIntervalMs);
          if (showDebugInfo != activeHolder.isDebugInfoVisible()) {
            activeHolder.setDebugInfoVisible(showDebugInfo);
          }
        }
      }

      if (activeHolder != null) {
        // The extra and retry info are set before bindDebugInfo so they are part of the same bind.
        activeHolder.setExtraAppInfo(extraAppInfo);
        activeHolder.setRetryInfo(appPlayRetryInfo);
        activeHolder.bindDebugInfo(debugInfo);
      }
      this.debugInfo = debugInfo;
    }
  }

  public void refreshHolder() {
    if (activeHolder != null) {
      activeHolder.resetUi();
    }
  }

  /**
   * Synchronized with stopRefresh. A null provider is ignored and leaves any running timer alone;
   * otherwise the old timer is replaced, and the first run happens at once with no delay.
   */
  public synchronized void startRefresh(DebugInfoProvider debugInfoProvider) {
    if (debugInfoProvider == null) {
      return;
    }
    if (refreshTimer != null) {
      refreshTimer.cancel();
      refreshTimer = null;
    }
    this.debugInfoProvider = debugInfoProvider;
    refreshTimer = new Timer();
    refreshTimer.schedule(new DebugInfoRefreshTask(this), 0, refreshIntervalMs);
  }

  public synchronized void stopRefresh() {
    if (refreshTimer != null) {
      refreshTimer.cancel();
      refreshTimer = null;
    }
    // Cleared so the stopped view holds no provider.
    debugInfoProvider = null;
    refreshHolder();
  }
}

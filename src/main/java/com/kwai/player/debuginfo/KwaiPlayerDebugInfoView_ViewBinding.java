/*
 * Butter Knife binding that sets the target's mBtnSwitchMode to the required tv_switch_mode
 * TextView in the source view. unbind clears nothing, so the reference stays set.
 */
package com.kwai.player.debuginfo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.danmaku.ijk.media.player.R;

public class KwaiPlayerDebugInfoView_ViewBinding implements Unbinder {
  public KwaiPlayerDebugInfoView_ViewBinding(KwaiPlayerDebugInfoView target, View source) {
    target.mBtnSwitchMode = Utils.findRequiredViewAsType(source, R.id.tv_switch_mode, "field 'mBtnSwitchMode'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}

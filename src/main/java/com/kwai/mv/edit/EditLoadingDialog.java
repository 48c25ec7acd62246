/*
 * Shows a full-window dialog that blocks the screen with a spinning loading icon and a back
 * button. The caller's click listener goes on the back button, and the system back key is routed
 * through that same button. Each show starts an endlessly repeating one-second rotation of the
 * icon, and each hide or dismiss ends it and drops it.
 */
package com.kwai.mv.edit;

import app.res.LayoutIds;
import app.res.StyleRes;
import app.res.ViewIds;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public class EditLoadingDialog extends Dialog {

  /**
   * Found by initViews; it must be set before the constructor attaches the listener and before
   * onBackPressed can run.
   */
  public ImageView backButton;
  public ImageView loadingIcon;

  /**
   * Null until the first show, and set back to null after hide or dismiss ends a running
   * animation.
   */
  public ObjectAnimator rotateAnimator;

  public EditLoadingDialog(@NonNull Context context, View.OnClickListener listener) {
    super(context, StyleRes.transparentDialog);
    setContentView(LayoutIds.dialog_edit_loading);
    // With the dialog not cancelable, the back key only reaches the caller through onBackPressed
    // below.
    setCancelable(false);

    final Window window = getWindow();
    if (window != null) {
      final WindowManager.LayoutParams attributes = window.getAttributes();
      attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
      attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
      attributes.horizontalMargin = 0;
      attributes.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
    }

    // Must follow setContentView, because the lookups search the content view that call installs.
    initViews();
    backButton.setOnClickListener(listener);
  }

  public void initViews() {
    backButton = findViewById(ViewIds.back_btn);
    loadingIcon = findViewById(ViewIds.iv_loading);
  }

  /**
   * Closes the dialog, then ends any running rotation. Any exception is printed and swallowed, so
   * callers never see it.
   */
  @Override
  public void dismiss() {
    try {
      super.dismiss();
      if (rotateAnimator != null && rotateAnimator.isRunning()) {
        rotateAnimator.end();
        rotateAnimator = null;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Same as dismiss but hides the window instead of removing it, so a later show builds a fresh
   * rotation.
   */
  @Override
  public void hide() {
    try {
      super.hide();
      if (rotateAnimator != null && rotateAnimator.isRunning()) {
        rotateAnimator.end();
        rotateAnimator = null;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Sends the back key to the caller's listener instead of closing the dialog.
   */
  @Override
  public void onBackPressed() {
    backButton.performClick();
  }

  @Override
  public void show() {
    try {
      super.show();
      // Skips building a new animator while one is already running, so repeated show calls do not
      // stack rotations.
      if (rotateAnimator == null || !rotateAnimator.isRunning()) {
        rotateAnimator = ObjectAnimator.ofFloat(loadingIcon, "rotation", 0, 360);
        // A 0 to 360 degree turn over 1000 ms, linear and restarted forever, gives one steady turn
        // per second.
        rotateAnimator.setDuration(1000);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.start();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}

/*
 * Binds the tab host and the pager to QuoteChooseActivity by id, and wires the back button to
 * onBackClick through DebouncingOnClickListener, which drops clicks that follow each other too
 * quickly. unbind does nothing, so the fields keep their views.
 */
package com.kwai.mv.activity;

import app.res.ViewIds;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.kwai.mv.component.widget.MultiTabHost;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class QuoteChooseActivity_ViewBinding implements Unbinder {
  public QuoteChooseActivity_ViewBinding(final QuoteChooseActivity target, View view) {
    target.mTabHost = Utils.findRequiredViewAsType(view, ViewIds.tab, "field 'mTabHost'", MultiTabHost.class);
    target.mViewPager = Utils.findRequiredViewAsType(view, ViewIds.view_pager, "field 'mViewPager'", ViewPager.class);
    Utils.findRequiredView(view, ViewIds.back_btn, "method 'onBackClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
  }
}

package com.kwai.mv.activity;

import app.res.ViewIds;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.kwai.mv.component.widget.MultiTabHost;

import v.b.b;
import v.b.c;

public class QuoteChooseActivity_ViewBinding implements Unbinder {
  public QuoteChooseActivity_ViewBinding(final QuoteChooseActivity target, View view) {
    target.mTabHost = c.b(view, ViewIds.tab, "field 'mTabHost'", MultiTabHost.class);
    target.mViewPager = c.b(view, ViewIds.view_pager, "field 'mViewPager'", ViewPager.class);
    // The back button calls onBackClick, which finishes without setting a result.
    c.a(view, ViewIds.back_btn, "method 'onBackClick'").setOnClickListener(new b() {
      @Override
      public void a(View source) {
        target.onBackClick();
      }
    });
  }
}

package com.kwai.mv.activity;

import app.main.core.IdRes;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.kwai.mv.widget.StateImageView;

import r.b.b;
import r.b.c;

public class MusicChooseActivity_ViewBinding implements Unbinder {

  /**
   * Each clickable view is looked up once and serves both its field and its click listener. The
   * listener calls the matching activity method.
   */
  public MusicChooseActivity_ViewBinding(MusicChooseActivity target, View source) {
    View view;
    view = c.a(source, IdRes.popular, "field 'mTvPopular' and method 'popularClick'");
    target.mTvPopular = c.a(view,
        IdRes.popular, "field 'mTvPopular'", TextView.class);
    view.setOnClickListener(new b() {
      @Override
      public void a(View view) {
        target.popularClick();
      }
    });
    target.mPopularIndicator = c.a(source, IdRes.popular_indicator, "field 'mPopularIndicator'");
    view = c.a(source, IdRes.local, "field 'mTvLocal' and method 'localClick'");
    target.mTvLocal = c.a(view,
        IdRes.local, "field 'mTvLocal'", TextView.class);
    view.setOnClickListener(new b() {
      @Override
      public void a(View view) {
        target.localClick();
      }
    });
    target.mLocalIndicator = c.a(source, IdRes.local_indicator, "field 'mLocalIndicator'");
    target.mViewPager = c.b(source, IdRes.view_pager, "field 'mViewPager'", ViewPager.class);
    view = c.a(source, IdRes.btn_search, "field 'mBtnSearch' and method 'onSearchClick'");
    target.mBtnSearch = c.a(view,
        IdRes.btn_search, "field 'mBtnSearch'", StateImageView.class);
    view.setOnClickListener(new b() {
      @Override
      public void a(View view) {
        target.onSearchClick();
      }
    });
    // The back button has no field; only its click is bound, to backClick.
    view = c.a(source, IdRes.back_btn, "method 'backClick'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View view) {
        target.backClick();
      }
    });
  }
}

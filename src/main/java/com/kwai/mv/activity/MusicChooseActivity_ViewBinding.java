/*
 * Looks up the music-choose screen's views in the given source view, stores them in the activity's
 * public fields, and attaches click handlers that call popularClick, localClick, onSearchClick and
 * backClick. Every lookup goes through a required-view helper, so a missing id fails at bind time
 * with the quoted field or method description. Clicks go through ButterKnife's debouncing
 * listener, and unbind does nothing, so the fields and listeners stay attached after it is called.
 */
package com.kwai.mv.activity;

import app.main.core.IdRes;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kwai.mv.widget.StateImageView;

public class MusicChooseActivity_ViewBinding implements Unbinder {

  public MusicChooseActivity_ViewBinding(MusicChooseActivity target, View source) {
    View view;
    // The one local view variable is reused for each lookup: the view is cast into the field and
    // then gets its click listener.
    view = Utils.findRequiredView(source, IdRes.popular, "field 'mTvPopular' and method 'popularClick'");
    target.mTvPopular = Utils.castView(view,
        IdRes.popular, "field 'mTvPopular'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.popularClick();
      }
    });
    target.mPopularIndicator = Utils.findRequiredView(source, IdRes.popular_indicator, "field 'mPopularIndicator'");
    view = Utils.findRequiredView(source, IdRes.local, "field 'mTvLocal' and method 'localClick'");
    target.mTvLocal = Utils.castView(view,
        IdRes.local, "field 'mTvLocal'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.localClick();
      }
    });
    target.mLocalIndicator = Utils.findRequiredView(source, IdRes.local_indicator, "field 'mLocalIndicator'");
    // The pager only needs a field and no click handler, so it is looked up and typed in one call.
    target.mViewPager = Utils.findRequiredViewAsType(source, IdRes.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, IdRes.btn_search, "field 'mBtnSearch' and method 'onSearchClick'");
    target.mBtnSearch = Utils.castView(view,
        IdRes.btn_search, "field 'mBtnSearch'", StateImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSearchClick();
      }
    });
    // The back button is never stored in a field; only its click listener is attached.
    view = Utils.findRequiredView(source, IdRes.back_btn, "method 'backClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.backClick();
      }
    });
  }

  @Override
  public void unbind() {
  }
}

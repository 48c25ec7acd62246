/*
 * Binds each view of LibraryTabHostActivityV2 to its public field by id through ButterKnife's
 * findRequiredViewAsType, which throws when the view is missing or has another type. The quoted
 * field name only labels that error message. No click handlers are wired here. unbind does
 * nothing, so the activity's fields keep their views after unbinding.
 */
package com.kwai.mv.activity;

import app.res.ViewIds;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.kwai.mv.component.compress.CompressHeaderView;
import com.kwai.mv.component.extend.ExtendHeaderView;

public class LibraryTabHostActivityV2_ViewBinding implements Unbinder {
  public LibraryTabHostActivityV2_ViewBinding(LibraryTabHostActivityV2 target, View view) {
    target.mConstraintLayout = Utils.findRequiredViewAsType(view, ViewIds.root, "field 'mConstraintLayout'", ConstraintLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(view, ViewIds.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mTabHost = Utils.findRequiredViewAsType(view, ViewIds.library_tab_host, "field 'mTabHost'", ExtendHeaderView.class);
    target.mTabHostCompress = Utils.findRequiredViewAsType(view, ViewIds.library_tab_compress, "field 'mTabHostCompress'", CompressHeaderView.class);
    target.mViewPager = Utils.findRequiredViewAsType(view, ViewIds.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTvTitle = Utils.findRequiredViewAsType(view, ViewIds.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLeftBtn = Utils.findRequiredViewAsType(view, ViewIds.left_btn, "field 'mLeftBtn'", ImageView.class);
    target.mRightBtn = Utils.findRequiredViewAsType(view, ViewIds.right_btn, "field 'mRightBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}

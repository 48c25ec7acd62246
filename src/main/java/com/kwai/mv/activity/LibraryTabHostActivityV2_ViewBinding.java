package com.kwai.mv.activity;

import app.res.ViewIds;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.kwai.mv.component.compress.CompressHeaderView;
import com.kwai.mv.component.extend.ExtendHeaderView;

import v.b.c;

/**
 * Copies views from the layout into the activity's public fields by id. Each lookup carries the
 * field name as its description. A field renamed or made private in the activity must be changed
 * here too.
 */
public class LibraryTabHostActivityV2_ViewBinding implements Unbinder {
  public LibraryTabHostActivityV2_ViewBinding(LibraryTabHostActivityV2 target, View view) {
    target.mConstraintLayout = c.b(view, ViewIds.root, "field 'mConstraintLayout'", ConstraintLayout.class);
    target.mAppBarLayout = c.b(view, ViewIds.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mTabHost = c.b(view, ViewIds.library_tab_host, "field 'mTabHost'", ExtendHeaderView.class);
    target.mTabHostCompress = c.b(view, ViewIds.library_tab_compress, "field 'mTabHostCompress'", CompressHeaderView.class);
    target.mViewPager = c.b(view, ViewIds.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTvTitle = c.b(view, ViewIds.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLeftBtn = c.b(view, ViewIds.left_btn, "field 'mLeftBtn'", ImageView.class);
    target.mRightBtn = c.b(view, ViewIds.right_btn, "field 'mRightBtn'", ImageView.class);
  }
}

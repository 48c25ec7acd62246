/*
 * Fills FeedActivity's recycler view and refresh layout by view id and sends back-button clicks,
 * debounced, to backClick; the required-view lookups fail if a view is missing or of the wrong
 * type.
 */
package com.kwai.mv.activity;

import app.res.ViewIds;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FeedActivity_ViewBinding implements Unbinder {
  public FeedActivity_ViewBinding(FeedActivity target, View source) {
    target.mRecyclerView = Utils.findRequiredViewAsType(source, ViewIds.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, ViewIds.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    Utils.findRequiredView(source, ViewIds.back_btn, "method 'backClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.backClick();
      }
    });
  }

  /**
   * Does nothing, so the fields and click listener stay bound after unbinding.
   */
  @Override
  public void unbind() {
  }
}

package com.kwai.mv.videodetail.widget;

import app.detail.DrawableResources;
import app.detail.ShareResourceIds;
import app.detail.ViewIds;
import app.share.menu.ShareMenuAdapter;
import app.share.menu.ShareMenuDismissListener;
import app.share.menu.ShareMenuSpacing;
import app.diary.decor.AppUtils;
import app.ui.list.BaseAdapter2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

public class BottomShareMenu extends BottomSheetDialog {
  public Context context;
  public RecyclerView recyclerView;
  public List<MenuItem> items;
  public BaseAdapter2 adapter;
  public int spanCount;

  public static class MenuItem {
    public int iconRes;
    public int titleRes;
    public View.OnClickListener clickListener;

    public MenuItem(int iconRes, int titleRes, View.OnClickListener l) {
      this.iconRes = iconRes;
      this.titleRes = titleRes;
      this.clickListener = l;
    }
  }

  /**
   * spanCount sets both the number of grid columns and the number of gaps, spanCount + 1, used for
   * the spacing below.
   */
  public BottomShareMenu(@NonNull Context context, int spanCount) {
    super(context);
    this.context = context;
    this.spanCount = spanCount;
    View contentView = LayoutInflater.from(this.context).inflate(
        ShareResourceIds.bottom_share_menu_layout, null, false);
    recyclerView = contentView.findViewById(ViewIds.menu_recycler_view);
    View cancel = contentView.findViewById(ViewIds.menu_cancel);
    GridLayoutManager manager = new GridLayoutManager(this.context, this.spanCount);
    recyclerView.setLayoutManager(manager);
    adapter = new ShareMenuAdapter(this);
    // The spacing assumes the grid spans the full screen width. For example, 1080 px wide with 4
    // columns of 150 px (50 dp at 3x) gives (1080 - 600) / 5 = 96 px per gap, with the remainder
    // dropped.
    int recyclerWidth = AppUtils.getScreenWidth();
    int cellWidth = AppUtils.dpToPx(50.0F);
    // equal gaps between and around the cells of one row
    int spaceWidth = (recyclerWidth - cellWidth * spanCount) / (spanCount + 1);
    recyclerView.addItemDecoration(new ShareMenuSpacing(this, spaceWidth));
    cancel.setOnClickListener(new ShareMenuDismissListener(this));
    recyclerView.setAdapter(adapter);
    setContentView(contentView);
    // This must stay after setContentView, which installs the sheet container. It replaces the
    // sheet's default background.
    getWindow().findViewById(ViewIds.design_bottom_sheet)
        .setBackgroundResource(DrawableResources.bg_bottom_sheet);
  }

  public void setSheetBackground(Drawable drawable) {
    getWindow().findViewById(ViewIds.design_bottom_sheet)
        .setBackgroundDrawable(drawable);
  }

  /**
   * The adapter receives the same list instance that is stored here.
   */
  public void setItems(List<MenuItem> items) {
    this.items = items;
    adapter.setItems(this.items);
  }
}

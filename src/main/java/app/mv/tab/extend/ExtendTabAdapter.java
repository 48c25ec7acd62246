/*
 * Adapter for a row of extension tabs with a single selection. Each tab has a title, a background
 * tint taken from its position, and either the bundled history image, an image loaded from its
 * subtitle, or no image. Clicking an unselected tab moves selectedPosition through selectTab,
 * which refreshes both affected rows, and then each registered listener receives the position and
 * the item.
 */
package app.mv.tab.extend;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.diary.decor.AppUtils;
import app.drawable.DrawableRes;
import app.drawable.TabLayouts;
import app.drawable.TabViewIds;
import app.mv.tab.history.HistoryTabAdapter;
import app.ui.list.BaseAdapter2;
import app.ui.list.ItemHolder;

import com.kwai.mv.component.widget.MultiTabHost;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

public class ExtendTabAdapter extends BaseAdapter2<MultiTabHost.TabData> {

  /**
   * Defaults to 0, so the first tab is marked as selected before any click.
   */
  public int selectedPosition;
  /**
   * Called in list order, and only when a click changes the selection.
   */
  public List<HistoryTabAdapter.TabClickListener> listeners = new ArrayList<>();


  @Override
  public View createItemView(@NonNull ViewGroup parent, int viewType) {
    return LayoutInflater.from(parent.getContext()).inflate(TabLayouts.extend_item , parent, false);
  }

  @Override
  public void onBindViewHolder(@NonNull ItemHolder holder, final int position) {
    Context context = holder.itemView.getContext();
    TextView tabName = (TextView) holder.getView(TabViewIds.tv_tab);
    MultiTabHost.TabData tabData = items.get(position);
    tabName.setText(tabData.title);
    ImageView bgImage = (ImageView) holder.getView(TabViewIds.iv_bg);
    View bgColor = holder.getView(TabViewIds.bg_color);

    // Every property is set in both branches, since recycled holders would otherwise show the
    // previous tab's selection state.
    if (selectedPosition == position) {
      holder.getView(TabViewIds.indicator).setVisibility(View.VISIBLE);
      holder.itemView.setSelected(true);
      bgColor.setAlpha(0.96f);
    } else {
      holder.getView(TabViewIds.indicator).setVisibility(View.GONE);
      holder.itemView.setSelected(false);
      bgColor.setAlpha(0.6f);
    }

    // The tint is chosen by position rather than by id.
    bgColor.setBackgroundResource(app.common.AppUtils.getTemplateItemBackground(position));

    // The image source is picked in order: id 0 uses the bundled drawable, a non-empty subtitle is
    // loaded as the image, and anything else clears the view so that a recycled image does not
    // linger.
    if (tabData.id == 0) {
      Glide.with(context).load(DrawableRes.mv_library_history_nor).transform(new Transformation[]{new CenterCrop(), new RoundedCorners(AppUtils.dpToPx(10.0f))}).into(bgImage);
    }else if(!TextUtils.isEmpty(tabData.subtitle)) {
      Glide.with(context).load(tabData.subtitle).transform(new Transformation[]{new CenterCrop(), new RoundedCorners(AppUtils.dpToPx(10.0f))}).into(bgImage);
    } else {
      bgImage.setImageDrawable(null);
    }

    // Rebinding replaces this listener, and the position it captures is the one from this bind.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if(selectedPosition != position) {
          selectTab(position);
          if(!AppUtils.isEmptyObject(listeners)) {
            for(HistoryTabAdapter.TabClickListener listener : listeners) {
              listener.onTabClick(position,items.get(position));
            }
          }
        }
      }
    });

  }

  public void selectTab(int position) {
    // The skip needs both conditions to hold. For example, with 4 items and selectedPosition 1,
    // selectTab(1) still notifies position 1 twice.
    if(position >= items.size() && position == selectedPosition) {
    } else {
      // The previous position is notified before it is reassigned, so its indicator is cleared.
      notifyItemChanged(selectedPosition);
      selectedPosition = position;
      notifyItemChanged(selectedPosition);
    }
  }

  @Override
  public int getItemViewType(int position) {
    // Using the id as the view type keeps holder pools separate per id, even though all types
    // share one layout.
    return items.get(position).id;
  }
}

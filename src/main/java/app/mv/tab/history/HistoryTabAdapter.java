/*
 * Adapter for the history tab row, where the tab id picks the layout: id 0 gets the history tab
 * and any other id gets the normal tab. selectedPosition controls the indicator. A click on
 * another tab moves the selection through selectTab and then notifies each TabClickListener.
 */
package app.mv.tab.history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.diary.decor.AppUtils;
import app.drawable.TabLayouts;
import app.drawable.TabViewIds;
import app.ui.list.BaseAdapter2;
import app.ui.list.ItemHolder;

import com.kwai.mv.component.widget.MultiTabHost;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

public class HistoryTabAdapter extends BaseAdapter2<MultiTabHost.TabData> {

  public int selectedPosition;
  public List<HistoryTabAdapter.TabClickListener> listeners = new ArrayList<>();


  @Override
  public View createItemView(@NonNull ViewGroup parent, int viewType) {
    // viewType comes from getItemViewType, which is the tab id.
    if(viewType == 0 ) {
      return LayoutInflater.from(parent.getContext()).inflate(TabLayouts.tab_history, parent, false);
    } else {
      return LayoutInflater.from(parent.getContext()).inflate(TabLayouts.tab_normal, parent, false);
    }
  }

  @Override
  public void onBindViewHolder(@NonNull ItemHolder holder, final int position) {

    // Only id 1 gets its title here; a tab with id 2 uses the normal layout, but its text view is
    // left as inflated or recycled.
    if (items.get(position).id == 1) {
      TextView tabName = (TextView) holder.getView(TabViewIds.tv_tab);
      tabName.setText(items.get(position).title);
    }

    if (selectedPosition == position) {
      holder.getView(TabViewIds.indicator).setVisibility(View.VISIBLE);
      holder.itemView.setSelected(true);
    } else {
      // INVISIBLE keeps the indicator's space, so tabs keep the same size when the selection
      // moves.
      holder.getView(TabViewIds.indicator).setVisibility(View.INVISIBLE);
      holder.itemView.setSelected(false);
    }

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
    // The call is skipped only for an out-of-range position that already equals selectedPosition;
    // any other call rebinds the old and new rows.
    if(position >= items.size() && position == selectedPosition) {
    } else {
      notifyItemChanged(selectedPosition);
      selectedPosition = position;
      notifyItemChanged(selectedPosition);
    }
  }

  @Override
  public int getItemViewType(int position) {
    return items.get(position).id;
  }

  /**
   * Called after the selection has moved, with the newly selected position and its item. The
   * compress and extend adapters use this type as well.
   */
  public interface TabClickListener {
    void onTabClick(int position, MultiTabHost.TabData item);
  }
}

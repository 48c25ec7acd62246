/*
 * Recycler adapter for a BottomShareMenu. Each row is inflated from the bottom menu item layout
 * with the menu's context and bound to the menu item at the same position, showing its icon and
 * title and using its click listener for the whole row.
 */
package app.share.menu;

import app.detail.ViewIds;
import app.detail.ShareResourceIds;
import app.ui.list.BaseAdapter2;
import app.ui.list.ItemHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwai.mv.videodetail.widget.BottomShareMenu;
import androidx.annotation.NonNull;

public class ShareMenuAdapter extends BaseAdapter2 {
    public final BottomShareMenu menu;

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        // position must fall within menu.items, so the adapter's item count has to match that
        // list.
        BottomShareMenu.MenuItem item = this.menu.items.get(position);
        ImageView iconView = (ImageView)holder.getView(ViewIds.menu_iv);
        TextView titleView = (TextView)holder.getView(ViewIds.menu_tv);
        iconView.setImageResource(item.iconRes);
        titleView.setText(item.titleRes);
        holder.itemView.setOnClickListener(item.clickListener);
    }

    @Override
    public View createItemView(@NonNull ViewGroup parent, int viewType) {
        return LayoutInflater.from(this.menu.context).inflate(
                ShareResourceIds.bottom_menu_item, parent, false);
    }

    public ShareMenuAdapter(BottomShareMenu menu) {
        this.menu = menu;
    }
}

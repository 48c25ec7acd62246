/*
 * Shows a RecyclerView row of photo slots behind one leading auto-pick entry: adapter position 0
 * is the auto entry and position n shows photos[n-1]. A filled slot shows its image with a delete
 * button, and an empty slot (null uri) shows a scene placeholder. Taps, deletes and long presses
 * change the shared selectedItem or a slot's uri, report to the listener, and redraw the whole
 * list with notifyDataSetChanged. The auto entry stays clickable only while every slot is empty.
 */
package photoselector.adapter;

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds;
import app.diary.decor.AppUtils;
import app.mv.selector.presenter.SelectorCallback;
import app.zao.model.MvMediaInfo;
import app.media.core.list.drag.SelectionListener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;

public class SelectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Both callbacks cast this to SelectorCallback, so a non-null listener must also implement
     * that interface or a tap throws ClassCastException.
     */
    public SelectorListener listener;
    public View.OnClickListener clickListener;
    /**
     * May be null, in which case getItemCount shows only the auto entry and no slot is ever bound.
     */
    public ArrayList<MvMediaInfo> photos;
    /**
     * Compared by reference. While it is null, the first slot (position 1) is drawn as selected.
     */
    public MvMediaInfo selectedItem;
    /**
     * Optional and set from outside. It receives the bound holder on a long press.
     */
    public SelectionListener longClickListener;

    public SelectorAdapter(Context context, SelectorListener listener, View.OnClickListener clickListener) {
        this.context = context;
        this.listener = listener;
        this.clickListener = clickListener;
    }

    @Override
    public @NonNull RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type ids are the holder classes' hash codes, matching what getItemViewType returns.
        if (viewType == AutoViewHolder.class.hashCode()) {
            return new AutoViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_auto_selector, parent, false));
        } else if (viewType == ItemViewHolder.class.hashCode()) {
            return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.select_item, parent, false));
        }
        // Any other type falls back to a slot holder.
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.select_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == AutoViewHolder.class.hashCode()) {
            AutoViewHolder holder = (AutoViewHolder) viewHolder;
            // the auto entry is only active while no slot has a photo yet
            boolean noSelection = true;
            // A null or empty list leaves noSelection true, so the auto entry is enabled when
            // there are no slots.
            if (!AppUtils.isEmptyObject(photos)) {
                for (MvMediaInfo photo : photos) {
                    if (photo.uri != null) {
                        noSelection = false;
                        break;
                    }
                }
            }
            // Removing the click listener when disabled keeps the auto entry from firing once any
            // slot has a photo.
            if (noSelection) {
                holder.image.setEnabled(true);
                holder.itemView.setOnClickListener(clickListener);
            } else {
                holder.image.setEnabled(false);
                holder.itemView.setOnClickListener(null);
            }
        } else {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            // Slot positions are offset by one because position 0 is the auto entry; for example,
            // position 3 binds photos.get(2).
            final MvMediaInfo item = photos.get(position - 1);
            // Highlights the tapped slot. Before any tap, it highlights the first slot only.
            if ((selectedItem == null && (position - 1) == 0) || selectedItem == item) {
                holder.cover.setSelected(true);
            } else {
                holder.cover.setSelected(false);
            }
            if (item.uri == null) {
                // Clearing the Glide request first keeps a load started for this recycled view
                // from landing on an empty slot.
                Glide.with(context).clear(holder.picture);
                holder.picture.setImageDrawable(null);
                int cover;
                // Scene ordinals 1 to 8 each get their own placeholder; ordinal 0 and any higher
                // ordinal use the default one.
                switch (item.scene.ordinal()) {
                    case 1:
                        cover = DrawableIds.scene_man;
                        break;
                    case 2:
                        cover = DrawableIds.scene_baby;
                        break;
                    case 3:
                        cover = DrawableIds.scene_group_photo;
                        break;
                    case 4:
                        cover = DrawableIds.scene_scenery;
                        break;
                    case 5:
                        cover = DrawableIds.scene_building;
                        break;
                    case 6:
                        cover = DrawableIds.scene_food;
                        break;
                    case 7:
                        cover = DrawableIds.scene_room;
                        break;
                    case 8:
                        cover = DrawableIds.scene_animals;
                        break;
                    default:
                        cover = DrawableIds.scene_default;
                        break;
                }
                holder.cover.setImageResource(cover);
                // An empty slot has nothing to delete.
                holder.deleteButton.setVisibility(View.GONE);
            } else {
                Glide.with(context)
                        .load(item.uri)
                        .priority(Priority.IMMEDIATE)
                        .centerCrop()
                        .into(holder.picture);
                holder.cover.setImageDrawable(null);
                holder.deleteButton.setVisibility(View.VISIBLE);
                // Deleting only nulls the slot's uri, so the slot stays in the list and redraws
                // with its placeholder. The full redraw also re-enables the auto entry once the
                // last photo is gone.
                holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.uri = null;
                        if (listener != null) {
                            ((SelectorCallback) listener).onPhotoDiscarded();
                        }
                        notifyDataSetChanged();
                    }
                });
            }

            // Empty slots can be selected too. Every holder's highlight is recomputed by the full
            // redraw.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedItem = item;
                    if (listener != null) {
                        ((SelectorCallback) listener).onPhotoSelected(item);
                    }
                    notifyDataSetChanged();
                }
            });

            // Returns false, so the long press is not reported as consumed.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (longClickListener != null) {
                        longClickListener.onItemLongClick(viewHolder);
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the auto entry.
        if (position == 0) {
            return AutoViewHolder.class.hashCode();
        }
        return ItemViewHolder.class.hashCode();
    }

    @Override
    public int getItemCount() {
        // The extra 1 in both branches is the auto entry.
        if (photos == null) {
            return 1;
        }
        return photos.size() + 1;
    }

    public static class AutoViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public AutoViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(ViewIds.pic);
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover;
        public ImageView picture;
        public ImageView deleteButton;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(ViewIds.cover);
            picture = itemView.findViewById(ViewIds.pic);
            deleteButton = itemView.findViewById(ViewIds.delete);

            // Insets the cover image by 14 dp on every side, so the placeholder icon sits inside
            // the slot.
            int padding = AppUtils.dpToPx(14.0F);
            cover.setPadding(padding, padding, padding, padding);
        }
    }

    public interface SelectorListener {
    }
}

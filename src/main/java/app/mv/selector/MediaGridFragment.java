/*
 * Shows the photos of the album in the "extra_album" argument as a four-column grid built in code.
 * It loads them through a MediaCollection, which it attaches in onActivityCreated and detaches in
 * onDestroyView. Each loaded cursor is copied into items as MvMediaInfo entries, so the adapter
 * never reads the cursor itself. A tap records the position and reports the item, its thumbnail
 * view, the previous and new positions and the whole list to the OnMediaClickListener.
 */
package app.mv.selector;

import android.content.ContentUris;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import app.diary.decor.AppUtils;
import app.mv.selector.model.Album;
import app.v1.sticker.TemplateCategory;
import app.zao.model.MvMediaInfo;

/**
 * The photos of one album in a four-column grid; a tap hands the photo to the listener.
 */
public class MediaGridFragment extends Fragment implements MediaCollection.Callbacks {

  public interface OnMediaClickListener {
    void onItemClick(MvMediaInfo item, View thumbnailView, int oldAdapterPosition,
                     int newAdapterPosition, List<MvMediaInfo> items);
  }

  public final MediaCollection mediaCollection = new MediaCollection();
  public OnMediaClickListener mediaClickListener;
  /**
   * The listener is handed this same list object, so a holder of it sees later reloads as well.
   */
  public final List<MvMediaInfo> items = new ArrayList<>();
  public final MediaAdapter adapter = new MediaAdapter();
  /** The grid position tapped last, -1 before any tap. */
  public int lastClickedPosition = -1;

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    RecyclerView recyclerView = new RecyclerView(inflater.getContext());
    recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(), 4));
    recyclerView.setAdapter(adapter);
    return recyclerView;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Without an album argument nothing is loaded and the grid stays empty.
    Album album = getArguments() == null ? null : getArguments().getParcelable("extra_album");
    mediaCollection.attach(getActivity(), this);
    if (album != null) {
      mediaCollection.load(album);
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    mediaCollection.detach();
  }

  @Override
  public void onMediaLoad(Cursor data) {
    items.clear();
    // The cursor is rewound to before its first row because the LoaderManager can deliver the same
    // cursor again after it has already been iterated.
    if (data != null && !data.isClosed()) {
      data.moveToPosition(-1);
      while (data.moveToNext()) {
        // The image URI is the external images content URI with the row's _ID appended.
        MvMediaInfo info = new MvMediaInfo(
            ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, data.getLong(0)),
            data.getInt(2), data.getInt(3), data.getString(1), TemplateCategory.DEFAULT);
        info.source = "album";
        items.add(info);
      }
    }
    // A new list makes the old tap position meaningless, so the next tap reports -1 as its
    // previous position.
    lastClickedPosition = -1;
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onMediaReset() {
    items.clear();
    adapter.notifyDataSetChanged();
  }

  public class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      ImageView thumbnail = new ImageView(parent.getContext());
      // Cells are a quarter of the grid's width; before the RecyclerView is laid out its width is
      // 0, so 90 dp is used instead. For example, a 1080 px wide grid gives 270 px cells.
      int size = parent.getWidth() / 4;
      thumbnail.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          size > 0 ? size : AppUtils.dpToPx(90)));
      thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
      int padding = AppUtils.dpToPx(1);
      thumbnail.setPadding(padding, padding, padding, padding);
      return new RecyclerView.ViewHolder(thumbnail) {
      };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
      final MvMediaInfo item = items.get(position);
      Glide.with(holder.itemView).load(item.uri).centerCrop().into((ImageView) holder.itemView);
      holder.itemView.setOnClickListener(v -> {
        int oldPosition = lastClickedPosition;
        // The position is read from the holder at tap time, not taken from the bind, because the
        // bound position can be stale by the time of the tap.
        lastClickedPosition = holder.getAdapterPosition();
        if (mediaClickListener != null) {
          mediaClickListener.onItemClick(item, v, oldPosition, lastClickedPosition, items);
        }
      });
    }

    @Override
    public int getItemCount() {
      return items.size();
    }
  }
}

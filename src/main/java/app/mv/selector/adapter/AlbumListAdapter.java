/*
 * Lists the rows of an AlbumLoader cursor as plain text rows built in code and reports a tapped
 * row, read as an Album, to the OnAlbumClickListener. The owner swaps the cursor in. The adapter
 * does not close the cursor and reads its rows again on every bind.
 */
package app.mv.selector.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.diary.decor.AppUtils;
import app.mv.selector.model.Album;

/**
 * The album drop-down: one row per album of the loader's cursor, "name (count)"; a tap hands the
 * album to the click listener.
 */
public class AlbumListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public interface OnAlbumClickListener {
    void onAlbumClick(Album album);
  }

  public final Context context;
  public Cursor cursor;
  public OnAlbumClickListener albumClickListener;

  public AlbumListAdapter(Cursor cursor, Context context) {
    this.cursor = cursor;
    this.context = context;
  }

  public void swapCursor(Cursor newCursor) {
    // Swapping in the same cursor does nothing, which avoids a needless full rebind.
    if (cursor == newCursor) {
      return;
    }
    cursor = newCursor;
    notifyDataSetChanged();
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    TextView row = new TextView(parent.getContext());
    row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(48)));
    row.setGravity(Gravity.CENTER_VERTICAL);
    row.setPadding(AppUtils.dpToPx(16), 0, AppUtils.dpToPx(16), 0);
    row.setTextColor(0xFF222222);
    row.setBackgroundColor(0xFFFFFFFF);
    return new RecyclerView.ViewHolder(row) {
    };
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // Binding is skipped for a null or closed cursor, or for a position the cursor cannot move to.
    if (cursor == null || cursor.isClosed() || !cursor.moveToPosition(position)) {
      return;
    }
    final Album album = Album.valueOf(cursor);
    ((TextView) holder.itemView).setText(album.getDisplayName() + " (" + album.count + ")");
    holder.itemView.setOnClickListener(v -> {
      if (albumClickListener != null) {
        albumClickListener.onAlbumClick(album);
      }
    });
  }

  @Override
  public int getItemCount() {
    // A closed cursor counts as empty, in line with the guard in onBindViewHolder.
    return cursor == null || cursor.isClosed() ? 0 : cursor.getCount();
  }
}

/*
 * Draws one MusicClipView per ClipRange. The view's maximum is the clip duration and its progress
 * is position measured from startTime. Each row is as wide as the clip's width in pixels, or wraps
 * its content when width is not positive. A null items list shows as empty.
 */
package app.media.adapter;

import app.res.LayoutIds;
import app.res.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.kwai.mv.view.MusicClipView;

import java.util.List;

import androidx.annotation.NonNull;

public class MusicClipAdapter extends RecyclerView.Adapter {
    public List<ClipRange> items;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ClipViewHolder clipViewHolder = (ClipViewHolder) holder;
        ClipRange clipRange = items.get(position);
        MusicClipView clipView = clipViewHolder.itemView.findViewById(ViewIds.clip_view);

        clipView.setMax(clipRange.duration);
        clipView.setAlpha(25);
        // For startTime 2000, position 3500 and duration 5000, the progress is 1500 of 5000.
        // endTime is not read.
        clipView.setProgress(clipRange.position - clipRange.startTime);

        ViewGroup.LayoutParams layoutParams = clipViewHolder.itemView.getLayoutParams();
        // A width of 0 or below means no measured width, so the row wraps its content instead.
        if (clipRange.width > 0) {
            layoutParams.width = clipRange.width;
        } else {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ClipViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.music_clip_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class ClipViewHolder extends RecyclerView.ViewHolder {

        public ClipViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}

/*
 * Binds VideoModel items into album cells. Each cover is sized to half the screen width with the
 * model's aspect ratio, then loaded through Glide with an ItemLoadListener tied to the
 * ExposureTracker. A tap forwards the item and its position to the listener. selectedIds gathers
 * the feedId of every item bound at least once, without duplicates.
 */
package app.media.adapter;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.Glide;

import app.activity.listener.FeedItemClickListener;
import app.diary.decor.AppUtils;
import app.feed.exposure.ExposureTracker;
import app.feed.exposure.ItemLoadListener;
import app.model.VideoModel;
import app.res.ColorIds;
import app.res.LayoutIds;
import app.res.ViewIds;
import app.ui.list.BaseAdapter2;
import app.ui.list.ItemHolder;
import image.resize.ThumbnailSize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

import androidx.annotation.NonNull;

public class AlbumAdapter extends BaseAdapter2<VideoModel> {

    public ArrayList<Long> selectedIds = new ArrayList<>();
    public ExposureTracker host;
    public AlbumListener listener;

    public AlbumAdapter(@NonNull ExposureTracker exposeHost) {
        this.host = exposeHost;
    }

    @Override
    public View createItemView(@NonNull ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(LayoutIds.my_album_item, parent, false);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        ImageView imageView = holder.getView(ViewIds.album_cover);
        final VideoModel model = items.get(position);
        // The contains check keeps each feedId once even when a row is rebound many times. It
        // scans the list linearly.
        if (!selectedIds.contains(model.feedId)) {
            selectedIds.add(model.feedId);
        }

        int width = model.width;
        int height = model.height;
        if (imageView != null) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = AppUtils.getHalfScreenWidth();
            // A 1080x1920 video with a half width of 540 gives 540 * 1920 / 1080 = 960. A missing
            // or non-positive dimension falls back to a square cell.
            layoutParams.height = width > 0 && height > 0 ? AppUtils.getHalfScreenWidth() * height / width : AppUtils.getHalfScreenWidth();
            imageView.setLayoutParams(layoutParams);
            imageView.invalidate();
        }

        // A fresh listener on each bind links this model's image load result to the exposure
        // tracker.
        ItemLoadListener<VideoModel> listener = new ItemLoadListener(this.host);
        listener.bindItem(model);


        RequestBuilder<Drawable> request = Glide.with(imageView)
                .asDrawable()
                .placeholder(ColorIds.no_pic_showed_color)
                .error(ColorIds.no_pic_showed_color);
        request.listener(listener);

        // The builder goes to loadModelImage with ThumbnailSize.MIDDLE before into() starts the
        // load.
        app.common.AppUtils.loadModelImage(request, model, ThumbnailSize.MIDDLE);

        request.into(imageView);
        // Tags the cover with the bind-time position under tag_image.
        imageView.setTag(ViewIds.tag_image, position);
        // The handler uses the position captured at bind time. listener must be a
        // FeedItemClickListener, or the cast throws on the first tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((FeedItemClickListener) AlbumAdapter.this.listener).onItemClick(AlbumAdapter.this.items.get(position), position);
            }
        });
    }


    public interface AlbumListener {
    }

}

package app.feed.scroll;

import app.model.MvTemplate;
import app.text2.TextHelper;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ChildDetachListener implements RecyclerView.OnChildAttachStateChangeListener {
    public final FeedPlayHelper helper;

    public ChildDetachListener(FeedPlayHelper helper) {
        this.helper = helper;
    }

    // stops playback when the current item's view is detached
    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        int position = helper.getRecyclerView().getChildAdapterPosition(view);
        // getItemAt gives null for -1, an empty list or any lookup error, and isCurrentItem is
        // then false, so nothing stops.
        MvTemplate data = helper.getItemAt(position);
        if (helper.isCurrentItem(data)) {
            TextHelper.newBuilder("onChildViewDetachedFromWindow: stop ")
                    .append(data.templateId)
                    .toString();
            helper.notifyStop();
        }
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
    }
}

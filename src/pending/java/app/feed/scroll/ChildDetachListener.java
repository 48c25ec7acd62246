package app.feed.scroll;

import app.model.MvTemplate;
import app.text2.TextHelper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import u.b.a_2;

public class ChildDetachListener implements RecyclerView.o {
    public final FeedPlayHelper helper;

    public ChildDetachListener(FeedPlayHelper helper) {
        this.helper = helper;
    }

    // stops playback when the current item's view is detached
    @Override
    public void b(@a_2 View view) {
        int position = helper.getRecyclerView().e(view);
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
    public void a(@a_2 View view) {
    }
}

/*
 * Picks which feed item should auto-play and announces the choice on the default EventBus as a
 * SelectableItem with code 0, and a stop for currentItem with code 1. ScrollListener calls
 * autoPlayCurrent whenever scrolling settles, and ChildDetachListener calls notifyStop when the
 * current item's row detaches. Items come from the fragment's BaseAdapter2 through getItemAt. In
 * the shown code currentItem is only read, by isCurrentItem and notifyStop.
 */
package app.feed.scroll;

import org.greenrobot.eventbus.EventBus;

import app.base.fragment.PhotoFeedFragment;
import app.base.fragment.Preparable;
import app.cache2.CacheDirs;
import app.diary.decor.AppUtils;
import app.launch.SelectableItem;
import app.model.MvTemplate;
import app.network.block.NetworkBlockDispatcher;
import app.res.ViewIds;
import app.ui.list.BaseAdapter2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FeedPlayHelper implements ModelSource<MvTemplate> {
    public PhotoFeedFragment fragment;

    public MvTemplate currentItem;

    public FeedPlayHelper(PhotoFeedFragment fragment) {
        this.fragment = fragment;
        new NetworkBlockDispatcher(this.fragment.getContext());
    }

    /**
     * Posts nothing unless canAutoPlay holds. Otherwise it posts the item at the chosen position
     * with code 0, and that item may be null.
     */
    public void autoPlayCurrent() {
        if (!this.canAutoPlay()) {
            return;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) this.getRecyclerView().getLayoutManager();
        // Starts at -1 so the branch below with no visible item clamps it to 0.
        int childPosition = -1;
        int firstCompletelyVisiblePosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        // If no item is completely visible, fall back to the first partly visible one. If there
        // is none either, position 0 is used.
        if (firstCompletelyVisiblePosition == -1) {
            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            if (firstVisibleItemPosition == -1) {
                // childPosition is still -1 here, so Math.max gives 0.
                childPosition = Math.max(0, childPosition);
            } else {
                // The first attached child stands for firstVisibleItemPosition. Only its
                // play_holder view decides whether that item or the next one plays.
                View firstChild = linearLayoutManager.getChildAt(0).findViewById(ViewIds.play_holder);
                if (firstChild == null) {
                    childPosition = Math.max(0, firstVisibleItemPosition);
                } else {
                    Rect rect = new Rect();
                    firstChild.getGlobalVisibleRect(rect);
                    // 0.5625 is 9/16 of the screen width. On a 1080-pixel-wide screen the
                    // threshold is (int) 607.5 = 607.
                    int playHolderHeight = (int) (AppUtils.getScreenWidth() * 0.5625F);
                    // If the holder's visible bottom is above that height, the position after
                    // firstVisibleItemPosition is chosen.
                    if (rect.bottom < playHolderHeight) {
                        // With firstVisibleItemPosition 3 and the holder's visible bottom at y
                        // 500, below the 607 threshold, position 4 is chosen. An index past the
                        // end of the list reaches getItemAt's catch and yields null.
                        childPosition = firstVisibleItemPosition + 1;
                    } else {
                        childPosition = Math.max(0, firstVisibleItemPosition);
                    }
                }
            }
        } else {
            childPosition = Math.max(0, firstCompletelyVisiblePosition);
        }

        MvTemplate model = this.getItemAt(childPosition);
        EventBus.getDefault().post(new SelectableItem(model, 0));
    }

    public RecyclerView getRecyclerView() {
        return this.fragment.getRecyclerView();
    }


    /**
     * Posts the given item with code 0 and the caller's force flag, without the resume, Wi-Fi and
     * readiness checks that autoPlayCurrent applies.
     */
    public void postItem(MvTemplate data, boolean force) {
        EventBus.getDefault().post(new SelectableItem(data, 0, force));
    }

    /**
     * Returns null for position -1, for a list that AppUtils.isEmpty reports empty, and for any
     * exception such as an out-of-range index, whose stack trace is printed.
     */
    public final MvTemplate getItemAt(int position) {
        try {
            BaseAdapter2 adapter2 = this.fragment.getAdapter2();
            return position != -1 && !AppUtils.isEmpty(adapter2.items) ? (MvTemplate) adapter2.items.get(position) : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Matches by templateId rather than by instance, so another object for the same template
     * counts as current. A null on either side gives false.
     */
    public final boolean isCurrentItem(MvTemplate template) {
        return template != null && currentItem != null && this.currentItem.templateId == template.templateId;
    }

    public void notifyStop() {
        EventBus.getDefault().post(new SelectableItem(this.currentItem, 1));
    }

    /**
     * All three conditions must hold: the fragment is resumed, CacheDirs reports Wi-Fi, and the
     * fragment implements Preparable and reports ready. A fragment that does not implement
     * Preparable never auto-plays.
     */
    public boolean canAutoPlay() {
        boolean visible = this.fragment.isResumed();
        boolean wifiConnected =  CacheDirs.isWifiConnected();
        boolean ready = this.fragment instanceof Preparable && ((Preparable) this.fragment).isReady();
        return ready && visible && wifiConnected;
    }
}

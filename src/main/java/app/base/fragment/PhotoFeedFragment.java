/*
 * Shows a catalog of MvTemplate items either as a two-column staggered grid or as a single-column
 * list with auto-playing previews, picked by the feed_style argument read in onCreate. onCreate
 * must run before createLayoutManager, createAdapter and setupRecyclerView, because all three
 * branch on feedStyle and only style 0 builds the FeedPlayHelper they use. prepare clears the
 * selected flag and stops playback, release sets it and reloads or restarts play, and isReady
 * reports it. History feeds reload on later resumes, on release and on HistoryChangedEvent, while
 * other feeds restart auto-play instead. setSelectedItem and convertData move one chosen template
 * to just past the visible rows.
 */
package app.base.fragment;

import app.res.LayoutIds;
import app.media.adapter.LibraryAdapter;
import app.media.adapter.SingleLibraryAdapter;
import app.diary.decor.AppUtils;
import app.library.cover.event.CoverLoadedEvent;
import app.mv.core.event.HistoryChangedEvent;
import app.feed.exposure.ExposureTracker;
import app.feed.exposure.ExposureTrackers;
import app.feed.exposure.ShowEventReporter;
import app.model.MvTemplate;
import app.feed.scroll.ChildDetachListener;
import app.feed.scroll.FeedPlayHelper;
import app.feed.scroll.ScrollListener;
import app.mv.feed.TemplateListPresenter;
import app.text2.TextHelper;
import app.base.PageActivity;
import app.ui.list.BaseAdapter2;
import app.ui.list.ListPageFragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhotoFeedFragment extends ListPageFragment<MvTemplate, TemplateListPresenter> implements Preparable {
    /**
     * Read from the "id" argument in onCreate and narrowed to int when handed to the adapters.
     */
    public long feedId;
    public RecyclerView.LayoutManager layoutManager;
    /**
     * Non-null only when feedStyle is 0. setupRecyclerView uses it without a null check, but only
     * under that same style check.
     */
    public FeedPlayHelper autoPlayController;
    public ExposureTracker dataSource;
    /**
     * Starts at 1, but onCreate overwrites it whenever arguments exist. Bundle.getInt returns 0
     * for a missing key, so arguments without feed_style give style 0, the list with auto-play.
     */
    public int feedStyle = 1;
    /**
     * Set by setSelectedItem. While it is non-null, convertData relocates it in every list it
     * converts.
     */
    public MvTemplate selectedItem = null;
    /**
     * Used only by history feeds, so that the first onResume after creation does not reload.
     */
    public boolean resumed = false;
    public boolean selected;

    @Override
    public Class<TemplateListPresenter> getViewModelClass() {
        return TemplateListPresenter.class;
    }

    @Override
    public BaseAdapter2<MvTemplate> createAdapter() {
        // The tracker is built from recyclerView, so this needs the view already set up.
        // ShowEventReporter gets the catalog id narrowed to int.
        long id = getArguments().getLong("id");
        ShowEventReporter showEventReporter = new ShowEventReporter(2, (int) id, "", "");
        dataSource = ExposureTrackers.Companion.createTracker(recyclerView, showEventReporter, false, null);
        // Only style 1 gets the grid adapter. Any other value gets SingleLibraryAdapter, which
        // receives autoPlayController (null unless the style is 0) and the is_history flag.
        if (feedStyle == 1) {
            return new LibraryAdapter((PageActivity) getActivity(), dataSource, (int) feedId);
        }
        return new SingleLibraryAdapter((PageActivity) getActivity(), dataSource, getArguments().getBoolean("is_history"), autoPlayController, (int) feedId);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        int style = feedStyle;
        if (style == 1) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            // GAP_HANDLING_NONE keeps items in the spans they were laid out in instead of letting
            // the manager move them to close gaps.
            staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            layoutManager = staggeredGridLayoutManager;
        } else {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            this.layoutManager = linearLayoutManager;
            // Added only in list mode. The grid gets no extra offsets here.
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
                    ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                    // The rect is reset because RecyclerView reuses it between views. Only the
                    // last item, for example position 11 of 12, gets a 50dp bottom gap.
                    rect.set(0, 0, 0, 0);
                    if (recyclerView.getAdapter() != null) {
                        if (recyclerView.getChildAdapterPosition(view) == recyclerView.getAdapter().getItemCount() - 1) {
                            rect.bottom = AppUtils.dpToPx(50.0f);
                        }
                    }
                }
            });
        }
        return layoutManager;
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            feedStyle = getArguments().getInt("feed_style");
            feedId = getArguments().getLong("id");
        }
        // Only the list style plays previews, so only it needs the helper.
        if (feedStyle == 0) {
            autoPlayController = new FeedPlayHelper(this);
        }
    }

    @Override
    public View createLoadingView(ViewGroup viewGroup) {
        // The loading view reuses the empty-library layout.
        return LayoutInflater.from(getContext()).inflate(LayoutIds.empty_library, viewGroup, false);
    }

    @Override
    public boolean isLoadMoreEnabled() {
        // Paging and pull refresh are both off, so data arrives only through the loadData calls in
        // onResume and release.
        return false;
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        StringBuilder builder = TextHelper.newBuilder("onDestroyView: ");
        builder.append(getArguments().getLong("id"));
        builder.toString();
        // Detaching the adapter lets the recycler release its item views with the view.
        recyclerView.setAdapter(null);
        // Pairs with the register in onViewCreated, so events are received only while the view
        // exists.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewMessageEvent(HistoryChangedEvent event) {
        // Only history feeds react to history changes.
        if (!getArguments().getBoolean("is_history")) {
            return;
        }
        showCustomLoading();
    }

    @Override
    public void onPause() {
        super.onPause();
        FeedPlayHelper feedPlayHelper = autoPlayController;
        if (feedPlayHelper != null) {
            // Playback stops whenever the fragment pauses.
            feedPlayHelper.notifyStop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getArguments() != null && getArguments().getBoolean("is_history")) {
            // On the first resume after creation this only sets the flag. Later resumes, for
            // example returning from another screen, reload the history.
            if (resumed) {
                loadData(false, false);
            } else {
                resumed = true;
            }
        }
        // Non-history feeds restart auto-play on every resume.
        if (!getArguments().getBoolean("is_history")) {
            refreshAutoPlay();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        EventBus.getDefault().register(this);
    }

    @Override
    public void prepare() {
        // Clears the flag that isReady returns and stops any playing preview.
        selected = false;
        StringBuilder builder = TextHelper.newBuilder("onUnselected: ");
        builder.append(getArguments().getLong("id"));
        builder.toString();
        FeedPlayHelper feedPlayHelper = autoPlayController;
        if (feedPlayHelper != null) {
            feedPlayHelper.notifyStop();
        }
    }

    @Override
    public void release() {
        StringBuilder builder = TextHelper.newBuilder("onSelected: ");
        builder.append(getArguments().getLong("id"));
        builder.toString();
        // Sets the flag that isReady returns. The two history checks below are exclusive, so a
        // history feed reloads and any other feed restarts auto-play.
        selected = true;
        // A feed left showing an error gets another load when this runs.
        if (isErrorShowing()) {
            loadData(false, false);
        }
        if (getArguments().getBoolean("is_history")) {
            loadData(true, false);
        }
        if (!getArguments().getBoolean("is_history")) {
            refreshAutoPlay();
        }
    }

    @Override
    public boolean isReady() {
        return selected;
    }

    public final void refreshAutoPlay() {
        if (autoPlayController != null) {
            if (getArguments().getLong("id") == 16) {
                TextHelper.newBuilder("autoPlay: ").append(autoPlayController.canAutoPlay()).append("selected  :   ").append(selected).toString();
            }
            // Does nothing for grid feeds, whose helper is null.
            autoPlayController.autoPlayCurrent();
        }
    }

    public void setSelectedItem(MvTemplate mvTemplate) {
        // Ignored when there are no arguments, the feed is history, or the template is null.
        if (getArguments() != null) {
            if (getArguments().getBoolean("is_history")) {
                return;
            }
            if (mvTemplate != null) {
                selectedItem = mvTemplate;
                BaseAdapter2<MvTemplate> adapter = this.adapter;
                // Re-runs convertData on the current items so the new template moves at once.
                // convertData edits that list in place and setItems receives the same list.
                if (adapter != null && !AppUtils.isEmptyObject(adapter.items)) {
                    adapter.setItems(convertData(adapter.items));
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void setupRecyclerView(View view) {
        super.setupRecyclerView(view);
        // The fourth argument is true for any index argument other than 1.
        app.common.AppUtils.attachExposureReporter(recyclerView, 2, String.valueOf(getArguments().getLong("id")), getArguments().getInt("index") != 1, false);
        if (feedStyle == 0) {
            FeedPlayHelper feedPlayHelper = autoPlayController;
            // The scroll and child-detach listeners are attached only when the helper already has
            // a RecyclerView.
            if (feedPlayHelper.getRecyclerView() != null) {
                feedPlayHelper.getRecyclerView().addOnScrollListener(new ScrollListener(feedPlayHelper));
                feedPlayHelper.getRecyclerView().addOnChildAttachStateChangeListener(new ChildDetachListener(feedPlayHelper));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewMessageEvent(CoverLoadedEvent coverLoadedEvent) {
        try {
            // Only the first item is compared. When its template's cover has loaded, auto-play is
            // refreshed 300 ms later.
            if (!AppUtils.isEmptyObject(getAdapter2().items) && getAdapter2().items.get(0).templateId == coverLoadedEvent.template.templateId) {
                getRecyclerView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PhotoFeedFragment.scheduleRefresh(PhotoFeedFragment.this);
                    }
                }, 300);
            }
        } catch (Exception e) {
            // Any exception from the lookup or the posting is printed and dropped.
            e.printStackTrace();
        }
    }

    @Override
    public void onViewModelBound(TemplateListPresenter templateListPresenter) {
        // Points the presenter at the catalog from the "id" argument.
        templateListPresenter.setCatalogId(getArguments().getLong("id"));
    }

    @Override
    public List<MvTemplate> convertData(List<MvTemplate> list) {
        // A null or empty list, or no selected item, is returned unchanged.
        if (selectedItem == null || AppUtils.isEmptyObject(list)) {
            return list;
        }
        Iterator<MvTemplate> it = list.iterator();
        MvTemplate mvTemplate = null;
        // Linear search by templateId that stops at the first match.
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            MvTemplate next = it.next();
            if (next.templateId == selectedItem.templateId) {
                mvTemplate = next;
                break;
            }
        }
        // the selected item goes right after the furthest position reported by the layout manager
        RecyclerView.LayoutManager currentLayoutManager = layoutManager;
        int lastPosition = 0;
        if (currentLayoutManager instanceof StaggeredGridLayoutManager) {
            // Passing null makes the manager allocate one entry per span. The largest entry is
            // taken, for example [6, 9] gives 9.
            int[] positions = ((StaggeredGridLayoutManager) currentLayoutManager).findLastVisibleItemPositions((int[]) null);
            int maxPosition = positions[0];
            for (int position : positions) {
                if (position > maxPosition) {
                    maxPosition = position;
                }
            }
            lastPosition = maxPosition;
        } else if (currentLayoutManager instanceof LinearLayoutManager) {
            // This can be -1 (RecyclerView.NO_POSITION) when no child is laid out, and it stays 0
            // for any other manager, including null.
            lastPosition = ((LinearLayoutManager) currentLayoutManager).findLastVisibleItemPosition();
        }
        if (mvTemplate != null) {
            // Example with lastPosition 4: a match at index 3 is already visible and the list is
            // returned as is. A match at index 7 is removed, then reinserted at index 5.
            if (list.indexOf(mvTemplate) <= lastPosition) {
                return list;
            }
            list.remove(mvTemplate);
        }
        // Clamped to the list bounds, for example -1 becomes 0, and lastPosition 9 with 5 items
        // appends at index 5.
        int insertIndex = lastPosition + 1;
        if (insertIndex < 0) {
            insertIndex = 0;
        }
        if (insertIndex > list.size()) {
            insertIndex = list.size();
        }
        // Inserts the selectedItem object itself, not the matched list element. When no match was
        // found, the list grows by one.
        list.add(insertIndex, selectedItem);
        return list;
    }

    /**
     * Static entry point used by the delayed Runnable in the CoverLoadedEvent handler.
     */
    public static void scheduleRefresh(PhotoFeedFragment photoFeedFragment) {
        photoFeedFragment.refreshAutoPlay();
    }
}

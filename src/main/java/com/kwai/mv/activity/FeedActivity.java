/*
 * Feed screen: a two-column staggered grid of videos with pull-to-refresh and load-more, both
 * handled by listener classes that get the activity. ButterKnife binding fills the view fields
 * first, then the grid, adapter with exposure tracking and refresh layout are set up. Cached feeds
 * load from the presenter view model into FeedDataListener on the main thread. EventBus
 * registration lasts from onCreate to onDestroy; like and follow events patch the matching adapter
 * item in place.
 */
package com.kwai.mv.activity;

import app.res.LayoutIds;
import app.media.adapter.AlbumAdapter;
import app.network.error.ErrorReporter;
import app.network.retrofit.SchedulerProvider;
import app.feed.exposure.ExposureTracker;
import app.feed.exposure.ExposureTrackers;
import app.feed.exposure.VideoExposureReporter;
import app.mv.feed.FeedConfigPresenter;
import app.activity.listener.FeedDataListener;
import app.activity.listener.FeedItemClickListener;
import app.activity.listener.FeedLoadMoreListener;
import app.activity.listener.FeedRefreshListener;
import app.log.EventTracker;
import app.model.UserInfo;
import app.model.VideoModel;
import app.v1.profile.FollowEvent;
import app.video.v1.api.VideoApiHolder;
import app.video.v1.api.VideoPlaceholder;
import app.video.v1.api.VideoStats;
import app.diary.decor.AppUtils;
import app.cache2.SpacingItemDecoration;
import app.cache2.StaggeredScrollListener;
import app.base.DisposableViewModel;
import app.base.ViewModelActivity;
import app.refresh.footer.TitleFooter;
import app.refresh.header.IndicatorRefreshHeader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.ButterKnife;

import com.kwai.kanas.Kanas;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.disposables.Disposable;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedActivity extends ViewModelActivity<FeedConfigPresenter> {

  public RecyclerView mRecyclerView;
  public SmartRefreshLayout mSmartRefreshLayout;

  public boolean firstLoad = true;
  public AlbumAdapter adapter;
  /**
   * Subscription for the cached-feed load, disposed in onDestroy so a late result does not reach a
   * destroyed activity.
   */
  private Disposable cachedFeedsDisposable;

  /**
   * Static accessor that lets other classes read this activity's view model.
   */
  public static DisposableViewModel getViewModel(FeedActivity activity) {
    return activity.viewModel;
  }

  @SuppressLint("CheckResult")
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutIds.activity_feed);
    // Must run before the setup below, which uses the bound mRecyclerView and mSmartRefreshLayout.
    ButterKnife.bind(this);

    // Automatic page views are off and the page is set to FEED by hand.
    Kanas.get().disableAutoPageView();
    Kanas.get().setCurrentPage("FEED");

    if (mRecyclerView != null) {
      StaggeredGridLayoutManager layoutManager =
          new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
      // GAP_HANDLING_NONE keeps items from being moved between the two columns to fill gaps.
      layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
      mRecyclerView.setLayoutManager(layoutManager);
      mRecyclerView.addOnScrollListener(new StaggeredScrollListener(layoutManager));
      int spacing = AppUtils.dpToPx(1.5f);
      // Math.abs only makes the literal positive; the list gets a negative side padding the same
      // size as the 1.5dp item spacing.
      int sidePadding = -AppUtils.dpToPx(Math.abs(-1.5f));
      mRecyclerView.setPadding(sidePadding, 0, sidePadding, 0);
      mRecyclerView.addItemDecoration(new SpacingItemDecoration(2, spacing));
    }
    ExposureTracker exposureTracker =
        ExposureTrackers.Companion.createTracker(mRecyclerView, new VideoExposureReporter(1), false, null);
    adapter = new AlbumAdapter(exposureTracker);
    mRecyclerView.setAdapter(adapter);
    app.common.AppUtils.attachExposureReporter(mRecyclerView, 1, null, false, false);

    mSmartRefreshLayout.setRefreshHeader(new IndicatorHeader(this));
    mSmartRefreshLayout.setRefreshFooter(new WhiteTextHeader(this));
    mSmartRefreshLayout.autoRefresh();
    adapter.listener = new FeedItemClickListener(this);
    mSmartRefreshLayout.setOnRefreshListener(new FeedRefreshListener(this));
    mSmartRefreshLayout.setOnLoadMoreListener(new FeedLoadMoreListener(this));
    // Errors from the cached load go to ErrorReporter instead of being thrown.
    cachedFeedsDisposable = ((FeedConfigPresenter) viewModel).loadCachedFeeds()
        .observeOn(SchedulerProvider.mainScheduler)
        .subscribe(new FeedDataListener(this), new ErrorReporter());

    EventBus.getDefault().register(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (adapter != null) {
      // Reports the ids the adapter has collected as shown before the screen goes away.
      EventTracker.reportShowedFeeds(adapter.selectedIds);
    }
    EventBus.getDefault().unregister(this);
    if (cachedFeedsDisposable != null) {
      cachedFeedsDisposable.dispose();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(VideoPlaceholder event) {
    if (adapter != null) {
      Iterator iterator = adapter.items.iterator();
      if (iterator.hasNext()) {
        long videoId = ((VideoModel) iterator.next()).videoId;
        throw null;
      }
    }
  }

  /**
   * Only the first item with the video's id is updated: it takes the event's liked state, and its
   * like count goes up by one on a like or down by one, never below 0, on an unlike.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(VideoApiHolder event) {
    if (adapter != null) {
      Iterator iterator = adapter.items.iterator();
      VideoModel item;
      do {
        if (!iterator.hasNext()) {
          return;
        }
        item = (VideoModel) iterator.next();
      } while (item.videoId != event.getApi().videoId);
      VideoStats stats = item.social;
      boolean liked = event.getApi().social.getLiked();
      // The count changes from the stored value before the flag is set; e.g. an unlike on a count
      // of 0 leaves it at 0.
      stats.setLikedCount(liked ? stats.getLikedCount() + 1 : Math.max(0, stats.getLikedCount() - 1));
      item.social.setLiked(liked);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(FollowEvent event) {
    if (adapter != null) {
      Iterator iterator = adapter.items.iterator();
      UserInfo user;
      do {
        if (!iterator.hasNext()) {
          return;
        }
        user = ((VideoModel) iterator.next()).user;
      } while (user.getUserId() != event.getUserInfo().getUserId());
      if (event.getFollow()) {
        user.setFollowing(true);
        user.setFansCount(user.getFansCount() + 1L);
        return;
      }
      user.setFollowing(false);
      user.setFansCount(Math.max(0L, user.getFansCount() - 1L));
    }
  }

  /**
   * Tells the base activity which view model class to create.
   */
  @Override public Class<FeedConfigPresenter> getViewModelClass() {
    return FeedConfigPresenter.class;
  }

  public class IndicatorHeader extends IndicatorRefreshHeader {
    public IndicatorHeader(Context context) {
      super(context);
      // Indicator colour is the blue given with an alpha of CC, about 80% opacity.
      indicatorView.setIndicatorColor(Color.parseColor("#CC32548A"));
    }
  }

  public class WhiteTextHeader extends TitleFooter {
    /**
     * Used as the refresh footer; its title text is white.
     */
    public WhiteTextHeader(Context context) {
      super(context);
      titleText.setTextColor(Color.WHITE);
    }
  }

  /**
   * Bound to the back button by the view binding.
   */
  public void backClick() {
    finish();
  }
}

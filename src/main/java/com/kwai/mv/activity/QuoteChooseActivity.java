/*
 * Lets the user pick a quote from tabbed feeds and returns it to the caller. As the tabs load, the
 * tab with timestamp -1 becomes a QuoteHistoryFragment and every other tab a QuoteFeedFragment
 * keyed by its timestamp; each gets the current quote field and a listener holding this activity
 * and its tab. A result with request code 1426 records and reports the chosen quote, then finishes
 * with it under SELECT_QUOTE. One MediaPlayer plays recorder items in sequence; it is paused in
 * onPause, restarted in onResume only if it had been playing, and released in onDestroy.
 */
package com.kwai.mv.activity;

import app.activity.listener.PreparedPlayerListener;
import app.activity.listener.QuoteSelectListener;
import app.activity.listener.QuoteTabListener;
import app.activity.listener.TabPageListener;
import app.base.ViewModelActivity;
import app.ui.adapter.TabsPagerAdapter;
import app.base.fragment.QuoteFeedFragment;
import app.base.fragment.QuoteHistoryFragment;
import app.diary.decor.AppUtils;
import app.log.EventTracker;
import app.mv.feed.CatalogTabsLoader;
import app.mv.feed.UsedQuotePresenter;
import app.network.error.ErrorReporter;
import app.push.core.PushUtils;
import app.res.LayoutIds;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import io.reactivex.functions.Consumer;

import com.kwai.mv.component.widget.MultiTabHost;
import com.braderia.gifshow.bean.Quote;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QuoteChooseActivity extends ViewModelActivity<CatalogTabsLoader> {

    public MultiTabHost mTabHost;
    public ViewPager mViewPager;
    public Quote quote;
    public MediaPlayer mediaPlayer;
    public boolean wasPlayingBeforePause;

    @Override
    @SuppressLint("CheckResult")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_choose_quote);
        ButterKnife.bind(this);

        // Fragments copy the quote field at the moment the tabs arrive; that field is assigned
        // from the intent only after this subscribe call.
        viewModel.loadCatalogTabs()
                .compose(bindToLifecycle())
                .subscribe((Consumer<List<MultiTabHost.TabData>>) tabDatas -> {
                    mTabHost.setTabs(tabDatas);

                    List<Fragment> fragments = new ArrayList<>();
                    for (MultiTabHost.TabData tab : tabDatas) {
                        if (tab.timestamp == -1L) {
                            QuoteHistoryFragment fragment = new QuoteHistoryFragment();
                            fragment.quote = quote;
                            fragment.selectListener = new QuoteSelectListener(this, tab);
                            fragments.add(fragment);
                        } else {
                            QuoteFeedFragment fragment = new QuoteFeedFragment();
                            fragment.setQuote(quote);
                            fragment.setQuoteId(tab.timestamp);
                            fragment.setQuoteListener(new QuoteTabListener(this, tab));
                            fragments.add(fragment);
                        }
                    }
                    // The fragments are reversed as on the library screen, while TabPageListener
                    // still gets tabDatas in list order.
                    if (PushUtils.isRtlLayout()) {
                        Collections.reverse(fragments);
                    }

                    TabsPagerAdapter adapter = new TabsPagerAdapter(getSupportFragmentManager(), fragments);
                    mViewPager.setAdapter(adapter);
                    mTabHost.bindViewPager(mViewPager);

                    mViewPager.addOnPageChangeListener(new TabPageListener(this, tabDatas));

                    // With two or more tabs the pager opens on position 1, otherwise on position
                    // 0.
                    if (tabDatas.size() >= 2) {
                        mViewPager.setCurrentItem(1);
                    }
                }, new ErrorReporter());
        quote = (Quote) getIntent().getSerializableExtra("QUOTE");
        mediaPlayer = new MediaPlayer();
    }

    /**
     * Plays the item at index, and its completion listener calls this method again with index + 1
     * until the last item, so a call with 0 plays all of them in order: with 3 items, 0 then 1
     * then 2, then it stops. The index must lie within recorderItems, because the lookup sits
     * outside the try.
     */
    public void playRecorderItem(final Quote quote, final int index) {
        if (AppUtils.isEmptyObject(quote.recorderItems)) {
            return;
        }
        String path = quote.recorderItems.get(index).mFilePath;
        final MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (AppUtils.isEmptyObject(quote.recorderItems)) {
                    return;
                }
                if (index + 1 >= quote.recorderItems.size()) {
                    return;
                }
                playRecorderItem(quote, index + 1);
            }
        };
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            // Stopping and resetting returns the player to its idle state, which setDataSource
            // needs before it takes a new path.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.setLooping(false);
            mediaPlayer.setDataSource(path);
            // prepareAsync returns before preparation ends, so starting playback is left to
            // PreparedPlayerListener.
            mediaPlayer.setOnPreparedListener(new PreparedPlayerListener(this));

            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, after quotes may have been added in onActivityResult.
        UsedQuotePresenter.saveUsedQuotes();
        if (mediaPlayer != null) {
            // Setting the field to null makes stop, onPause and onResume skip the player, while
            // playRecorderItem would create a new one.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag is set only when the player was actually playing, so onResume does not start a
        // stopped or unprepared player.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            wasPlayingBeforePause = true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && requestCode == 1426) {
            Quote selectedQuote = (Quote) data.getSerializableExtra("quote");
            // Quotes from the history tab (tabId -1) are not added again, but they are still
            // reported below.
            if (selectedQuote.tabId != -1L) {
                UsedQuotePresenter.addUsedQuote(selectedQuote);
            }
            EventTracker.reportQuoteUse(selectedQuote.tabId, selectedQuote.mId);
            setResult(RESULT_OK, new Intent().putExtra("SELECT_QUOTE", selectedQuote));
            finish();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Only resume if playback was paused in onPause
        if (wasPlayingBeforePause) {
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
            wasPlayingBeforePause = false;
        }
    }

    public void onBackClick() {
        finish();
    }

    @Override
    public Class<CatalogTabsLoader> getViewModelClass() {
        return CatalogTabsLoader.class;
    }

    /**
     * Sets the shared quote field to null; fragments that already copied it keep their own
     * reference.
     */
    public void clearQuote() {
        quote = null;
    }

    /**
     * MediaPlayer.stop throws IllegalStateException in some states, such as before preparation;
     * the exception is printed and ignored here.
     */
    public void stop() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

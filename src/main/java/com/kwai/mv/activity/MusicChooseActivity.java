/*
 * Runs a music-picking screen with two pager pages, a recommended list and a local music list,
 * whose header tabs change color and indicator to follow the selected page. In right-to-left
 * layouts the page order is reversed, and pageFor converts between tab index and pager position in
 * both directions. The screen owns one MediaPlayer: it pauses it in onPause, restarts it in
 * onResume only if it had been playing, and releases it in onDestroy. Search opens in a separate
 * activity for a result, and a successful result is passed on as this screen's own result before
 * it closes. Storage permission is requested at creation, and the screen finishes if it is denied.
 */
package com.kwai.mv.activity;

import app.main.core.ColorRes;
import app.main.core.LayoutRes;
import a.a.a.music.recommend.RecommendMusicFragment;
import a.a.a.musicsearch.provider.SearchProviderRegistry;
import app.cache.ResourceUtils;
import app.diary.decor.AppUtils;
import app.log.Analytics;
import app.log.EventTracker;
import app.music.event.StopEvent;
import app.music.list2.MusicListFragment;
import app.music.model.MusicRef;
import app.push.core.PushUtils;
import app.res.BaseActivity;
import app.ui.adapter.TabsPagerAdapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.kwai.kanas.Kanas;
import com.kwai.mv.music.search.MusicSearchActivity;
import com.kwai.mv.widget.StateImageView;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MusicChooseActivity extends BaseActivity {
    public ViewPager mViewPager;
    public TextView mTvPopular;
    public TextView mTvLocal;
    public View mPopularIndicator;
    public View mLocalIndicator;
    public StateImageView mBtnSearch;

    /**
     * Both colors are read once, when the activity is constructed; the selected tab title gets
     * colorWhite and the other gets colorWhiteAlpha80.
     */
    public final int colorWhite = ResourceUtils.getColor(ColorRes.white);
    public final int colorWhiteAlpha80 = ResourceUtils.getColor(ColorRes.white_alpha80);

    /**
     * Held so the permission callback in updateTabIndicators can refresh the local list; it stays
     * null until onCreate builds it, hence the null check there.
     */
    public MusicListFragment localFragment;

    public MediaPlayer mediaPlayer;

    /**
     * Plays the preview a row of either tab asks for, and hands the music a row's use button picks
     * back as this screen's result.
     */
    public final SearchProviderRegistry musicPresenter = new SearchProviderRegistry();

    /**
     * true when playback was paused in onPause and should be resumed in onResume
     */
    public boolean wasPlaying;

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_music_choose);

        // Finishes the screen if storage permission is refused; the subscription is not kept,
        // which is why CheckResult is suppressed.
        AppUtils.requestPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(result -> {
                    if (!result.granted) {
                        finish();
                    }
                });

        // Automatic page views are off, so the current page name is set by hand here and again in
        // updateTabIndicators on every tab change.
        Kanas.get().disableAutoPageView();
        Kanas.get().setCurrentPage("MUSIC");

        // Binding has to come before updateTabIndicators, which writes to the bound tab views and
        // would meet null fields otherwise.
        ButterKnife.bind(this);

        int index = 0;
        updateTabIndicators(index);

        mediaPlayer = new MediaPlayer();

        // List position is tab index before any reversal: 0 is the recommended page, 1 the local
        // list.
        List<Fragment> fragmentArrayList = new ArrayList<>();
        Fragment popularFragment = new RecommendMusicFragment();
        fragmentArrayList.add(popularFragment);
        localFragment = new MusicListFragment();
        fragmentArrayList.add(localFragment);

        //rtl: reverse order.
        if (PushUtils.isRtlLayout()) {
            // In RTL the local list becomes page 0 and the recommended page becomes page 1,
            // matching what pageFor returns.
            Collections.reverse(fragmentArrayList);
        }

        TabsPagerAdapter adapter = new TabsPagerAdapter(getSupportFragmentManager(),
                fragmentArrayList);
        mViewPager.setAdapter(adapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageScrollStateChanged(int state) {}

            // Only this callback acts. It repaints the tab headers for the new index and passes on
            // a new StopEvent.
            @Override
            public void onPageSelected(int position) {
                // The pager position is mapped back to a tab index; e.g. in RTL, position 0 gives
                // tab 1, so the local tab is painted as selected.
                updateTabIndicators(pageFor(position));
                EventBus.getDefault().post(new StopEvent());
            }
        });

        // Opens on tab 0 in either direction; in RTL that is pager page 1.
        mViewPager.setCurrentItem(pageFor(0));

        // The registry is created on the window's decor view before bind is called with a MusicRef
        // that wraps this activity.
        musicPresenter.create(getWindow().getDecorView());
        musicPresenter.bind(new Object(), new MusicRef(this));
    }

    @SuppressLint("CheckResult")
    public void updateTabIndicators(int currentIndex) {
        // An index other than 0 or 1 would dim both titles and hide both indicators.
        mTvPopular.setTextColor(currentIndex == 0 ? colorWhite : colorWhiteAlpha80);
        mTvLocal.setTextColor(currentIndex == 1 ? colorWhite : colorWhiteAlpha80);
        mPopularIndicator.setVisibility(currentIndex == 0 ? View.VISIBLE : View.GONE);
        mLocalIndicator.setVisibility(currentIndex == 1 ? View.VISIBLE : View.GONE);
        // Each time tab 1 is shown, permission is requested again. The callback refreshes the
        // local list for every Permission emitted, without checking whether it was granted; with
        // one permission asked that is one refresh per call.
        if (currentIndex == 1) {
            RxPermissions rxPermissions = new RxPermissions(this);
            String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
            rxPermissions.requestEach(permissions)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission granted) throws Exception {
                            if (localFragment != null) {
                                localFragment.triggerRefresh();
                            }
                        }
                    });
            Kanas.get().setCurrentPage("MUSIC_LOCAL");
        } else {
            Kanas.get().setCurrentPage("MUSIC");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        musicPresenter.destroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // wasPlaying is set only when something was actually playing, so a stopped preview is not
        // started on resume.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            wasPlaying = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (wasPlaying) {
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
            // Cleared so that a later resume, with no playing pause before it, does not restart
            // playback.
            wasPlaying = false;
        }
    }

    public void popularClick() {
        // The tab index goes through pageFor; the pager's onPageSelected then repaints the
        // headers.
        mViewPager.setCurrentItem(pageFor(0));
    }

    public void localClick() {
        mViewPager.setCurrentItem(pageFor(1));
        Analytics.logClick("LocalMusicTab", null);
    }

    public void onSearchClick() {
        EventTracker.reportClickSearchMusic();
        Intent searchIntent = new Intent(this, MusicSearchActivity.class);
        // Request code 10010 is the one onActivityResult checks for.
        startActivityForResult(searchIntent, 10010);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, and cancelled searches, leave this screen open; an OK result passes
        // the search's data intent on unchanged.
        if (requestCode == 10010) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    public void backClick() {
        finish();
    }

    /**
     * Maps between tab index (0 popular, 1 local) and pager page; the mapping is its own inverse.
     */
    private int pageFor(int index) {
        // Example: in RTL, index 0 gives 1 and index 1 gives 0, so applying it twice returns the
        // starting value; in LTR it returns the input.
        return PushUtils.isRtlLayout() ? 1 - index : index;
    }
}

package com.kwai.mv.activity;

import app.main.core.ColorRes;
import app.main.core.LayoutRes;
import app.main.core.common.album.util.AlbumUtils;
import app.main.core.event.MusicStopEvent;
import app.main.core.fragment.LocalMusicFragment;
import app.main.core.res.ColorResolver;
import app.main.core.stats.Analytics;
import app.main.core.stats.KanasReporter;
import app.res.BaseActivity;
import app.ui.kit.util.AppUtils;
import app.ui.kit.widget.adapter.MusicTabFragmentAdapter;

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
import com.kwai.mv.fragment.PopularTabHostFragment;
import com.kwai.mv.music.search.MusicSearchActivity;
import com.kwai.mv.widget.StateImageView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Two-page music picker: popular at index 0, local at index 1, plus a search whose result ends
 * this screen.
 */
public class MusicChooseActivity extends BaseActivity {
    public ViewPager mViewPager;
    public TextView mTvPopular;
    public TextView mTvLocal;
    public View mPopularIndicator;
    public View mLocalIndicator;
    public StateImageView mBtnSearch;

    public final int colorWhite = ColorResolver.resolve(ColorRes.white);
    public final int colorWhiteAlpha80 = ColorResolver.resolve(ColorRes.white_alpha80);

    public LocalMusicFragment localFragment;

    public MediaPlayer mediaPlayer;

    /**
     * true when playback was paused in onPause and should be resumed in onResume
     */
    public boolean wasPlaying;

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_music_choose);

        AlbumUtils.requestPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")
                .d(result -> {
                    if (!((a.r.a.a_2) result).b) {
                        finish();
                    }
                });

        Kanas.get().disableAutoPageView();
        Kanas.get().setCurrentPage("MUSIC");

        // Binding must come before updateTabIndicators, which reads the text and indicator views.
        ButterKnife.bind(this);

        int index = 0;
        updateTabIndicators(index);

        mediaPlayer = new MediaPlayer();

        List<Fragment> fragmentArrayList = new ArrayList<>();
        Fragment popularFragment = new PopularTabHostFragment();
        fragmentArrayList.add(popularFragment);
        localFragment = new LocalMusicFragment();
        fragmentArrayList.add(localFragment);

        //rtl: reverse order.
        if (AppUtils.isRtl()) {
            // In RTL the pager order becomes local, then popular.
            Collections.reverse(fragmentArrayList);
        }

        MusicTabFragmentAdapter adapter = new MusicTabFragmentAdapter(getSupportFragmentManager(),
                fragmentArrayList);
        mViewPager.setAdapter(adapter);

        mViewPager.a(new ViewPager.j() {
            @Override
            public void a(int i, float v, int i1) {}

            @Override
            public void a(int i) {}

            // Only this callback acts. It repaints the tab headers for the new index and passes on
            // a new MusicStopEvent.
            @Override
            public void b(int i) {
                updateTabIndicators(i);
                o.b.a.c.b().b(new MusicStopEvent());
            }
        });

        mViewPager.setCurrentItem(0);
    }

    /**
     * Index 0 highlights popular and 1 highlights local; any other value dims both labels and
     * hides both indicators. Selecting local requests WRITE_EXTERNAL_STORAGE and then refreshes
     * the local list, whatever the answer.
     */
    @SuppressLint("CheckResult")
    public void updateTabIndicators(int currentIndex) {
        mTvPopular.setTextColor(currentIndex == 0 ? colorWhite : colorWhiteAlpha80);
        mTvLocal.setTextColor(currentIndex == 1 ? colorWhite : colorWhiteAlpha80);
        mPopularIndicator.setVisibility(currentIndex == 0 ? View.VISIBLE : View.GONE);
        mLocalIndicator.setVisibility(currentIndex == 1 ? View.VISIBLE : View.GONE);
        if (currentIndex == 1) {
            a.r.a.d rxPermissions = new a.r.a.d(this);
            String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
            u.a.h.e(a.r.a.d.b_3).a(new a.r.a.b(rxPermissions, permissions))
                    .d(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (localFragment != null) {
                                localFragment.refreshLocalList();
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
        if (mediaPlayer != null) {
            // The player is released here and never recreated.
            mediaPlayer.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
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
            // The flag is cleared even when mediaPlayer is null, so one pause leads to at most one
            // restart.
            wasPlaying = false;
        }
    }

    public void popularClick() {
        mViewPager.setCurrentItem(0);
    }

    public void localClick() {
        mViewPager.setCurrentItem(1);
        // Unlike popularClick, the local tab also logs a LocalMusicTab analytics event.
        Analytics.reporter.logEvent("LocalMusicTab", (Map) null);
    }

    public void onSearchClick() {
        KanasReporter.reportSearchClick();
        Intent searchIntent = new Intent(this, MusicSearchActivity.class);
        // 10010 must match the check in onActivityResult.
        startActivityForResult(searchIntent, 10010);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful search result is passed back unchanged as this screen's result, and the
        // screen closes. A cancel keeps the picker open.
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
}

/*
 * Pauses a hosted player when the activity lifecycle pauses or a PingEvent arrives, and resumes it
 * when the activity resumes, the window regains focus or a PrewarmEvent arrives. attach stores the
 * host and adds the player listener. It then seeds lifecyclePaused and registers the lifecycle
 * observer, the focus listener and the event-bus subscription, which detach removes again.
 * pauseIfPlaying and resumeIfNeeded share autoPaused and savedState, so only a pause made here is
 * undone. Subclasses supply the activity and isHostActive, and both gates consult them.
 */
package com.kwai.mv.player.controller;

import app.player.DataSource;
import app.player.PlayerHost;
import app.player.KwaiMediaPlayer2;
import app.player.event.PingEvent;
import app.player.event.PrewarmEvent;
import app.player.ui.PlayerAdapter;

import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 如果Activity生命周期 onPause的时候自动停止播放器，onResume的时候播放器自动继续播放
 */
public abstract class PlayAutoPauseCallback extends PlayerAdapter {

    /**
     * Set only when this class paused the player. resumeIfNeeded clears it before restarting, so
     * one automatic pause leads to at most one automatic resume.
     */
    public boolean autoPaused;
    /**
     * Data source captured at auto-pause and replayed with play() unless the player reports state
     * 4 or nothing was saved.
     */
    public DataSource savedState;

    /**
     * True between lifecycle onPause and onResume, so focus or bus events cannot restart playback
     * while the activity is paused.
     */
    public boolean lifecyclePaused;

    public ViewTreeObserver.OnWindowFocusChangeListener windowFocusListener;

    public DefaultLifecycleObserver lifecycleObserver = new DefaultLifecycleObserver() {

        @Override
        public void onResume(@NonNull LifecycleOwner owner) {
            // Cleared before resumeIfNeeded, because that method does nothing while the flag is
            // set.
            lifecyclePaused = false;
            resumeIfNeeded();
        }

        @Override
        public void onPause(@NonNull LifecycleOwner owner) {
            // The pause runs before the flag is set, because pauseIfPlaying does nothing once
            // lifecyclePaused is true.
            pauseIfPlaying();
            lifecyclePaused = true;
        }
    };

    public PlayAutoPauseCallback() {
        // Only focus gain is handled. Losing focus does not pause, but it blocks resumeIfNeeded
        // through its hasWindowFocus check.
        windowFocusListener = (hasFocus) -> {
            if (hasFocus) {
                resumeIfNeeded();
            }
        };
    }


    @Override
    public void detach() {
        super.detach();
        getHostActivity().getLifecycle().removeObserver(lifecycleObserver);
        getHostActivity().getWindow().getDecorView().getViewTreeObserver().removeOnWindowFocusChangeListener(windowFocusListener);
        EventBus.getDefault().unregister(this);
    }

    public final void pauseIfPlaying() {
        if (!lifecyclePaused && isHostActive() && (((KwaiMediaPlayer2) player).getState() == 3 || ((KwaiMediaPlayer2) player).getState() == 1)) {
            autoPaused = true;
            savedState = ((KwaiMediaPlayer2) player).dataSource;
            ((KwaiMediaPlayer2) player).pause();
        }
    }

    public final void resumeIfNeeded() {
        // All four conditions must hold. For example, focus returning while still lifecycle-paused
        // leaves autoPaused true, so the later onResume performs the resume.
        if (!lifecyclePaused && getHostActivity().hasWindowFocus() && isHostActive() && autoPaused) {
            autoPaused = false;
            if (((KwaiMediaPlayer2) player).getState() == 4 || savedState == null) {
                ((KwaiMediaPlayer2) player).start();
            } else {
                ((KwaiMediaPlayer2) player).play(savedState);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PingEvent playerEvent) {
        pauseIfPlaying();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PrewarmEvent playerStateEvent) {
        resumeIfNeeded();
    }


    @Override
    public void onPrepared() {
        // When the player becomes prepared while the host is not eligible, it is paused and marked
        // autoPaused, so a later resume starts it.
        if (lifecyclePaused || !getHostActivity().hasWindowFocus() || !isHostActive()) {
            ((KwaiMediaPlayer2) player).pause();
            autoPaused = true;
        } else {
            ((KwaiMediaPlayer2) player).start();
        }
    }

    public abstract boolean isHostActive();

    public abstract FragmentActivity getHostActivity();

    @Override
    public void attach(PlayerHost host) {
        this.player = host;
        ((KwaiMediaPlayer2) player).addListener(listener);
        // Seeded before the observer is added. If the activity is already resumed, the registry
        // replays onResume to the new observer.
        lifecyclePaused = !getHostActivity().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
        getHostActivity().getLifecycle().addObserver(lifecycleObserver);
        getHostActivity().getWindow().getDecorView().getViewTreeObserver().addOnWindowFocusChangeListener(windowFocusListener);
        EventBus.getDefault().register(this);
    }
}

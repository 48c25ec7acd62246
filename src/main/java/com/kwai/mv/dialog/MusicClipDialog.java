/*
 * A bottom dialog for choosing where a music clip starts: a horizontal strip of ClipRange items
 * stands for the whole track, MusicClipScrollListener handles scrolling, and a MediaPlayer plays
 * from the chosen point. The constructor builds the strip, starts asynchronous preparation and
 * registers with the host Lifecycle so pause, resume and destroy reach the player.
 * PreparedListener starts playback and jumps to clipInfo.startMs, and onStop releases the player
 * and progress handler and unregisters. The complete button hands clipInfo to ClipCallback and
 * closes.
 */
package com.kwai.mv.dialog;

import app.ui.adapter.RepeatingHandler;
import app.ui.adapter.decoration.ItemSpacingDecoration;
import app.res.LayoutIds;
import app.res.StyleRes;
import app.dialog.ClipCompletionListener;
import app.dialog.ClipSeekCompleteListener;
import app.dialog.MusicClipScrollListener;
import app.dialog.PlaybackProgressTask;
import app.diary.decor.AppUtils;
import app.media.adapter.ClipRange;
import app.media.adapter.MusicClipAdapter;
import app.res.drawable4.ThemeRes;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.braderia.gifshow.bean.Music;

import java.util.ArrayList;
import java.util.List;

public class MusicClipDialog extends Dialog implements LifecycleObserver {

    public RecyclerView mRecyclerView;
    public TextView mTvStart;
    public TextView mTvEnd;

    public MusicClipAdapter clipAdapter;
    public ClipInfo clipInfo;
    public MediaPlayer mediaPlayer;
    /**
     * Built with a 16 ms period around PlaybackProgressTask; releasePlayer removes its messages
     * and clears the field.
     */
    public RepeatingHandler progressHandler;

    public boolean isPlaying = false;
    public int pixelsPerMs;
    /**
     * isPaused and isDestroyed mirror host lifecycle events so PreparedListener, which may fire
     * later, can pause or release at once.
     */
    public boolean isPaused = false;
    public boolean isDestroyed = false;
    public ClipCallback clipCallback;
    private Lifecycle hostLifecycle;

    public MusicClipDialog(Context context, Lifecycle lifecycleOwner, ClipInfo clipInfo, ClipCallback callback) {
        super(context, StyleRes.MusicClipDialog);

        this.clipInfo = clipInfo;
        if (getWindow() != null) {
            setContentView(LayoutIds.dialog_music_clip);
            ButterKnife.bind(this);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.addItemDecoration(new ItemSpacingDecoration(0, 0, 0, 0));
            clipAdapter = new MusicClipAdapter();
            mRecyclerView.setAdapter(clipAdapter);
            mRecyclerView.setItemAnimator(null);
            final MusicClipAdapter clipAdapter = this.clipAdapter;
            List<ClipRange> items = null;

            int musicDuration = this.clipInfo.music.mDurationMillis;
            int durationMs = this.clipInfo.durationMs;
            // A non-positive clip duration would divide by zero below, so the dialog dismisses and
            // the adapter gets a null list.
            if (durationMs <= 0) {
                this.dismiss();
            } else {
                items = new ArrayList<>();
                int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                // One item is inflated and measured unconstrained only to learn its natural width;
                // it is never attached.
                final View view = LayoutInflater.from(this.getContext()).inflate(LayoutIds.music_clip_item, this.mRecyclerView, false);
                view.measure(widthSpec, heightSpec);
                int oneItem = view.getMeasuredWidth();
                int rvWidth = AppUtils.getScreenWidth() - AppUtils.dpToPx(40.0F);
                // The visible strip width stands for durationMs, so the whole track takes rvWidth
                // × musicDuration / durationMs pixels. Example: rvWidth 1000, music 60000 ms and
                // clip 15000 ms give 4000 px; with 120 px items that is 33 full items and a 40 px
                // remainder, and pixelsPerMs = 120 × 15000 / 1000 = 1800 ms per item.
                int itemsWidth = rvWidth * musicDuration / durationMs;
                int fullItems = itemsWidth / oneItem;
                int lastWidth = itemsWidth % oneItem;
                this.pixelsPerMs = oneItem * durationMs / rvWidth;

                // one range per full-width item, plus a narrower last item for the remainder
                int start = 0;
                // Item i covers i × pixelsPerMs to (i+1) × pixelsPerMs, e.g. 0–1800 and 1800–3600
                // with the numbers above; start just counts i+1.
                for (int i = 0; i < fullItems; ++i) {
                    final ClipRange item = new ClipRange();
                    item.startTime = i * this.pixelsPerMs;
                    ++start;
                    item.endTime = start * this.pixelsPerMs;
                    item.duration = this.pixelsPerMs;
                    items.add(item);
                }
                // The remainder item runs from the end of the last full item to the track's end
                // and is drawn lastWidth wide, e.g. 59400–60000 ms at 40 px.
                if (lastWidth > 0) {
                    final ClipRange clipRange = new ClipRange();
                    clipRange.startTime = fullItems * this.pixelsPerMs;
                    clipRange.endTime = musicDuration;
                    clipRange.duration = this.pixelsPerMs;
                    clipRange.width = lastWidth;
                    items.add(clipRange);
                }
            }
            clipAdapter.items = items;
            clipAdapter.notifyDataSetChanged();
            this.clipAdapter.notifyDataSetChanged();
            mRecyclerView.addOnScrollListener(new MusicClipScrollListener(this));
            try {
                // Preparation is asynchronous and PreparedListener takes over once it is done;
                // errors here are only printed, so the dialog still opens.
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(clipInfo.music.mPath);
                // 3 is AudioManager.STREAM_MUSIC.
                mediaPlayer.setAudioStreamType(3);
                mediaPlayer.setOnPreparedListener(new PreparedListener());
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnSeekCompleteListener(new ClipSeekCompleteListener(this));
                mediaPlayer.setLooping(false);
                mediaPlayer.setOnCompletionListener(new ClipCompletionListener(this));
            } catch (Throwable e) {
                e.printStackTrace();
            }

            // The first message is sent only if the handler's running flag starts true.
            progressHandler = new RepeatingHandler(16, new PlaybackProgressTask(this));
            if (progressHandler.running) {
                progressHandler.running = false;
                progressHandler.sendEmptyMessage(0);
            }

            mTvEnd.setText(AppUtils.formatDuration(clipInfo.durationMs));
            Window window = this.getWindow();
            if (window != null) {
                window.setWindowAnimations(ThemeRes.Theme_SlideOut);
                WindowManager.LayoutParams wl = window.getAttributes();
                // -1 is MATCH_PARENT, so the sheet spans the full width at the bottom.
                wl.width = -1;
                wl.horizontalMargin = 0.0f;
                wl.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            }
            // Labels show the clip's start and end, e.g. 5000 and 20000 ms for startMs 5000 and
            // durationMs 15000.
            mTvStart.setText(AppUtils.formatDuration(clipInfo.startMs));
            mTvEnd.setText(AppUtils.formatDuration(clipInfo.startMs + clipInfo.durationMs));
        }
        lifecycleOwner.addObserver(this);
        this.hostLifecycle = lifecycleOwner;
        this.clipCallback = callback;
    }

    /**
     * Converts startMs to pixels on the strip's scale, where rvWidth covers durationMs: startMs
     * 30000 with rvWidth 1000 and durationMs 15000 gives 2000 px.
     */
    public final int computeScrollOffset() {
        int rvWidth = AppUtils.getScreenWidth() - AppUtils.dpToPx(40.0F);
        return clipInfo.startMs * rvWidth / clipInfo.durationMs;
    }

    /**
     * Marks playback stopped, releases the player on a pool thread so release() runs off the
     * calling thread, and stops the progress handler; mediaPlayer is nulled on that thread, so it
     * can still be non-null just after this returns.
     */
    @SuppressLint("StaticFieldLeak")
    public void releasePlayer() {
        isPlaying = false;
        if (mediaPlayer != null) {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    try {
                        mediaPlayer.release();
                    } catch (Throwable e) {
                    }

                    mediaPlayer = null;
                    return null;
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        if (progressHandler != null) {
            progressHandler.running = true;
            progressHandler.removeMessages(0);
            progressHandler = null;
        }
    }

    public void closeClick() {
        this.dismiss();
    }

    /**
     * Passes clipInfo as it stands at tap time, then closes.
     */
    public void complateClick() {
        if (this.clipCallback != null) {
            this.clipCallback.onClipSelected(this.clipInfo);
        }

        this.dismiss();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        this.isDestroyed = true;
    }

    /**
     * Pauses only if playback began; onResume restarts under the same test, so a player that never
     * started stays silent.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        isPaused = true;
        try {
            if (this.mediaPlayer != null && this.isPlaying) {
                this.mediaPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        isPaused = false;
        try {
            if (this.mediaPlayer != null && this.isPlaying) {
                this.mediaPlayer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        // Dialog.onStop runs when the dialog is dismissed, so releasing here covers close,
        // complete and the back key alike.
        super.onStop();
        releasePlayer();
        if (hostLifecycle != null) {
            hostLifecycle.removeObserver(this);
        }
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clamps startMs to [1, duration], then keeps it at least 1000 ms before the end, e.g. with
     * duration 30000 a request of 29500 becomes 29000; then seeks and starts playback. Returns
     * without seeking when the player is gone or reports no duration.
     */
    public void seekTo(int startMs) {
        if (mediaPlayer == null) {
            return;
        }

        try {
            int duration = mediaPlayer.getDuration();
            if (duration <= 0) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        int seekTo = Math.min(Math.max(1, startMs), mediaPlayer.getDuration());
        if (mediaPlayer.getDuration() - seekTo < 1000) {
            seekTo = mediaPlayer.getDuration() - 1000;
        }

        try {
            mediaPlayer.seekTo(seekTo);
            mediaPlayer.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public class PreparedListener implements MediaPlayer.OnPreparedListener {

        @Override
        public void onPrepared(MediaPlayer mp) {
            // A preparation that finishes after the dialog closed is ignored.
            if (!MusicClipDialog.this.isShowing()) {
                return;
            }
            MusicClipDialog.this.isPlaying = true;
            try {
                mp.start();
            } catch (Exception ignored) {
            }

            // A start of 0 needs no scroll or seek because playback already begins there.
            if (MusicClipDialog.this.clipInfo.startMs != 0) {
                MusicClipDialog.this.mRecyclerView.scrollBy(MusicClipDialog.this.computeScrollOffset(), 0);
                MusicClipDialog.this.seekTo(MusicClipDialog.this.clipInfo.startMs);
            }

            // Host events that arrived during preparation are applied now: destroyed releases the
            // player, paused pauses it.
            if (MusicClipDialog.this.isDestroyed) {
                MusicClipDialog.this.releasePlayer();
            } else if (MusicClipDialog.this.isPaused) {
                mp.pause();
            }
        }
    }

    public interface ClipCallback {
        void onClipSelected(ClipInfo info);
    }

    /**
     * startMs and durationMs are milliseconds; durationMs is the length the visible strip
     * represents.
     */
    public static class ClipInfo {
        public int startMs;
        public int durationMs;
        public Music music;

        public ClipInfo(int startMs, int durationMs, Music music) {
            this.startMs = startMs;
            this.durationMs = durationMs;
            this.music = music;
        }
    }
}

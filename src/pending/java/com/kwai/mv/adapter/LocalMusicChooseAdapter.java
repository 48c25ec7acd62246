/*
 * Shows local music tracks as list rows and plays a preview of at most one of them through a
 * shared MediaPlayer. Tapping a row makes it the playing position with playState 2 and a spinning
 * loading icon; playMusic prepares the player asynchronously, and its prepared callback switches
 * to state 1 and starts playback. Tapping the same row again stops it. bindPopularHolder draws
 * each row from playingPosition and playState, so changes to them are followed by
 * notifyItemChanged. The constructor registers with the default EventBus, and release unregisters
 * it and releases the player.
 */
package com.kwai.mv.adapter;

import com.app.mv.DrawableRes;
import com.app.mv.LayoutRes;
import com.app.mv.event.MusicPreparedEvent;
import com.app.mv.event.MusicStopEvent;
import com.app.mv.common.ui.util.AlbumUtils;
import a.a.a.media.RecentMusicStore;
import com.analytics.log.music.report.ReportHelper;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.braderia.gifshow.bean.Music;

import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.annotation.NonNull;

public class LocalMusicChooseAdapter extends RecyclerView.Adapter {
  public List<Music> musicList;

  public MediaPlayer mediaPlayer;
  public Activity activity;
  public ObjectAnimator rotationAnimator;
  public View rotatingView;
  /**
   * 0 means stopped (play icon), 1 means playing (suspend icon) and 2 means preparing (spinning
   * loading icon); it applies only to the row at playingPosition.
   */
  public int playState;
  /**
   * -1 means no row is selected.
   */
  public int playingPosition = -1;

  public LocalMusicChooseAdapter(Activity activity, MediaPlayer mediaPlayer) {
    this.mediaPlayer = mediaPlayer;
    this.activity = activity;
    EventBus.getDefault().register(this);
  }

  public PopularViewHolder createPopularHolder(@NonNull ViewGroup parent) {
    return new PopularViewHolder(LayoutInflater.from(parent.getContext())
        .inflate(LayoutRes.popular_music, parent, false));
  }

  @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder only ever creates PopularViewHolder.
    bindPopularHolder((PopularViewHolder) holder, position);
  }

  public void release() {
    if (mediaPlayer != null) {
      mediaPlayer.release();
    }

    if (rotationAnimator != null) {
      rotationAnimator.end();
    }

    rotatingView = null;

    EventBus.getDefault().unregister(this);
  }

  public void stopPlayback() {
    // The old position is kept so that row is redrawn with the play icon after the selection is
    // cleared.
    int lastPlayingPlaying = playingPosition;
    playingPosition = -1;
    playState = 0;
    notifyItemChanged(lastPlayingPlaying);
    try {
      if (mediaPlayer != null && mediaPlayer.isPlaying()) {
        mediaPlayer.stop();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Delivered on the main thread, so the adapter notification inside stopPlayback runs on the UI
   * thread.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(MusicStopEvent event) {
    stopPlayback();
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(
      @NonNull ViewGroup parent, int viewType) {
    return createPopularHolder(parent);
  }

  public void setMusicList(List<Music> musicList) {
    // No change notification is sent here, so the rows on screen change only when the caller
    // notifies the adapter.
    this.musicList = musicList;
  }

  @Override public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
    recycleHolder((PopularViewHolder) holder);
  }

  public void bindPopularHolder(@NonNull final PopularViewHolder holder, final int position) {
    final Music music = musicList.get(position);
    holder.mIvCover.setImageResource(DrawableRes.mv_music_cover);
    holder.mTvTitle.setText(music.mName);
    // The author view shows the track length formatted by AlbumUtils.
    holder.mTvAuthor.setText(AlbumUtils.formatDuration((long) music.mDurationMillis));

    if (playingPosition == position) {
      if (playState == 0) {
        holder.mIvPlay.setImageResource(DrawableRes.mv_music_btn_play);
      } else if (playState == 1) {
        holder.mIvPlay.setImageResource(DrawableRes.mv_music_btn_suspend);
      } else if (playState == 2) {
        holder.mIvPlay.setImageResource(DrawableRes.mv_loading);
        // The spinner is started only when none is running, so rebinding a loading row does not
        // restart the animation from 0 degrees.
        if (rotationAnimator == null || !rotationAnimator.isRunning()) {
          startRotation(holder.mIvPlay);
        }
      }
      holder.mTvUse.setVisibility(View.VISIBLE);
    } else {
      holder.mIvPlay.setImageResource(DrawableRes.mv_music_btn_play);
      // A recycled view that was spinning is now showing a row that is not playing, so its spinner
      // is ended.
      if (rotatingView != null && rotatingView.hashCode() == holder.mIvPlay.hashCode()) {
        rotationAnimator.end();
      }
      holder.mTvUse.setVisibility(View.GONE);
    }

    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // A tap on the playing row stops playback and resets this row directly.
        if (playingPosition == position) {
          if (mediaPlayer != null) {
            mediaPlayer.stop();
          }
          playState = 0;
          playingPosition = -1;

          if (rotationAnimator != null) {
            rotationAnimator.end();
          }
          holder.mIvPlay.setImageResource(DrawableRes.mv_music_btn_play);
          holder.mTvUse.setVisibility(View.GONE);

          ReportHelper.reportMusicClick(music, -2L, "music_local", "stop_btn",
              mediaPlayer.getDuration(), mediaPlayer.getCurrentPosition());
        } else {
          // The previous row is remembered so it is redrawn with the play icon once
          // playingPosition moves here.
          int previousPlayingPosition = playingPosition;
          playingPosition = position;
          playState = 2;

          holder.mIvPlay.setImageResource(DrawableRes.mv_loading);
          startRotation(holder.mIvPlay);
          playMusic(music, holder.mIvPlay);

          notifyItemChanged(previousPlayingPosition);

          holder.mTvUse.setVisibility(View.VISIBLE);

          ReportHelper.reportMusicPlay(music, -2L, "music_local");
        }
      }
    });

    // Use returns the track to the calling activity under "music_data" with "music_tap" set to -2,
    // closes the activity and adds the track to the recent list.
    holder.mTvUse.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("music_data", music);
        intent.putExtra("music_tap", -2);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();

        RecentMusicStore.addRecent(music);

        ReportHelper.reportMusicUse(music, -2L, "music_local");
        ReportHelper.reportMusicClick(music, -2L, "music_local", "use_btn",
            mediaPlayer.getDuration(), mediaPlayer.getCurrentPosition());
      }
    });
  }

  @Override public int getItemCount() {
    // A null list gives 0 rows, so the adapter can be attached before setMusicList is called.
    return musicList == null ? 0 : musicList.size();
  }

  public void startRotation(View view) {
    // The running spinner is ended before it is replaced, so only the latest view spins.
    if (rotationAnimator != null && rotationAnimator.isRunning()) {
      rotationAnimator.end();
    }

    // 360 degrees every 1000 ms with a linear interpolator and infinite repeats gives one steady
    // turn per second until end() is called.
    rotationAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
    rotationAnimator.setDuration(1000);
    rotationAnimator.setInterpolator(new LinearInterpolator());
    rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
    rotationAnimator.setRepeatMode(ValueAnimator.RESTART);
    rotationAnimator.start();
    rotatingView = view;
  }

  public void recycleHolder(@NonNull PopularViewHolder holder) {
    super.onViewRecycled(holder);
    holder.mIvPlay.clearAnimation();
  }

  public void playMusic(Music music, final ImageView cover) {
    // A track with no path cannot be played, so the selection is cleared instead.
    if (music == null || TextUtils.isEmpty(music.mPath)) {
      stopPlayback();
      return;
    }

    final MediaPlayer player = mediaPlayer;
    // The player is stopped and reset before it takes a new data source.
    if (player.isPlaying()) {
      player.stop();
    }

    try {
      player.reset();
      // Looping keeps the preview repeating until it is stopped.
      player.setLooping(true);
      player.setDataSource(music.mPath);
      player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
        @Override public void onPrepared(MediaPlayer mp) {
          // If the row was stopped while preparing, playState is no longer 2 and the callback does
          // nothing.
          if (playState != 2) {
            return;
          }
          if (rotationAnimator != null && rotationAnimator.isRunning()) {
            rotationAnimator.end();
          }
          playState = 1;
          // Redraws the playing row so it shows the suspend icon now that the spinner has ended.
          notifyItemChanged(playingPosition);
          EventBus.getDefault().post(new MusicPreparedEvent(1));
          if (mp != null) {
            mp.start();
          }
        }
      });
      player.prepareAsync();
    } catch (IOException e) {
      e.printStackTrace();
      stopPlayback();
    }
  }

  public class PopularViewHolder extends RecyclerView.ViewHolder {
    public ImageView mIvCover;
    public ImageView mIvPlay;
    public TextView mTvTitle;
    public TextView mTvAuthor;
    public TextView mTvUse;

    public PopularViewHolder(@NonNull View itemView) {
      super(itemView);
      // ButterKnife fills the fields through the generated binding class for this holder.
      ButterKnife.bind(this, itemView);
    }
  }
}

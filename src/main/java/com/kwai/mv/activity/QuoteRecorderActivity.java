/*
 * Records a quote line by line: the quote from the "quote" extra is split into lines shown in
 * mRvQuote, and each press on the record button asks for microphone permission, then records a
 * fixed-length take into the cache and stores its file under the current line's position in
 * recordFiles. Takes can be played back on a loop through mediaPlayer, discarded with delete, and
 * are thrown away if the screen pauses mid-take. The recording flag, recorder, currentFile and
 * progressSubscription are shared by the start, complete, delete and pause paths. Each path that
 * ends a take closes the recorder and restores the record button. Pressing complete returns the
 * quote with one RecorderItem per kept take.
 */
package com.kwai.mv.activity;

import app.res.AppContext;
import app.core.main.R;
import app.log.Analytics;
import app.audio.recorder.SoundRecorder;
import app.cache2.AppPrefs;
import app.diary.decor.AppUtils;
import app.network.error.ErrorReporter;
import app.network.retrofit.SchedulerProvider;
import app.core.main.player.MusicPlayer;
import app.core.main.quote.QuoteRecorderViewModel;
import app.mv.feed.UsedQuotePresenter;
import app.base.ViewModelActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.kwai.mv.view.QuoteRecorderShowView;
import com.braderia.gifshow.bean.Quote;
import com.braderia.gifshow.bean.RecorderItem;
import com.tbruyelle.rxpermissions2.Permission;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class QuoteRecorderActivity extends ViewModelActivity<QuoteRecorderViewModel> implements MusicPlayer {
    /**
     * Subfolder of the app cache dir holding one folder per session, each with one .wav per line
     * position.
     */
    private static final String RECORDER_FOLDER = "quote_record";
    /**
     * File of the take last started; onPause and deleteClick delete it when that take is cut
     * short.
     */
    public File currentFile;
    public ImageView mIvComplate;
    public ImageView mIvRecord;
    public LottieAnimationView mRecordingAnimationView;
    public QuoteRecorderShowView mRvQuote;
    public MediaPlayer mediaPlayer;
    public SoundRecorder recorder;
    /**
     * Line position to its kept take; insertion order decides the order of RecorderItems in
     * completeClick, and putting a position already present replaces the file but keeps its place.
     */
    public LinkedHashMap<Integer, File> recordFiles;
    /**
     * True from the start of a take until it completes or is cancelled; onPause reads it to decide
     * whether a take must be discarded.
     */
    public boolean recording;
    /**
     * Names the folder for this screen's takes; built in onCreate from the time and the quote id.
     */
    public String sessionId;
    public Disposable progressSubscription;
    /**
     * Set by onPause only when it paused playback, so onResume restarts only what it paused.
     */
    public boolean wasPlaying;
    public Quote quote;
    /**
     * Quote text split on newlines; its indices match mRvQuote positions and the keys of
     * recordFiles.
     */
    public List<String> lines;

    @SuppressLint({"CheckResult"})
    public void startRecording(String folderName, String fileName) {
        // For session folder S and position 2 the take path is cacheDir/quote_record/S/2.wav.
        File file = new File(new File(AppContext.getInstance().getCacheDir(), RECORDER_FOLDER).getAbsolutePath(), folderName.trim());
        if (!file.exists()) {
            file.mkdirs();
        }
        // Set before the progress stream starts, so a pause right after the press still discards
        // this take.
        this.recording = true;
        this.currentFile = new File(file.getAbsolutePath(), fileName.trim() + ".wav");
        this.recorder = new SoundRecorder();
        this.recorder.setVolumeDb(20);
        this.recorder.setOutputFile(this.currentFile);
        // Complete stays disabled for the whole take, so completeClick cannot read recordFiles
        // mid-take; the completion action, onPause and deleteClick enable it again.
        this.mIvComplate.setEnabled(false);
        // progress ticks from 0 to 99, one every 40 ms
        this.progressSubscription = Observable.intervalRange(0L, 100L, 0L, 40L, TimeUnit.MILLISECONDS).observeOn(SchedulerProvider.mainScheduler).doOnComplete(new Action() {
            @Override
            public void run() {
                // Completion comes after the last tick at 99 × 40 = 3960 ms and is what ends a
                // take, so every take lasts about four seconds; disposing the subscription first,
                // as onPause and deleteClick do, keeps this from running.
                QuoteRecorderActivity.this.onRecordComplete();
                QuoteRecorderActivity.this.mIvComplate.setEnabled(true);
                QuoteRecorderActivity.this.recording = false;
            }
        }).subscribe(new Consumer() {
            @Override
            public void accept(Object tick) {
                // Ticks arrive as Long values 0 to 99 and are passed straight through as the
                // progress of the current line.
                QuoteRecorderActivity.this.mRvQuote.setCurrentProgress(((Long) tick).intValue());
            }
        });
    }

    public void startRecordAnimation() {
        // The record button is swapped for the looping animation, and resetRecordingUi swaps them
        // back.
        this.mIvRecord.setVisibility(View.GONE);
        this.mRecordingAnimationView.setVisibility(View.VISIBLE);
        this.mRecordingAnimationView.setAnimation("anim/record_start/data.json");
        this.mRecordingAnimationView.setImageAssetsFolder("anim/record_start/images");
        // Effectively endless; the animation stops only when resetRecordingUi or onDestroy pauses
        // it.
        this.mRecordingAnimationView.setRepeatCount(Integer.MAX_VALUE);
        this.mRecordingAnimationView.cancelAnimation();
        this.mRecordingAnimationView.playAnimation();
    }

    @Override
    public void stop() {
        // Any exception from the player is printed and swallowed, so callers may call this whether
        // or not a clip is loaded.
        try {
            if (this.mediaPlayer != null) {
                this.mediaPlayer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showTips(int textRes) {
        View arrowView = findViewById(R.id.tips_arrow_down);
        TextView contentView = (TextView) findViewById(R.id.tips_content);
        contentView.setText(textRes);
        arrowView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.VISIBLE);
        // The tip hides itself after 5 s unless a click hides it first.
        Disposable hideSubscription = Observable.timer(5000L, TimeUnit.MILLISECONDS).observeOn(SchedulerProvider.mainScheduler).subscribe(new Consumer() {
            @Override
            public void accept(Object elapsed) {
                arrowView.setVisibility(View.GONE);
                contentView.setVisibility(View.GONE);
            }
        });
        View.OnClickListener hideListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSubscription.dispose();
                arrowView.setVisibility(View.GONE);
                contentView.setVisibility(View.GONE);
            }
        };
        // Both views share the listener, which lets the record button's touch handler dismiss the
        // tip through performClick on the content view.
        arrowView.setOnClickListener(hideListener);
        contentView.setOnClickListener(hideListener);
    }

    /**
     * Undoes startRecordAnimation; pausing stops the hidden animation from running on.
     */
    public void resetRecordingUi() {
        this.mIvRecord.setVisibility(View.VISIBLE);
        this.mRecordingAnimationView.setVisibility(View.GONE);
        this.mRecordingAnimationView.pauseAnimation();
    }

    public void onRecordComplete() {
        try {
            // Setting writeFailed before close makes isRecording report false from here on.
            this.recorder.writeFailed = true;
            this.recorder.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        resetRecordingUi();
        this.mRvQuote.setEnablePlay(true);
        // The take is keyed by the position it was recorded at, read before advance moves on; a
        // second take of the same position replaces the first entry.
        this.recordFiles.put(this.mRvQuote.getCurrentPosition(), this.currentFile);
        this.mRvQuote.advance();
        // The follow-up tip shows once: value 1 is written in onCreate on the first visit, and
        // changing it to 2 here stops it repeating. The check uses the position after advance.
        if (this.mRvQuote.getCurrentPosition() == 1 && AppPrefs.prefs.getInt("RecorderStartGuide", 0) == 1) {
            AppPrefs.prefs.edit().putInt("RecorderStartGuide", 2).apply();
            showTips(R.string.click_start_record_next);
        }
    }

    /**
     * Reads the recorder's own flags, not the recording field: true only when a recorder exists
     * and neither stopRequested nor writeFailed is set, so a recorder closed by this class reports
     * false.
     */
    public boolean isRecording() {
        SoundRecorder recorder = this.recorder;
        boolean active = false;
        if (recorder == null) {
            return false;
        }
        if (!(recorder.stopRequested || recorder.writeFailed)) {
            active = true;
        }
        return active;
    }

    /**
     * A quote with empty text opens nothing, so no result arrives for requestCode.
     */
    public static void launch(Activity activity, Quote quote, int requestCode) {
        if (!TextUtils.isEmpty(quote.mText)) {
            Intent intent = new Intent(activity, QuoteRecorderActivity.class);
            intent.putExtra("quote", quote);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public void backClick() {
        // No result is set, so the caller gets RESULT_CANCELED and no takes are returned.
        finish();
    }

    /**
     * Positions whose file is gone, or that lie past the last line, are skipped.
     */
    public void completeClick() {
        // Earlier recorderItems on the quote are replaced, not appended to.
        this.quote.recorderItems = new ArrayList<>();
        for (Integer key : this.recordFiles.keySet()) {
            int position = key;
            File file = this.recordFiles.get(position);
            if (file != null && file.exists() && position < this.lines.size()) {
                RecorderItem item = new RecorderItem(this.lines.get(position), file.getAbsolutePath());
                this.quote.recorderItems.add(item);
            }
        }
        this.quote.clientId = System.currentTimeMillis();
        Intent intent = new Intent();
        intent.putExtra("quote", this.quote);
        setResult(RESULT_OK, intent);
        finish();
        // Logging after finish still runs, since finish only schedules the teardown.
        Analytics.logClick("QuoteStartRecordDone", null);
    }

    @Override
    public Class<QuoteRecorderViewModel> getViewModelClass() {
        return QuoteRecorderViewModel.class;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Closeable recorder = this.recorder;
        if (recorder != null) {
            try {
                recorder.close();
            } catch (IOException e) {
                // closing on teardown may fail silently
            }
        }
        MediaPlayer player = this.mediaPlayer;
        if (player != null) {
            player.release();
            this.mediaPlayer = null;
        }
        LottieAnimationView lottieAnimationView = this.mRecordingAnimationView;
        if (lottieAnimationView != null && lottieAnimationView.isAnimating()) {
            this.mRecordingAnimationView.pauseAnimation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MediaPlayer player = this.mediaPlayer;
        // Only a player that was actually playing is marked, so onResume does not start a clip the
        // user had stopped.
        if (player != null && player.isPlaying()) {
            this.mediaPlayer.pause();
            this.wasPlaying = true;
        }
        // A take cut short by leaving the screen is thrown away: the recorder is closed, its
        // half-written file deleted and the line's progress reset, so recordFiles never gets it.
        if (this.recording) {
            this.recording = false;
            this.mIvComplate.setEnabled(true);
            this.mRvQuote.setCurrentProgress(0);
            try {
                this.recorder.writeFailed = true;
                this.recorder.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            File file = this.currentFile;
            if (file != null && file.exists()) {
                this.currentFile.delete();
            }
            resetRecordingUi();
            this.mRvQuote.setEnablePlay(true);
        }
        // Disposing after the discard keeps the stream's completion action from later calling
        // onRecordComplete with the deleted file.
        Disposable subscription = this.progressSubscription;
        if (subscription != null && !subscription.isDisposed()) {
            this.progressSubscription.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.wasPlaying) {
            MediaPlayer player = this.mediaPlayer;
            if (player != null) {
                player.start();
            }
            this.wasPlaying = false;
        }
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility", "CheckResult"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_quote_recorder);
        ButterKnife.bind(this);
        this.quote = (Quote) getIntent().getSerializableExtra("quote");
        // With no quote there is nothing to record, so the screen closes before any view state is
        // set up.
        if (this.quote == null) {
            finish();
            return;
        }
        // The loaded list is ignored; only errors are handled, through ErrorReporter.
        UsedQuotePresenter.loadUsedQuotes().subscribe(quotes -> {
        }, new ErrorReporter());
        this.sessionId = String.valueOf(System.currentTimeMillis() + this.quote.mId);
        // String.split drops trailing empty strings, so "a\nb\n" gives two lines, but an empty
        // line in the middle keeps its own position.
        this.lines = Arrays.asList(this.quote.mText.split("\n"));
        this.mRvQuote.setNewData(this.lines);
        this.mRvQuote.reset();
        this.recordFiles = new LinkedHashMap<>();
        // Value 0 means first visit: the start tip shows once, and value 1 arms the follow-up tip
        // in onRecordComplete.
        if (AppPrefs.prefs.getInt("RecorderStartGuide", 0) == 0) {
            AppPrefs.prefs.edit().putInt("RecorderStartGuide", 1).apply();
            showTips(R.string.click_start_record);
        }
        this.mIvRecord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint({"CheckResult"})
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only the press starts a take, and other events are not consumed.
                if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
                    return false;
                }
                // Every line already has a take, so the press is consumed and does nothing.
                if (QuoteRecorderActivity.this.mRvQuote.getCurrentPosition() >= QuoteRecorderActivity.this.lines.size()) {
                    return true;
                }
                View tipsView = QuoteRecorderActivity.this.findViewById(R.id.tips_content);
                // Dismissing through the click listener also cancels the tip's hide timer.
                if (tipsView.getVisibility() == View.VISIBLE) {
                    tipsView.performClick();
                }
                AppUtils.requestPermission(QuoteRecorderActivity.this, "android.permission.RECORD_AUDIO").subscribe(new Consumer() {
                    @Override
                    public void accept(Object result) {
                        // The permission result arrives later, so the position is checked again
                        // before a take starts.
                        if (((Permission) result).granted && QuoteRecorderActivity.this.mRvQuote.getCurrentPosition()
                                < QuoteRecorderActivity.this.lines.size()) {
                            // Playback is stopped and disabled before recording; onRecordComplete,
                            // onPause and deleteClick turn it back on.
                            QuoteRecorderActivity.this.stop();
                            QuoteRecorderActivity.this.mRvQuote.clearPlayingState();
                            QuoteRecorderActivity.this.mRvQuote.setEnablePlay(false);
                            QuoteRecorderActivity.this.mRvQuote.smoothScrollTo(QuoteRecorderActivity.this.mRvQuote.getCurrentPosition());
                            QuoteRecorderActivity.this.mRvQuote.clearConfirmState();
                            if (QuoteRecorderActivity.this.mRvQuote.getCurrentPosition() == 0) {
                                Analytics.logClick("QuoteStartRecord", null);
                            } else {
                                Analytics.logClick("QuoteStartRecordNext", null);
                            }
                            // The position becomes the file name, giving one .wav per line in the
                            // session folder.
                            QuoteRecorderActivity.this.startRecording(QuoteRecorderActivity.this.sessionId,
                                    String.valueOf(QuoteRecorderActivity.this.mRvQuote.getCurrentPosition()));
                            QuoteRecorderActivity.this.startRecordAnimation();
                        }
                    }
                });
                // Every press is consumed, granted or not, so the button does not also handle it
                // as a click.
                return true;
            }
        });
        this.mRvQuote.setMusicPlayer(this);
    }

    public void deleteClick() {
        File file;
        this.recording = false;
        // isRecording checks the recorder's flags, not the field cleared just above, so this
        // branch runs only while a take is still being written.
        if (isRecording()) {
            // Disposing first stops the stream from completing and saving the take being
            // cancelled.
            Disposable subscription = this.progressSubscription;
            if (subscription != null && !subscription.isDisposed()) {
                this.progressSubscription.dispose();
            }
            this.mRvQuote.setCurrentProgress(0);
            try {
                this.recorder.writeFailed = true;
                this.recorder.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            file = this.currentFile;
            if (file != null && file.exists()) {
                this.currentFile.delete();
            }
            resetRecordingUi();
            this.mRvQuote.setEnablePlay(true);
        } else {
            // With no take running, delete steps back one line; unless mRvQuote is in its confirm
            // state, the take at the resulting position is also removed and its file deleted.
            this.mRvQuote.moveToPrevious(true);
            if (!this.mRvQuote.getConfirmState()) {
                file = this.recordFiles.remove(Integer.valueOf(this.mRvQuote.getCurrentPosition()));
                if (file != null && file.exists()) {
                    file.delete();
                }
            }
        }
        this.mIvComplate.setEnabled(true);
        Analytics.logClick("QuoteStartRecordDelete", null);
    }

    @Override
    public void playClip(int position) {
        try {
            // Created on first play and then reused; reset returns it to the idle state that
            // setDataSource needs, even after a previous clip.
            if (this.mediaPlayer == null) {
                this.mediaPlayer = new MediaPlayer();
            }
            if (this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.stop();
            }
            this.mediaPlayer.reset();
            this.mediaPlayer.setLooping(true);
            this.mediaPlayer.setDataSource(this.recordFiles.get(Integer.valueOf(position)).getAbsolutePath());
            this.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    if (mediaPlayer != null) {
                        mediaPlayer.start();
                    }
                }
            });
            // Preparation is asynchronous and the listener starts playback when ready, so this
            // returns before any sound begins.
            this.mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // Any failure, including a position with no entry in recordFiles, is only printed and
            // leaves nothing playing.
            e.printStackTrace();
        }
    }
}

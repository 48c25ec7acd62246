/*
 * Supplies music data for the editor. loadMusicPair turns a MusicConfig and its folder into a
 * Music with a start time. buildClips spreads plain lyric lines evenly over a duration as timed
 * subtitles. saveTemplateId and loadTemplateIds keep a comma-separated, most-recent-first list of
 * template ids in AppPrefs under TemplateIdHistory, with writes done on the IO scheduler.
 */
package app.mv.edit;

import app.cache2.AppPrefs;
import app.diary.decor.AppUtils;
import app.music.lyric.LyricSubtitleBuilder;
import app.network.retrofit.SchedulerProvider;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Pair;

import com.braderia.gifshow.bean.Music;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;

public class MusicRepository {

    /**
     * Emits at most one pair. It completes empty when the config, or any of its name, music file
     * or lyric file settings, is null or empty.
     */
    public Observable<Pair<Music, Integer>> loadMusicPair(final MusicConfig musicConfig, final File folder) {
        if (musicConfig == null) {
            return Observable.empty();
        }
        final String defaultMusicName = musicConfig.root == null || musicConfig.root.settings == null ? "" : musicConfig.root.settings.defaultMusicName;
        if (TextUtils.isEmpty(defaultMusicName)) {
            return Observable.empty();
        }
        String defaultMusicFileName = musicConfig.root == null || musicConfig.root.settings == null ? "" : musicConfig.root.settings.defaultMusicFileName;
        if (TextUtils.isEmpty(defaultMusicFileName)) {
            return Observable.empty();
        }
        String lyric = musicConfig.root == null || musicConfig.root.settings == null ? "" : musicConfig.root.settings.defaultLyricFileName;
        if (TextUtils.isEmpty(lyric)) {
            return Observable.empty();
        }
        Observable<Pair<Music, Integer>> rx = Observable.fromCallable((Callable<Pair<Music, Integer>>) () -> {
            Music music = new Music();
            music.mName = musicConfig.root == null || musicConfig.root.settings == null ? "" : musicConfig.root.settings.defaultMusicName;
            music.mPath = new File(folder, musicConfig.root == null || musicConfig.root.settings == null ? "" : musicConfig.root.settings.defaultMusicFileName).getAbsolutePath();
            music.mLyricPath = new File(folder, musicConfig.root == null || musicConfig.root.settings == null ? "" : musicConfig.root.settings.defaultLyricFileName).getAbsolutePath();
            // Read the real duration from the audio file.
            MediaPlayer mediaPlayer = new MediaPlayer();
            // release runs in finally, so the player is freed even when setDataSource or prepare
            // throws; that exception then reaches subscribers as an error.
            try {
                mediaPlayer.setDataSource(music.mPath);
                mediaPlayer.prepare();
                music.mDurationMillis = mediaPlayer.getDuration();
            } finally {
                mediaPlayer.release();
            }
            // Integer division gives whole seconds, so a 2500 ms file gets mDuration 2 and
            // anything under 1000 ms gets 0, which the filter below drops.
            music.mDuration = music.mDurationMillis / 1000;
            int startTime = musicConfig.root == null || musicConfig.root.settings == null ? 0 : musicConfig.root.settings.defaultMusicStartTime;
            return new Pair<>(music, startTime);
        });
        // Drops a pair whose music lacks a name, path or lyric path, or has no whole second of
        // duration. The work runs on IO and the result arrives on main.
        return rx.filter((Predicate) obj -> {Pair<Music, Integer> pair=(Pair<Music, Integer>)obj; return pair.first != null &&
                !TextUtils.isEmpty(pair.first.mName) &&
                !TextUtils.isEmpty(pair.first.mLyricPath) &&
                !TextUtils.isEmpty(pair.first.mPath) &&
                pair.first.mDuration > 0;}).subscribeOn(SchedulerProvider.ioScheduler).observeOn(SchedulerProvider.mainScheduler);

    }

    public List<LyricSubtitleBuilder.DisplayLine> buildClips(List<String> lyrics, float duration, int wrapWidth) {
        List<LyricSubtitleBuilder.DisplayLine> subtitles = new ArrayList<>();
        if (AppUtils.isEmptyObject(lyrics)) {
            return subtitles;
        }

        // Each line gets an equal share of the duration.
        final float slice = duration / lyrics.size();

        for (int i = 0; i < lyrics.size(); i += 1) {
            LyricSubtitleBuilder.DisplayLine subtitle = new LyricSubtitleBuilder.DisplayLine();
            subtitle.text = lyrics.get(i);
            subtitle.startTime = (long) (i * slice * 1000);
            subtitle.endTime = (long) ((i + 1) * slice * 1000);
            subtitle.wrapText(wrapWidth);
            subtitles.add(subtitle);
        }

        return subtitles;
    }

    @SuppressLint("CheckResult")
    public void saveTemplateId(final long templateId) {
        Observable.fromCallable(new Callable() {
            @Override
            public Object call() {
                List<Long> history = loadTemplateIds();

                // Most recent id first.
                if (history.contains(templateId)) {
                    // templateId is a long, so it boxes to Long and remove(Object) deletes by
                    // value, not by index; each id therefore appears once.
                    history.remove(templateId);
                }
                history.add(0, templateId);

                StringBuilder builder = new StringBuilder();
                // history is never empty here after add(0, ...); saving 3 over history [7, 3]
                // writes "3,7".
                builder.append(history.get(0) + "");

                for (int i = 1; i < history.size(); i += 1) {
                    builder.append(",").append(history.get(i) + "");
                }

                AppPrefs.prefs.edit().putString("TemplateIdHistory", builder.toString()).apply();
                return true;
            }
        }).subscribeOn(SchedulerProvider.ioScheduler).subscribe();
    }

    public final List<Long> loadTemplateIds() {
        // Any entry that Long.parseLong rejects, blank ones included, is logged and skipped, so a
        // missing preference gives an empty list.
        String[] templateIds = AppPrefs.prefs.getString("TemplateIdHistory", "").split(",");
        List<Long> history = new ArrayList();
        if (templateIds.length == 0) {
            return history;
        }

        for (String id : templateIds) {
            try {
                history.add(Long.parseLong(id));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return history;
    }
}

/*
 * Makes sure a song's audio file, and its lyric file if it has one, sit in a given directory with
 * the expected MD5. It downloads whatever is missing and tells listeners when the song is usable.
 * Files are named by the MD5 of their URL, and a present file with a matching hash is used in
 * place. Downloads run on the io scheduler and report on the main one. Each success sets mPath or
 * mLyricPath and calls notifyReady, which fires listeners only once the audio path is set and the
 * lyric path is either set or not needed.
 */
package app.music.lyric;

import app.media2.AppUtils;
import app.network.DownloadClients;
import app.download3.CachedDownloader;
import app.network.error.ErrorReporter;
import app.network.retrofit.SchedulerProvider;

import android.text.TextUtils;

import com.braderia.gifshow.bean.Music;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MusicDownloadManager {
    /**
     * Holds the shared instance, created when this holder class is first used.
     */
    public static class InstanceHolder{
        public static MusicDownloadManager INSTANCE=new MusicDownloadManager();
    }

    public interface MusicListener{
        void onMusicReady(Music music);
    }

    /**
     * Notified in list order when a prepared song becomes ready.
     */
    public List<MusicListener> listeners=new ArrayList<>();

    public Disposable lyricDisposable;
    public Disposable musicDisposable;

    /**
     * Static entry point used by download callbacks to reach notifyReady on the manager they were
     * given.
     */
    public static void handleMusicReady(MusicDownloadManager downloadManager, Music music) {
        downloadManager.notifyReady(music);
    }

    public void prepare(Music music, File dir) {
        // Disposing both earlier subscriptions first stops their callbacks from setting paths on,
        // or announcing, a song that has been replaced.
        if(this.musicDisposable!=null){
            this.musicDisposable.dispose();
        }
        if(this.lyricDisposable!=null){
            this.lyricDisposable.dispose();
        }

        if(!dir.exists()){
            dir.mkdirs();
        }

        if(music==null){
            return;
        }

        // Listeners are told at once, without any path or hash checks.
        if(music.mId==-1){
            //Music id -1 is a sentinel, no need to download
            for(MusicListener listener:this.listeners){
                listener.onMusicReady(music);
            }
            return;
        }

        // Without a URL or an expected hash, the song is dropped and no listener is called.
        if(TextUtils.isEmpty(music.mMusicUrl)
                || TextUtils.isEmpty(music.md5)){
            //can not get music info
            return;
        }

        String musicFileName= AppUtils.md5(music.mMusicUrl);
        File musicFile=new File(dir,musicFileName);
        boolean isMusicOK=false;
        boolean isLyricOK=false;

        // A stored file counts only if its MD5 matches, so a partial or stale file is fetched
        // again.
        if (musicFile.exists()
                && TextUtils.equals(AppUtils.fileMd5(musicFile), music.md5)) {
            isMusicOK = true;
        }
        if(isMusicOK){
            music.mPath=musicFile.getAbsolutePath();
        }

        File lyricFile=null;
        if (!TextUtils.isEmpty(music.mLyricUrl)) {
            String lyricFileName= AppUtils.md5(music.mLyricUrl);
            lyricFile=new File(dir,lyricFileName);
            if (lyricFile.exists()
                    && TextUtils.equals(AppUtils.fileMd5(lyricFile), music.mLyricMd5)) {
                isLyricOK = true;
            }
            if(isLyricOK){
                music.mLyricPath=lyricFile.getAbsolutePath();
            }
        }

        // With the audio ready, either the lyric is fetched and its success triggers notifyReady,
        // or notifyReady runs now.
        if(isMusicOK) {
            if (!TextUtils.isEmpty(music.mLyricUrl) && !isLyricOK) {
                //need to download lyric
                if (lyricFile != null) {
                    downloadLyric(music, lyricFile.getAbsolutePath());
                }
            } else {
                notifyReady(music);
            }
        }else {
            String absolutePath = musicFile.getAbsolutePath();
            // Audio and lyric downloads run at the same time. The one that finishes second finds
            // both paths set and fires the listeners. The first one fires them only when there is
            // no lyric URL. A failed download goes to ErrorReporter, and no listener is called.
            this.musicDisposable = new CachedDownloader("music", music.mMusicUrl, absolutePath, DownloadClients.INSTANCE.getDownloadClient())
                    .fetchFile()
                    .subscribeOn(SchedulerProvider.ioScheduler)
                    .observeOn(SchedulerProvider.mainScheduler)
                    .subscribe(new MusicPathUpdater(this, music),
                            new ErrorReporter());

            if(!TextUtils.isEmpty(music.mLyricUrl)
                    && !isLyricOK){
                if(lyricFile!=null) {
                    downloadLyric(music, lyricFile.getAbsolutePath());
                }
            }
        }
    }

    public final void downloadLyric(Music music, String lyricPath) {
        this.lyricDisposable = (new CachedDownloader("lyric", music.mLyricUrl, lyricPath, DownloadClients.INSTANCE.getDownloadClient()))
                .fetchFile()
                .subscribeOn(SchedulerProvider.ioScheduler)
                .observeOn(SchedulerProvider.mainScheduler)
                .subscribe(
                        new Consumer<Object>() {
                            @Override
                            public void accept(Object o) {
                                File file = (File) o;
                                music.mLyricPath = file.getAbsolutePath();
                                handleMusicReady(MusicDownloadManager.this, music);
                            }
                        },
                        new ErrorReporter()
                );
    }

    /**
     * A song with a lyric URL but no lyric path yet is skipped here, and a later lyric success
     * calls this again.
     */
    public final void notifyReady(Music music) {
        if(!TextUtils.isEmpty(music.mPath)
                && !TextUtils.isEmpty(music.mLyricPath)){
            //music && lyric ready,handle it
            for (MusicListener listener:this.listeners) {
                listener.onMusicReady(music);
            }
            return;
        }else if(!TextUtils.isEmpty(music.mPath)
                && TextUtils.isEmpty(music.mLyricUrl)){
            //music ready,no lyric
            for (MusicListener listener:this.listeners) {
                listener.onMusicReady(music);
            }
            return;
        }
    }
}

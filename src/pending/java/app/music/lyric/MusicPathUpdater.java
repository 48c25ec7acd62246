package app.music.lyric;

import com.braderia.gifshow.bean.Music;

import io.reactivex.functions.Consumer;

import java.io.File;

/**
 * Music download success: records the downloaded path, then rechecks whether listeners can be told
 * the music is ready.
 */
public class MusicPathUpdater implements Consumer<Object> {
    public final MusicDownloadManager manager;
    public final Music music;

    public MusicPathUpdater(MusicDownloadManager downloadManager, Music music) {
        this.manager = downloadManager;
        this.music = music;
    }

    @Override
    public void accept(Object o) {
        File file = (File) o;
        this.music.mPath = file.getAbsolutePath();
        MusicDownloadManager.handleMusicReady(this.manager, this.music);

    }
}

package app.music.lyric;

import com.braderia.gifshow.bean.Music;

import java.io.File;

/**
 * Music download success: records the downloaded path, then rechecks whether listeners can be told
 * the music is ready.
 */
public class MusicPathUpdater implements y.a.t.c {
    public final MusicDownloadManager manager;
    public final Music music;

    public MusicPathUpdater(MusicDownloadManager downloadManager, Music music) {
        this.manager = downloadManager;
        this.music = music;
    }

    @Override
    public void a(Object o) {
        File file = (File) o;
        this.music.mPath = file.getAbsolutePath();
        MusicDownloadManager.handleMusicReady(this.manager, this.music);

    }
}

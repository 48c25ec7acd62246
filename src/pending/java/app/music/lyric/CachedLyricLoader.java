package app.music.lyric;

import app.storage.text.TextSource;

import java.util.Map;

public class CachedLyricLoader implements TextSource<Lyrics> {
    /**
     * Shared by all loaders and keyed by music name only, so lyric path and start offset are not
     * part of the key.
     */
    public static final Map<String,Lyrics> cache=new u.g.a_2<>();
    public String musicName;
    public String lyricPath;
    public long startTime;

    public CachedLyricLoader(String musicName, String lyricPath, long startTime) {
        this.musicName = musicName;
        this.lyricPath = lyricPath;
        this.startTime = startTime;
    }

    public y.a.h<Lyrics> load() {
        if (cache.containsKey(musicName)) {
            return y.a.h.d(cache.get(musicName));
        } else {
            return new LyricFileParser(lyricPath, startTime)
                    .load()
                    .b(new y.a.t.c() {
                        @Override
                        public void a(Object o) {
                            // Even an empty result is cached, so a name whose first parse found no
                            // lines stays empty.
                            Lyrics lyrics = (Lyrics) o;
                            cache.put(musicName, lyrics);
                        }
                    });
        }

    }
}

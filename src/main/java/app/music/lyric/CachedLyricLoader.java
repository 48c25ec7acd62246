package app.music.lyric;

import app.storage.text.TextSource;

import androidx.collection.ArrayMap;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.Map;

public class CachedLyricLoader implements TextSource<Lyrics> {
    /**
     * Shared by all loaders and keyed by music name, lyric path and start offset together.
     */
    public static final Map<String,Lyrics> cache=new ArrayMap<>();
    public String musicName;
    public String lyricPath;
    public long startTime;

    public CachedLyricLoader(String musicName, String lyricPath, long startTime) {
        this.musicName = musicName;
        this.lyricPath = lyricPath;
        this.startTime = startTime;
    }

    public Observable<Lyrics> load() {
        final String key = cacheKey();
        if (cache.containsKey(key)) {
            return Observable.just(cache.get(key));
        } else {
            return new LyricFileParser(lyricPath, startTime)
                    .load()
                      .doOnNext(new Consumer<Lyrics>() {
                        @Override
                        public void accept(Lyrics lyrics) {
                            // Even an empty result is cached, so a name whose first parse found no
                            // lines stays empty.
                            cache.put(key, lyrics);
                        }
                    });
        }

    }

    private String cacheKey() {
        return musicName + '\u0000' + lyricPath + '\u0000' + startTime;
    }
}

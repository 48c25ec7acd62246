/*
 * Holds parsed lyric lines in the order they were read.
 */
package app.music.lyric;

import java.util.ArrayList;
import java.util.List;

public class Lyrics {
    public List<LyricLine> lines=new ArrayList<>();
}

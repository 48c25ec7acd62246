/*
 * Holds one lyric line's text and its start time in milliseconds.
 */
package app.music.lyric;

public class LyricLine {
    public String text;
    public long timeMillis;
}

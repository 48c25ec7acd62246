package app.core.main.player;

/**
 * Plays back the clips recorded for a quote's lines, one at a time.
 */
public interface MusicPlayer {
    void stop();

    void playClip(int position);
}

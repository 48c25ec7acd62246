/*
 * Holds one clip's start and end times, duration, playback position and pixel width, which
 * MusicClipAdapter reads.
 */
package app.media.adapter;

public class ClipRange {
    public int startTime;
    public int endTime;
    public int duration;
    public int position;
    public int width;
}

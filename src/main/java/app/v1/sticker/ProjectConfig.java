/*
 * Mutable Serializable project settings: sticker, files, playback and size values and key frames,
 * plus one text-sticker check.
 */
package app.v1.sticker;

import java.io.File;
import java.io.Serializable;
import java.util.List;

@SuppressWarnings("ALL")
public class ProjectConfig implements Serializable {
    public StickerItem sticker;
    public File projectFile;
    public File coverFile;
    public File thumbnailFile;
    public String name;
    public String path;
    public String label;
    public boolean ready;
    public int volume;
    public boolean reversed;
    public boolean muted;
    public long durationMs;
    public boolean looping;
    public int rotation;
    public String tag;
    public int speed;
    public boolean locked;
    public int width;
    public int height;
    public List<double[]> keyFrames;

    public int frameCount;

    /**
     * Returns false for a null sticker instead of throwing, else the sticker's isText flag parsed
     * from is_text.
     */
    public boolean hasTextSticker() {
        return sticker != null && sticker.isText;
    }

}

/*
 * Bundles a template's parsed config, folder, audio and lyric files.
 */
package app.mv.edit;

import java.io.File;

public class MusicTemplateInfo {
    public int index;
    public long timestamp;
    public TemplateConfig config;
    public File dir;
    public File audioFile;
    public File lyricFile;
}

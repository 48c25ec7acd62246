/*
 * Shared mutable state for one MV edit session: chosen music, voice recordings, the editor
 * project, output settings and the clip list. Other classes read and write its public fields
 * directly, and several fields are volatile so that changes made on one thread are seen on others.
 * mergeClips reconciles a newly supplied clip list with the settings of the current clips, and
 * findClips looks clips up by path.
 */
package app.mv.edit;

import app.diary.decor.AppUtils;
import app.music.lyric.TextImageRenderer;
import a.a.a.a.export.RectInfo;
import a.a.a.a.mask.model.MaskAlign;
import app.model.MvTemplate;
import app.model.element.ElementModel;
import app.v1.sticker.ProjectConfig;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import com.braderia.gifshow.bean.Music;
import com.braderia.gifshow.bean.RecorderItem;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MvEditState {
    public Music music;
    /**
     * Final list whose size decides the music volume and how the total duration is split into
     * recording slots.
     */
    public final ArrayList<RecorderItem> recorderItems = new ArrayList<>();
    public final ArrayList<MusicTemplateInfo> effects = new ArrayList<>();
    public EditorSdk2.VideoEditorProject editorProject;
    public int videoWidth;
    public int videoHeight;
    public File outputFile;

    public String title;
    public String description;
    public MusicConfig musicConfig;
    public int quoteId;
    public Map<String, Long> durations;
    public MvTemplate exporter;
    public RectInfo effectConfig;
    public RectInfo currentEffect;
    /**
     * Current playback position in milliseconds; the audio builder divides it by 1000 to get the
     * music start in seconds.
     */
    public int positionMs;
    public boolean lyricsShown;
    public String label;
    public TemplateConfig templateConfig;
    /**
     * Total length that is split evenly among recordings and that caps the music clip.
     */
    public float duration;

    public volatile String sourcePath;
    /**
     * mergeClips replaces this reference, but before that it also removes matched text-sticker
     * entries from the old list, so holders of the old list see it shrink.
     */
    public ArrayList<ProjectConfig> clips = new ArrayList<>();
    public ArrayList<ElementModel> elementModelList = new ArrayList<>();
    public volatile long startTime;
    public volatile String tag;
    volatile public String cachePath;
    volatile public MaskAlign alignment = MaskAlign.CENTER;
    public volatile boolean running;
    volatile public long lastSeekTime = 0;
    public long textStyleId = 0;

    /**
     * Nothing changes for an empty new list. When there are no current clips, the new list is
     * adopted as is, without setting ready. Otherwise text-sticker clips are matched by frame
     * index first, and the remaining clips are paired by position.
     */
    public void mergeClips(ArrayList<ProjectConfig> newClips) {
        if (AppUtils.isEmptyObject(newClips))
            return;
        if (AppUtils.isEmptyObject(clips)) {
            clips = newClips;
            return;
        }
        ArrayList<ProjectConfig> merged = new ArrayList<>();
        List<ProjectConfig> matchedNewClips = new ArrayList<>();
        List<ProjectConfig> matchedOldClips = new ArrayList<>();
        // Text-sticker clips move to the new clip at their frame index
        for (ProjectConfig config : clips) {
            if (!config.hasTextSticker()) {
                continue;
            }
            // frameCount is used as an index into newClips, e.g. frameCount 5 with 3 new clips is
            // skipped, and that old clip takes part in the positional pass instead.
            if (config.frameCount < 0 || config.frameCount >= newClips.size()) {
                continue;
            }
            ProjectConfig newConfig = newClips.get(config.frameCount);
            newConfig.reversed = true;
            newConfig.projectFile = config.projectFile;
            newConfig.thumbnailFile = config.thumbnailFile;
            newConfig.coverFile = config.coverFile;
            newConfig.durationMs = config.durationMs;
            newConfig.locked = config.locked;
            newConfig.speed = config.speed;
            newConfig.path = config.path;
            newConfig.sticker = config.sticker;
            // Renders a thumbnail from the sticker when none was carried over. blockingFirst waits
            // for the render, so this call blocks its thread.
            if (newConfig.thumbnailFile == null)
                newConfig.thumbnailFile = new TextImageRenderer(newConfig.sticker).render().blockingFirst();
            newConfig.ready = true;
            matchedOldClips.add(config);
            matchedNewClips.add(newConfig);
        }
        // Matched entries are removed from both lists, so the positional pass pairs only the
        // leftovers. Removal relies on ProjectConfig equality.
        newClips.removeAll(matchedNewClips);
        clips.removeAll(matchedOldClips);
        // Text-sticker matches are placed ahead of every positionally paired clip in the merged
        // list.
        merged.addAll(matchedNewClips);
        List<ProjectConfig> projects = new ArrayList<>();
        // Remaining new clips take the settings of the old clip at the same position
        for (int i = 0; i < newClips.size(); i++) {
            ProjectConfig newClip = newClips.get(i);
            // Pairing after removal, e.g. old [A with sticker at 0, B, C] and new [X, Y, Z]: X
            // takes A, then Y takes B and Z takes C.
            if (i < clips.size()) {
                ProjectConfig clip = clips.get(i);
                newClip.reversed = clip.reversed;
                newClip.muted = clip.muted;
                newClip.rotation = clip.rotation;
                newClip.volume = clip.volume;
                // projectFile is kept from the old clip only when one exists, while thumbnailFile
                // and coverFile are overwritten even with null.
                if (clip.projectFile != null)
                    newClip.projectFile = clip.projectFile;
                newClip.thumbnailFile = clip.thumbnailFile;
                newClip.coverFile = clip.coverFile;
                newClip.durationMs = clip.durationMs;
                newClip.locked = clip.locked;
                newClip.speed = clip.speed;
                newClip.path = clip.path;
                newClip.tag = clip.tag;
                if (clip.hasTextSticker()) {
                    newClip.sticker = clip.sticker;
                    if (newClip.thumbnailFile == null)
                        newClip.thumbnailFile = new TextImageRenderer(newClip.sticker).render().blockingFirst();
                }
            } else {
                // A new clip with no old counterpart gets a path made from its index followed by
                // the current millisecond time, e.g. index 3 gives "3" and then the digits, so
                // findClips can tell such clips apart.
                newClip.path = String.valueOf(i) + System.currentTimeMillis();
            }
            newClip.ready = true;
            projects.add(newClip);
        }
        merged.addAll(projects);
        clips = merged;
    }

    /**
     * Returns a fresh list of every clip whose path equals the given one. The list is empty when
     * clips is null or the path is empty.
     */
    public ArrayList<ProjectConfig> findClips(String path) {
        ArrayList<ProjectConfig> matches = new ArrayList<>();
        if (clips == null || TextUtils.isEmpty(path)) {
            return matches;
        }
        for (ProjectConfig clip : clips) {
            if (TextUtils.equals(clip.path, path)) {
                matches.add(clip);
            }
        }
        return matches;
    }
}

/*
 * Extends the edit filter so that, when the editor calls init, the clip list and the preview
 * project are rebuilt from the template's assets. Clips are regenerated when they are missing,
 * unready or out of step with the replaceable assets. A project is then built from the effect
 * audio files, the controller adds the animated sub-assets and hands the project to the player,
 * and init ends by posting a seek to the start.
 */
package app.mv.edit;

import app.download2.MvEditFilter;
import a.a.a.a.export.AssetEntry;
import app.push.core.PushUtils;
import app.v1.sticker.ProjectConfig;

import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.kwai.video.editorsdk2.ExternalFilterInitParams;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ProjectLoadFilter extends MvEditFilter {

    public final MvPreviewController owner;

    public ProjectLoadFilter(MvPreviewController owner, MvEditState config, String cgeFilterDir, boolean resizeMask) {
        super(config, cgeFilterDir, resizeMask);
        this.owner = owner;
    }

    @Override
    public void init(ExternalFilterInitParams config) {
        super.init(config);
        List<AssetEntry> images = getReplaceableAssets();
        boolean allReady = false;
        // allReady stays false for a null or empty list, so such a list is always rebuilt.
        if (owner.editConfig.clips != null && !owner.editConfig.clips.isEmpty()) {
            allReady = true;
            for (ProjectConfig clip : owner.editConfig.clips) {
                if (!clip.ready) {
                    allReady = false;
                    break;
                }
            }
        }
        // Also rebuilds when the counts differ, for example 3 replaceable assets against 2 clips;
        // each new clip takes its file from the output directory, its size and key frames from the
        // asset, and the asset's refId as its name.
        if (owner.editConfig.clips == null || owner.editConfig.clips.isEmpty() || !allReady || images.size() != owner.editConfig.clips.size()) {
            ArrayList<ProjectConfig> shots = new ArrayList<>();
            for (AssetEntry image : images) {
                ProjectConfig config1 = new ProjectConfig();
                config1.projectFile = new File(owner.editConfig.outputFile, image.asset.name);
                config1.width = (int) image.asset.width;
                config1.height = (int) image.asset.height;
                config1.name = image.asset.refId;
                config1.keyFrames = image.asset.visibleTime;
                shots.add(config1);
            }
            owner.editConfig.mergeClips(shots);
            // Clips are merged into editConfig on this thread, and the view receives them on the
            // UI thread.
            owner.activity.runOnUiThread(() -> owner.viewCallback.setClips(owner.editConfig.clips));
        }
        if (owner.effectRenderer != null) {
            if (owner.editConfig.effects != null && !owner.editConfig.effects.isEmpty()) {
                List<String> list = new ArrayList<>();
                for (MusicTemplateInfo audio : owner.editConfig.effects) {
                    list.add(audio.audioFile.getAbsolutePath());
                }
                try {
                    String[] files = new String[list.size()];
                    list.toArray(files);
                    owner.editConfig.editorProject = EditorSdk2Utils.createProjectWithFileArray(files);
                    // Each track gets alphaInfo 1, an identity transform and volume 0, so the
                    // track audio is muted.
                    for (int i = 0; i < owner.editConfig.editorProject.trackAssets.length; i++) {
                        owner.editConfig.editorProject.trackAssets[i].alphaInfo = 1;
                        owner.editConfig.editorProject.trackAssets[i].assetTransform = EditorSdk2Utils.createIdentityTransform();
                        owner.editConfig.editorProject.trackAssets[i].volume = 0f;
                    }
                    // Reads the size from the first track's video stream, so at least one effect
                    // file must produce a track; the stored width is half the stream width.
                    EditorSdk2.ProbedFile probedFile = owner.editConfig.editorProject.trackAssets[0].probedAssetFile;
                    owner.editConfig.videoWidth = probedFile.streams[probedFile.videoStreamIndex].width / 2;
                    owner.editConfig.videoHeight = probedFile.streams[probedFile.videoStreamIndex].height;
                    owner.viewCallback.showProgress();
                    owner.buildAnimatedSubAssets(false);
                    owner.updatePlayerProject();
                } catch (Exception e) {
                    e.printStackTrace();
                    PushUtils.deleteFile(owner.editConfig.outputFile);
                    owner.activity.finish();
                }
                // Playback is set to loop and is started only if the view reports that it is
                // ready.
                if (owner.player != null) {
                    owner.player.setLoop(true);
                    if (owner.viewCallback.isReady()) {
                        owner.player.play();
                    }
                }
            }
        }
        owner.activity.runOnUiThread(() -> owner.viewCallback.seekToStart());
    }

}

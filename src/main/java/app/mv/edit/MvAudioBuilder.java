/*
 * Builds the editor project's audio track list from the shared edit state, and packages recorded
 * voice clips into a zip archive for upload. buildAudioAssets reads music, recordings, position
 * and duration from state and writes the result back into state.editorProject. The constructor
 * stores nothing, so the state field must be assigned before buildAudioAssets is called.
 * uploadRecordings works only from the Quote it is given and does its file work on the I/O
 * scheduler.
 */
package app.mv.edit;

import android.text.TextUtils;

import app.res.SafeRunnable;
import app.ui.adapter.JsonUtils;
import app.media2.AppUtils;
import app.bgm.BackgroundAudio;
import app.cache2.CacheDirs;
import app.network.retrofit.SchedulerProvider;
import app.push.core.PushUtils;
import app.text2.TextHelper;
import app.upload.AudioUploader;
import com.kwai.mv.activity.MvEditActivity;
import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import com.braderia.gifshow.bean.Quote;
import com.braderia.gifshow.bean.RecorderItem;
import com.braderia.gifshow.bean.UploadRecorderItem;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class MvAudioBuilder {

    /**
     * Must be non-null before buildAudioAssets runs. Otherwise the resulting exception is caught
     * there and the project's audio assets are left as they were.
     */
    public MvEditState state;

    public MvAudioBuilder(MvEditActivity activity, MvEditView editView) {
    }

    /**
     * The music or background track goes first, then one asset per recording that exists on disk.
     * Any exception is printed and swallowed; if it happens before the array assignment, the
     * project keeps its previous audio assets.
     */
    public void buildAudioAssets() {
        try {
            List<EditorSdk2.AudioAsset> audioAssets = new ArrayList<>();
            if (state.music != null) {
                EditorSdk2.AudioAsset musicAsset = EditorSdk2Utils.openAudioAsset(state.music.mPath);
                musicAsset.isRepeat = true;
                // The music is ducked to 0.7 whenever recordings are present so the voices stay
                // audible, and plays at full volume otherwise.
                musicAsset.volume = state.recorderItems.isEmpty() ? 1.0 : 0.7;
                musicAsset.clippedRange = new EditorSdk2.TimeRange();
                // The playback position is converted from milliseconds to seconds, e.g. 2500
                // becomes 2.5, so the music starts where the preview currently is.
                musicAsset.clippedRange.start = state.positionMs / 1000.d;
                musicAsset.clippedRange.duration = state.duration;
                // The clip length is capped by the music's own length only when that length is
                // known (>0) and shorter, e.g. state duration 30 with music 20 gives 20.
                if (state.music.mDuration > 0 && state.music.mDuration < state.duration)
                    musicAsset.clippedRange.duration = state.music.mDuration;
                audioAssets.add(musicAsset);
            } else {
                // Without chosen music, a background file picked from the state is used with no
                // clipped range, so the whole file loops.
                EditorSdk2.AudioAsset defaultMusicAsset = EditorSdk2Utils.openAudioAsset(BackgroundAudio.getBackgroundAudioFile(state).getAbsolutePath());
                defaultMusicAsset.volume = state.recorderItems.isEmpty() ? 1.0 : 0.7;
                defaultMusicAsset.isRepeat = true;
                audioAssets.add(defaultMusicAsset);
            }

            if (!state.recorderItems.isEmpty()) {
                // Each recording gets an equal slot of the total duration
                float each_duration = state.duration / state.recorderItems.size();
                for (int i = 0; i < state.recorderItems.size(); i++) {
                    RecorderItem item = state.recorderItems.get(i);
                    if (TextUtils.isEmpty(item.mFilePath)) {
                        continue;
                    }
                    File file = new File(item.mFilePath);
                    if (!file.exists()) {
                        continue;
                    }
                    EditorSdk2.AudioAsset recordingAsset = EditorSdk2Utils.openAudioAsset(item.mFilePath);
                    // A recording plays once, at half volume, and only the first slot-length of
                    // the file is used.
                    recordingAsset.isRepeat = false;
                    recordingAsset.volume = 0.5f;
                    recordingAsset.displayRange = new EditorSdk2.TimeRange();
                    recordingAsset.displayRange.start = i * each_duration;
                    recordingAsset.displayRange.duration = each_duration;
                    recordingAsset.clippedRange = new EditorSdk2.TimeRange();
                    recordingAsset.clippedRange.start = 0;
                    recordingAsset.clippedRange.duration = each_duration;
                    audioAssets.add(recordingAsset);
                }
            }
            // The array is sized to the collected list, so it can hold fewer recording entries
            // than recorderItems when files are missing.
            state.editorProject.audioAssets = new EditorSdk2.AudioAsset[audioAssets.size()];
            audioAssets.toArray(state.editorProject.audioAssets);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns at once for a null quote or empty recordings. Otherwise copying, zipping and
     * uploading run on the I/O scheduler and do not block the caller.
     */
    public void uploadRecordings(final Quote quote) {
        if (quote == null || quote.recorderItems == null || quote.recorderItems.isEmpty()) {
            return;
        }
        SchedulerProvider.ioScheduler.scheduleDirect(new SafeRunnable() {
            @Override
            public void execute() throws Exception {
                ArrayList<File> files = new ArrayList<>();
                ArrayList<UploadRecorderItem> uploadItems = new ArrayList<>();
                for (RecorderItem item : quote.recorderItems) {
                    // file is null for an empty path. The && in the next check short-circuits, so
                    // exists() is never called on null.
                    File file = TextUtils.isEmpty(item.mFilePath) ? null : new File(item.mFilePath);
                    if (!TextUtils.isEmpty(item.mFilePath) && file.exists()) {
                        uploadItems.add(new UploadRecorderItem(item.textId, item.duration, item.mText, file.getName()));
                        files.add(file);
                    }
                }
                // Nothing is uploaded when none of the recordings exist on disk.
                if (files.isEmpty())
                    return;
                String json = JsonUtils.serializer.toJson(uploadItems);
                // The name is the prefix plus the md5 of the JSON with the current time appended,
                // so repeated uploads of the same items get distinct folders.
                String fileName = TextHelper.newBuilder("record_upload_").append(AppUtils.md5(TextHelper.newBuilder(json).append(System.currentTimeMillis()).toString())).toString();
                File file = new File(CacheDirs.getTempCacheDir(), fileName);
                file.mkdir();
                // Recordings are copied flat under their own file names, which are the same names
                // recorded in each UploadRecorderItem. This lets config.json refer to them inside
                // the archive.
                for (File atom : files) {
                    File newFile = new File(file, atom.getName());
                    PushUtils.copyFile(atom, newFile);
                }
                File configFile = new File(file, "config.json");
                PushUtils.writeString(configFile, json, Charset.forName("utf-8"), false);
                // The zip is written next to the folder as fileName.zip; the existence check below
                // stops the upload if it was not produced.
                PushUtils.zipDirectory(file.getAbsolutePath(), CacheDirs.getTempCacheDir().getAbsolutePath(), fileName + ".zip");
                File zipFile = new File(CacheDirs.getTempCacheDir(), TextHelper.joinStrings(fileName, ".zip"));
                if (!zipFile.exists())
                    return;

                // Upload id from the time since a fixed epoch plus the archive name's hash
                long id = (System.currentTimeMillis() - 1555758862616L) * 10000L + fileName.hashCode();

                TextHelper.newBuilder("upload audio ").append(zipFile.getAbsolutePath()).append(" id= ").append(id).append(" time =").append(System.currentTimeMillis()).toString();

                // Hands the computed id and the zip path to the uploader.
                AudioUploader.uploader.upload(id, zipFile.getAbsolutePath());
            }
        });
    }
}

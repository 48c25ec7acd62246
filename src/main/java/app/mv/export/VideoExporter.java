/*
 * Exports the current MV edit project to an MP4 while a content check on its thumbnails and texts
 * runs alongside the encode. export hashes the quality settings and project content into a key. If
 * a file exported under that key still exists, it opens the completed screen instead of encoding
 * again. Otherwise it builds scaled ExportOptions, runs an ExportTask through an RxJava pipeline,
 * and on finish moves the result into DCIM/Camera unless the check failed. verifyState is shared
 * between the check and the pipeline, exportedCache carries the last result between calls, and
 * editProject must be assigned before export runs, since the constructor leaves it null.
 */
package app.mv.export;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;


import app.res.AppContext;
import app.res.StringRes;
import app.diary.decor.AppUtils;
import app.dialog.AlertDialogFragment;
import app.dialog.DialogShower;
import app.mv.edit.MvEditState;
import app.mv.edit.MvEditView;
import a.a.a.a.export.ExportEvent;
import a.a.a.a.export.ExportEventType;
import app.mv.sensitive.state.DetectStatus;
import app.mv.sensitive.SensitiveChecker;
import app.export.ExportQuality;
import app.editor.stats.EditorStats;
import app.editor.stats.ExportStatsReporter;
import app.export.task.ExportObservable;
import app.download2.MvEditFilter;
import app.log.TemplateEvents;
import app.mv.model.MvData;
import app.network.retrofit.SchedulerProvider;
import app.cache2.CacheDirs;
import app.model.MvTemplate;
import app.model.element.ElementModel;
import app.text2.TextHelper;

import android.app.Activity;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.kwai.mv.edit.completed.EditCompletedActivity;
import com.kwai.video.editorsdk2.EditorSdk2InternalErrorException;
import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.kwai.video.editorsdk2.ExportTask;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import com.braderia.gifshow.bean.ExportVideoUploadModel;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.wysaid.nativePort.CGESubTitleEffect;

public class VideoExporter {
  /**
   * Holds the export key and final path of the last successful export, so a repeat export with an
   * unchanged key can skip encoding.
   */
  public Pair<String, String> exportedCache;
  public MvData reportContext;
  public Disposable exportDisposable;
  public Disposable verifyDisposable;
  public MvEditView filterSource;
  public ExportTask exportTask;
  public Activity activity;
  public MvEditState editProject;
  /**
   * Volatile because the check's result is written from its main-thread subscriber and read inside
   * the export pipeline's doOnNext.
   */
  public volatile DetectStatus verifyState = DetectStatus.DETECTING;

  public VideoExporter(Activity activity, MvEditView mvEditView, MvData mvData) {
    this.activity = activity;
    this.filterSource = mvEditView;
    this.reportContext = mvData;
  }

  /**
   * Disposing exportDisposable fires its doOnDispose, which cancels the task, deletes the temp
   * file and reports onCancelled.
   */
  public void disposeSubscriptions() {
    if (exportDisposable != null) {
      exportDisposable.dispose();
    }
    if (verifyDisposable != null) {
      verifyDisposable.dispose();
    }
  }

  public void export(ExportQuality quality, Set<File> thumbnails, Set<String> texts, final ExportCallback callback) {
    // running blocks a second export while one is in progress; doFinally clears it once the
    // pipeline ends.
    if (editProject.running || editProject.editorProject == null) {
      return;
    }
    // Including the preset and params in the hashed string gives each quality its own key and temp
    // file name.
    String qualityKey = quality.x264Preset + quality.x264Params;
    // With no element list the key is left unhashed, because joinString iterates that list.
    String exportKey = editProject.elementModelList == null ? "" : app.media2.AppUtils.md5(joinString(qualityKey));
    // The && order matters: exportFinishedMv reads exportedCache.second, which is only safe once
    // verifyExportedCache has confirmed the cache is present.
    if (verifyExportedCache(exportKey) && exportFinishedMv()) {
      return;
    }
    EditorStats.reportExportVideoClick(editProject.exporter, reportContext);
    // Every early return after this point resets running, so a failed setup does not lock out
    // later exports.
    editProject.running = true;
    EditorSdk2.ExportOptions exportOptions = null;
    try {
      exportOptions = EditorSdk2Utils.createDefaultExportOptions();
    } catch (EditorSdk2InternalErrorException e) {
      e.printStackTrace();
    }
    if (exportOptions == null) {
      editProject.running = false;
      return;
    }
    // Keep the shorter side within maxSide, measured against half of the source frame width.
    int maxSide = quality.maxSide;
    // Sizing uses only the first track asset's probed video stream.
    EditorSdk2.ProbedFile probedFile = editProject.editorProject.trackAssets[0].probedAssetFile;
    EditorSdk2.ProbedStream videoStream = probedFile.streams[probedFile.videoStreamIndex];
    double halfWidth = videoStream.width / 2;
    double height = videoStream.height;
    // Example: 1920x1080 gives halfWidth 960 and height 1080, so with maxSide 720 the output is
    // 720 by 720/960*1080 = 810. For 4000x1000, halfWidth 2000 >= 1000, so the output is
    // 720/1000*2000 = 1440 by 720. If maxSide is at least the shorter side, the default size is
    // kept.
    if (halfWidth < height) {
      if (maxSide < halfWidth) {
        exportOptions.width = maxSide;
        exportOptions.height = (int) (maxSide / halfWidth * height);
      }
    } else if (maxSide < height) {
      exportOptions.width = (int) (maxSide / height * halfWidth);
      exportOptions.height = maxSide;
    }
    exportOptions.x264Preset = quality.x264Preset;
    exportOptions.x264Params = quality.x264Params;
    exportOptions.audioProfile = quality.audioProfile;
    // The quality's audio cutoff applies only when the defaults leave it at 0.
    if (exportOptions.audioCutoff == 0) {
      exportOptions.audioCutoff = quality.audioCutoff;
    }
    exportOptions.audioBitrate = quality.audioBitrate;
    EditorSdk2.VideoEditorProject project = editProject.editorProject;
    // The temp name comes from the key, so exporting the same content and quality again writes to
    // the same path.
    final File file = new File(CacheDirs.getTempCacheDir(), TextHelper.concat3Strings("mv_", exportKey, ".mp4"));
    try {
      exportTask = new ExportTask(AppContext.getContext(), project, file.getAbsolutePath(), exportOptions);
    } catch (IOException e) {
      e.printStackTrace();
      editProject.running = false;
      return;
    }
    MvEditFilter externalFilterRequestListenerV2 = new MvEditFilter(editProject, "ExportTaskListener", true);
    List<CGESubTitleEffect.EffectConfig> subtitleEffects = filterSource.getSubtitleEffects();
    // Cleared first so the filter carries only the view's current subtitle effects.
    externalFilterRequestListenerV2.mSubtitleConfigs.clear();
    if (subtitleEffects != null) {
      externalFilterRequestListenerV2.mSubtitleConfigs.addAll(subtitleEffects);
    }
    exportTask.setExternalFilterRequestListenerV2(externalFilterRequestListenerV2);
    // Elapsed milliseconds from here are reported as the export duration when the export finishes.
    final long seconds = SystemClock.elapsedRealtime();
    final MvTemplate exporter = editProject.exporter;
    // Reset on every call so a previous check's result cannot release or block this export.
    verifyState = DetectStatus.DETECTING;
    // The check runs in parallel with the encode; on failure it warns the user and disposes the
    // export, which triggers doOnDispose cleanup.
    verifyDisposable = SensitiveChecker.INSTANCE.detectSensitive(thumbnails, texts).observeOn(SchedulerProvider.mainScheduler).subscribe(passed -> {
      verifyState = passed ? DetectStatus.SUCCESS : DetectStatus.FAILED;
      if (!passed) {
        ExportStatsReporter.Companion.reportPhotoSensitiveShow();
        AlertDialogFragment.AlertParams builder = new AlertDialogFragment.AlertParams();
        builder.setMessageRes(StringRes.export_pre_verify_unregular_tip_content);
        builder.setPositiveText(activity.getString(StringRes.i_know));
        builder.setPositiveListener(null);
        // Closing the warning also reports cancellation to the callback.
        builder.setDismissListener(new CancelOnDismissListener(callback));
        AlertDialogFragment dialog = new AlertDialogFragment();
        dialog.setParams(builder);
        DialogShower.INSTANCE.show(activity, dialog, null);
        if (exportDisposable != null) {
          exportDisposable.dispose();
        }
      }
    }, t -> t.printStackTrace());
    Observable<ExportEvent> exportObservable = Observable.create(new ExportObservable(exportTask));
    // This runs before observeOn, so the wait and the file move happen before the hop to the main
    // scheduler.
    exportDisposable = exportObservable.doOnNext((Consumer<ExportEvent>) event -> {
      if (event.getState() != ExportEventType.FINISH) {
        return;
      }
      // A failed content check keeps the video from being saved; a pending one gets up to 3 seconds.
      switch (verifyState) {
        case FAILED:
          return;
        case DETECTING:
          Thread.sleep(TimeUnit.SECONDS.toMillis(3));
          if (verifyState == DetectStatus.FAILED) return;
          // If the check is still pending after the wait, it is disposed so a late failure cannot
          // show the warning, and the video is saved.
          if (verifyState == DetectStatus.DETECTING && verifyDisposable != null) {
            verifyDisposable.dispose();
          }
          break;
        default:
          break;
      }
      File fileExported = new File(event.getTask().getFilePath());
      File dcimFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
      // If DCIM is unavailable or Camera cannot be created, the video stays at its temp path but
      // is still scanned and reported as saved.
      if (dcimFolder != null) {
        File copyTo = new File(TextHelper.appendTwoStrings(new StringBuilder().append(dcimFolder.getAbsolutePath()), File.separator, "Camera"));
        boolean directoryReady;
        try {
          AppUtils.ensureDirectory(copyTo);
          directoryReady = true;
        } catch (IOException e) {
          e.printStackTrace();
          directoryReady = false;
        }
        if (directoryReady) {
          // Named by the current local time with pattern yyyyMMdd_HHmmss.
          File fileCopyTo = new File(copyTo, new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(System.currentTimeMillis()) + ".mp4");
          AppUtils.move(fileExported, fileCopyTo);
          if (fileCopyTo.exists()) {
            fileExported = fileCopyTo;
          } else {
            // This throw ends the stream through the error consumer, which deletes the temp file
            // and calls onError.
            throw new IllegalArgumentException("Video file not exists!");
          }
        }
      }
      AppUtils.scanMediaFile(AppContext.getContext(), fileExported);
      TemplateEvents.reportSaveLocal(exporter, reportContext, "saveToLocal");
      // The subscriber reads this file; the FAILED branch returns before this step, so that event
      // reaches the subscriber without a file.
      event.setFile(fileExported);
    }).observeOn(SchedulerProvider.mainScheduler)
        .doOnDispose(() -> {
          final ExportTask task = exportTask;
          if (task != null) task.cancel();
          AppUtils.deleteQuietly(file);
          if (callback != null) {
            callback.onCancelled();
          }
        })
        .doFinally(() -> {
          editProject.running = false;
          if (exportTask != null) {
            exportTask.release();
            exportTask = null;
          }
        }).subscribe((Consumer<ExportEvent>) ex -> {

      switch (ex.getState()) {
        case PROGRESS:
          if (callback != null) {
            callback.onProgress(ex.getProgress());
          }
          break;
        case FINISH:
          if (callback != null) {
            // A FINISH event without a file, such as after a failed check, is reported as an
            // error, and the temp file is deleted below.
            if (ex.getFile() != null) {
              callback.onSuccess(ex.getFile().getAbsolutePath());
              // The cache is recorded only inside this non-null-callback branch.
              exportedCache = new Pair<>(exportKey, ex.getFile().getAbsolutePath());
            } else {
              callback.onError();
            }
          }
          if (ex.getFile() == null) {
            AppUtils.deleteQuietly(file);
          } else {
            ExportStatsReporter.Companion.reportExportSuccess(editProject.exporter, reportContext, ex.getTask());
            EditorStats.reportExportVideoState(editProject.exporter, reportContext, true,
                SystemClock.elapsedRealtime() - seconds, "Finished", quality);
          }
          break;
        case ERROR:
          AppUtils.deleteQuietly(file);
          if (callback != null) {
            callback.onError();
          }
          ExportStatsReporter.Companion.reportExportError(editProject.exporter, reportContext, ex.getTask());
          EditorStats.reportExportVideoState(editProject.exporter, reportContext, false, -1, "Error", quality);
          break;
        case CANCEL:
          AppUtils.deleteQuietly(file);
          if (callback != null) {
            callback.onCancelled();
          }
          ExportStatsReporter.Companion.reportExportCancel(editProject.exporter, reportContext, ex.getTask());
          EditorStats.reportExportVideoState(editProject.exporter, reportContext, false, -1, "Cancelled", quality);
          break;
      }
    }, error -> {
      AppUtils.deleteQuietly(file);
      if (callback != null) {
        callback.onError();
      }
    });
    // Unlike the other callback calls, this one has no null check, so callers must pass a
    // callback.
    callback.onStarted();
  }

  /**
   * True only when a cache exists with a non-empty path, the same key, and a file that is still on
   * disk.
   */
  private boolean verifyExportedCache(String exportKey) {
    return exportedCache != null && !TextUtils.isEmpty(exportedCache.second)
        && TextUtils.equals(exportKey, exportedCache.first)
        && new File(exportedCache.second).exists();
  }

  /**
   * If no upload model can be built, this returns false and export encodes again rather than
   * reusing the cached file.
   */
  private boolean exportFinishedMv() {
    boolean flag = false;
    ExportVideoUploadModel newExportVideoUploadModel = app.common.AppUtils.buildExportVideoUploadModel(editProject);
    if (newExportVideoUploadModel != null) {
      flag = true;
      newExportVideoUploadModel.setVideoPath(exportedCache.second);
      EditCompletedActivity.launch(activity, editProject, newExportVideoUploadModel, reportContext);

    }
    return flag;
  }

  /**
   * Builds the string that gets hashed into the export key; any change to the listed project
   * fields yields a new key.
   */
  private String joinString(String prefix) {
    StringBuilder sb = new StringBuilder();
    sb.append(prefix);

    Iterator it = editProject.elementModelList.iterator();
    while (it.hasNext()) {
      ElementModel elementModel = (ElementModel) it.next();
      // An element's edited file is preferred over its source file; an element with neither file
      // on disk adds nothing.
      if (!(elementModel.editedFile == null || !elementModel.editedFile.exists() || elementModel.editedFile == null)) {
        sb.append(elementModel.editedFile.getAbsolutePath());
      } else if (!(elementModel.sourceFile == null || !elementModel.sourceFile.exists() || elementModel.sourceFile == null)) {
        sb.append(elementModel.sourceFile.getAbsolutePath());

      }
    }
    sb.append(editProject.lastSeekTime);
    sb.append(editProject.startTime);
    // Music position and lyrics affect the key only when music is set.
    if (editProject.music != null) {
      sb.append(editProject.music.mId);
      sb.append(editProject.positionMs);
      sb.append(editProject.lyricsShown);
    }
    sb.append(editProject.quoteId);
    sb.append(editProject.textStyleId);
    sb.append(editProject.label);
    sb.append(editProject.description);
    sb.append(editProject.title);
    return sb.toString();
  }

  /**
   * onProgress follows PROGRESS events and onSuccess gets the final path. onCancelled can come
   * from disposal, a CANCEL event, or dismissal of the check warning.
   */
  public interface ExportCallback {
    void onStarted();

    void onSuccess(String path);

    void onError();

    void onCancelled();

    void onProgress(double progress);
  }
}

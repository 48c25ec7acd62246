/*
 * Uploads exported videos one at a time. enqueueUpload ignores a source path that is already
 * pending, uploading or uploaded. It copies the cover and video into the upload directory on the
 * io scheduler, zips any extra images there, queues an UploadTask and calls uploadNext. uploadNext
 * takes the first task whose copies still exist, hashes the video, and sends a multipart request.
 * On success it stores the video id, uploads the extra zip and sends any publish or feature
 * notifications recorded for that source path, then moves to the next task. A failure may offer a
 * retry dialog.
 */
package app.template.upload;

import app.mv.model.MvData;
import app.diary.decor.AppUtils;
import app.upload.PicUploader;
import app.cache.ResourceUtils;
import app.res.AppContext;
import app.cache.DeviceIdHelper;
import app.res.StringRes;
import app.cache2.CacheDirs;
import app.log.Analytics;
import app.log.EventTracker;
import app.api.service.ApiServices;
import app.network.response.StringResponse;
import app.network.retrofit.SchedulerProvider;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.kwai.mv.dialog.VideoUploadFailedDialog;
import com.kwai.mv.edit.completed.EditCompletedActivity;
import com.braderia.gifshow.bean.ExportVideoUploadModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public class UploadManager {

  public static UploadManager instance;

  /**
   * FIFO queue; uploadNext always takes index 0.
   */
  public ArrayList<UploadTask> pendingTasks = new ArrayList<>();
  /**
   * Source paths whose video gets the privacy update as soon as its upload succeeds; also decides
   * whether a failed upload shows the retry dialog.
   */
  public ArrayList<String> publishOnSuccessPaths = new ArrayList<>();
  /**
   * Source path to application id, sent through notifyApplicationReceived once that path's upload
   * succeeds and then removed.
   */
  public HashMap<String, String> pendingNotifyMessages = new HashMap<>();
  /**
   * Keyed by original source path, so an uploaded video is never enqueued again.
   */
  public HashMap<String, UploadTask> uploadedTasks = new HashMap<>();
  /**
   * Keyed by source path; enqueueUpload does not check it, so a failed path can be enqueued again.
   */
  public HashMap<String, UploadTask> failedTasks = new HashMap<>();
  /**
   * Task being hashed or uploaded; null when idle.
   */
  public UploadTask currentTask;
  /**
   * While non-null and not disposed, an upload or its hashing step is running and uploadNext does
   * nothing.
   */
  public Disposable uploadSubscription;

  public static UploadManager getInstance() {
    if (instance == null) {
      synchronized (UploadManager.class) {
        if (instance == null) {
          instance = new UploadManager();
        }
      }
    }
    return instance;
  }

  /**
   * Also deletes the copies of tasks still pending; uploadNext then drops those tasks because
   * their files are missing.
   */
  public void clearCache() {
    AppUtils.deleteQuietly(CacheDirs.getUploadDir());
  }

  @SuppressLint("CheckResult")
  public void enqueueUpload(ExportVideoUploadModel exportInfo, final MvData mvData) {
    // Duplicates are detected by the absolute path of the exported video, not by the temporary
    // copies.
    final File videoFile = new File(exportInfo.getVideoPath());
    String filePath = videoFile.getAbsolutePath();
    for (UploadTask task : pendingTasks) {
      if (task != null) {
        if (TextUtils.equals(task.sourcePath, filePath)) {
          // already in pendingTasks.
          return;
        }
      }
    }

    if (currentTask != null && TextUtils.equals(currentTask.sourcePath, filePath)) {
      // in uploading
      return;
    }

    if (uploadedTasks.containsKey(filePath)) {
      return;
    }

    final File coverFile = new File(exportInfo.getCoverPath());
    final List<File> extraFileList = new ArrayList<>();
    for (String imagePath : exportInfo.getImagePaths()) {
      extraFileList.add(new File(imagePath));
    }
    // The copy names come from the current time in milliseconds; the calls may return the same
    // value, giving names such as N.png, N.mp4 and N.zip that differ only by extension.
    final File coverTempFile = new File(CacheDirs.getUploadDir(), System.currentTimeMillis() + ".png");
    final File videoTempFile = new File(CacheDirs.getUploadDir(), System.currentTimeMillis() + ".mp4");
    final File extraTempFile;
    if (extraFileList.isEmpty()) {
      extraTempFile = null;
    } else {
      extraTempFile = new File(CacheDirs.getUploadDir(), System.currentTimeMillis() + ".zip");
    }

    // A missing cover or video abandons the request silently, before anything is copied.
    if (!coverFile.exists() || !videoFile.exists()) {
      return;
    }
    // Copying and zipping run off the main thread; if they throw, the error is only printed and no
    // task is queued.
    Observable.fromCallable(()->{
      AppUtils.copy(coverFile, coverTempFile);
      AppUtils.copy(videoFile, videoTempFile);
      if (extraTempFile != null) {
        PicUploader.INSTANCE.zipFiles(extraFileList, extraTempFile);
      }
      return true;
    }).subscribeOn(SchedulerProvider.ioScheduler).observeOn(SchedulerProvider.mainScheduler).subscribe(res -> {
      // sourcePath keeps the original video path as the key for dedup and notifications, while the
      // other paths point at the copies that get uploaded.
      pendingTasks.add(new UploadTask(videoFile.getAbsolutePath(), videoTempFile.getAbsolutePath(),
          coverTempFile.getAbsolutePath(), extraTempFile == null ? null : extraTempFile.getAbsolutePath(),
          exportInfo.getTemplateId(), mvData, exportInfo.getMetadata()));
      uploadNext();
    }, Throwable::printStackTrace);
  }

  /**
   * Skips tasks whose copies have vanished, deleting whichever of the two files is left, until it
   * finds one with both files.
   */
  public final void uploadNext() {
    if (uploadSubscription == null || uploadSubscription.isDisposed()) {
      File coverFile = null;
      File videoFile = null;
      String extraPath = null;
      while (!pendingTasks.isEmpty()) {
        currentTask = pendingTasks.remove(0);
        coverFile = new File(currentTask.coverPath);
        videoFile = new File(currentTask.videoPath);
        extraPath = currentTask.extraPath;

        if (coverFile.exists() && videoFile.exists()) {
          break;
        }
        coverFile.delete();
        videoFile.delete();
        currentTask = null;
        coverFile = null;
        videoFile = null;
        extraPath = null;
      }
      // The queue held no usable task, so nothing starts.
      if (coverFile == null || videoFile == null) {
        return;
      }
      List<MultipartBody.Part> parts = new ArrayList<>();
      // Parts are sent under the form names "coverFile" and "videoFile" with wildcard image and
      // video media types.
      MultipartBody.Part coverPart = MultipartBody.Part.createFormData("coverFile", coverFile.getName(), RequestBody.create(MediaType.parse("image/*"), coverFile));
      parts.add(coverPart);
      MultipartBody.Part videoPart = MultipartBody.Part.createFormData("videoFile", videoFile.getName(), RequestBody.create(MediaType.parse("video/*"), videoFile));
      parts.add(videoPart);
      String metaData = currentTask.metadata;
      File hashedVideoFile = videoFile;
      String finalExtraPath = extraPath;
      // The video is hashed on the io scheduler, off the main thread; the upload starts back on
      // the main thread. uploadSubscription holds the hash until then, so no second upload starts.
      uploadSubscription = Observable.fromCallable(() -> app.media2.AppUtils.fileMd5(hashedVideoFile))
          .subscribeOn(SchedulerProvider.ioScheduler).observeOn(SchedulerProvider.mainScheduler).subscribe(md5 -> {
        // The key mixes the file's MD5 with the device id and the current time, so uploading the
        // same file twice gives different keys.
        String uploadKey = app.media2.AppUtils.md5(md5 + DeviceIdHelper.getDeviceId(AppContext.get()) + System.currentTimeMillis());
        long templateId = currentTask.templateId;
        MvData mvData = currentTask.mvData;
        Map<String, Object> params = MapsKt.mutableMapOf(
            new Pair<>("uploadKey", uploadKey),
            new Pair<>("templateId", templateId),
            new Pair<>("metadata", metaData));
        // mvData's fields are merged in and would replace any of the three keys above with the
        // same name.
        params.putAll(mvData.toMap());
        Analytics.reporter.logEvent("State", "StartUploadVideo", params);
        // Replacing the hash subscription with the request keeps the guard in uploadNext closed
        // until the upload finishes.
        uploadSubscription = ApiServices.getUploadApiService()
            .uploadUgcVideo(
                parts,
                RequestBody.create(MediaType.parse("text/plain"), DeviceIdHelper.getDeviceId(AppContext.get())),
                RequestBody.create(MediaType.parse("text/plain"), String.valueOf(templateId)),
                RequestBody.create(MediaType.parse("text/plain"), metaData),
                RequestBody.create(MediaType.parse("text/plain"), uploadKey)
            )
            .observeOn(SchedulerProvider.mainScheduler)
            .retry(2L)
            .subscribe(uploadIdRes -> {
              currentTask.videoId = uploadIdRes.getData();
              // Recording by source path makes enqueueUpload ignore this video from now on.
              uploadedTasks.put(currentTask.sourcePath, currentTask);
              long videoId = uploadIdRes.getData();
              Map<String, Object> successParams = MapsKt.mutableMapOf(
                  new Pair<>("uploadKey", uploadKey),
                  new Pair<>("templateId", templateId),
                  new Pair<>("metadata", metaData),
                  new Pair<>("videoId", videoId));
              successParams.putAll(mvData.toMap());
              Analytics.reporter.logEvent("State", "UploadVideoSuccess", successParams);
              if (finalExtraPath != null) {
                PicUploader.INSTANCE.uploadExtraZip(uploadIdRes.getData(), finalExtraPath);
              }
              // The privacy update needs the video id, which is why it waits until now; the path
              // is removed so it is sent once.
              if (publishOnSuccessPaths.contains(currentTask.sourcePath)) {
                publishOnSuccessPaths.remove(currentTask.sourcePath);
                notifyPublished(currentTask);
              }
              if (pendingNotifyMessages.containsKey(currentTask.sourcePath)) {
                notifyApplicationReceived(currentTask, pendingNotifyMessages.remove(currentTask.sourcePath));
              }
              // Both fields are cleared before calling uploadNext, otherwise its guard would block
              // the next task.
              uploadSubscription = null;
              currentTask = null;
              uploadNext();
            }, error -> {
              // The task is captured before currentTask is cleared, so the retry dialog can queue
              // the same task with its copies again; since its path stays in
              // publishOnSuccessPaths, a later successful retry still publishes.
              failedTasks.put(currentTask.sourcePath, currentTask);
              error.printStackTrace();
              UploadTask failedTask = currentTask;
              if (publishOnSuccessPaths.contains(currentTask.sourcePath)) {
                Activity activity = AppContext.getCurrentActivity();
                // The dialog appears only while the app is in the foreground with a current
                // activity; otherwise the failure is silent apart from failedTasks.
                if (AppContext.isForeground && activity != null) {
                  new VideoUploadFailedDialog(activity, new File(failedTask.getPreviewPath()),
                      ResourceUtils.getString(StringRes.upload_failed_retry), () -> {
                    pendingTasks.add(failedTask);
                    uploadNext();
                  }).show();
                }
              }
              uploadSubscription = null;
              currentTask = null;
              uploadNext();
            });
      }, Throwable::printStackTrace);
    }
  }

  @SuppressLint("CheckResult")
  public final void notifyPublished(UploadTask uploadTask) {
    if (uploadTask == null) {
      return;
    }
    ApiServices.getMasterApiService().updateVideoPrivacy(uploadTask.videoId, true).observeOn(SchedulerProvider.mainScheduler).subscribe(res -> {
      if (AppContext.isForeground && AppContext.getCurrentActivity() instanceof EditCompletedActivity) {
        AppUtils.showCenterToast(ResourceUtils.getString(StringRes.publish_success_remind));
        EventTracker.reportPublishSucceed(uploadTask.videoId, uploadTask.mvData.makingKey);
      }
    }, Throwable::printStackTrace);
  }

  @SuppressLint("CheckResult")
  public final void notifyApplicationReceived(UploadTask uploadTask, String applicationId) {
    if (uploadTask == null) {
      return;
    }
    ApiServices.getMasterApiService().featureMe(uploadTask.videoId).subscribe(res -> {
    }, Throwable::printStackTrace);
    ApiServices.getMasterApiService().updateFeatureInfo(uploadTask.videoId, applicationId).observeOn(SchedulerProvider.mainScheduler).subscribe(new Consumer<StringResponse>() {
      @Override
      public void accept(StringResponse response) {
        if (AppContext.isForeground && AppContext.getCurrentActivity() instanceof EditCompletedActivity) {
          AppUtils.showCenterToast(ResourceUtils.getString(StringRes.received_application));
          EventTracker.reportFeatureMeSucceed(uploadTask.videoId, uploadTask.mvData.makingKey);
        }
      }
    }, Throwable::printStackTrace);
  }
}

package app.template.upload;

import app.mv.model.MvData;
import app.base.core.ui.util.helper.AppUtils;
import app.upload.PicUploader;
import app.cache.ResourceUtils;
import app.res.AppContext;
import app.base.core.AppSalt;
import app.res.StringRes;
import app.cache2.CacheDirs;
import app.log.Analytics;
import app.log.EventTracker;
import app.api.service.ApiServices;
import app.network.response.ApiResponse;
import app.network.response.StringResponse;
import app.network.retrofit.SchedulerProvider;
import app.digest.core.util.Md5Utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import c0.d0_2;
import c0.v_2;
import c0.w_2;

import com.kwai.mv.dialog.VideoUploadFailedDialog;
import com.kwai.mv.edit.completed.EditCompletedActivity;
import com.braderia.gifshow.bean.ExportVideoUploadModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import y.a.h;
import y.a.r.b;
import y.a.t.c;

public class UploadManager {

  public static UploadManager instance;

  public ArrayList<UploadTask> pendingTasks = new ArrayList<>();
  public ArrayList<String> publishOnSuccessPaths = new ArrayList<>();
  public HashMap<String, String> pendingNotifyMessages = new HashMap<>();
  public HashMap<String, UploadTask> uploadedTasks = new HashMap<>();
  public HashMap<String, UploadTask> failedTasks = new HashMap<>();
  public UploadTask currentTask;
  public b uploadSubscription;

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

  public void clearCache() {
    AppUtils.deleteQuietly(CacheDirs.getUploadDir());
  }

  @SuppressLint("CheckResult")
  public void enqueueUpload(ExportVideoUploadModel exportInfo, final MvData mvData) {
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
    for (String s : exportInfo.getImagePaths()) {
      extraFileList.add(new File(s));
    }
    final File coverTempFile = new File(CacheDirs.getUploadDir(), System.currentTimeMillis() + ".png");
    final File videoTempFile = new File(CacheDirs.getUploadDir(), System.currentTimeMillis() + ".mp4");
    final File extraTempFile;
    if (extraFileList.isEmpty()) {
      extraTempFile = null;
    } else {
      extraTempFile = new File(CacheDirs.getUploadDir(), System.currentTimeMillis() + ".zip");
    }

    if (!coverFile.exists() || !videoFile.exists()) {
      return;
    }
    h.a((Callable<Object>) ()->{
      AppUtils.copy(coverFile, coverTempFile);
      AppUtils.copy(videoFile, videoTempFile);
      if (extraTempFile != null) {
        PicUploader.INSTANCE.zipFiles(extraFileList, extraTempFile);
      }
      return true;
    }).b(SchedulerProvider.ioScheduler).a(SchedulerProvider.mainScheduler).d(res -> {
      pendingTasks.add(new UploadTask(videoFile.getAbsolutePath(), videoTempFile.getAbsolutePath(),
          coverTempFile.getAbsolutePath(), extraTempFile == null ? null : extraTempFile.getAbsolutePath(),
          exportInfo.getTemplateId(), mvData, exportInfo.getMetadata()));
      uploadNext();
    });
  }

  public final void uploadNext() {
    if (uploadSubscription == null || uploadSubscription.d()) {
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
      if (coverFile == null || videoFile == null) {
        return;
      }
      List<w_2.b> parts = new ArrayList<>();
      w_2.b coverPart = w_2.b.a("coverFile", coverFile.getName(), d0_2.a(v_2.b("image/*"), coverFile));
      parts.add(coverPart);
      w_2.b videoPart = w_2.b.a("videoFile", videoFile.getName(), d0_2.a(v_2.b("video/*"), videoFile));
      parts.add(videoPart);
      String metaData = currentTask.metadata;
      String md5 = Md5Utils.fileMd5(videoFile);
      String uploadKey = Md5Utils.md5(md5 + AppSalt.getSalt() + System.currentTimeMillis());
      long templateId = currentTask.templateId;
      MvData mvData = currentTask.mvData;
      Map<String, Object> params = b0.r.j.b(new b0.h[]{
          new b0.h<>("uploadKey", uploadKey),
          new b0.h<>("templateId", templateId),
          new b0.h<>("metadata", metaData)});
      params.putAll(mvData.toMap());
      Analytics.reporter.logClick("State", "StartUploadVideo", params);
      String finalExtraPath = extraPath;
      uploadSubscription = ApiServices.getUploadApiService2()
          .uploadVideo(
              parts,
              d0_2.a(v_2.b("text/plain"), AppSalt.getSalt()),
              d0_2.a(v_2.b("text/plain"), String.valueOf(templateId)),
              d0_2.a(v_2.b("text/plain"), metaData),
              d0_2.a(v_2.b("text/plain"), uploadKey)
          )
          .a(SchedulerProvider.mainScheduler)
          .a(2L)
          .a((c<ApiResponse>) uploadIdRes -> {
            currentTask.videoId = (Long) uploadIdRes.getData();
            uploadedTasks.put(currentTask.sourcePath, currentTask);
            long videoId = (Long) uploadIdRes.getData();
            Map<String, Object> successParams = b0.r.j.b(new b0.h[]{
                new b0.h<>("uploadKey", uploadKey),
                new b0.h<>("templateId", templateId),
                new b0.h<>("metadata", metaData),
                new b0.h<>("videoId", videoId)});
            successParams.putAll(mvData.toMap());
            Analytics.reporter.logClick("State", "UploadVideoSuccess", successParams);
            if (finalExtraPath != null) {
              PicUploader.INSTANCE.uploadExtraZip((Long) uploadIdRes.getData(), finalExtraPath);
            }
            if (publishOnSuccessPaths.contains(currentTask.sourcePath)) {
              publishOnSuccessPaths.remove(currentTask.sourcePath);
              notifyPublished(currentTask);
            }
            if (pendingNotifyMessages.containsKey(currentTask.sourcePath)) {
              notifyApplicationReceived(currentTask, pendingNotifyMessages.remove(currentTask.sourcePath));
            }
            uploadSubscription = null;
            currentTask = null;
            uploadNext();
          }, error -> {
            failedTasks.put(currentTask.sourcePath, currentTask);
            error.printStackTrace();
            UploadTask failedTask = currentTask;
            if (publishOnSuccessPaths.contains(currentTask.sourcePath)) {
              Activity activity = AppContext.getCurrentActivity();
              if (AppContext.isForeground && activity != null) {
                new VideoUploadFailedDialog(activity, new File(failedTask.getPreviewPath()),
                    ResourceUtils.getString2(StringRes.upload_failed_retry, new Object[0]), () -> {
                  pendingTasks.add(failedTask);
                  uploadNext();
                }).show();
              }
            }
            uploadSubscription = null;
            currentTask = null;
            uploadNext();
          });
    }
  }

  @SuppressLint("CheckResult")
  public final void notifyPublished(UploadTask uploadTask) {
    if (uploadTask == null) {
      return;
    }
    ApiServices.getMasterApiService2().publishVideo(uploadTask.videoId, true).a(SchedulerProvider.mainScheduler).d(res -> {
      if (AppContext.isForeground && AppContext.getCurrentActivity() instanceof EditCompletedActivity) {
        AppUtils.showCenterToast(ResourceUtils.getString2(StringRes.publish_success_remind, new Object[0]));
        EventTracker.reportPublishSucceed(uploadTask.videoId, uploadTask.mvData.makingKey);
      }
    });
  }

  @SuppressLint("CheckResult")
  public final void notifyApplicationReceived(UploadTask uploadTask, String applicationId) {
    if (uploadTask == null) {
      return;
    }
    ApiServices.getMasterApiService2().submitVideo(uploadTask.videoId).h();
    ApiServices.getMasterApiService2().applyFeature(uploadTask.videoId, applicationId).a(SchedulerProvider.mainScheduler).d(new c<StringResponse>() {
      @Override
      public void a(StringResponse response) {
        if (AppContext.isForeground && AppContext.getCurrentActivity() instanceof EditCompletedActivity) {
          AppUtils.showCenterToast(ResourceUtils.getString2(StringRes.received_application, new Object[0]));
          EventTracker.reportFeatureMeSucceed(uploadTask.videoId, uploadTask.mvData.makingKey);
        }
      }
    });
  }
}

/*
 * Sends a share request to QQ or QZone in one of two ways: through the QQ share SDK activity, or
 * by handing it to a named QQ activity through the system share helper. The SDK path turns the
 * request into a Bundle of QQ parameters on an IO thread and wraps it in an Intent for
 * QQShareActivity. On the main thread it then shows a share fragment whose result is mapped onto
 * the callback. The class is a stateless singleton reached through Holder.
 */
package app.sdk.kit.channel.qq;

import app.common.AppUtils;
import app.common.ErrorConsumer;
import app.share.api.ShareCallback;
import app.share.launch.ShareActivityLauncher;
import app.share.model.ShareAudio;
import app.share.model.ShareContent;
import app.share.model.ShareImage;
import app.share.model.ShareMessage;
import app.share.model.ShareRequest;
import app.share.model.ShareRequestBase;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.kwai.middleware.share.qq.QQShareActivity;
import com.kwai.middleware.sharekit.common.ShareException;

import java.io.File;
import java.util.concurrent.Callable;

import androidx.fragment.app.FragmentActivity;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class QqShareHelper {

  private QqShareHelper() {}

  /**
   * Holder's static field creates the single instance when Holder is first used.
   */
  public static final class Holder {
    public static final QqShareHelper INSTANCE = new QqShareHelper();
  }

  @SuppressLint("CheckResult")
  public void shareWithSdk(FragmentActivity launcher, ShareRequestBase shareRequest, ShareCallback callback) {
    final ShareRequest request = (ShareRequest) shareRequest;
    final String platform = request.platform;
    // Exceptions thrown while building the Bundle, such as an unsupported platform or type or a
    // failed validation, skip the Intent step and go to the ErrorConsumer made from callback.
    Observable.fromCallable(
        new Callable<Bundle>() {
          @Override
          public Bundle call() throws Exception {
            Bundle bundle = new Bundle();
            if ("QQ".equals(platform)) {
              // cflag is 0 for QQ and 1 for QZone; any other platform ends the chain with an
              // error.
              bundle.putInt("cflag", 0);
            } else if ("QZONE".equals(platform)) {
              bundle.putInt("cflag", 1);
            } else {
              throw new IllegalArgumentException(
                  "QQShareHelper share not support platform: " + platform
              );
            }
            bundle.putString("appName", launcher.getString(AppResources.app_name));
            bundle.putString("KEY_SHARE_PLATFORM", platform);
            ShareContent content = request.message;

            final int shareType = request.shareType;
            switch (shareType) {
              case 1:
              case 2: {
                content.validateTitle();
                content.validateShareUrl();
                // Types 1 and 2 both become req_type 1 with title, summary, target URL and an
                // optional cover thumb. Type 3 becomes req_type 5 with only a local image path.
                // Type 6 becomes req_type 2 and also adds the audio URL.
                bundle.putInt("req_type", 1);
                ShareMessage message = (ShareMessage) content;
                bundle.putString("title", message.title);
                bundle.putString("summary", message.subTitle);
                bundle.putString("targetUrl", message.shareUrl);
                putShareExtras(bundle, message.coverThumb);
              }
              break;
              case 3: {
                content.validateShareImage();
                ShareMessage message = (ShareMessage) content;
                // The image is resolved to a local file here, on the IO thread, because QQ is
                // given a file path rather than a URL.
                File localFile = message.shareImage.resolveLocalFile(message.extraMap);
                bundle.putInt("req_type", 5);
                bundle.putString("imageLocalUrl", localFile.getAbsolutePath());
              }
              break;
              case 6: {
                content.validateTitle();
                content.validateShareUrl();
                ShareAudio audioMessage = ShareAudio.fromMessage(content);
                bundle.putInt("req_type", 2);
                ShareMessage message = (ShareMessage) content;
                bundle.putString("title", message.title);
                bundle.putString("summary", message.subTitle);
                bundle.putString("targetUrl", message.shareUrl);
                bundle.putString("audio_url", audioMessage.getAudioUrl());
                putShareExtras(bundle, message.coverThumb);
              }
              break;
              default:
                throw new IllegalArgumentException(
                    new StringBuilder()
                        .append("QQShareHelper share not support shareType: ")
                        .append(shareType)
                        .toString()
                );
            }
            return bundle;
          }
        })
        .map(bundle -> new Intent(launcher, QQShareActivity.class).putExtras(bundle))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            intent -> {
              // Request code 4096 goes with the Intent. The result listener maps resultCode 0 to
              // onCancel, 1 to onComplete, and any other code to onError carrying the DATA extra,
              // or an empty message when no data came back. With a null callback the result is
              // ignored.
              AppUtils.showShareFragment(platform, launcher, new ShareActivityLauncher(), null, intent, 4096,
                  (requestCode, resultCode, data) -> {
                    if (callback == null) {
                      return;
                    }
                    String msg = data != null ? data.getStringExtra("DATA") : "";
                    if (resultCode == 0) {
                      callback.onCancel();
                    } else if (resultCode == 1) {
                      callback.onComplete();
                    } else {
                      callback.onError(new ShareException(msg));
                    }
                  });
            },
            new ErrorConsumer(callback)
        );
  }

  /**
   * Unlike shareWithSdk, an unsupported platform throws here on the caller's thread instead of
   * reaching the callback. QQ targets JumpActivity and QZone the mood-publishing activity, both
   * inside the com.tencent.mobileqq package.
   */
  public void shareBySystem(FragmentActivity launcher, ShareRequestBase request, ShareCallback callback) {
    String targetClass;
    String platform = ((ShareRequest) request).platform;
    if ("QQ".equals(platform)) {
      targetClass = "com.tencent.mobileqq.activity.JumpActivity";
    } else if ("QZONE".equals(platform)) {
      targetClass = "com.qzone.ui.operation.QZonePublishMoodActivity";
    } else {
      throw new IllegalArgumentException(
          "QQShareHelper shareBySystem not support platform: " + platform
      );
    }
    AppUtils.shareBySystem("com.tencent.mobileqq", targetClass, launcher, (ShareRequest) request, callback);
  }

  /**
   * Adds nothing for a null thumb. Otherwise it sets imageUrl from the safe name and imageLocalUrl
   * from the local file path, each only when non-empty, so a thumb without a local file adds only
   * imageUrl.
   */
  public final void putShareExtras(Bundle bundle, ShareImage thumb) {
    if (thumb == null) {
      return;
    }
    if (!TextUtils.isEmpty(thumb.getSafeName())) {
      bundle.putString("imageUrl", thumb.getSafeName());
    }
    if (!TextUtils.isEmpty(thumb.localFile != null ? thumb.localFile.getAbsolutePath() : "")) {
      bundle.putString("imageLocalUrl", thumb.localFile != null ? thumb.localFile.getAbsolutePath() : "");
    }
  }

}

/*
 * Does the Weibo-specific work behind WeiboPlatform: it checks whether the client is installed,
 * builds SDK share objects from a ShareMessage, and launches the share either through the system
 * composer or through a proxy activity. The proxy path builds a Bundle of SDK objects on an io
 * thread, then on the main thread starts WeiboShareProxyActivity with it and maps the returned
 * result code onto the share callback. Access tokens are written to and read from the
 * com_weibo_sdk_android shared preferences under the same four keys.
 */
package app.share.weibo;

import app.common.AppUtils;
import app.common.ErrorConsumer;
import sharekit.ShareKit;
import app.share.api.ShareCallback;
import app.share.core.image.ShareImageUtils;
import app.share.launch.ShareActivityLauncher;
import app.share.model.ShareAudio;
import app.share.model.ShareContent;
import app.share.model.ShareImage;
import app.share.model.ShareMediaMetaData;
import app.share.model.ShareMessage;
import app.share.model.ShareRequest;
import app.share.model.ShareRequestBase;
import app.share.model.ShareVideo;
import app.util.Checks;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.kwai.middleware.share.weibo.WeiboShareProxyActivity;
import com.kwai.middleware.sharekit.common.ShareException;
import com.sina.weibo.sdk.api.BaseMediaObject;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.MusicObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.VideoObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.utils.Utility;

import java.io.File;
import androidx.fragment.app.FragmentActivity;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class WeiboShareHelper {

  private WeiboShareHelper() {
  }

  public static final class InstanceHolder {

    public static final WeiboShareHelper instance = new WeiboShareHelper();
  }

  /**
   * 微博是否安装
   */
  public boolean isAppInstalled() {
    // Builds a fresh, registered SDK API object on every call just to answer this question.
    return InstanceHolder.instance.createApi(ShareKit.ShareKitGlobal.appEnvironment.appContext)
        .isWeiboAppInstalled();
  }

  public void launchComposer(FragmentActivity host, ShareRequestBase request, ShareCallback callback) {
    // Throws IllegalArgumentException for any platform but "WEIBO" before the system share starts.
    checkPlatform(((ShareRequest) request).platform);
    AppUtils.shareBySystem("com.sina.weibo", "com.sina.weibo.composerinde.ComposerDispatchActivity", host, (ShareRequest) request, callback);
  }

  public IWeiboShareAPI createApi(Context context) {
    // The SDK always gets the application context, even when an Activity is passed. Each call
    // creates and registers a new API object with the configured Weibo app key.
    context = context.getApplicationContext();
    final String weiboAppKey = app.diary.decor.AppUtils.getWeiboAppKey(context);
    final IWeiboShareAPI api = WeiboShareSDK.createWeiboAPI(context, weiboAppKey);
    api.registerApp();
    return api;
  }

  /**
   * 读取本地保存的微博授权信息
   */
  public Oauth2AccessToken loadToken(Context context) {
    // Missing preferences yield empty strings and an expiry of 0 rather than null; only a null
    // context returns null.
    if (context == null) {
      return null;
    }

    Oauth2AccessToken accessToken = new Oauth2AccessToken();

    SharedPreferences shared = context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_PRIVATE);
    accessToken.setUid(shared.getString("uid", ""));
    accessToken.setToken(shared.getString("access_token", ""));
    accessToken.setRefreshToken(shared.getString("refresh_token", ""));
    accessToken.setExpiresTime(shared.getLong("expires_in", 0));
    return accessToken;
  }

  public final void checkPlatform(String platform) {
    if (!"WEIBO".equals(platform)) {
      throw new IllegalArgumentException("WeiboShareHelper not support platform: " + platform);
    }
  }

  /**
   * 处理分享请求
   */
  @SuppressLint("CheckResult")
  public void share(FragmentActivity host, final ShareRequestBase request, final ShareCallback callback) {
    final String platform = ((ShareRequest) request).platform;
    // This check throws on the caller's thread before the Observable is built, so an unsupported
    // platform is not passed to the callback. Exceptions thrown inside the map below go to
    // ErrorConsumer instead.
    checkPlatform(platform);
    Observable.just(((ShareRequest) request).message).map(content -> {
      final Bundle bundle = new Bundle();
      // Every branch puts a TextObject under share_text. Web page, music and video also add a
      // share_media object, and image adds share_image.
      switch (((ShareRequest) request).shareType) {
        case 1: {
          bundle.putParcelable("share_text", buildTextObject(content, true));
          break;
        }
        case 2: {
          // The web page text leaves out the share URL, since the WebpageObject below carries it
          // as actionUrl.
          bundle.putParcelable("share_text", buildTextObject(content, false));
          content.validateTitle();
          final WebpageObject object = new WebpageObject();
          fillMediaObject(content, object);
          bundle.putParcelable("share_media", object);
          break;
        }
        case 3: {
          bundle.putParcelable("share_text", buildTextObject(content, true));
          content.validateShareImage();
          final ImageObject object = new ImageObject();
          object.identify = Utility.generateGUID();
          final File originalFile = ((ShareMessage) content).shareImage
              .resolveLocalFile((((ShareMessage) content).extraMap));

          // Paths longer than 512 characters are rejected before any decoding.
          Checks.checkArgument(originalFile.getAbsolutePath().length() <= 512,
              "local image path is too long");
          // The bitmap is recycled in the finally block after the JPEG is written, including when
          // writing throws; a null bitmap is skipped.
          final Bitmap bitmap = ShareImageUtils.decodeBitmap(originalFile, 10485760);
          final File imageFile;
          try {
            imageFile = ShareImageUtils.saveBitmapAsJpeg(bitmap, originalFile.getAbsolutePath(), 100);
          } finally {
            if (bitmap != null) {
              bitmap.recycle();
            }
          }
          object.imagePath = imageFile.getAbsolutePath();
          bundle.putParcelable("share_image", object);
          break;
        }
        case 6: {
          bundle.putParcelable("share_text", buildTextObject(content, true));
          final ShareAudio shareAudio = ShareAudio
              .fromMessage(content);
          final MusicObject object = new MusicObject();
          fillMediaObject(content, object);
          object.duration = shareAudio.getDuration();
          object.dataUrl = shareAudio.getAudioUrl();
          object.dataHdUrl = shareAudio.getAudioUrl();
          bundle.putParcelable("share_media", object);
          break;
        }
        case 4: {
          bundle.putParcelable("share_text", buildTextObject(content, true));
          final ShareMediaMetaData metaData = ((ShareMessage) content).mediaMetaData;
          // A mediaMetaData that is not a ShareVideo fails here, and the failure goes to the error
          // consumer instead of producing a bundle.
          Checks.checkArgument(metaData instanceof ShareVideo,
              "mediaMetaData must instance of ShareVideo");
          final ShareVideo shareVideo = (ShareVideo) metaData;
          final VideoObject object = new VideoObject();
          fillMediaObject(content, object);
          object.duration = shareVideo.getDuration();
          object.dataUrl = shareVideo.getVideoUrl();
          object.dataHdUrl = shareVideo.getVideoUrl();
          bundle.putParcelable("share_media", object);
          break;
        }
        default:
          // Unsupported types such as 5 also end up at the error consumer, because this runs
          // inside map.
          throw new IllegalArgumentException("WeiboShareHelper share not support shareType: "
              + ((ShareRequest) request).shareType);
      }
      return bundle;
    }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread()).subscribe(bundle -> {
          final Intent data = new Intent(host, WeiboShareProxyActivity.class);
          data.putExtras(bundle);

          AppUtils.showShareFragment(platform, host, new ShareActivityLauncher(),
              null, data, 4096, (requestCode, resultCode, dataResult) -> {
                // Without a callback the result is dropped.
                if (callback == null) {
                  return;
                }
                final String errorMsg =
                    dataResult != null ? dataResult.getStringExtra("result_data")
                        : "";
                // Result code 0 maps to onCancel and 1 to onComplete. Any other code becomes an
                // error whose message is the result_data extra, or empty when no Intent came back.
                if (resultCode == 0) {
                  callback.onCancel();
                } else if (resultCode == 1) {
                  callback.onComplete();
                } else {
                  callback.onError(new ShareException(errorMsg));
                }
              });
        }, new ErrorConsumer(callback));
  }

  public final TextObject buildTextObject(ShareContent content, boolean withShareUrl) {
    content.validateTitle();
    final TextObject object = new TextObject();
    object.identify = Utility.generateGUID();
    // With the share URL, the same 1024 limit is passed to getTitleWithShareUrl; without it, only
    // the title is truncated with that limit.
    if (withShareUrl) {
      object.text = content.getTitleWithShareUrl(1024);
    } else {
      object.text = AppUtils
          .truncateText(((ShareMessage) content).title, 1024);
    }
    return object;
  }

  public final void fillMediaObject(ShareContent content, BaseMediaObject object) {
    // Each media object gets its own GUID, and the title and description are truncated with limits
    // of 512 and 1024. The thumbnail is read only when a cover thumb is set, with a 32768 limit
    // passed to readThumbData.
    object.identify = Utility.generateGUID();
    object.title = AppUtils
        .truncateText(((ShareMessage) content).title, 512);
    object.description = AppUtils
        .truncateText(((ShareMessage) content).subTitle, 1024);
    object.actionUrl = ((ShareMessage) content).shareUrl;
    final ShareImage coverThumb = ((ShareMessage) content).coverThumb;
    if (coverThumb != null) {
      final File originalFile = coverThumb
          .resolveLocalFile(((ShareMessage) content).extraMap);
      object.thumbData = ShareImageUtils.readThumbData(originalFile, 32768);
    }
  }

  public void saveToken(Context context, Oauth2AccessToken accessToken) {
    // A null context or token writes nothing.
    if (context == null || accessToken == null) {
      return;
    }
    SharedPreferences pref = context
        .getSharedPreferences("com_weibo_sdk_android", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = pref.edit();

    editor.putString("uid", accessToken.getUid());
    editor.putString("access_token", accessToken.getToken());
    editor.putString("refresh_token", accessToken.getRefreshToken());
    editor.putLong("expires_in", accessToken.getExpiresTime());
    // apply() updates the in-memory preferences at once and writes to disk in the background, so a
    // later loadToken in the same process sees the new values.
    editor.apply();
  }
}

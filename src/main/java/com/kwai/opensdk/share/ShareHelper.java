/*
 * Static helpers behind KwaiShare: package checks, extension-based MIME tests and intent builders.
 * isLegacyShareMode reads the target app's manifest metadata to choose between a plain ACTION_SEND
 * intent and a custom-scheme URI whose query parameters are signed through ShareHandler.getClock.
 * Both builders read keys that ShareMedia.update writes. handleShareResult matches the returned
 * session id against ListenerCache, and openKwaiMarket sends the user to a store when the app is
 * absent. There is no instance state; the only shared data is the static store package map.
 */
package com.kwai.opensdk.share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.File;
import java.lang.ref.SoftReference;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Kwai Share 工具类
 */
public final class ShareHelper {

    public static boolean isKwaiInstalled(Context context) {

        // Installed means getPackageInfo finds the package; the not-found exception is swallowed
        // and leaves pinfo null.
        PackageInfo pinfo = null;
        try {
            pinfo = context.getPackageManager().getPackageInfo("com.smile.gifmaker", 0);
        } catch (PackageManager.NameNotFoundException e) {

        }

        return pinfo != null;
    }

    public static boolean isPackageInstalled(Context context, String pkgName) {
        // Asks which activities an intent limited to the package resolves to; any match counts as
        // installed.
        List<ResolveInfo> resolves = context.getPackageManager()
            .queryIntentActivities(new Intent().setPackage(pkgName), 32);
        return resolves != null && resolves.size() > 0;
    }

    public static boolean isImageFile(String path) {
        // Only the file name's extension is consulted, so an unknown extension gives a null type
        // and the check fails.
        String mimeType = getMimeType(path);
        return !TextUtils.isEmpty(path) && mimeType != null && mimeType.contains("image/");
    }

    public static boolean isVideoFile(String path) {
        String mimeType = getMimeType(path);
        return !TextUtils.isEmpty(path) && mimeType != null && mimeType.contains("video/");
    }

    public static String getThirdPartyConfig(Context context) {
        if (context == null) {
            return null;
        }
        if (!isKwaiInstalled(context)) {
            return null;
        }
        // Three outcomes: null for no context or no app; an empty string when the query fails or
        // returns no cursor or no row; otherwise the column from the first row.
        String thirdPartyConfig = "";
        try {
            String uriPath = "content://com.velbeno.gifshow.ShareAuthProvider" + "/data" + "?appId" + "=" + context.getPackageName();
            Uri uri = Uri.parse(uriPath);
            Cursor cursor = context.getContentResolver().query(uri,
                new String[]{"thirdPartyConfig"}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToNext()) {
                        thirdPartyConfig = cursor.getString(
                            cursor.getColumnIndex("thirdPartyConfig"));
                    }
                } finally {
                    // Closed even when reading the column throws; any failure, including a missing
                    // provider or column, is swallowed and leaves the empty string.
                    cursor.close();
                }
            }
        } catch (Throwable t) {
        }

        return thirdPartyConfig;
    }

    public static String getMimeType(String filePath) {
        // Uses the JDK's file-name-to-type table, so the result depends on the extension, not on
        // file content.
        return URLConnection.getFileNameMap().getContentTypeFor(filePath);
    }

    public static Intent createShareIntent(Context context, ShareKitFeature feature,
        ShareMedia kwaiShareItem, String sessionId) {
        // Adds only a feature null check before delegating, so legacy non-clip shares produce the
        // same signed URI as scheme mode.
        if (context == null || kwaiShareItem == null || feature == null) {
            return null;
        }
        return createSchemeIntent(context, feature, kwaiShareItem, sessionId);
    }

    public static Intent createSendIntent(Context context, ShareKitFeature feature,
        ShareMedia kwaiShareItem) {

        // Builds an explicit ACTION_SEND aimed at the target app's matching activity, or returns
        // null when the input, the file or that activity is missing.
        if (context == null || kwaiShareItem == null || kwaiShareItem.getMultiMediaAssets() == null) {
            return null;
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        ContentValues values = new ContentValues();
        kwaiShareItem.update(values);
        // The feature's MIME prefix becomes the type, for example "video/" for SINGLE_VIDEO_CLIP.
        intent.setType(feature.getMediaType());
        if (!TextUtils.isEmpty(values.getAsString("tag"))) {
            intent.putExtra("tag", values.getAsString("tag"));
        }
        intent.putExtra("shareFromOtherApp", context.getPackageName());
        intent.putExtra("from", context.getPackageName());
        if (!TextUtils.isEmpty(values.getAsString("m2uExtraInfo"))) {
            intent.putExtra("m2uExtraInfo",
                values.getAsString("m2uExtraInfo"));
        }
        File mediaFile;
        // multiMediaPaths is the comma-joined asset list, so it names a real file only when there
        // is a single asset. With two assets the joined string is no file, and null results.
        String assets = values.getAsString("multiMediaPaths");
        if (assets == null) {
            return null;
        }
        mediaFile = new File(assets);
        if (!mediaFile.exists()) {
            return null;
        }
        Uri uri;
        // N及其以上使用FileProvider
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = androidx.core.content.FileProvider.getUriForFile(context, context.getPackageName() + ".share.fileprovider", mediaFile);
        } else {
            uri = Uri.fromFile(mediaFile);
        }
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Only the target package's resolving activity is kept; pinning its class makes the intent
        // explicit.
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);
        ResolveInfo kwaiResolveInfo = null;
        for (ResolveInfo resolveInfo : list) {
            if ("com.smile.gifmaker".equals(resolveInfo.activityInfo.packageName)) {
                kwaiResolveInfo = resolveInfo;
                break;
            }
        }
        if (kwaiResolveInfo == null) {
            return null;
        }
        ActivityInfo ai = kwaiResolveInfo.activityInfo;
        intent.setClassName(ai.packageName, ai.name);
        return intent;
    }

    public static Intent createSchemeIntent(Context context, ShareKitFeature feature,
        ShareMedia kwaiShareItem, String sessionId) {

        if (context == null || kwaiShareItem == null || feature == null) {
            return null;
        }

        // Parameters are the caller package, the app name, the target page and a millisecond sign
        // time. The media fields from update follow, then a legacy mediaPath copy, the session id
        // and SDK version 13.
        ContentValues params = new ContentValues();
        params.put("from", context.getPackageName());
        params.put("shareFromOtherApp",
            TextUtils.isEmpty(KwaiShare.getInstance().getAppName()) ? ""
                : KwaiShare.getInstance().getAppName());
        params.put("targetPage", feature.getPageId());
        params.put("signTime", System.currentTimeMillis());
        kwaiShareItem.update(params);
        if (isLegacyShareMode(context)) {
            params.put("mediaPath", params.getAsString("multiMediaPaths"));
        }
        if (!TextUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        params.put("sdkVersion", 13);
        // 拼接uri
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("kwai").authority("sharemedia");
        // Empty values are skipped, so an unset app name leaves shareFromOtherApp out;
        // ContentValues keys are unique, so each name appears once.
        for (String key : params.keySet()) {
            if (!TextUtils.isEmpty(params.get(key).toString())) {
                builder.appendQueryParameter(key, params.get(key).toString());
            }
        }
        List<String> keyValues = new ArrayList<>();
        Uri uri = builder.build();
        // The signed input is rebuilt from the URI's decoded parameters: each key=value pair,
        // sorted as strings, joined without separators and encoded as UTF-8. For from=a.b and
        // targetPage=3 the input is "from=a.btargetPage=3". The sign parameter is appended
        // afterwards and is not part of its own input.
        for (String key : uri.getQueryParameterNames()) {
            String val = uri.getQueryParameter(key);
            if (val != null) {
                keyValues.add(key + "=" + val);
            }
        }
        Collections.sort(keyValues);
        builder.appendQueryParameter("sign",
            ShareHandler.getClock(context.getApplicationContext(), TextUtils.join("", keyValues).getBytes(Charset.forName("UTF-8"))));
        return new Intent(Intent.ACTION_VIEW, builder.build());
    }

    public static void handleShareResult(Activity activity, Intent data) {

        if (data != null) {
            // errorCode defaults to 0 when the extra is absent, and the outcome is passed to
            // onError whatever its code.
            int errorCode = data.getIntExtra("errorCode", 0);
            String errorMessage = data.getStringExtra("errorMessage");
            String sessionId = data.getStringExtra("sessionId");
            SoftReference<IShareListener> listener = ListenerCache.getListener(sessionId);
            if (listener != null && listener.get() != null) {
                IShareListener iShareListener = ListenerCache.getListener(sessionId).get();
                iShareListener.onError(errorCode, errorMessage);
                // The entry is removed after one delivery, so a repeated result for the same
                // session reaches no listener.
                ListenerCache.removeListenerById(sessionId);
            }
        }
        // The activity finishes even when no intent or listener matched.
        activity.finish();
    }

    public static boolean openKwaiMarket(Context context) {
        String target = null;
        // HashMap iteration order is unspecified, so when several stores are installed, which one
        // is chosen does not follow the insertion order below.
        for (Map.Entry<String, String> entry : marketPackages.entrySet()) {
            if (isPackageInstalled(context, entry.getValue())) {
                target = entry.getValue();
                break;
            }
        }

        Intent marketIntent = new Intent(Intent.ACTION_VIEW);

        Uri uri = Uri.parse("market://details?id=" + "com.smile.gifmaker");
        marketIntent.setData(uri);

        if (target != null) {
            marketIntent.setPackage(target);
        }

        // 确认下存在应用市场，可打开应用市场，都要检查调用是否成功
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it. The query checks that some
        // activity accepts the details URI: the chosen store, or any handler when none was found.
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(marketIntent, 1);
        boolean canOpenMarket = list.size() > 0;
        if (canOpenMarket) {
            try {
                context.startActivity(marketIntent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With no handler for the URI, the chosen store's launcher activity is opened instead.
            // When getLaunchIntentForPackage gives none, the first MAIN/LAUNCHER activity of the
            // package is pinned.
            if (target != null && isPackageInstalled(context, target)) {
                // 通过包名打开应用市场
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(target);
                if (launchIntent == null) {
                    launchIntent = new Intent(Intent.ACTION_MAIN);
                    launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    launchIntent.setPackage(target);
                    List<ResolveInfo> resInfoList = context.getPackageManager()
                        .queryIntentActivities(launchIntent, 0);
                    if (resInfoList != null && resInfoList.size() > 0) {
                        ResolveInfo next = resInfoList.iterator().next();
                        if (next != null) {
                            String className = next.activityInfo.name;
                            launchIntent.setComponent(new ComponentName(target, className));
                        }
                    }
                }
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(launchIntent);
                    return true;
                } catch (Exception e) {
                }
            }
            // False when no store was found or its launch threw.
            return false;
        }
        return false;
    }

    /**
     * Store packages tried by openKwaiMarket; only the values are used, and the keys serve as
     * labels.
     */
    public static Map<String, String> marketPackages = new HashMap<>();

    static {
        marketPackages.put("xiaomi", "com.xiaomi.market");
        marketPackages.put("meizu", "com.meizu.mstore");
        marketPackages.put("vivo", "com.bbk.appstore");
        marketPackages.put("oppo", "com.oppo.market");
        marketPackages.put("huawei", "com.huawei.appmarket");
        marketPackages.put("360", "com.qihoo.appstore");
        marketPackages.put("ysdk", "com.tencent.android.qqdownloader");
        marketPackages.put("uc", "com.UCMobile");
        marketPackages.put("zte", "zte.com.market");
        marketPackages.put("pp", "com.pp.assistant");
        marketPackages.put("wdj", "com.wandoujia.phoenix2");
        marketPackages.put("cool", "com.coolapk.market");
    }

    /**
     * 判断是有通过传统方式调用
     */
    public static boolean isLegacyShareMode(Context context) {
        // Legacy unless the installed target app declares a non-zero THIRD_PARTY_SHARE_SDK
        // metadata int; a missing package or missing metadata also means legacy.
        try {
            Bundle metaData = context.getPackageManager()
                .getApplicationInfo("com.smile.gifmaker", PackageManager.GET_META_DATA).metaData;
            if (metaData != null) {
                return metaData.getInt("THIRD_PARTY_SHARE_SDK", 0) == 0;
            } else {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }
}

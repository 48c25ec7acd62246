/*
 * Static helpers for model objects, sign-in platforms, content Uris and one analytics event.
 * Several take a model as a Kotlin-style receiver parameter and return at once when it is null.
 * The follow, like and collect helpers move a counter by one and never let it drop below zero.
 * getFilePath turns a document, content or file Uri into a filesystem path, calling queryDataPath
 * to read the _data column from a content provider. The sign-out helper clears a handler for each
 * of the Facebook and Google platform ids, and createGoogleSignInClient builds a Google sign-in
 * client for an activity.
 */
package app.log;

import app.text2.TextHelper;
import app.res.AppSettings;
import app.res.StringRes;
import app.res.ViewIds;
import app.ai.model.AiTemplateRecord;
import app.ai.prefs.AiPrefs;
import app.login.signout.FacebookLogoutHandler;
import app.login.signout.GoogleLogoutHandler;
import app.login.signout.LogoutHandler;
import app.model.MvTemplate;
import app.model.UserInfo;
import app.model.VideoModel;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.format.DateUtils;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MiscUtils {

    /**
     * Vertical templates get relation 2 and all others 0; a null template is left unchanged.
     */
    public static final void setTemplateMode(MvTemplate $this$templateMode, boolean isVertical) {
        if ($this$templateMode == null) {
            return;
        }
        $this$templateMode.relation = isVertical ? 2 : 0;
    }

    public static void logoutPlatforms() {
        try {


            // Both platform ids are always listed, so each call clears the Facebook and the Google
            // handler whichever one was used to sign in.
            List<Integer> loggedId = new ArrayList<>();
            loggedId.add(ViewIds.platform_id_facebook);
            loggedId.add(ViewIds.platform_id_google);


            if (loggedId.size() > 0) {
                for (int platformId : loggedId) {
                    LogoutHandler logoutHandler = null;
                    if (platformId == ViewIds.platform_id_facebook) {
                        logoutHandler = new FacebookLogoutHandler();
                    } else if (platformId == ViewIds.platform_id_google) {
                        logoutHandler = new GoogleLogoutHandler();
                    }

                    // An id with no matching handler leaves logoutHandler null and is skipped.
                    if (logoutHandler != null) {
                        logoutHandler.clear();
                    }
                }
            }


        } catch (Exception e) {
            // Any exception ends the loop, so a failure while clearing Facebook skips the Google
            // handler; the exception is printed and not rethrown.
            e.printStackTrace();
        }

    }

    /**
     * True only when the record was created today, has a selection and every selected file still exists.
     */
    public static final boolean isFeedShownToday(AiTemplateRecord $this$isFeedShownToday) {
        // The creation time is read from AiPrefs, not from the record; DateUtils.isToday compares
        // that millisecond timestamp with the current day in the device's time zone.
        boolean createdToday = DateUtils.isToday(AiPrefs.INSTANCE.getCreateTime());
        boolean isExists = true;
        if (createdToday) {
            // The receiver is only dereferenced on this path, so a null record throws only when
            // the stored time is today.
            Collection records = $this$isFeedShownToday.getSelectList();
            boolean empty = (records == null || records.isEmpty()) ? true : false;
            if (!empty) {
                List<String> imgs = $this$isFeedShownToday.getSelectList();
                if (!imgs.isEmpty()) {
                    // The first missing file ends the check: with selections a.jpg and b.jpg where
                    // b.jpg is gone, the result is false.
                    for (String str : imgs) {
                        if (!TextHelper.fileExists(str)) {
                            isExists = false;
                            break;
                        }
                    }
                }
            } else {
                isExists = false;
            }
        } else {
            isExists = false;
        }
        return isExists;
    }

    public static final void setItemSelected(UserInfo $this$isFollowing, boolean following) {
        if ($this$isFollowing == null) {
            return;
        }
        // The current flag is not checked first, so calling with true twice adds two fans.
        if (following) {
            $this$isFollowing.setFollowing(true);
            $this$isFollowing.setFansCount($this$isFollowing.getFansCount() + 1);
            return;
        }
        $this$isFollowing.setFollowing(false);
        // Unfollowing at zero fans keeps the count at 0 instead of going to -1.
        $this$isFollowing.setFansCount(Math.max(0L, $this$isFollowing.getFansCount() - 1));
    }

    /**
     * 根据ID生成方案、配置请求授权
     */
    public static GoogleSignInClient createGoogleSignInClient(Activity activity) {
        String clientId = "";

        // AppSettings.isEnabled picks which string resource supplies the client id passed to
        // requestIdToken.
        if (AppSettings.isEnabled) {
            clientId = activity.getString(StringRes.google_auth_client_id_international);
        } else {
            clientId = activity.getString(StringRes.google_auth_client_id_india);
        }

        // The id token is requested for clientId, together with the e-mail address.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(clientId)
                .requestEmail()
                .build();
        // The returned client carries these options; this call does not start a sign-in.
        return GoogleSignIn.getClient(activity, options);
    }

    public static final void updateItemCount(UserInfo $this$isBuyerLiked, boolean liked) {
        if ($this$isBuyerLiked == null) {
            return;
        }
        // Same counter rule as setItemSelected, but no liked flag is stored; only likedCount
        // changes, and it stays at 0 rather than going negative.
        if (liked) {
            $this$isBuyerLiked.setLikedCount($this$isBuyerLiked.getLikedCount() + 1L);
        } else {
            $this$isBuyerLiked.setLikedCount(Math.max(0L, $this$isBuyerLiked.getLikedCount() - 1L));
        }
    }

    public static String getFilePath(Context context, Uri uri) {
        int sdkInt = Build.VERSION.SDK_INT;
        String path = null;
        // Document Uris from any authority other than the media and downloads providers fall
        // through and return null.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String documentId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // Media document ids have the form "type:id", so "image:42" gives "42". The id is
                // looked up in the external video or audio table for those types and in the images
                // table otherwise, and an id
                // without a colon throws ArrayIndexOutOfBoundsException.
                String[] split = documentId.split(":");
                String type = split[0];
                String id = split[1];
                Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                String[] strArr = new String[]{id};
                path = queryDataPath(context, contentUri, "_id=?", strArr);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // The document id is parsed as a number and appended to the public downloads Uri;
                // a non-numeric id makes Long.valueOf throw NumberFormatException, which is not
                // caught here.
                path = queryDataPath(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(documentId).longValue()), null, null);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            path = queryDataPath(context, uri, null, null);
        } else if ("file".equals(uri.getScheme())) {
            path = uri.getPath();
        }
        return path;
    }

    public static final void setGroupSelected(VideoModel $this$isCollected, boolean collected) {
        if ($this$isCollected == null) {
            return;
        }
        // The flag is written in both branches; the count then moves by one, and uncollecting at 0
        // keeps it at 0.
        $this$isCollected.templateCollected = collected;
        if (collected) {
            $this$isCollected.templateCollectedCount = $this$isCollected.templateCollectedCount + 1;
            return;
        }
        $this$isCollected.templateCollectedCount = Math.max(0, $this$isCollected.templateCollectedCount - 1);
    }

    public static String queryDataPath(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String path = null;
        String columnName = "_data";
        // Only the _data column is requested, and the path is taken from that column in the first
        // row.
        String[] projection = new String[]{columnName};

        try {
            ContentResolver contentResolver = context.getContentResolver();

            cursor = contentResolver.query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws when the result has no _data column, and the catch
                // below turns that into a null result.
                int columIndex = cursor.getColumnIndexOrThrow(projection[0]);
                path = cursor.getString(columIndex);
            }
        } catch (Exception e) {
            // the path stays null when the query fails
        } finally {
            // Closing in finally releases the cursor whether the read succeeded, found no row, or
            // threw.
            if (cursor != null) cursor.close();
        }
        return path;
    }

    /**
     * Profile-edit click event with no parameters, sent through Analytics.logClick like the click
     * events in EventTracker.
     */
    public static void reportProfileEdit() {
        Analytics.logClick("ProfileEdit", null);
    }
}

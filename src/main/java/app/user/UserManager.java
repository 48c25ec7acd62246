/*
 * Singleton that keeps the signed-in account, reading it from AccountPrefs into a UserInfo and
 * writing it back on login, logout, profile and VIP changes. Every write is followed by loadUser,
 * so user matches the stored preferences afterwards. The writing methods are synchronized; the
 * readers are not. Login and logout are broadcast on EventBus.
 */
package app.user;

import app.launch.LoginEvent;
import app.launch.LogoutEvent;
import app.api.service.ApiServices;
import app.cache2.AccountPrefs;
import app.cache2.AppPrefs;
import app.log.EventTracker;
import app.log.MiscUtils;
import app.login.callback.LoginCallback;
import app.model.ColdStartHandler;
import app.model.UserInfo;
import app.model.VipInfo;

import android.app.Activity;
import android.text.TextUtils;

import com.kwai.mv.dialog.EnterPhoneWithThirdPlatformDialog;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.internal.functions.Functions;

public class UserManager {
    public UserInfo user;

    private UserManager() {
        // The constructor loads the stored account, so user is set from the start.
        loadUser();
    }

    public UserInfo getUser() {
        if (this.user == null) {
            loadUser();
        }
        return this.user;
    }

    public boolean isLogin() {
        if (this.user == null) {
            loadUser();
        }
        // Being logged in means having a non-empty cached token; logout stores an empty token, so
        // this turns false after it.
        return !TextUtils.isEmpty(this.user.getCachedToken());
    }

    public synchronized void logout() {
        // The stored account is blanked first with empty strings and -1 as the user id, the same
        // default that loadUser reads back.
        AccountPrefs.saveAvatarUrl("");
        AccountPrefs.saveUserName("");
        AccountPrefs.accountPrefs.edit().putString("UserToken", "").apply();
        AccountPrefs.accountPrefs.edit().putLong("UserId", -1L).apply();
        AppPrefs.setUserId(-1L);
        // The user is reloaded before the server call, so the local state is already logged out
        // whatever the request returns; failures go to an empty error consumer.
        loadUser();
        ApiServices.getMasterApiService().logout().subscribe(new ColdStartHandler(), Functions.emptyConsumer());
        MiscUtils.logoutPlatforms();
        // Pooled connections of the master client are evicted after logout.
        ApiServices.getMasterClient().connectionPool().evictAll();
        EventBus.getDefault().post(new LogoutEvent());
    }

    public final void loadUser() {
        // A fresh UserInfo is built on each call, so objects obtained earlier keep the previous
        // values.
        this.user = new UserInfo();
        this.user.setAvatar(AccountPrefs.accountPrefs.getString("avatarUrl", ""));
        this.user.setName(AccountPrefs.accountPrefs.getString("UserName", ""));
        this.user.setCachedToken(AccountPrefs.accountPrefs.getString("UserToken", ""));
        this.user.setUserId(AccountPrefs.accountPrefs.getLong("UserId", -1L));
        // Missing VIP keys default to expire time 0 and inactive, while isVip defaults to true.
        this.user.setVipInfo(new VipInfo(AccountPrefs.accountPrefs.getLong("vipExpireTime", 0L),
                AccountPrefs.accountPrefs.getBoolean("vipIsActive", false),
                AccountPrefs.accountPrefs.getBoolean("isVip", true)));
    }

    public void showPhoneLogin(Activity activity, String refer, LoginCallback callback) {
        EventTracker.reportLogin(refer);
        new EnterPhoneWithThirdPlatformDialog(activity, callback, refer).show();
    }

    public synchronized boolean login(String userName, String avatarUrl, String token, long userId, String passToken, String passSecurity) {
        // An empty or null token refuses the login and stores nothing.
        if (TextUtils.isEmpty(token)) {
            return false;
        }
        AccountPrefs.saveAvatarUrl(avatarUrl);
        AccountPrefs.saveUserName(userName);
        AccountPrefs.accountPrefs.edit().putString("UserToken", token).apply();
        AccountPrefs.accountPrefs.edit().putLong("UserId", userId).apply();
        // The passport token and security values are stored but not read back by loadUser.
        AccountPrefs.accountPrefs.edit().putString("passportToken", passToken).apply();
        AccountPrefs.accountPrefs.edit().putString("passportSecurity", passSecurity).apply();
        AppPrefs.setUserId(userId);
        loadUser();
        EventBus.getDefault().post(new LoginEvent());
        return true;
    }

    public synchronized void updateAccount(String name, String avatar) {
        AccountPrefs.saveAvatarUrl(avatar);
        AccountPrefs.saveUserName(name);
        loadUser();
    }

    public synchronized void updateVipInfo(VipInfo vipInfo) {
        boolean isVip = vipInfo.isVip();
        AccountPrefs.accountPrefs.edit().putBoolean("isVip", isVip).apply();
        long expireTime = vipInfo.getExpireTime();
        AccountPrefs.accountPrefs.edit().putLong("vipExpireTime", expireTime).apply();
        boolean active = vipInfo.isActive();
        AccountPrefs.accountPrefs.edit().putBoolean("vipIsActive", active).apply();
        loadUser();
    }

    public boolean isCurrentUser(UserInfo anotherUser) {
        if (this.user == null) {
            loadUser();
        }
        // Users match by id alone; a null argument gives false.
        if (anotherUser == null || this.user == null || anotherUser.getUserId() != this.user.getUserId()) {
            return false;
        }
        return true;
    }

    /**
     * The nested holder class is initialized on first access, so the instance is created once,
     * with no explicit locking.
     */
    public static UserManager getInstance() {
        return InstanceHolder.instance;
    }

    public static class InstanceHolder {
        public static UserManager instance = new UserManager();
    }
}

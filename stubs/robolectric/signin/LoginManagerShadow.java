// Stand-in for Facebook login, which the Robolectric host does not have (no Facebook app, no
// login page, no initialised SDK): a login asked for signs the one account in at once with the
// permissions asked for and answers the callback the caller registered. It keeps no session, so
// logging out has nothing to forget. Registered in robolectric.properties.
package signin;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = LoginManager.class, isInAndroidSdk = false)
public class LoginManagerShadow {
    /** The one account's user id. */
    public static final String USER_ID = "1001";

    private FacebookCallback<LoginResult> callback;

    @Implementation
    protected void __constructor__() {
    }

    @Implementation
    protected void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    @Implementation
    protected void logOut() {
    }

    @Implementation
    protected void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Date now = new Date();
        AccessToken token = new AccessToken(USER_ID + ":" + String.join(",", permissions), activity.getPackageName(), USER_ID,
                permissions, Collections.emptySet(), Collections.emptySet(), AccessTokenSource.WEB_VIEW,
                new Date(now.getTime() + TimeUnit.DAYS.toMillis(60)), now, now);
        callback.onSuccess(new LoginResult(token, new HashSet<>(permissions), Collections.emptySet()));
    }
}

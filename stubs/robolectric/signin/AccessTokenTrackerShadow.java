// Stand-in for the Facebook SDK's token tracker, which needs the initialised SDK that the
// Robolectric host does not have: with the login stand-in no token changes behind the app's back,
// so it tracks nothing. Registered in robolectric.properties.
package signin;

import com.facebook.AccessTokenTracker;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = AccessTokenTracker.class, isInAndroidSdk = false)
public class AccessTokenTrackerShadow {
    @Implementation
    protected void __constructor__() {
    }
}

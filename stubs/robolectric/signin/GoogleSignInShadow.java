// Stand-in for Google sign-in through Play services, which the Robolectric host does not have.
// The client is bound to the application instead of the activity: the activity-bound client adds
// a lifecycle fragment, which may be made on the main thread only, and the app builds its client
// on an I/O thread. Registered in robolectric.properties.
package signin;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = GoogleSignIn.class, isInAndroidSdk = false)
public class GoogleSignInShadow {
    @Implementation
    protected static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return GoogleSignIn.getClient(activity.getApplicationContext(), options);
    }
}

// Stand-in for the Google account service behind silent sign-in, which the Robolectric host does
// not have: the account signs in at once and gets an id token for the client id the options ask
// it for. Registered in robolectric.properties.
package signin;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(value = GoogleSignInClient.class, isInAndroidSdk = false)
public class GoogleSignInClientShadow {
    /** The one account on the device. */
    public static final String ACCOUNT = "user@example.com";

    @RealObject
    private GoogleSignInClient client;

    @Implementation
    protected Task<GoogleSignInAccount> silentSignIn() {
        JSONArray scopes = new JSONArray();
        for (Scope scope : client.getApiOptions().getScopes()) {
            scopes.put(scope.getScopeUri());
        }
        try {
            // the account in the form the library stores it in
            return Tasks.forResult(GoogleSignInAccount.zaa(new JSONObject()
                    .put("id", ACCOUNT).put("email", ACCOUNT).put("obfuscatedIdentifier", ACCOUNT)
                    .put("tokenId", ACCOUNT + "@" + client.getApiOptions().getServerClientId())
                    .put("expirationTime", System.currentTimeMillis() / 1000 + 3600)
                    .put("grantedScopes", scopes).toString()));
        } catch (JSONException e) {
            return Tasks.forException(e);
        }
    }
}

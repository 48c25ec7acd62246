/*
 * Checks that the Google and Facebook sign-in activities each finish with RESULT_OK and leave the
 * expected token in their ssoStorage prefs. The Google test waits for the sign-in intent and
 * answers it with RESULT_OK and no data. The Facebook test gives no answer and only waits for the
 * activity to finish.
 */
package com.kwai.mv.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.kwai.mv.loginplatform.activity.FacebookSSOActivity;
import com.kwai.mv.loginplatform.activity.GoogleSSOActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Google and Facebook sign-in, each against its stand-in, store the token the service issued. */
@RunWith(RobolectricTestRunner.class)
public class SsoTest {

    @Test
    public void googleSignInKeepsTheIdToken() {
        GoogleSSOActivity activity = Robolectric.buildActivity(GoogleSSOActivity.class).setup().get();
        AccountSteps.waitUntil("sign-in page", () -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        // The intent is taken only after the peek shows it, since getNextStartedActivityForResult
        // removes it.
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, null);
        AccountSteps.waitUntil("finished", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The stored token is the account's email and the sign-in client's server client id,
        // joined by "@".
        assertEquals("user@example.com@" + activity.signInClient.getApiOptions().getServerClientId(),
                activity.ssoStorage.prefs.getString("google_token", null));
    }

    @Test
    public void facebookSignInKeepsTheToken() {
        FacebookSSOActivity activity = Robolectric.buildActivity(FacebookSSOActivity.class).setup().get();
        AccountSteps.waitUntil("finished", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The token is the user id, a colon, then the comma-separated permissions; the id is also
        // stored on its own.
        assertEquals("1001:user_birthday,public_profile,user_gender", activity.ssoStorage.prefs.getString("facebook_token", null));
        assertEquals("1001", activity.ssoStorage.prefs.getString("facebook_id", null));
    }
}

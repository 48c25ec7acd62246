/*
 * Checks the settings screen's blacklist row in both login states. For a visitor, a tap shows a
 * toast and the phone login dialog. After a login through UserManager, the same tap on the same
 * activity shows an alert dialog fragment titled Blacklist whose message reads Empty.
 */
package com.kwai.mv.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.dialog.AlertDialogFragment;
import app.res.drawable.ViewIds;
import app.user.UserManager;

import com.kwai.mv.dialog.EnterPhoneWithThirdPlatformDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings' Blacklist row: the blacklist is the logged-in user's. */
@RunWith(RobolectricTestRunner.class)
public class BlacklistTest {

    @Test
    public void blacklistAsksAVisitorToLogInAndShowsALoggedInUsersList() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(ViewIds.blacklist_container).performClick();
        // Runs the work posted by the click, so the toast and the dialog exist before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Log in to use the blacklist", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() instanceof EnterPhoneWithThirdPlatformDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // Logs in a user with id 7 and a token; the activity is reused, so the row has to read the
        // login state at the time of each click.
        UserManager.getInstance().login("Ann", "", "token-1", 7L, "", "");
        settings.findViewById(ViewIds.blacklist_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the first fragment, which assumes the dialog is the only fragment the activity
        // holds at this point.
        Fragment shown = settings.getSupportFragmentManager().getFragments().get(0);
        assertTrue(shown instanceof AlertDialogFragment);
        assertEquals("Blacklist", ((TextView) shown.requireView().findViewById(app.ui.ids.ViewIds.title_view)).getText().toString());
        assertEquals("Empty", ((TextView) shown.requireView().findViewById(app.ui.ids.ViewIds.message_view)).getText().toString());
    }
}

/*
 * Drives the privacy agreement dialog from a freshly started home screen. One test opens each of
 * the two links in the dialog's text and checks that each starts the web page for its document. It
 * then accepts, and checks that the acceptance is stored in PrivacyPrefs and that the VIP offer
 * screen with the server's title opens next. The other test refuses, and checks that the home
 * screen finishes with nothing stored.
 */
package com.kwai.mv.account;

import static com.kwai.mv.account.AccountSteps.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import app.model2.PageConfig;
import app.privacy.prefs.PrivacyPrefs;
import app.res.ViewIds;
import app.vip.model.VipTip;

import com.kwai.mv.home.HomeActivity;
import com.kwai.mv.privacyagreement.PrivacyAgreementActivity;
import com.kwai.mv.vip.VipObtainActivity;
import com.kwai.mv.webview.MvWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PrivacyAgreementTest {

    /**
     * Returns whichever dialog was shown last once PrivacyAgreementActivity is brought up, so the
     * agreement must be the latest dialog for the tests to read the right views.
     */
    private Dialog openAgreement() {
        AccountSteps.next(PrivacyAgreementActivity.class);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void agreeingIsKeptAndLeadsOnToTheServersVipTip() {
        AccountSteps.startHome(false);
        Dialog dialog = openAgreement();

        TextView text = dialog.findViewById(ViewIds.text_read_full_agreement);
        // The loop pairs links[i] with pages[i], so the first span found must open the service
        // terms and the second the privacy page.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        String[] pages = {"service", "privacy"};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(text);
            // getNextStartedActivity removes the intent it returns, so each pass reads only the
            // page its own click started, and the VIP intent read later isn't mixed up with these.
            Intent web = shadowOf(app()).getNextStartedActivity();
            assertEquals(MvWebActivity.class.getName(), web.getComponent().getClassName());
            assertTrue(((PageConfig) web.getSerializableExtra("model")).url.contains("/page/" + pages[i] + "/"));
        }

        // Pressing agree must both record the tip as shown and start the VIP offer, whose tip
        // title comes from the server.
        dialog.findViewById(ViewIds.btn_i_know).performClick();
        assertTrue(PrivacyPrefs.INSTANCE.isTipShown());
        Intent vip = shadowOf(app()).getNextStartedActivity();
        assertEquals(VipObtainActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals("VIP for you", ((VipTip) vip.getParcelableExtra("VIP_INFO_FLAG")).getTitle());
    }

    @Test
    public void refusingLeavesTheApp() {
        HomeActivity home = AccountSteps.startHome(false);
        openAgreement().findViewById(ViewIds.text_exit_app).performClick();
        // waitUntil polls instead of asserting at once, since the home activity may finish only
        // after the click has returned.
        AccountSteps.waitUntil("home finished", home::isFinishing);
        assertFalse(PrivacyPrefs.INSTANCE.isTipShown());
    }
}

/*
 * Walks the phone login dialogs against the server: a good code logs in and logout resets the
 * user, a code that is too short or wrong is refused with a toast while the agreement tip blocks
 * the first send until the box is ticked, and a visitor's VIP template is refused until a login
 * claims VIP. Codes are read from the server's SMS inbox through AccountSteps.
 */
package com.kwai.mv.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import app.res.ViewIds;
import app.user.UserManager;
import app.vip.state.VipState;

import com.kwai.mv.R;
import com.kwai.mv.dialog.VerifyPhoneDialog;
import com.kwai.mv.home.HomeActivity;
import com.kwai.photoselector.SelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {

    @Test
    public void logInWithTheCodeTheServerSentThenLogOut() {
        HomeActivity home = AccountSteps.startHome(true);
        VerifyPhoneDialog verify = AccountSteps.sendCode(AccountSteps.openLogin(home), "13800000011");
        assertEquals("+86 13800000011", ((TextView) verify.findViewById(ViewIds.phone_number)).getText().toString());
        // After one second of looper time the resend button shows 59s and stays disabled.
        AccountSteps.idleFor(1);
        assertEquals("59s", verify.resendButton.getText().toString());
        assertFalse(verify.resendButton.isEnabled());

        AccountSteps.enterCode(verify, AccountSteps.sentCode("+86", "13800000011"));
        AccountSteps.waitUntil("login", () -> UserManager.getInstance().isLogin());
        assertEquals("User 0011", UserManager.getInstance().getUser().getName());
        assertFalse(verify.isShowing());

        UserManager.getInstance().logout();
        assertFalse(UserManager.getInstance().isLogin());
        // Logged out, getUser still returns a user, but its id is -1.
        assertEquals(-1L, UserManager.getInstance().getUser().getUserId());
    }

    @Test
    public void aWrongCodeIsRefusedAndTheAgreementMustBeTickedFirst() {
        HomeActivity home = AccountSteps.startHome(true);
        Dialog enter = AccountSteps.openLogin(home);
        ((EditText) enter.findViewById(ViewIds.enter_phone_number)).setText("13800000012");
        // Clicking OK with the agreement unticked shows the agreement tip and keeps this dialog
        // open.
        enter.findViewById(ViewIds.ok_btn).performClick();
        assertTrue(enter.findViewById(ViewIds.tv_agreement_tip_content).isShown());
        assertTrue(enter.isShowing());

        VerifyPhoneDialog verify = AccountSteps.sendCode(enter, "13800000012");
        String sent = AccountSteps.sentCode("+86", "13800000012");
        // The toast is read without waiting, so the three-digit code is refused on the click
        // itself.
        AccountSteps.enterCode(verify, "123");
        String badCode = RuntimeEnvironment.getApplication().getString(R.string.bad_verification_code);
        assertEquals(badCode, ShadowToast.getTextOfLatestToast());

        // A four-character code other than the sent one: if the server sent 1111, 2222 is used,
        // else 1111.
        String wrong = sent.equals("1111") ? "2222" : "1111";
        // Clearing toasts lets the wait below see only the refusal of this code, which is waited
        // for, unlike the one above.
        ShadowToast.reset();
        AccountSteps.enterCode(verify, wrong);
        AccountSteps.waitUntil("refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(badCode, ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.getInstance().isLogin());
        assertTrue(verify.isShowing());
        assertNotEquals(null, sent);
    }

    @Test
    public void aVisitorIsRefusedVipTemplatesAndTheLoginsVipOpensThemAtOnce() {
        HomeActivity home = AccountSteps.startHome(true);
        // The server names no VIP festival, and the start loaded a visitor's user info: a VIP
        // template needs VIP.
        AccountSteps.waitUntil("a visitor's VIP state", () -> !VipState.active
                && VipState.vipInfo != null && !VipState.vipInfo.isActive());
        assertNull(VipTest.useVipTemplate(home));
        assertEquals("VIP only", ShadowToast.getTextOfLatestToast());

        // Every login claims the VIP; its answer is loaded into the VIP state.
        AccountSteps.logIn(home, "13800000032");
        // The claim's toast and then the loaded VIP info are waited for in turn after logIn
        // returns.
        AccountSteps.waitUntil("VIP claimed", () -> "Vip receive success".equals(ShadowToast.getTextOfLatestToast()));
        AccountSteps.waitUntil("the claimed VIP loaded",
                () -> VipState.vipInfo != null && VipState.vipInfo.isActive());
        // With VIP active the template opens the photo selector.
        assertEquals(SelectorActivity.class.getName(),
                VipTest.useVipTemplate(home).getComponent().getClassName());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}

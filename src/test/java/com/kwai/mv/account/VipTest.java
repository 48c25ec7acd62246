/*
 * Runs the VIP flows while the server's cold start names a VIP festival. The festival is switched
 * on before the class and off after it through serverPost. vipOffer waits for the offer screen and
 * checks its title, and useVipTemplate launches a VIP template from home and returns the screen it
 * starts, or null. The static VipState is reset after each test, so each start begins without the
 * previous test's VIP.
 */
package com.kwai.mv.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import app.home.api.HomeFeature;
import app.model.MvTemplate;
import app.model2.PageConfig;
import app.mv.launch.MvLauncherImpl;
import app.mv.model.MvData;
import app.res.ViewIds;
import app.util2.ServiceLocator;
import app.v1.sticker.TemplateTag;
import app.vip.state.VipState;

import com.kwai.mv.dialog.EnterPhoneWithThirdPlatformDialog;
import com.kwai.mv.dialog.VerifyPhoneDialog;
import com.kwai.mv.home.HomeActivity;
import com.kwai.mv.vip.VipObtainActivity;
import com.kwai.mv.webview.MvWebActivity;
import com.kwai.photoselector.SelectorActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VipTest {

    /**
     * The latest dialog is read once VipObtainActivity is up; the title check fails early if some
     * other dialog was shown last.
     */
    private static Dialog vipOffer() {
        AccountSteps.next(VipObtainActivity.class);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("VIP for you", ((TextView) offer.findViewById(ViewIds.tv_title)).getText().toString());
        return offer;
    }

    /** The server's data names no VIP festival: its cold start names one for these tests' starts. */
    @BeforeClass
    public static void festival() {
        AccountSteps.serverPost("/stand-in/vip-festival?on=true");
    }

    @AfterClass
    public static void endFestival() {
        // The festival is turned off again after all tests, so later test classes see the server's
        // data without it.
        AccountSteps.serverPost("/stand-in/vip-festival?on=false");
    }

    @After
    public void endVipState() {
        // The next app starts as a new process does, without this one's VIP state.
        VipState.active = false;
        VipState.vipInfo = null;
    }

    /** Uses a VIP template from home: the screen it opens, or null. */
    static Intent useVipTemplate(HomeActivity home) {
        shadowOf(AccountSteps.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MvTemplate template = new MvTemplate();
        template.templateId = 101;
        template.showTag = TemplateTag.VIP;
        // Earlier toasts are cleared so that getTextOfLatestToast afterwards reflects only this
        // launch.
        ShadowToast.reset();
        ((MvLauncherImpl) ServiceLocator.get(HomeFeature.class)).launchEditor(home, template, new MvData());
        AccountSteps.idleFor(1);
        // Returns null when the launch started nothing, as happens when VIP is required and a "VIP
        // only" toast is shown instead.
        return shadowOf(AccountSteps.app()).getNextStartedActivity();
    }

    @Test
    public void theServersOfferInAFestivalLeadsThroughLoginToVip() {
        HomeActivity home = AccountSteps.startHome(true);
        Dialog offer = vipOffer();
        // The festival opens VIP templates to everyone.
        AccountSteps.waitUntil("the cold start named the festival", () -> VipState.active);
        // While the festival is on, a visitor's VIP template goes straight to the photo selector.
        assertEquals(SelectorActivity.class.getName(), useVipTemplate(home).getComponent().getClassName());

        // Receiving now opens the phone login dialog; after the code is entered, the server's user
        // info must mark VIP active.
        offer.findViewById(ViewIds.tv_receive_right_now).performClick();
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login instanceof EnterPhoneWithThirdPlatformDialog);
        VerifyPhoneDialog verify = AccountSteps.sendCode(login, "13800000031");
        AccountSteps.enterCode(verify, AccountSteps.sentCode("+86", "13800000031"));
        AccountSteps.waitUntil("VIP granted", () -> AccountSteps.serverGet("mv/user/info").contains("\"active\":true"));

        home.findViewById(app.home.ResourceIds.profile_tab_button).performClick();
        AccountSteps.idleFor(1);
        TextView expiry = home.findViewById(app.factory.ViewIds.vip_expire_date_view);
        AccountSteps.waitUntil("the server's VIP shown", () -> expiry.getText().toString().startsWith("Expires on "));
        // The expected date comes from VipState.vipInfo's expire time in yyyy-MM-dd, so it follows
        // whatever the server granted.
        String until = new SimpleDateFormat("yyyy-MM-dd").format(new Date(VipState.vipInfo.getExpireTime()));
        assertEquals("Expires on " + until, expiry.getText().toString());
        assertTrue(VipState.vipInfo.getExpireTime() > System.currentTimeMillis());
        assertTrue(home.findViewById(app.factory.ViewIds.crown_view).isShown());
        // The server's cold start names a festival campaign: a VIP user's profile leads to its page.
        TextView campaign = home.findViewById(app.factory.ViewIds.spring_festival_view);
        assertEquals("Join to extend VIP", campaign.getText().toString());
        campaign.performClick();
        Intent page = shadowOf(AccountSteps.app()).getNextStartedActivity();
        assertEquals(MvWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("festival", ((PageConfig) page.getSerializableExtra("model")).pageName);
    }

    @Test
    public void aVisitorsMineOffersTheFestivalsVipAndALoginFromItActivatesIt() {
        HomeActivity home = AccountSteps.startHome(true);
        // Mine is made with the festival's promo presenter once the cold start named the festival.
        AccountSteps.waitUntil("the cold start named the festival", () -> VipState.active);
        home.findViewById(app.home.ResourceIds.profile_tab_button).performClick();
        AccountSteps.idleFor(1);
        TextView promo = home.findViewById(app.factory.ViewIds.vip_promo_view);
        AccountSteps.waitUntil("the visitor's VIP offered", promo::isShown);
        // The offered VIP is not the visitor's own: no crown, and once the festival is over VIP
        // templates still ask for the VIP.
        assertFalse(home.findViewById(app.factory.ViewIds.crown_view).isShown());
        vipOffer();
        // The festival flag is switched off only to show that the template still asks for VIP,
        // then switched back on before the promo is tapped.
        VipState.active = false;
        assertNull(useVipTemplate(home));
        assertEquals("VIP only", ShadowToast.getTextOfLatestToast());
        VipState.active = true;

        promo.performClick();
        Dialog login = ShadowDialog.getLatestDialog();
        assertEquals("Login receive vip", ((TextView) login.findViewById(ViewIds.title_view)).getText().toString());
        AccountSteps.enterCode(AccountSteps.sendCode(login, "13800000033"), AccountSteps.sentCode("+86", "13800000033"));
        AccountSteps.waitUntil("the claimed VIP loaded", () -> VipState.vipInfo != null && VipState.vipInfo.isActive());
        // The match needs "vip" and "active" next to each other in that order in the server's
        // JSON.
        assertTrue(AccountSteps.serverGet("mv/user/info").contains("\"vip\":true,\"active\":true"));
        AccountSteps.waitUntil("the promo hidden", () -> !promo.isShown());
    }

    @Test
    public void closingTheOfferLeavesAVisitorWithoutVip() {
        HomeActivity home = AccountSteps.startHome(true);
        vipOffer().findViewById(ViewIds.iv_close).performClick();
        AccountSteps.waitUntil("offer closed", () -> AccountSteps.app() != null && !ShadowDialog.getLatestDialog().isShowing());
        // Closing the offer claims nothing, so the server still reports VIP inactive and Mine
        // shows no VIP text or crown.
        assertTrue(AccountSteps.serverGet("mv/user/info").contains("\"active\":false"));
        home.findViewById(app.home.ResourceIds.profile_tab_button).performClick();
        AccountSteps.idleFor(1);
        assertFalse(home.findViewById(app.factory.ViewIds.vip_text_view).isShown());
        assertFalse(home.findViewById(app.factory.ViewIds.crown_view).isShown());
    }
}

package com.kwai.mv.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.kwai.mv.home.HomeActivity;
import com.kwai.mv.spring.festival.RalriVexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CampaignTest {

    /** The campaign manager the start registers reports a campaign link's parameters to the server. */
    @Test
    public void aCampaignLinkIsReportedToTheServer() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mvmaster://com.kwai/festival?gid=g31&from=share"))
                .setClass(AccountSteps.app(), RalriVexActivity.class);
        Robolectric.buildActivity(RalriVexActivity.class, link).setup();
        assertEquals(HomeActivity.class.getName(),
                shadowOf(AccountSteps.app()).getNextStartedActivity().getComponent().getClassName());
        AccountSteps.waitUntil("the open report", () -> AccountSteps.serverGet("/stand-in/campaign").contains("g31"));
    }
}

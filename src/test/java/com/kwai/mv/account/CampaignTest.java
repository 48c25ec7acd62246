package com.kwai.mv.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.kwai.mv.home.HomeActivity;
import com.kwai.mv.spring.festival.RalriVexActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CampaignTest {

    /**
     * A campaign link a web page sends resolves, without a chooser, to the campaign screen, whose
     * parameters the campaign manager the start registers reports to the server.
     */
    @Test
    public void aCampaignLinkIsReportedToTheServer() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mvmaster://com.kwai/festival?gid=g31&from=share"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        List<ResolveInfo> found = AccountSteps.app().getPackageManager()
                .queryIntentActivities(link, PackageManager.MATCH_DEFAULT_ONLY);
        ResolveInfo target = found.get(0);
        assertEquals(RalriVexActivity.class.getName(), target.activityInfo.name);
        assertTrue(target.activityInfo.exported);
        // Android starts the first match without a chooser only when it ranks above the next.
        assertTrue(found.size() == 1 || found.get(1).priority < target.priority);

        Robolectric.buildActivity(RalriVexActivity.class, link.setClassName(AccountSteps.app(), target.activityInfo.name)).setup();
        assertEquals(HomeActivity.class.getName(),
                shadowOf(AccountSteps.app()).getNextStartedActivity().getComponent().getClassName());
        AccountSteps.waitUntil("the open report", () -> AccountSteps.serverGet("/stand-in/campaign").contains("g31"));
    }
}

/*
 * Walks the app's start path and its home tabs. The test checks that the manifest's launcher is
 * the splash screen, runs it for three simulated seconds and expects it to start home. Home is
 * built from that intent, and each of the three tab buttons is clicked in turn. After each click
 * the clicked button must be selected and its container must hold a visible fragment, while any
 * fragment already in another container must be hidden.
 */
package com.kwai.mv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.home.ResourceIds;

import com.kwai.mv.activity.SplashActivity;
import com.kwai.mv.home.HomeActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeStartTest {

    @Test
    public void launcherReachesHomeWhoseTabsEachShowTheirContainer() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        // Three seconds of simulated time let the splash screen's delayed work run and start the
        // next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();

        // Each row pairs a tab button with the container that its fragment goes into.
        int[][] tabs = {
                {ResourceIds.template_tab_button, ResourceIds.template_container},
                {ResourceIds.profile_tab_button, ResourceIds.profile_container},
                {ResourceIds.gallery_tab_button, ResourceIds.gallery_container},
        };
        for (int[] tab : tabs) {
            assertTrue(home.findViewById(tab[0]).performClick());
            // Fragment transactions commit on the main looper, so it is idled before the checks.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(home.findViewById(tab[0]).isSelected());
            for (int[] other : tabs) {
                Fragment shown = home.getSupportFragmentManager().findFragmentById(other[1]);
                // Rows are compared by reference, so only the row of the tab just clicked takes
                // this branch.
                if (other == tab) {
                    assertNotNull(shown);
                    assertFalse(shown.isHidden());
                } else if (shown != null) {
                    assertTrue(shown.isHidden());
                }
            }
        }
    }
}

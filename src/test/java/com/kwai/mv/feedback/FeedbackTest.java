/*
 * Opens the feedback screen and checks the title text of its three channel rows. It then clicks
 * the feedback row and expects the screen to start a SENDTO intent carrying a mailto address.
 */
package com.kwai.mv.feedback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import app.res.drawable.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The feedback page: its channel rows, and the feedback row's mail. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void feedbackPageShowsItsChannelsAndMailsTheFeedback() {
        FeedbackActivity page = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        assertEquals("Feedback", title(page, ViewIds.feed_back_container));
        assertEquals("Join QQ group", title(page, ViewIds.join_whatsapp_container));
        assertEquals("Apply to designer", title(page, ViewIds.apply_to_designer_container));

        // A SENDTO intent with a mailto URI is offered only to apps that handle mailto links.
        page.findViewById(ViewIds.feed_back_container).performClick();
        Intent mail = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@feedback.example", mail.getDataString());
    }

    /**
     * The three rows show different titles under the same title id, so the lookup searches inside
     * the given row to read that row's own title.
     */
    private static String title(FeedbackActivity page, int row) {
        return ((TextView) page.findViewById(row).findViewById(ViewIds.title)).getText().toString();
    }
}

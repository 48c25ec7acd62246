/*
 * Checks how app links reach screens under Robolectric. Most tests go through route, which fires
 * an ACTION_VIEW intent at RouterActivity and drains the activities it starts. Tests then either
 * compare the started class names as sorted sets, or pick one intent with of() and open it to look
 * at its views or player. The debug-build test changes the static AppSettings.isLoaded and puts it
 * back in finally. The campaign test registers this instance on the default EventBus so onEvent
 * can capture the ParamsHolder's parameters while RalriVexActivity is set up.
 */
package com.kwai.mv.home;

import static com.kwai.mv.home.Screens.open;
import static com.kwai.mv.home.Screens.views;
import static com.kwai.mv.home.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.base.fragment.PhotoFeedFragment;
import app.home.ResourceIds;
import app.launch.ParamsHolder;
import app.model.MvTemplate;
import app.model.VideoModel;
import app.mv.gallery.GalleryFragment;
import app.player.PlayerStats;
import app.res.AppSettings;

import com.kwai.mv.activity.FeedActivity;
import com.kwai.mv.activity.LibraryTabHostActivityV2;
import com.kwai.mv.activity.MvEditPreStartActivity;
import com.kwai.mv.activity.VideoDetailPreStartActivity;
import com.kwai.mv.block.LibraryItemBlock;
import com.kwai.mv.profile.ProfileActivity;
import com.kwai.mv.router.RouterActivity;
import com.kwai.mv.spring.festival.RalriVexActivity;
import com.kwai.mv.videodetail.VideoDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** App links through the router, home stacked below the screen they open, and the campaign link. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinksTest {
    /**
     * The shared application; its shadow keeps the queue of activities started by any screen,
     * which every test reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the link through the router; the screens it starts. */
    private List<Intent> route(String link) {
        // Pops whatever earlier starts left queued, so the returned list holds only what this link
        // opens; the loop condition does the work, so the body is empty.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the start opened before
        }
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, RouterActivity.class);
        // setup runs create, start and resume at once, so the router's own starts are already
        // queued when it returns.
        Robolectric.buildActivity(RouterActivity.class, view).setup();
        List<Intent> started = new ArrayList<>();
        // getNextStartedActivity pops in start order and returns null once the queue is empty.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.add(next);
        }
        return started;
    }

    /**
     * A TreeSet ignores start order and sorts the names, so equal sets compare equal; a screen
     * started twice counts once.
     */
    private static Set<String> screens(List<Intent> started) {
        Set<String> names = new TreeSet<>();
        for (Intent intent : started) {
            names.add(intent.getComponent().getClassName());
        }
        return names;
    }

    private static Set<String> screens(Class<?>... screens) {
        Set<String> names = new TreeSet<>();
        for (Class<?> screen : screens) {
            names.add(screen.getName());
        }
        return names;
    }

    /**
     * Returns the first started intent for the screen; the failure message lists everything
     * started, to show where the link went instead.
     */
    private static Intent of(List<Intent> started, Class<?> screen) {
        for (Intent intent : started) {
            if (intent.getComponent().getClassName().equals(screen.getName())) {
                return intent;
            }
        }
        throw new AssertionError(screen + " not started: " + started);
    }

    @Test
    public void releaseBuildOpensEachRoutesScreenOverHome() {
        assertEquals(screens(HomeActivity.class), screens(route("mvmaster://com.kwai/main")));
        assertEquals(screens(HomeActivity.class, LibraryTabHostActivityV2.class),
                screens(route("mvmaster://com.kwai/library")));
        assertEquals(screens(HomeActivity.class, FeedActivity.class), screens(route("mvmaster://com.kwai/feed")));
        assertEquals(screens(HomeActivity.class, ProfileActivity.class), screens(route("mvmaster://com.kwai/myprofile")));
        assertEquals(screens(HomeActivity.class, MvEditPreStartActivity.class),
                screens(route("mvmaster://com.kwai/mvedit?templateId=101")));
        // An unknown path still falls back to home alone.
        List<Intent> unknown = route("mvmaster://com.kwai/nowhere");
        assertEquals(screens(HomeActivity.class), screens(unknown));
        // The home intent carries no data, so home gets no path to act on.
        assertNull(unknown.get(0).getData());
    }

    @Test
    public void debugBuildSendsLibraryFeedAndProfileHome() {
        // With isLoaded set, these three paths reach only HomeActivity, carrying the link's path
        // as data; the static field would outlive this test, hence the finally.
        AppSettings.isLoaded = true;
        try {
            for (String path : new String[]{"library", "feed", "myprofile"}) {
                List<Intent> started = route("mvmaster://com.kwai/" + path);
                assertEquals(screens(HomeActivity.class), screens(started));
                // The data keeps the path, so "library" arrives as "/library".
                assertEquals("/" + path, started.get(0).getData().getPath());
            }
        } finally {
            AppSettings.isLoaded = false;
        }
    }

    @Test
    public void libraryLinkOpensTheLibraryOnItsCategory() {
        Intent library = of(route("mvmaster://com.kwai/library?categoryId=648"), LibraryTabHostActivityV2.class);
        LibraryTabHostActivityV2 screen = open(LibraryTabHostActivityV2.class, library);
        ViewPager pager = (ViewPager) views(screen, "view_pager").get(0);
        // The pager's adapter comes only once the server's categories are in.
        waitFor(() -> pager.getAdapter() != null);

        // Collect, then the server's categories: 640 Hot, 648 Love, 662 Birthday.
        assertEquals(4, pager.getAdapter().getCount());
        // Collect sits at 0, 640 at 1, so category 648 lands at index 2.
        assertEquals(2, pager.getCurrentItem());
        PhotoFeedFragment love = (PhotoFeedFragment) screen.fragments.get(2);
        waitFor(() -> love.adapter != null && love.adapter.getItemCount() > 0);
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < love.adapter.getItemCount(); i++) {
            ids.add(love.adapter.getItem(i).templateId);
        }
        assertEquals(List.of(102L, 105L), ids);

        // A laid-out card's cover spans the card's width in the template's shape.
        waitFor(() -> love.recyclerView.getChildCount() > 0 && !love.recyclerView.isLayoutRequested());
        LibraryItemBlock card = (LibraryItemBlock) love.recyclerView.getChildAt(0);
        View cover = card.findViewById(ResourceIds.iv_cover);
        // The cover's height is the card width scaled by the template's height over width,
        // multiplied before the integer division: width 300 with a 720x1280 template gives 300 *
        // 1280 / 720 = 533.
        assertEquals(List.of(card.itemWidth, card.itemWidth * card.mTemplate.height / card.mTemplate.width),
                List.of(cover.getWidth(), cover.getHeight()));
    }

    @Test
    public void mainLinkTurnsTheFeaturedCarouselToItsTemplate() {
        // Every media source reports a 4000 ms duration with a 100 ms preparation delay, so
        // playback can start under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 100));
        // The shared player outlives tests, so it starts released and isPlaying reflects only this
        // screen.
        PlayerStats.INSTANCE.release();
        Intent home = of(route("mvmaster://com.kwai/main?templateId=104"), HomeActivity.class);
        HomeActivity screen = open(HomeActivity.class, home);
        GalleryFragment gallery = (GalleryFragment)
                screen.getSupportFragmentManager().findFragmentById(ResourceIds.gallery_container);
        // The carousel takes the server's list after its built-in template, turns to the link's
        // template and plays it once prepared.
        waitFor(() -> gallery.getDataLoader().getItems().size() > 1 && PlayerStats.INSTANCE.isPlaying()
                && PlayerStats.INSTANCE.dataObject instanceof MvTemplate
                && ((MvTemplate) PlayerStats.INSTANCE.dataObject).templateId == 104);

        assertTrue(PlayerStats.INSTANCE.isPlaying());
        assertEquals(104, ((MvTemplate) PlayerStats.INSTANCE.dataObject).templateId);
    }

    @Test
    public void videoDetailLinkOpensTheDetailOfItsFeed() {
        // The router starts a pre-start screen first; the detail screen comes from that screen,
        // not from the router.
        Intent preStart = of(route("mvmaster://com.kwai/videodetail?feedId=3"), VideoDetailPreStartActivity.class);
        Robolectric.buildActivity(VideoDetailPreStartActivity.class, preStart).setup();
        // peek leaves the intent queued for the next line to pop.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);

        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail receives the VideoModel under "KEY_MODEL", with the link's feedId 3.
        assertEquals(3, ((VideoModel) detail.getSerializableExtra("KEY_MODEL")).feedId);
    }

    /**
     * Set by onEvent on the thread that posts the ParamsHolder; stays null if no event arrives.
     */
    private Map<String, String> campaign;

    @Subscribe
    public void onEvent(ParamsHolder holder) {
        campaign = holder.getParams();
    }

    @Test
    public void campaignLinkHandsItsParametersOnAndOpensHome() {
        // Registering before setup catches the event posted while the screen starts; unregistering
        // in finally keeps this instance off the default bus for later tests.
        EventBus.getDefault().register(this);
        try {
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mvmaster://com.kwai/festival?gid=g7&from=share"))
                    .setClass(app, RalriVexActivity.class);
            Robolectric.buildActivity(RalriVexActivity.class, link).setup();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // Each query parameter of the link becomes one map entry.
        assertEquals(Map.of("gid", "g7", "from", "share"), campaign);
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}

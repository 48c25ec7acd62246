/*
 * Drives the home screen, library, featured feed, search and video detail through Robolectric
 * against the test server named by api.base.url. The Screens helpers open screens with window
 * focus, find views by id name or text, and run the main looper until a condition holds. setUp
 * gives every media source a 4000 ms duration and releases the shared PlayerStats player, because
 * that singleton carries state from test to test. Tests that change shared state, such as the
 * server's offline switch or a ConfigStore cache entry, restore it in finally. Before a tap, the
 * started-activity queue is drained so that only the tap's start gets read.
 */
package com.kwai.mv.home;

import static com.kwai.mv.home.Screens.open;
import static com.kwai.mv.home.Screens.server;
import static com.kwai.mv.home.Screens.texts;
import static com.kwai.mv.home.Screens.views;
import static com.kwai.mv.home.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.fragment.PhotoFeedFragment;
import app.cache.DiskCache;
import app.diary.decor.AppUtils;
import app.feed.list.BaseListFragment;
import app.feed.template.ConfigStore;
import app.library.card.TemplateCardHolder;
import app.loader.pager.AbstractPagingController;
import app.home.ResourceIds;
import app.home.template.TemplateTabDetailFragment;
import app.model.MvTemplate;
import app.model.VideoModel;
import app.mv.gallery.GalleryFragment;
import app.network.response.PagedResponse;
import app.player.PlayerStats;
import app.profile.photos.video.LocalVideo;
import app.profile.photos.video.LocalVideoStore;
import app.ui.list.ItemHolder;
import app.video.v1.api.VideoApiHolder;

import com.google.gson.reflect.TypeToken;
import com.kwai.mv.activity.FeedActivity;
import com.kwai.mv.activity.LibraryTabHostActivityV2;
import com.kwai.mv.search.SearchActivity;
import com.kwai.mv.videodetail.VideoDetailActivity;
import com.kwai.photoselector.SelectorActivity;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The home screen's jobs from the start, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /** The server's category that the built-in library tab "热门" (640) shows. */
    private static final String HOT_TAB = "热门";
    /**
     * Hot's template names in server order; library checks compare the whole list, and the
     * carousel expects the same run after its first two entries.
     */
    private static final String[] HOT_TEMPLATES =
            {"Summer Days", "Sweet Love", "Happy Birthday", "City Lights", "Old Photos", "Travel Diary", "Say It"};

    /**
     * Its shadow queues every started activity and holds the granted permissions.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Every video the stand-in serves plays 4 s once prepared.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 100));
        // Granted up front, so screens that check the storage permission go on without asking.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // The one app player outlives a test; each job starts with it released.
        PlayerStats.INSTANCE.release();
    }

    /**
     * Each call builds a fresh HomeActivity; tests that need a second visit, like the disk-cache
     * one, call it again.
     */
    private HomeActivity home() {
        return open(HomeActivity.class, new Intent(app, HomeActivity.class));
    }

    /** The Library tab with its "热门" category shown, its first page in. */
    private BaseListFragment<MvTemplate> hotCategory(HomeActivity home) {
        return category(home, HOT_TAB);
    }

    /** The Library tab with the category of the tab's name shown, its first page in. */
    private BaseListFragment<MvTemplate> category(HomeActivity home, String tab) {
        // The library's tab labels come from the server, so the wait is for the label's text to be
        // shown before tapping it.
        home.findViewById(ResourceIds.template_tab_button).performClick();
        waitFor(() -> !texts(home, tab).isEmpty());
        // The first shown TextView with that text is tapped, in layout order.
        texts(home, tab).get(0).performClick();
        TemplateTabDetailFragment library = (TemplateTabDetailFragment)
                home.getSupportFragmentManager().findFragmentById(ResourceIds.template_container);
        @SuppressWarnings("unchecked")
        BaseListFragment<MvTemplate> category = (BaseListFragment<MvTemplate>) library.getCurrentFragment();
        // Returns only once the first page has loaded, so callers can read the items at once.
        waitFor(() -> !category.getDataLoader().isEmpty());
        return category;
    }

    /**
     * Keeps list order, so assertions check both the names and their order.
     */
    private static List<String> names(List<MvTemplate> templates) {
        List<String> names = new ArrayList<>();
        for (MvTemplate template : templates) {
            names.add(template.templateDisplayName);
        }
        return names;
    }

    @Test
    public void featuredTabPlaysTheCentredTemplateOfTheServersCarousel() {
        HomeActivity home = home();
        GalleryFragment gallery = (GalleryFragment)
                home.getSupportFragmentManager().findFragmentById(ResourceIds.gallery_container);
        // The built-in template shows until the server's carousel comes.
        waitFor(() -> names(gallery.getDataLoader().getItems()).contains("Weekly pick")
                && gallery.getDataLoader().getItems().contains((MvTemplate) PlayerStats.INSTANCE.dataObject));

        // The built-in template, then the server's operation slot and its candidate templates, Hot's
        // first.
        List<String> carousel = names(gallery.getDataLoader().getItems());
        assertEquals("My Story", carousel.get(0));
        assertEquals("Weekly pick", carousel.get(1));
        // Entries 2 up to 2 + 7 = 9, exclusive, must be Hot's seven templates in server order.
        assertEquals(List.of(HOT_TEMPLATES), carousel.subList(2, 2 + HOT_TEMPLATES.length));
        assertTrue(PlayerStats.INSTANCE.isPlaying());
        // The playing template must be one of the carousel's items.
        assertTrue(gallery.getDataLoader().getItems().contains((MvTemplate) PlayerStats.INSTANCE.dataObject));
    }

    @Test
    public void libraryCategoryListsTheServersTemplatesAndPagesToTheEnd() {
        BaseListFragment<MvTemplate> hot = hotCategory(home());
        assertEquals(List.of(HOT_TEMPLATES), names(hot.getDataLoader().getItems()));
        // After the first page the loader still expects more, though all seven names are already
        // in.
        assertTrue(hot.getDataLoader().hasMore());

        // A 10000 px scroll reaches the list's end, which asks for the next page.
        hot.getRecyclerView().scrollBy(0, 10000);
        waitFor(() -> !hot.getDataLoader().hasMore());

        assertFalse(hot.getDataLoader().hasMore());
        assertEquals(List.of(HOT_TEMPLATES), names(hot.getDataLoader().getItems()));
        // The adapter still shows seven, so the later page added no repeats.
        assertEquals(HOT_TEMPLATES.length, hot.getDataProvider().getItemCount());
    }

    @Test
    public void aCategoryListLeftDuringALoadLoadsAgainWhenItsPageComesBack() {
        BaseListFragment<MvTemplate> hot = hotCategory(home());
        // The cast reaches refresh and the listener methods, which the list fragment's loader type
        // does not expose.
        AbstractPagingController<?, MvTemplate> loader = (AbstractPagingController<?, MvTemplate>) hot.getDataLoader();
        // The page's view goes while a refresh runs; the tab keeps the list for the page's next view.
        loader.refresh();
        loader.removeListener(hot);
        loader.addListener(hot);
        loader.refresh();
        waitFor(() -> !loader.isLoading());

        assertFalse(loader.isLoading());
        assertEquals(List.of(HOT_TEMPLATES), names(loader.getItems()));
    }

    @Test
    public void aLongLibraryCategoryScrollsToItsEndAndBack() {
        // The server's Birthday category (662) holds 25 templates: a page of 20, then 5.
        BaseListFragment<MvTemplate> birthday = category(home(), "祝福");
        RecyclerView list = birthday.getRecyclerView();
        // The first scroll asks for page 2; once it is in, the second scroll reaches the grown
        // list's new end.
        list.scrollBy(0, 100000);
        waitFor(() -> !birthday.getDataLoader().hasMore());
        list.scrollBy(0, 100000);

        assertEquals(25, birthday.getDataLoader().getItems().size());
        // Every template the server sent is in the grid, page 1's last ones too.
        assertEquals(birthday.getDataLoader().getItems(), birthday.getDataProvider().items);
        // The last laid-out child has the adapter's last position, so the end is really on screen.
        assertEquals(list.getAdapter().getItemCount() - 1,
                list.getChildAdapterPosition(list.getChildAt(list.getChildCount() - 1)));
        list.scrollBy(0, -100000);
        // Scrolling back brings position 0 to the top.
        assertEquals(0, list.getChildAdapterPosition(list.getChildAt(0)));
    }

    @Test
    public void libraryCategoryShowsTheDiskCacheWhenTheServerIsOut() throws Exception {
        // The first visit writes category 640's page to DiskCache; waiting for the entry makes
        // sure the cache is filled before going offline.
        hotCategory(home());
        // The anonymous TypeToken subclass keeps the generic type that Gson needs to read the
        // cached page back.
        java.lang.reflect.Type type = new TypeToken<PagedResponse<MvTemplate>>() { }.getType();
        waitFor(() -> DiskCache.INSTANCE.get("home_template_category_640", type) != null);
        try {
            server("POST", "/stand-in/offline?on=true");
            // Confirms the server really answers 500 before the cache is relied on.
            assertTrue(server("GET", "mv/templates/library/v5/640").startsWith("500"));

            BaseListFragment<MvTemplate> hot = hotCategory(home());

            assertEquals(List.of(HOT_TEMPLATES), names(hot.getDataLoader().getItems()));
            assertEquals(HOT_TEMPLATES.length, hot.getDataProvider().getItemCount());
        } finally {
            // Turned back on in finally so later tests reach the server even if an assertion
            // fails.
            server("POST", "/stand-in/offline?on=false");
        }
    }

    @Test
    public void templateCardPlaysItsPreviewTogglesFavouriteAndHandsItToTheEditorLaunch() throws Exception {
        // Logging out first makes the favourite request one the server refuses.
        server("POST", "mv/auth/logout");
        HomeActivity home = home();
        BaseListFragment<MvTemplate> hot = hotCategory(home);
        View card = hot.getRecyclerView().getChildAt(0);
        // The id comes from the first shown name_view anywhere; cards share their ids, so
        // findViewById on this card gets this card's own view.
        String name = ((TextView) card.findViewById(views(home, "name_view").get(0).getId())).getText().toString();
        // Loader order matches HOT_TEMPLATES, so the name's index there picks the card's template.
        MvTemplate template = hot.getDataLoader().getItems().get(List.of(HOT_TEMPLATES).indexOf(name));
        String favourite = "mv/templates/ids/v4?sdk_version=17&ids=" + template.templateId;

        card.findViewById(views(home, "cover_view").get(0).getId()).performClick();
        waitFor(() -> PlayerStats.INSTANCE.isPlaying());
        assertTrue(PlayerStats.INSTANCE.isPlaying());
        assertEquals(template.videoUrl, PlayerStats.INSTANCE.dataSource.getUrl());

        // The server keeps favourites for a logged-in user: a visitor's is refused, the heart put back.
        View favouriteButton = card.findViewById(views(home, "favorite_view").get(0).getId());
        favouriteButton.performClick();
        // The network core's toast and the request's own error callback each reach the main thread.
        waitFor(() -> "please log in".equals(ShadowToast.getTextOfLatestToast()) && !favouriteButton.isSelected());
        assertFalse(favouriteButton.isSelected());
        // Asks the server directly, so a heart that stays unselected while the server still saved
        // the favourite would fail.
        assertFalse(isFavourite(favourite));

        // Drains starts left over from opening home, so the next start read is the use button's.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the screens the start opened over home
        }
        card.findViewById(views(home, "use_view").get(0).getId()).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent editor = shadowOf(app).getNextStartedActivity();
        assertEquals(SelectorActivity.class.getName(), editor.getComponent().getClassName());
        // The editor launch carries the card's template under "key_mv_template".
        assertEquals(template.templateId,
                ((MvTemplate) editor.getSerializableExtra("key_mv_template")).templateId);
    }

    /**
     * True when the server's body for the template contains relation 2; the IOException is
     * rethrown unchecked so the helper can be called without a throws clause.
     */
    private static boolean isFavourite(String templateById) {
        try {
            return server("GET", templateById).contains("\"relation\":2");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void featuredFeedCardOpensTheDetailWhosePlayerPlaysAndPausesWithTheScreen() {
        FeedActivity feed = open(FeedActivity.class, new Intent(app, FeedActivity.class));
        RecyclerView list = (RecyclerView) views(feed, "recycler_view").get(0);
        waitFor(() -> list.getChildCount() > 0);

        list.getChildAt(0).performClick();
        // The detail start is queued by the click itself, so it is read without waiting.
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        ActivityController<VideoDetailActivity> screen = Robolectric.buildActivity(VideoDetailActivity.class, detail).setup();
        // Gives the detail window the focus a device would, as Screens.open does for other
        // screens.
        screen.windowFocusChanged(true);
        waitFor(() -> PlayerStats.INSTANCE.isPlaying());
        assertTrue(PlayerStats.INSTANCE.isPlaying());
        assertTrue(PlayerStats.INSTANCE.dataSource.getUrl().endsWith("/static/videos/preview.mp4"));

        screen.pause();
        assertEquals(4, PlayerStats.INSTANCE.getState());
        screen.resume();
        // Idling 100 ms lets the work queued by resume run before checking playback.
        Screens.idle(100);
        assertTrue(PlayerStats.INSTANCE.isPlaying());
    }

    @Test
    public void featuredFeedRefreshedAfterItsEndShowsItsFeedsFromTheStart() {
        FeedActivity feed = open(FeedActivity.class, new Intent(app, FeedActivity.class));
        // 25 feeds: the first page of 20, then load-more brings the last 5.
        waitFor(() -> feed.adapter.getItemCount() == 20 && feed.mSmartRefreshLayout.getState() == RefreshState.None);
        feed.mSmartRefreshLayout.autoLoadMore();
        waitFor(() -> feed.adapter.getItemCount() == 25 && feed.mSmartRefreshLayout.getState() == RefreshState.None);

        feed.mSmartRefreshLayout.autoRefresh();
        // Waits for the count to move off 25, the sign the refresh has replaced the list.
        waitFor(() -> feed.adapter.getItemCount() != 25);

        assertEquals(20, feed.adapter.getItemCount());
        // A fresh first page of 20, starting again at feed 1.
        assertEquals(1, feed.adapter.items.get(0).feedId);
    }

    @Test
    public void aLikeThenAnUnlikeElsewhereLeaveTheFeedCardAsItWas() {
        FeedActivity feed = open(FeedActivity.class, new Intent(app, FeedActivity.class));
        waitFor(() -> feed.adapter.getItemCount() > 0);
        // The card's own model is kept, so the assertions see updates made to it in place.
        VideoModel card = feed.adapter.items.get(0);
        int likes = card.social.getLikedCount();
        VideoModel elsewhere = new VideoModel();
        // Only videoId is copied, so the event can match the card by that id.
        elsewhere.videoId = card.videoId;
        elsewhere.social.setLiked(true);
        EventBus.getDefault().post(new VideoApiHolder(elsewhere));
        elsewhere.social.setLiked(false);
        // The same object is posted again after the unlike, so the second event carries liked
        // false.
        EventBus.getDefault().post(new VideoApiHolder(elsewhere));

        assertFalse(card.social.getLiked());
        // A like then an unlike must leave the count where it was.
        assertEquals(likes, card.social.getLikedCount());
    }

    @Test
    public void singleLibraryCardsLeaveTheEventBusWhenTheLibraryCloses() {
        // The flag in ConfigStore's cache switches the library to single cards; it is removed in
        // finally so other tests see the default.
        ConfigStore.Holder.instance.cache.put("enableSingleLibrary", "true");
        try {
            ActivityController<LibraryTabHostActivityV2> controller = Robolectric.buildActivity(
                    LibraryTabHostActivityV2.class, new Intent(app, LibraryTabHostActivityV2.class)).setup();
            waitFor(() -> controller.get().fragments != null);
            // Index 1 is the Hot category's page.
            PhotoFeedFragment hot = (PhotoFeedFragment) controller.get().fragments.get(1);
            waitFor(() -> hot.recyclerView != null && hot.recyclerView.getChildCount() > 0);
            // The holder's binder is the card object that registers on the bus.
            Object card = ((ItemHolder) hot.recyclerView.getChildViewHolder(hot.recyclerView.getChildAt(0))).binder;
            assertTrue(card instanceof TemplateCardHolder && EventBus.getDefault().isRegistered(card));
            // The first card scrolls out of sight before the library closes.
            hot.recyclerView.scrollBy(0, 100000);

            controller.pause().stop().destroy();

            assertFalse(EventBus.getDefault().isRegistered(card));
        } finally {
            ConfigStore.Holder.instance.cache.remove("enableSingleLibrary");
        }
    }

    @Test
    public void searchFromTheLibraryFindsATemplateByAWordOfItsName() {
        LibraryTabHostActivityV2 library = open(LibraryTabHostActivityV2.class, new Intent(app, LibraryTabHostActivityV2.class));
        views(library, "right_btn").get(0).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        SearchActivity search = open(SearchActivity.class, next);

        // "love" is in a name and a category's name; a second search shows its own results.
        assertEquals(List.of("Sweet Love", "Old Photos"), search(search, "love"));
        assertEquals(List.of("Summer Days"), search(search, "summer"));

        // Drains the search screen's own start, so the next start read is the editor's.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the screens opened before
        }
        views(search, "use_view").get(0).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent editor = shadowOf(app).getNextStartedActivity();
        assertEquals(SelectorActivity.class.getName(), editor.getComponent().getClassName());
        // The first result of the last search, "summer", is template 101.
        assertEquals(101, ((MvTemplate) editor.getSerializableExtra("key_mv_template")).templateId);
    }

    /** The names the search shows once the server has answered the query. */
    private static List<String> search(SearchActivity search, String word) {
        // The earlier results are kept so the wait ends only when different, non-empty results
        // show.
        List<String> before = found(search);
        EditText query = (EditText) views(search, "search_edit_text").get(0);
        query.setText(word);
        // The IME search action sends the query the same way the keyboard's search key would.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> !found(search).isEmpty() && !found(search).equals(before));
        return found(search);
    }

    private static List<String> found(SearchActivity search) {
        List<String> found = new ArrayList<>();
        for (View name : views(search, "name_view")) {
            found.add(((TextView) name).getText().toString());
        }
        return found;
    }

    @Test
    public void ownVideoDetailDeletesTheVideoOnConfirm() throws Exception {
        // A three-byte file stands for the user's own video; the test only checks that it is
        // removed.
        java.io.File file = new java.io.File(app.getExternalFilesDir(null), "own.mp4");
        java.nio.file.Files.write(file.toPath(), new byte[]{1, 2, 3});
        // The stored record uses the path's hash as id, and recorded() finds it again by the path.
        LocalVideoStore.Companion.insert(new LocalVideo(file.getPath().hashCode(), file.getPath(), "md5", 1L, 720, 1280, 101L));
        VideoModel video = new VideoModel();
        video.videoUrl = file.getPath();
        video.coverUrl = file.getPath();
        video.videoMd5 = "md5";
        // openProfileVideo needs an Activity to start from; a bare created one is enough, and the
        // detail intent is then read from the queue.
        AppUtils.openProfileVideo(Robolectric.buildActivity(android.app.Activity.class).create().get(), video, null, false, "");
        VideoDetailActivity detail = open(VideoDetailActivity.class, shadowOf(app).getNextStartedActivity());

        views(detail, "delete_container").get(0).performClick();
        // Idling lets the confirm dialog show before it is read.
        Screens.idle(100);
        View positive = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(
                        app.getResources().getIdentifier("positive_view", "id", app.getPackageName()));
        positive.performClick();
        // Deleting removes both the file and its LocalVideoStore record.
        waitFor(() -> !file.exists() && !recorded(file));

        assertFalse(file.exists());
        assertFalse(recorded(file));
        // Once deleted, the detail screen closes itself.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void ownVideoDetailShowsOneDeleteDialogForTwoTaps() throws Exception {
        VideoModel video = new VideoModel();
        // The file is never written; the delete button and its dialog need only the path.
        video.videoUrl = new java.io.File(app.getExternalFilesDir(null), "own.mp4").getPath();
        video.coverUrl = video.videoUrl;
        video.videoMd5 = "md5";
        AppUtils.openProfileVideo(Robolectric.buildActivity(android.app.Activity.class).create().get(), video, null, false, "");
        VideoDetailActivity detail = open(VideoDetailActivity.class, shadowOf(app).getNextStartedActivity());

        View delete = views(detail, "delete_container").get(0);
        delete.performClick();
        Screens.idle(100);
        // The second tap comes after the first dialog has had 100 ms to show.
        delete.performClick();
        Screens.idle(100);

        int dialogs = 0;
        // Counts the DialogFragments on the detail screen; two taps must give exactly one.
        for (androidx.fragment.app.Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof androidx.fragment.app.DialogFragment) dialogs++;
        }
        assertEquals(1, dialogs);
    }

    @Test
    public void detailPlaysItsVideoAgainAfterAPlayerError() {
        // A one-element array lets the lambda count how many sources were prepared.
        int[] sources = {0};
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(4000, 100);
            // Only the first source prepared fails, 500 ms in; a count of 2 therefore means the
            // player prepared the video again after the error.
            if (sources[0]++ == 0) {
                info.scheduleErrorAtOffset(500, android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
            return info;
        });
        VideoModel video = new VideoModel();
        video.videoUrl = System.getProperty("api.base.url") + "static/videos/preview.mp4";
        video.coverUrl = video.videoUrl;
        video.videoMd5 = "md5";
        AppUtils.openProfileVideo(Robolectric.buildActivity(android.app.Activity.class).create().get(), video, null, false, "");
        open(VideoDetailActivity.class, shadowOf(app).getNextStartedActivity());

        waitFor(() -> sources[0] == 2 && PlayerStats.INSTANCE.isPlaying());

        assertEquals(2, sources[0]);
        assertTrue(PlayerStats.INSTANCE.isPlaying());
    }

    /**
     * Scans every stored LocalVideo for one with the file's path.
     */
    private static boolean recorded(java.io.File file) {
        for (LocalVideo video : LocalVideoStore.Companion.getAll()) {
            if (file.getPath().equals(video.path)) {
                return true;
            }
        }
        return false;
    }
}

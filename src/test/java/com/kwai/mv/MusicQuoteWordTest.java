/*
 * Builds an editor activity for each test and drives the music, quote and word-effect screens it
 * opens, checking what each screen hands back. setUp grants storage and audio permissions and
 * makes every simulated media player report a 60-second length. It also records each player
 * created, so a preview can be found by its STARTED state. open and follow take the next activity
 * started for a result, check its class and request code, and build it. handBack then delivers the
 * finished screen's result code and intent to its opener. idle sleeps real time in 100 ms steps
 * while advancing the main looper, so network replies and debounced work can land between steps.
 */
package com.kwai.mv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import app.cache2.UserPrefs;
import app.garmedor.event.GarmeDorStateEvent;
import app.music.launcher.MusicActivityLauncher;
import app.music.lyric.LyricSubtitleBuilder;
import app.music.page.MusicPageService;
import app.mv.listener.MvTemplateListener;
import app.model.MvTemplate;
import app.provider.GarmeDorLauncher;
import app.util2.ServiceLocator;
import app.v1.sticker.ProjectConfig;
import app.v1.sticker.StickerItem;

import com.airbnb.lottie.LottieAnimationView;
import com.braderia.gifshow.bean.Music;
import com.braderia.gifshow.bean.Quote;
import com.kwai.mv.activity.MusicChooseActivity;
import com.kwai.mv.activity.MvEditActivity;
import com.kwai.mv.activity.QuoteChooseActivity;
import com.kwai.mv.activity.QuoteRecorderActivity;
import com.kwai.mv.dialog.MusicClipDialog;
import com.kwai.mv.music.category.MusicCategoryActivity;
import com.kwai.mv.music.search.MusicSearchActivity;
import com.kwai.mv.wordffect.GarmeDorActivity;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Music, quotes and word effects, each opened as the editor opens it and against the stand-in
 * server, down to what each screen hands back to the editor.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicQuoteWordTest {

    private Application app;
    /**
     * Kept so that tearDown can take the editor through pause, stop and destroy.
     */
    private org.robolectric.android.controller.ActivityController<MvEditActivity> editorController;
    private MvEditActivity editor;
    /**
     * Shadows of every media player created during the test, in creation order, filled by the
     * create listener set in setUp.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        // Every data source reports 60000 ms and no preparation delay, so players can prepare and
        // start at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        MvTemplate template = new MvTemplate();
        template.templateId = 7;
        template.width = 720;
        template.height = 1280;
        editorController = Robolectric.buildActivity(MvEditActivity.class,
                new Intent().putExtra("key_mv_template", template)).setup();
        editor = editorController.get();
        // What the editor holds once its template has loaded.
        editor.editConfig.editorProject = new EditorSdk2.VideoEditorProject();
    }

    /** The editor leaves the event bus, which outlives a test in this process. */
    @After
    public void tearDown() {
        editorController.pause().stop().destroy();
    }

    /** Lets the network, the debounce and the main looper run for about ms milliseconds. */
    private static void idle(int ms) {
        // ms / 100 rounds down, so idle(250) runs two steps, 200 ms in all, and anything under 100
        // runs none.
        for (int i = 0; i < ms / 100; i++) {
            try {
                // The real sleep gives background threads, such as network calls, time to post
                // their results before the looper runs them.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private <T extends Activity> T open(Class<T> type, int requestCode) {
        // Takes the editor's next start for a result; the class and request-code checks make a
        // wrong screen fail the test.
        IntentForResult next = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(type.getName(), next.intent.getComponent().getClassName());
        assertEquals(requestCode, next.requestCode);
        return Robolectric.buildActivity(type, next.intent).setup().get();
    }

    /**
     * Works like open, but from any screen, for screens that open another one themselves.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> type, int requestCode) {
        IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), next.intent.getComponent().getClassName());
        assertEquals(requestCode, next.requestCode);
        return Robolectric.buildActivity(type, next.intent).setup().get();
    }

    /** Hands a finished screen's result to the screen that opened it. */
    private static void handBack(Activity to, Activity from) {
        // A screen's result is final only once it finishes, so that is checked first.
        assertTrue(from.isFinishing());
        // The opener's next started intent must be the one that opened from, since receiveResult
        // looks up the request code by that intent.
        shadowOf(to).receiveResult(shadowOf(to).getNextStartedActivity(), shadowOf(from).getResultCode(),
                shadowOf(from).getResultIntent());
    }

    /**
     * Searches only the rows currently laid out, matching on tv_title, so a row scrolled out of
     * view counts as missing.
     */
    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_title);
            // contentEquals compares against the CharSequence itself, so styled text still matches
            // its plain string.
            if (text != null && title.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * Taps a music row's preview and checks that it plays, then taps its use button. Returns what
     * the preview played.
     */
    private DataSource previewAndUse(RecyclerView list, String title) {
        // Tapping the row starts its preview, and two seconds of idling let it load and start.
        row(list, title).performClick();
        idle(2000);
        DataSource played = null;
        // If several players are started, the one latest in creation order is reported.
        for (ShadowMediaPlayer player : players) {
            if (player.getState() == ShadowMediaPlayer.State.STARTED) {
                played = player.getDataSource();
            }
        }
        assertNotNull("the preview of " + title + " plays", played);
        View use = row(list, title).findViewById(R.id.tv_use);
        // The use button must be both visible and enabled before it is tapped.
        assertTrue(use.isShown() && use.isEnabled());
        use.performClick();
        idle(1000);
        return played;
    }

    /**
     * Used by both the music and the quote checks: the screen must have finished with RESULT_OK
     * before its intent is read.
     */
    private static Intent result(Activity screen) {
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        return shadowOf(screen).getResultIntent();
    }

    private static Music music(Activity screen) {
        // music_data carries the picked song as a Serializable.
        return (Music) result(screen).getSerializableExtra("music_data");
    }

    @Test
    public void popularMusicPlaysItsPreviewAndComesBackDownloadedWithItsLyric() throws Exception {
        editor.findViewById(R.id.tv_music).performClick();
        // The music label opens the music chooser for request code 13.
        MusicChooseActivity chooser = open(MusicChooseActivity.class, 13);
        idle(3000);
        RecyclerView list = chooser.findViewById(R.id.music_list_container).findViewById(R.id.recycler_view);
        // Six songs are listed once the popular list has arrived.
        assertEquals(6, list.getAdapter().getItemCount());
        // This song has a lyric, so its row shows the lyric marker.
        assertTrue(row(list, "Morning Walk").findViewById(R.id.lyric).isShown());

        DataSource played = previewAndUse(list, "Morning Walk");

        Music music = music(chooser);
        assertEquals(401, music.mId);
        // music_tap carries the category the pick came from; the editor stores it below as
        // musicCategoryId.
        assertEquals(629, result(chooser).getIntExtra("music_tap", 0));
        // The preview played the same local path that came back, so the song was on disk before it
        // was previewed.
        assertEquals(DataSource.toDataSource(music.mPath), played);
        assertTrue(new File(music.mPath).length() > 44);
        // The lyric file starts with its first timed line.
        assertTrue(new String(Files.readAllBytes(new File(music.mLyricPath).toPath())).startsWith("[00:00.00]Morning walk"));

        // Once the result reaches the editor, the song becomes the editor's music, its name shows
        // on the label and its path becomes the project's first audio asset.
        handBack(editor, chooser);
        assertEquals(401, editor.editConfig.music.mId);
        assertEquals(629, editor.project.musicCategoryId);
        assertEquals(music.mName, ((TextView) editor.findViewById(R.id.tv_music)).getText().toString());
        assertEquals(music.mPath, editor.editConfig.editorProject.audioAssets[0].assetPath);
    }

    @Test
    public void twoSongsOfOneNameShowEachItsOwnLyric() throws Exception {
        // Builds subtitles for two songs with the same name and different lyric files; each must
        // yield its own line, so nothing keyed on the name alone may mix them up.
        List<String> shown = new ArrayList<>();
        for (String line : new String[] {"Morning walk", "Evening walk"}) {
            File lyric = File.createTempFile("walk", ".lrc");
            Files.write(lyric.toPath(), ("[00:01.00]" + line + "\n").getBytes());
            Music music = new Music();
            music.mName = "Walk";
            music.mDurationMillis = 60000;
            // The first emitted list's first subtitle holds the text of the lyric's only line,
            // timed at 1 s.
            shown.add(new LyricSubtitleBuilder(music, lyric.getPath(), 0, 60000, 600).build().blockingFirst().get(0).text);
        }
        assertEquals(Arrays.asList("Morning walk", "Evening walk"), shown);
    }

    @Test
    public void localMusicFromMediaStoreIsListedPlayedAndComesBack() throws Exception {
        // A MediaStore row for a 125-second song with an artist; the DATA column returned by the
        // query gives the path that the test then fills.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.DISPLAY_NAME, "walk.mp3");
        values.put(MediaStore.Audio.Media.TITLE, "Evening Walk");
        values.put(MediaStore.Audio.Media.ARTIST, "Me");
        values.put(MediaStore.Audio.Media.DURATION, 125000);
        values.put(MediaStore.Audio.Media.IS_MUSIC, 1);
        values.put(MediaStore.Audio.Media.RELATIVE_PATH, "Music/");
        String path;
        try (Cursor c = app.getContentResolver().query(
                app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values), null, null, null, null)) {
            c.moveToFirst();
            path = c.getString(c.getColumnIndex(MediaStore.Audio.Media.DATA));
        }
        // The provider only records the path, so the file is created on disk for the preview to
        // open.
        new File(path).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(new byte[1024]);
        }

        ((MusicActivityLauncher) ServiceLocator.get(MusicPageService.class)).launch(editor, 13);
        MusicChooseActivity chooser = open(MusicChooseActivity.class, 13);
        // The local tab lists the songs read from MediaStore.
        chooser.findViewById(R.id.local).performClick();
        idle(1500);
        RecyclerView list = chooser.localFragment.recyclerView;
        // 125000 ms shows as 02:05 in the row's tv_author view.
        assertEquals("02:05", ((TextView) row(list, "Evening Walk").findViewById(R.id.tv_author)).getText().toString());

        assertEquals(DataSource.toDataSource(path), previewAndUse(list, "Evening Walk"));
        assertEquals(path, music(chooser).mPath);
        // A local pick comes back with music_tap -2.
        assertEquals(-2, result(chooser).getIntExtra("music_tap", 0));
    }

    @Test
    public void localMusicWithoutAnArtistReadsItsLengthInAHalfHourZone() {
        TimeZone zone = TimeZone.getDefault();
        // Asia/Kolkata is five and a half hours from UTC; a length formatted as a time of day here
        // would pick up the 30 minutes, so 02:05 shows the length is read without the offset. The
        // default zone is shared by the process, so it is restored in finally.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Audio.Media.DISPLAY_NAME, "rain.mp3");
            values.put(MediaStore.Audio.Media.TITLE, "Rain");
            values.put(MediaStore.Audio.Media.DURATION, 125000);
            values.put(MediaStore.Audio.Media.IS_MUSIC, 1);
            values.put(MediaStore.Audio.Media.RELATIVE_PATH, "Music/");
            app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);

            ((MusicActivityLauncher) ServiceLocator.get(MusicPageService.class)).launch(editor, 13);
            MusicChooseActivity chooser = open(MusicChooseActivity.class, 13);
            chooser.findViewById(R.id.local).performClick();
            idle(1500);
            TextView length = row(chooser.localFragment.recyclerView, "Rain").findViewById(R.id.tv_author);
            assertEquals("02:05", length.getText().toString());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void playlistAndSearchPicksComeBackThroughThePicker() {
        ((MusicActivityLauncher) ServiceLocator.get(MusicPageService.class)).launch(editor, 13);
        MusicChooseActivity chooser = open(MusicChooseActivity.class, 13);
        idle(2000);
        // The chooser's grid lists playlists by name, and the Calm tile is clicked.
        RecyclerView grid = chooser.findViewById(R.id.grid_recycler_view);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if ("Calm".contentEquals(((TextView) grid.getChildAt(i).findViewById(R.id.text_view)).getText())) {
                grid.getChildAt(i).performClick();
            }
        }
        // A playlist opens from the chooser for request 10011 and holds two songs.
        MusicCategoryActivity playlist = follow(chooser, MusicCategoryActivity.class, 10011);
        idle(1500);
        assertEquals("Calm", ((TextView) playlist.findViewById(R.id.title_view)).getText().toString());
        RecyclerView list = playlist.findViewById(R.id.fragment_container).findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        previewAndUse(list, "Rainy Day");
        // A pick from the playlist comes back with music_tap 12.
        assertEquals(12, result(playlist).getIntExtra("music_tap", 0));
        // The playlist's pick passes back through the chooser, which then finishes with the same
        // song.
        handBack(chooser, playlist);
        assertEquals(406, music(chooser).mId);

        // A new chooser is built for the search path, since the first one has already finished.
        chooser = Robolectric.buildActivity(MusicChooseActivity.class).setup().get();
        chooser.findViewById(R.id.btn_search).performClick();
        // Search opens for request 10010; the idle lets the typing delay pass and the results
        // arrive.
        MusicSearchActivity search = follow(chooser, MusicSearchActivity.class, 10010);
        ((EditText) search.findViewById(R.id.et_search)).setText("sky");
        idle(1500);
        list = search.findViewById(R.id.music_list_fragment).findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        previewAndUse(list, "Blue Sky");
        handBack(chooser, search);
        assertEquals(402, music(chooser).mId);
    }

    @Test
    public void searchWaitsForTypingToPauseAndKeepsTheLatestKeywordsFirst() {
        // The preferences object outlives a test in this process.
        UserPrefs.INSTANCE.setSearchHistory("");
        MusicSearchActivity search = Robolectric.buildActivity(MusicSearchActivity.class).setup().get();
        EditText input = search.findViewById(R.id.et_search);
        ViewGroup chips = search.findViewById(R.id.flex_history);
        input.setText("r");
        // The search waits for typing to pause: 200 ms after "r" and then 300 ms after "rain" are
        // both too short, so no keyword is set yet.
        idle(200);
        input.setText("rain");
        idle(300);
        assertEquals("", search.getKeyword());
        // 800 ms after "rain" the search has run.
        idle(500);
        assertEquals("rain", search.getKeyword());
        // No chip is shown yet, since the keyword reaches the history only later.
        assertEquals(0, chips.getChildCount());
        // Another 2.5 s, then "sky" with 3.5 s: both keywords end up in the history, newest first,
        // joined by ;;;.
        idle(2500);
        input.setText("sky");
        idle(3500);
        assertEquals("sky;;;rain", UserPrefs.INSTANCE.getSearchHistory());

        // A chip searches its keyword and moves it to the front.
        assertEquals("rain", ((TextView) chips.getChildAt(1)).getText().toString());
        chips.getChildAt(1).performClick();
        assertEquals("rain", search.getKeyword());
        assertEquals("rain;;;sky", UserPrefs.INSTANCE.getSearchHistory());
        assertEquals("rain", ((TextView) chips.getChildAt(0)).getText().toString());

        // Clearing empties both the chips and the saved history.
        search.findViewById(R.id.btn_clear).performClick();
        assertEquals(0, chips.getChildCount());
        assertEquals("", UserPrefs.INSTANCE.getSearchHistory());
    }

    private static RecyclerView page(QuoteChooseActivity chooser, int index) {
        // Switches the page without animation, then idles so the page's fragment has a view.
        chooser.mViewPager.setCurrentItem(index, false);
        idle(500);
        // The adapter returns the fragment at this index, whose view holds the list.
        View page = ((app.ui.adapter.TabsPagerAdapter) chooser.mViewPager.getAdapter()).getItem(index).getView();
        return page.findViewById(R.id.recycler_view);
    }

    /**
     * Matches a quote row by its quote_text among the rows laid out; a missing row fails the test.
     */
    private static View quote(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text.contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.quote_text)).getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no quote " + text);
    }

    private static Quote chosenQuote(Activity chooser) {
        return (Quote) result(chooser).getSerializableExtra("SELECT_QUOTE");
    }

    @Test
    public void quotesFromTheFeedAndTheRecorderComeBackAndARecordingPlaysFromHistory() {
        // The editor's quote icon offers a random quote or the catalog, which opens for request 14.
        editor.findViewById(R.id.iv_written_words).performClick();
        ((ListView) editor.editPanel.activeDialog.findViewById(R.id.alert_dialog_list)).performItemClick(null, 1, 1);
        // Item 1 of the dialog's list is the catalog, which opens here.
        QuoteChooseActivity chooser = open(QuoteChooseActivity.class, 14);
        Intent choose = chooser.getIntent();
        idle(2000);
        // Three tabs, with the second one, at index 1, selected on open.
        assertEquals(3, chooser.mTabHost.getAdapter().getItemCount());
        assertEquals(1, chooser.mViewPager.getCurrentItem());
        RecyclerView daily = page(chooser, 1);
        // The daily page lists 20 quotes.
        assertEquals(20, daily.getAdapter().getItemCount());
        // Tapping a quote picks it: the chooser finishes with SELECT_QUOTE holding the quote's id
        // and the id of its tab.
        quote(daily, "Stay curious").performClick();
        Quote picked = chosenQuote(chooser);
        assertEquals(4, picked.mId);
        assertEquals(708, picked.tabId);

        // The same intent is started again, so a second chooser opens under request 14 for the
        // recording path.
        editor.startActivityForResult(choose, 14);
        org.robolectric.android.controller.ActivityController<QuoteChooseActivity> second =
                Robolectric.buildActivity(QuoteChooseActivity.class, choose).setup();
        chooser = second.get();
        idle(2000);
        // The record icon on a quote row opens the recorder for request 1426.
        quote(page(chooser, 1), "Make today count").findViewById(R.id.iv_record).performClick();
        QuoteRecorderActivity recorder = follow(chooser, QuoteRecorderActivity.class, 1426);
        // A press on the record button with no release, followed by 4.5 s of idling while the take
        // records.
        long now = SystemClock.uptimeMillis();
        recorder.findViewById(R.id.iv_record).dispatchTouchEvent(
                MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        idle(4500);
        // The take plays back with its animation.
        RecyclerView takes = recorder.findViewById(R.id.rv_quote);
        // Tapping the first take plays it, which shows its Lottie view with a loaded composition.
        takes.getChildAt(0).performClick();
        idle(500);
        LottieAnimationView playing = takes.getChildAt(0).findViewById(R.id.lav_play);
        assertEquals(View.VISIBLE, playing.getVisibility());
        assertNotNull(playing.getComposition());
        // Complete finishes the recorder, whose result passes back through the chooser; the picked
        // quote then carries its one recording.
        recorder.findViewById(R.id.iv_complete).performClick();
        handBack(chooser, recorder);
        picked = chosenQuote(chooser);
        assertEquals(2, picked.mId);
        assertEquals(708, picked.tabId);
        assertEquals(1, picked.recorderItems.size());
        File recording = new File(picked.recorderItems.get(0).mFilePath);
        assertTrue(recording.length() > 44);
        // The second chooser is destroyed before a third one opens to read the history tab.
        second.pause().stop().destroy();
        idle(500);

        chooser = Robolectric.buildActivity(QuoteChooseActivity.class, choose).setup().get();
        idle(1000);
        // Index 0 is the history tab, where the recorded quote now appears.
        RecyclerView history = page(chooser, 0);
        quote(history, "Make today count").findViewById(R.id.iv_play_icon).performClick();
        idle(300);
        boolean played = false;
        // Some started player must be playing the recording's path.
        for (ShadowMediaPlayer player : players) {
            played |= player.getState() == ShadowMediaPlayer.State.STARTED
                    && DataSource.toDataSource(recording.getAbsolutePath()).equals(player.getDataSource());
        }
        assertTrue(played);
        // A history row can still be picked, and this result goes back to the editor, which keeps
        // the quote id.
        quote(history, "Stay curious").performClick();
        assertEquals(4, chosenQuote(chooser).mId);
        handBack(editor, chooser);
        assertEquals(4, editor.editConfig.quoteId);
    }

    @Test
    public void aTakeCutShortByLeavingTheRecorderLeavesCompleteUsable() {
        // A press starts a take, during which complete is disabled; pausing the screen in the
        // middle of the take must end it, so complete is enabled again after resume.
        Quote quote = new Quote();
        quote.mText = "Make today count";
        org.robolectric.android.controller.ActivityController<QuoteRecorderActivity> screen =
                Robolectric.buildActivity(QuoteRecorderActivity.class, new Intent().putExtra("quote", quote)).setup();
        long now = SystemClock.uptimeMillis();
        screen.get().findViewById(R.id.iv_record).dispatchTouchEvent(
                MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertFalse(screen.get().findViewById(R.id.iv_complete).isEnabled());
        screen.pause().resume();
        assertTrue(screen.get().findViewById(R.id.iv_complete).isEnabled());
        screen.pause().stop().destroy();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void wordEffectTextsEditedOrDrawnFromTheServerGoBackIntoTheTextClips() {
        // What the editor lists for a template with one text over one picture.
        ProjectConfig text = new ProjectConfig();
        text.name = "item_1";
        // One key frame from 0 to 3.3, shared by both items.
        text.keyFrames = new ArrayList<>(Arrays.asList(new double[][]{{0.0, 3.3}}));
        text.sticker = new StickerItem();
        text.sticker.isText = true;
        text.sticker.text = "Hello";
        text.sticker.fontSize = 20;
        text.sticker.width = 200;
        text.sticker.height = 60;
        text.sticker.textWidth = 200;
        text.sticker.textHeight = 60;
        ProjectConfig picture = new ProjectConfig();
        picture.name = "item_0";
        picture.projectFile = new File(app.getFilesDir(), "item_0.png");
        picture.width = 360;
        picture.height = 640;
        picture.keyFrames = text.keyFrames;
        ((GarmeDorLauncher) ServiceLocator.get(MvTemplateListener.class))
                .launch(editor, new ArrayList<>(Arrays.asList(text, picture)), 2);
        // The launcher starts the word screen with a plain start, so it is taken with
        // getNextStartedActivity.
        GarmeDorActivity words = Robolectric.buildActivity(GarmeDorActivity.class,
                shadowOf(editor).getNextStartedActivity()).setup().get();
        idle(500);
        EditText input = words.findViewById(R.id.edit_words_input);
        // The input opens with the text of the first clip passed in.
        assertEquals("Hello", input.getText().toString());

        // Random texts come from the quote category the template's category maps to (2 to 709).
        words.findViewById(R.id.random_btn).performClick();
        idle(1500);
        String random = input.getText().toString();
        // Five characters, the same length that the input cuts typed text to below.
        assertEquals(5, random.length());
        assertNotEquals("Hello", random);

        input.setText("Hi there");
        assertEquals("Hi th", input.getText().toString());
        // Next finishes the screen, and a short idle lets the edited text reach the editor's first
        // clip along with a thumbnail file.
        words.findViewById(R.id.next_button).performClick();
        assertTrue(words.isFinishing());
        idle(100);
        // Index 0 is the text item, the first one passed to the launcher.
        ProjectConfig back = editor.editConfig.clips.get(0);
        assertEquals("Hi th", back.sticker.text);
        assertTrue(back.thumbnailFile.exists());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theRandomButtonStaysHiddenWhileTheEffectIsOffAtTheListsEnd() {
        ProjectConfig picture = new ProjectConfig();
        picture.name = "item_0";
        picture.projectFile = new File(app.getFilesDir(), "item_0.png");
        picture.width = 360;
        picture.height = 640;
        picture.keyFrames = new ArrayList<>(Arrays.asList(new double[][]{{0.0, 3.3}}));
        ArrayList<ProjectConfig> configs = new ArrayList<>(List.of(picture));
        // Twenty text clips after one picture make a list long enough to scroll.
        for (int i = 1; i <= 20; i++) {
            ProjectConfig text = new ProjectConfig();
            text.name = "item_" + i;
            text.keyFrames = picture.keyFrames;
            text.sticker = new StickerItem();
            text.sticker.isText = true;
            text.sticker.text = "Hello";
            configs.add(text);
        }
        ((GarmeDorLauncher) ServiceLocator.get(MvTemplateListener.class)).launch(editor, configs, 2);
        GarmeDorActivity words = Robolectric.buildActivity(GarmeDorActivity.class,
                shadowOf(editor).getNextStartedActivity()).setup().get();
        idle(500);
        // A state event with false turns the effect off.
        EventBus.getDefault().post(new GarmeDorStateEvent(false));
        RecyclerView list = words.findViewById(R.id.recycler_view);
        // Scrolling far past the end leaves the list on its last row, which canScrollVertically(1)
        // confirms.
        list.scrollBy(0, 100000);
        assertFalse(list.canScrollVertically(1));
        // INVISIBLE rather than GONE, so the button keeps its space in the layout.
        assertEquals(View.INVISIBLE, words.findViewById(R.id.random_btn).getVisibility());
    }

    @Test
    public void clipWindowSpansTheSongAndLeavesASecondToPlay() {
        Music music = new Music();
        music.mPath = new File(app.getFilesDir(), "song.mp3").getAbsolutePath();
        // mDuration is given in seconds and mDurationMillis in milliseconds, both 60 s, against a
        // 15-second edit.
        music.mDuration = 60;
        music.mDurationMillis = 60000;
        editor.editConfig.music = music;
        editor.editConfig.duration = 15;
        // The editor's music label offers the trim first while the song outlasts the edit.
        editor.findViewById(R.id.tv_music).performClick();
        ((ListView) editor.editPanel.activeDialog.findViewById(R.id.alert_dialog_list)).performItemClick(null, 0, 0);
        // Item 0 opened the clip dialog, which is now the panel's active dialog.
        MusicClipDialog dialog = (MusicClipDialog) editor.editPanel.activeDialog;
        idle(200);
        // The strip's ranges must cover 0 to 60000 ms with no gaps: each range starts where the
        // one before it ends.
        List<app.media.adapter.ClipRange> strip = dialog.clipAdapter.items;
        assertEquals(0, strip.get(0).startTime);
        assertEquals(60000, strip.get(strip.size() - 1).endTime);
        for (int i = 1; i < strip.size(); i++) {
            assertEquals(strip.get(i - 1).endTime, strip.get(i).startTime);
        }
        // The dialog starts playing as soon as it opens.
        assertTrue(dialog.isPlaying);

        // A seek to 59500 lands near 59000, one second before the end of the 60000 ms song, and a
        // seek to -20 lands near 1 ms, both within 100 ms.
        dialog.seekTo(59500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(59000, dialog.mediaPlayer.getCurrentPosition(), 100);
        dialog.seekTo(-20);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, dialog.mediaPlayer.getCurrentPosition(), 100);
        // With the clip start set to 30000 ms, completing closes the dialog and moves the editor's
        // position to that start.
        dialog.clipInfo.startMs = 30000;
        dialog.complateClick();
        assertFalse(dialog.isShowing());
        assertEquals(30000, editor.editConfig.positionMs);
    }
}

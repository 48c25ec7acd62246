/*
 * Checks the music screens: the category grid must list the names the music API returns, in the
 * same order, and the search screen must find a single song for a two-word query. A third test
 * checks that the search screen keeps its result list shown after a query is cleared and then
 * repeated. Each test builds its activity, drives the views directly, then runs the main looper so
 * that posted work reaches the views.
 */
package com.kwai.mv.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.feed.list.BaseListFragment;
import app.music.api.MusicApiHolderKt;
import app.music.model.CategoryItem;
import app.music.model.StatefulMusic;
import app.music.page.ViewIds;
import app.network.NetworkCoreTest;

import com.kwai.mv.music.search.MusicSearchActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The music page: the music categories the server serves, and the music search. */
@RunWith(RobolectricTestRunner.class)
public class MusicTest {

    @Test
    public void musicPageShowsTheServedCategories() throws InterruptedException {
        List<String> served = new ArrayList<>();
        // Fetches the categories straight from the API and blocks for the first emission, so the
        // expected names come from the same source the page reads and keep their order for the
        // list comparison below.
        for (CategoryItem category : MusicApiHolderKt.getMusicApi().getMusicCategories().blockingFirst().getItems()) {
            served.add(category.name);
        }
        MusicActivity page = Robolectric.buildActivity(MusicActivity.class).setup().get();
        RecyclerView grid = page.findViewById(ViewIds.grid_recycler_view);
        // The page loads them on a background thread: wait at most 5 s.
        for (int i = 0; i < 100 && grid.getChildCount() < served.size(); i++) {
            // The sleep gives the background load time to finish, and idling the main looper then
            // hands its result to the grid; the loop stops as soon as the grid holds as many rows
            // as there are served names.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> shown = new ArrayList<>();
        // Reads only the rows the RecyclerView has laid out, so the comparison also fails when the
        // grid shows fewer rows than the API returned.
        for (int i = 0; i < grid.getChildCount(); i++) {
            shown.add(((TextView) grid.getChildAt(i).findViewById(ViewIds.text_view)).getText().toString());
        }
        // Guards against an empty response, since two empty lists would otherwise compare equal.
        assertTrue(served.contains("Popular"));
        assertEquals(served, shown);
    }

    @Test
    public void aSearchOfTwoWordsFindsItsSong() throws InterruptedException {
        MusicSearchActivity search = Robolectric.buildActivity(MusicSearchActivity.class).setup().get();
        EditText query = search.findViewById(ViewIds.et_search);
        query.setText("morning walk");
        // Fires the search action as the keyboard would; the result list fragment is then looked
        // up by its tag.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        @SuppressWarnings("unchecked")
        BaseListFragment<StatefulMusic> found =
                (BaseListFragment<StatefulMusic>) search.getSupportFragmentManager().findFragmentByTag("music_list");
        // Waits for the first row to appear; the test then requires exactly one row, titled as the
        // query but in title case.
        NetworkCoreTest.await(() -> found.getRecyclerView().getChildCount() > 0);

        assertEquals(1, found.getRecyclerView().getChildCount());
        assertEquals("Morning Walk",
                ((TextView) found.getRecyclerView().getChildAt(0).findViewById(ViewIds.tv_title)).getText().toString());
    }

    @Test
    public void theSameSearchAfterClearingShowsTheListAgain() {
        MusicSearchActivity search = Robolectric.buildActivity(MusicSearchActivity.class).setup().get();
        EditText query = search.findViewById(ViewIds.et_search);
        // Searches, clears with an empty query, then searches the same text again, idling after
        // each step so that step's work runs before the next one.
        for (String text : new String[] {"morning walk", "", "morning walk"}) {
            query.setText(text);
            query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The result list must be visible after the repeated query, not left hidden by the
        // clearing step.
        assertFalse(search.getSupportFragmentManager().findFragmentByTag("music_list").isHidden());
    }
}

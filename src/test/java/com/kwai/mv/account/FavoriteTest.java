/*
 * Logs in, favourites a server template from its gallery card, then finds it in the Collect tab
 * and deletes it there, checking the server's favourites list and the heart's selected state at
 * each step. card links the steps by finding an on-screen card for a template id in any list
 * fragment.
 */
package com.kwai.mv.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.BottomMenuDialogFragment;
import app.favorite.list.FavoriteTabFragment;
import app.feed.list.BaseListFragment;
import app.home.ResourceIds;
import app.model.MvTemplate;

import com.kwai.mv.R;
import com.kwai.mv.home.HomeActivity;

import java.util.function.LongPredicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavoriteTest {

    /** The first card shown in a list fragment whose template passes the filter. */
    static View card(BaseListFragment<MvTemplate> list, LongPredicate templateId) {
        RecyclerView view = list.recyclerView;
        // Only children the RecyclerView has attached are scanned, so a card scrolled out of view
        // is not found; a child being removed has adapter position -1 and is skipped.
        for (int i = 0; i < view.getChildCount(); i++) {
            int position = view.getChildAdapterPosition(view.getChildAt(i));
            if (position >= 0 && templateId.test(list.dataProvider.getItem(position).templateId)) {
                return view.getChildAt(i);
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void aTemplateFavouritedOnItsCardIsListedUnderCollectAndDeletedThere() {
        HomeActivity home = AccountSteps.startHome(true);
        AccountSteps.logIn(home, "13800000041");

        home.findViewById(ResourceIds.gallery_tab_button).performClick();
        BaseListFragment<MvTemplate> gallery = (BaseListFragment<MvTemplate>)
                home.getSupportFragmentManager().findFragmentById(ResourceIds.gallery_container);
        // A server template's card (not the operation item the gallery starts with).
        AccountSteps.waitUntil("the server's templates", () -> card(gallery, id -> id > 100) != null);
        // id > 100 passes the server's templates, such as 101, and skips the built-in template 1
        // and the operation item 90.
        View heartCard = card(gallery, id -> id > 100);
        long templateId = gallery.dataProvider.getItem(gallery.recyclerView.getChildAdapterPosition(heartCard)).templateId;
        View heart = heartCard.findViewById(ResourceIds.favorite_view);
        heart.performClick();
        // The server's list is matched as text, so "templateId":101 would also match an entry for
        // 1012.
        AccountSteps.waitUntil("favourite kept by the server",
                () -> AccountSteps.serverGet("mv/template/user/favorites").contains("\"templateId\":" + templateId));
        assertTrue(heart.isSelected());

        home.findViewById(ResourceIds.template_tab_button).performClick();
        // A second of looper time lets the template tab's fragment and its child tabs attach
        // before they are looked up.
        AccountSteps.idleFor(1);
        Fragment library = home.getSupportFragmentManager().findFragmentById(ResourceIds.template_container);
        FavoriteTabFragment collect = (FavoriteTabFragment) library.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FavoriteTabFragment).findFirst().orElseThrow(AssertionError::new);
        AccountSteps.waitUntil("the Collect tab lists it", () -> card(collect, id -> id == templateId) != null);
        // Exactly one item is expected: the favourite added above.
        assertEquals(1, collect.dataProvider.items.size());

        card(collect, id -> id == templateId).findViewById(app.favorite.ViewIds.more_view).performClick();
        AccountSteps.idleFor(1);
        BottomMenuDialogFragment menu = (BottomMenuDialogFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BottomMenuDialogFragment).findFirst().orElseThrow(AssertionError::new);
        ViewGroup rows = menu.getView().findViewById(R.id.content_layout);
        // The menu's first row is taken as delete, and its text is checked against the delete
        // string before it is clicked.
        TextView delete = rows.getChildAt(0).findViewById(R.id.menu_text_view);
        assertEquals(home.getString(R.string.delete), delete.getText().toString());
        delete.performClick();
        // The card leaves Collect before the delete is sent; its answer, once it reaches the main
        // thread, clears the heart on the gallery's card.
        AccountSteps.waitUntil("the delete's answer clears the heart", () -> !heart.isSelected());
        // By the time the heart clears, the card has already left Collect and the server no longer
        // lists the template.
        assertTrue(collect.dataProvider.items.isEmpty());
        assertFalse(AccountSteps.serverGet("mv/template/user/favorites").contains("\"templateId\":" + templateId));
    }
}

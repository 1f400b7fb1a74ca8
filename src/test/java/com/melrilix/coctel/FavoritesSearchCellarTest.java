/*
 * Drives the favourites, search and cellar screens of the carousel through their views, and checks
 * pager counts, saved preferences and toasts. Each test starts with launch() and moves between
 * screens with tapMenu. Later checks in a test (the favourites, the LETTERS history) therefore see
 * what the earlier steps of that same test left behind. searchFor is the shared step of the search
 * test: it types a word, presses the search button and returns how many results are shown.
 */
package com.melrilix.coctel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melrilix.coctel.common.Preferences;
import com.melrilix.coctel.fragment.FavoriteFragment;
import com.melrilix.coctel.fragment.HomeFragment;
import com.melrilix.coctel.fragment.MyCellarFragment;
import com.melrilix.coctel.fragment.SearchFragment;
import com.wefika.flowlayout.FlowLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FavoritesSearchCellarTest extends AppTestSupport {

    /**
     * Returns 0 when the results pager is hidden instead of reading its adapter, so a search with
     * no matches counts as zero whatever the hidden adapter still holds.
     */
    private int searchFor(String word) {
        ((EditText) find(R.id.editSearch)).setText(word);
        find(R.id.btnSearchLetter).performClick();
        idle(500);
        ViewPager results = (ViewPager) find(R.id.viewPageSearch);
        return results.getVisibility() == View.VISIBLE ? results.getAdapter().getCount() : 0;
    }

    @Test
    public void favoritesPageTheCocktailsMarkedWithTheHeart() {
        launch();
        tapMenu("Favoritos");
        assertTrue(shownFragment() instanceof FavoriteFragment);
        // The favourites list starts empty, so the two hearts tapped below account for the whole
        // count of 2 checked afterwards.
        assertEquals(0, ((ViewPager) find(R.id.viewPageFavorite)).getAdapter().getCount());

        tapMenu("Catálogo");
        ViewPager cocktails = openCocktailsOfHomeBottle(0);
        // Cards are found by their HOLDER_PAGE tags. Tapping the heart on the first two cocktails
        // of the first home bottle marks exactly two favourites.
        cocktails.findViewWithTag("HOLDER_PAGE0").findViewById(R.id.btnFavorite).performClick();
        cocktails.findViewWithTag("HOLDER_PAGE1").findViewById(R.id.btnFavorite).performClick();
        tapMenu("Favoritos");
        ViewPager favorites = (ViewPager) find(R.id.viewPageFavorite);
        assertEquals(2, favorites.getAdapter().getCount());
        assertEquals("Mojito", ((TextView) favorites.findViewWithTag("HOLDER_PAGE0").findViewById(R.id.textTitle)).getText().toString());
    }

    @Test
    public void searchShowsMatchesKeepsHistoryAndReplaysIt() {
        launch();
        tapMenu("Buscar");
        assertTrue(shownFragment() instanceof SearchFragment);
        assertEquals(2, searchFor("LIMA"));
        assertEquals(1, searchFor("hierbabuena"));
        // LIMA is searched a second time so the history checks below can prove it is stored once,
        // not twice, and now sits after hierbabuena in the saved string.
        assertEquals(2, searchFor("LIMA"));
        String history = Preferences.getStringPreference(carousel, "LETTERS", "[]");
        assertEquals(history.indexOf("LIMA"), history.lastIndexOf("LIMA"));
        assertTrue(history.indexOf("hierbabuena") < history.indexOf("LIMA"));

        // A search with no result must show the toast and leave the LETTERS history exactly as it
        // was, so words that found nothing are not recorded.
        assertEquals(0, searchFor("zzz"));
        assertEquals("No se encontraron cócteles", ShadowToast.getTextOfLatestToast());
        assertEquals(history, Preferences.getStringPreference(carousel, "LETTERS", "[]"));

        // Leaving and re-entering the search screen checks that the last searches come back from
        // the stored history, one tag per distinct word (LIMA and hierbabuena, hence 2).
        tapMenu("Catálogo");
        tapMenu("Buscar");
        assertEquals(View.VISIBLE, find(R.id.layoutLastSearches).getVisibility());
        FlowLayout tags = (FlowLayout) find(R.id.flowLayoutLastSearch);
        assertEquals(2, tags.getChildCount());
        tapText(tags, "LIMA");
        idle(500);
        assertEquals(2, ((ViewPager) find(R.id.viewPageSearch)).getAdapter().getCount());
    }

    @Test
    public void myCellarFiltersByTheSelectedIngredients() {
        launch();
        tapMenu("Mi bodega");
        assertTrue(shownFragment() instanceof MyCellarFragment);
        RecyclerView strip = (RecyclerView) find(R.id.recyclerViewIngredient);
        ViewPager cocktails = (ViewPager) find(R.id.viewPagerMyCellar);
        assertEquals(3, strip.getAdapter().getItemCount());
        assertEquals(3, cocktails.getAdapter().getCount());

        // Tapping an ingredient toggles it. The first tap narrows the cocktails from 3 to 2, and
        // the second tap on the same row brings back all 3.
        tapText(strip, "Ron blanco");
        idle(1500);
        assertEquals(2, cocktails.getAdapter().getCount());
        tapText(strip, "Ron blanco");
        idle(1500);
        assertEquals(3, cocktails.getAdapter().getCount());

        // Opening a card's details hides the ingredient strip and drops the pager's left padding
        // to 0. Closing them restores the strip and the padding of 100.
        View card = cocktails.findViewWithTag("HOLDER_PAGE0");
        card.findViewById(R.id.btnDetails).performClick();
        assertEquals(View.GONE, strip.getVisibility());
        assertEquals(0, cocktails.getPaddingLeft());
        card.findViewById(R.id.btnCloseDetails).performClick();
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals(100, cocktails.getPaddingLeft());

        // An ingredient is left selected before pressing back, and back must still lead to the
        // home screen.
        tapText(strip, "Ron blanco");
        pressBackKey();
        idle(500);
        assertTrue(shownFragment() instanceof HomeFragment);
    }
}

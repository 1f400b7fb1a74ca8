/*
 * Walks the collections, tips and credits screens through the menu. The tests check the tag
 * selection backgrounds and the grid filter, the tip detail and going back, and every entry of the
 * tip detail's own menu. They also check the HTML shown in the credits web view. One test binds a
 * tip adapter directly to check that a reused row drops the picture of its previous item.
 */
package com.melrilix.coctel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrilix.coctel.adapter.TipAdapter;
import com.melrilix.coctel.domain.Text;
import com.melrilix.coctel.domain.TipItem;
import com.melrilix.coctel.fragment.CollectionDetailsFragment;
import com.melrilix.coctel.fragment.CollectionFragment;
import com.melrilix.coctel.fragment.CreditFragment;
import com.melrilix.coctel.fragment.FavoriteFragment;
import com.melrilix.coctel.fragment.HomeFragment;
import com.melrilix.coctel.fragment.LanguageFragment;
import com.melrilix.coctel.fragment.MyCellarFragment;
import com.melrilix.coctel.fragment.SearchFragment;
import com.melrilix.coctel.fragment.TipDetailFragment;
import com.melrilix.coctel.fragment.TipsFragment;
import com.melrilix.coctel.logic.HavanaCocktailController;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class CollectionsTipsCreditsTest extends AppTestSupport {

    /**
     * The resource id that Robolectric recorded when the background drawable was inflated.
     */
    private static int backgroundOf(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** What the WebView shows: loadData's text is a data URL, which a '#' ends. */
    private static String webText(View parent) {
        ShadowWebView web = shadowOf((WebView) parent.findViewById(R.id.webView));
        // Text passed with a base URL is taken whole. Otherwise "<p>a</p>#x" gives "<p>a</p>". One
        // of the two loads must have run, or the second branch throws a NullPointerException.
        return web.getLastLoadDataWithBaseURL() != null ? web.getLastLoadDataWithBaseURL().data
                : web.getLastLoadData().data.split("#")[0];
    }

    @Test
    public void collectionTagsSwapTheGridAndAnItemOpensItsCocktails() {
        launch();
        tapMenu("Colecciones");
        assertTrue(shownFragment() instanceof CollectionFragment);
        RecyclerView tags = (RecyclerView) find(R.id.recyclerViewTag);
        RecyclerView grid = (RecyclerView) find(R.id.recyclerViewCollection);
        // Two tags, and the first one starts selected.
        assertEquals(2, tags.getAdapter().getItemCount());
        assertEquals(R.drawable.button_cocktail_selected, backgroundOf(withText(tags, "Clásicos")));
        assertEquals(R.drawable.button_cocktail_deselected, backgroundOf(withText(tags, "Fiesta")));
        // "Con lima" belongs only to the first tag, so it leaves the grid once Fiesta is chosen.
        assertTrue(withText(grid, "Con lima") != null);

        // tapText clicks the nearest clickable ancestor of the text, so the tag row rather than
        // its TextView gets the click.
        tapText(tags, "Fiesta");
        idle(500);
        assertEquals(R.drawable.button_cocktail_selected, backgroundOf(withText(tags, "Fiesta")));
        assertEquals(R.drawable.button_cocktail_deselected, backgroundOf(withText(tags, "Clásicos")));
        assertTrue(withText(grid, "Con lima") == null);

        tapText(grid, "Todos");
        idle(1000);
        assertTrue(shownFragment() instanceof CollectionDetailsFragment);
        assertEquals("Todos", ((TextView) find(R.id.textTitle)).getText().toString());
        assertEquals(3, ((ViewPager) find(R.id.viewPageCollectionDetail)).getAdapter().getCount());
    }

    private View openFirstTip() {
        // In the menu loop, the previous round may already have left the tips list on screen, for
        // example after tapping "Consejos", so the menu is skipped then.
        if (!(shownFragment() instanceof TipsFragment)) {
            tapMenu("Consejos");
        }
        assertTrue(shownFragment() instanceof TipsFragment);
        RecyclerView tips = (RecyclerView) find(R.id.recycleViewTips);
        assertEquals(2, tips.getAdapter().getItemCount());
        tips.getChildAt(0).performClick();
        idle(1500);
        assertTrue(shownFragment() instanceof TipDetailFragment);
        return shownFragment().getView();
    }

    @Test
    public void aTipOpensItsDetailAndBackReturnsToTheList() {
        launch();
        View detail = openFirstTip();
        ImageView photo = detail.findViewById(R.id.imageTipDetail);
        assertEquals(R.drawable.img_tip_detail_1, shadowOf(photo.getDrawable()).getCreatedFromResId());
        assertTrue(webText(detail).contains("Usa siempre hielo fresco."));
        // The progress bar is hidden once the tip's page has loaded.
        assertEquals(View.GONE, detail.findViewById(R.id.progressbar).getVisibility());

        detail.findViewById(R.id.btnBack).performClick();
        idle(1000);
        assertTrue(shownFragment() instanceof TipsFragment);
    }

    @Test
    public void aRecycledTipRowKeepsNoPictureOfTheTipBefore() {
        launch();
        // A titled tip shows no image in tipMainImages. Binding it after the photo-only tip in the
        // same holder must therefore clear the picture that row still holds.
        TipItem photo = new TipItem();
        photo.Photo = "img_tip_1";
        TipItem titled = new TipItem();
        titled.Photo = "img_tip_2";
        titled.Title = new Text();
        TipAdapter adapter = new TipAdapter(carousel, HavanaCocktailController.getInstance(carousel), Arrays.asList(photo, titled), null);
        // The FrameLayout only serves as the parent for layout params; view type 0 is passed.
        TipAdapter.TipHolder row = adapter.onCreateViewHolder(new FrameLayout(carousel), 0);
        ImageView image = row.itemView.findViewById(R.id.tipMainImages);
        adapter.onBindViewHolder(row, 0);
        assertNotNull(image.getDrawable());
        adapter.onBindViewHolder(row, 1);
        assertNull(image.getDrawable());
    }

    @Test
    public void eachEntryOfTheTipDetailMenuOpensItsScreen() {
        // LinkedHashMap keeps the insertion order, so the entries are tried in menu order.
        Map<String, Class<? extends Fragment>> entries = new LinkedHashMap<>();
        entries.put("Catálogo", HomeFragment.class);
        entries.put("Colecciones", CollectionFragment.class);
        entries.put("Consejos", TipsFragment.class);
        entries.put("Favoritos", FavoriteFragment.class);
        entries.put("Buscar", SearchFragment.class);
        entries.put("Mi bodega", MyCellarFragment.class);
        entries.put("Idioma", LanguageFragment.class);
        entries.put("Créditos", CreditFragment.class);
        launch();
        for (Map.Entry<String, Class<? extends Fragment>> entry : entries.entrySet()) {
            // Each round starts again from a tip detail, whose own menu is the one being checked.
            View detail = openFirstTip();
            detail.findViewById(R.id.btnOpenMenu).performClick();
            idle(3000);
            ViewGroup items = detail.findViewById(R.id.layoutMenuItem);
            // The menu holds eight entries, one for each key in the map.
            assertEquals(8, items.getChildCount());
            tapText(items, entry.getKey());
            idle(1500);
            // The key is the failure message, so a failure names the entry that broke.
            assertTrue(entry.getKey(), entry.getValue().isInstance(shownFragment()));
        }
    }

    @Test
    public void creditsShowTheirTitleAndHtml() {
        launch();
        tapMenu("Créditos");
        assertTrue(shownFragment() instanceof CreditFragment);
        // The host's title view shows the credits title.
        assertEquals("Créditos", ((TextView) find(R.id.textTitle)).getText().toString());
        View credits = shownFragment().getView();
        assertTrue(webText(credits).contains("<p>Contenido de prueba.</p>"));
        // The progress bar is hidden once the credits HTML has loaded.
        assertEquals(View.GONE, credits.findViewById(R.id.progressbar).getVisibility());
    }
}

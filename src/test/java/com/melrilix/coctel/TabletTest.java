/*
 * Runs the app on a 1280×800 dp extra-large landscape configuration. It checks that each screen is
 * inflated from its _tablet layout, using the layout id each view records as its source. It also
 * checks that the device is stored as a tablet under DEVICE_TYPE.
 */
package com.melrilix.coctel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.melrilix.coctel.common.Preferences;

import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class TabletTest extends AppTestSupport {

    /**
     * getSourceLayoutResId gives the layout a view was inflated from, which tells the phone layout
     * apart from the tablet one.
     */
    private static int layoutOf(View view) {
        return view.getSourceLayoutResId();
    }

    @Test
    public void aLargeScreenUsesTheTabletLayouts() {
        launch();
        assertTrue(Preferences.getBooleanPreference(carousel, "DEVICE_TYPE", false));
        assertEquals(R.layout.activity_carousel_tablet, layoutOf(find(R.id.toolbar)));

        View card = openCocktailsOfHomeBottle(0).findViewWithTag("HOLDER_PAGE0");
        assertEquals(R.layout.fragment_page_cocktail_tablet, layoutOf(card));
        card.findViewById(R.id.btnDetails).performClick();
        // With details open, the tablet card lists two ingredient rows.
        assertEquals(2, ((LinearLayout) card.findViewById(R.id.layoutBodyIngredient)).getChildCount());
        find(R.id.btnBack).performClick();
        idle(1000);
        View child = ((ViewPager) find(R.id.viewPagerHomeVR)).findViewWithTag("HOLDER_PAGE0");
        assertEquals(R.layout.fragment_bottles_vr_tablet, layoutOf(child));

        tapMenu("Buscar");
        assertEquals(R.layout.fragment_search_tablet, layoutOf(find(R.id.editSearch)));

        tapMenu("Mi bodega");
        RecyclerView strip = (RecyclerView) find(R.id.recyclerViewIngredient);
        // Only the first row is checked, so the strip must have at least one bound child, or
        // getChildAt(0) gives null.
        assertEquals(R.layout.ingredient_item_adapter_tablet, layoutOf(strip.getChildAt(0)));

        tapMenu("Consejos");
        RecyclerView tips = (RecyclerView) find(R.id.recycleViewTips);
        assertEquals(R.layout.tips_item_adapter_tablet, layoutOf(tips.getChildAt(0)));
        // Opening the first tip must show its tablet detail page with the progress bar already
        // gone after 1500 ms of idling.
        tips.getChildAt(0).performClick();
        idle(1500);
        View detail = shownFragment().getView();
        assertEquals(R.layout.fragment_tip_detail_tablet, layoutOf(detail));
        assertEquals(View.GONE, detail.findViewById(R.id.progressbar).getVisibility());
    }
}

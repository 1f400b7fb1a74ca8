/*
 * Exercises the carousel's navigation: the side menu, the back stack of fragments, back pressed
 * twice to exit, and the menu button's repeating animation. The tests reach views through find and
 * the helpers of AppTestSupport. They check visibility, which fragment is shown and the latest
 * toast text.
 */
package com.melrilix.coctel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.melrilix.coctel.fragment.BottlesChildrenFragment;
import com.melrilix.coctel.fragment.CreditFragment;
import com.melrilix.coctel.fragment.FavoriteFragment;
import com.melrilix.coctel.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class NavigationTest extends AppTestSupport {

    /**
     * Idles for 3000 ms after the click so the checks that follow see the menu once it has opened.
     */
    private void openMenu() {
        find(R.id.btnOpenMenu).performClick();
        idle(3000);
    }

    @Test
    public void theMenuListsTheOtherScreensAndCloses() {
        launch();
        LinearLayout items = (LinearLayout) find(R.id.layoutMenuItem);
        openMenu();
        assertEquals(View.VISIBLE, find(R.id.menuApplication).getVisibility());
        // Seven entries are visible and the current screen is left out: Catálogo is missing while
        // the catalogue is shown, and Créditos is missing once the credits are.
        assertEquals(7, visibleChildren(items));
        assertNull(withText(items, "Catálogo"));
        assertNotNull(withText(items, "Idioma"));
        find(R.id.btnCloseMenu).performClick();
        assertEquals(View.GONE, find(R.id.menuApplication).getVisibility());

        tapMenu("Créditos");
        assertTrue(shownFragment() instanceof CreditFragment);
        openMenu();
        assertEquals(7, visibleChildren(items));
        assertNull(withText(items, "Créditos"));
        assertNotNull(withText(items, "Catálogo"));
        // Tapping the menu background, not only the close button, dismisses the menu, and closing
        // it leaves the item layout with no children at all.
        find(R.id.menuApplication).performClick();
        assertEquals(View.GONE, find(R.id.menuApplication).getVisibility());
        assertEquals(0, items.getChildCount());
    }

    @Test
    public void backReturnsThroughTheStackToThePageLeft() {
        launch();
        openChildrenOfHomeBottle(1);
        assertTrue(shownFragment() instanceof BottlesChildrenFragment);
        tapMenu("Favoritos");
        assertTrue(shownFragment() instanceof FavoriteFragment);

        // Back first pops the favourites and returns to the bottle's children page. That page's
        // own back button then returns home with the pager still on item 1, the bottle that was
        // opened.
        pressBackKey();
        assertTrue(shownFragment() instanceof BottlesChildrenFragment);
        assertEquals(View.VISIBLE, find(R.id.btnBack).getVisibility());
        find(R.id.btnBack).performClick();
        idle(1000);
        assertTrue(shownFragment() instanceof HomeFragment);
        assertEquals(1, ((ViewPager) find(R.id.viewPagerHomeVR)).getCurrentItem());
    }

    @Test
    public void backOnAnEmptyStackAsksAgainThenExits() {
        launch();
        // On an empty back stack the first back only shows the toast; the second back, right after
        // it, finishes the activity.
        pressBackKey();
        assertEquals("Pulse atrás otra vez para salir", ShadowToast.getTextOfLatestToast());
        assertFalse(carousel.isFinishing());
        pressBackKey();
        assertTrue(carousel.isFinishing());
    }

    @Test
    public void aDestroyedCarouselStopsShakingTheMenuButton() {
        launch();
        View menuButton = find(R.id.btnOpenMenu);
        // After the activity is destroyed, earlier animations are cleared and 4000 ms of idling
        // must start no new shake on the menu button.
        carouselController.pause().stop().destroy();
        shadowOf(menuButton).clearAnimations();
        idle(4000);
        assertTrue(shadowOf(menuButton).getAnimations().isEmpty());
    }
}

/*
 * Checks that after launch the carousel shows the catalogue (HomeFragment), with its home pager
 * holding two pages.
 */
package com.melrilix.coctel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.melrilix.coctel.fragment.HomeFragment;

import org.junit.Test;

public class LaunchTest extends AppTestSupport {

    @Test
    public void splashOpensTheCarouselOnTheCatalogue() {
        launch();
        assertTrue(shownFragment() instanceof HomeFragment);
        ViewPager pager = (ViewPager) find(R.id.viewPagerHomeVR);
        assertEquals(2, pager.getAdapter().getCount());
    }
}

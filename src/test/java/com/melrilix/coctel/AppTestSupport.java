package com.melrilix.coctel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrilix.coctel.activity.CarouselActivity;
import com.melrilix.coctel.activity.SplashActivity;
import com.melrilix.coctel.logic.HavanaCocktailController;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Starts the app as a user does (launcher intent, splash, carousel) and drives it by taps.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    protected CarouselActivity carousel;
    protected ActivityController<CarouselActivity> carouselController;

    /** The controller keeps the first context statically: each test's app gets its own. */
    @Before
    public void resetController() throws Exception {
        Field instance = HavanaCocktailController.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Launches the manifest's launcher activity and follows it to the carousel. */
    protected CarouselActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull(launcher);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        idle(1500);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(CarouselActivity.class.getName(), next.getComponent().getClassName());
        carouselController = Robolectric.buildActivity(CarouselActivity.class, next).setup();
        carousel = carouselController.get();
        idle(1000);
        return carousel;
    }

    /** Catalogue: pages to the home bottle on that page and taps it; returns the children pager. */
    protected ViewPager openChildrenOfHomeBottle(int page) {
        ViewPager home = (ViewPager) find(R.id.viewPagerHomeVR);
        home.setCurrentItem(page);
        idle(500);
        home.findViewWithTag("HOLDER_PAGE" + page).findViewById(R.id.imageBottle).performClick();
        idle(1000);
        return (ViewPager) find(R.id.viewPagerHomeVR);
    }

    /** Catalogue: opens the home bottle on that page, then the details of its first child. */
    protected ViewPager openCocktailsOfHomeBottle(int page) {
        openChildrenOfHomeBottle(page).findViewWithTag("HOLDER_PAGE0").findViewById(R.id.btnDetails).performClick();
        idle(1000);
        return (ViewPager) find(R.id.viewPagerCocktail);
    }

    protected Fragment shownFragment() {
        return carousel.getSupportFragmentManager().findFragmentById(R.id.contentFragment);
    }

    protected View find(int id) {
        return carousel.findViewById(id);
    }

    protected void pressBackKey() {
        carousel.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(1000);
    }

    /** Opens the carousel menu and taps the entry with that text. */
    protected void tapMenu(String text) {
        find(R.id.btnOpenMenu).performClick();
        idle(3000);
        tapText((ViewGroup) find(R.id.layoutMenuItem), text);
        idle(1500);
    }

    /** Taps the text as a finger does: the nearest clickable view that holds it takes the click. */
    protected static void tapText(ViewGroup parent, String text) {
        View view = withText(parent, text);
        assertNotNull("no view shows " + text, view);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    protected static View withText(View root, String text) {
        if (root instanceof TextView && text.equalsIgnoreCase(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static int visibleChildren(LinearLayout layout) {
        int count = 0;
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i).getVisibility() == View.VISIBLE) count++;
        }
        return count;
    }
}

/*
 * Drives the catalogue through the real UI. The tests page the home pager and tap bottles and
 * buttons, then check the dot drawables, the shown fragment, the texts and the stored favorites
 * against the test assets. Each test starts from launch(), and the idle calls let posted work and
 * screen changes finish before any view is read. A drawable is identified by the resource id that
 * Robolectric records when the drawable is created.
 */
package com.melrilix.coctel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrilix.coctel.common.Preferences;
import com.melrilix.coctel.fragment.BottlesChildrenFragment;
import com.melrilix.coctel.fragment.CocktailFragment;

import org.junit.Test;

public class CatalogueTest extends AppTestSupport {

    /**
     * Works only for drawables built from a resource; the shadow reports the id each one came
     * from.
     */
    private static int resourceOf(ImageView image) {
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Maps a value from 1 to 10 onto the padded track, with 1 at the left edge and 10 at the
     * right. A width of 200 with padding of 10 on each side gives 10 + 180 * 2 / 9 = 50 for a
     * value of 3.
     */
    private static void moveSeekBar(View seekBar, int value) {
        float x = seekBar.getPaddingLeft()
                + (seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight()) * (value - 1) / 9f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same x act as a tap on that spot; the y of 5 must lie within the
        // bar.
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
    }

    @Test
    public void catalogueDotsFollowThePageAndATapOpensThatBottlesChildren() {
        launch();
        ViewPager pager = (ViewPager) find(R.id.viewPagerHomeVR);
        LinearLayout dots = (LinearLayout) find(R.id.layoutPagesIndicator);
        // The test assets hold two bottle files, so there are two dots, and the first page's dot
        // starts on.
        assertEquals(2, dots.getChildCount());
        assertEquals(R.drawable.img_dot_on, resourceOf((ImageView) dots.getChildAt(0)));

        // setCurrentItem fires onPageSelected, which redraws the dots for page 1.
        pager.setCurrentItem(1);
        idle(1000);
        assertEquals(R.drawable.img_dot_off, resourceOf((ImageView) dots.getChildAt(0)));
        assertEquals(R.drawable.img_dot_on, resourceOf((ImageView) dots.getChildAt(1)));

        // Each page is found by "HOLDER_PAGE" plus its position. btnBottlesDetails is a second way
        // into the children, besides the bottle image that openChildrenOfHomeBottle taps.
        pager.findViewWithTag("HOLDER_PAGE1").findViewById(R.id.btnBottlesDetails).performClick();
        idle(1000);
        assertTrue(shownFragment() instanceof BottlesChildrenFragment);
        // The children screen receives the file name of the page shown, page 1 here.
        assertEquals("bottle_b_classic.json", shownFragment().getArguments().getString("children"));
    }

    @Test
    public void bottleChildrenShowTheirTextsAndDetailsOpensTheirCocktails() {
        launch();
        ViewPager children = openChildrenOfHomeBottle(0);
        assertEquals(2, children.getAdapter().getCount());
        View page = children.findViewWithTag("HOLDER_PAGE0");
        assertEquals("Ron blanco", text(page, R.id.txtBottleTitle));
        assertEquals("Cócteles", text(page, R.id.btnDetails));
        assertEquals(View.VISIBLE, ((View) page.findViewById(R.id.btnDetails).getParent()).getVisibility());
        // A bottle's own page indicator wins over the setting's.
        LinearLayout dots = (LinearLayout) find(R.id.layoutPagesIndicator);
        assertEquals(R.drawable.img_dot_on_alt, resourceOf((ImageView) dots.getChildAt(0)));

        // Details on a child opens its cocktails, and the first card is the first cocktail.
        page.findViewById(R.id.btnDetails).performClick();
        idle(1000);
        assertTrue(shownFragment() instanceof CocktailFragment);
        ViewPager cocktails = (ViewPager) find(R.id.viewPagerCocktail);
        assertEquals(2, cocktails.getAdapter().getCount());
        assertEquals("Mojito", text(cocktails.findViewWithTag("HOLDER_PAGE0"), R.id.textTitle));
    }

    @Test
    public void aBottleWithoutChildrenIsItsOwnPageWithTheSettingsDots() {
        launch();
        ViewPager children = openChildrenOfHomeBottle(1);
        // Page 1's bottle has no children, so its children pager has a single page.
        assertEquals(1, children.getAdapter().getCount());
        assertEquals("Selección", text(children.findViewWithTag("HOLDER_PAGE0"), R.id.txtBottleTitle));
        LinearLayout dots = (LinearLayout) find(R.id.layoutPagesIndicator);
        // Without an indicator of its own, the bottle falls back to the setting's dots, so the
        // plain on-dot shows.
        assertEquals(R.drawable.img_dot_on, resourceOf((ImageView) dots.getChildAt(0)));
    }

    @Test
    public void cocktailCardDetailsTabsAndQuantities() {
        launch();
        View card = openCocktailsOfHomeBottle(0).findViewWithTag("HOLDER_PAGE0");
        assertEquals("Mojito", text(card, R.id.textTitle));
        assertEquals("Refrescante con hierbabuena y lima.", text(card, R.id.textDescription));
        assertEquals("5 min", text(card, R.id.textTimeValue));
        assertEquals("3", text(card, R.id.textTimeIngredient));
        assertEquals("160 kcal", text(card, R.id.textTimeCalorias));

        card.findViewById(R.id.btnDetails).performClick();
        // The idle lets the swap from the basic face to the full one finish before visibility is
        // read.
        idle(500);
        assertEquals(View.GONE, card.findViewById(R.id.layoutDetailBasic).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.layoutDetailFull).getVisibility());

        // Ingredients: the hidden garnish is left out; integer and decimal values scale.
        LinearLayout rows = card.findViewById(R.id.layoutBodyIngredient);
        assertEquals(2, rows.getChildCount());
        assertEquals("2", text(rows.getChildAt(0), R.id.textValue));
        assertEquals("1.5", text(rows.getChildAt(1), R.id.textValue));
        // Moving the slider to 3 triples both values: 2 becomes 6 and 1.5 becomes 4.5, so the rows
        // above were shown at 1.
        moveSeekBar(card.findViewById(R.id.seekbarIngredient), 3);
        assertEquals("6", text(rows.getChildAt(0), R.id.textValue));
        assertEquals("4.5", text(rows.getChildAt(1), R.id.textValue));

        // Preparation: steps, then a video thumbnail that opens its URL.
        card.findViewById(R.id.btnPage2).performClick();
        // The preparation content is the first child of layoutContentFull. The steps sit at
        // indexes 0 to 2 and the thumbnail at index 3.
        LinearLayout preparing = (LinearLayout) ((LinearLayout) card.findViewById(R.id.layoutContentFull)).getChildAt(0);
        assertEquals(4, preparing.getChildCount());
        assertEquals("Macerar la hierbabuena.", ((TextView) preparing.getChildAt(0)).getText().toString());
        preparing.getChildAt(3).performClick();
        // The thumbnail fires an ACTION_VIEW intent, which the shadow records instead of
        // launching.
        Intent video = shadowOf(carousel).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals(Uri.parse("https://video.example/mojito"), video.getData());

        // Info: its title and items.
        card.findViewById(R.id.btnPage3).performClick();
        assertEquals("Datos", text(card, R.id.textTitleInfo));
        assertEquals(3, ((LinearLayout) card.findViewById(R.id.layoutItemInfo)).getChildCount());

        card.findViewById(R.id.btnCloseDetails).performClick();
        assertEquals(View.VISIBLE, card.findViewById(R.id.layoutDetailBasic).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.layoutDetailFull).getVisibility());
    }

    @Test
    public void textQuantitiesStayAsWritten() {
        launch();
        // Opens the first child of bottle page 1, which is that bottle itself; its second cocktail
        // card is Cuba Libre.
        ViewPager cocktails = openCocktailsOfHomeBottle(1);
        View card = cocktails.findViewWithTag("HOLDER_PAGE1");
        assertEquals("Cuba Libre", text(card, R.id.textTitle));
        card.findViewById(R.id.btnDetails).performClick();
        idle(500);
        LinearLayout rows = card.findViewById(R.id.layoutBodyIngredient);
        // At 2 the numeric row reads 4, while the text value has nothing to scale and keeps its
        // words.
        moveSeekBar(card.findViewById(R.id.seekbarIngredient), 2);
        assertEquals("4", text(rows.getChildAt(0), R.id.textValue));
        assertEquals("Al gusto", text(rows.getChildAt(1), R.id.textValue));
    }

    @Test
    public void theHeartTogglesTheCocktailInFavorites() {
        launch();
        View card = openCocktailsOfHomeBottle(0).findViewWithTag("HOLDER_PAGE0");
        View heart = card.findViewById(R.id.btnFavorite);
        ImageView icon = (ImageView) ((ViewGroup) heart).getChildAt(0);
        // The heart starts off because FAVORITES is empty at the start of the test.
        assertEquals(R.drawable.img_fav_off, resourceOf(icon));

        heart.performClick();
        // Favorites are stored as a JSON array of cocktail file names; the default "[]" reads as
        // an empty list.
        assertEquals("[\"mojito.json\"]", Preferences.getStringPreference(carousel, "FAVORITES", "[]"));
        assertEquals(R.drawable.img_fav_on, resourceOf(icon));

        // A second tap takes the cocktail out again, and the icon turns back off.
        heart.performClick();
        assertEquals("[]", Preferences.getStringPreference(carousel, "FAVORITES", "[]"));
        assertEquals(R.drawable.img_fav_off, resourceOf(icon));
    }
}

/*
 * Checks the language screen and the locale lookups of HavanaCocktailController. The first test
 * reads which row shows the checked drawable and picks English. It then expects the choice saved
 * under LANGUAGUE, a restart through SplashActivity that clears the task, and English text after
 * launching again. The second test calls getStringResource directly with two locales.
 */
package com.melrilix.coctel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrilix.coctel.activity.CarouselActivity;
import com.melrilix.coctel.activity.SplashActivity;
import com.melrilix.coctel.common.Preferences;
import com.melrilix.coctel.fragment.LanguageFragment;
import com.melrilix.coctel.logic.HavanaCocktailController;

import org.junit.Test;

import java.util.Locale;

public class LanguageTest extends AppTestSupport {

    /**
     * Returns the drawable resource id that Robolectric's shadow records for the row's check
     * image, so a selected row (img_lang_on) can be told from an unselected one (img_lang_off).
     */
    private static int checkIn(View row) {
        ImageView check = row.findViewById(R.id.imageChecked);
        return shadowOf(check.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void choosingEnglishRestartsTheAppInEnglish() {
        launch();
        tapMenu("Idioma");
        assertTrue(shownFragment() instanceof LanguageFragment);
        RecyclerView list = (RecyclerView) shownFragment().getView();
        assertEquals(2, list.getAdapter().getItemCount());
        // The names are text views inside each row; the test clicks their parent, the row itself.
        View spanish = (View) withText(list, "Español").getParent();
        View english = (View) withText(list, "Inglés").getParent();
        assertEquals(R.drawable.img_lang_on, checkIn(spanish));
        assertEquals(R.drawable.img_lang_off, checkIn(english));

        // Choosing the language that is already active must start no activity.
        spanish.performClick();
        assertNull(shadowOf(carousel).getNextStartedActivity());

        english.performClick();
        assertEquals("en", Preferences.getStringPreference(carousel, "LANGUAGUE", "es"));
        Intent restart = shadowOf(carousel).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK on the restart, together with the carousel finishing, means the
        // Spanish screens are not kept on the back stack.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(carousel.isFinishing());

        // Launching again must pick up the saved en preference, so the bottle title and the menu
        // entry now read in English.
        CarouselActivity englishCarousel = launch();
        View child = openChildrenOfHomeBottle(0).findViewWithTag("HOLDER_PAGE0");
        assertEquals("White rum", ((TextView) child.findViewById(R.id.txtBottleTitle)).getText().toString());
        tapMenu("Catalogue");
        assertEquals("Catalogue", englishCarousel.getString(R.string.key_catalogue));
    }

    @Test
    public void languageNamesComeFromTheRequestedLocale() {
        launch();
        assertTrue(HavanaCocktailController.isMultiLocale());
        assertEquals("Spanish", HavanaCocktailController.getStringResource(new Locale("en"), "key_language_es"));
        assertEquals("Español", HavanaCocktailController.getStringResource(new Locale("es"), "key_language_es"));
    }
}

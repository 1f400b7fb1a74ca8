/*
 * Central helper that resolves language-specific asset paths, reads and parses the app's JSON
 * assets with Gson, looks up drawables and strings by name, and converts sizes for the current
 * display. A single instance stores the context in a static field, and every static method reads
 * that field, so getInstance must run once before any other call. The language code from
 * preferences selects the "data/<lang>/..." folder for each path builder, and callers pass those
 * paths on to OnReadFromAssets. Font sizes are adjusted from stored density, width and device
 * flags.
 */
package com.melrilix.coctel.logic;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.melrilix.coctel.activity.SplashActivity;
import com.melrilix.coctel.common.Dimensioner;
import com.melrilix.coctel.common.Keys;
import com.melrilix.coctel.common.Preferences;
import com.melrilix.coctel.common.TypeFaces;
import com.melrilix.coctel.domain.Lang;
import com.melrilix.coctel.domain.Setting;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HavanaCocktailController {

    /**
     * Lazily created singleton; once set it is never replaced.
     */
    private static HavanaCocktailController instance;
    /**
     * Shared by all static helpers; null until the first getInstance call constructs the instance.
     */
    private static Context mContext;

    private HavanaCocktailController(Context context) {

        mContext = context;
    }


    public static HavanaCocktailController getInstance(Context context) {

        // Later calls return the existing instance and ignore the context they pass, so the first
        // caller's context stays in use.
        if (instance != null) {

            return instance;
        }
        else {

            instance = new HavanaCocktailController(context);
            return instance;
        }
    }

    /**
     * Reads the settings asset and deserializes it; returns null when the JSON is malformed.
     */
    public static Setting getSetting() {

        String json = OnReadFromAssets("data/common/setting.json");
        Gson gson = new Gson();
        try {

            Type type = new TypeToken<Setting>() {}.getType();
            return gson.fromJson(json, type);

        } catch (JsonSyntaxException e) {

            Log.e(HavanaCocktailController.class.getName(), e.toString());
            return null;
        }
    }

    /**
     * Resolves a drawable by its resource name in the app package, e.g. "splash_1" rather than an
     * R id; getIdentifier yields 0 for an unknown name.
     */
    public static Drawable getDrawableResource(String path) {

        Resources resources = mContext.getResources();
        return resources.getDrawable(resources.getIdentifier(path, "drawable", mContext.getPackageName()));
    }

    public static String getStringResource(Locale locale, String path) {

        // From API 17 a separate configuration context gives the localized string without touching
        // the shared resources.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {

            Configuration conf = new Configuration(mContext.getResources().getConfiguration());
            conf.setLocale(locale);
            Context ctx = mContext.createConfigurationContext(conf);

            // Resource ids do not depend on locale, so the id is looked up on the normal resources
            // and resolved on the localized ones.
            int id = mContext.getResources().getIdentifier(path, "string", mContext.getPackageName());
            return ctx.getResources().getString(id);
        }
        else {

            // Before API 17 the shared configuration is switched to the requested locale, read,
            // then switched back, so the two updateConfiguration calls must stay paired.
            Resources resources = mContext.getResources();
            Configuration conf = resources.getConfiguration();
            Locale savedLocale = conf.locale;
            conf.locale = locale;
            resources.updateConfiguration(conf, null);

            // retrieve resources from desired locale
            String str = resources.getString(mContext.getResources().getIdentifier(path, "string", mContext.getPackageName()));

            // restore original locale
            conf.locale = savedLocale;
            resources.updateConfiguration(conf, null);

            return str;
        }
    }

    /**
     * Returns the asset's text with line breaks dropped, because readLine strips them and lines
     * are appended directly; any failure to open or read yields an empty string.
     */
    public static String OnReadFromAssets(String file) {

        InputStream is = null;
        InputStreamReader isr = null;
        BufferedReader bufferedReader = null;
        StringBuilder textBuilder = new StringBuilder();
        String line;

        try{

            is = mContext.getResources().getAssets().open(file, AssetManager.ACCESS_RANDOM);
            isr = new InputStreamReader(is);
            bufferedReader = new BufferedReader(isr);
            while ((line = bufferedReader.readLine()) != null) {

                textBuilder.append(line);
            }

            return textBuilder.toString();
        }
        catch (Exception e) {

            e.getMessage();
        }
        finally {

            try {

                if (isr != null) isr.close();
                if (is != null) is.close();
                if (bufferedReader != null) bufferedReader.close();
            }
            catch (Exception e) {

                e.getMessage();
            }
        }
        return "";
    }

    /**
     * Defaults to "es" while no language is stored.
     */
    public static String getLanguage() { return Preferences.getStringPreference(mContext, Keys.LANGUAGUE, Keys.LANGUAGUE_DEFAULTS); }

    /**
     * Scales a size in sp to pixels, e.g. 14 with scaledDensity 2.0 gives 28.0.
     */
    public static float convertFontSize(int fontSize){

        return  fontSize * mContext.getResources().getDisplayMetrics().scaledDensity;
    }

    public static Locale getLocale() {

        return new Locale(getLanguage());
    }

    /**
     * Returns an empty list when lang.json is malformed.
     */
    public static List<Lang> getLanguages() {

        String json = OnReadFromAssets("data/common/lang.json");

        Gson gson = new Gson();
        try {

            Type type = new TypeToken<ArrayList<Lang>>() {}.getType();
            return gson.fromJson(json, type);
        }
        catch (JsonSyntaxException e) {

            Log.e(SplashActivity.class.getName(), e.toString());
            return new ArrayList<>();
        }
    }

    /**
     * True only when more than one entry in lang.json has Enable set; a malformed file gives
     * false.
     */
    public static Boolean isMultiLocale() {

        String json = OnReadFromAssets("data/common/lang.json");
        Boolean exist = false;

        Gson gson = new Gson();
        try {

            Type type = new TypeToken<ArrayList<Lang>>() {}.getType();
            ArrayList<Lang> languages = gson.fromJson(json, type);
            int number = 0;

            for (Lang item : languages)  {

                if (item.Enable) number++;
            }
            if (number > 1) exist = true;
        }
        catch (JsonSyntaxException e) {

            Log.e(SplashActivity.class.getName(), e.toString());
        }

        return exist;
    }

    /**
     * Each path builder substitutes the stored language code for %1$s, e.g. "es" gives
     * "data/es/favorite/favorite_main.json".
     */
    public static String getFavoritesPath() {

        return String.format("data/%1$s/favorite/favorite_main.json", getLanguage());
    }

    public static String getSearchPath() {

        return String.format("data/%1$s/search/search_main.json", getLanguage());
    }

    public static String getBottlesPath() {

        return String.format("data/%1$s/bottles", getLanguage());
    }

    /**
     * The caller's path becomes part of the format pattern, so it must not contain '%'; with "es"
     * and "a.json" the result is "data/es/bottles/a.json".
     */
    public static String getBottle(String path) {

        return String.format("data/%1$s/bottles/" + path, getLanguage());
    }

    public static String getChildrenBottle() {

        return String.format("data/%1$s/bottles/children", getLanguage());
    }

    public static String getChildrenBottle(String root) {

        return String.format("data/%1$s/bottles/children/" + root, getLanguage());
    }

    public static Typeface getFont(String path) {

        return TypeFaces.getTypeFace(mContext,"fonts/" + path);
    }

    /**
     * Uses the system display density and truncates, e.g. 10 dp at density 1.5 gives 15.
     */
    public static int dpToPx(int dp) {

        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Truncates toward zero, e.g. 25 px at density 1.5 gives 16, not 17.
     */
    public static int pxToDp(int px) {

        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    public static String getTipsPath() {

        return String.format("data/%1$s/tips/tips_main.json", getLanguage());
    }

    public static String getTipDetailPath(String root) {

        return String.format("data/%1$s/tips/items/" + root, getLanguage());
    }

    public static String getCredits() {

        return String.format("data/%1$s/credits/credits.json", getLanguage());
    }

    public static String getCollections() {

        return String.format("data/%1$s/collection/collention_main.json", getLanguage());
    }

    public static String getCocktailPath() {

        return String.format("data/%1$s/bottles/cocktail", getLanguage());
    }

    public static String getMyCellar() {

        return String.format("data/%1$s/mycellar/mycellar_main.json", getLanguage());
    }

    public static String getIngredientPath(String path) {

        return String.format("data/%1$s/bottles/cocktail/ingredient/" + path, getLanguage());
    }

    public static String getIngredientPath() {

        return String.format("data/%1$s/bottles/cocktail/ingredient", getLanguage());
    }

    public static String getPreparingPath(String path) {

        return String.format("data/%1$s/bottles/cocktail/preparing/" + path, getLanguage());
    }

    public static String getInfoPath(String path) {

        return String.format("data/%1$s/bottles/cocktail/info/" + path, getLanguage());
    }

    public static String getCocktailDetail(String root) {

        return String.format("data/%1$s/bottles/cocktail/" + root, getLanguage());
    }

    public static String getCarousel() {

        return String.format("data/%1$s/carousel.json", getLanguage());
    }

    public static String getSpecificationPath() {

        return String.format("data/%1$s/bottles/cocktail/specifications/", getLanguage());
    }

    /**
     * When the DEVICE_TYPE flag is set, 14 becomes 24; above density 300 a stored width of 720
     * gives 11, other widths keep 14; otherwise sizes up to 20 lose 5 (18 to 13) and larger ones
     * lose 10 (24 to 14).
     */
    public static Integer getFontSize(Integer originalSize) {
        if(Preferences.getBooleanPreference(mContext,Keys.DEVICE_TYPE,false))
        {
            return  originalSize+10;
        }else
        if (Preferences.getIntPreference(mContext,Keys.DENSITY_DEFAULT,299)>300) {
            if(Preferences.getIntPreference(mContext,Dimensioner.DIMENSIONER_WIDTH,1)==720)
            {
                return originalSize - 3;
            }else {
                return originalSize;
            }
        }else {
            if (originalSize - 10 <= 10){
                return originalSize - 5;
            }else{
                return originalSize - 10;
            }

        }


    }

    /**
     * Uses the same threshold and default as getFontSize, so both agree on which devices count as
     * small.
     */
    public static boolean smallDevice() {

        return Preferences.getIntPreference(mContext,Keys.DENSITY_DEFAULT,299)<=300;
    }

}

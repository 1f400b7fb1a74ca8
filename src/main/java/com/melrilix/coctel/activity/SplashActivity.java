/*
 * Shows the launch screen: applies the chosen language, records whether the device is a tablet,
 * then plays a frame animation read from a per-language JSON asset and moves to CarouselActivity
 * when it ends. onCreate fixes the order of these steps. Locale and device type are set before the
 * layout is inflated, views are bound after it, and initView runs last because it needs
 * imageSplash. The boolean stored under Keys.DEVICE_TYPE is the one BottleChildrenPagerAdapter
 * reads to choose its layout.
 */
package com.melrilix.coctel.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.melrilix.coctel.R;
import com.melrilix.coctel.common.Dimensioner;
import com.melrilix.coctel.common.Keys;
import com.melrilix.coctel.common.Preferences;
import com.melrilix.coctel.domain.Splash;
import com.melrilix.coctel.logic.HavanaCocktailController;
import com.melrilix.coctel.widget.CustomAnimationDrawable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Locale;

public class SplashActivity extends BaseActivity{

    @BindView(R.id.imageSplash)
    ImageView imageSplash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the resources used to inflate the layout already reflect
        // the chosen language.
        initLanguage();
        initDevice();
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Init language
     */
    private void initLanguage(){
        // When this is false, the device's own configuration is left untouched.
        if (HavanaCocktailController.isMultiLocale()){
            String languageToLoad = HavanaCocktailController.getLanguage();
            Locale locale = new Locale(languageToLoad);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            // Locale.setDefault also changes default formatting for the whole process, not only
            // resource lookup.
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }
    }

    /**
     * Init view
     */
    private void initView() {
        // The path is built from the language code, for example "en" gives "data/en/splash.json".
        String splashJson = HavanaCocktailController.OnReadFromAssets(String.format("data/%1$s/splash.json", HavanaCocktailController.getLanguage()));
        Log.e(SplashActivity.class.getName(),splashJson);
        Gson gson = new Gson();
        // The TypeToken keeps the generic type, so Gson builds an ArrayList of Splash objects
        // instead of a list of raw maps.
        Type framesType = new TypeToken<ArrayList<Splash>>() {}.getType();

        try {
            ArrayList<Splash> frames = gson.fromJson(splashJson,framesType);

            // controller is not declared in this class. onAnimationFinish is the only place this
            // screen hands over to the next one.
            CustomAnimationDrawable customAnimationDrawable = new CustomAnimationDrawable(frames,controller) {
                @Override
                public void onAnimationFinish() {
                    OnNextActivity();
                }

                @Override
                public void onAnimationStart() {

                }
            };

            imageSplash.setImageDrawable(customAnimationDrawable);
            customAnimationDrawable.start();

        }catch (JsonSyntaxException e){
            // When the JSON is malformed, the error is only logged: no drawable is set, no
            // animation starts, and OnNextActivity is not reached from this method.
            Log.e(SplashActivity.class.getName(),e.toString());
        }
    }

    /**
     * Go to another activty
     */
    private void OnNextActivity(){
        startActivity(new Intent(this, CarouselActivity.class));
        // Called after startActivity so the fades apply to this transition. finish then removes
        // the splash screen from the back stack.
        overridePendingTransition(R.anim.fade_in_activity, R.anim.fade_out_activity);
        this.finish();
    }

    /**
     * Identify a tablet or a phone by diagonal lenght of the device.
     */
    private void initDevice(){
        if (isTablet()) {
            Preferences.saveBooleanPreference(this,Keys.DEVICE_TYPE,true); // true is a tablet and false is a phone
            Log.e("Tablet", "Yes");
        } else {
            Preferences.saveBooleanPreference(this,Keys.DEVICE_TYPE,false); // false is a phone
            Log.e("Phone", "Yes");
        }
        // Runs after the device-type preference has been written.
        Dimensioner.DimensionerDevice(getBaseContext(),this);//Dimensioner device
    }

    private boolean isTablet() {
        try {
            // Compute screen size
            DisplayMetrics dm = getResources().getDisplayMetrics();
            // Converts pixels to physical inches on each axis and takes the diagonal. For example,
            // 1080×1920 px at 400 dpi gives 2.7 × 4.8 in, a diagonal of about 5.5 in, so the
            // device counts as a phone.
            double screenWidth = dm.widthPixels / dm.xdpi;
            double screenHeight = dm.heightPixels / dm.ydpi;
            double size = Math.sqrt(Math.pow(screenWidth, 2) +
                    Math.pow(screenHeight, 2));
            // Tablet devices have a screen diagonal of at least 6.8 inches
            return size >= 6.8;
        } catch(Throwable t) {
            // Any error while reading the metrics counts as a phone.
            Log.e("Invalid screen size", t.toString());
            return false;
        }
    }

    /**
     * Find the device type and classify as a tablet or a phone by the density.
     * @return istablet
     */
    private static boolean isTabletDevice(Activity context) {
        // The screen-size bits are compared with LARGE, so both large and xlarge layouts pass this
        // test.
        boolean largeScreen = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE);
        DisplayMetrics metrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // On a large screen the result is true only for the listed densities. Any other density
        // falls through to the final false.
        if (largeScreen)
        {
            if (metrics.densityDpi == DisplayMetrics.DENSITY_DEFAULT) {
                Log.e(SplashActivity.class.getName(),"DENSITY_DEFAULT");
                return true;
            }
            if (metrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
                Log.e(SplashActivity.class.getName(),"DENSITY_MEDIUM");
                return true;
            }
            if (metrics.densityDpi == DisplayMetrics.DENSITY_TV) {
                Log.e(SplashActivity.class.getName(),"DENSITY_TV");
                return true;
            }
            if (metrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {
                Log.e(SplashActivity.class.getName(),"DENSITY_HIGH");
                return true;
            }
            if (metrics.densityDpi == DisplayMetrics.DENSITY_280) {
                Log.e(SplashActivity.class.getName(),"DENSITY_280");
                return true;
            }
            if (metrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
                Log.e(SplashActivity.class.getName(),"DENSITY_XHIGH");
                return true;
            }
            if (metrics.densityDpi == DisplayMetrics.DENSITY_400) {
                Log.e(SplashActivity.class.getName(),"DENSITY_400");
                return true;
            }
            if (metrics.densityDpi == DisplayMetrics.DENSITY_XXHIGH) {
                Log.e(SplashActivity.class.getName(),"DENSITY_XXHIGH");
                return true;
            }
            if (metrics.densityDpi == DisplayMetrics.DENSITY_560) {
                Log.e(SplashActivity.class.getName(),"DENSITY_560");
                return true;
            }
            if (metrics.densityDpi == DisplayMetrics.DENSITY_XXXHIGH) {
                Log.e(SplashActivity.class.getName(),"DENSITY_XXXHIGH");
                return true;
            }
        }
        else{
            // Only screens that are not large store their densityDpi under Keys.DENSITY_DEFAULT
            // before returning false.
            Log.e(SplashActivity.class.getName(),metrics.densityDpi+"");
            Preferences.saveIntPreference(context,Keys.DENSITY_DEFAULT,metrics.densityDpi);
            return false;
        }
        return false;
    }
}

/*
 * Converts between dp and px using the display density. It saves the window's pixel height and
 * width to preferences under the two DIMENSIONER keys, and counts a device whose phone type is
 * none as a tablet.
 */
package com.melrilix.coctel.common;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

public class Dimensioner {

    public static final String DIMENSIONER_HEIGHT = "dimensioner.height";
    public static final String DIMENSIONER_WIDTH = "dimensioner.width";

    public static int dpToPx(int dp, Context context) {
        // Scale is the logical density, e.g. 2 on xhdpi, so 10 dp becomes 20 px.
        float density = context.getResources().getDisplayMetrics().density;

        return Math.round(dp * density);
    }

    public static int pxToDp(int px, Context context) {
        float density = context.getResources().getDisplayMetrics().density;

        // Inverse of dpToPx: at density 2, 21 px gives 10.5, rounded to 11 dp.
        return Math.round(px / density);
    }

    public static void DimensionerDevice(Context context, AppCompatActivity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        // Needs a live activity's window manager; the saved values are raw pixels of the default
        // display as currently oriented.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        Preferences.saveIntPreference(context, DIMENSIONER_HEIGHT, dm.heightPixels);
        Preferences.saveIntPreference(context, DIMENSIONER_WIDTH, dm.widthPixels);
    }

    public static boolean isTablet(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Any device reporting PHONE_TYPE_NONE counts as a tablet, whatever its screen size.
        return manager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE;
    }
}

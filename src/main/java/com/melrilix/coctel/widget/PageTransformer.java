/*
 * Scales ViewPager pages from full size at the centre down to MIN_SCALE one page away.
 */
package com.melrilix.coctel.widget;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

public class PageTransformer implements ViewPager.PageTransformer {

    public final static float MAX_SCALE = 1.0f;
    public final static float MIN_SCALE = 0.8f;

    @Override
    public void transformPage(@NonNull View view, float position) {

        if (position < -1) {

            position = -1;
        }
        if (position > 1) {

            position = 1;
        }

        // Position is clamped to [-1, 1], so the scale is 0.8 + 0.2 × (1 − |position|); position
        // 0.5 gives 0.9, and pages farther out stay at 0.8.
        float tempScale = position < 0 ? 1 + position : 1 - position;
        float slope = (MAX_SCALE - MIN_SCALE) / 1;
        float scaleValue = MIN_SCALE + tempScale * slope;

        view.setScaleX(scaleValue);
        view.setScaleY(scaleValue);

        // Force a relayout of the parent on pre-KitKat devices
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {

            view.getParent().requestLayout();
        }
    }
}

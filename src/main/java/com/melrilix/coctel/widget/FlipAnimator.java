package com.melrilix.coctel.widget;

import android.content.Context;
import android.view.View;

/**
 * Flips between two stacked views about the Y axis: to back when showBack is true, else to front.
 */
public class FlipAnimator {

    private static final long DURATION = 300L;

    public static void flipView(Context context, View back, View front, boolean showBack) {
        View from = showBack ? front : back;
        View to = showBack ? back : front;
        from.setVisibility(View.GONE);
        to.setVisibility(View.VISIBLE);
        to.setRotationY(-90f);
        to.animate().rotationY(0f).setDuration(DURATION).start();
    }
}

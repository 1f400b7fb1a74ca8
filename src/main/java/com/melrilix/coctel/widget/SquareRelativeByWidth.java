/*
 * Makes the layout square by measuring it with the width spec in both directions.
 */
package com.melrilix.coctel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout as tall as it is wide.
 */
public class SquareRelativeByWidth extends RelativeLayout {

    public SquareRelativeByWidth(Context context) {
        super(context);
    }

    public SquareRelativeByWidth(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed as the height too, so an exact width of 300 px also gives a
        // height of 300 px.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}

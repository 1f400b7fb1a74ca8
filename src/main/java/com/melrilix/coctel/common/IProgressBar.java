/*
 * Setters for a progress display's title, subtitle, colors and background; titles and subtitles
 * accept either a String or an Integer id.
 */
package com.melrilix.coctel.common;

import android.graphics.drawable.Drawable;

public interface IProgressBar {

    void setProgressTitle(String title);
    void setProgressTitle(Integer titleId);

    void setProgressSubTitle(String subTitle);
    void setProgressSubTitle(Integer subTitleId);

    void setBackgroundProgressTint(int color);
    void setTextColor(Integer color);
    void setColor(Integer color);

    void setBackground(Drawable drawable);
}

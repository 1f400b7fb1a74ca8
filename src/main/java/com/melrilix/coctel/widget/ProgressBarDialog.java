/*
 * Dialog that shows a progress bar with a title and optional subtitle, exposing the IProgressBar
 * setters that callers use to change text, colours and background.
 */
package com.melrilix.coctel.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melrilix.coctel.R;
import com.melrilix.coctel.common.IProgressBar;

public class ProgressBarDialog extends Dialog implements IProgressBar
{
    private LinearLayout layoutBackgroundProgressbar;
    private ProgressBar progressbar;
    private TextView txtTitle, txtSubtitle;

    public ProgressBarDialog(@NonNull Context context) {
        super(context);
        init();
    }

    protected ProgressBarDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected ProgressBarDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    /**
     * Every constructor calls this after super, so the views exist before any setter runs;
     * setContentView must come first or findViewById returns null.
     */
    private void init() {

        setContentView(R.layout.widget_progress_bar);

        layoutBackgroundProgressbar = findViewById(R.id.layoutBackgroundProgressbar);
        progressbar = findViewById(R.id.progressbar);

        txtTitle = findViewById(R.id.txtTitle);
        txtSubtitle = findViewById(R.id.txtSubtitle);
    }

    @Override
    public void setProgressTitle(String title) {
        txtTitle.setText(title);
    }

    @Override
    public void setProgressTitle(Integer title) {
        txtTitle.setText(this.getContext().getString(title));
    }

    /**
     * The subtitle is shown, then hidden again if the resulting text is empty, so passing "" or
     * null collapses the row with View.GONE instead of leaving a blank gap.
     */
    @Override
    public void setProgressSubTitle(String subTitle) {
        txtSubtitle.setText(subTitle);
        txtSubtitle.setVisibility(View.VISIBLE);

        if (txtSubtitle.getText().toString().isEmpty())
            txtSubtitle.setVisibility(View.GONE);
    }

    /**
     * Same show-then-hide rule as the String overload, applied to the resolved string resource.
     */
    @Override
    public void setProgressSubTitle(Integer subTitle) {
        txtSubtitle.setText(this.getContext().getString(subTitle));
        txtSubtitle.setVisibility(View.VISIBLE);

        if (txtSubtitle.getText().toString().isEmpty())
            txtSubtitle.setVisibility(View.GONE);
    }

    /**
     * Applies the colour as the progress bar view's background colour.
     */
    @Override
    public void setBackgroundProgressTint(int color){

        progressbar.setBackgroundColor(color);
    }

    @Override
    public void setBackground(Drawable drawable){

        layoutBackgroundProgressbar.setBackground(drawable);
    }

    /**
     * Sets the same colour on both title and subtitle.
     */
    @Override
    public void setTextColor(Integer color){
        txtTitle.setTextColor(color);
        txtSubtitle.setTextColor(color);
    }

    @Override
    public void setColor(Integer color){

    }
}

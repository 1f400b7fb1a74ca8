/*
 * Binds a CocktailFragment's pager, progress container and progress text by id from the inflated
 * view, and nulls all three on unbind. Butter Knife's findRequiredViewAsType throws when an id is
 * missing or has another view type, so the layout must hold all three views with these types.
 */
package com.melrilix.coctel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrilix.coctel.R;
import com.melrilix.coctel.widget.CustomViewPager;

public class CocktailFragment_ViewBinding implements Unbinder {
    private CocktailFragment target;

    @UiThread
    public CocktailFragment_ViewBinding(CocktailFragment target, View source) {
        this.target = target;

        target.viewPagerCocktail = Utils.findRequiredViewAsType(source, R.id.viewPagerCocktail, "field 'viewPagerCocktail'", CustomViewPager.class);
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", LinearLayout.class);
        target.textMessageProgressBar = Utils.findRequiredViewAsType(source, R.id.textMessageProgressBar, "field 'textMessageProgressBar'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CocktailFragment target = this.target;
        // Unbind works once; target is cleared next, so a repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPagerCocktail = null;
        target.progressbar = null;
        target.textMessageProgressBar = null;
    }
}

/*
 * Fills the home fragment's pager and page-indicator fields from the given view, then on unbind
 * clears them and drops the fragment, allowing one release only.
 */
package com.melrilix.coctel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrilix.coctel.R;

/**
 * Puts the home fragment's pager and page dots into its fields; unbind releases them.
 */
public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or has another type; the quoted field
        // name only labels that error.
        target.viewPagerHomeVR = Utils.findRequiredViewAsType(source, R.id.viewPagerHomeVR, "field 'viewPagerHomeVR'", ViewPager.class);
        target.layoutPagesIndicator = Utils.findRequiredViewAsType(source, R.id.layoutPagesIndicator, "field 'layoutPagesIndicator'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPagerHomeVR = null;
        target.layoutPagesIndicator = null;
    }
}

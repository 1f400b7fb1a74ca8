/*
 * Binds a CollectionDetailsFragment's progress container, progress text and pager by id from the
 * inflated view, and nulls all three on unbind. Butter Knife's findRequiredViewAsType throws when
 * any id is missing or bound to another view type, so the layout must provide all three.
 */
package com.melrilix.coctel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrilix.coctel.R;

public class CollectionDetailsFragment_ViewBinding implements Unbinder {
    private CollectionDetailsFragment target;

    @UiThread
    public CollectionDetailsFragment_ViewBinding(CollectionDetailsFragment target, View source) {
        this.target = target;

        target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", LinearLayout.class);
        target.textMessageProgressBar = Utils.findRequiredViewAsType(source, R.id.textMessageProgressBar, "field 'textMessageProgressBar'", TextView.class);
        target.viewPageCollectionDetail = Utils.findRequiredViewAsType(source, R.id.viewPageCollectionDetail, "field 'viewPageCollectionDetail'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectionDetailsFragment target = this.target;
        // A repeat unbind fails here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressbar = null;
        target.textMessageProgressBar = null;
        target.viewPageCollectionDetail = null;
    }
}

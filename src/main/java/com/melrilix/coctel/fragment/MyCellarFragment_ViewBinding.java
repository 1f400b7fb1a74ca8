/*
 * Finds the four views MyCellarFragment declares by id in the given root view and assigns them to
 * its fields, and unbind clears the same fields. A second unbind throws, because the target
 * reference is cleared on the first.
 */
package com.melrilix.coctel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrilix.coctel.R;

public class MyCellarFragment_ViewBinding implements Unbinder {
  private MyCellarFragment target;

  @UiThread
  public MyCellarFragment_ViewBinding(MyCellarFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // the view has another type.
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", LinearLayout.class);
    target.textMessageProgressBar = Utils.findRequiredViewAsType(source, R.id.textMessageProgressBar, "field 'textMessageProgressBar'", TextView.class);
    target.recyclerViewIngredient = Utils.findRequiredViewAsType(source, R.id.recyclerViewIngredient, "field 'recyclerViewIngredient'", RecyclerView.class);
    target.viewPagerMyCellar = Utils.findRequiredViewAsType(source, R.id.viewPagerMyCellar, "field 'viewPagerMyCellar'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCellarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated call hits the check above.
    this.target = null;

    target.progressbar = null;
    target.textMessageProgressBar = null;
    target.recyclerViewIngredient = null;
    target.viewPagerMyCellar = null;
  }
}

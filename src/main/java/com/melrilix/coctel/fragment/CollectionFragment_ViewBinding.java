/*
 * Fills CollectionFragment's five view fields from an inflated layout and clears them again. The
 * constructor looks up each view id in the source view and casts it to the field's type. unbind
 * drops every reference and may be called only once.
 */
package com.melrilix.coctel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrilix.coctel.R;

public class CollectionFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private CollectionFragment target;

  @UiThread
  public CollectionFragment_ViewBinding(CollectionFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when the id is missing or the view has another
    // type; the message names the field.
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", LinearLayout.class);
    target.textMessageProgressBar = Utils.findRequiredViewAsType(source, R.id.textMessageProgressBar, "field 'textMessageProgressBar'", TextView.class);
    target.recyclerViewTag = Utils.findRequiredViewAsType(source, R.id.recyclerViewTag, "field 'recyclerViewTag'", RecyclerView.class);
    target.recyclerViewCollection = Utils.findRequiredViewAsType(source, R.id.recyclerViewCollection, "field 'recyclerViewCollection'", RecyclerView.class);
    target.layoutBackgroundCollection = Utils.findRequiredViewAsType(source, R.id.layoutBackgroundCollection, "field 'layoutBackgroundCollection'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionFragment target = this.target;
    // A second unbind fails here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressbar = null;
    target.textMessageProgressBar = null;
    target.recyclerViewTag = null;
    target.recyclerViewCollection = null;
    target.layoutBackgroundCollection = null;
  }
}

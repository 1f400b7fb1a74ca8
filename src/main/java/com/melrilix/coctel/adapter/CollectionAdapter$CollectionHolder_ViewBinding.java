/*
 * Binds and unbinds the view fields of a collection row holder. The constructor looks up each
 * required child view by id in the row and assigns it to the holder, and unbind clears those
 * references. The constructor must run first, and unbind may be called only once.
 */
package com.melrilix.coctel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrilix.coctel.R;
import com.melrilix.coctel.widget.SquareRelativeByWidth;

public class CollectionAdapter$CollectionHolder_ViewBinding implements Unbinder {
  private CollectionAdapter.CollectionHolder target;

  @UiThread
  public CollectionAdapter$CollectionHolder_ViewBinding(CollectionAdapter.CollectionHolder target,
      View source) {
    this.target = target;

    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.textDescription = Utils.findRequiredViewAsType(source, R.id.textDescription, "field 'textDescription'", TextView.class);
    target.backgroundCollection = Utils.findRequiredViewAsType(source, R.id.backgroundCollection, "field 'backgroundCollection'", SquareRelativeByWidth.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionAdapter.CollectionHolder target = this.target;
    // The first unbind nulls the target, so a second call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.textDescription = null;
    target.backgroundCollection = null;
  }
}

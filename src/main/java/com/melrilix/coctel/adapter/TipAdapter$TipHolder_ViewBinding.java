/*
 * Finds the single tip image view in a row, stores it in the holder, and lets unbind clear it;
 * unbinding twice throws IllegalStateException.
 */
package com.melrilix.coctel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrilix.coctel.R;

public class TipAdapter$TipHolder_ViewBinding implements Unbinder {
  private TipAdapter.TipHolder target;

  @UiThread
  public TipAdapter$TipHolder_ViewBinding(TipAdapter.TipHolder target, View source) {
    this.target = target;

    // The lookup throws if the row layout lacks tipMainImages or it is not an ImageView, so every
    // layout this holder is built from needs that id.
    target.tipMainImages = Utils.findRequiredViewAsType(source, R.id.tipMainImages, "field 'tipMainImages'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TipAdapter.TipHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipMainImages = null;
  }
}

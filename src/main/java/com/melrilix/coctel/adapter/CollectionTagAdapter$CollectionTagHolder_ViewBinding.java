/*
 * Binds the single tag button of a collection tag holder to its view by id, and unbind clears the
 * reference. A second unbind throws because the target is already cleared.
 */
package com.melrilix.coctel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrilix.coctel.R;

public class CollectionTagAdapter$CollectionTagHolder_ViewBinding implements Unbinder {
  private CollectionTagAdapter.CollectionTagHolder target;

  @UiThread
  public CollectionTagAdapter$CollectionTagHolder_ViewBinding(
      CollectionTagAdapter.CollectionTagHolder target, View source) {
    this.target = target;

    target.btnCollectionTag = Utils.findRequiredViewAsType(source, R.id.btnCollectionTag, "field 'btnCollectionTag'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionTagAdapter.CollectionTagHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCollectionTag = null;
  }
}

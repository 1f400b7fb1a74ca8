/*
 * Looks up the holder's check image and language title views in a row view, stores them in the
 * holder's fields, and lets unbind clear those fields and the target.
 */
package com.melrilix.coctel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrilix.coctel.R;

public class LanguageAdapter$LanguageHolder_ViewBinding implements Unbinder {
  private LanguageAdapter.LanguageHolder target;

  @UiThread
  public LanguageAdapter$LanguageHolder_ViewBinding(LanguageAdapter.LanguageHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the row layout lacks the id or the view has another
    // type, so the layout must keep both ids.
    target.imageChecked = Utils.findRequiredViewAsType(source, R.id.imageChecked, "field 'imageChecked'", ImageView.class);
    target.txtLanguageTitle = Utils.findRequiredViewAsType(source, R.id.txtLanguageTitle, "field 'txtLanguageTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageAdapter.LanguageHolder target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageChecked = null;
    target.txtLanguageTitle = null;
  }
}

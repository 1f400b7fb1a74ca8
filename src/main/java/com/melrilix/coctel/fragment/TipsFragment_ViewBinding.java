/*
 * Looks up the three views of TipsFragment by id in the inflated layout and assigns them to the
 * fragment's package-visible fields, then clears them again on unbind. Each lookup throws an
 * exception naming the field if the id is missing or the view has another type.
 */
package com.melrilix.coctel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrilix.coctel.R;

public class TipsFragment_ViewBinding implements Unbinder {
  private TipsFragment target;

  @UiThread
  public TipsFragment_ViewBinding(TipsFragment target, View source) {
    this.target = target;

    target.recycleViewTips = Utils.findRequiredViewAsType(source, R.id.recycleViewTips, "field 'recycleViewTips'", RecyclerView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", LinearLayout.class);
    target.textMessageProgressBar = Utils.findRequiredViewAsType(source, R.id.textMessageProgressBar, "field 'textMessageProgressBar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TipsFragment target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view hierarchy.
    target.recycleViewTips = null;
    target.progressbar = null;
    target.textMessageProgressBar = null;
  }
}

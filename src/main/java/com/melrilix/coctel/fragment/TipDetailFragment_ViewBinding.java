/*
 * Binds the fragment's views for Butter Knife: the constructor looks up each of the eleven views
 * in the inflated source by id and stores it in the matching package-private field of
 * TipDetailFragment. unbind clears all those fields and may run only once per binding.
 */
package com.melrilix.coctel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrilix.coctel.R;

public class TipDetailFragment_ViewBinding implements Unbinder {
  private TipDetailFragment target;

  @UiThread
  public TipDetailFragment_ViewBinding(TipDetailFragment target, View source) {
    this.target = target;

    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", LinearLayout.class);
    target.textMessageProgressBar = Utils.findRequiredViewAsType(source, R.id.textMessageProgressBar, "field 'textMessageProgressBar'", TextView.class);
    target.imageTipDetail = Utils.findRequiredViewAsType(source, R.id.imageTipDetail, "field 'imageTipDetail'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.btnOpenMenu = Utils.findRequiredViewAsType(source, R.id.btnOpenMenu, "field 'btnOpenMenu'", ImageButton.class);
    target.menuApplication = Utils.findRequiredViewAsType(source, R.id.menuApplication, "field 'menuApplication'", LinearLayout.class);
    target.btnCloseMenu = Utils.findRequiredViewAsType(source, R.id.btnCloseMenu, "field 'btnCloseMenu'", ImageButton.class);
    target.menuBackground = Utils.findRequiredViewAsType(source, R.id.menuBackground, "field 'menuBackground'", RelativeLayout.class);
    target.layoutMenuItem = Utils.findRequiredViewAsType(source, R.id.layoutMenuItem, "field 'layoutMenuItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TipDetailFragment target = this.target;
    // The first call nulls target, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here the fragment's view fields are null until a new binding is made.
    target.progressbar = null;
    target.textMessageProgressBar = null;
    target.imageTipDetail = null;
    target.webView = null;
    target.btnBack = null;
    target.textTitle = null;
    target.btnOpenMenu = null;
    target.menuApplication = null;
    target.btnCloseMenu = null;
    target.menuBackground = null;
    target.layoutMenuItem = null;
  }
}

/*
 * Wires the views of a CarouselActivity layout into that activity's fields and clears them again.
 * The constructor looks up ten views by id under a root view, casts each one and assigns it to the
 * matching field. unbind nulls the same fields and forgets the activity, so each instance can be
 * unbound only once.
 */
package com.melrilix.coctel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrilix.coctel.R;

public class CarouselActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. unbind sets it to null, and that is how a second unbind is
   * detected.
   */
  private CarouselActivity target;

  @UiThread
  public CarouselActivity_ViewBinding(CarouselActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the activity's whole
    // view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarouselActivity_ViewBinding(CarouselActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is missing or the
    // view has another type, so the layout must contain all ten ids.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.btnOpenMenu = Utils.findRequiredViewAsType(source, R.id.btnOpenMenu, "field 'btnOpenMenu'", ImageButton.class);
    target.btnCloseMenu = Utils.findRequiredViewAsType(source, R.id.btnCloseMenu, "field 'btnCloseMenu'", ImageButton.class);
    target.menuApplication = Utils.findRequiredViewAsType(source, R.id.menuApplication, "field 'menuApplication'", LinearLayout.class);
    target.menuBackground = Utils.findRequiredViewAsType(source, R.id.menuBackground, "field 'menuBackground'", RelativeLayout.class);
    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.layoutMenuItem = Utils.findRequiredViewAsType(source, R.id.layoutMenuItem, "field 'layoutMenuItem'", LinearLayout.class);
    // Here the field name and the id differ: backgroundApp is bound to R.id.background.
    target.backgroundApp = Utils.findRequiredViewAsType(source, R.id.background, "field 'backgroundApp'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarouselActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated call hits the check above and
    // throws.
    this.target = null;

    target.btnBack = null;
    target.textTitle = null;
    target.btnOpenMenu = null;
    target.btnCloseMenu = null;
    target.menuApplication = null;
    target.menuBackground = null;
    target.appbarlayout = null;
    target.toolbar = null;
    target.layoutMenuItem = null;
    target.backgroundApp = null;
  }
}

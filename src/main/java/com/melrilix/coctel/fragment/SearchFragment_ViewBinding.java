/*
 * Connects the fragment's view fields to the inflated layout and later releases them. The
 * constructor looks up each view by id in the given root view, checks its type and assigns it to
 * the matching fragment field; unbind sets the same fields back to null so the fragment no longer
 * holds the views.
 */
package com.melrilix.coctel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrilix.coctel.R;
import com.wefika.flowlayout.FlowLayout;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  @UiThread
  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing or the view has another type,
    // naming the quoted field in its message.
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", LinearLayout.class);
    target.textMessageProgressBar = Utils.findRequiredViewAsType(source, R.id.textMessageProgressBar, "field 'textMessageProgressBar'", TextView.class);
    target.flowLayoutLastSearch = Utils.findRequiredViewAsType(source, R.id.flowLayoutLastSearch, "field 'flowLayoutLastSearch'", FlowLayout.class);
    target.layoutLastSearches = Utils.findRequiredViewAsType(source, R.id.layoutLastSearches, "field 'layoutLastSearches'", LinearLayout.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", EditText.class);
    target.textLastSearch = Utils.findRequiredViewAsType(source, R.id.textLastSearch, "field 'textLastSearch'", TextView.class);
    target.btnSearchLetter = Utils.findRequiredViewAsType(source, R.id.btnSearchLetter, "field 'btnSearchLetter'", ImageButton.class);
    target.viewPageSearch = Utils.findRequiredViewAsType(source, R.id.viewPageSearch, "field 'viewPageSearch'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    // Clearing target first makes a second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is reset, so later use of these fields in the fragment
    // sees null.
    target.progressbar = null;
    target.textMessageProgressBar = null;
    target.flowLayoutLastSearch = null;
    target.layoutLastSearches = null;
    target.editSearch = null;
    target.textLastSearch = null;
    target.btnSearchLetter = null;
    target.viewPageSearch = null;
  }
}

/*
 * Binds the ingredient holder's photo, title and done image to their views by id, and unbind
 * clears all three references. The constructor must run first, and calling unbind a second time
 * throws IllegalStateException because the target has already been cleared.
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

public class IngredientAdapter$IngredientHolder_ViewBinding implements Unbinder {
  private IngredientAdapter.IngredientHolder target;

  @UiThread
  public IngredientAdapter$IngredientHolder_ViewBinding(IngredientAdapter.IngredientHolder target,
      View source) {
    this.target = target;

    target.ingredientImage = Utils.findRequiredViewAsType(source, R.id.ingredientImage, "field 'ingredientImage'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.ingredientImageDone = Utils.findRequiredViewAsType(source, R.id.ingredientImageDone, "field 'ingredientImageDone'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IngredientAdapter.IngredientHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ingredientImage = null;
    target.textTitle = null;
    target.ingredientImageDone = null;
  }
}

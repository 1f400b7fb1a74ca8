/*
 * Lists ingredients in a RecyclerView and lets the user toggle each one. Two parallel lists hold
 * the selected positions and the matching ingredient titles, and getIngredientSelected exposes the
 * titles. The row layout depends on a tablet flag read from preferences, then a small-device
 * check, then a default. A click adds or removes the position and title pair, flips between the
 * photo and the done image with FlipAnimator, and passes the ingredient to the callback. Binding
 * clears image rotations that a recycled row may carry.
 */
package com.melrilix.coctel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrilix.coctel.R;
import com.melrilix.coctel.common.IOnclick;
import com.melrilix.coctel.common.Keys;
import com.melrilix.coctel.common.Preferences;
import com.melrilix.coctel.domain.Ingredient;
import com.melrilix.coctel.logic.HavanaCocktailController;
import com.melrilix.coctel.widget.FlipAnimator;

import java.util.ArrayList;
import java.util.List;

public class IngredientAdapter extends RecyclerView.Adapter<IngredientAdapter.IngredientHolder> {

    private List<Ingredient> list;
    /**
     * The same index in this list and in ingredientSelected refers to one selection, so both lists
     * must always be added to and removed from together.
     */
    private List<Integer> positionSelected;
    private List<String> ingredientSelected;
    private IOnclick iOnclick;
    private HavanaCocktailController controller;
    private Context context;
    /**
     * This flag is read once in the constructor, so later changes to the preference do not affect
     * this adapter.
     */
    private Boolean tablet;

    public IngredientAdapter(Context context, HavanaCocktailController controller, List<Ingredient> list, IOnclick iOnclick) {
        this.context = context;
        this.list = list;
        this.iOnclick = iOnclick;
        this.controller = controller;
        this.positionSelected = new ArrayList<>();
        this.ingredientSelected = new ArrayList<>();
        this.tablet = Preferences.getBooleanPreference(context, Keys.DEVICE_TYPE, false);
    }

    /**
     * Returns the live list rather than a copy, so callers see later toggles.
     */
    public List<String> getIngredientSelected() {
        return ingredientSelected;
    }

    @Override
    public IngredientHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int resourceLayout = R.layout.ingredient_item_adapter;
        // The tablet flag takes precedence over the small-device check.
        if(tablet) {
            resourceLayout = R.layout.ingredient_item_adapter_tablet;
        } else if(HavanaCocktailController.smallDevice()) {
            resourceLayout = R.layout.ingredient_item_adapter_low;
        }

        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(resourceLayout, parent, false);

        return new IngredientHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final IngredientHolder holder, final int position) {
        final Ingredient ingredient = list.get(position);

        holder.ingredientImage.setImageDrawable(controller.getDrawableResource(ingredient.Photo));
        holder.textTitle.setText(ingredient.Title.Text);
        // The title color comes from the controller's default font setting, not from the
        // ingredient.
        holder.textTitle.setTextColor(Color.parseColor(controller.getSetting().DefaultFont.Color));
        holder.textTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, controller.getFontSize(ingredient.Title.Size).intValue());
        holder.textTitle.setTypeface(controller.getFont(ingredient.Title.Font));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnClick(ingredient, position, holder);
            }
        });

        resetIconYAxis(holder.ingredientImageDone);
        // This looks up the selection by title text, while OnClick looks it up by position.
        if (ingredientSelected.indexOf(ingredient.Title.Text) != -1) {
            resetIconYAxis(holder.ingredientImage);
        }
    }

    private void OnClick(Ingredient ingredient, int position, IngredientHolder holder) {
        // Without a callback, a click neither toggles the selection nor animates.
        if (iOnclick != null) {
            // indexOf receives a boxed Integer, so it searches by value. The remove(index) calls
            // below remove by index.
            int index = positionSelected.indexOf(position);

            if (index != -1){
                // Removing the same index from both lists keeps them aligned. With positions [4,
                // 1] and titles [A, B], clicking position 1 finds index 1 and removes 1 and B.
                positionSelected.remove(index);
                ingredientSelected.remove(index);
                applyIconAnimation(holder, position, false);
            } else {
                positionSelected.add(position);
                ingredientSelected.add(ingredient.Title.Text);
                applyIconAnimation(holder, position, true);
            }

            iOnclick.onClick(ingredient);
        }
    }

    /**
     * Returns the total number of items in the data set hold by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * When selecting, the photo's rotation is cleared first; when deselecting, the done image's
     * is. FlipAnimator then flips between the two views in the direction isSelected gives.
     */
    private void applyIconAnimation(IngredientHolder holder, int position, boolean isSelected) {
        if (isSelected) {
            resetIconYAxis(holder.ingredientImage);
            FlipAnimator.flipView(context, holder.ingredientImageDone, holder.ingredientImage, isSelected);
        } else {
            resetIconYAxis(holder.ingredientImageDone);
            FlipAnimator.flipView(context, holder.ingredientImageDone, holder.ingredientImage, isSelected);
        }
    }

    /**
     * Writes the rotation only when it is not already 0.
     */
    private void resetIconYAxis(View view) {
        if (view.getRotationY() != 0) {
            view.setRotationY(0);
        }
    }

    /**
     * Ids simply equal positions.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so RecyclerView reuses a holder only for the same
     * position, and onCreateViewHolder runs for each distinct position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public static class IngredientHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ingredientImage)
        ImageView ingredientImage;

        @BindView(R.id.textTitle)
        TextView textTitle;

        @BindView(R.id.ingredientImageDone)
        ImageView ingredientImageDone;

        public IngredientHolder(View itemView) {
            super(itemView);
            // Fills the three annotated fields from itemView, and each id must exist in whichever
            // layout variant was inflated.
            ButterKnife.bind(this, itemView);
        }
    }
}

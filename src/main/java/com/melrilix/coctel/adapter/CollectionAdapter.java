/*
 * Feeds a RecyclerView with collection items. onCreateViewHolder inflates a row, and
 * CollectionHolder binds its title, description and background views through ButterKnife.
 * onBindViewHolder fills those views from the Items at that position, taking font sizes, fonts and
 * drawables from the shared controller. Clicking a row passes its item to the IOnclick callback,
 * and every bind replays a slide-in animation. The list is kept as passed in, so getItemCount
 * follows whatever the caller's list holds.
 */
package com.melrilix.coctel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrilix.coctel.R;
import com.melrilix.coctel.common.IOnclick;
import com.melrilix.coctel.domain.Items;
import com.melrilix.coctel.logic.HavanaCocktailController;
import com.melrilix.coctel.widget.SquareRelativeByWidth;

import java.util.List;

public class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.CollectionHolder> {

    private Context context;
    private HavanaCocktailController controller;
    private List<Items> list;
    private IOnclick iOnclick;

    public CollectionAdapter(Context context, HavanaCocktailController controller,
                             List<Items> list, IOnclick iOnclick) {
        this.context = context;
        this.list = list;
        this.iOnclick = iOnclick;
        this.controller = controller;
    }

    @Override
    public CollectionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.collection_item_adapter, parent, false);

        return new CollectionHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CollectionHolder holder, int position) {
        final Items item = list.get(position);
        holder.textTitle.setText(item.Name.Text);
        // Color.parseColor throws IllegalArgumentException when the item's color string is not a
        // form it accepts, such as #RRGGBB.
        holder.textTitle.setTextColor(Color.parseColor(item.Name.Color));
        // The controller maps the item's size value to a number, and intValue drops any fraction,
        // so 14.7 becomes 14 sp.
        holder.textTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, controller.getFontSize(item.Name.Size).intValue());
        holder.textTitle.setTypeface(controller.getFont(item.Name.Font));

        holder.textDescription.setText(item.Description.Text);
        holder.textDescription.setTextColor(Color.parseColor(item.Description.Color));
        holder.textDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, controller.getFontSize(item.Description.Size).intValue());
        holder.textDescription.setTypeface(controller.getFont(item.Description.Font));

        holder.backgroundCollection.setBackground(controller.getDrawableResource(item.Background));
        // A new listener is set on every bind and captures that bind's item, so a recycled holder
        // reports the item it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnClick(item);
            }
        });

        // This runs on every bind, so rows slide in from the left again whenever they are rebound
        // or scroll back into view.
        Animation animSlide = AnimationUtils.loadAnimation(context,
                android.R.anim.slide_in_left);
        holder.itemView.startAnimation(animSlide);
    }

    private void OnClick(Items item) {
        // With a null callback, row clicks do nothing.
        if (iOnclick != null) {
            iOnclick.onClick(item);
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
     * Its fields are package-private so that the binding class in the same package can assign
     * them.
     */
    public static class CollectionHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textTitle)
        TextView textTitle;

        @BindView(R.id.textDescription)
        TextView textDescription;

        @BindView(R.id.backgroundCollection)
        SquareRelativeByWidth backgroundCollection;

        public CollectionHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView, and each bound id must exist in the
            // inflated layout.
            ButterKnife.bind(this, itemView);
        }
    }
}

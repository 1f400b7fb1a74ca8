package com.melrilix.coctel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrilix.coctel.R;
import com.melrilix.coctel.common.IOnclick;
import com.melrilix.coctel.domain.Collection;
import com.melrilix.coctel.logic.HavanaCocktailController;

import java.util.List;

/**
 * Shows collection tags as buttons in a RecyclerView and tracks one selected position, which
 * starts at 0. Binding gives the selected tag the selected background and every other tag the
 * deselected one, then styles the text from the Collection through the controller. A click records
 * the new position, rebinds all rows so the highlight moves, and passes the Collection to the
 * IOnclick callback.
 */
public class CollectionTagAdapter extends RecyclerView.Adapter<CollectionTagAdapter.CollectionTagHolder> {

    private Context context;
    private HavanaCocktailController controller;
    private List<Collection> list;
    private IOnclick iOnclick;
    /**
     * This is the index into list of the highlighted tag. At 0 the first tag is highlighted before
     * any click.
     */
    private int positionSelected;

    public CollectionTagAdapter(Context context, HavanaCocktailController controller,
                                List<Collection> list, IOnclick iOnclick) {
        this.context = context;
        this.list = list;
        this.iOnclick = iOnclick;
        this.controller = controller;
        this.positionSelected = 0;
    }

    @Override
    public CollectionTagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.collection_tag_item_adapter, parent, false);

        return new CollectionTagHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CollectionTagHolder holder, final int position) {
        final Collection collection = list.get(position);

        // Both branches set a background, so a recycled holder never keeps the highlight of an
        // earlier position.
        if (position == positionSelected) {
            holder.btnCollectionTag.setBackgroundResource(R.drawable.button_cocktail_selected);
        } else {
            holder.btnCollectionTag.setBackgroundResource(R.drawable.button_cocktail_deselected);
        }

        holder.btnCollectionTag.setText(collection.Name.Text);
        holder.btnCollectionTag.setTextColor(Color.parseColor(collection.Name.Color));
        holder.btnCollectionTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, controller.getFontSize(collection.Name.Size).intValue());
        holder.btnCollectionTag.setTypeface(controller.getFont(collection.Name.Font));

        holder.btnCollectionTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnClick(collection, position);
            }
        });
    }

    private void OnClick(Collection collection, int position) {
        if (iOnclick != null) {
            // Selection changes only when a callback exists, so with a null callback a click
            // changes nothing.
            this.positionSelected = position;
            // Rebinding every row clears the old highlight and draws the new one. For example,
            // tapping position 2 while 0 is selected repaints both buttons.
            notifyDataSetChanged();
            iOnclick.onClick(collection);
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

    public static class CollectionTagHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.btnCollectionTag)
        Button btnCollectionTag;

        public CollectionTagHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

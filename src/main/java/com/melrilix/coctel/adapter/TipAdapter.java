/*
 * Shows TipItem entries as image rows and picks the tablet or phone row layout from the
 * DEVICE_TYPE flag, which it reads once at construction. Each bound row gets its drawable from the
 * controller by the item's Photo name. It also gets a click listener that hands the TipItem to
 * IOnclick if one is set, and a slide-in-from-left animation.
 */
package com.melrilix.coctel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrilix.coctel.R;
import com.melrilix.coctel.common.IOnclick;
import com.melrilix.coctel.common.Keys;
import com.melrilix.coctel.common.Preferences;
import com.melrilix.coctel.domain.TipItem;
import com.melrilix.coctel.logic.HavanaCocktailController;

import java.util.List;

public class TipAdapter extends RecyclerView.Adapter<TipAdapter.TipHolder> {

    private Context context;
    private List<TipItem> list;
    private IOnclick iOnclick;
    private HavanaCocktailController controller;
    private boolean tablet;

    public TipAdapter(Context context, HavanaCocktailController controller, List<TipItem> list, IOnclick iOnclick) {
        this.context = context;
        this.list = list;
        this.iOnclick = iOnclick;
        this.controller = controller;
        this.tablet = Preferences.getBooleanPreference(context, Keys.DEVICE_TYPE, false);
    }

    @Override
    public TipHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All view types share one layout, so the flag alone picks it and both layouts must
        // contain tipMainImages.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(tablet ? R.layout.tips_item_adapter_tablet : R.layout.tips_item_adapter, parent, false);
        return new TipHolder(view);
    }

    @Override
    public void onBindViewHolder(TipHolder holder, int position) {
        TipItem tips = list.get(position);
        // The image is set only for items without a title; a titled item's row shows none, even
        // when its holder is recycled.
        if (tips.Title==null) {
            holder.tipMainImages.setImageDrawable(controller.getDrawableResource(tips.Photo));
        } else {
            holder.tipMainImages.setImageDrawable(null);
        }
        // A new listener replaces the one a recycled row kept from its previous item, so a click
        // reports the item now shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnClick(tips);
            }
        });

        // The animation is loaded and started on every bind, so rows slide in again whenever they
        // are rebound, including when scrolled back into view.
        Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
        holder.itemView.startAnimation(animation);
    }

    private void OnClick(TipItem tips) {
        if (iOnclick != null) {
            iOnclick.onClick(tips);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class TipHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tipMainImages)
        ImageView tipMainImages;

        public TipHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

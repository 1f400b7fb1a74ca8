/*
 * Shows a list of Lang entries as rows with a localized title and an on or off check image, and
 * tracks one selected language code. The selection starts as the controller's current language.
 * Title styling comes from the setting's LangConf, with larger text when the stored DEVICE_TYPE
 * flag is set. Tapping an unselected row makes its code the selection, redraws every row so only
 * the matching row shows the on image, then hands the Lang to the IOnclick callback.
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
import com.melrilix.coctel.domain.Lang;
import com.melrilix.coctel.domain.LangConf;
import com.melrilix.coctel.logic.HavanaCocktailController;

import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageHolder> {

    private Context context;
    private List<Lang> list;
    private String selected;
    private IOnclick iOnclick;
    private HavanaCocktailController controller;
    private LangConf langConf;
    private boolean tablet;

    public LanguageAdapter(Context context, HavanaCocktailController controller, List<Lang> list, IOnclick iOnclick) {
        this.context = context;
        this.list = list;
        this.iOnclick = iOnclick;
        this.controller = controller;
        // Conf, language and tablet flag are read once here, so later changes to them are not seen
        // by this adapter.
        this.langConf = HavanaCocktailController.getSetting().conf;
        this.selected = HavanaCocktailController.getLanguage();
        this.tablet = Preferences.getBooleanPreference(context, Keys.DEVICE_TYPE, false);
    }

    public String getSelected() {
        return selected;
    }

    @Override
    public LanguageAdapter.LanguageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.language_item_adapter, parent, false);
        return new LanguageAdapter.LanguageHolder(view);
    }

    @Override
    public void onBindViewHolder(LanguageAdapter.LanguageHolder holder, int position) {
        Lang lang = list.get(position);

        holder.txtLanguageTitle.setText(controller.getStringResource(controller.getLocale(), lang.Value));
        // On tablets 10 sp is added, so a configured size of 14 becomes 24 sp; Color.parseColor
        // throws if Title.Color is not a parseable color.
        holder.txtLanguageTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, tablet ? langConf.Title.Size + 10 : langConf.Title.Size);
        holder.txtLanguageTitle.setTextColor(Color.parseColor(langConf.Title.Color));
        holder.txtLanguageTitle.setTypeface(controller.getFont(langConf.Title.Font));

        // The else branch matters for recycled holders that last showed the on image.
        if (this.selected.equals(lang.Code)){
            holder.imageChecked.setImageDrawable(controller.getDrawableResource(langConf.On));
        }
        else{
            holder.imageChecked.setImageDrawable(controller.getDrawableResource(langConf.Off));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the row that is already selected does nothing, so the callback fires
                // only on a change; notifyDataSetChanged rebinds all rows because the old
                // selection's position is not kept.
                if (!selected.equals(lang.Code)) {
                    selected = lang.Code;
                    notifyDataSetChanged();
                    OnClick(lang);
                }
            }
        });
    }

    private void OnClick(Lang lang) {
        if (iOnclick != null) {
            iOnclick.onClick(lang);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class LanguageHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtLanguageTitle)
        TextView txtLanguageTitle;

        @BindView(R.id.imageChecked)
        ImageView imageChecked;

        public LanguageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Pages through favorite cocktails in a ViewPager. Each string in the list is passed to the
 * controller to read cocktail JSON, which Gson turns into a Cocktail that fills a freshly inflated
 * page. The favorite button removes the matching entry from the JSON list of favorites stored in
 * preferences and then calls the callback with "refresh". Because getItemPosition returns
 * POSITION_NONE, all pages are rebuilt whenever the pager is told its data changed. Each page
 * carries a tag built from Keys.HOLDER_PAGE and its position.
 */
package com.melrilix.coctel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.melrilix.coctel.R;
import com.melrilix.coctel.common.IOnclick;
import com.melrilix.coctel.common.Keys;
import com.melrilix.coctel.common.Preferences;
import com.melrilix.coctel.domain.Cocktail;
import com.melrilix.coctel.logic.HavanaCocktailController;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FavoritePagerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<String> coctails;
    private IOnclick callback;
    private HavanaCocktailController controller;

    public FavoritePagerAdapter(Context context, List<String> coctails, HavanaCocktailController controller, IOnclick callback) {
        this.context = context;
        this.coctails = coctails;
        this.controller = controller;
        this.callback = callback;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return coctails.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key object returned by instantiateItem is the page view itself, so a view belongs to
        // a page only when the two are equal.
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view that instantiateItem added to the container.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        View itemView = layoutInflater.inflate(R.layout.fragment_page_cocktail, container, false);
        final ImageView imageCocktail = itemView.findViewById(R.id.imageCocktail);
        final RelativeLayout btnFavorite = itemView.findViewById(R.id.btnFavorite);
        final Button btnDetails = itemView.findViewById(R.id.btnDetails);
        final TextView textDescription = itemView.findViewById(R.id.textDescription);
        final TextView textTitle = itemView.findViewById(R.id.textTitle);

        initView(position, imageCocktail, btnFavorite, btnDetails, textDescription, textTitle);

        itemView.setTag(Keys.HOLDER_PAGE + position);
        container.addView(itemView);

        return itemView;
    }

    /**
     * Create all specs of de view item
     */
    private void initView(final int position, ImageView imageCocktail, final RelativeLayout btnFavorite,
                          final Button btnDetails, final TextView textDescription, final TextView textTitle) {

        // The same list entry is later matched against the stored favorites when the favorite
        // button is pressed.
        String json = controller.OnReadFromAssets(coctails.get(position));
        final Gson gson = new Gson();
        Type cocktailType = new TypeToken<Cocktail>(){}.getType();

        // Only malformed JSON is caught here. In that case the error is logged and the page stays
        // inflated but unfilled, while any other exception propagates.
        try {
            final Cocktail coctail = gson.fromJson(json, cocktailType);
            //Loading main controls
            imageCocktail.setImageDrawable(controller.getDrawableResource(coctail.Photo));

            textDescription.setText(coctail.Description.Text);
            // Here the size is taken straight from the JSON rather than mapped through
            // controller.getFontSize, and intValue truncates any fraction.
            textDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, coctail.Description.Size.intValue());
            textDescription.setTextColor(Color.parseColor(coctail.Description.Color));
            textDescription.setTypeface(controller.getFont(coctail.Description.Font));

            textTitle.setText(coctail.Title.Text);
            textTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, coctail.Title.Size.intValue());
            textTitle.setTextColor(Color.parseColor(coctail.Title.Color));
            textTitle.setTypeface(controller.getFont(coctail.Title.Font));

            //To favorite button
            ImageView btnIconFavorite = (ImageView) btnFavorite.getChildAt(0);
            btnIconFavorite.setImageResource(R.drawable.ic_favorite_48px);
            // The position is stored on the button and read back from its tag in the listener.
            btnFavorite.setTag(position);
            btnFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = Integer.valueOf(v.getTag().toString());
                    // Favorites are stored as a JSON array of strings. The "[]" default gives an
                    // empty list, so nothing matches and nothing is saved.
                    String favorites = Preferences.getStringPreference(context, Keys.FAVORITES, "[]");
                    Type listType = new TypeToken<ArrayList<String>>(){}.getType();

                    List<String> list = gson.fromJson(favorites, listType);
                    int removePos = -1;
                    for (int i = 0; i < list.size(); i++){
                        // Matching is by suffix. A stored entry matches when the page's string
                        // ends with it, so "drinks/mojito.json" matches a stored "mojito.json".
                        // Setting i to list.size() stops the loop at the first match, so only one
                        // entry is removed.
                        if (coctails.get(position).endsWith(list.get(i))){
                            removePos = i;
                            i = list.size();
                        }
                    }

                    // When nothing matches, preferences stay untouched and no refresh is
                    // requested.
                    if (removePos != -1) {
                        list.remove(removePos);
                        Preferences.saveStringPreference(context, Keys.FAVORITES, gson.toJson(list));
                        // The adapter does not drop the page from coctails itself. The receiver of
                        // "refresh" has to update that list and notify the pager.
                        callback.onClick("refresh");
                    }
                }
            });

            //To details button
            btnDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            btnDetails.setTypeface(controller.getFont(coctail.Details.Font));
            btnDetails.setTextColor(Color.parseColor(coctail.Details.Color));
            btnDetails.setText(coctail.Details.Text);
            btnDetails.setTextSize(TypedValue.COMPLEX_UNIT_SP, coctail.Details.Size.intValue());
            // The button background is the drawable named by the Shape field in the JSON.
            btnDetails.setBackground(controller.getDrawableResource(coctail.Details.Shape));

        } catch (JsonSyntaxException e){
            Log.e(FavoritePagerAdapter.class.getName(), e.toString());
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every existing page as gone, so notifyDataSetChanged destroys and
        // re-instantiates all of them, for example after a favorite is removed.
        return POSITION_NONE;
    }
}

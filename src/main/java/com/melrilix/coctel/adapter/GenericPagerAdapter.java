/*
 * Builds each ViewPager page from cocktail JSON assets read through the controller.
 * instantiateItem inflates a phone or tablet layout, and initView parses one Cocktail into a
 * compact card plus a full detail area on the same page. The Details and close buttons switch
 * between those two areas and notify the optional IOnclick and IExpandable listeners. In the full
 * area, up to three tab buttons replace the shared content container with an ingredient,
 * preparation or info body, each parsed from its own asset file. The ingredient body rescales
 * quantities from a seek bar. Favorites persist as a JSON string array in preferences, and sharing
 * renders a PDF through GeneratePDFTask and offers it to a chooser.
 */
package com.melrilix.coctel.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.melrilix.coctel.R;
import com.melrilix.coctel.common.IExpandable;
import com.melrilix.coctel.common.IOnclick;
import com.melrilix.coctel.common.Keys;
import com.melrilix.coctel.common.Preferences;
import com.melrilix.coctel.domain.Bottle;
import com.melrilix.coctel.domain.Cocktail;
import com.melrilix.coctel.domain.Info;
import com.melrilix.coctel.domain.Ingredient;
import com.melrilix.coctel.domain.ItemInfo;
import com.melrilix.coctel.domain.Preparing;
import com.melrilix.coctel.domain.Setting;
import com.melrilix.coctel.domain.Specification;
import com.melrilix.coctel.domain.Text;
import com.melrilix.coctel.domain.Video;
import com.melrilix.coctel.logic.GeneratePDFTask;
import com.melrilix.coctel.logic.HavanaCocktailController;
import com.melrilix.coctel.widget.ProgressBarDialog;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Every page is rebuilt from assets whenever it is instantiated, so no parsed Cocktail outlives
 * its page view; listeners capture the parsed data and the page root instead.
 */
public class GenericPagerAdapter extends PagerAdapter {

    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Asset entries relative to controller.getCocktailPath(); the pager position is the index into
     * this list, and the favorite logic reads the same entry again by that index.
     */
    private List<String> cocktails;
    private HavanaCocktailController controller;
    /**
     * When true, every text colour is forced to white, icons and button shapes come from the
     * global Setting instead of the cocktail's own fields, and the parent bottle title rows are
     * shown.
     */
    private Boolean bottleVisibility;
    private IOnclick callback;
    private IExpandable iExpandable;
    /**
     * Width (first) and height (second) passed to the progress dialog window in OnShare.
     */
    private Pair<Integer, Integer> window;
    /**
     * Chooses between the tablet and phone page layouts; both layouts must expose the same view
     * ids because initView looks them up without checking which one was inflated.
     */
    private Boolean tablet;

    public GenericPagerAdapter(Context context, List<String> cocktails, HavanaCocktailController controller, IOnclick callback, IExpandable iExpandable, Boolean bottleVisibility, Pair<Integer, Integer> window) {
        this.context = context;
        this.cocktails = cocktails;
        this.controller = controller;
        this.callback = callback;
        this.layoutInflater = LayoutInflater.from(context);
        this.iExpandable = iExpandable;
        this.bottleVisibility = bottleVisibility;
        this.window= window;
        // The device type preference is read only here, defaulting to false, so a later change to
        // it does not affect pages built by this adapter instance.
        this.tablet = Preferences.getBooleanPreference( context,Keys.DEVICE_TYPE, false);
    }

    @Override
    public int getCount() {
        // One page per list entry; an empty list gives a pager with no pages.
        return cocktails.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key object returned by instantiateItem is the page root view itself, so a page
        // matches only its own view.
        return view.equals(object);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the root view that instantiateItem added, so removing it detaches the
        // whole page from the pager.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // attachToRoot is false because the page is populated first and then added explicitly
        // below; adding it twice would throw.
        final View layout = layoutInflater.inflate(tablet ? R.layout.fragment_page_cocktail_tablet:R.layout.fragment_page_cocktail, container, false);
        initView(layout, position);
        // The tag joins Keys.HOLDER_PAGE with the position, which lets other code find a specific
        // page with findViewWithTag.
        layout.setTag(Keys.HOLDER_PAGE + position);
        container.addView(layout);
        return layout;
    }

    private void initView(final View view, final int position) {

        // For example, a cocktail directory "cocktails" and entry "mojito.json" give
        // "cocktails/mojito.json" as the asset path.
        String fullPath = controller.getCocktailPath() + File.separator + cocktails.get(position);
        String json = controller.OnReadFromAssets(fullPath);
        final Gson gson = new Gson();
        Type type = new TypeToken<Cocktail>() {
        }.getType();
        try {
            // On a JsonSyntaxException neither fill step runs, yet the page is still added by
            // instantiateItem and shows the bare inflated layout.
            final Cocktail data = gson.fromJson(json, type);
            initViewBasic(view, position, data);
            // initViewFull must run after initViewBasic only in the sense that both fill disjoint
            // ids of the same page; each one sets its own favorite icon from the saved favorites.
            initViewFull(view,position,data);

        } catch (JsonSyntaxException ex) {
            Log.e(GenericPagerAdapter.class.getName(), ex.toString());
        }
    }

    /**
     * Loads the Bottle named by a reference from the controller's child bottle directory; returns
     * null when the JSON is malformed.
     */
    private Bottle getReferenceParent(String reference) {

        final Gson gson = new Gson();
        Type type = new TypeToken<Bottle>() {
        }.getType();

        try {
            String fullPath = controller.getChildrenBottle() + File.separator + reference;
            String json = controller.OnReadFromAssets(fullPath);
            return gson.fromJson(json, type);

        } catch (JsonSyntaxException ex) {
            Log.e(GenericPagerAdapter.class.getName(), ex.toString());
            return null;
        }

    }

    /**
     * Fills the compact card: background, photo, description, title, optional parent bottle title,
     * the first favorite button, the Details button and the three specification rows.
     */
    private void initViewBasic(final View view, final int position, final Cocktail data) {

        RelativeLayout relativeLayout = view.findViewById(R.id.layoutBackgroundCard);
        // Drawable names from the JSON are resolved to drawables by the controller.
        relativeLayout.setBackground(controller.getDrawableResource(data.Background));

        ImageView imageCocktail = view.findViewById(R.id.imageCocktail);
        // Glide loads the already resolved drawable and fades it in over 1000 ms.
        Glide.with(context)
                .load(controller.getDrawableResource(data.Photo))
                .transition(DrawableTransitionOptions.withCrossFade(1000))
                .into(imageCocktail);

        TextView textDescription = view.findViewById(R.id.textDescription);
        textDescription.setText(data.Description.Text);
        textDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, controller.getFontSize(data.Description.Size));
        // Outside bottle mode the JSON colour string goes through Color.parseColor, which accepts
        // forms such as "#RRGGBB" and throws IllegalArgumentException for anything else.
        textDescription.setTextColor(bottleVisibility ? Color.WHITE : Color.parseColor(data.Description.Color));
        textDescription.setTypeface(controller.getFont(data.Description.Font));

        TextView textTitle = view.findViewById(R.id.textTitle);
        textTitle.setText(data.Title.Text);
        textTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, controller.getFontSize(data.Title.Size));
        textTitle.setTextColor(bottleVisibility ? Color.WHITE : Color.parseColor(data.Title.Color));
        textTitle.setTypeface(controller.getFont(data.Title.Font));

        // The parent bottle row is visible only in bottle mode; its text comes from the referenced
        // Bottle file read on every page build.
        if (bottleVisibility) {
            TextView textTitleBottle = view.findViewById(R.id.textTitleBottle);
            textTitleBottle.setTypeface(controller.getFont(data.ParentBottles.Font));
            textTitleBottle.setTextColor(bottleVisibility ? Color.WHITE : Color.parseColor(data.ParentBottles.Color));
            textTitleBottle.setTextSize(TypedValue.COMPLEX_UNIT_SP, controller.getFontSize(data.ParentBottles.Size));
            textTitleBottle.setText(getReferenceParent(data.ParentBottles.Reference).Title.Text);
            textTitleBottle.setVisibility(View.VISIBLE);
        }

        RelativeLayout btnAddToFavorite = view.findViewById(R.id.btnFavorite);
        // The position is kept as the view tag so the shared OnFavorite handler can recover which
        // cocktail was tapped from the clicked view alone.
        btnAddToFavorite.setTag(position);
        btnAddToFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnFavorite(v.getTag().toString(), v, data);
            }
        });

        // The icon is expected to be the first child of the favorite button layout; reordering
        // that layout would break this cast.
        ImageView favorite = (ImageView) btnAddToFavorite.getChildAt(0);
        // The off icon is set first and replaced with the on icon only when the cocktail is
        // already saved, so a page always starts with one of the two.
        favorite.setImageDrawable(!bottleVisibility
                ? controller.getDrawableResource(data.FavoriteIcon.Off)
                : controller.getDrawableResource(controller.getSetting().favorite.Off));
        if (isFavorite(String.valueOf(position))) {
            favorite.setImageDrawable(!bottleVisibility
                    ? controller.getDrawableResource(data.FavoriteIcon.On)
                    : controller.getDrawableResource(controller.getSetting().favorite.On));
        }

        // Details hides the basic area and shows the full one, then sends "Hidden" to the click
        // callback and signals expansion; the close button in initViewFull performs the reverse.
        Button button = view.findViewById(R.id.btnDetails);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                view.findViewById(R.id.layoutDetailBasic).setVisibility(View.GONE);
                view.findViewById(R.id.layoutDetailFull).setVisibility(View.VISIBLE);

                if (callback != null) {
                    callback.onClick("Hidden");
                }
                if (iExpandable != null) {
                    iExpandable.OnExpand();
                }

            }
        });
        button.setTypeface(controller.getFont(data.Details.Font));
        button.setTextColor(bottleVisibility ? Color.WHITE : Color.parseColor(data.Details.Color));
        button.setText(data.Details.Text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, controller.getFontSize(data.Details.Size));
        // In bottle mode the button shape comes from the global Setting rather than the cocktail's
        // own Details.Shape.
        button.setBackground(!bottleVisibility ? controller.getDrawableResource(data.Details.Shape) : controller.getDrawableResource(controller.getSetting().ButtonShape));

        // The specification file name is appended straight onto the directory, with no separator
        // added as is done for the cocktail path.
        String fullPathSpecification = controller.getSpecificationPath() + data.Specification;
        String jsonSpecification = controller.OnReadFromAssets(fullPathSpecification);
        final Gson gsonSpecification = new Gson();
        Type typeSpecification = new TypeToken<ArrayList<Specification>>() {
        }.getType();
        try {
            // The list is read by fixed index: entry 0 fills the time row, entry 1 the ingredient
            // row and entry 2 the calorie row, so the file needs at least three entries in that
            // order.
            final List<Specification> specifications = gsonSpecification.fromJson(jsonSpecification, typeSpecification);

            ImageView timeIcon = view.findViewById(R.id.imageViewTime);
            // In bottle mode each row takes its icon from Setting.SpeIcon (Timer, Ingredient,
            // Calorie) instead of the specification's Photo.
            timeIcon.setImageDrawable(!bottleVisibility ? controller.getDrawableResource(specifications.get(0).Photo) : controller.getDrawableResource(controller.getSetting().SpeIcon.Timer));
            TextView timeTitle = view.findViewById(R.id.textTimeValue);
            timeTitle.setTypeface(controller.getFont(specifications.get(0).Title.Font));
            timeTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, controller.getFontSize(specifications.get(0).Title.Size));
            timeTitle.setText(specifications.get(0).Title.Text);
            timeTitle.setTextColor(bottleVisibility ? Color.WHITE : Color.parseColor(specifications.get(0).Title.Color));
            TextView time = view.findViewById(R.id.textTime);
            time.setTypeface(controller.getFont(specifications.get(0).Subtitle.Font));
            time.setTextSize(TypedValue.COMPLEX_UNIT_SP, controller.getFontSize(specifications.get(0).Subtitle.Size));
            time.setText(specifications.get(0).Subtitle.Text);
            time.setTextColor(bottleVisibility ? Color.WHITE : Color.parseColor(specifications.get(0).Subtitle.Color));

            ImageView ingredientIcon = view.findViewById(R.id.imageViewIngredient);
            ingredientIcon.setImageDrawable(!bottleVisibility ? controller.getDrawableResource(specifications.get(1).Photo) : controller.getDrawableResource(controller.getSetting().SpeIcon.Ingredient));
            TextView ingredientTitle = view.findViewById(R.id.textTimeIngredient);
            ingredientTitle.setTypeface(controller.getFont(specifications.get(1).Title.Font));
            ingredientTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, controller.getFontSize(specifications.get(1).Title.Size));
            ingredientTitle.setText(specifications.get(1).Title.Text);
            ingredientTitle.setTextColor(bottleVisibility ? Color.WHITE : Color.parseColor(specifications.get(1).Title.Color));
            TextView ingredient = view.findViewById(R.id.textIngredient);
            ingredient.setTypeface(controller.getFont(specifications.get(1).Subtitle.Font));
            ingredient.setTextSize(TypedValue.COMPLEX_UNIT_SP, controller.getFontSize(specifications.get(1).Subtitle.Size));
            ingredient.setText(specifications.get(1).Subtitle.Text);
            ingredient.setTextColor(bottleVisibility ? Color.WHITE : Color.parseColor(specifications.get(1).Subtitle.Color));


            ImageView calorieIcon = view.findViewById(R.id.imageViewCalorias);
            calorieIcon.setImageDrawable(!bottleVisibility ? controller.getDrawableResource(specifications.get(2).Photo) : controller.getDrawableResource(controller.getSetting().SpeIcon.Calorie));
            TextView caloriesTitle = view.findViewById(R.id.textTimeCalorias);
            caloriesTitle.setTypeface(controller.getFont(specifications.get(2).Title.Font));
            caloriesTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, controller.getFontSize(specifications.get(2).Title.Size));
            caloriesTitle.setText(specifications.get(2).Title.Text);
            caloriesTitle.setTextColor(bottleVisibility ? Color.WHITE : Color.parseColor(specifications.get(2).Title.Color));
            TextView calorie = view.findViewById(R.id.textCalorias);
            calorie.setTypeface(controller.getFont(specifications.get(2).Subtitle.Font));
            calorie.setTextSize(TypedValue.COMPLEX_UNIT_SP, controller.getFontSize(specifications.get(2).Subtitle.Size));
            calorie.setText(specifications.get(2).Subtitle.Text);
            calorie.setTextColor(bottleVisibility ? Color.WHITE : Color.parseColor(specifications.get(2).Subtitle.Color));


        } catch (JsonSyntaxException ex) {
            Log.e(GenericPagerAdapter.class.getName(), ex.toString());
        }

    }


    /**
     * Reads the saved favorites, defaulting to "[]" so that nothing saved yet yields an empty list
     * and false, then looks up the cocktail entry at the given position.
     */
    private Boolean isFavorite(String viewTag) {
        int position = Integer.valueOf(viewTag);

        String favorites = Preferences.getStringPreference(context, Keys.FAVORITES, "[]");

        final Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        // Gson turns the stored JSON array into a list of strings; the membership test is an
        // exact, case-sensitive equals comparison.
        List<String> arrayFavorite = gson.fromJson(favorites, type);

        int index = arrayFavorite.indexOf(cocktails.get(position));

        // Any index other than -1, meaning the entry occurs at least once, counts as a favorite.
        if (index == -1) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * Toggles the cocktail in the saved favorites and swaps the icon of the tapped button to
     * match.
     */
    private void OnFavorite(String viewTag, View view, Cocktail data) {

        // The tag holds the Integer position set when the button was built, so toString and
        // Integer.valueOf restore it, e.g. 4 → "4" → 4.
        int position = Integer.valueOf(viewTag);

        String favorites = Preferences.getStringPreference(context, Keys.FAVORITES, "[]");

        final Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        List<String> arrayFavorite = gson.fromJson(favorites, type);
        // Favorites are saved by the cocktail's file name, the last segment of its path.
        String[] path = cocktails.get(position).split("/");
        String fileName = path[path.length - 1];

        // first saved entry matching this cocktail
        int index = arrayFavorite.indexOf(fileName);

        // Present: remove it, persist and show the off icon; absent: append it, persist and show
        // the on icon. The whole array is rewritten on every tap.
        if (index != -1) {
            // index is an int, so this calls remove(int) and drops the element at that index, not
            // a matching object.
            arrayFavorite.remove(index);
            Preferences.saveStringPreference(context, Keys.FAVORITES, gson.toJson(arrayFavorite));

            // Only the tapped button's icon changes here; the other favorite button on the same
            // page keeps its icon until the page is instantiated again.
            ImageView favorite = (ImageView) ((RelativeLayout) view).getChildAt(0);
            favorite.setImageDrawable(!bottleVisibility
                    ? controller.getDrawableResource(data.FavoriteIcon.Off)
                    : controller.getDrawableResource(controller.getSetting().favorite.Off));
        } else {
            // New favorites go to the end of the array, so the saved order is the order in which
            // they were added.
            arrayFavorite.add(fileName);
            Preferences.saveStringPreference(context, Keys.FAVORITES, gson.toJson(arrayFavorite));

            ImageView favorite = (ImageView) ((RelativeLayout) view).getChildAt(0);
            favorite.setImageDrawable(!bottleVisibility
                    ? controller.getDrawableResource(data.FavoriteIcon.On)
                    : controller.getDrawableResource(controller.getSetting().favorite.On));
        }

    }


    /**
     * Fills the detail area: second favorite button, share button, title, optional bottle title,
     * photo, close button and the tab buttons, then shows the ingredient body by default.
     */
    private void initViewFull(final View viewArea, final int position, final Cocktail data) {

        RelativeLayout relativeLayoutBtnFavorite = viewArea.findViewById(R.id.btnFavorite2);
        // Same position tag scheme as the basic card's favorite button, so both buttons go through
        // OnFavorite.
        relativeLayoutBtnFavorite.setTag(position);
        relativeLayoutBtnFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnFavorite(v.getTag().toString(), v, data);
            }
        });

        // Initial icon follows the same off-then-on rule as on the basic card.
        ImageView favorite = (ImageView) relativeLayoutBtnFavorite.getChildAt(0);
        favorite.setImageDrawable(!bottleVisibility
                ? controller.getDrawableResource(data.FavoriteIcon.Off)
                : controller.getDrawableResource(controller.getSetting().favorite.Off));
        if (isFavorite(String.valueOf(position))) {
            favorite.setImageDrawable(!bottleVisibility
                    ? controller.getDrawableResource(data.FavoriteIcon.On)
                    : controller.getDrawableResource(controller.getSetting().favorite.On));
        }

        RelativeLayout relativeLayoutShare = viewArea.findViewById(R.id.btnShare);
        ImageView share = (ImageView) relativeLayoutShare.getChildAt(0);
        // In bottle mode the share icon comes from the global Setting instead of the cocktail's
        // Share field.
        share.setImageDrawable(!bottleVisibility
                ? controller.getDrawableResource(data.Share)
                : controller.getDrawableResource(controller.getSetting().Share));

        relativeLayoutShare.setTag(position);
        // The share handler receives the whole page view along with the parsed cocktail.
        relativeLayoutShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnShare(data, viewArea);
            }
        });

        TextView textTitleFull = viewArea.findViewById(R.id.textTitle2);
        textTitleFull.setTextColor(bottleVisibility ? Color.WHITE : Color.parseColor(data.Title.Color));
        textTitleFull.setTypeface(controller.getFont(data.Title.Font));
        textTitleFull.setText(data.Title.Text);
        textTitleFull.setTextSize(TypedValue.COMPLEX_UNIT_SP, controller.getFontSize(data.Title.Size));

        if (bottleVisibility) {
            TextView textTitleBottle = viewArea.findViewById(R.id.textTitleBottle2);
            textTitleBottle.setTypeface(controller.getFont(data.ParentBottles.Font));
            textTitleBottle.setTextColor(bottleVisibility ? Color.WHITE : Color.parseColor(data.ParentBottles.Color));
            textTitleBottle.setTextSize(TypedValue.COMPLEX_UNIT_SP, controller.getFontSize(data.ParentBottles.Size));
            textTitleBottle.setText(getReferenceParent(data.ParentBottles.Reference).Title.Text);
            textTitleBottle.setVisibility(View.VISIBLE);
        }


        ImageView imageCocktailFull = viewArea.findViewById(R.id.imageCocktail2);
        Glide.with(context)
                .load(controller.getDrawableResource(data.Photo))
                .transition(DrawableTransitionOptions.withCrossFade(1000))
                .into(imageCocktailFull);


        // Close restores the basic area, sends "Visibility" to the click callback and signals
        // collapse, undoing the Details button.
        ImageButton imageButtonClose = viewArea.findViewById(R.id.btnCloseDetails);
        imageButtonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                viewArea.findViewById(R.id.layoutDetailBasic).setVisibility(View.VISIBLE);
                viewArea.findViewById(R.id.layoutDetailFull).setVisibility(View.GONE);

                if (callback != null) {
                    callback.onClick("Visibility");
                }
                if (iExpandable != null) {
                    iExpandable.OnCollapse();
                }

            }
        });

        // Ingredient visibility is null-checked, so a missing value leaves the ingredient tab
        // hidden instead of failing.
        if (data.Ingredient.Visibility != null && data.Ingredient.Visibility) {

            final TextView txtPage1 = viewArea.findViewById(R.id.textPage1);
            txtPage1.setTextSize(TypedValue.COMPLEX_UNIT_SP, controller.getFontSize(data.Ingredient.Title.Size));
            txtPage1.setTypeface(controller.getFont(data.Ingredient.Title.Font));
            txtPage1.setText(data.Ingredient.Title.Text);
            txtPage1.setTextColor(bottleVisibility ? Color.WHITE : Color.parseColor(data.Ingredient.Title.Color));


            LinearLayout linearLayout = viewArea.findViewById(R.id.btnPage1);
            View line = linearLayout.findViewById(R.id.linePage1);
            // The tab underline gets the section's LineColor, or white in bottle mode.
            line.setBackgroundColor(bottleVisibility ? Color.WHITE : Color.parseColor(data.Ingredient.LineColor));

            linearLayout.setVisibility(View.VISIBLE);
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View section) {

                    // Each tab tap rebuilds the content container with its body, shows its own
                    // underline and hides the underlines of the other tabs that are enabled.
                    OnInflateIngredient(viewArea, data);

                    section.findViewById(R.id.linePage1).setVisibility(View.VISIBLE);
                    // Underlines of disabled tabs are never touched, so their layout state stays
                    // as inflated.
                    if (data.Preparing_Section.Visibility) {
                        viewArea.findViewById(R.id.linePage2).setVisibility(View.INVISIBLE);
                    }

                    if (data.Info_Section.Visibility) {
                        viewArea.findViewById(R.id.linePage3).setVisibility(View.INVISIBLE);
                    }

                }

            });
        }


        // The preparation tab is set up only when its section is enabled, mirroring the ingredient
        // tab.
        if (data.Preparing_Section.Visibility) {

            TextView textView = viewArea.findViewById(R.id.textPage2);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, controller.getFontSize(data.Preparing_Section.Title.Size));
            textView.setTypeface(controller.getFont(data.Preparing_Section.Title.Font));
            textView.setText(data.Preparing_Section.Title.Text);
            textView.setTextColor(bottleVisibility ? Color.WHITE : Color.parseColor(data.Preparing_Section.Title.Color));

            LinearLayout linearLayout = viewArea.findViewById(R.id.btnPage2);
            linearLayout.setVisibility(View.VISIBLE);
            View line = linearLayout.findViewById(R.id.linePage2);
            line.setBackgroundColor(bottleVisibility ? Color.WHITE : Color.parseColor(data.Preparing_Section.LineColor));
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View section) {

                    OnInflatePreparing(viewArea, data);

                    // Boolean.TRUE.equals avoids unboxing, so a null ingredient visibility simply
                    // skips hiding that underline.
                    if (Boolean.TRUE.equals(data.Ingredient.Visibility)) {
                        viewArea.findViewById(R.id.linePage1).setVisibility(View.INVISIBLE);
                    }
                    section.findViewById(R.id.linePage2).setVisibility(View.VISIBLE);
                    if (data.Info_Section.Visibility) {
                        viewArea.findViewById(R.id.linePage3).setVisibility(View.INVISIBLE);
                    }

                }
            });
        }





        // The info tab follows the same pattern as the other two, with its underline shown last on
        // tap.
        if (data.Info_Section.Visibility) {
            TextView textView = viewArea.findViewById(R.id.textPage3);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, controller.getFontSize(data.Info_Section.Title.Size));
            textView.setTypeface(controller.getFont(data.Info_Section.Title.Font));
            textView.setText(data.Info_Section.Title.Text);
            textView.setTextColor(bottleVisibility ? Color.WHITE : Color.parseColor(data.Info_Section.Title.Color));

            LinearLayout linearLayout = viewArea.findViewById(R.id.btnPage3);
            linearLayout.setVisibility(View.VISIBLE);
            View line = linearLayout.findViewById(R.id.linePage3);
            line.setBackgroundColor(bottleVisibility ? Color.WHITE : Color.parseColor(data.Info_Section.LineColor));
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View section) {

                    OnInflateInfo(viewArea, data);

                    if (Boolean.TRUE.equals(data.Ingredient.Visibility)) {
                        viewArea.findViewById(R.id.linePage1).setVisibility(View.INVISIBLE);
                    }

                    if (data.Preparing_Section.Visibility) {
                        viewArea.findViewById(R.id.linePage2).setVisibility(View.INVISIBLE);
                    }

                    section.findViewById(R.id.linePage3).setVisibility(View.VISIBLE);
                }
            });
        }

        // The ingredient body is built as the initial content regardless of
        // data.Ingredient.Visibility.
        OnInflateIngredient(viewArea, data);

    }

    /**
     * Shows a blocking progress dialog, renders the cocktail to a PDF in GeneratePDFTask, then
     * dismisses the dialog and offers the file to a share chooser.
     */
    private void OnShare(Cocktail data, View view)
    {
        final ProgressBarDialog progressBarDialog = new ProgressBarDialog(this.context);
        // The dialog window takes the width and height given to the constructor.
        progressBarDialog.getWindow().setLayout(window.first, window.second);
        progressBarDialog.setProgressTitle("Espere por favor. Procesando el coctel.");
        progressBarDialog.setTextColor(Color.parseColor(controller.getSetting().progressDialog.Color));
        progressBarDialog.setColor(Color.parseColor(controller.getSetting().progressDialog.Color));
        progressBarDialog.setBackground(controller.getDrawableResource(controller.getSetting().progressDialog.Background));
        // The dialog cannot be cancelled by the user, so it closes only when onFinish dismisses
        // it.
        progressBarDialog.setCancelable(false);
        progressBarDialog.show();


        GeneratePDFTask generatePDFTask = new GeneratePDFTask(context, new GeneratePDFTask.IGeneratePDF()
        {
            @Override
            public void onFinish(Boolean success, String path) {

                // The dialog is dismissed before building the share intent, whatever the success
                // flag says.
                progressBarDialog.dismiss();

                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // Read permission on the attached URI is requested for whichever app receives the
                // intent.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri uriFile;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                {
                    uriFile = FileProvider.getUriForFile(context, "com.melrilix.coctel", new File(path));
                    // Permissions are granted explicitly to each package that resolves the intent
                    // as built so far, in addition to the intent flag.
                    List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        context.grantUriPermission(packageName, uriFile, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                }
                else
                {
                    // Before API 24 a plain file URI is shared directly.
                    uriFile = Uri.fromFile(new File(path));
                }

                if (uriFile != null)
                {
                    // Intent.setType below replaces this type and clears the data URI, so the file
                    // reaches the receiver through EXTRA_STREAM with the fixed "application/pdf"
                    // type.
                    shareIntent.setDataAndType(uriFile, context.getContentResolver().getType(uriFile));
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uriFile);
                    shareIntent.setType("application/pdf");
                    // The chooser title comes from the key_sharing string resource.
                    context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.key_sharing)));
                }

                Log.e(GenericPagerAdapter.class.getName(), path);

            }
        }, data, controller);
        // Starts PDF generation; everything after this happens in the onFinish callback.
        generatePDFTask.execute();

    }

    /**
     * Replaces the content container with the info body: a title plus one row per item from the
     * Info file, each with name, value and unit.
     */
    private void OnInflateInfo(View viewArea, Cocktail data) {

        ((LinearLayout) viewArea.findViewById(R.id.layoutContentFull)).removeAllViews();

        // Inflated without a parent, so layout params are set by hand before it is added to the
        // container.
        final LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.layout_body_info, null, false);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final Gson gson = new Gson();
        Type type = new TypeToken<Info>() {
        }.getType();
        try {
            // The controller builds the asset path from the section's file name.
            String fullPath = controller.getInfoPath(data.Info_Section.File);
            String json = controller.OnReadFromAssets(fullPath);
            Info info = gson.fromJson(json, type);

            TextView textTitle = linearLayout.findViewById(R.id.textTitleInfo);
            textTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, controller.getFontSize(info.Title.Size));
            textTitle.setTypeface(controller.getFont(info.Title.Font));
            textTitle.setText(info.Title.Text);
            textTitle.setTextColor(bottleVisibility ? Color.WHITE : Color.parseColor(info.Title.Color));


            LinearLayout bodyInfo = linearLayout.findViewById(R.id.layoutItemInfo);
            // Clears any placeholder children the template layout contains before the item rows
            // are added.
            bodyInfo.removeAllViews();


            for (ItemInfo i : info.Items) {

                final LinearLayout itemInfo = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.layout_item_info, null, false);
                LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Item rows have no margins, so adjacent rows touch and any per-item background
                // fills edge to edge.
                itemParams.setMargins(0, 0, 0, 0);
                itemInfo.setLayoutParams(itemParams);

                TextView nameInfo = itemInfo.findViewById(R.id.textName);
                nameInfo.setTextSize(TypedValue.COMPLEX_UNIT_SP, controller.getFontSize(i.Title.Size));
                nameInfo.setTypeface(controller.getFont(i.Title.Font));
                nameInfo.setText(i.Title.Text);
                nameInfo.setTextColor(bottleVisibility ? Color.WHITE : Color.parseColor(i.Title.Color));

                TextView valueInfo = itemInfo.findViewById(R.id.textValue);
                valueInfo.setTextSize(TypedValue.COMPLEX_UNIT_SP, controller.getFontSize(i.Value.Size));
                valueInfo.setTypeface(controller.getFont(i.Value.Font));
                valueInfo.setText(i.Value.Text);
                valueInfo.setTextColor(bottleVisibility ? Color.WHITE : Color.parseColor(i.Value.Color));

                TextView extension = itemInfo.findViewById(R.id.textUnit);
                extension.setTextSize(TypedValue.COMPLEX_UNIT_SP, controller.getFontSize(i.Extension.Size));
                extension.setTypeface(controller.getFont(i.Extension.Font));
                extension.setText(i.Extension.Text);
                extension.setTextColor(bottleVisibility ? Color.WHITE : Color.parseColor(i.Extension.Color));

                // An empty Background string keeps the row layout's own background; otherwise the
                // named drawable is applied.
                if (!i.Background.isEmpty()) {
                    itemInfo.setBackground(controller.getDrawableResource(i.Background));
                }

                // Rows keep the order of info.Items.
                bodyInfo.addView(itemInfo);
            }

        } catch (JsonSyntaxException ex) {

            Log.e(GenericPagerAdapter.class.getName(), ex.toString());

        }

        ((LinearLayout) viewArea.findViewById(R.id.layoutContentFull)).addView(linearLayout);

    }

    /**
     * Replaces the content container with the preparation body: one TextView per step, followed by
     * one clickable thumbnail per video, all from the Preparing file.
     */
    private void OnInflatePreparing(View viewArea, Cocktail data) {

        ((LinearLayout) viewArea.findViewById(R.id.layoutContentFull)).removeAllViews();

        final LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.layout_body_preparing, null, false);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));


        final Gson gson = new Gson();
        Type type = new TypeToken<Preparing>() {
        }.getType();

        try {
            String fullPath = controller.getPreparingPath(data.Preparing_Section.File);
            String json = controller.OnReadFromAssets(fullPath);
            Preparing preparing = gson.fromJson(json, type);

            // Steps come first, in file order, and all videos follow after the last step.
            for (Text t : preparing.Steps) {

                TextView textView = new TextView(context);
                LinearLayout.LayoutParams textViewParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Step margins are 8 dp above and below, converted to pixels through the
                // controller.
                textViewParam.setMargins(0, controller.dpToPx(8), 0, controller.dpToPx(8));
                textView.setLayoutParams(textViewParam);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, controller.getFontSize(t.Size));
                textView.setTypeface(controller.getFont(t.Font));
                textView.setText(t.Text);
                textView.setTextColor(bottleVisibility ? Color.WHITE : Color.parseColor(t.Color));

                linearLayout.addView(textView);
            }


            // video is final so each thumbnail's listener opens its own URL.
            for (final Video video : preparing.Videos) {

                ImageView thumbnailVideo = new ImageView(context);
                LinearLayout.LayoutParams videoViewParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Thumbnails get 16 dp above and 8 dp below to separate them from the preceding
                // text.
                videoViewParam.setMargins(0, controller.dpToPx(16), 0, controller.dpToPx(8));
                thumbnailVideo.setLayoutParams(videoViewParam);
                thumbnailVideo.setImageDrawable(controller.getDrawableResource(video.Preview_Image));

                thumbnailVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OnOpenVideo(video.Url);
                    }
                });

                linearLayout.addView(thumbnailVideo);
            }


        } catch (JsonSyntaxException ex) {
            Log.e(GenericPagerAdapter.class.getName(), ex.toString());
        }

        ((LinearLayout) viewArea.findViewById(R.id.layoutContentFull)).addView(linearLayout);

    }

    /**
     * Hands the URL to any app that handles ACTION_VIEW; startActivity throws
     * ActivityNotFoundException when no app can.
     */
    private void OnOpenVideo(String urlPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(urlPath));
        context.startActivity(intent);
    }

    /**
     * Replaces the content container with the ingredient body: a serving count label, a seek bar
     * and the ingredient rows, which are rebuilt for each seek bar value.
     */
    private void OnInflateIngredient(View viewArea, final Cocktail data) {

        ((LinearLayout) viewArea.findViewById(R.id.layoutContentFull)).removeAllViews();

        final LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.layout_body_ingredient, null, false);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView countTextView = linearLayout.findViewById(R.id.textPersonCount);
        countTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, controller.getFontSize(data.Ingredient.Person_Count.Size));
        countTextView.setTypeface(controller.getFont(data.Ingredient.Person_Count.Font));
        countTextView.setText(data.Ingredient.Person_Count.Text);
        countTextView.setTextColor(bottleVisibility ? Color.WHITE : Color.parseColor(data.Ingredient.Person_Count.Color));


        final LinearLayout layoutBodyIngredient = linearLayout.findViewById(R.id.layoutBodyIngredient);
        // The row container stretches to full width and wraps its rows in height.
        layoutBodyIngredient.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        DiscreteSeekBar discreteSeekBar = linearLayout.findViewById(R.id.seekbarIngredient);
        Setting setting = controller.getSetting();

        // The seek bar range and colours come from the global Setting, not from the cocktail.
        discreteSeekBar.setMin(setting.SeekBarApp.Min);
        discreteSeekBar.setMax(setting.SeekBarApp.Max);
        discreteSeekBar.setTrackColor(Color.parseColor(setting.SeekBarApp.TrackColor));
        discreteSeekBar.setThumbColor(Color.parseColor(setting.SeekBarApp.ProgressColor), Color.parseColor(setting.SeekBarApp.IndicatorColor));

        // Every progress change, whether from the user or set in code, rebuilds all rows with the
        // new value as multiplier.
        discreteSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                OnCreateItemIngredient(data, layoutBodyIngredient, value);
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }

        });

        // Rows are first built with a multiplier of 1, independent of the seek bar's starting
        // position or its configured minimum.
        OnCreateItemIngredient(data, layoutBodyIngredient, 1);

        ((LinearLayout) viewArea.findViewById(R.id.layoutContentFull)).addView(linearLayout);

    }

    /**
     * Clears and rebuilds the ingredient rows, multiplying calculable quantities by value; each
     * call re-reads all referenced ingredient files through OnIngredientValidator.
     */
    private void OnCreateItemIngredient(final Cocktail data, final LinearLayout layoutBodyIngredient, int value) {

        layoutBodyIngredient.removeAllViews();

        List<Ingredient> ingredients = OnIngredientValidator(data);

        for (Ingredient ing : ingredients) {

            final LinearLayout itemIngredient = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.layout_item_ingredient, null, false);

            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // These margins are raw pixels, unlike the dp-converted margins of the preparation
            // steps.
            itemParams.setMargins(0, 8, 0, 8);

            ImageView indicator = itemIngredient.findViewById(R.id.imageIndicator);
            // In bottle mode the bullet icon comes from the global Setting instead of each
            // ingredient.
            indicator.setImageDrawable(!bottleVisibility ? controller.getDrawableResource(ing.Bullets) : controller.getDrawableResource(controller.getSetting().Bullets));

            TextView nameTextView = itemIngredient.findViewById(R.id.textName);
            nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, controller.getFontSize(ing.Title.Size));
            nameTextView.setTypeface(controller.getFont(ing.Title.Font));
            nameTextView.setText(ing.Title.Text);
            nameTextView.setTextColor(bottleVisibility ? Color.WHITE : Color.parseColor(ing.Title.Color));


            TextView valueTextView = itemIngredient.findViewById(R.id.textValue);
            // For calculable ingredients a Type of "integer", matched case-insensitively,
            // multiplies as an int: Valor "2" with value 3 gives "6". Any other type multiplies as
            // a double, so "1.5" with 3 gives "4.5" and "1" with 2 gives "2.0".
            if (ing.Calculate) {
                try {
                    if (ing.Valor.Type.toLowerCase().equals("integer")) {
                        valueTextView.setText(String.valueOf(Integer.valueOf(ing.Valor.Text) * value));
                    } else {
                        valueTextView.setText(String.valueOf(Double.valueOf(ing.Valor.Text) * value));
                    }

                } catch (NumberFormatException ex) {
                    // A non-numeric Valor shows a toast and the unscaled text; the toast appears
                    // once per such ingredient on every rebuild, so dragging the seek bar repeats
                    // it.
                    Toast.makeText(context, "Valor invalido", Toast.LENGTH_LONG).show();
                    valueTextView.setText(ing.Valor.Text);
                }

                valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, controller.getFontSize(ing.Valor.Size));
                valueTextView.setTypeface(controller.getFont(ing.Valor.Font));
                valueTextView.setTextColor(bottleVisibility ? Color.WHITE : Color.parseColor(ing.Valor.Color));

                TextView unitTextView = itemIngredient.findViewById(R.id.textUnit);
                unitTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, controller.getFontSize(ing.Unit.Size));
                unitTextView.setTypeface(controller.getFont(ing.Unit.Font));
                unitTextView.setText(ing.Unit.Text);
                unitTextView.setTextColor(bottleVisibility ? Color.WHITE : Color.parseColor(ing.Unit.Color));

            } else {
                valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, controller.getFontSize(ing.Value_Text.Size));
                valueTextView.setTypeface(controller.getFont(ing.Value_Text.Font));
                valueTextView.setText(ing.Value_Text.Text);
                valueTextView.setTextColor(bottleVisibility ? Color.WHITE : Color.parseColor(ing.Value_Text.Color));

            }

            // Params are applied after the row is filled; the row is then appended, keeping
            // ingredient order.
            itemIngredient.setLayoutParams(itemParams);

            layoutBodyIngredient.addView(itemIngredient);
        }

    }

    /**
     * Reads each ingredient named in the cocktail's Relationship list, in that order, and keeps
     * only those whose Visibility is true.
     */
    private List<Ingredient> OnIngredientValidator(Cocktail cocktail) {

        final List<Ingredient> validIngredients = new ArrayList<>();

        for (String valueRelationship : cocktail.Ingredient.Relationship) {

            final Gson gson = new Gson();
            Type type = new TypeToken<Ingredient>() {
            }.getType();

            try {
                String fullPath = controller.getIngredientPath(valueRelationship);
                String json = controller.OnReadFromAssets(fullPath);
                // A malformed ingredient file is logged and skipped, so the remaining ingredients
                // still appear.
                Ingredient ingredient = gson.fromJson(json, type);

                if (ingredient.Visibility) {
                    validIngredients.add(ingredient);
                }
            } catch (JsonSyntaxException ex) {
                Log.e(GenericPagerAdapter.class.getName(), ex.toString());
            }
        }

        // An empty Relationship list, or one with no visible ingredients, gives an empty list and
        // an empty ingredient body.
        return validIngredients;
    }


    /**
     * Returning POSITION_NONE makes ViewPager treat every page as stale on notifyDataSetChanged,
     * so all pages are destroyed and rebuilt from assets and the saved favorites.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }


}

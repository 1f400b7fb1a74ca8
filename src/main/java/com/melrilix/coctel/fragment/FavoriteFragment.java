/*
 * Shows the saved favorites as a paged carousel. onCreateView sets up the ViewPager with side
 * padding and a negative page margin, both derived from the stored screen width, so that
 * neighbouring pages show at the edges. initView parses the screen settings from an asset file and
 * sends them to the host callback. It then reads the favorite keys, stored as a JSON string list
 * in preferences, and builds a new GenericPagerAdapter from them. The click callback rebuilds the
 * whole list for every key except "Hidden" and "Visibility".
 */
package com.melrilix.coctel.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.melrilix.coctel.R;
import com.melrilix.coctel.adapter.GenericPagerAdapter;
import com.melrilix.coctel.common.Dimensioner;
import com.melrilix.coctel.common.IOnclick;
import com.melrilix.coctel.common.Keys;
import com.melrilix.coctel.common.Preferences;
import com.melrilix.coctel.domain.Favorite;
import com.melrilix.coctel.logic.HavanaCocktailController;
import com.melrilix.coctel.widget.ZoomOutTransformationLow;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FavoriteFragment extends BaseFragment {
    public static final String TAG = FavoriteFragment.class.getSimpleName();
    @BindView(R.id.viewPageFavorite)
    ViewPager viewPageFavorite;
    @BindView(R.id.progressbar)
    LinearLayout progressbar;
    @BindView(R.id.textMessageProgressBar)
    TextView textMessageProgressBar;
    HavanaCocktailController controller;
    boolean tablet = false;

    public FavoriteFragment() {
    }

    public static FavoriteFragment newInstance(Bundle bundle) {
        FavoriteFragment fragment = new FavoriteFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Bundle getBundle() {
        return bundle;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        tablet = Preferences.getBooleanPreference(getContext(), Keys.DEVICE_TYPE, false);
        readArguments(getArguments());

        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_favorites, null, false);
        ButterKnife.bind(this, view);
        controller = HavanaCocktailController.getInstance(getContext());
        if (iActionCallback != null) {
            iActionCallback.OnToolbarVisible(true);
        }
        // Pages may draw into the padding, which lets the neighbouring pages appear at the sides.
        viewPageFavorite.setClipToPadding(false);
        // With a stored width of 1080, padding is 86 (86.4 truncated) and the margin is 64 (64.8
        // truncated). If the width was never stored both are 0, so the pages sit edge to edge.
        int padding = (int)(Preferences.getIntPreference(getContext(),Dimensioner.DIMENSIONER_WIDTH,0)*0.08);
        int pageMargin=(int)(Preferences.getIntPreference(getContext(),Dimensioner.DIMENSIONER_WIDTH,0)*0.06);
        Log.e(HomeFragment.class.getName(),"Padding: " +padding);
        Log.e(HomeFragment.class.getName(),"page margin: " +pageMargin);
        viewPageFavorite.setPadding(padding, 20, padding, 20);
        viewPageFavorite.setPageTransformer(true, new ZoomOutTransformationLow());
        // The negative margin makes adjacent pages overlap by that many pixels.
        viewPageFavorite.setPageMargin(-pageMargin);
        progressbar.setVisibility(View.VISIBLE);
        textMessageProgressBar.setText(getString(R.string.key_progressbar_fvorites));
        initView();
        return view;
    }

    private void initView() {
        Gson gson = new Gson();
        Type favoriteType = new TypeToken<Favorite>() {/* a type literal */}.getType();
        try {
            // A failure here only skips the host callbacks; the favorites list below still loads.
            Favorite favorite = gson.fromJson(controller.OnReadFromAssets(controller.getFavoritesPath()), favoriteType);
            if (iActionCallback != null) {
                iActionCallback.OnBackgroundMenu(favorite.Menu_Application);
                iActionCallback.OnBackground(controller.getDrawableResource(favorite.Background));
                iActionCallback.OnSetTitle(favorite.Title);
                iActionCallback.OnBackPress(true);
                iActionCallback.OnInvalidateMenu(6);
            }
        } catch (JsonSyntaxException e) {
            Log.e(FavoriteFragment.class.getName(), e.toString());
        }
        // The "[]" default makes a missing preference parse to an empty list rather than to null.
        String json = Preferences.getStringPreference(getContext(), Keys.FAVORITES, "[]");
        Type listType = new TypeToken<ArrayList<String>>() {/* a type literal */}.getType();
        try {
            List<String> value = gson.fromJson(json, listType);
            // A new adapter on each call replaces every page, which is how a reload after a click
            // shows the current favorites.
            GenericPagerAdapter genericPagerAdapter = new GenericPagerAdapter(getContext(), value, controller, iOnClickFavorite, null, true,defaultDialogSize());
            viewPageFavorite.setAdapter(genericPagerAdapter);
        } catch (JsonSyntaxException e) {
            Log.e(FavoriteFragment.class.getName(), e.toString());
        }
        // Reached on both the success and the failure path, so the bar is always hidden after a
        // load.
        progressbar.setVisibility(View.GONE);
    }

    /**
     * The pager adapter passes a String key; any key other than the two checked below triggers a
     * full reload.
     */
    private IOnclick iOnClickFavorite = new IOnclick() {
        @Override
        public void onClick(Object value) {
            String key = (String) value;
            // Visibility toggles need no reload of the favorites list
            if (key.equals("Hidden")) return;
            if (key.equals("Visibility")) return;
            progressbar.setVisibility(View.VISIBLE);
            textMessageProgressBar.setText(getString(R.string.key_progressbar_fvorites));
            initView();
        }
    };
}

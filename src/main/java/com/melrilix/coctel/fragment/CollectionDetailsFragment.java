/*
 * Shows the items related to one collection as ViewPager pages where the neighbouring pages peek
 * in and zoom. onCreateView reads arguments, binds views, and sets side padding and a negative
 * page margin from the stored screen width. It shows a loading message and then calls initView.
 * initView takes the background from the shared collections asset, and the title and related items
 * from the "collection" argument. It then hides the progress bar and attaches the adapter. Both
 * parses share one try block, so a syntax error in either is logged and leaves the loading message
 * showing.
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
import com.melrilix.coctel.common.Keys;
import com.melrilix.coctel.common.Preferences;
import com.melrilix.coctel.domain.CollectionTag;
import com.melrilix.coctel.domain.Items;
import com.melrilix.coctel.logic.HavanaCocktailController;
import com.melrilix.coctel.widget.ZoomOutTransformationLow;

import java.lang.reflect.Type;

public class CollectionDetailsFragment extends BaseFragment {

    public static final String TAG = "CollectionDetailsFragment";
    @BindView(R.id.viewPageCollectionDetail)
    ViewPager viewPageCollectionDetail;
    @BindView(R.id.progressbar)
    LinearLayout progressbar;
    @BindView(R.id.textMessageProgressBar)
    TextView textMessageProgressBar;
    HavanaCocktailController controller;
    Boolean tablet = false;
    public static CollectionDetailsFragment newInstance(Bundle bundle) {
        CollectionDetailsFragment fragment = new CollectionDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        tablet = Preferences.getBooleanPreference(getContext(), Keys.DEVICE_TYPE, false);
        readArguments(getArguments());
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.fragment_collection_detail, null, false);
        ButterKnife.bind(this, view);
        controller = HavanaCocktailController.getInstance(getContext());
        if (iActionCallback != null) {
            iActionCallback.OnToolbarVisible(true);
        }
        viewPageCollectionDetail.setClipToPadding(false);
        // Same sizing as CocktailFragment: 8% padding and 6% margin, for example 86 and 64 at
        // width 1080, and 0 when no width is stored.
        int padding = (int) (Preferences.getIntPreference(getContext(), Dimensioner.DIMENSIONER_WIDTH, 0) * 0.08);
        int margin = (int) (Preferences.getIntPreference(getContext(), Dimensioner.DIMENSIONER_WIDTH, 0) * 0.06);
        Log.e(HomeFragment.class.getName(), "Padding: " + padding);
        Log.e(HomeFragment.class.getName(), "page margin: " + margin);
        // Adds 20 px of vertical padding, which CocktailFragment does not.
        viewPageCollectionDetail.setPadding(padding, 20, padding, 20);
        viewPageCollectionDetail.setPageTransformer(true, new ZoomOutTransformationLow());
        viewPageCollectionDetail.setPageMargin(-margin);
        // Shown before parsing and hidden only after both parses succeed.
        progressbar.setVisibility(View.VISIBLE);
        textMessageProgressBar.setText(getString(R.string.key_progressbar_collections));
        initView();
        return view;
    }

    private void initView()
    {
        Gson gson = new Gson();
        Type type = new TypeToken<CollectionTag>() {}.getType();
        try {
            // The background comes from the shared collections file, not from the chosen item.
            CollectionTag collectionTag = gson.fromJson(HavanaCocktailController.OnReadFromAssets(HavanaCocktailController.getCollections()), type);
            if (iActionCallback != null) {
                iActionCallback.OnBackground(HavanaCocktailController.getDrawableResource(collectionTag.Background));
                // These calls run before the item parse, so they still apply when the "collection"
                // JSON is malformed.
                iActionCallback.OnBackPress(true);
            }

            Type typeCollection = new TypeToken<Items>() {}.getType();
            // The argument holds the JSON text of one Items entry.
            Items collectionItem = gson.fromJson(bundle.getString("collection"), typeCollection);
            if (iActionCallback != null) {
                iActionCallback.OnSetTitle(collectionItem.Name);
                iActionCallback.OnInvalidateMenu(4);
            }

            progressbar.setVisibility(View.GONE);
            // Builds pages from the item's Relationship list, with no click listener.
            GenericPagerAdapter adapterSeries = new GenericPagerAdapter(getContext(), collectionItem.Relationship, controller, null, null, true,defaultDialogSize());
            viewPageCollectionDetail.setAdapter(adapterSeries);

        } catch (JsonSyntaxException e) {
            Log.e(CollectionDetailsFragment.class.getName(), e.toString());
        }

    }

    /**
     * Returns the arguments unchanged.
     */
    @Override
    public Bundle getBundle() {
        return bundle;
    }
}

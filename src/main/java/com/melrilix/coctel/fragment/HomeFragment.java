/*
 * Builds the bottle carousel from the asset folder listing and keeps the selected index, so a
 * rebuilt screen reopens on the same page. It passes taps on to the host through iActionCallback.
 * onCreateView binds the views before initView, which needs the bound pager and the bundle. Every
 * page change redraws the bottle and the dots for the new index.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrilix.coctel.R;
import com.melrilix.coctel.adapter.BottlePagerAdapter;
import com.melrilix.coctel.common.IOnclick;
import com.melrilix.coctel.domain.PageIndicator;
import com.melrilix.coctel.logic.HavanaCocktailController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The catalogue: one page per ".json" bottle of the bottles folder, with a dot indicator; the
 * shown bottle sets the host's background and menu, and a tap on it opens its children.
 */
public class HomeFragment extends BaseFragment {

    public static final String TAG = "HomeFragment";
    @BindView(R.id.viewPagerHomeVR)
    ViewPager viewPagerHomeVR;
    @BindView(R.id.layoutPagesIndicator)
    LinearLayout layoutPagesIndicator;
    /**
     * Read once in initView and reused on every page change.
     */
    private PageIndicator pageIndicator;
    /**
     * File names of the bottle pages, in listing order; a pager position indexes into this list.
     */
    List<String> bottles;
    HavanaCocktailController controller;

    /**
     * Index of the selected page. getBundle saves it as "position".
     */
    int positionPages = 0;

    public static HomeFragment newInstance(Bundle bundle) {
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs before initView, which reads the saved position from bundle.
        readArguments(getArguments());
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.fragment_home_vr, null, false);
        ButterKnife.bind(this, view);
        controller = HavanaCocktailController.getInstance(getContext());
        if (iActionCallback != null) {
            iActionCallback.OnToolbarVisible(true);
        }
        initView();
        return view;
    }

    private void initView() {
        // A fresh list on every build of the view, so a rebuilt view never repeats pages.
        bottles = new ArrayList<>();
        try {
            // The folder also holds children/ and cocktail/, which are not pages.
            for (String item : getContext().getAssets().list(HavanaCocktailController.getBottlesPath())) {
                if (item.endsWith(".json")) {
                    bottles.add(item);
                }
            }
        } catch (IOException e) {
            // A failed listing is only logged, and the list keeps whatever had been added.
            Log.e(HomeFragment.class.getName(), e.toString());
        }
        pageIndicator = HavanaCocktailController.getSetting().Page_Indicator;

        if (iActionCallback != null) {
            // Asks the host to rebuild its menu with code 0, the code this screen uses; the
            // language screen passes 9.
            iActionCallback.OnInvalidateMenu(0);
        }
        BottlePagerAdapter adapterBottles = new BottlePagerAdapter(getContext(), bottles, controller, iOnclickExpandable);
        viewPagerHomeVR.setAdapter(adapterBottles);
        viewPagerHomeVR.addOnPageChangeListener(pagesListener);

        // Needs at least one bottle, since get throws on an empty list. The first page is drawn
        // here because no page change has fired yet.
        initBottle(HavanaCocktailController.getBottle(bottles.get(positionPages)));
        initPagesIndicator(layoutPagesIndicator, pageIndicator, bottles.size(), positionPages);
        // A missing key reads as 0, so only a saved position above 0 moves the pager.
        // setCurrentItem then fires onPageSelected: a saved position of 1 draws page 0 first, then
        // page 1.
        if (bundle.getInt("position") > 0) {
            viewPagerHomeVR.setCurrentItem(bundle.getInt("position"));
        }
    }

    @Override
    public Bundle getBundle() {
        // Saves the current page so a screen rebuilt from this bundle opens on it.
        bundle.putInt("position", positionPages);
        return bundle;
    }

    /**
     * The pager reports "Expandable" when its bottle or arrow is tapped: the shown bottle's
     * children open.
     */
    private IOnclick iOnclickExpandable = new IOnclick() {
        @Override
        public void onClick(Object obj) {
            if (iActionCallback != null) {
                Bundle bundleChildren = new Bundle();
                // The key is taken from the pager's current item at tap time. After paging to 1,
                // the value is the second file name.
                bundleChildren.putString("children", bottles.get(viewPagerHomeVR.getCurrentItem()));
                // Screen code 1 leads to the children list, which receives the file name under
                // "children".
                iActionCallback.OnNextFragment(1, bundleChildren);
            }
        }
    };

    private ViewPager.OnPageChangeListener pagesListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Stored first, so that getBundle and the redraw below use the same page.
            positionPages = position;
            initBottle(HavanaCocktailController.getBottle(bottles.get(positionPages)));
            initPagesIndicator(layoutPagesIndicator, pageIndicator, bottles.size(), positionPages);
        }
    };
}

/*
 * Shows the child bottles of one bottle as ViewPager pages with a row of indicator dots, and
 * updates the host's background as the user swipes. onCreateView reads arguments and binds views,
 * then initView loads the bottle named by "children". initView builds one asset path per child
 * JSON, or a single path for the bottle itself when it has no children, and attaches the adapter.
 * positionPages is shared by the page listener and getBundle: each page change reloads that page's
 * background and redraws the dots. getBundle stores the current page under "position" so that a
 * new instance built from that bundle opens on the same page.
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
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.melrilix.coctel.R;
import com.melrilix.coctel.adapter.BottleChildrenPagerAdapter;
import com.melrilix.coctel.domain.Bottle;
import com.melrilix.coctel.domain.PageIndicator;
import com.melrilix.coctel.logic.HavanaCocktailController;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BottlesChildrenFragment extends BaseFragment {

    public static final String TAG = "BottlesChildrenFragment";
    @BindView(R.id.viewPagerHomeVR)
    ViewPager viewPagerHomeVR;
    @BindView(R.id.layoutPagesIndicator)
    LinearLayout layoutPagesIndicator;
    private PageIndicator pageIndicator;
    /**
     * Asset paths, one per pager page, filled by initView and indexed by positionPages.
     */
    List<String> bottles;
    HavanaCocktailController controller;
    /**
     * The bundle must hold "children" and may hold "position", as written by getBundle.
     */
    public static BottlesChildrenFragment newInstance(Bundle bundle) {
        BottlesChildrenFragment fragment = new BottlesChildrenFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must come before initView, which reads bundle.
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
        Gson gson = new Gson();
        Type type = new TypeToken<Bottle>() {
        }.getType();
        try {
            // The "children" value is mapped to an asset path, then the file is read and parsed as
            // a Bottle.
            Bottle bottle = gson.fromJson(HavanaCocktailController.OnReadFromAssets(HavanaCocktailController.getBottle(bundle.getString("children"))), type);
            bottles = new ArrayList<>();
            // The bottle's own indicator style takes priority, and the global setting is the
            // fallback.
            if(bottle.Page_Indicator == null)
                pageIndicator = HavanaCocktailController.getSetting().Page_Indicator;
            else
                pageIndicator = bottle.Page_Indicator;


            // 0 aligns the dots left, 1 centers them and 2 aligns them right; any other value
            // keeps the inflated layout params.
            switch (pageIndicator.Gravity) {
                case 0:
                    RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    layoutPagesIndicator.setLayoutParams(leftParams);
                    break;
                case 1:
                    RelativeLayout.LayoutParams centerParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    centerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    layoutPagesIndicator.setLayoutParams(centerParams);
                    break;
                case 2:
                    RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layoutPagesIndicator.setLayoutParams(rightParams);
                    break;
            }

            // Only entries ending in ".json" become pages, so the page list can be shorter than
            // Children.
            if (!bottle.Children.isEmpty()) {
                for (String item : bottle.Children) {
                    if (item.endsWith(".json")) {
                        String path = HavanaCocktailController.getChildrenBottle(item);
                        Log.e(BottlesChildrenFragment.class.getName(), "PATH: " + path);
                        bottles.add(path);
                    }
                }
            } else {
                // A bottle without children becomes a single page that shows itself.
                String singlePath = HavanaCocktailController.getBottle(bundle.getString("children"));
                Log.e(BottlesChildrenFragment.class.getName(), "PATH Single: " + singlePath);
                bottles.add(singlePath);
            }
            if (iActionCallback != null) {
                iActionCallback.OnInvalidateMenu(1);
                iActionCallback.OnBackPress(true);
            }
            BottleChildrenPagerAdapter adapterBottles = new BottleChildrenPagerAdapter(getContext(), bottles, controller, null,iActionCallback);
            // ViewPager raises limits below 1 to its default of 1.
            viewPagerHomeVR.setOffscreenPageLimit(0);
            viewPagerHomeVR.setAdapter(adapterBottles);
            // Added before setCurrentItem below, so jumping to a saved page fires onPageSelected
            // and refreshes the background and dots.
            viewPagerHomeVR.addOnPageChangeListener(pagesListener);

            // Every branch does the same thing: it loads the bottle at positionPages (0 on a new
            // instance) and draws the dots with that dot selected.
            if (bundle.containsKey("position")) {
                if (bundle.getInt("position") == 0) {
                    initBottle(bottles.get(positionPages));
                    initPagesIndicator(layoutPagesIndicator, pageIndicator, bottles.size(), positionPages);
                } else {
                    initBottle(bottles.get(positionPages));
                    initPagesIndicator(layoutPagesIndicator, pageIndicator, bottles.size(), positionPages);
                }

            } else {
                initBottle(bottles.get(positionPages));
                initPagesIndicator(layoutPagesIndicator, pageIndicator, bottles.size(), positionPages);
            }

            // Only positive positions jump, because page 0 is already current. With "position" 2
            // and three pages, setCurrentItem(2) fires onPageSelected(2), which selects the third
            // dot.
            if (bundle.containsKey("position")) {
                if (bundle.getInt("position") > 0) {
                    viewPagerHomeVR.setCurrentItem(bundle.getInt("position"));
                }
            }

        } catch (JsonSyntaxException e) {
            Log.e(BottlesChildrenFragment.class.getName(), e.toString());
        }
    }

    /**
     * Index of the current page, set by onPageSelected and saved by getBundle.
     */
    int positionPages = 0;

    /**
     * Writes into the argument bundle itself, adding or overwriting "position".
     */
    @Override
    public Bundle getBundle() {
        bundle.putInt("position", positionPages);
        return bundle;
    }

    private View.OnClickListener onBottlesClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

        }
    };

    private ViewPager.OnPageChangeListener pagesListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Stores the page before the helpers read it, so the background and selected dot match
            // the shown page.
            positionPages = position;
            initBottle(bottles.get(positionPages));
            initPagesIndicator(layoutPagesIndicator, pageIndicator, bottles.size(), positionPages);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

}

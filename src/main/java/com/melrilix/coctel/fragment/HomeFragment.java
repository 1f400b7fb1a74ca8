package com.melrilix.coctel.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.melrilix.coctel.R;
import com.melrilix.coctel.adapter.BottlePagerAdapter;
import com.melrilix.coctel.common.IOnclick;
import com.melrilix.coctel.domain.Bottle;
import com.melrilix.coctel.domain.PageIndicator;
import com.melrilix.coctel.logic.HavanaCocktailController;

import java.io.IOException;
import java.lang.reflect.Type;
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
    private PageIndicator pageIndicator;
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
        readArguments(getArguments());
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.fragment_home_vr, null, false);
        ButterKnife.bind(this, view);
        controller = HavanaCocktailController.getInstance(getContext());
        if (iActionCallback != null) {
            iActionCallback.OnToolbarHidden(true);
        }
        initView();
        return view;
    }

    private void initView() {
        bottles = new ArrayList<>();
        try {
            // The folder also holds children/ and cocktail/, which are not pages.
            for (String item : getContext().getAssets().list(HavanaCocktailController.getBottlesPath())) {
                if (item.endsWith(".json")) {
                    bottles.add(item);
                }
            }
        } catch (IOException e) {
            Log.e(HomeFragment.class.getName(), e.toString());
        }
        pageIndicator = HavanaCocktailController.getSetting().Page_Indicator;

        if (iActionCallback != null) {
            iActionCallback.OnInvalidateMenu(0);
        }
        BottlePagerAdapter adapterBottles = new BottlePagerAdapter(getContext(), bottles, controller, iOnclickExpandable);
        viewPagerHomeVR.setAdapter(adapterBottles);
        viewPagerHomeVR.addOnPageChangeListener(pagesListener);

        initBottle(bottles.get(positionPages));
        initPagesIndicator();
        if (bundle.getInt("position") > 0) {
            viewPagerHomeVR.setCurrentItem(bundle.getInt("position"));
        }
    }

    /**
     * Reads one page's bottle JSON and sends its background and menu to the host.
     */
    private void initBottle(String file) {
        Gson gson = new Gson();
        Type type = new TypeToken<Bottle>() {
        }.getType();
        try {
            Bottle bottle = gson.fromJson(HavanaCocktailController.OnReadFromAssets(HavanaCocktailController.getBottle(file)), type);
            if (iActionCallback != null) {
                iActionCallback.OnBackground(HavanaCocktailController.getDrawableResource(bottle.Background));
                iActionCallback.OnBackgroundMenu(bottle.Menu_Application);
            }
        } catch (JsonSyntaxException e) {
            Log.e(HomeFragment.class.getName(), e.toString());
        }
    }

    @Override
    public Bundle getBundle() {
        bundle.putInt("position", positionPages);
        return bundle;
    }

    /**
     * Rebuilds every dot; dot i gets Select when i equals positionPages.
     */
    private void initPagesIndicator() {
        layoutPagesIndicator.removeAllViews();
        for (int i = 0; i < bottles.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pageIndicator.Size, pageIndicator.Size);
            params.setMargins(pageIndicator.Padding, 0, pageIndicator.Padding, 0);
            imageView.setLayoutParams(params);
            imageView.setImageDrawable(HavanaCocktailController.getDrawableResource(positionPages == i ? pageIndicator.Select : pageIndicator.UnSelect));
            layoutPagesIndicator.addView(imageView);
        }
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
                bundleChildren.putString("children", bottles.get(viewPagerHomeVR.getCurrentItem()));
                iActionCallback.OnNextFragment(1, bundleChildren);
            }
        }
    };

    private ViewPager.OnPageChangeListener pagesListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            positionPages = position;
            initBottle(bottles.get(positionPages));
            initPagesIndicator();
        }
    };
}

/*
 * Shows a bottle's cocktails as ViewPager pages where the neighbouring pages peek in and zoom.
 * onCreateView reads the tablet flag and arguments, binds views, and sets the pager's side padding
 * and negative page margin from the stored screen width. It then calls initView, which parses the
 * bottle JSON carried whole in the "cocktail" argument. initView sends the bottle's menu,
 * background, back-button state and title to the host, hides the progress bar and attaches an
 * adapter over the cocktail list.
 */
package com.melrilix.coctel.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.melrilix.coctel.common.IInvalidate;
import com.melrilix.coctel.common.IOnclick;
import com.melrilix.coctel.common.Keys;
import com.melrilix.coctel.common.Preferences;
import com.melrilix.coctel.domain.Bottle;
import com.melrilix.coctel.logic.HavanaCocktailController;
import com.melrilix.coctel.widget.CustomViewPager;
import com.melrilix.coctel.widget.ZoomOutTransformationLow;

import java.lang.reflect.Type;

public class CocktailFragment extends BaseFragment implements IInvalidate {

    public static final String TAG = "CocktailFragment";
    @BindView(R.id.viewPagerCocktail)
    CustomViewPager viewPagerCocktail;
    @BindView(R.id.progressbar)
    LinearLayout progressbar;
    @BindView(R.id.textMessageProgressBar)
    TextView textMessageProgressBar;
    HavanaCocktailController controller;
    Boolean tablet = false;

    public static CocktailFragment newInstance(Bundle bundle) {
        CocktailFragment fragment = new CocktailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        tablet = Preferences.getBooleanPreference(getContext(), Keys.DEVICE_TYPE, false);
        readArguments(getArguments());
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.fragment_cocktail, null, false);
        ButterKnife.bind(this, view);
        controller = HavanaCocktailController.getInstance(getContext());
        if (iActionCallback != null) {
            iActionCallback.OnToolbarVisible(true);
        }
        // Lets neighbouring pages draw into the side padding, so their edges show.
        viewPagerCocktail.setClipToPadding(false);
        // Padding is 8% and margin 6% of the stored width. For example, width 1080 gives padding
        // 86 and margin 64 after truncation. If no width was stored, both are 0 and pages fill the
        // pager.
        int padding = (int) (Preferences.getIntPreference(getContext(), Dimensioner.DIMENSIONER_WIDTH, 0) * 0.08);
        int margin = (int) (Preferences.getIntPreference(getContext(), Dimensioner.DIMENSIONER_WIDTH, 0) * 0.06);
        Log.e(HomeFragment.class.getName(), "Padding: " + padding);
        Log.e(HomeFragment.class.getName(), "page margin: " + margin);
        viewPagerCocktail.setPadding(padding, 0, padding, 0);
        // true reverses the drawing order of pages while the transformer runs.
        viewPagerCocktail.setPageTransformer(true, new ZoomOutTransformationLow());
        // Negative, so pages sit 64 px closer in the 1080 example and overlap into the padding.
        viewPagerCocktail.setPageMargin(-margin);
        initView();
        return view;
    }

    private IOnclick iOnclickExpanded = new IOnclick() {
        @Override
        public void onClick(Object param) {
        }
    };


    private void initView() {
        Gson gson = new Gson();
        Type type = new TypeToken<Bottle>() {
        }.getType();
        try {
            // Unlike the other fragments, this argument holds the JSON text itself, not an asset
            // path.
            Bottle bottle = gson.fromJson(bundle.getString("cocktail"), type);
            if (iActionCallback != null) {
                iActionCallback.OnBackgroundMenu(bottle.Menu_Application);
                iActionCallback.OnBackground(HavanaCocktailController.getDrawableResource(bottle.Background));
                iActionCallback.OnBackPress(true);
                iActionCallback.OnSetTitle(bottle.Title);
                iActionCallback.OnInvalidateMenu(3);
            }
            // Runs only after a successful parse; on a syntax error the progress bar's visibility
            // is left as inflated.
            progressbar.setVisibility(View.GONE);
            GenericPagerAdapter adapterCocktail = new GenericPagerAdapter(getContext(), bottle.Cocktail, controller, iOnclickExpanded, null, false,defaultDialogSize());
            viewPagerCocktail.setAdapter(adapterCocktail);
        } catch (JsonSyntaxException e) {
            Log.e(CocktailFragment.class.getName(), e.toString());
        }
    }

    /**
     * Returns the arguments unchanged, so no page position is kept.
     */
    @Override
    public Bundle getBundle() {
        return bundle;
    }

    @Override
    public void OnInvalidate() {

    }
}

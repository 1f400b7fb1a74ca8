/*
 * Shows a list of tips, read from a JSON asset, in a RecyclerView. onCreateView reads the
 * device-type preference and the arguments, inflates and binds the layout, and shows the progress
 * panel. It then calls initView, which parses the asset into a Tips object, installs a TipAdapter,
 * passes the parsed background, title and menu to the host callback, and hides the panel. Tapping
 * a tip goes through onTipClickListener, which puts the tapped object as JSON into a bundle and
 * hands it to the host. Every host call is skipped when iActionCallback is null.
 */
package com.melrilix.coctel.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.melrilix.coctel.adapter.TipAdapter;
import com.melrilix.coctel.common.IOnclick;
import com.melrilix.coctel.common.Keys;
import com.melrilix.coctel.common.Preferences;
import com.melrilix.coctel.domain.Tips;
import com.melrilix.coctel.logic.HavanaCocktailController;

import java.lang.reflect.Type;

public class TipsFragment extends BaseFragment {
    public static final String TAG = "TipsFragment";
    @BindView(R.id.recycleViewTips)
    RecyclerView recycleViewTips;
    @BindView(R.id.progressbar)
    LinearLayout progressbar;
    @BindView(R.id.textMessageProgressBar)
    TextView textMessageProgressBar;

    HavanaCocktailController controller;
    boolean tablet=false;
    public TipsFragment() {
    }

    /**
     * Attaches the bundle as the fragment's arguments, so they are what onCreateView later passes
     * to readArguments.
     */
    public static TipsFragment newInstance(Bundle bundle) {
        TipsFragment fragment = new TipsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Falls back to false when the preference has never been stored.
        tablet = Preferences.getBooleanPreference(getContext(), Keys.DEVICE_TYPE, false);
        readArguments(getArguments());
        // Inflated without a parent and not attached, because the fragment framework adds the
        // returned view itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_tips, null, false);
        // The three annotated view fields stay null until this bind, so it must come before any
        // use of them below.
        ButterKnife.bind(this, view);
        controller = HavanaCocktailController.getInstance(getContext());
        recycleViewTips.setHasFixedSize(true);
        recycleViewTips.setLayoutManager(new LinearLayoutManager(getContext()));

        if (iActionCallback != null) {
            iActionCallback.OnToolbarVisible(true);
        }
        // Only the success path in initView hides this panel again.
        progressbar.setVisibility(View.VISIBLE);
        textMessageProgressBar.setText(getString(R.string.key_progressbar_tips));

        if (iActionCallback != null) {

            // Applies the background from the settings first; initView later replaces it with the
            // background named in the tips file.
            iActionCallback.OnBackground(HavanaCocktailController.getDrawableResource(HavanaCocktailController.getSetting().Background_Tips));
            iActionCallback.OnInvalidateMenu(5);
        }
        initView();
        return view;
    }

    //region Private methods
    private void initView() {
        Gson gson = new Gson();
        Type type = new TypeToken<Tips>() {
        }.getType();
        try {
            // Reads the asset text at the controller's tips path and maps it onto Tips through the
            // TypeToken type.
            Tips tips = gson.fromJson(HavanaCocktailController.OnReadFromAssets(HavanaCocktailController.getTipsPath()), type);
            // The adapter receives onTipClickListener, so taps on its rows reach the listener
            // below.
            TipAdapter adapter = new TipAdapter(getContext(), controller, tips.Items, onTipClickListener);
            recycleViewTips.setAdapter(adapter);
            if (iActionCallback != null) {
                iActionCallback.OnBackground(HavanaCocktailController.getDrawableResource(tips.Background));
                iActionCallback.OnSetTitle(tips.Title);
                iActionCallback.OnBackgroundMenu(tips.menuApplication);
                iActionCallback.OnBackPress(true);
            }
            // Reached only when parsing and adapter setup both succeed.
            progressbar.setVisibility(View.GONE);
        } catch (JsonSyntaxException e) {
            // On malformed JSON the error is only logged, so the list stays empty and the progress
            // panel remains visible.
            Log.e(TipsFragment.class.getName(), e.toString());
        }

    }
    //endregion

    // Opens the tip detail screen with the clicked tip serialized as JSON
    private IOnclick onTipClickListener = new IOnclick() {
        @Override
        public void onClick(Object obj) {
            Bundle bundle = new Bundle();
            // The object is whatever TipAdapter passes to onClick, and Gson serializes it from its
            // runtime fields under the key "body".
            bundle.putString("body", new Gson().toJson(obj));
            if (iActionCallback != null) {
                iActionCallback.OnNextFragment(9, bundle);
            }
        }
    };

    @Override
    public Bundle getBundle() {
        // Returns the bundle field inherited from BaseFragment rather than getArguments().
        return this.bundle;
    }

}

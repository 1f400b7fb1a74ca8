/*
 * Shows a horizontal list of ingredients marked for the cellar and a pager of cocktails read from
 * asset JSON files, and narrows the pager to cocktails that use at least one selected ingredient.
 * onCreateView reads the device flag and arguments, binds the views, gets the controller
 * singleton, styles the pager and progress text, then calls initView, which parses the cellar
 * JSON, passes title and background to the host callback and fills both adapters. A tap in the
 * ingredient list goes through iOnClick, which runs OnRunMatch a second later to rebuild the pager
 * adapter from the matching file names. The pager reports expand and collapse through iExpandable
 * and asks to show or hide the ingredient list through iOnClickHidden.
 */
package com.melrilix.coctel.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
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
import com.melrilix.coctel.adapter.IngredientAdapter;
import com.melrilix.coctel.common.Dimensioner;
import com.melrilix.coctel.common.IExpandable;
import com.melrilix.coctel.common.IOnclick;
import com.melrilix.coctel.common.Keys;
import com.melrilix.coctel.common.Preferences;
import com.melrilix.coctel.domain.Cocktail;
import com.melrilix.coctel.domain.Ingredient;
import com.melrilix.coctel.domain.MyCellar;
import com.melrilix.coctel.logic.HavanaCocktailController;
import com.melrilix.coctel.widget.ZoomOutTransformation;
import com.melrilix.coctel.widget.ZoomOutTransformationLow;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MyCellarFragment extends BaseFragment {
    public static final String TAG = "MyCellarFragment";

    @BindView(R.id.progressbar)
    LinearLayout progressbar;
    @BindView(R.id.textMessageProgressBar)
    TextView textMessageProgressBar;
    @BindView(R.id.recyclerViewIngredient)
    RecyclerView recyclerViewIngredient;
    @BindView(R.id.viewPagerMyCellar)
    ViewPager viewPagerMyCellar;

    /**
     * Set in onCreateView; every asset read and path lookup goes through it, so initView,
     * OnRunMatch and the helpers must run after onCreateView.
     */
    HavanaCocktailController controller;
    /**
     * Taken from the DEVICE_TYPE preference, and false when that preference is absent.
     */
    boolean tablet = false;

    /**
     * The bundle becomes the fragment arguments, which onCreateView hands to readArguments.
     */
    public static MyCellarFragment newInstance(Bundle args){
        MyCellarFragment fragment = new MyCellarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        tablet = Preferences.getBooleanPreference(getContext(), Keys.DEVICE_TYPE, false);

        readArguments(getArguments());

        // Inflated without a parent, then ButterKnife.bind fills the four @BindView fields; they
        // are null before this point, so nothing below may touch them earlier.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_my_cellar, null, false);
        ButterKnife.bind(this, view);

        controller = HavanaCocktailController.getInstance(getContext());

        // Each call on the host callback is guarded, because the callback can be null.
        if(iActionCallback != null){
            iActionCallback.OnToolbarVisible(true);
        }

        recyclerViewIngredient.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewIngredient.setLayoutManager(linearLayoutManager);

        // With clipping off and side padding, neighbouring pages show in the padding, and a
        // negative page margin pulls them closer; for a stored width of 1080, padding is
        // (int)(86.4) = 86, margin is (int)(64.8) = 64 and the page margin is -64, while with no
        // stored width all three are 0.
        viewPagerMyCellar.setClipToPadding(false);
        int padding = (int)(Preferences.getIntPreference(getContext(), Dimensioner.DIMENSIONER_WIDTH, 0) * .08);
        int margin = (int)(Preferences.getIntPreference(getContext(), Dimensioner.DIMENSIONER_WIDTH, 0)* .06);
        Log.e(HomeFragment.class.getName(), "Padding: " + padding);
        Log.e(HomeFragment.class.getName(), "page margin: " + margin);
        viewPagerMyCellar.setPadding(padding, 20, padding, 20);
        viewPagerMyCellar.setPageTransformer(true, new ZoomOutTransformationLow());
        viewPagerMyCellar.setPageMargin(-margin);

        // The progress view stays up until initView finishes and hides it.
        progressbar.setVisibility(View.VISIBLE);

        textMessageProgressBar.setText(getString(R.string.key_progressbar_my_cellar));
        // Color.parseColor throws IllegalArgumentException if the configured colour string is not
        // a valid colour.
        textMessageProgressBar.setTextColor(Color.parseColor(controller.getSetting().DefaultFont.Color));
        textMessageProgressBar.setTextSize(TypedValue.COMPLEX_UNIT_SP, controller.getFontSize(controller.getSetting().DefaultFont.Size).intValue());
        textMessageProgressBar.setTypeface(controller.getFont(controller.getSetting().DefaultFont.Font));

        // Runs on the UI thread, so every ingredient file is read and parsed before the view is
        // returned.
        initView();

        return view;
    }

    private void adjusted(){}

    /**
     * If the cellar JSON fails to parse, the host callbacks and both adapters are skipped, but the
     * progress view is still hidden at the end.
     */
    private void initView(){
        Gson gson = new Gson();
        Type type = new TypeToken<MyCellar>(){}.getType();

        try{
            MyCellar myCellar = gson.fromJson(controller.OnReadFromAssets(controller.getMyCellar()), type);

            if(iActionCallback != null){
                iActionCallback.OnBackground(controller.getDrawableResource(myCellar.Background));
                iActionCallback.OnBackgroundMenu(myCellar.Menu_Application);
                iActionCallback.OnSetTitle(myCellar.Title);
                iActionCallback.OnBackPress(true);
                iActionCallback.OnInvalidateMenu(8);
            }

            List<Ingredient> sourceIngredient = new ArrayList<>();
            try{
                // If listing the ingredient folder fails, the ingredient list stays empty and the
                // pager is still built.
                String[] filenames = getContext().getAssets().list(controller.getIngredientPath());
                for(String item : filenames){
                    String path = controller.getIngredientPath(item);
                    String jsonIngredient = controller.OnReadFromAssets(path);

                    Type ingredientType = new TypeToken<Ingredient>(){}.getType();
                    try{
                        Ingredient ingredient = gson.fromJson(jsonIngredient, ingredientType);
                        // Only ingredients whose Visibility_My_Cellar is true appear in the list,
                        // and a file with bad JSON is logged and left out.
                        if(ingredient.Visibility_My_Cellar)
                            sourceIngredient.add(ingredient);
                    }catch (JsonSyntaxException e){
                        Log.e(MyCellarFragment.class.getName(), e.toString());
                    }
                }
            }catch (IOException e){
                Log.e(MyCellarFragment.class.getName(), "Ready from assets: " + e.toString());
            }

            // Passing iOnClick makes each tap in the list start a new match.
            IngredientAdapter ingredientAdapter = new IngredientAdapter(getContext(), controller, sourceIngredient, iOnClick);
            recyclerViewIngredient.setAdapter(ingredientAdapter);

            // The first pager shows every cocktail file, the same result OnRunMatch gives for an
            // empty selection.
            GenericPagerAdapter genericPagerAdapter = new GenericPagerAdapter(getContext(), getAllFileNameCocktails(), controller, iOnClickHidden, iExpandable, true, defaultDialogSize());
            viewPagerMyCellar.setAdapter(genericPagerAdapter);
        }catch (JsonSyntaxException e){
            Log.e(MyCellarFragment.class.getName(), e.toString());
        }

        progressbar.setVisibility(View.GONE);
    }

    @Override
    public Bundle getBundle(){
        return bundle;
    }

    /**
     * Returns bare file names, not full paths, of the entries ending in ".json" under the cocktail
     * path; other entries are skipped, and a listing failure yields an empty list.
     */
    private List<String> getAllFileNameCocktails(){
        List<String> filenameCocktails = new ArrayList<>();
        try{
            String path = controller.getCocktailPath();
            String[] filenames = getResources().getAssets().list(path);

            for(String file : filenames){
                if(file.endsWith(".json")){
                    String pathRetrieve = path + File.separator + file;
                    Log.e(MyCellarFragment.class.getName(), "PATH: " + pathRetrieve);

                    filenameCocktails.add(file);
                }
            }
        }catch (IOException e){
            Log.e(SearchFragment.class.getName(), e.toString());
        }

        return filenameCocktails;

    }

    /**
     * Fired by the ingredient list. The pager is hidden and the progress view shown, then the
     * match runs on this thread's looper 1000 ms later if the fragment is still added.
     */
    private IOnclick iOnClick = new IOnclick() {
        @Override
        public void onClick(Object obj) {
            // The pager is hidden while the match is pending, so stale results are not shown.
            viewPagerMyCellar.setVisibility(View.GONE);
            progressbar.setVisibility(View.VISIBLE);
            textMessageProgressBar.setText(getString(R.string.key_progressbar_cocktail));

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A screen left within the second has no views or resources left to match.
                    if (isAdded()) OnRunMatch();
                }
            }, 1000);
        }
    };

    /**
     * Reads the current selection from the ingredient adapter, parses each cocktail file and puts
     * those that pass existsIngredient into a new pager adapter; the pager and progress view are
     * restored on every path.
     */
    private void OnRunMatch(){
        IngredientAdapter ingredientAdapter = (IngredientAdapter) recyclerViewIngredient.getAdapter();
        List<String> ingredients = ingredientAdapter.getIngredientSelected();

        // With nothing selected, every cocktail is shown again.
        if(ingredients.isEmpty()){
            GenericPagerAdapter genericPagerAdapter = new GenericPagerAdapter(getContext(), getAllFileNameCocktails(), controller, iOnClickHidden, iExpandable, true, defaultDialogSize());
            viewPagerMyCellar.setAdapter(genericPagerAdapter);
            viewPagerMyCellar.setVisibility(View.VISIBLE);
            progressbar.setVisibility(View.GONE);
            return;
        }

        List<String> matchCocktails = new ArrayList<>();
        try{
            String path = controller.getCocktailPath();
            String[] filenames = getResources().getAssets().list(path);

            for(String file : filenames){
                if(file.endsWith(".json")){
                    String pathRetrieve = path + File.separator + file;
                    Log.e(SearchFragment.class.getName(), "PATH: " + pathRetrieve);

                    String json = controller.OnReadFromAssets(pathRetrieve);
                    Gson gson = new Gson();
                    Type type = new TypeToken<Cocktail>(){}.getType();
                    try{
                        // A cocktail file with bad JSON is logged and left out of the matches.
                        Cocktail cocktail = gson.fromJson(json, type);

                        if(existsIngredient(cocktail, ingredients)){
                            matchCocktails.add(file);
                        }
                    }catch (JsonSyntaxException e){
                        Log.e(MyCellarFragment.class.getName(), e.toString());
                    }
                }
            }
        }catch (IOException e){
            Log.e(SearchFragment.class.getName(), e.toString());
        }

        // If the listing fails, matchCocktails is empty and the pager gets no pages.
        GenericPagerAdapter genericPagerAdapter = new GenericPagerAdapter(getContext(), matchCocktails, controller, iOnClickHidden, iExpandable, true, defaultDialogSize());
        viewPagerMyCellar.setAdapter(genericPagerAdapter);
        viewPagerMyCellar.setVisibility(View.VISIBLE);
        progressbar.setVisibility(View.GONE);
    }

    /**
     * Loads the ingredient file for each name in the cocktail's Relationship list and looks up its
     * Title.Text in the selected strings with equals, returning true if any is found and reading
     * every file even after a hit; for Relationship [a, b] with titles "Rum" and "Mint" and
     * selection ["Mint"], a gives -1 and b gives 0, so the result is true.
     */
    private Boolean existsIngredient(Cocktail cocktail, List<String> ingredients){
        Boolean result = false;

        for(String relationship : cocktail.Ingredient.Relationship){
            Gson gson = new Gson();
            Type type = new TypeToken<Ingredient>(){}.getType();
            String path = controller.getIngredientPath(relationship);
            try{
                String json = controller.OnReadFromAssets(path);
                Ingredient ingredient = gson.fromJson(json, type);
                int index = ingredients.indexOf(ingredient.Title.Text);
                if(index != -1) result = true;
            }catch (JsonSyntaxException e){
                Log.e(MyCellarFragment.class.getName(), e.toString());
            }
        }

        return result;
    }

    /**
     * Expanding turns off the side-page effect so one page fills the pager with no transformer.
     * Collapsing brings it back with a fixed 100 px padding, ZoomOutTransformation and a -60
     * margin, not the width-based values and ZoomOutTransformationLow set in onCreateView.
     */
    private IExpandable iExpandable = new IExpandable() {
        @Override
        public void OnExpand() {
            viewPagerMyCellar.setClipToPadding(true);
            viewPagerMyCellar.setPadding(0, 0, 0, 0);
            viewPagerMyCellar.setPageTransformer(false, null);
            viewPagerMyCellar.setPageMargin(0);
        }

        @Override
        public void OnCollapse() {
            viewPagerMyCellar.setClipToPadding(false);
            viewPagerMyCellar.setPadding(100, 0, 100, 0);
            viewPagerMyCellar.setPageTransformer(true, new ZoomOutTransformation());
            viewPagerMyCellar.setPageMargin(-60);
        }
    };

    /**
     * The pager sends "Visibility" or "Hidden" to show or hide the ingredient list, and any other
     * string is ignored; an object that is not a String causes a ClassCastException.
     */
    private IOnclick iOnClickHidden = new IOnclick() {
        @Override
        public void onClick(Object obj) {
            String s = (String)obj;

            if(s.equals("Visibility")){
                recyclerViewIngredient.setVisibility(View.VISIBLE);
            }else if(s.equals("Hidden")){
                recyclerViewIngredient.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Shows the progress view and hides it again 1000 ms later on the current thread's looper.
     */
    private void OnFilter(List<String> filters){
        progressbar.setVisibility(View.VISIBLE);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progressbar.setVisibility(View.GONE);
            }
        }, 1000);
    }

    private void restore(){}
}

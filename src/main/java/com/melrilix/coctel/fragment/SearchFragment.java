/*
 * Shows a search screen that finds cocktail JSON assets whose title or description contains the
 * typed text, then pages through the matches. onCreateView picks the phone or tablet layout, binds
 * the views, sets up the pager and calls initView. initView styles the widgets from a search
 * config asset and builds one tag per saved search. A button click runs OnSearch, which scans the
 * assets, saves a non-empty result to the preferences history through addLetter, and passes it to
 * OnFinishedSearch to switch between the history and the pager. Tapping a tag replays a stored
 * search without scanning the assets again.
 */
package com.melrilix.coctel.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.melrilix.coctel.R;
import com.melrilix.coctel.activity.CarouselActivity;
import com.melrilix.coctel.adapter.GenericPagerAdapter;
import com.melrilix.coctel.common.Dimensioner;
import com.melrilix.coctel.common.Keys;
import com.melrilix.coctel.common.Preferences;
import com.melrilix.coctel.domain.Cocktail;
import com.melrilix.coctel.domain.Search;
import com.melrilix.coctel.domain.SearchMain;
import com.melrilix.coctel.logic.HavanaCocktailController;
import com.melrilix.coctel.widget.ZoomOutTransformationLow;
import com.wefika.flowlayout.FlowLayout;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseFragment {

    public static final String TAG = "SearchFragment";

    /**
     * When true, the tablet layout is used and every configured text size is raised by 10 sp, so a
     * configured size of 14 becomes 24.
     */
    boolean tablet = false;

    @BindView(R.id.progressbar)
    LinearLayout progressbar;
    @BindView(R.id.textMessageProgressBar)
    TextView textMessageProgressBar;
    @BindView(R.id.flowLayoutLastSearch)
    FlowLayout flowLayoutLastSearch;
    @BindView(R.id.layoutLastSearches)
    LinearLayout layoutLastSearches;
    @BindView(R.id.editSearch)
    EditText editSearch;
    @BindView(R.id.textLastSearch)
    TextView textLastSearch;
    @BindView(R.id.btnSearchLetter)
    ImageButton btnSearchLetter;
    @BindView(R.id.viewPageSearch)
    ViewPager viewPageSearch;

    /**
     * Supplies asset paths, fonts, drawables and the default font settings; it is assigned in
     * onCreateView before any click handler can use it.
     */
    HavanaCocktailController controller;
    /**
     * Parsed search screen config; createTags and OnFinishedSearch read it, so initView must set
     * it before tags are built or a search result is shown.
     */
    SearchMain searchMain;

    /**
     * History as loaded in initView; tag positions index into this list, and addLetter edits only
     * its own copy, so this list changes only when initView runs again.
     */
    List<Search> searches;

    /**
     * The arguments are read back through readArguments when the view is created.
     */
    public static SearchFragment newInstance(Bundle args) {
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read before inflating because it selects both the layout and the text size offsets used
        // below.
        tablet = Preferences.getBooleanPreference(getContext(), Keys.DEVICE_TYPE, false);
        readArguments(getArguments());
        View view = LayoutInflater.from(getContext()).inflate( tablet ? R.layout.fragment_search_tablet : R.layout.fragment_search , null, false);
        ButterKnife.bind(this, view);

        controller = HavanaCocktailController.getInstance(getContext());

        if (iActionCallback != null)
            iActionCallback.OnToolbarVisible(true);

        btnSearchLetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutLastSearches.setVisibility(View.GONE);
                progressbar.setVisibility(View.VISIBLE);
                textMessageProgressBar.setText(getString(R.string.key_progressbar_cocktail));
                textMessageProgressBar.setTextColor(Color.parseColor(controller.getSetting().DefaultFont.Color));
                textMessageProgressBar.setTextSize(TypedValue.COMPLEX_UNIT_SP, tablet ? controller.getSetting().DefaultFont.Size + 10 : controller.getSetting().DefaultFont.Size);
                textMessageProgressBar.setTypeface(controller.getFont(controller.getSetting().DefaultFont.Font));
                viewPageSearch.setVisibility(View.GONE);
                // The search runs directly inside the click handler, and OnFinishedSearch then
                // shows either the history or the pager.
                OnSearch(editSearch.getText().toString());
            }
        });

        // Lets neighbouring pages draw into the side padding so they show at the edges of the
        // current page.
        viewPageSearch.setClipToPadding(false);
        // Padding and margin are 8% and 6% of the stored screen width; a width of 1080 gives 86
        // and 64 pixels after truncation, and a missing width gives 0 for both.
        int paddingValue = (int)(Preferences.getIntPreference(getContext(), Dimensioner.DIMENSIONER_WIDTH, 0) * 0.08);
        int pageMargin = (int)(Preferences.getIntPreference(getContext(), Dimensioner.DIMENSIONER_WIDTH, 0) * 0.06);

        Log.e(HomeFragment.class.getName(), "Padding: " + String.valueOf(paddingValue));
        Log.e(HomeFragment.class.getName(), "page margin: " + String.valueOf(pageMargin));

        viewPageSearch.setPadding(paddingValue, 20, paddingValue, 20);
        viewPageSearch.setPageTransformer(true, new ZoomOutTransformationLow());
        // A negative margin pulls pages together so the neighbours overlap the padding, for
        // example -64 with the width above.
        viewPageSearch.setPageMargin(-pageMargin);

        // Runs last because it needs the bound views and the controller.
        initView();

        return view;
    }


    private void initView(){
        Gson gson = new Gson();

        String ftext = HavanaCocktailController.OnReadFromAssets(HavanaCocktailController.getSearchPath());

        final Type type = new TypeToken<SearchMain>(){}.getType();

        // On a syntax error only a log line is written and searchMain keeps its earlier value,
        // which the tag building below still relies on.
        try {
            searchMain = gson.fromJson(ftext, type);

            if (iActionCallback != null){
                iActionCallback.OnSetTitle(searchMain.Title);
                iActionCallback.OnBackgroundMenu(searchMain.Menu_Application);
                iActionCallback.OnBackground(controller.getDrawableResource(searchMain.Background));
                iActionCallback.OnBackPress(true);
                iActionCallback.OnInvalidateMenu(7);
            }

            textLastSearch.setTypeface(controller.getFont(searchMain.Last_Search.Font));
            textLastSearch.setText(searchMain.Last_Search.Text);
            textLastSearch.setTextColor(Color.parseColor(searchMain.Last_Search.Color));
            textLastSearch.setTextSize(TypedValue.COMPLEX_UNIT_SP, tablet ? searchMain.Last_Search.Size + 10 : searchMain.Last_Search.Size);


            editSearch.setHint(searchMain.Hint.Text);
            editSearch.setHintTextColor(Color.parseColor(searchMain.Hint.Color));
            editSearch.setTypeface(controller.getFont(searchMain.Hint.Font));
            editSearch.setTextSize(TypedValue.COMPLEX_UNIT_SP, tablet ? searchMain.Hint.Size + 10 : searchMain.Hint.Size);

            btnSearchLetter.setImageDrawable(controller.getDrawableResource(searchMain.Icon_Button_Search));

        }catch (JsonSyntaxException e){
            Log.e(SearchFragment.class.getName(), e.toString());
        }

        // The history is stored as a JSON array of Search objects; the "[]" default turns a
        // missing preference into an empty list.
        String listAsString = Preferences.getStringPreference(getContext(), Keys.LETTERS, "[]");
        Type listType = new TypeToken<ArrayList<Search>>(){}.getType();
        try {
            searches = gson.fromJson(listAsString, listType);

            for (int j = 0; j < searches.size(); j++) {
                // The index j becomes the tag position, which OnSearchByKey later uses to fetch
                // this same entry from searches.
                createTags(flowLayoutLastSearch, searches.get(j).Letter, R.drawable.bg_color_flowlayout_selected, j, -1);
            }

            // The history block is shown only when at least one saved search exists.
            if (!searches.isEmpty()) layoutLastSearches.setVisibility(View.VISIBLE);

        }catch (JsonSyntaxException e){
            Log.e(SearchFragment.class.getName(), e.toString());
        }
    }

    /**
     * Crea los tag
     * @param flowLayout
     * @param title
     * @param id
     * @param position
     * @param image
     */
    private void createTags(final FlowLayout flowLayout, final String title, final int id, final int position, final int image){
        FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
        // same margin on every side
        layoutParams.setMargins(
                controller.dpToPx(8),
                controller.dpToPx(8),
                controller.dpToPx(8),
                controller.dpToPx(8)
        );

        final LinearLayout tagLayout = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.lyt_flowlayout, null);
        tagLayout.setBackgroundResource(id);
        tagLayout.setLayoutParams(layoutParams);
        // The position is kept both as the view tag and in the click listener, which passes it to
        // OnSearchByKey.
        tagLayout.setTag(position);


        RelativeLayout layoutDrawable = tagLayout.findViewById(R.id.layoutDrawable);
        // Shape, text colour, size and font all come from searchMain.Button_Key, so searchMain
        // must already be parsed.
        layoutDrawable.setBackground(controller.getDrawableResource(searchMain.Button_Key.Shape));

        final TextView text = tagLayout.findViewById(R.id.textFlowLayout);
        text.setTextColor(Color.parseColor(searchMain.Button_Key.Color));
        text.setText(title);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, tablet ? searchMain.Button_Key.Size + 10 : searchMain.Button_Key.Size);
        text.setTypeface(controller.getFont(searchMain.Button_Key.Font));

        tagLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnSearchByKey(position);
            }
        });

        flowLayout.addView(tagLayout);
    }

    /**
     * Replays a saved search with its stored file list, so the assets are not scanned again and
     * the files are those found when the search was saved.
     */
    private void OnSearchByKey(Integer id){
        OnFinishedSearch(searches.get(id));
    }

    /**
     * Proceso de busqueda mediante la letra del buscador
     * @param letter
     */
    private void OnSearch(final String letter){
        try {
            // Lists every entry of the cocktail asset folder; only names ending in .json are read
            // below.
            String[] files = getResources().getAssets().list(controller.getCocktailPath());
            Search search = new Search();
            search.Letter = letter;

            List<String> matchingFiles= new ArrayList<>();

            for (String filename : files) {
                if (filename.endsWith(".json")) {
                    String fpath = controller.getCocktailPath() + File.separator + filename;
                    Log.e(SearchFragment.class.getName(), "PATH: " + fpath);
                    String ftext = HavanaCocktailController.OnReadFromAssets(fpath);

                    Gson gson = new Gson();
                    final Type type = new TypeToken<Cocktail>(){}.getType();

                    try {
                        Cocktail cocktail = gson.fromJson(ftext, type);

                        // Case-insensitive substring match: the text "gin" matches a title "Gin
                        // Tonic"; the description is checked only when the title does not match.
                        boolean found = cocktail.Title.Text.toLowerCase().contains(letter.toLowerCase());

                        if (!found)
                            found = cocktail.Description.Text.toLowerCase().contains(letter.toLowerCase());

                        if (found)
                            matchingFiles.add(filename);

                    }catch (JsonSyntaxException e){
                        // A file that fails to parse is skipped and the scan goes on with the next
                        // one.
                        Log.e(SearchFragment.class.getName(), e.toString());
                    }
                }
            }

            // Only searches with at least one match enter the history; a search with no match
            // still reaches OnFinishedSearch so the message is shown.
            if (!matchingFiles.isEmpty()){
                search.Files = matchingFiles;
                addLetter(search);
            }

            OnFinishedSearch(search);

        } catch (IOException e) {
            Log.e(SearchFragment.class.getName(), e.toString());
        }
    }

    /**
     * Obtiene el resultados de la busqueda de la letra
     * @param search Obtiene la letra
     */
    private void OnFinishedSearch(Search search){
        // A null or empty file list brings back the history view and shows the configured
        // no-result message.
        if (search.Files == null || search.Files.isEmpty()) {
            layoutLastSearches.setVisibility(View.VISIBLE);
            progressbar.setVisibility(View.GONE);
            viewPageSearch.setVisibility(View.GONE);
            Toast.makeText(getContext(), searchMain.Message_Search, Toast.LENGTH_SHORT).show();
        }
        else {
            layoutLastSearches.setVisibility(View.GONE);
            progressbar.setVisibility(View.GONE);
            // The matching file names become the pager's pages.
            GenericPagerAdapter adapter = new GenericPagerAdapter(getContext(), search.Files, controller, null, null, true, defaultDialogSize());
            viewPageSearch.setAdapter(adapter);
            viewPageSearch.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Guarda la letra en las preferencias
     * @param search
     */
    private void addLetter(Search search){
        String listAsString = Preferences.getStringPreference(getContext(), Keys.LETTERS, "[]");
        Gson gson = new Gson();

        Type listType = new TypeToken<ArrayList<Search>>(){}.getType();
        try {
            // This local list shadows the field, so the shown tags and the field searches keep
            // their old contents until initView runs again.
            List<Search> searches = gson.fromJson(listAsString, listType);

            int findposition = -1;
            // Buscar elementos en comunes.
            for (int i = 0; i < searches.size(); i++) {
                // The loop does not stop at the first hit, so findposition ends at the last entry
                // with equal text; the comparison is case-sensitive, so "Gin" and "gin" are kept
                // apart.
                if (searches.get(i).Letter.equals(search.Letter)) {
                    findposition = i;
                }
            }

            // Elimina el elemento para reemplazarlo con el mas reciente, asi obteniendo
            // las ultimas palabras clave
            if (findposition != -1) searches.remove(findposition);
            // Inserta el nuevo elemento
            searches.add(search);

            // Guarda los cambiaos en las preferencias
            Preferences.saveStringPreference(getContext(), Keys.LETTERS, gson.toJson(searches));

        }catch (JsonSyntaxException e){
            Log.e(SearchFragment.class.getName(), e.toString());
        }
    }

    @Override
    public Bundle getBundle() {
        // Returns the bundle field inherited from the base class.
        return bundle;
    }
}

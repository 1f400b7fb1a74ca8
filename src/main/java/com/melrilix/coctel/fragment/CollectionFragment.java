/*
 * Shows collection tags in a horizontal list and the items of the chosen collection in a grid.
 * onCreateView binds the views, sets up both lists and shows the progress bar. It then calls
 * initView, which parses a CollectionTag from an asset file, sends its title, background and menu
 * to the host callback, and fills the tag list 100 ms later. Picking a tag swaps the grid adapter.
 * Picking an item serialises it to JSON and asks the host to open the next fragment. All steps
 * share the controller set in onCreateView and the tablet flag.
 */
package com.melrilix.coctel.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.melrilix.coctel.R;
import com.melrilix.coctel.adapter.CollectionAdapter;
import com.melrilix.coctel.adapter.CollectionTagAdapter;
import com.melrilix.coctel.common.IOnclick;
import com.melrilix.coctel.common.Keys;
import com.melrilix.coctel.common.Preferences;
import com.melrilix.coctel.domain.Collection;
import com.melrilix.coctel.domain.CollectionTag;
import com.melrilix.coctel.domain.Items;
import com.melrilix.coctel.logic.HavanaCocktailController;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CollectionFragment extends BaseFragment {
    public static final String TAG = CollectionFragment.class.getSimpleName();

    @BindView(R.id.progressbar)
    LinearLayout progressbar;
    @BindView(R.id.textMessageProgressBar)
    TextView textMessageProgressBar;
    @BindView(R.id.recyclerViewTag)
    RecyclerView recyclerViewTag;
    @BindView(R.id.recyclerViewCollection)
    RecyclerView recyclerViewCollection;
    @BindView(R.id.layoutBackgroundCollection)
    RelativeLayout layoutBackgroundCollection;
    HavanaCocktailController controller;
    /**
     * Read from the Keys.DEVICE_TYPE preference, false when unset; it must be set before the grid
     * layout manager is built, since it picks the column count.
     */
    boolean tablet = false;

    public CollectionFragment() {
    }

    public static CollectionFragment newInstance(Bundle bundle) {
        CollectionFragment fragment = new CollectionFragment();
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

        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_collection, null, false);
        ButterKnife.bind(this, view);

        controller = HavanaCocktailController.getInstance(getContext());
        // The host callback can be absent, so every call on it in this class is guarded by a null
        // check.
        if (iActionCallback != null) {
            iActionCallback.OnToolbarVisible(true);
        }

        recyclerViewTag.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewTag.setLayoutManager(linearLayoutManager);

        recyclerViewCollection.setHasFixedSize(true);


        // Tablets get 3 columns and other devices 2, so 6 items fill 2 rows on a tablet and 3 on a
        // phone.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), tablet ? 3 : 2);
        recyclerViewCollection.setLayoutManager(layoutManager);

        // Only OnRefreshCollection hides this bar, so it stays visible if parsing fails or the tag
        // list is empty.
        progressbar.setVisibility(View.VISIBLE);
        textMessageProgressBar.setText(getString(R.string.key_progressbar_collections));
        initView();
        return view;
    }


    /**
     * Handles a grid item click; the adapter must pass an Items, or the cast throws
     * ClassCastException. The item travels as JSON under the key "collection", so the receiving
     * fragment has to parse it back with Gson.
     */
    private IOnclick iOnClickCollection = new IOnclick() {
        @Override
        public void onClick(Object value) {
            Items items = (Items) value;
            Gson gson = new Gson();
            Bundle bundle = new Bundle();
            bundle.putString("collection", gson.toJson(items));
            if (iActionCallback != null) {
                iActionCallback.OnNextFragment(11, bundle);
            }
        }
    };

    private void initView() {
        Gson gson = new Gson();
        // For a non-generic class this Type is the same as CollectionTag.class.
        Type tagType = new TypeToken<CollectionTag>() {/* a type literal */}.getType();
        try {
            // The controller supplies the asset path and reads the file's text; malformed JSON
            // goes to the catch block, which skips the callbacks and the delayed list fill.
            final CollectionTag collectionTag = gson.fromJson(controller.OnReadFromAssets(controller.getCollections()), tagType);
            if (iActionCallback != null) {
                iActionCallback.OnBackground(controller.getDrawableResource(collectionTag.Background));
                iActionCallback.OnBackPress(true);
                iActionCallback.OnSetTitle(collectionTag.Title);

                iActionCallback.OnBackgroundMenu(collectionTag.MenuApplication);
                iActionCallback.OnInvalidateMenu(4);
            }
            // The Handler uses the looper of the thread running onCreateView, so initData runs on
            // that thread after 100 ms; collectionTag is final so the Runnable can capture it.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    initData(collectionTag);
                }
            }, 100);
            Log.e(CollectionFragment.class.getName(), gson.toJson(collectionTag));
        } catch (JsonSyntaxException e) {
            Log.e(CollectionFragment.class.getName(), e.toString());
        }
    }

    /**
     * Copies the parsed collections into a new list, so the adapter gets a list separate from the
     * parsed object.
     */
    private void initData(CollectionTag collectionTag) {
        List<Collection> collections = new ArrayList<>();
        for (Collection cc : collectionTag.Collection) {
            collections.add(cc);
        }
        CollectionTagAdapter tagAdapter = new CollectionTagAdapter(getContext(), controller, collections,iOnClick );
        recyclerViewTag.setAdapter(tagAdapter);
        // Selects the first collection by default; with no collections the grid keeps no adapter.
        if (!collections.isEmpty()) {
            OnRefreshCollection(collections.get(0));
        }
    }

    /**
     * Takes Object because the tag adapter's IOnclick passes values untyped; anything other than a
     * Collection fails the cast. Each call builds a new adapter, which replaces the whole grid
     * contents.
     */
    private void OnRefreshCollection(Object cc) {
        progressbar.setVisibility(View.VISIBLE);
        Collection value = (Collection) cc;
        List<Items> gridItems = new ArrayList<>();
        for (Items items : value.Items) {
            gridItems.add(items);
        }
        CollectionAdapter collectionAdapter = new CollectionAdapter(getContext(), controller, gridItems, iOnClickCollection);
        recyclerViewCollection.setAdapter(collectionAdapter);
        progressbar.setVisibility(View.GONE);
    }

    /**
     * Passed to CollectionTagAdapter in initData; it is set when the fragment is constructed, so
     * it is non-null by the time the delayed fill runs.
     */
    private IOnclick iOnClick = new IOnclick() {
        @Override
        public void onClick(Object value) {
            CollectionFragment.this.OnRefreshCollection(value);
        }
    };


}

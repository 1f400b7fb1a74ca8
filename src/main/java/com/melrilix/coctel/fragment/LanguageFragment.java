/*
 * Shows the controller's languages in a RecyclerView built in code, with no inflated layout. A tap
 * stores the chosen code under Keys.LANGUAGUE, starts the splash in a fresh task and finishes the
 * current activity, so every screen is built again under the new setting.
 */
package com.melrilix.coctel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrilix.coctel.activity.SplashActivity;
import com.melrilix.coctel.adapter.LanguageAdapter;
import com.melrilix.coctel.common.IOnclick;
import com.melrilix.coctel.common.Keys;
import com.melrilix.coctel.common.Preferences;
import com.melrilix.coctel.domain.Lang;
import com.melrilix.coctel.logic.HavanaCocktailController;

/**
 * Lists the languages of lang.json. Choosing another one stores it and restarts the app at the
 * splash, so texts and data paths follow it.
 */
public class LanguageFragment extends BaseFragment {

    public static final String TAG = "LanguageFragment";

    public static LanguageFragment newInstance(Bundle bundle) {
        LanguageFragment fragment = new LanguageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        readArguments(getArguments());
        // A local controller whose only use is to be handed to the adapter.
        HavanaCocktailController controller = HavanaCocktailController.getInstance(getContext());
        if (iActionCallback != null) {
            iActionCallback.OnToolbarVisible(true);
            // Shows the back control, and menu code 9 marks this screen to the host.
            iActionCallback.OnBackPress(true);
            iActionCallback.OnInvalidateMenu(9);
        }
        RecyclerView recyclerViewLanguage = new RecyclerView(getContext());
        recyclerViewLanguage.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewLanguage.setAdapter(new LanguageAdapter(getContext(), controller, HavanaCocktailController.getLanguages(), iOnClickLanguage));
        return recyclerViewLanguage;
    }

    private IOnclick iOnClickLanguage = new IOnclick() {
        @Override
        public void onClick(Object obj) {
            // The adapter hands the item over as an Object; anything other than a Lang would throw
            // ClassCastException here.
            Preferences.saveStringPreference(getContext(), Keys.LANGUAGUE, ((Lang) obj).Code);
            Intent intent = new Intent(getContext(), SplashActivity.class);
            // NEW_TASK with CLEAR_TASK removes every activity of the task, including this
            // fragment's host, before the splash starts.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            // Runs on every tap, including a tap on the language already set.
            getActivity().finish();
        }
    };

    @Override
    public Bundle getBundle() {
        // This screen has no state to save, so the bundle is returned unchanged.
        return bundle;
    }
}

/*
 * Base class for the app's fragments: it keeps the argument bundle and two host listeners, and
 * offers shared helpers for dialog sizing, bottle backgrounds and page-indicator dots. Subclasses
 * call readArguments with their arguments before reading bundle. The host sets the callbacks
 * through AddOnClickListener and addOnActionSendListener. initBottle reads a bottle asset and
 * passes its background and menu to the action callback, and it silently skips that step while the
 * callback is null. Each subclass returns its bundle through getBundle.
 */
package com.melrilix.coctel.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import com.melrilix.coctel.activity.CarouselActivity;
import com.melrilix.coctel.common.IOnclick;
import com.melrilix.coctel.common.Keys;
import com.melrilix.coctel.common.Preferences;
import com.melrilix.coctel.domain.Bottle;
import com.melrilix.coctel.domain.PageIndicator;
import com.melrilix.coctel.logic.HavanaCocktailController;

import java.lang.reflect.Type;

public abstract class BaseFragment extends Fragment {

    /**
     * Stays null until readArguments runs, so subclasses must call it before reading any key.
     */
    protected Bundle bundle;
    protected IOnclick iOnclick;
    /**
     * May be null; each call on it in these fragments is guarded by a null check.
     */
    protected CarouselActivity.IActionCallback iActionCallback;

    /**
     * Keeps the reference, not a copy, so later puts into this bundle also change the caller's
     * bundle.
     */
    public void readArguments(Bundle bundle) {
        this.bundle = bundle;
    }

    public abstract Bundle getBundle();

    public void AddOnClickListener(IOnclick onClickListener) {
        this.iOnclick = onClickListener;
    }

    public void addOnActionSendListener(CarouselActivity.IActionCallback actionCallback) {
        this.iActionCallback = actionCallback;
    }

    /**
     * Width is 60% of the visible window width on a tablet and 95% otherwise; height is always 20%
     * of the visible height. For example, with 1000x1800 visible px a tablet gets (600, 360) and a
     * phone gets (950, 360). The int casts truncate. Needs an attached activity.
     */
    protected Pair<Integer, Integer> defaultDialogSize() {
        // An unset preference counts as a phone.
        Boolean tablet = Preferences.getBooleanPreference(getContext(), Keys.DEVICE_TYPE, false);
        Rect visibleContentRect = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleContentRect);
        float visibleWidth = visibleContentRect.width();
        int w;
        if (tablet) {
            w = (int) (visibleWidth * 0.6f);
        } else {
            w = (int) (visibleWidth * 0.95f);
        }
        int h = (int) (visibleContentRect.height() * 0.20f);
        return new Pair<Integer, Integer>(w, h);
    }

    /**
     * Reads the JSON asset at path, parses it as a Bottle, and sends its background drawable and
     * menu to the host. Malformed JSON is only logged, and then no callback runs.
     */
    protected void initBottle(String path) {
        String json = HavanaCocktailController.OnReadFromAssets(path);
        Gson gson = new Gson();
        Type type = new TypeToken<Bottle>() {
        }.getType();
        try {
            Bottle bottle = gson.fromJson(json, type);
            if (iActionCallback != null) {
                iActionCallback.OnBackground(HavanaCocktailController.getDrawableResource(bottle.Background));
                iActionCallback.OnBackgroundMenu(bottle.Menu_Application);
            }
        } catch (JsonSyntaxException e) {
            Log.e(HomeFragment.class.getName(), e.toString());
        }
    }

    /**
     * Rebuilds every dot on each call. Dot i of count gets Select when i equals positionPages. Size and
     * Padding are pixels, and the margin is on both sides, so Size 20 and Padding 5 take 30 px per
     * dot.
     */
    protected void initPagesIndicator(LinearLayout layoutPagesIndicator, PageIndicator pageIndicator, int count, int positionPages) {
        layoutPagesIndicator.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pageIndicator.Size, pageIndicator.Size);
            params.setMargins(pageIndicator.Padding, 0, pageIndicator.Padding, 0);
            imageView.setLayoutParams(params);
            // A positionPages outside 0..count-1 leaves every dot unselected.
            if (positionPages == i) {
                imageView.setImageDrawable(HavanaCocktailController.getDrawableResource(pageIndicator.Select));
            } else {
                imageView.setImageDrawable(HavanaCocktailController.getDrawableResource(pageIndicator.UnSelect));
            }
            layoutPagesIndicator.addView(imageView);
        }
    }
}

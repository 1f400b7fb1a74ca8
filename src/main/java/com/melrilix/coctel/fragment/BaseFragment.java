package com.melrilix.coctel.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Pair;

import com.melrilix.coctel.activity.CarouselActivity;
import com.melrilix.coctel.common.IOnclick;
import com.melrilix.coctel.common.Preferences;

public abstract class BaseFragment extends Fragment {

    protected Bundle bundle;
    protected IOnclick iOnclick;
    protected CarouselActivity.IActionCallback iActionCallback;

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
     * Dialog size from the visible window frame: 60% of the width with the "DEVICE_TYPE"
     * preference set, 95% without it, and 20% of the height. For example, a 1000 x 2000 frame
     * gives (950, 400) when the preference is unset.
     */
    protected Pair<Integer, Integer> defaultDialogSize() {
        Boolean boolvalue_tablet = Preferences.getBooleanPreference(getContext(), "DEVICE_TYPE", false);
        Rect visibleContentRect = new Rect();
        // Needs an attached activity, so call this only while the fragment is attached.
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleContentRect);
        float toolbarWidth = visibleContentRect.width();
        int w;
        if (boolvalue_tablet) {
            w = (int) (toolbarWidth * 0.6f);
        } else {
            w = (int) (toolbarWidth * 0.95f);
        }
        int h = (int) (visibleContentRect.height() * 0.20f);
        return new Pair<Integer, Integer>(w, h);
    }

}

/*
 * Shows the detail screen for one tip: a photo, an HTML description in a WebView, and a slide-out
 * menu for moving to other screens. onCreateView reads the tablet flag and arguments, inflates the
 * phone or tablet layout, binds views, wires the buttons, builds the menu entry list and shows a
 * progress message, then posts initView 100 ms later. initView parses the shared tips styling and
 * the tip's own detail JSON from assets through HavanaCocktailController, fills the title and
 * photo, and hands the description to OnWebView, which reveals the page after a fixed delay. The
 * menu-open listener reads the tips field, so the menu is styled from data that initView loaded.
 * Every navigation goes through iActionCallback with a numeric screen code.
 */
package com.melrilix.coctel.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.melrilix.coctel.R;
import com.melrilix.coctel.common.Dimensioner;
import com.melrilix.coctel.common.Keys;
import com.melrilix.coctel.common.Preferences;
import com.melrilix.coctel.domain.Menu;
import com.melrilix.coctel.domain.TipDetail;
import com.melrilix.coctel.domain.TipItem;
import com.melrilix.coctel.domain.Tips;
import com.melrilix.coctel.logic.HavanaCocktailController;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TipDetailFragment extends BaseFragment {


    public static final String TAG = "TipDetailFragment";

    @BindView(R.id.progressbar)
    LinearLayout progressbar;

    @BindView(R.id.textMessageProgressBar)
    TextView textMessageProgressBar;

    @BindView(R.id.imageTipDetail)
    ImageView imageTipDetail;

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.btnBack)
    ImageButton btnBack;

    @BindView(R.id.textTitle)
    TextView textTitle;

    @BindView(R.id.btnOpenMenu)
    ImageButton btnOpenMenu;

    @BindView(R.id.menuApplication)
    LinearLayout menuApplication;

    @BindView(R.id.btnCloseMenu)
    ImageButton btnCloseMenu;

    @BindView(R.id.menuBackground)
    RelativeLayout menuBackground;

    @BindView(R.id.layoutMenuItem)
    LinearLayout layoutMenuItem;

    /**
     * Shared singleton that supplies settings, fonts, drawables, sizes and asset reads for
     * everything below. It is set in onCreateView before any delayed work runs.
     */
    HavanaCocktailController controller;
    /**
     * Parsed in initView and read again each time the menu opens, for its size, colour and font.
     */
    Tips tips;
    /**
     * Menu entry id paired with its visibility. The list order is the order of the buttons, and
     * the switch in onOpenMenuClickListener maps each id to a label and a listener.
     */
    List<Pair<Integer, Boolean>> menuIds = new ArrayList<>();
    /**
     * Chooses the tablet or phone layout at inflation, and the 30px or 18px body font in the
     * WebView page.
     */
    Boolean tablet = false;

    /**
     * The bundle becomes the fragment arguments, which onCreateView passes to readArguments.
     */
    public static TipDetailFragment newInstance(Bundle bundle) {
        TipDetailFragment fragment = new TipDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read before inflation because the choice of layout depends on it.
        tablet = Preferences.getBooleanPreference(getContext(), Keys.DEVICE_TYPE, false);
        readArguments(getArguments());
        View v = LayoutInflater.from(getContext()).inflate(tablet ? R.layout.fragment_tip_detail_tablet : R.layout.fragment_tip_detail, null, false);
        // Every @BindView field is null until this call, so no bound view may be touched above it.
        ButterKnife.bind(this, v);

        controller = HavanaCocktailController.getInstance(getContext());

        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iActionCallback != null) {
                    // Asks the host to go back, passing -1 and an empty Bundle. Nothing is done
                    // when no callback is attached.
                    iActionCallback.OnBackFragment(-1, new Bundle());
                }
            }
        });

        btnOpenMenu.setOnClickListener(onOpenMenuClickListener);
        menuApplication.setOnClickListener(onOutClickListener);
        btnCloseMenu.setOnClickListener(onCloseMenuClickListener);

        // menu entry id paired with whether the entry is shown
        menuIds.clear();
        menuIds.add(Pair.create(1, true));
        menuIds.add(Pair.create(2, true));
        menuIds.add(Pair.create(3, true));
        menuIds.add(Pair.create(4, true));
        menuIds.add(Pair.create(5, true));
        menuIds.add(Pair.create(6, true));
        // The language entry is included only when the controller reports more than one locale, so
        // the menu has either 7 or 8 buttons.
        menuIds.add(Pair.create(7, controller.isMultiLocale()));
        menuIds.add(Pair.create(8, true));

        if (iActionCallback != null) {
            // Hides the host toolbar, because this layout carries its own title, back button and
            // menu button.
            iActionCallback.OnToolbarVisible(false);
        }

        progressbar.setVisibility(View.VISIBLE);
        textMessageProgressBar.setText(getString(R.string.key_progressbar_tips));
        // Color.parseColor throws IllegalArgumentException if the configured colour string cannot
        // be parsed.
        textMessageProgressBar.setTextColor(Color.parseColor(controller.getSetting().DefaultFont.Color));
        textMessageProgressBar.setTextSize(TypedValue.COMPLEX_UNIT_SP, controller.getFontSize(controller.getSetting().DefaultFont.Size).intValue());
        textMessageProgressBar.setTypeface(controller.getFont(controller.getSetting().DefaultFont.Font));

        // The Handler posts to the thread that created it. onCreateView can therefore return and
        // the progress message can draw before the asset reads in initView run.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initView();
            }
        }, 100);

        return v;
    }

    /**
     * Fades a view in. When the fade ends, a view that is not GONE is made VISIBLE, so menu
     * buttons created INVISIBLE appear only once their own fade finishes.
     */
    private void startAnimation(final View view) {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (view.getVisibility() == View.GONE) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        if (view != null) {
            view.startAnimation(animation);
        }
    }


    /**
     * Two independent try blocks: a JSON syntax error in the tips file still lets the tip detail
     * load, and the reverse. Only JsonSyntaxException is caught.
     */
    private void initView() {
        Gson gson = new Gson();

        Type tipsType = new TypeToken<Tips>() {
        }.getType();

        try {
            // The parsed result is kept in the field because onOpenMenuClickListener later reads
            // tips.menuApplication from it.
            tips = gson.fromJson(controller.OnReadFromAssets(controller.getTipsPath()), tipsType);
            if (iActionCallback != null)
                iActionCallback.OnBackground(controller.getDrawableResource(tips.Background));
            textTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, controller.getFontSize(tips.Title.Size).intValue());
            textTitle.setText(tips.Title.Text);
            textTitle.setTextColor(Color.parseColor(tips.Title.Color));
            textTitle.setTypeface(controller.getFont(tips.Title.Font));
            textTitle.setVisibility(View.VISIBLE);

            // Menu background and close icon are set once here. The menu buttons themselves are
            // built and styled each time the menu opens.
            menuBackground.setBackground(controller.getDrawableResource(tips.menuApplication.Background));
            btnCloseMenu.setImageDrawable(controller.getDrawableResource(tips.menuApplication.Close));

        } catch (JsonSyntaxException ex) {
            Log.e(TipsFragment.class.getName(), ex.toString());
        }

        Type tipItemType = new TypeToken<TipItem>() {
        }.getType();

        try {
            // The argument "body" holds a TipItem as JSON. Its Details value is turned into an
            // asset path by getTipDetailPath, and that file is parsed as a TipDetail.
            TipItem tipItem = gson.fromJson(bundle.getString("body"), tipItemType);
            Type tipDetailType = new TypeToken<TipDetail>() {
            }.getType();
            TipDetail tipDetail = gson.fromJson(controller.OnReadFromAssets(controller.getTipDetailPath(tipItem.Details)), tipDetailType);
            imageTipDetail.setImageDrawable(controller.getDrawableResource(tipDetail.Photo));
            imageTipDetail.setVisibility(View.VISIBLE);

            // The photo is made visible and slides in from the left using the platform animation.
            Animation animation = AnimationUtils.loadAnimation(getContext(), android.R.anim.slide_in_left);
            imageTipDetail.startAnimation(animation);

            OnWebView(tipDetail.Description);
            Log.e(TipDetailFragment.class.getName(), tipDetail.Description);
        } catch (JsonSyntaxException ex) {
            Log.e(TipDetailFragment.class.getName(), ex.toString());
        }
    }

    private void initMenuItem(Button button, Menu texts, Boolean visible) {
        button.setTextColor(Color.parseColor(texts.Text_Color));
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, texts.Size.intValue());
        button.setTypeface(controller.getFont(texts.Font));
        button.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    /**
     * Wraps the description fragment in a full HTML page with a viewport meta tag and a body style
     * of white text, 30px on tablet or 18px on phone, and loads it into the WebView. The progress
     * bar stays on screen until the delayed runnable below swaps it for the page.
     */
    private void OnWebView(String data) {
        String htmlData = "<html>";
        htmlData += "<head><meta name=\"viewport\" content=\"width=device-width, user-scalable=yes\" />" +
                "<style>@font-face {font-family: 'MyriadPro';" +
                "src: url('" + "file:///android_asset/fonts/FuturaStd-Medium.otf" +
                "');} body {color: #ffffff;" +
                " font-family: 'Roboto';" +
                " font-size: " + (tablet ? "30px;" : "18px;") + "}" + "</style>" + "</head>";
        htmlData += "<body>";
        // The description is inserted without escaping, so any markup it contains is rendered as
        // HTML.
        htmlData += data;
        htmlData += "</body>" + "</html>";

        android.webkit.WebViewClient webViewClient = new android.webkit.WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    super.onPageFinished(view, url);
                    // Reapplies the transparent background once the page has loaded. It then picks
                    // a hardware layer on KitKat and later, otherwise a software layer.
                    view.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        //chromium, enable hardware acceleration
                        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    } else {
                        //older android version, disable hardware acceleration
                        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };

        // With caching off and clearCache(true) called, each load renders fresh from the generated
        // string.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.clearCache(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebViewClient(webViewClient);
        webView.setBackgroundResource(android.R.color.transparent);
        // The encoding argument reads the description's non-ASCII text as UTF-8. With a base URL
        // the text is no data URL, so the '#' of a colour cannot cut the page.
        webView.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);

        // The reveal uses a fixed delay, not onPageFinished. The web view becomes visible 1000 ms
        // after the load call whether or not the page has finished.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                webView.setVisibility(View.VISIBLE);
                progressbar.setVisibility(View.GONE);
            }
        }, 1000);
    }

    /**
     * Acts only when the menu is GONE. It shows the container, adds one styled, initially
     * INVISIBLE button for each entry whose flag is true, in list order, then schedules staggered
     * fades.
     */
    private View.OnClickListener onOpenMenuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (menuApplication.getVisibility() == View.GONE) {
                menuApplication.setVisibility(View.VISIBLE);

                for (Pair<Integer, Boolean> pair : menuIds) {
                    if (pair.second) {
                        Button button = new Button(getContext());
                        // Button height is 6% of the stored screen height. For example, 1920 gives
                        // 115.2, truncated to 115 px. A missing preference gives 0, so the buttons
                        // have zero height.
                        int height = (int) (Preferences.getIntPreference(getContext(), Dimensioner.DIMENSIONER_HEIGHT, 0) * 0.06);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
                        button.setPadding(controller.dpToPx(16), 0, controller.dpToPx(16), 0);
                        button.setGravity(Gravity.CENTER_VERTICAL);
                        button.setLayoutParams(layoutParams);
                        button.setBackgroundColor(Color.TRANSPARENT);
                        // Stays hidden until startAnimation's fade ends and sets it VISIBLE.
                        button.setVisibility(View.INVISIBLE);
                        button.setAllCaps(true);
                        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, controller.getFontSize(tips.menuApplication.Size).intValue());
                        button.setTextColor(Color.parseColor(tips.menuApplication.Text_Color));
                        button.setTypeface(controller.getFont(tips.menuApplication.Font));

                        // The menu id selects the label and the listener. Each listener sends its
                        // own navigation code, which differs from the menu id.
                        switch (pair.first) {
                            case 1:
                                button.setOnClickListener(onCatalogueClickListener);
                                button.setText(getString(R.string.key_catalogue));
                                break;
                            case 2:
                                button.setOnClickListener(onCollectionClickListener);
                                button.setText(getString(R.string.key_collections));
                                break;
                            case 3:
                                button.setOnClickListener(onTipsClickListener);
                                button.setText(getString(R.string.key_tips));
                                break;
                            case 4:
                                button.setOnClickListener(onFavoritesClickListener);
                                button.setText(getString(R.string.key_favorite));
                                break;
                            case 5:
                                button.setOnClickListener(onSearchClickListener);
                                button.setText(getString(R.string.key_search));
                                break;
                            case 6:
                                button.setOnClickListener(onMyCellarClickListener);
                                button.setText(getString(R.string.key_my_cellar));
                                break;
                            case 7:
                                button.setOnClickListener(onLanguageClickListener);
                                button.setText(getString(R.string.key_language));
                                break;
                            case 8:
                                button.setOnClickListener(onCreditClickListener);
                                button.setText(getString(R.string.key_credit));
                                break;
                        }
                        layoutMenuItem.addView(button);
                    }
                }

                float fromDegrees = 0;
                float toDegrees = 180;
                // se indica el punto de pivote en el centro del botón
                RotateAnimation anim = new RotateAnimation(fromDegrees, toDegrees, RotateAnimation.RELATIVE_TO_SELF,
                        0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                // esta es la velocidad con la que girará el icono
                anim.setDuration(600);
                // Attaches a 180-degree turn around the button's centre lasting 600 ms.
                btnCloseMenu.setAnimation(anim);
                int index = 0;
                int time = 300;
                // Child i fades in 300*(i+1) ms after opening. With 8 buttons the last starts at
                // 2400 ms, and with 7 at 2100 ms. finalIndex captures the index because the
                // runnable runs after the loop has moved on.
                while (index < layoutMenuItem.getChildCount()) {
                    final int finalIndex = index;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startAnimation(layoutMenuItem.getChildAt(finalIndex));
                        }
                    }, time);

                    index++;
                    time += 300;
                }
            }
        }
    };

    /**
     * Tapping the menu container closes it and removes the built buttons, so the next open starts
     * from an empty layoutMenuItem.
     */
    private View.OnClickListener onOutClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (menuApplication.getVisibility() == View.VISIBLE) {
                menuApplication.setVisibility(View.GONE);
                layoutMenuItem.removeAllViews();
            }
        }
    };

    /**
     * Does the same as tapping outside: hides the menu and removes its buttons.
     */
    private View.OnClickListener onCloseMenuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (menuApplication.getVisibility() == View.VISIBLE) {
                menuApplication.setVisibility(View.GONE);
                layoutMenuItem.removeAllViews();
            }
        }
    };

    /**
     * Each menu listener follows this pattern: it asks the host for the screen with the given code
     * and an empty Bundle, then hides the menu.
     */
    private View.OnClickListener onLanguageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (iActionCallback != null) {
                iActionCallback.OnNextFragment(13, new Bundle());
            }
            OnDefaultToolbar();
        }
    };

    /**
     * The navigation codes differ from the menu ids. They are: language 13, cellar 6, search 5,
     * favorites 4, tips 8, collections 2, catalogue 0, credit 10.
     */
    private View.OnClickListener onMyCellarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (iActionCallback != null) {
                iActionCallback.OnNextFragment(6, new Bundle());
            }
            OnDefaultToolbar();
        }
    };

    private View.OnClickListener onSearchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (iActionCallback != null) {
                iActionCallback.OnNextFragment(5, new Bundle());
            }
            OnDefaultToolbar();
        }
    };

    private View.OnClickListener onFavoritesClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (iActionCallback != null) {
                iActionCallback.OnNextFragment(4, new Bundle());
            }
            OnDefaultToolbar();
        }
    };

    private View.OnClickListener onTipsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (iActionCallback != null) {
                iActionCallback.OnNextFragment(8, new Bundle());
            }

            OnDefaultToolbar();
        }
    };

    private View.OnClickListener onCollectionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (iActionCallback != null) {
                iActionCallback.OnNextFragment(2, new Bundle());
            }
            OnDefaultToolbar();
        }
    };

    private View.OnClickListener onCatalogueClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (iActionCallback != null) {
                iActionCallback.OnNextFragment(0, new Bundle());
            }
            OnDefaultToolbar();
        }
    };

    private View.OnClickListener onCreditClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (iActionCallback != null) {
                iActionCallback.OnNextFragment(10, new Bundle());
            }
            OnDefaultToolbar();
        }
    };

    /**
     * Only hides the menu container. The buttons already added to layoutMenuItem are left in
     * place.
     */
    private void OnDefaultToolbar() {
        menuApplication.setVisibility(View.GONE);
    }

    @Override
    public Bundle getBundle() {
        return bundle;
    }
}

/*
 * Shows the credits screen: parses a Credits object from an asset file, sends its title,
 * background and menu to the host callback, and renders its Description HTML in a WebView. The
 * progress label takes its colour, size and typeface from the controller's default font settings.
 * OnWebView wraps the description in a styled page, loads it, and reveals the WebView after a
 * fixed 1 s delay that does not wait for the page to finish loading.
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
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.melrilix.coctel.R;
import com.melrilix.coctel.common.Keys;
import com.melrilix.coctel.common.Preferences;
import com.melrilix.coctel.domain.Credits;
import com.melrilix.coctel.logic.HavanaCocktailController;

import java.lang.reflect.Type;

public class CreditFragment extends BaseFragment {

    public static final String TAG = CreditFragment.class.getSimpleName();
    @BindView(R.id.progressbar)
    LinearLayout progressbar;
    @BindView(R.id.textMessageProgressBar)
    TextView textMessageProgressBar;
    @BindView(R.id.webView)
    WebView webView;
    HavanaCocktailController controller;
    /**
     * Set from the Keys.DEVICE_TYPE preference; it picks the body font size of the HTML page.
     */
    boolean tablet = false;

    public CreditFragment() {
    }

    public static CreditFragment newInstance(Bundle bundle) {
        CreditFragment fragment = new CreditFragment();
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


        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_credit, null, false);
        ButterKnife.bind(this, view);
        controller = HavanaCocktailController.getInstance(getContext());
        if (iActionCallback != null) {
            iActionCallback.OnToolbarVisible(true);
        }
        progressbar.setVisibility(View.VISIBLE);

        textMessageProgressBar.setText(getString(R.string.key_progressbar_credits));
        // Color.parseColor throws IllegalArgumentException for a colour string it cannot parse;
        // the size is applied in scaled pixels after the controller converts it.
        textMessageProgressBar.setTextColor(Color.parseColor(controller.getSetting().DefaultFont.Color));
        textMessageProgressBar.setTextSize(TypedValue.COMPLEX_UNIT_SP, controller.getFontSize(controller.getSetting().DefaultFont.Size).intValue());
        textMessageProgressBar.setTypeface(controller.getFont(controller.getSetting().DefaultFont.Font));
        initView();
        return view;
    }

    private void initView() {
        Gson gson = new Gson();
        Type creditsType = new TypeToken<Credits>() {/* a type literal */}.getType();
        try {
            // On malformed JSON the catch block only logs, so no title is set, OnWebView never
            // runs, and the progress bar stays visible.
            Credits credits = gson.fromJson(controller.OnReadFromAssets(controller.getCredits()), creditsType);
            if (iActionCallback != null) {
                iActionCallback.OnSetTitle(credits.Title);
                iActionCallback.OnBackground(controller.getDrawableResource(credits.Background));
                iActionCallback.OnBackgroundMenu(credits.Menu_Application);
                iActionCallback.OnBackPress(true);
                iActionCallback.OnInvalidateMenu(10);
            }
            // Description is inserted into the page body as raw HTML, so its markup is rendered
            // rather than shown as text.
            OnWebView(credits.Description);
            Log.e(CreditFragment.class.getName(), credits.Description);
        } catch (JsonSyntaxException e) {
            Log.e(CreditFragment.class.getName(), e.toString());
        }
    }

    /**
     * Builds a full page around data: a device-width viewport with zooming allowed, a font face
     * from the app assets, and white body text.
     */
    private void OnWebView(String data) {

        // The body font size follows tablet: for a tablet the style reads "font-size: 30px;",
        // otherwise "font-size: 18px;".
        String text = "<html>" +
                "<head><meta name=\"viewport\" content=\"width=device-width, user-scalable=yes\" />" +
                "<style>" +
                "@font-face {" +
                "font-family: 'MyriadPro';" +
                "src: url('" + "file:///" + "android_asset/fonts/FuturaStd-Medium.otf" + "');" +
                "} " +
                "body {" +
                "color: #ffffff; " +
                "font-family: 'Roboto'; " +
                "font-size: " + (tablet ? "30px" : "18px") + ";" +
                "}" +
                "</style>" +
                "</head>" +
                "<body>" +
                data +
                "</body>" +
                "</html>";

        // After the page loads, the WebView is made transparent so the screen background set
        // through the host shows through. It then uses a hardware layer on API 19 and above and a
        // software layer below that. Any exception is printed, not thrown.
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    super.onPageFinished(view, url);
                    view.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    } else {
                        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };

        // With no cache, and the cache cleared including disk files, each visit renders the
        // current text rather than a stored copy.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.clearCache(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebViewClient(webViewClient);
        // Transparent before loading as well, so no opaque background shows while the page
        // renders.
        webView.setBackgroundResource(android.R.color.transparent);
        // With a base URL the text is no data URL, so the '#' of a colour cannot cut the page.
        webView.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
        // Runs on the thread that called OnWebView after 1000 ms, whether or not onPageFinished
        // has fired.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                webView.setVisibility(View.VISIBLE);
                progressbar.setVisibility(View.GONE);
            }
        }, 1000);
    }
}

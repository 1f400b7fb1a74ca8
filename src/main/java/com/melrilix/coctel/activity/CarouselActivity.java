/*
 * Hosts one content fragment at a time, picked by an integer position, together with a slide-out
 * menu, a toolbar with title and back button, and a shaking menu icon. Forward navigation pushes
 * the current position and the outgoing fragment's bundle onto a LIFO stack, then OnNext replaces
 * the fragment. Back pops that stack and replays the entry. When the stack is empty, back starts a
 * double-press-to-exit window kept by a Timer. Fragments drive the chrome through IActionCallback:
 * title, backgrounds, menu theme, toolbar and back-button visibility, and which menu items exist.
 * Both menuIds and menuData must be set through that callback before the menu can be built.
 */
package com.melrilix.coctel.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.melrilix.coctel.R;
import com.melrilix.coctel.common.Dimensioner;
import com.melrilix.coctel.common.Keys;
import com.melrilix.coctel.common.Preferences;
import com.melrilix.coctel.domain.Menu;
import com.melrilix.coctel.domain.Text;
import com.melrilix.coctel.fragment.BaseFragment;
import com.melrilix.coctel.fragment.BottlesChildrenFragment;
import com.melrilix.coctel.fragment.CocktailFragment;
import com.melrilix.coctel.fragment.CollectionDetailsFragment;
import com.melrilix.coctel.fragment.CollectionFragment;
import com.melrilix.coctel.fragment.CreditFragment;
import com.melrilix.coctel.fragment.FavoriteFragment;
import com.melrilix.coctel.fragment.HomeFragment;
import com.melrilix.coctel.fragment.LanguageFragment;
import com.melrilix.coctel.fragment.MyCellarFragment;
import com.melrilix.coctel.fragment.SearchFragment;
import com.melrilix.coctel.fragment.TipDetailFragment;
import com.melrilix.coctel.fragment.TipsFragment;
import com.melrilix.coctel.logic.HavanaCocktailController;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CarouselActivity extends BaseActivity {

    @BindView(R.id.menuApplication)
    LinearLayout menuApplication;
    @BindView(R.id.menuBackground)
    RelativeLayout menuBackground;
    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.btnOpenMenu)
    ImageButton btnOpenMenu;
    @BindView(R.id.btnCloseMenu)
    ImageButton btnCloseMenu;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.background)
    ImageView backgroundApp;
    @BindView(R.id.layoutMenuItem)
    LinearLayout layoutMenuItem;

    /**
     * The fragment now in contentFragment. Forward navigation pushes its getBundle() rather than
     * currentBundle, so going back restores whatever that fragment last stored.
     */
    BaseFragment fragment;
    /**
     * Start values match the Home fragment created in onCreate: position 0 with no entry on the
     * stack.
     */
    Integer currentPosition = 0;
    /**
     * The stack below holds earlier (position, bundle) pairs. LinkedList push and pop both work on
     * the head, so the last screen left is the first one returned. OnBackAction pops an entry back
     * into these two fields.
     */
    Bundle currentBundle = new Bundle();

    Runnable runnableCode;
    Runnable runnableCodeLeft;
    /**
     * Created on the main thread along with the activity, so the shake runnable posted here runs
     * on the UI thread and may touch views.
     */
    final Handler handler = new Handler();

    //region DoubleTapToExit
    protected volatile boolean _doubleBack;
    /**
     * Both double-back fields are volatile because the Timer thread clears _doubleBack and
     * replaces _timer, while goToExit reads them on the main thread.
     */
    protected volatile Timer _timer = null;
    /**
     * Filled in onCreate from a string resource and shown as the toast on the first back press at
     * the root.
     */
    protected String _pressMsgExit = "";
    //endregion

    LinkedList<Pair<Integer, Bundle>> stack = new LinkedList<>();
    /**
     * Pairs of a menu item id (1 to 8) and whether its button is shown, in display order.
     * OnInvalidateMenu rebuilds the list, and the open-menu listener reads it each time the menu
     * opens.
     */
    List<Pair<Integer, Boolean>> menuIds = new ArrayList<>();

    /**
     * Style source for menu buttons: size, colour and font. It stays null until a fragment calls
     * OnBackgroundMenu.
     */
    Menu menuData = null;

    /**
     * Contract between the activity and its fragments. Each fragment gets iActionCallback through
     * addOnActionSendListener right after it is created in OnNext or onCreate.
     */
    public interface IActionCallback {
        void OnSetTitle(Text mTitle);

        /**
         * Pushes the current screen, then opens the given position with the given bundle.
         */
        void OnNextFragment(Integer mPosition, Bundle mBundle);

        /**
         * A position of -1 means a plain back step. Any other value is handled like forward
         * navigation.
         */
        void OnBackFragment(Integer mPosition, Bundle mBundle);

        void OnBackground(Drawable resource);

        void OnBackgroundMenu(Menu mMenu);

        void OnToolbarVisible(Boolean mIsVisible);

        /**
         * The value picks which of the eight menu items are visible. See OnInvalidateMenu for the
         * mapping.
         */
        void OnInvalidateMenu(Integer mType);

        void OnBackPress(Boolean mIsEnabled);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A true DEVICE_TYPE preference selects the tablet layout. It defaults to the phone layout
        // when the preference is absent.
        Boolean isTablet = Preferences.getBooleanPreference(getBaseContext(), Keys.DEVICE_TYPE, false);
        setContentView(isTablet ? R.layout.activity_carousel_tablet : R.layout.activity_carousel);

        // Binding has to follow setContentView, since the bound ids exist only in the inflated
        // layout. It has to precede every use of the fields below.
        ButterKnife.bind(this);

        _pressMsgExit = getString(R.string.key_press_again_to_exit);

        // OPEN, CLOSE MENU AND BACK

        btnOpenMenu.setOnClickListener(onOpenMenuClickListener);
        menuApplication.setOnClickListener(onOutClickListener);
        btnCloseMenu.setOnClickListener(onCloseMenuClickListener);

        // APPLY SETTINGS

        menuBackground.setBackground(HavanaCocktailController.getDrawableResource(setting.Menu_Generic.Background));
        appbarlayout.setBackground(HavanaCocktailController.getDrawableResource(setting.Background));

        btnBack.setOnClickListener(onBackClickListener);

        Bundle bundle = new Bundle();
        // The first Home fragment gets its pager position from the settings. Home opened later
        // from the menu gets an empty bundle.
        bundle.putInt("position", HavanaCocktailController.getSetting().PositionPager);

        fragment = HomeFragment.newInstance(bundle);
        fragment.addOnActionSendListener(iActionCallback);

        getSupportFragmentManager().beginTransaction().replace(R.id.contentFragment, fragment, null).commit();

        // Starts the repeating shake on the open-menu button and hides the back button until a
        // fragment asks for it.
        initMenu();
    }

    private void initMenu() {

        final Animation animshake = AnimationUtils.loadAnimation(getBaseContext(), R.anim.shakeimage);
        // A restart replaces the running shake rather than adding a second one.
        handler.removeCallbacks(runnableCode);
        // The runnable reposts itself through the runnableCode field. It shakes the icon every
        // 2000 ms until removeCallbacks stops it in a later initMenu or in onDestroy.
        runnableCode = new Runnable() {
            @Override
            public void run() {

                btnOpenMenu.startAnimation(animshake);

                handler.postDelayed(runnableCode, 2000L);
            }
        };
        handler.post(runnableCode);

        btnBack.setVisibility(View.INVISIBLE);

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key-up and sent to the same navigation as the on-screen back button.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                OnBackAction();
                break;
            }
            default: {
                break;
            }
        }
        // Returning true reports every key-up as handled, back and all others alike.
        return true;
    }

    /**
     * Maps a screen position to its fragment: 0 Home, 1 bottles, 2 collections, 4 favorites, 5
     * search, 6 cellar, 8 tips, 9 tip detail, 10 credits, 11 collection details, 12 cocktail, 13
     * language. Any other position only closes the menu and leaves the current fragment shown.
     * Each new fragment gets the callback before it is added.
     */
    private void OnNext(Integer position, Bundle bundle, boolean isRegister) {

        // Closing the menu and dropping its buttons here means the next open rebuilds them from
        // the current menuIds and menuData.
        menuApplication.setVisibility(View.GONE);
        layoutMenuItem.removeAllViews();

        switch (position) {
            case 0: {
                fragment = HomeFragment.newInstance(bundle);
                fragment.addOnActionSendListener(iActionCallback);
                // commit() schedules the replacement rather than running it at once, so a toolbar
                // reset done right after OnNext still comes before the new fragment attaches.
                getSupportFragmentManager().beginTransaction().replace(R.id.contentFragment, fragment, null).commit();
                break;
            }
            case 1: {
                fragment = BottlesChildrenFragment.newInstance(bundle);
                fragment.addOnActionSendListener(iActionCallback);
                getSupportFragmentManager().beginTransaction().replace(R.id.contentFragment, fragment, null).commit();
                break;
            }
            case 12: {
                fragment = CocktailFragment.newInstance(bundle);
                fragment.addOnActionSendListener(iActionCallback);
                getSupportFragmentManager().beginTransaction().replace(R.id.contentFragment, fragment, null).commit();
                break;
            }
            case 2: {
                fragment = CollectionFragment.newInstance(bundle);
                fragment.addOnActionSendListener(iActionCallback);
                getSupportFragmentManager().beginTransaction().replace(R.id.contentFragment, fragment, null).commit();
                break;
            }
            case 11: {
                fragment = CollectionDetailsFragment.newInstance(bundle);
                fragment.addOnActionSendListener(iActionCallback);
                getSupportFragmentManager().beginTransaction().replace(R.id.contentFragment, fragment, null).commit();
                break;
            }
            case 8: {
                fragment = TipsFragment.newInstance(bundle);
                fragment.addOnActionSendListener(iActionCallback);
                getSupportFragmentManager().beginTransaction().replace(R.id.contentFragment, fragment, null).commit();
                break;
            }
            case 9: {
                fragment = TipDetailFragment.newInstance(bundle);
                fragment.addOnActionSendListener(iActionCallback);
                getSupportFragmentManager().beginTransaction().replace(R.id.contentFragment, fragment, null).commit();
                break;
            }
            case 4: {
                fragment = FavoriteFragment.newInstance(bundle);
                fragment.addOnActionSendListener(iActionCallback);
                getSupportFragmentManager().beginTransaction().replace(R.id.contentFragment, fragment, null).commit();
                break;
            }
            case 5: {
                fragment = SearchFragment.newInstance(bundle);
                fragment.addOnActionSendListener(iActionCallback);
                getSupportFragmentManager().beginTransaction().replace(R.id.contentFragment, fragment, null).commit();
                break;
            }
            case 6: {
                fragment = MyCellarFragment.newInstance(bundle);
                fragment.addOnActionSendListener(iActionCallback);
                getSupportFragmentManager().beginTransaction().replace(R.id.contentFragment, fragment, null).commit();
                break;
            }
            case 13: {
                fragment = LanguageFragment.newInstance(bundle);
                fragment.addOnActionSendListener(iActionCallback);
                getSupportFragmentManager().beginTransaction().replace(R.id.contentFragment, fragment, null).commit();
                break;
            }
            case 10: {
                fragment = CreditFragment.newInstance(bundle);
                fragment.addOnActionSendListener(iActionCallback);
                getSupportFragmentManager().beginTransaction().replace(R.id.contentFragment, fragment, null).commit();
                break;
            }
        }
    }

    /**
     * Opens the menu only when it is GONE. It builds one button per visible entry in menuIds,
     * spins the close button, then fades the buttons in one by one. If menuData has not been set
     * yet, the NullPointerException is caught and no more buttons are added.
     */
    private View.OnClickListener onOpenMenuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Clearing first means buttons from an earlier open never pile up with the ones built
            // now.
            layoutMenuItem.removeAllViews();

            try {
                if (menuApplication.getVisibility() == View.GONE) {

                    menuApplication.setVisibility(View.VISIBLE);

                    Preferences.getBooleanPreference(getBaseContext(), Keys.DEVICE_TYPE, false);

                    for (Pair<Integer, Boolean> value : menuIds) {

                        // Entries marked false, such as the item for the screen already shown, get
                        // no button.
                        if (value.second) {

                            Button btnLink = new Button(getBaseContext());

                            // Each button is 6% of the stored screen height, truncated. For
                            // example, 1920 * 0.06 = 115.2 gives 115 px.
                            int height = (int) (Preferences.getIntPreference(getBaseContext(), Dimensioner.DIMENSIONER_HEIGHT, 0) * 0.06);

                            Log.e(CarouselActivity.class.getName(), "height:" + height);
                            LinearLayout.LayoutParams btnTagsParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);

                            btnLink.setPadding(HavanaCocktailController.dpToPx(16), 0, HavanaCocktailController.dpToPx(16), 0);

                            btnLink.setGravity(Gravity.CENTER_VERTICAL);
                            btnLink.setLayoutParams(btnTagsParams);
                            btnLink.setBackgroundColor(Color.TRANSPARENT);
                            // Starts invisible, and the staggered fade in startAnimation makes it
                            // visible.
                            btnLink.setVisibility(View.INVISIBLE);
                            btnLink.setAllCaps(true);
                            // Menu text is sized in sp here, while the title in OnSetTitle uses
                            // dip.
                            btnLink.setTextSize(TypedValue.COMPLEX_UNIT_SP, HavanaCocktailController.getFontSize(menuData.Size).intValue());
                            // Color.parseColor throws IllegalArgumentException for a colour string
                            // it cannot parse.
                            btnLink.setTextColor(Color.parseColor(menuData.Text_Color));
                            btnLink.setTypeface(HavanaCocktailController.getFont(menuData.Font));

                            // Menu item ids are not fragment positions. Item 1 leads to position
                            // 0, 3 to 8, 7 to 13 and 8 to 10, while items 2, 4, 5 and 6 use the
                            // same number.
                            switch (value.first) {
                                case 1: {
                                    btnLink.setOnClickListener(onCatalogueClickListener);
                                    btnLink.setText(getString(R.string.key_catalogue));
                                    break;
                                }
                                case 2: {
                                    btnLink.setOnClickListener(onCollectionClickListener);
                                    btnLink.setText(getString(R.string.key_collections));
                                    break;
                                }
                                case 3: {
                                    btnLink.setOnClickListener(onTipsClickListener);
                                    btnLink.setText(getString(R.string.key_tips));
                                    break;
                                }
                                case 4: {
                                    btnLink.setOnClickListener(onFavoritesClickListener);
                                    btnLink.setText(getString(R.string.key_favorite));
                                    break;
                                }
                                case 5: {
                                    btnLink.setOnClickListener(onSearchClickListener);
                                    btnLink.setText(getString(R.string.key_search));
                                    break;
                                }
                                case 6: {
                                    btnLink.setOnClickListener(onMyCellarClickListener);
                                    btnLink.setText(getString(R.string.key_my_cellar));
                                    break;
                                }
                                case 7: {
                                    btnLink.setOnClickListener(onLanguageClickListener);
                                    btnLink.setText(getString(R.string.key_language));
                                    break;
                                }
                                case 8: {
                                    btnLink.setOnClickListener(onCreditClickListener);
                                    btnLink.setText(getString(R.string.key_credit));
                                    break;
                                }
                            }
                            layoutMenuItem.addView(btnLink);
                        }
                    }

                    // The close button turns half a turn (0 to 180 degrees) around its centre over
                    // 600 ms.
                    RotateAnimation anim = new RotateAnimation(0.0f, 180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    anim.setDuration(600);
                    btnCloseMenu.setAnimation(anim);

                    // Child i is posted at 300 * (i + 1) ms, so the first button fades in at 300
                    // ms, the second at 600 ms, and so on.
                    int delay = 300;

                    // fade the menu items in one after another
                    for (int i = 0; i < layoutMenuItem.getChildCount(); i++) {

                        // The loop variable is copied to a final local so the anonymous Runnable
                        // can capture it.
                        final int index = i;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startAnimation(layoutMenuItem.getChildAt(index));
                            }
                        }, delay);
                        delay += 300;
                    }
                }
            } catch (NullPointerException ex) {
            }
        }
    };

    /**
     * Tapping the menu container itself closes the menu and discards its buttons.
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
     * Does the same as a tap on the menu container.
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
     * Opens the language screen (position 13). Unlike the other menu items, it pushes
     * currentBundle, the bundle this screen was opened with, and does not call OnDefaultToolbar.
     */
    private View.OnClickListener onLanguageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            menuApplication.setVisibility(View.GONE);
            stack.push(Pair.create(currentPosition, currentBundle));
            currentPosition = 13;
            currentBundle = new Bundle();

            OnNext(currentPosition, currentBundle, true);

        }
    };

    /**
     * Each menu listener below follows the same order: push the current screen with its fragment's
     * live bundle, set the new position, open it with an empty bundle, then reset the toolbar to
     * its default state.
     */
    private View.OnClickListener onMyCellarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            stack.push(Pair.create(currentPosition, fragment.getBundle()));
            currentPosition = 6;
            currentBundle = new Bundle();

            OnNext(currentPosition, currentBundle, true);
            OnDefaultToolbar();
        }
    };

    private View.OnClickListener onSearchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            stack.push(Pair.create(currentPosition, fragment.getBundle()));
            currentPosition = 5;
            currentBundle = new Bundle();

            OnNext(currentPosition, currentBundle, true);
            OnDefaultToolbar();
        }
    };

    private View.OnClickListener onFavoritesClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            stack.push(Pair.create(currentPosition, fragment.getBundle()));
            currentPosition = 4;
            currentBundle = new Bundle();

            OnNext(currentPosition, currentBundle, true);
            OnDefaultToolbar();
        }
    };

    private View.OnClickListener onTipsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            stack.push(Pair.create(currentPosition, fragment.getBundle()));
            currentPosition = 8;
            currentBundle = new Bundle();

            OnNext(currentPosition, currentBundle, true);
            OnDefaultToolbar();
        }
    };

    private View.OnClickListener onCollectionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            stack.push(Pair.create(currentPosition, fragment.getBundle()));
            currentPosition = 2;
            currentBundle = new Bundle();

            OnNext(currentPosition, currentBundle, true);
            OnDefaultToolbar();
        }
    };

    /**
     * Catalogue is menu item 1 and shows Home at position 0. Its empty bundle has no "position"
     * key, unlike the bundle built in onCreate.
     */
    private View.OnClickListener onCatalogueClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            stack.push(Pair.create(currentPosition, fragment.getBundle()));
            currentPosition = 0;
            currentBundle = new Bundle();

            OnNext(currentPosition, currentBundle, true);
            OnDefaultToolbar();
        }
    };

    /**
     * Credits is menu item 8 and opens position 10.
     */
    private View.OnClickListener onCreditClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            stack.push(Pair.create(currentPosition, fragment.getBundle()));
            currentPosition = 10;
            currentBundle = new Bundle();

            OnNext(currentPosition, currentBundle,false);
            OnDefaultToolbar();
        }
    };

    /**
     * The on-screen back button uses the same path as the hardware back key.
     */
    private View.OnClickListener onBackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            OnBackAction();
        }
    };

    /**
     * Fades a view in, then makes it VISIBLE unless it was set GONE in the meantime.
     */
    private void startAnimation(final View v) {

        Animation mFadeInAnimation = AnimationUtils.loadAnimation(getBaseContext(), R.anim.fade_in);
        mFadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {

                if (v.getVisibility() == View.GONE) {
                    v.setVisibility(View.GONE);
                } else {
                    v.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        // getChildAt returns null when the menu was closed and its children removed before the
        // delayed post fired. This check skips those stale posts.
        if (v != null) {
            v.startAnimation(mFadeInAnimation);
        }
    }

    /**
     * Puts the chrome back to its default: menu closed, title and back button hidden, toolbar
     * shown. The new fragment can change these later through the callback.
     */
    private void OnDefaultToolbar()
    {
        menuApplication.setVisibility(View.GONE);
        textTitle.setVisibility(View.INVISIBLE);
        btnBack.setVisibility(View.GONE);
        toolbar.setVisibility(View.VISIBLE);
    }

    /**
     * Pops one entry and replays it, then hides the title and back button and restarts the icon
     * shake. When the stack is empty it resets to position 0 and starts the double-press exit.
     */
    private void OnBackAction()
    {
        if(!(stack.isEmpty()))
        {
            Pair<Integer,Bundle> previous = stack.pop();
            currentPosition = previous.first;
            currentBundle = previous.second;

            // This replay does not push, so the stack shrinks by exactly one entry per back step.
            OnNext(currentPosition, currentBundle,false);

            textTitle.setVisibility(View.INVISIBLE);
            btnBack.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);

            // initMenu also sets the back button INVISIBLE, which replaces the GONE set just
            // above.
            initMenu();
        }
        else
        {
            currentPosition = 0;
            currentBundle = new Bundle();

            goToExit();
        }
    }

    /**
     * The single callback instance shared by every fragment. All its methods change activity state
     * on the main thread.
     */
    IActionCallback iActionCallback = new IActionCallback() {

        @Override
        public void OnSetTitle(Text mTitle) {
            // Title size comes from the controller's size lookup, applied in dip.
            textTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, HavanaCocktailController.getFontSize(mTitle.Size).intValue());
            textTitle.setText(mTitle.Text);
            textTitle.setTextColor(Color.parseColor(mTitle.Color));
            textTitle.setTypeface(HavanaCocktailController.getFont(mTitle.Font));
            textTitle.setVisibility(View.VISIBLE);

            // Padding is optional. When it is null, the title keeps the padding it had before.
            if (mTitle.PaddingText!=null)
                textTitle.setPadding(HavanaCocktailController.dpToPx(mTitle.PaddingText.Left), HavanaCocktailController.dpToPx(mTitle.PaddingText.Top),HavanaCocktailController.dpToPx(mTitle.PaddingText.Right), HavanaCocktailController.dpToPx(mTitle.PaddingText.Bottom));
        }

        @Override
        public void OnNextFragment(Integer mPosition, Bundle mBundle) {
            // The live bundle of the outgoing fragment is saved, so a later back step restores its
            // state.
            stack.push(Pair.create(currentPosition, fragment.getBundle()));
            currentPosition = mPosition;
            currentBundle = mBundle;

            // Title and back button are cleared before the swap, so the next screen starts bare
            // until it calls OnSetTitle or OnBackPress.
            textTitle.setVisibility(View.INVISIBLE);
            textTitle.setText("");
            btnBack.setVisibility(View.GONE);

            OnNext(currentPosition, currentBundle, true);
        }

        @Override
        public void OnBackFragment(Integer mPosition, Bundle mBundle) {
            if(mPosition == -1)
                OnBackAction();
            else {
                // A back request to an explicit position still pushes the current screen, so the
                // stack grows here instead of shrinking.
                stack.push(Pair.create(currentPosition, fragment.getBundle()));
                currentPosition = mPosition;
                currentBundle = mBundle;
                OnNext(currentPosition, currentBundle, true);

            }
        }

        @Override
        public void OnBackground(Drawable resource) {
            // Glide swaps the background with a cross-fade. Its duration in milliseconds comes
            // from the CrossFade setting.
            Glide.with(CarouselActivity.this).load(resource).transition(DrawableTransitionOptions.withCrossFade(HavanaCocktailController.getSetting().CrossFade.intValue())).into(backgroundApp);
        }

        @Override
        public void OnBackgroundMenu(Menu mMenu) {

            menuBackground.setBackground(HavanaCocktailController.getDrawableResource(mMenu.Background));
            btnCloseMenu.setImageDrawable(HavanaCocktailController.getDrawableResource(mMenu.Close));
            btnOpenMenu.setImageDrawable(HavanaCocktailController.getDrawableResource(mMenu.Icon));
            btnBack.setImageDrawable(HavanaCocktailController.getDrawableResource(mMenu.Back));

            // Storing the menu here gives the open-menu listener the styling it needs to build
            // buttons.
            menuData = mMenu;
        }

        @Override
        public void OnToolbarVisible(Boolean mIsVisible) {
            // false removes the toolbar from the layout.
            toolbar.setVisibility(mIsVisible ? View.VISIBLE: View.GONE);
        }

        @Override
        public void OnInvalidateMenu(Integer mType) {
            // The list is rebuilt from scratch. A type not listed below leaves it empty, so the
            // menu then opens with no buttons.
            menuIds.clear();

            // menu item ids: 1 catalogue, 2 collections, 3 tips, 4 favorites, 5 search, 6 my cellar, 7 language, 8 credits
            switch (mType) {
                // Each type hides one item: 0 hides catalogue (1), 4 hides collections (2), 5
                // hides tips (3), 6 hides favorites (4), 7 hides search (5), 8 hides cellar (6),
                // 10 hides credits (8), and 9 hides language (7).
                case 0:
                    menuIds.add(Pair.create(1, false));
                    menuIds.add(Pair.create(2, true));
                    menuIds.add(Pair.create(3, true));
                    menuIds.add(Pair.create(4, true));
                    menuIds.add(Pair.create(5, true));
                    menuIds.add(Pair.create(6, true));
                    // Language is shown only when the controller reports more than one locale,
                    // except under type 9, which always hides it.
                    menuIds.add(Pair.create(7, HavanaCocktailController.isMultiLocale()));
                    menuIds.add(Pair.create(8, true));
                    break;
                case 4:
                    menuIds.add(Pair.create(1, true));
                    menuIds.add(Pair.create(2, false));
                    menuIds.add(Pair.create(3, true));
                    menuIds.add(Pair.create(4, true));
                    menuIds.add(Pair.create(5, true));
                    menuIds.add(Pair.create(6, true));
                    menuIds.add(Pair.create(7, HavanaCocktailController.isMultiLocale()));
                    menuIds.add(Pair.create(8, true));
                    break;
                case 6:
                    menuIds.add(Pair.create(1, true));
                    menuIds.add(Pair.create(2, true));
                    menuIds.add(Pair.create(3, true));
                    menuIds.add(Pair.create(4, false));
                    menuIds.add(Pair.create(5, true));
                    menuIds.add(Pair.create(6, true));
                    menuIds.add(Pair.create(7, HavanaCocktailController.isMultiLocale()));
                    menuIds.add(Pair.create(8, true));
                    break;
                case 5:
                    menuIds.add(Pair.create(1, true));
                    menuIds.add(Pair.create(2, true));
                    menuIds.add(Pair.create(3, false));
                    menuIds.add(Pair.create(4, true));
                    menuIds.add(Pair.create(5, true));
                    menuIds.add(Pair.create(6, true));
                    menuIds.add(Pair.create(7, HavanaCocktailController.isMultiLocale()));
                    menuIds.add(Pair.create(8, true));
                    break;
                case 7:
                    menuIds.add(Pair.create(1, true));
                    menuIds.add(Pair.create(2, true));
                    menuIds.add(Pair.create(3, true));
                    menuIds.add(Pair.create(4, true));
                    menuIds.add(Pair.create(5, false));
                    menuIds.add(Pair.create(6, true));
                    menuIds.add(Pair.create(7, HavanaCocktailController.isMultiLocale()));
                    menuIds.add(Pair.create(8, true));
                    break;
                case 8:
                    menuIds.add(Pair.create(1, true));
                    menuIds.add(Pair.create(2, true));
                    menuIds.add(Pair.create(3, true));
                    menuIds.add(Pair.create(4, true));
                    menuIds.add(Pair.create(5, true));
                    menuIds.add(Pair.create(6, false));
                    menuIds.add(Pair.create(7, HavanaCocktailController.isMultiLocale()));
                    menuIds.add(Pair.create(8, true));
                    break;
                case 10:
                    menuIds.add(Pair.create(1, true));
                    menuIds.add(Pair.create(2, true));
                    menuIds.add(Pair.create(3, true));
                    menuIds.add(Pair.create(4, true));
                    menuIds.add(Pair.create(5, true));
                    menuIds.add(Pair.create(6, true));
                    menuIds.add(Pair.create(7, HavanaCocktailController.isMultiLocale()));
                    menuIds.add(Pair.create(8, false));
                    break;
                case 9:
                    menuIds.add(Pair.create(1, true));
                    menuIds.add(Pair.create(2, true));
                    menuIds.add(Pair.create(3, true));
                    menuIds.add(Pair.create(4, true));
                    menuIds.add(Pair.create(5, true));
                    menuIds.add(Pair.create(6, true));
                    menuIds.add(Pair.create(7, false));
                    menuIds.add(Pair.create(8, true));
                    break;
                // Types 1 and 3 show every item, with language still depending on the locale
                // check.
                case 1:
                case 3:
                    menuIds.add(Pair.create(1, true));
                    menuIds.add(Pair.create(2, true));
                    menuIds.add(Pair.create(3, true));
                    menuIds.add(Pair.create(4, true));
                    menuIds.add(Pair.create(5, true));
                    menuIds.add(Pair.create(6, true));
                    menuIds.add(Pair.create(7, HavanaCocktailController.isMultiLocale()));
                    menuIds.add(Pair.create(8, true));
                    break;
            }
        }

        @Override
        public void OnBackPress(Boolean mIsEnabled) {

            // Hidden uses GONE, so the back button frees its space in the toolbar.
            btnBack.setVisibility(mIsEnabled ? View.VISIBLE : View.GONE);
        }
    };


    //Double Tap to Exit
    protected void goToExit() {

        // The first press at the root sets the flag, shows the toast and starts the reset timer. A
        // second press while the flag is still true finishes the activity.
        if (!_doubleBack) {
            this._doubleBack = true;
            Toast.makeText(getApplicationContext(), _pressMsgExit, Toast.LENGTH_LONG).show();
            runTimer();
        } else
            finish();

    }

    /**
     * Clears _doubleBack about four seconds after the first press, using a task that runs at once
     * and then every 1000 ms on the Timer's thread.
     */
    private void runTimer() {

        TimerTask timerTask = new TimerTask() {

            // Counts runs of this task. A fresh TimerTask is made on each call, so the count
            // starts at 0 each time.
            int secondsActive = 0;

            public void run() {

                // Worked run: the counter goes 0 to 1 at 0 s, reaches 4 at 3 s, and the run at 4 s
                // sees 4. That run cancels the timer, clears the flag and resets the counter,
                // which the increment below then lifts to 1.
                if (secondsActive >= 4) {

                    _timer.cancel();
                    _timer.purge();
                    // A cancelled java.util.Timer cannot take new tasks, so a fresh daemon Timer
                    // replaces it for the next first press.
                    _timer = new Timer(true);
                    _doubleBack = false;
                    secondsActive = 0;

                }

                secondsActive++;
            }

        };

        // The Timer is created lazily on the first exit attempt. It is a daemon, so its thread
        // does not keep the process alive.
        if (_doubleBack && _timer == null) {
            _timer = new Timer(true);
        }

        if (_doubleBack && _timer != null) {
            // Delay 0 and period 1000 ms make the first count happen at once.
            _timer.schedule(timerTask, 0, 1000);
        }

    }

    @Override
    protected void onDestroy() {

        // Stops the timer thread and the menu shake together with the activity.
        if (_timer != null) {
            _timer.cancel();
            _timer.purge();
        }
        handler.removeCallbacks(runnableCode);

        super.onDestroy();
    }



}

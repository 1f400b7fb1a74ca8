/*
 * Supplies the pages of a ViewPager, one per bottle JSON asset, each showing a bottle's image,
 * title, description and a details button. instantiateItem inflates a phone or tablet layout,
 * chosen by the DEVICE_TYPE preference, and passes the page's views to initView. initView parses
 * the asset with Gson and fills the views. The title slides in at once, the description 30 ms
 * later, and the button 50 ms later only if the bottle has cocktails. Tapping the button sends the
 * whole bottle, serialized back to JSON, through iActionCallback.
 */
package com.melrilix.coctel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.melrilix.coctel.R;
import com.melrilix.coctel.activity.CarouselActivity;
import com.melrilix.coctel.common.IOnclick;
import com.melrilix.coctel.common.Keys;
import com.melrilix.coctel.common.Preferences;
import com.melrilix.coctel.domain.Bottle;
import com.melrilix.coctel.logic.HavanaCocktailController;

import java.lang.reflect.Type;
import java.util.List;

public class BottleChildrenPagerAdapter extends PagerAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private HavanaCocktailController  controller;
    /**
     * Each entry is an asset path passed straight to OnReadFromAssets; the list size is the page
     * count.
     */
    private List<String> bottles;
    private IOnclick callback;
    /**
     * Read once at construction, so a later change to the preference only affects adapters created
     * afterwards.
     */
    private boolean tablet;
    /**
     * Receives the details-button tap. When it is null, the button does nothing.
     */
    private CarouselActivity.IActionCallback iActionCallback;

    public BottleChildrenPagerAdapter(Context context, List<String> bottles, HavanaCocktailController controller, IOnclick callback, CarouselActivity.IActionCallback iActionCallback){
        this.context = context;
        this.bottles = bottles;
        this.controller = controller;
        this.callback = callback;
        this.layoutInflater = LayoutInflater.from(context);
        this.iActionCallback = iActionCallback;
        this.tablet = Preferences.getBooleanPreference(this.context,Keys.DEVICE_TYPE,false);
    }

    @Override
    public int getCount() {
        return bottles.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The object returned by instantiateItem is the page view itself, so equality is the whole
        // test.
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Both layouts must provide the four ids looked up below.
        View view = this.layoutInflater.inflate(tablet ? R.layout.fragment_bottles_vr_tablet : R.layout.fragment_bottles_vr, container,false);
        final ImageView imageBottle = view.findViewById(R.id.imageBottle);
        final Button btnDetails = view.findViewById(R.id.btnDetails);
        final TextView txtBottleDescription = view.findViewById(R.id.txtBottleDescription);
        final TextView txtBottleTitle = view.findViewById(R.id.txtBottleTitle);
        initView(position,imageBottle,btnDetails,txtBottleDescription,txtBottleTitle,null);
        // The tag combines Keys.HOLDER_PAGE with the position, so each page's tag differs by its
        // index.
        view.setTag(Keys.HOLDER_PAGE+position);
        container.addView(view);
        return view;
    }

    private void initView(int position, final ImageView imageBottle, final Button btnDetails, final TextView txtBottleDescription, final TextView txtBottleTitle, final Runnable runnable){
        // The asset is read and parsed every time a page is created; nothing is cached between
        // pages.
        String json = this.controller.OnReadFromAssets(bottles.get(position));
        Gson gson = new Gson();
        Type bottleType = new TypeToken<Bottle>() {}.getType();

        try {
            final Bottle bottle = gson.fromJson(json,bottleType);
            imageBottle.setImageDrawable(this.controller.getDrawableResource(bottle.MainPhoto.Image));
            // Padding values in the JSON are in dp and are converted to pixels before use.
            imageBottle.setPadding(controller.dpToPx(bottle.MainPhoto.PaddingImage.Left),
                                   controller.dpToPx(bottle.MainPhoto.PaddingImage.Top),
                                   controller.dpToPx(bottle.MainPhoto.PaddingImage.Right),
                                   controller.dpToPx(bottle.MainPhoto.PaddingImage.Bottom));
            imageBottle.startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.fade_in));

            final Animation animationDescription = AnimationUtils.loadAnimation(this.context,android.R.anim.slide_in_left);
            txtBottleTitle.startAnimation(animationDescription);
            // Text, color, size and font are applied when the slide-in starts, not before, so the
            // title appears as it begins to move.
            animationDescription.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    txtBottleTitle.setText(bottle.Title.Text);
                    // Color.parseColor throws IllegalArgumentException for an unrecognised color
                    // string. Only JsonSyntaxException is caught below, so that error leaves this
                    // method.
                    txtBottleTitle.setTextColor(Color.parseColor(bottle.Title.Color));
                    txtBottleTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,controller.getFontSize(bottle.Title.Size).intValue());
                    txtBottleTitle.setTypeface(controller.getFont(bottle.Title.Font));
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });



            // The description starts 30 ms after the title, giving a staggered entrance. It is
            // styled the same way when its animation starts, with a 1.5 line-spacing multiplier.
            new Handler().postDelayed(new Runnable(){
                @Override
                public void run() {
                    final Animation animationDescription = AnimationUtils.loadAnimation(context,android.R.anim.slide_in_left);
                    txtBottleDescription.startAnimation(animationDescription);
                    animationDescription.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            txtBottleDescription.setText(bottle.Description.Text);
                            txtBottleDescription.setTextColor(Color.parseColor(bottle.Description.Color));
                            txtBottleDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP,controller.getFontSize(bottle.Description.Size).intValue());
                            txtBottleDescription.setTypeface(controller.getFont(bottle.Description.Font));
                            txtBottleDescription.setLineSpacing(1f,1.5f);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
            }, 30);

            btnDetails.setText(bottle.Button_Detail.Text);
            btnDetails.setTextColor(Color.parseColor(bottle.Button_Detail.Color));
            btnDetails.setTextSize(TypedValue.COMPLEX_UNIT_SP,controller.getFontSize(bottle.Button_Detail.Size).intValue());
            btnDetails.setTypeface(controller.getFont(bottle.Button_Detail.Font));
            // The button's parent is cast to RelativeLayout and hidden, so the button shows only
            // once the delayed step below reveals it.
            btnDetails.setBackground(controller.getDrawableResource(bottle.Button_Detail.Shape));
            ((RelativeLayout)btnDetails.getParent()).setVisibility(View.INVISIBLE);

            // Only bottles with a non-empty Cocktail list get the button revealed after 50 ms. For
            // the rest, the container stays invisible.
            if (!bottle.Cocktail.isEmpty()) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        ((RelativeLayout) btnDetails.getParent()).setVisibility(View.VISIBLE);
                        Animation animationButton = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
                        btnDetails.startAnimation(animationButton);
                    }
                }, 50);
            }

            btnDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iActionCallback!=null) {
                        Bundle bundle = new Bundle();
                        // The whole Bottle is written back to JSON under "cocktail" so the
                        // receiver can rebuild it. The 12 is passed through unchanged.
                        bundle.putString("cocktail", gson.toJson(bottle));
                        iActionCallback.OnNextFragment(12,bundle);
                    }
                }
            });
        }catch (JsonSyntaxException e){
            // If parsing fails, the page keeps its unfilled views and is still added to the pager
            // by instantiateItem.
            Log.e(BottleChildrenPagerAdapter.class.getName(),e.toString());
        }
    }

    @Override
    public int getItemPosition(Object object){
        // POSITION_NONE makes notifyDataSetChanged destroy and recreate every page instead of
        // keeping existing ones.
        return POSITION_NONE;
    }
}

/*
 * Supplies the pages of a ViewPager, one per bottle entry, each showing a bottle image and a small
 * arrow button that sways continuously. instantiateItem wires the clicks and starts the sway
 * animation. initView then resolves the entry to its JSON asset through the controller, sets the
 * padding and arrow, and loads the image with Glide. A tap on either the image or the arrow
 * reports "Expandable" through the IOnclick callback, then slides the image out to the right and
 * removes it from the layout.
 */
package com.melrilix.coctel.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.melrilix.coctel.R;
import com.melrilix.coctel.common.IOnclick;
import com.melrilix.coctel.common.Keys;
import com.melrilix.coctel.domain.Bottle;
import com.melrilix.coctel.logic.HavanaCocktailController;

import java.lang.reflect.Type;
import java.util.List;

public class BottlePagerAdapter extends PagerAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private HavanaCocktailController controller;
    /**
     * Entries are not paths: each one goes through controller.getBottle first to obtain the asset
     * to read.
     */
    private List<String> bottles;
    /**
     * Called with "Expandable" on every tap of the image or the arrow.
     */
    private IOnclick callback;

    public BottlePagerAdapter(Context context, List<String> bottles, HavanaCocktailController controller, IOnclick callback){
        this.context = context;
        this.bottles = bottles;
        this.controller = controller;
        this.callback = callback;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return bottles.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = this.layoutInflater.inflate(R.layout.fragment_bottles, container,false);
        final ImageButton bottleButton = view.findViewById(R.id.btnBottlesDetails);
        final ImageView imageBottle = view.findViewById(R.id.imageBottle);

        // The image and the arrow share this behaviour: notify first, then slide the image out
        // after 10 ms.
        imageBottle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClick("Expandable");
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        final Animation animationOnExit = AnimationUtils.loadAnimation(context,android.R.anim.slide_out_right);
                        imageBottle.startAnimation(animationOnExit);
                        animationOnExit.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // GONE rather than INVISIBLE, so the image stops taking up space
                                // once the slide-out ends.
                                imageBottle.setVisibility(View.GONE);
                            }
                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                    }
                }, 10);
            }
        });

        // Same sequence as the image's click handler, so either view triggers the expansion.
        bottleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClick("Expandable");
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        final Animation animationOnExit = AnimationUtils.loadAnimation(context,android.R.anim.slide_out_right);
                        imageBottle.startAnimation(animationOnExit);
                        animationOnExit.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                imageBottle.setVisibility(View.GONE);
                            }
                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                    }
                }, 10);
            }
        });

        // Rotates from 0 to 1 degree about a pivot at 15 times the button's width and 1 times its
        // height. For a 48 px button the pivot sits 720 px away, so the one-degree turn moves the
        // button about 12 px, mostly up and down.
        RotateAnimation rotateAnimation = new RotateAnimation(0,1, Animation.RELATIVE_TO_SELF, 15, Animation.RELATIVE_TO_SELF, 1);
        rotateAnimation.setDuration(1500);
        rotateAnimation.setFillAfter(true);
        // With infinite repeats and the default restart mode, each 1500 ms cycle jumps back to 0
        // degrees.
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        bottleButton.startAnimation(rotateAnimation);

        // Runs after the listeners and animation are attached; the page is then tagged by position
        // and added to the container.
        initView(position,imageBottle,bottleButton);
        view.setTag(Keys.HOLDER_PAGE+position);
        container.addView(view);
        return view;
    }

    private void initView(int position, ImageView imageBottle, ImageButton bottleButton){
        // The entry is mapped to an asset path, then the file contents are read.
        String json = this.controller.OnReadFromAssets(this.controller.getBottle(bottles.get(position)));
        Gson gson = new Gson();
        Type bottleType = new TypeToken<Bottle>() {}.getType();

        try {
            Bottle bottle = gson.fromJson(json,bottleType);

            imageBottle.setPadding(controller.dpToPx(bottle.MainPhoto.PaddingImage.Left),
                                   controller.dpToPx(bottle.MainPhoto.PaddingImage.Top),
                                   controller.dpToPx(bottle.MainPhoto.PaddingImage.Right),
                                   controller.dpToPx(bottle.MainPhoto.PaddingImage.Bottom));

            // The arrow image comes from the bottle's Arrow field, so each bottle can use its own.
            bottleButton.setImageDrawable(controller.getDrawableResource(bottle.Arrow));

            // Glide loads the resolved drawable into the image with a 200 ms cross-fade.
            Glide.with(this.context).load(controller.getDrawableResource(bottle.MainPhoto.Image)).transition(DrawableTransitionOptions.withCrossFade(200)).into(imageBottle);
        }catch (JsonSyntaxException e){
            Log.e(BottlePagerAdapter.class.getName(),e.toString());
        }
    }

    @Override
    public int getItemPosition(Object object){
        // POSITION_NONE makes notifyDataSetChanged rebuild all pages.
        return POSITION_NONE;
    }
}

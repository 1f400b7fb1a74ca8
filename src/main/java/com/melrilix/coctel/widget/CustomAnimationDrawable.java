package com.melrilix.coctel.widget;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.Log;

import com.melrilix.coctel.activity.SplashActivity;
import com.melrilix.coctel.domain.Splash;
import com.melrilix.coctel.logic.HavanaCocktailController;

import java.util.ArrayList;

//Custom Class inherited from AnimationDrawable Class...
public abstract class CustomAnimationDrawable extends AnimationDrawable {

    Handler mAnimationHandler;

    /**
     * Frames are added in list order, with Time in milliseconds. The controller must already hold
     * a context, and an unknown image name throws.
     */
    public CustomAnimationDrawable(ArrayList<Splash> frames, HavanaCocktailController mController) {

        //For each frame you pass inside CustomAnimationDrawable constructor
        //We will add a frame inside our drawable object...
        for (Splash frame : frames) {

            Log.e(SplashActivity.class.getName(), "Path: " + frame.Image + " - Time: " + frame.Time);
            addFrame(HavanaCocktailController.getDrawableResource(frame.Image), frame.Time);
        }
    }

    //Override the started function of the AnimationDrawable class...
    @Override
    public void start() {

        super.start();

        //Initialize a new handler
        mAnimationHandler = new Handler();

        //Post a new runnable object from the handler to notify the on animation start listener...
        mAnimationHandler.post(new Runnable() {

            @Override
            public void run() {

                onAnimationStart();
            }
        });

        //Finally post a delayed runnable object inside the handler to notify the finish listener...
        mAnimationHandler.postDelayed(new Runnable() {

            @Override
            public void run() {

                onAnimationFinish();
            }
        }, getAnimationDuration());
    }

    //Retrieve the total animation duration by looping each frames duration. Then we will use
    //that duration to delay our finish listener....
    public int getAnimationDuration() {

        int iDuration = 0;

        for (int i = 0; i < getNumberOfFrames(); i++) {

            iDuration += getDuration(i);
        }

        return iDuration;
    }

    //Listener will called after the animation has finished...
    public abstract void onAnimationFinish();

    //Listener will called once the animation has started...
    public abstract void onAnimationStart();
}

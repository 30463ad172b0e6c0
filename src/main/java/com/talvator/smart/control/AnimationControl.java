/*
 * Builds frame animations in code from drawables loaded through the application context.
 */
package com.talvator.smart.control;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.content.ContextCompat;

import com.talvator.smart.R;
import com.talvator.smart.application.MyApplication;

/**
 * 帧动画
 */
public class AnimationControl {

    /**
     * Milliseconds each frame stays on screen; three frames make one 900 ms cycle.
     */
    private static final int FRAME_DURATION = 300;

    /**
     * 配网中的动画：三帧循环播放，调用方 start()
     */
    public static AnimationDrawable animationOfDistributionNetwork() {
        // MyApplication.applicationContext must already be set before this runs, or loading the
        // drawables fails.
        Context context = MyApplication.applicationContext;
        AnimationDrawable animationDrawable = new AnimationDrawable();
        animationDrawable.addFrame(ContextCompat.getDrawable(context, R.drawable.anim_network_frame_1), FRAME_DURATION);
        animationDrawable.addFrame(ContextCompat.getDrawable(context, R.drawable.anim_network_frame_2), FRAME_DURATION);
        animationDrawable.addFrame(ContextCompat.getDrawable(context, R.drawable.anim_network_frame_3), FRAME_DURATION);
        // false makes the animation loop until stop() is called.
        animationDrawable.setOneShot(false);
        return animationDrawable;
    }
}

/*
 * Applies this app's slide animations to activity changes. Each method must run right after
 * startActivity or finish for overridePendingTransition to affect that transition.
 */
package com.brabezo.utils;

import android.support.v7.app.AppCompatActivity;

import com.brabezo.R;

public class ViewAnimUtils {

    public static void activityEnterTransitions(AppCompatActivity activity) {
        activity.overridePendingTransition(R.anim.anim_slide_in, R.anim.anim_slide_out);
    }

    public static void activityExitTransitions(AppCompatActivity activity) {
        activity.overridePendingTransition(R.anim.anim_slide_enter, R.anim.anim_slide_exit);
    }



}

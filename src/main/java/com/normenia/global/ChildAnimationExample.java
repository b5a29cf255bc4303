package com.normenia.global;

import android.view.View;

import com.daimajia.slider.library.Animations.BaseAnimationInterface;
import com.garladex.futuristicschools.R;

/** Slider animation that fades each slide's description in and out with the slide. */
public class ChildAnimationExample implements BaseAnimationInterface {
    private static final long DURATION = 400;

    @Override
    public void onPrepareCurrentItemLeaveScreen(View current) {
        View child = current.findViewById(R.id.description_layout);
        if (child != null) {
            child.animate().alpha(0f).setDuration(DURATION);
        }
    }

    @Override
    public void onPrepareNextItemShowInScreen(View next) {
        View child = next.findViewById(R.id.description_layout);
        if (child != null) {
            child.setAlpha(0f);
        }
    }

    @Override
    public void onCurrentItemDisappear(View view) {
        // The description already faded out when the slide started to leave.
    }

    @Override
    public void onNextItemAppear(View view) {
        View child = view.findViewById(R.id.description_layout);
        if (child != null) {
            child.animate().alpha(1f).setDuration(DURATION);
        }
    }
}

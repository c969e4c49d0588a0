/* Stand-in for FlycoAnimation's FadeEnter (com.flyco.animation.FadeEnter, not served by any registry): only the members this app calls. */
package com.flyco.animation.FadeEnter;

import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

/** Fades the view in from transparent. */
public class FadeEnter extends BaseAnimatorSet {

    public FadeEnter() {
        duration(200);
    }

    @Override
    public void setAnimation(View view) {
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, "alpha", 0f, 1f));
    }
}

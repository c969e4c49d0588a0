/* Stand-in for FlycoAnimation's BaseAnimatorSet (com.flyco.animation, not served by any registry): only what this app's calls need. */
package com.flyco.animation;

import android.animation.AnimatorSet;
import android.view.View;

/** An animation that subclasses describe in setAnimation and that playOn runs on a view. */
public abstract class BaseAnimatorSet {

    protected AnimatorSet animatorSet = new AnimatorSet();
    private long duration = 500;

    /** Adds this animation's animators for the view to animatorSet. */
    public abstract void setAnimation(View view);

    public BaseAnimatorSet duration(long duration) {
        this.duration = duration;
        return this;
    }

    public void playOn(View view) {
        animatorSet.cancel();
        animatorSet = new AnimatorSet();
        setAnimation(view);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }
}

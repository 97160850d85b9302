package com.elrara.android.widget.viewAnimator;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Plays an entrance animation on a view.
 */
public class TechniqueAnimator {
    private final Techniques technique;
    private long duration = 300;

    private TechniqueAnimator(Techniques technique) {
        this.technique = technique;
    }

    public static TechniqueAnimator with(Techniques technique) {
        return new TechniqueAnimator(technique);
    }

    public TechniqueAnimator duration(long duration) {
        this.duration = duration;
        return this;
    }

    /**
     * Starts once the view is laid out: a view that was GONE a moment ago has no height yet.
     */
    public void playOn(final View target) {
        target.post(() -> {
            AnimatorSet set = new AnimatorSet();
            if (technique == Techniques.BounceInDown) {
                set.playTogether(ObjectAnimator.ofFloat(target, "alpha", 0, 1, 1, 1),
                        ObjectAnimator.ofFloat(target, "translationY", -target.getHeight(), 30, -10, 0));
            }
            set.setDuration(duration);
            set.start();
        });
    }
}

/*
 * Requires subclasses to implement onAnimationEnd, while the other animator callbacks stay empty.
 */
package com.elrara.android.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public abstract class AnimatorEndAdapter extends AnimatorListenerAdapter {
    @Override
    public abstract void onAnimationEnd(Animator animation);
}

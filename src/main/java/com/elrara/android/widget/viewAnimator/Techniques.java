package com.elrara.android.widget.viewAnimator;

public enum Techniques {
    BounceInDown
}

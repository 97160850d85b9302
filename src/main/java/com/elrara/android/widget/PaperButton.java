/*
 * A Button whose setColor replaces the background with a solid colour.
 */
package com.elrara.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A flat button in one colour.
 */
public class PaperButton extends Button {
    public PaperButton(Context context) {
        super(context);
    }

    public PaperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        setBackgroundColor(color);
    }
}

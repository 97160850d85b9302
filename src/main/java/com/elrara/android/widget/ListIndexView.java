package com.elrara.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The index bar beside the city list.
 */
public class ListIndexView extends View {
    public ListIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

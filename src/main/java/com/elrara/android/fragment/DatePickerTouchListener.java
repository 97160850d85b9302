package com.elrara.android.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touches that no child took: a lift outside the calendar dismisses the picker. Every event is
 * consumed, so nothing passes through the dimmed overlay.
 */
class DatePickerTouchListener implements View.OnTouchListener {
    final DatePickerFragment owner;
    final View contentView;

    DatePickerTouchListener(DatePickerFragment owner, View contentView) {
        this.owner = owner;
        this.contentView = contentView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int[] location = new int[2];
            contentView.getLocationOnScreen(location);
            float x = event.getRawX();
            float y = event.getRawY();
            boolean inside = x >= location[0] && x < location[0] + contentView.getWidth()
                    && y >= location[1] && y < location[1] + contentView.getHeight();
            if (!inside && owner.dismissCallback != null) {
                owner.dismissCallback.onDismiss();
            }
        }
        return true;
    }
}

package com.elrara.android.fragment;

import android.view.View;

/**
 * Hides the picker's prompt and lets the next tap on done show it again.
 */
class ErrorViewHideTask implements Runnable {
    final DatePickerFragment owner;

    ErrorViewHideTask(DatePickerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.errorView.setVisibility(View.GONE);
        owner.errorShown = false;
    }
}

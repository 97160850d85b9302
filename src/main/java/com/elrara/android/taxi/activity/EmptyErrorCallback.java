package com.elrara.android.taxi.activity;

/**
 * Rx action that takes a Throwable and discards it. An error routed here has no visible effect on
 * the screen.
 */
class EmptyErrorCallback implements rx.functions.Action1 {
    final TaxiFillOrderActivity activity;

    EmptyErrorCallback(TaxiFillOrderActivity taxiFillOrderActivity) {
        this.activity = taxiFillOrderActivity;
    }

    public void call(Object result) {
        ignoreError((Throwable) result);
    }

    public void ignoreError(Throwable error) {
    }
}

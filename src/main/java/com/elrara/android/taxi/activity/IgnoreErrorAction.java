/*
 * Rx error handler for the route activity that accepts a throwable and does nothing with it, so
 * the stream's error ends there.
 */
package com.elrara.android.taxi.activity;

import rx.functions.Action1;

class IgnoreErrorAction implements Action1<Throwable> {
    final TaxiRouteActivity activity;

    IgnoreErrorAction(TaxiRouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        ignoreError(throwable);
    }

    public void ignoreError(Throwable throwable) {
    }
}

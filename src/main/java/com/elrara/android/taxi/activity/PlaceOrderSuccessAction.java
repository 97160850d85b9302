/*
 * Rx success handler for a placed order. It opens TaxiOrderActivity with the returned order ids
 * and the session's start and destination text and coordinates, then finishes the current
 * activity.
 */
package com.elrara.android.taxi.activity;

import android.app.Activity;
import android.content.Intent;

import com.elrara.android.business.taxi.PlaceOrderMiutripResponse;
import com.elrara.android.manager.OrderSession;

import rx.functions.Action1;

class PlaceOrderSuccessAction implements Action1<PlaceOrderMiutripResponse> {
    final Activity activity;
    final OrderSession orderSession;

    /**
     * By the time an order is placed, orderSession must hold a non-null startPoi and destPoi with
     * coordinates, since all are read without checks.
     */
    PlaceOrderSuccessAction(Activity activity, OrderSession orderSession) {
        this.activity = activity;
        this.orderSession = orderSession;
    }

    @Override
    public void call(PlaceOrderMiutripResponse placeOrderResponse) {
        onOrderPlaced(placeOrderResponse);
    }

    public void onOrderPlaced(PlaceOrderMiutripResponse response) {
        Intent intent = new Intent(activity.getApplicationContext(), TaxiOrderActivity.class);
        intent.putExtra("tpOrderId", response.tpOrderId);
        intent.putExtra("orderId", response.orderId);
        // Longitudes go under keys ending in _lang, and the receiving activity must read these
        // exact keys.
        intent.putExtra("startLoc", orderSession.startPoi.toString());
        intent.putExtra("start_lat", orderSession.startPoi.getLatLonPoint().getLatitude());
        intent.putExtra("start_lang", orderSession.startPoi.getLatLonPoint().getLongitude());
        intent.putExtra("destLoc", orderSession.destPoi.toString());
        intent.putExtra("dest_lat", orderSession.destPoi.getLatLonPoint().getLatitude());
        intent.putExtra("dest_lang", orderSession.destPoi.getLatLonPoint().getLongitude());
        intent.putExtra("orderType",orderSession.orderType);
        // finish comes after startActivity, so this screen is removed from the back stack once the
        // order screen is launched.
        activity.startActivity(intent);
        activity.finish();
    }
}

/*
 * After a successful order, logs an analytics event and opens the order screen with the order ids,
 * both addresses and coordinates, and the order type. It then records the request and places in
 * the OrderSession, closes the loading dialog and saves both addresses to history.
 */
package com.elrara.android.taxi.activity;

import android.content.Intent;

import com.elrara.android.business.taxi.PlaceOrderMiutripRequest;
import com.elrara.android.business.taxi.PlaceOrderMiutripResponse;
import com.elrara.android.manager.OrderSession;
import com.elrara.android.data.UserInfoUtil;
import com.elrara.android.fragment.LoadingDialogFragment;
import com.elrara.android.helper.AddressHistoryHelper;
import com.umeng.analytics.MobclickAgent;

class OrderSucceedCallback implements rx.functions.Action1 {
  final PlaceOrderMiutripRequest request;
  final LoadingDialogFragment dialog;
  final TaxiFillOrderActivity activity;

  OrderSucceedCallback(TaxiFillOrderActivity taxiFillOrderActivity, PlaceOrderMiutripRequest placeOrderMiutripRequest, LoadingDialogFragment loadingDialogFragment) {
    this.activity = taxiFillOrderActivity;
    this.request = placeOrderMiutripRequest;
    this.dialog = loadingDialogFragment;
  }

  public void call(Object result) {
    handleOrderSuccess((PlaceOrderMiutripResponse)result);
  }

  public void handleOrderSuccess(PlaceOrderMiutripResponse response) {
    MobclickAgent.onEvent(activity.getApplicationContext(), "submit_order_succeed", "Taxi;uid:" + UserInfoUtil.getUid(activity.getApplicationContext()) + "channel:" + "examplechannel");
    Intent intent = new Intent(activity.getApplicationContext(), TaxiOrderActivity.class);
    intent.putExtra("tpOrderId", response.tpOrderId);
    intent.putExtra("orderId", response.orderId);
    // fromPoi, toPoi, fromCity and toCity must all be set on the activity by now, because they are
    // used here and below without null checks.
    intent.putExtra("startLoc", activity.fromPoi.toString());
    intent.putExtra("start_lat", activity.fromPoi.getLatLonPoint().getLatitude());
    // Longitudes go under the keys start_lang and dest_lang, so the receiving screen must read
    // these exact names.
    intent.putExtra("start_lang", activity.fromPoi.getLatLonPoint().getLongitude());
    intent.putExtra("destLoc", activity.toPoi.toString());
    intent.putExtra("dest_lat", activity.toPoi.getLatLonPoint().getLatitude());
    intent.putExtra("dest_lang", activity.toPoi.getLatLonPoint().getLongitude());
    intent.putExtra("orderType", activity.orderType);
    activity.startActivity(intent);
    // startActivity only queues the launch, so the session fields below are filled before the new
    // screen's code runs on the main thread.
    OrderSession orderSession = OrderSession.getInstance();
    orderSession.order = request;
    orderSession.startPoi = activity.fromPoi;
    orderSession.destPoi = activity.toPoi;
    orderSession.orderType = activity.orderType;
    dialog.dismissAllowingStateLoss();
    AddressHistoryHelper historyHelper = new AddressHistoryHelper(activity.getApplicationContext());
    // The last argument marks each history entry: true for the start address here and false for
    // the destination below. Each entry is saved with the city of its own end.
    historyHelper.save(activity.fromPoi.toString(), activity.fromPoi.getLatLonPoint().getLatitude(), activity.fromPoi.getLatLonPoint().getLongitude(), activity.fromCity.name, true);
    historyHelper.save(activity.toPoi.toString(), activity.toPoi.getLatLonPoint().getLatitude(), activity.toPoi.getLatLonPoint().getLongitude(), activity.toCity.name, false);
  }
}

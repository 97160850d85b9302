/*
 * Shows a placed order on the map as a straight line between the start and end taken from the
 * extras, plus driver updates from refreshOrderDetail. The ticker reposts itself every second and
 * sends pollHandler a message whose what is a rising tick, and OrderPollHandler acts on each tick.
 * refreshOrderDetail stores the order that showDriverLocation, driverMessage and driverPhone read,
 * so these need a fetched order. Re-ordering resends the request kept in OrderSession.
 */
package com.elrara.android.taxi.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.elrara.android.R;
import com.elrara.android.business.taxi.DiGetOrderDetailRequest;
import com.elrara.android.business.taxi.DiGetOrderDetailResponse;
import com.elrara.android.fragment.LoadingDialogFragment;
import com.elrara.android.manager.OrderSession;
import com.elrara.android.taxi.api.TaxiOrderApi;

import butterknife.ButterKnife;

/**
 * The placed order on the map: the route, the driver polled every fifth second, and re-ordering.
 */
public class TaxiRouteActivity extends AppCompatActivity {
    double startLat;
    double startLng;
    double destLat;
    double destLng;
    View driverMessage;
    View driverPhone;
    MapView mapView;
    AMap aMap;
    Polyline route;
    Marker driverMarker;
    LoadingDialogFragment loadingDialog;
    DiGetOrderDetailResponse.Order order;
    String orderId;
    /**
     * Starts at 0 and goes up by one on each ticker run; it becomes the message's what.
     */
    int tick;
    final OrderPollHandler pollHandler = new OrderPollHandler(this);
    final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // Sends the tick, then reposts itself, giving one message per second until onDestroy
            // clears the handler.
            pollHandler.sendEmptyMessage(tick++);
            pollHandler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taxi_route);
        ButterKnife.bind(this);
        mapView = findViewById(R.id.taxi_route_map);
        // MapView needs the activity's lifecycle calls; onResume, onPause and onDestroy below
        // forward the rest.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        // Missing extras default to 0, which puts that end at (0, 0). Longitudes come from the
        // keys "start_lang" and "dest_lang".
        startLat = intent.getDoubleExtra("start_lat", 0);
        startLng = intent.getDoubleExtra("start_lang", 0);
        destLat = intent.getDoubleExtra("dest_lat", 0);
        destLng = intent.getDoubleExtra("dest_lang", 0);
        drawRoute(new LatLonPoint(startLat, startLng), new LatLonPoint(destLat, destLng));
        // Polling starts at once with tick 0.
        pollHandler.post(ticker);
    }

    void drawRoute(LatLonPoint from, LatLonPoint to) {
        // A straight two-point line, 8 pixels wide, not a road route.
        route = aMap.addPolyline(new PolylineOptions().add(latLng(from), latLng(to)).width(8f));
    }

    void showDriverLocation(double lat, double lng) {
        // The old marker is removed so only one driver marker shows; order must be set, since its
        // driverName titles the marker.
        if (driverMarker != null) {
            driverMarker.remove();
        }
        driverMarker = aMap.addMarker(new MarkerOptions().position(new LatLng(lat, lng)).title(order.driverName));
    }

    static LatLng latLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    void refreshOrderDetail() {
        DiGetOrderDetailRequest request = new DiGetOrderDetailRequest();
        request.orderId = orderId;
        TaxiOrderApi.getOrderDetail(request).doOnNext(response -> {
            // Runs before OrderDetailLoadedAction, so that action sees the new order.
            order = response.data.order;
            // Status 400 reveals the message and call buttons.
            if (order.status == 400) {
                driverMessage.setVisibility(View.VISIBLE);
                driverPhone.setVisibility(View.VISIBLE);
            }
        }).subscribe(new OrderDetailLoadedAction(this), new IgnoreErrorAction(this));
    }

    void placeOrder() {
        // The dialog is kept in a field and passed to the error action.
        loadingDialog = new LoadingDialogFragment();
        loadingDialog.setMessage(getString(R.string.taxi_route_placing));
        loadingDialog.show(getFragmentManager(), "loading");
        OrderSession session = OrderSession.getInstance();
        // session.order is the request saved when the order was first placed.
        TaxiOrderApi.placeOrder(session.order)
                .subscribe(new PlaceOrderSuccessAction(this, session), new PlaceOrderErrorAction(this, loadingDialog));
    }

    void showPayTypeDialog() {
        new MaterialDialog.Builder(this).content(R.string.taxi_route_pay_type)
                .positiveText(R.string.taxi_route_confirm).negativeText(R.string.taxi_route_cancel)
                .onPositive(new PayTypeDialogCallback(this)).onNegative(new DismissDialogCallback(this)).show();
    }

    void driverMessage() {
        // Both driver actions use the stored order's driverPhone, so an order must have been
        // fetched.
        startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + order.driverPhone)));
    }

    void driverPhone() {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + order.driverPhone)));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Menu.FIRST is the id that onOptionsItemSelected checks.
        menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, R.string.taxi_route_reorder);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != Menu.FIRST) {
            return super.onOptionsItemSelected(item);
        }
        // Re-ordering only asks here; ReorderDialogCallback handles the answer.
        new MaterialDialog.Builder(this).content(R.string.taxi_route_reorder_confirm)
                .positiveText(R.string.taxi_route_confirm).negativeText(R.string.taxi_route_cancel)
                .callback(new ReorderDialogCallback(this)).show();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending message and the ticker, ending the poll loop before
        // the map is destroyed.
        pollHandler.removeCallbacksAndMessages(null);
        mapView.onDestroy();
        super.onDestroy();
    }
}

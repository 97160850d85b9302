package com.elrara.android.taxi.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.view.Menu;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.elrara.android.R;
import com.elrara.android.TestSupport;
import com.elrara.android.business.taxi.DiGetOrderDetailResponse;
import com.elrara.android.business.taxi.PlaceOrderMiutripRequest;
import com.elrara.android.business.taxi.PlaceOrderMiutripResponse;
import com.elrara.android.manager.OrderSession;
import com.elrara.android.taxi.api.TaxiOrderApi;
import com.elrara.backend.TravelBackend;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class TaxiRouteActivityTest {
    TravelBackend backend;
    String uid;

    @Before
    public void setUp() throws Exception {
        System.setProperty("backend.taxiStageMillis", "60000");
        backend = TestSupport.startBackend();
        uid = TestSupport.signIn(RuntimeEnvironment.getApplication()).uid;
    }

    @After
    public void tearDown() {
        TestSupport.idle();
        backend.stop();
        System.clearProperty("backend.taxiStageMillis");
    }

    static PlaceOrderMiutripRequest order(String uid, double destLat) {
        PlaceOrderMiutripRequest r = new PlaceOrderMiutripRequest();
        r.uid = uid;
        r.cityName = "北京";
        r.startName = "北京站";
        r.startLat = 39.9029;
        r.startLng = 116.4270;
        r.destName = "国贸大厦";
        r.destLat = destLat;
        r.destLng = 116.4605;
        return r;
    }

    TaxiRouteActivity openRoute(PlaceOrderMiutripRequest request) throws Exception {
        AtomicReference<PlaceOrderMiutripResponse> placed = new AtomicReference<>();
        TaxiOrderApi.placeOrder(request).subscribe(placed::set);
        TestSupport.idleUntil(() -> placed.get() != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaxiOrderActivity.class)
                .putExtra("orderId", placed.get().orderId).putExtra("tpOrderId", placed.get().tpOrderId)
                .putExtra("start_lat", request.startLat).putExtra("start_lang", request.startLng)
                .putExtra("dest_lat", request.destLat).putExtra("dest_lang", request.destLng);
        TaxiOrderActivity orderScreen = Robolectric.buildActivity(TaxiOrderActivity.class, intent).setup().get();
        Intent route = shadowOf(orderScreen).getNextStartedActivity();
        assertEquals(TaxiRouteActivity.class.getName(), route.getComponent().getClassName());
        return Robolectric.buildActivity(TaxiRouteActivity.class, route).setup().get();
    }

    static void tickUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 15_000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(20);
        }
    }

    static void assertAt(double lat, double lng, LatLng point) {
        assertEquals(lat, point.latitude, 1e-5);
        assertEquals(lng, point.longitude, 1e-5);
    }

    /** Moves the dispatch clock of the last placed order to the middle of a stage, then polls until its status shows. */
    void dispatchUntil(TaxiRouteActivity a, int stage, int status) throws Exception {
        synchronized (backend) {
            List<JsonObject> orders = backend.table("taxiOrders");
            orders.get(orders.size() - 1).addProperty("placedAt", System.currentTimeMillis() - (stage * 2 + 1) * 30_000L);
        }
        tickUntil(() -> a.order != null && a.order.status == status);
    }

    @Test
    public void placedOrderFollowsTheDriverOnTheMap() throws Exception {
        TaxiRouteActivity a = openRoute(order(uid, 39.9087));
        assertAt(39.9087, 116.4605, a.route.getPoints().get(1));
        dispatchUntil(a, 1, 400);
        assertEquals(View.VISIBLE, a.driverPhone.getVisibility());
        assertEquals(View.VISIBLE, a.driverMessage.getVisibility());
        assertEquals(39.9079, a.driverMarker.getPosition().latitude, 2e-3);
        int[][] stages = {{410, R.string.taxi_status}, {500, R.string.taxi_status2}, {700, R.string.taxi_status4}};
        for (int i = 0; i < 3; i++) {
            int[] stage = stages[i];
            Polyline before = a.route;
            dispatchUntil(a, i + 2, stage[0]);
            assertEquals(a.getString(stage[1]), a.getSupportActionBar().getTitle());
            assertNotSame(before, a.route);
            assertEquals(View.GONE, a.driverPhone.getVisibility());
        }
        assertAt(39.9087, 116.4605, a.driverMarker.getPosition());
    }

    @Test
    public void driverButtonsDialAndMessageTheDriver() throws Exception {
        TaxiRouteActivity a = openRoute(order(uid, 39.9087));
        dispatchUntil(a, 1, 400);
        a.driverPhone.performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13500135000", dial.getDataString());
        TestSupport.idle();
        a.driverMessage.performClick();
        Intent message = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, message.getAction());
        assertEquals("smsto:13500135000", message.getDataString());
    }

    static MaterialDialog dialog(int content) throws Exception {
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString()
                .equals(RuntimeEnvironment.getApplication().getString(content)));
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    static void reorder(TaxiRouteActivity a, PlaceOrderMiutripRequest sessionOrder) throws Exception {
        OrderSession session = OrderSession.getInstance();
        session.order = sessionOrder;
        session.startPoi = new PoiItem("北京站", "", "北京", new LatLonPoint(sessionOrder.startLat, sessionOrder.startLng));
        session.destPoi = new PoiItem("国贸大厦", "", "北京", new LatLonPoint(sessionOrder.destLat, sessionOrder.destLng));
        shadowOf(a).clickMenuItem(Menu.FIRST);
        dialog(R.string.taxi_route_reorder_confirm).getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void reorderOffersPersonalPayWhenCompanyPayIsRefused() throws Exception {
        TaxiRouteActivity a = openRoute(order(uid, 39.9087));
        reorder(a, order(null, 39.9087));
        MaterialDialog payType = dialog(R.string.taxi_route_pay_type);
        payType.getActionButton(DialogAction.NEGATIVE).performClick();
        TestSupport.idle();
        assertFalse(payType.isShowing());
        assertFalse(a.loadingDialog.isAdded());

        reorder(a, order(null, 39.9087));
        dialog(R.string.taxi_route_pay_type).getActionButton(DialogAction.POSITIVE).performClick();
        TestSupport.idleUntil(a::isFinishing);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(TaxiOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("T10002", next.getStringExtra("orderId"));
        assertEquals(2, backend.table("taxiOrders").get(1).get("payType").getAsInt());
    }

    @Test
    public void reorderErrorShowsMessageWithSupportSuffix() throws Exception {
        TaxiRouteActivity a = openRoute(order(uid, 39.9087));
        PlaceOrderMiutripRequest tooClose = order(uid, 39.9029);
        tooClose.destLng = tooClose.startLng;
        reorder(a, tooClose);
        TestSupport.idleUntil(() -> a.loadingDialog.getDialog() != null && TestSupport.texts(a.loadingDialog.getDialog().getWindow().getDecorView())
                .contains("起点和终点太近，无法下单,请重试或联系客服"));
    }

    static DiGetOrderDetailResponse detail(int status, String driverLat) {
        DiGetOrderDetailResponse r = new DiGetOrderDetailResponse();
        r.data = new DiGetOrderDetailResponse.Data();
        DiGetOrderDetailResponse.Order o = r.data.order = new DiGetOrderDetailResponse.Order();
        o.status = status;
        o.flat = "39.9";
        o.flng = "116.4";
        o.tlat = "39.95";
        o.tlng = "116.45";
        o.dlat = driverLat;
        o.dlng = "116.41";
        return r;
    }

    @Test
    public void statusRules() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaxiRouteActivity.class).putExtra("orderId", "none");
        TaxiRouteActivity a = Robolectric.buildActivity(TaxiRouteActivity.class, intent).setup().get();
        a.pollHandler.removeCallbacksAndMessages(null);
        OrderDetailLoadedAction action = new OrderDetailLoadedAction(a);
        a.driverPhone.setVisibility(View.VISIBLE);
        Polyline first = a.route;
        CharSequence title = a.getSupportActionBar().getTitle();
        action.call(detail(400, "39.91"));
        assertEquals(View.VISIBLE, a.driverPhone.getVisibility());
        action.call(detail(300, "39.92"));
        assertEquals(View.GONE, a.driverPhone.getVisibility());
        assertSame(first, a.route);
        assertEquals(title, a.getSupportActionBar().getTitle());
        assertAt(39.92, 116.41, a.driverMarker.getPosition());
        int[][] stages = {{410, R.string.taxi_status}, {500, R.string.taxi_status2}, {700, R.string.taxi_status4}};
        for (int[] stage : stages) {
            action.call(detail(stage[0], "39.93"));
            assertEquals(a.getString(stage[1]), a.getSupportActionBar().getTitle());
            assertAt(39.9, 116.4, a.route.getPoints().get(0));
            assertAt(39.95, 116.45, a.route.getPoints().get(1));
        }
    }

    @Test
    public void everyFifthTickRefreshes() throws Exception {
        TaxiRouteActivity a = openRoute(order(uid, 39.9087));
        TestSupport.idleUntil(() -> a.order != null);
        a.pollHandler.removeCallbacksAndMessages(null);
        a.order = null;
        for (int what = 1; what < 5; what++) {
            a.pollHandler.handleMessage(Message.obtain(a.pollHandler, what));
        }
        Thread.sleep(300);
        TestSupport.idle();
        assertNull(a.order);
        a.pollHandler.handleMessage(Message.obtain(a.pollHandler, 10));
        TestSupport.idleUntil(() -> a.order != null);
    }
}

/*
 * Tests TaxiRouteActivity, the map view of a placed taxi order, against a TravelBackend whose taxi
 * stage length is set through a system property. openRoute places an order with TaxiOrderApi,
 * opens TaxiOrderActivity with its id and coordinates, and builds the route screen from the intent
 * that activity starts. dispatchUntil moves the order along by back-dating its placedAt and polls
 * the looper until the activity sees a status. Other tests call reorder, the poll handler and
 * OrderDetailLoadedAction directly to check titles, route redraws and driver buttons.
 */
package com.elrara.android.taxi.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.*;
import android.view.*;

import com.afollestad.materialdialogs.*;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.services.core.*;
import com.elrara.android.R;
import com.elrara.android.TestSupport;
import com.elrara.android.business.taxi.*;
import com.elrara.android.manager.OrderSession;
import com.elrara.android.taxi.api.TaxiOrderApi;
import com.elrara.backend.TravelBackend;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class TaxiRouteActivityTest {
    /**
     * Each row pairs an order status with the title resource expected for it, in the order the
     * stages follow 400.
     */
    static final int[][] STAGES = {{410, R.string.taxi_status}, {500, R.string.taxi_status2}, {700, R.string.taxi_status4}};
    TravelBackend backend;
    String uid;

    @Before
    public void setUp() throws Exception {
        // Set before the backend starts and cleared after it stops.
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

    /**
     * Start and destination latitude are fixed; only the destination longitude varies, and a
     * destLng equal to startLng plus equal latitudes makes the too-close case.
     */
    static PlaceOrderMiutripRequest order(String uid, double destLng) {
        PlaceOrderMiutripRequest r = new PlaceOrderMiutripRequest();
        r.uid = uid;
        r.startName = "北京站";
        r.destName = "国贸大厦";
        r.startLat = 39.9029;
        r.startLng = 116.4270;
        r.destLat = 39.9087;
        r.destLng = destLng;
        return r;
    }

    TaxiRouteActivity openRoute() throws Exception {
        PlaceOrderMiutripRequest r = order(uid, 116.4605);
        AtomicReference<PlaceOrderMiutripResponse> placed = new AtomicReference<>();
        // The subscription stores the response as it arrives; the wait then holds until the
        // backend has answered.
        TaxiOrderApi.placeOrder(r).subscribe(placed::set);
        TestSupport.idleUntil(() -> placed.get() != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaxiOrderActivity.class)
                .putExtra("orderId", placed.get().orderId).putExtra("start_lat", r.startLat).putExtra("start_lang", r.startLng)
                .putExtra("dest_lat", r.destLat).putExtra("dest_lang", r.destLng);
        // TaxiOrderActivity forwards to the route screen; its next started intent carries the
        // extras the route screen needs.
        Intent route = shadowOf(Robolectric.buildActivity(TaxiOrderActivity.class, intent).setup().get()).getNextStartedActivity();
        assertEquals(TaxiRouteActivity.class.getName(), route.getComponent().getClassName());
        return Robolectric.buildActivity(TaxiRouteActivity.class, route).setup().get();
    }

    void dispatchUntil(TaxiRouteActivity a, int stage, int status) throws Exception {
        // Edits the order row while holding the backend's monitor, so other code locking that
        // object does not interleave with the change.
        synchronized (backend) {
            // With 60000 ms stages, stage k puts placedAt (2k+1)*30 s back, k and a half stages
            // in: stage 1 gives 90 000 ms, stage 4 gives 270 000 ms.
            backend.table("taxiOrders").get(2).addProperty("placedAt", System.currentTimeMillis() - (stage * 2 + 1) * 30_000L);
        }
        // A 15 s wall-clock limit; each pass runs one simulated second of main-looper time and
        // sleeps 20 ms so backend threads can reply.
        long deadline = System.currentTimeMillis() + 15_000;
        while (a.order == null || a.order.status != status) {
            assertTrue(System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(20);
        }
    }

    @Test
    public void placedOrderFollowsTheDriverOnTheMapAndItsButtonsReachTheDriver() throws Exception {
        TaxiRouteActivity a = openRoute();
        // Point 1 of the route polyline is the destination.
        assertEquals(116.4605, a.route.getPoints().get(1).longitude, 1e-5);
        // Status 400 shows the driver phone and places the marker near 116.432, within 0.002.
        dispatchUntil(a, 1, 400);
        assertEquals(View.VISIBLE, a.driverPhone.getVisibility());
        assertEquals(116.432, a.driverMarker.getPosition().longitude, 2e-3);
        a.driverPhone.performClick();
        assertEquals(Intent.ACTION_DIAL + " tel:13500135000", started(a));
        TestSupport.idle();
        a.driverMessage.performClick();
        assertEquals(Intent.ACTION_SENDTO + " smsto:13500135000", started(a));
        // Each later stage must change the title, replace the route polyline and hide the driver
        // phone.
        for (int i = 0; i < 3; i++) {
            Polyline before = a.route;
            dispatchUntil(a, i + 2, STAGES[i][0]);
            assertEquals(a.getString(STAGES[i][1]), a.getSupportActionBar().getTitle());
            assertNotSame(before, a.route);
            assertEquals(View.GONE, a.driverPhone.getVisibility());
        }
        // After the last stage the driver marker sits on the destination.
        assertEquals(116.4605, a.driverMarker.getPosition().longitude, 1e-5);
    }

    static String started(Activity a) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        return intent.getAction() + " " + intent.getDataString();
    }

    static MaterialDialog payTypeDialog() throws Exception {
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Puts the order and both end points into OrderSession, then chooses menu item Menu.FIRST and
     * confirms its dialog.
     */
    static void reorder(TaxiRouteActivity a, PlaceOrderMiutripRequest order) {
        OrderSession.getInstance().order = order;
        OrderSession.getInstance().startPoi = new PoiItem("A", "", "", new LatLonPoint(order.startLat, order.startLng));
        OrderSession.getInstance().destPoi = new PoiItem("B", "", "", new LatLonPoint(order.destLat, order.destLng));
        shadowOf(a).clickMenuItem(Menu.FIRST);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void reorderShowsErrorsOrOffersPersonalPay() throws Exception {
        TaxiRouteActivity a = openRoute();
        PlaceOrderMiutripRequest tooClose = order(uid, 116.4270);
        // Same latitude and longitude at both ends make the backend refuse the reorder; the
        // refusal appears in the loading dialog.
        tooClose.destLat = tooClose.startLat;
        reorder(a, tooClose);
        TestSupport.idleUntil(() -> a.loadingDialog.getDialog() != null && TestSupport.texts(a.loadingDialog
                .getDialog().getWindow().getDecorView()).contains("起点和终点太近，无法下单,请重试或联系客服"));
        a.loadingDialog.dismiss();

        // An order without a uid brings up the pay-type dialog.
        reorder(a, order(null, 116.4605));
        MaterialDialog payType = payTypeDialog();
        // The negative button closes the dialog and leaves no loading fragment attached.
        payType.getActionButton(DialogAction.NEGATIVE).performClick();
        TestSupport.idle();
        assertFalse(payType.isShowing());
        assertFalse(a.loadingDialog.isAdded());

        reorder(a, order(null, 116.4605));
        // The positive button places order T10004 with payType 2 in row index 3 and finishes the
        // screen.
        payTypeDialog().getActionButton(DialogAction.POSITIVE).performClick();
        TestSupport.idleUntil(a::isFinishing);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(TaxiOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("T10004", next.getStringExtra("orderId"));
        assertEquals(2, backend.table("taxiOrders").get(3).get("payType").getAsInt());
    }

    /**
     * Builds a detail reply with start at 39.9, destination at 39.95 and the driver at driverLat,
     * each used for both coordinates.
     */
    static DiGetOrderDetailResponse detail(int status, String driverLat) {
        DiGetOrderDetailResponse r = new DiGetOrderDetailResponse();
        r.data = new DiGetOrderDetailResponse.Data();
        DiGetOrderDetailResponse.Order o = r.data.order = new DiGetOrderDetailResponse.Order();
        o.status = status;
        o.flat = o.flng = "39.9";
        o.tlat = o.tlng = "39.95";
        o.dlat = o.dlng = driverLat;
        return r;
    }

    @Test
    public void statusAndTickRules() throws Exception {
        TaxiRouteActivity a = openRoute();
        TestSupport.idleUntil(() -> a.order != null);
        // Pending polls are removed and order is nulled, so only the messages sent below can load
        // it.
        a.pollHandler.removeCallbacksAndMessages(null);
        a.order = null;
        // Messages 1 to 4 must not load the order, and the sleep gives any request they started
        // time to return.
        for (int what = 1; what < 5; what++) {
            a.pollHandler.handleMessage(Message.obtain(a.pollHandler, what));
        }
        Thread.sleep(300);
        TestSupport.idle();
        assertNull(a.order);
        // Message 10 does load it.
        a.pollHandler.handleMessage(Message.obtain(a.pollHandler, 10));
        TestSupport.idleUntil(() -> a.order != null);

        OrderDetailLoadedAction action = new OrderDetailLoadedAction(a);
        a.driverPhone.setVisibility(View.VISIBLE);
        Polyline first = a.route;
        // Status 400 keeps the driver phone visible; 300 hides it, keeps the same route object and
        // moves the marker to 39.92.
        action.call(detail(400, "39.91"));
        assertEquals(View.VISIBLE, a.driverPhone.getVisibility());
        action.call(detail(300, "39.92"));
        assertEquals(View.GONE, a.driverPhone.getVisibility());
        assertSame(first, a.route);
        assertEquals(39.92, a.driverMarker.getPosition().latitude, 1e-5);
        // Every stage sets its title and draws the route from start (39.9) to destination (39.95).
        for (int[] stage : STAGES) {
            action.call(detail(stage[0], "39.93"));
            assertEquals(a.getString(stage[1]), a.getSupportActionBar().getTitle());
            assertEquals(39.9, a.route.getPoints().get(0).latitude, 1e-5);
            assertEquals(39.95, a.route.getPoints().get(1).latitude, 1e-5);
        }
    }
}

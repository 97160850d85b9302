/*
 * Tests the schedule list shown by MainActivity, which merges orders from several backend services
 * for the signed-in user into one RecyclerView. Each test starts the backend and clears the cached
 * flight, taxi and train lists. It then starts the activity, signed in or not, and waits until the
 * fragment's loading flag drops. Rows are compared by their visible text. The tests cover merge
 * order, booked versus immediate taxis, signed-out behavior, pull to refresh, partial and total
 * failure with the retry dialog, and tapping flight and taxi rows.
 */
package com.elrara.android.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.elrara.android.MainActivity;
import com.elrara.android.R;
import com.elrara.android.TestSupport;
import com.elrara.android.business.flight.GetFlightOrderListResponse;
import com.elrara.android.business.taxi.OrderNewListResponse;
import com.elrara.android.business.train.GetTripOrdersResponse;
import com.elrara.android.cache.AppCache;
import com.elrara.android.flight.activity.FlightDynamicListActivity;
import com.elrara.android.user.activity.TaxiOrderDetailActivity;
import com.elrara.backend.TravelBackend;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.time.LocalDate;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A tall screen lets every row be laid out as a child of the list, which row() depends on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ScheduleFragmentTest {
    TravelBackend backend;
    Activity activity;
    ScheduleFragment fragment;
    RecyclerView list;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        // Cached lists are cleared so each test starts from what this backend returns. The
        // cached-lists test refills them with its own first load.
        for (Class<?> c : new Class<?>[]{GetFlightOrderListResponse.class, OrderNewListResponse.class, GetTripOrdersResponse.class})
            AppCache.getInstance().put(c.getName(), null);
    }

    @After
    public void tearDown() {
        TestSupport.idle();
        backend.stop();
    }

    void start(boolean signedIn) throws Exception {
        if (signedIn) TestSupport.signIn(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        fragment = (ScheduleFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
        list = activity.findViewById(R.id.schedule_list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        TestSupport.idleUntil(() -> !fragment.loading);
    }

    void refresh() throws Exception {
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(fragment.swipeRefreshLayout, "mListener")).onRefresh();
        TestSupport.idleUntil(() -> !fragment.loading);
    }

    /**
     * Binds every adapter position into a fresh view-type-0 holder, so rows off screen are
     * included too. Each row becomes one line with its texts joined by spaces.
     */
    public static String rows(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            out.append(TestSupport.texts(holder.itemView).trim().replace('\n', ' ')).append('\n');
        }
        return out.toString();
    }

    /**
     * Unlike rows(), this searches only attached children, so the matching row must be laid out.
     * It throws with the text when none matches.
     */
    View row(String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestSupport.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError(text);
    }

    void addTaxiOrder() {
        // Adds a taxi order of type 2 for user 1001 placed now. Later loads should show it as
        // T10001.
        backend.table("taxiOrders").add(JsonParser.parseString(
                "{orderId:T10001,uid:'1001',orderType:2,placedAt:" + System.currentTimeMillis() + "}").getAsJsonObject());
    }

    @Test
    public void startWithCachedUserShowsMergedList() throws Exception {
        start(true);
        String rows = rows(list);
        // Six rows come from the seeded data, led by taxi order T9002, with CZ3907 left out.
        assertEquals(rows, 6, list.getAdapter().getItemCount());
        assertTrue(rows, rows.startsWith("专车 T9002"));
        for (String shown : new String[]{"CA1501", "MU5102", "专车 T9001", "G101 北京南→上海虹桥", "代客泊车"}) {
            assertTrue(rows, rows.contains(shown));
        }
        assertFalse(rows, rows.contains("CZ3907"));
    }

    @Test
    public void bookedTaxisAreDatedRowsAndARideNowIsPending() throws Exception {
        String tomorrow = LocalDate.now().plusDays(1) + " ";
        // Two taxis booked for tomorrow and one ride of type 1 with no booking date.
        for (String order : new String[]{"T10001,orderType:2,bookingDate:'" + tomorrow + "08:00'", "T10002,orderType:1",
                "T10003,orderType:2,bookingDate:'" + tomorrow + "09:30'"}) {
            backend.table("taxiOrders").add(JsonParser.parseString(
                    "{uid:'1001',placedAt:" + System.currentTimeMillis() + ",orderId:" + order + "}").getAsJsonObject());
        }
        start(true);
        String rows = rows(list);
        // The ride without a date leads the list. Each booked one starts with its booking date and
        // time.
        assertTrue(rows, rows.startsWith("专车 T10002\n"));
        assertTrue(rows, rows.contains(tomorrow + "08:00 专车 T10001\n") && rows.contains(tomorrow + "09:30 专车 T10003\n"));
    }

    @Test
    public void withoutUserNothingIsRequested() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        // Each order list endpoint counts any request it gets, and while signed out none may be
        // hit.
        for (String path : new String[]{"flight_1_5/GetOrderList1_2", "hotel_1_5/GetHotelTripOrders", "taxi_1_5/GetOrderList",
                "train_1_5/GetTripOrders", "epark_1_5/FindOrderDetail"}) {
            backend.on(path + "/api/", r -> { requests.incrementAndGet(); return new JsonObject(); });
        }
        start(false);
        refresh();
        assertEquals(0, requests.get());
        assertEquals(0, list.getAdapter().getItemCount());
        // The refresh spinner must stop even though nothing was loaded.
        assertFalse(fragment.swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void pullToRefreshReloadsForTheCurrentUser() throws Exception {
        start(true);
        addTaxiOrder();
        refresh();
        assertTrue(rows(list).contains("T10001"));
        // Clearing the cached user signs out, so the next refresh empties the list.
        AppCache.getInstance().putUserInfo(activity, null);
        refresh();
        assertEquals(0, list.getAdapter().getItemCount());
        assertFalse(fragment.swipeRefreshLayout.isRefreshing());
        TestSupport.signIn(activity);
        refresh();
        assertTrue(rows(list).contains("T10001"));
    }

    @Test
    public void failedSourcesShowTheirCachedLists() throws Exception {
        start(true);
        // A wrong signing key is expected to make the loads fail. Rows from the first load's cache
        // still show, along with a partial failure message.
        backend.signKey = "wrong";
        refresh();
        assertTrue(rows(list).contains("专车 T9001"));
        assertTrue(TestSupport.texts(activity.getWindow().getDecorView()).contains("部分行程加载失败"));
    }

    @Test
    public void allSixFailedOffersRetry() throws Exception {
        // With the backend stopped before start, every source fails and a dialog is shown.
        backend.stop();
        start(true);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The negative button closes the dialog and leaves loading off.
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        TestSupport.idle();
        assertFalse(dialog.isShowing());
        assertFalse(fragment.loading);
        // Refreshing while the backend is still down brings the dialog back. The positive button
        // then retries against the restarted backend and loads all six rows.
        refresh();
        backend = TestSupport.startBackend();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        TestSupport.idleUntil(() -> !fragment.loading);
        assertEquals(6, list.getAdapter().getItemCount());
    }

    @Test
    public void flightNumberOpensItsDynamicStatus() throws Exception {
        start(true);
        // Tapping the title of the CA1501 row should start the flight status screen. The intent
        // carries the flight number, the date two days ahead in ISO and in year-month-day form,
        // and an id of travel.
        row("CA1501").findViewById(R.id.schedule_title).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FlightDynamicListActivity.class.getName(), intent.getComponent().getClassName());
        LocalDate day = LocalDate.now().plusDays(2);
        assertEquals("CA1501", intent.getStringExtra("flightNo"));
        assertEquals(day.toString(), intent.getStringExtra("date"));
        assertEquals(String.format("%d年%02d月%02d日", day.getYear(), day.getMonthValue(), day.getDayOfMonth()), intent.getStringExtra("mydate"));
        assertEquals("travel", intent.getStringExtra("id"));
        // The started intent is fed to a real activity to check that it loads the status of that
        // flight.
        Activity dynamic = Robolectric.buildActivity(FlightDynamicListActivity.class, intent).setup().get();
        TestSupport.idleUntil(() -> TestSupport.texts(dynamic.getWindow().getDecorView()).contains("计划"));
        assertTrue(TestSupport.texts(dynamic.getWindow().getDecorView()).contains("北京首都→上海虹桥"));
    }

    @Test
    public void taxiOrderOpensForResultAndBackReloads() throws Exception {
        start(true);
        row("T9001").performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The taxi detail is started for result with request code 1.
        assertEquals(1, started.requestCode);
        assertEquals(TaxiOrderDetailActivity.class.getName(), started.intent.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(TaxiOrderDetailActivity.class, started.intent).setup().get();
        // Waits until the detail screen shows the order number, the 300 amount and the driver.
        TestSupport.idleUntil(() -> TestSupport.texts(detail.getWindow().getDecorView()).contains("T9001\n300\n刘师傅"));
        addTaxiOrder();
        // RESULT_OK for that request starts a reload at once, which picks up the taxi order added
        // in the meantime.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertTrue(fragment.loading);
        TestSupport.idleUntil(() -> !fragment.loading);
        assertTrue(rows(list).contains("T10001"));
    }
}

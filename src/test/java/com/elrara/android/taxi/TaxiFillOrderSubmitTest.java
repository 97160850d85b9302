/*
 * Drives the taxi order form from submit to outcome against the test backend: cancelling and then
 * confirming an order, booking for a contact, server refusals, push broadcasts and the phone
 * button. Each test uses the inherited open, route, click and press helpers, and submit bundles
 * the shared start. Results are read from the next started intent, the backend's taxiOrders table,
 * the OrderSession and AppCache singletons, and the address history.
 */
package com.elrara.android.taxi;

import static com.elrara.android.TestSupport.idle;
import static com.elrara.android.TestSupport.idleUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.elrara.android.R;
import com.elrara.android.business.comm.YunBarPushModel;
import com.elrara.android.cache.AppCache;
import com.elrara.android.helper.AddressHistoryHelper;
import com.elrara.android.manager.OrderSession;
import com.elrara.android.taxi.activity.SelectContactActivity;
import com.elrara.android.taxi.activity.TaxiFillOrderActivity;
import com.elrara.android.taxi.activity.TaxiOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TaxiFillOrderSubmitTest extends TaxiFillOrderScreen {
    void submit(String from, String to) throws Exception {
        open();
        // The screen must finish its own loading before a route is set, shown by the cost-center
        // field getting text; for uid 999, set later in refusedOrders, the uid check stands in so
        // that wait cannot hold the second submit.
        idleUntil(() -> user.uid.equals("999") || !text(R.id.taxi_booking_cost_center).isEmpty());
        route(from, to);
        click(R.id.submit);
        // Every caller presses a dialog button next, so the click must already have produced
        // loading text.
        assertFalse(loadingText().isEmpty());
    }

    @Test
    public void cancelThenConfirmOrder() throws Exception {
        submit("北京站", "国贸大厦");
        // Cancelling must dismiss the dialog and clear the loading text, so the second click below
        // starts from a clean state.
        press(DialogAction.NEGATIVE);
        assertFalse(materialDialog().isShowing());
        assertEquals("", loadingText());
        click(R.id.submit);
        // The confirmation text names both ends of the route, here 北京站 then 国贸大厦.
        assertEquals("从北京站到国贸大厦，确认叫车吗？", content());
        press(DialogAction.POSITIVE);
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaxiOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("T10003", next.getStringExtra("orderId"));
        assertEquals(1, next.getIntExtra("orderType", 0));
        assertEquals("北京站", OrderSession.getInstance().startPoi.toString());
        // Row index 2 of taxiOrders is the order just placed; cost center 2 is the one the form
        // sent.
        assertEquals(2, backend.table("taxiOrders").get(2).get("costCenterId").getAsInt());
        AddressHistoryHelper history = new AddressHistoryHelper(activity);
        // getList(true) holds start names and getList(false) destinations, and each now begins
        // with this order's ends.
        assertEquals("北京站 国贸大厦", history.getList(true).get(0) + " " + history.getList(false).get(0));
    }

    @Test
    public void bookForAContact() throws Exception {
        open();
        click(R.id.booking_other_layout);
        // The other-passenger row starts the contact picker for a result; its intent is replayed
        // into a real SelectContactActivity so the picker's own code runs.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        SelectContactActivity contacts = Robolectric.buildActivity(SelectContactActivity.class, pick).setup().get();
        ListView list = contacts.findViewById(R.id.select_contact_list);
        idleUntil(() -> list.getAdapter() != null);
        list.performItemClick(null, 1, 1);
        assertTrue(contacts.isFinishing());
        // Hands the picker's result code and intent back to the order form, as the framework does
        // on return.
        shadowOf(activity).receiveResult(pick, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
        assertEquals("帮别人叫车：王强 13700137002", text(R.id.booking_other_layout));
        route("北京站", "国贸大厦");
        click(R.id.submit);
        press(DialogAction.POSITIVE);
        // The order row only needs to carry the picked contact's name and phone as passenger
        // fields.
        idleUntil(() -> backend.table("taxiOrders").toString().contains("\"passengerName\":\"王强\",\"passengerPhone\":\"13700137002\""));
    }

    @Test
    public void refusedOrders() throws Exception {
        // Identical start and end make the backend refuse the order.
        submit("北京站", "北京站");
        press(DialogAction.POSITIVE);
        idleUntil(() -> activity.findViewById(R.id.taxi_booking_failure).getVisibility() == View.VISIBLE);
        assertEquals("起点和终点太近，无法下单", text(R.id.taxi_booking_failure));
        // The loading text is the server message plus a retry suffix and a trailing newline.
        assertEquals("起点和终点太近，无法下单,请重试或联系客服\n", loadingText());
        // Switching the cached user to uid 999 makes the next order fail on login; the cached user
        // info is cleared before the dialog shows the message.
        user.uid = "999";
        AppCache.getInstance().putUserInfo(activity, user);
        submit("北京站", "国贸大厦");
        press(DialogAction.POSITIVE);
        idleUntil(() -> AppCache.getInstance().getUserInfo(activity) == null);
        assertEquals("登录已失效，请重新登录", content());
    }

    @Test
    public void pushWhileActiveAndCallDialog() throws Exception {
        open();
        YunBarPushModel push = new YunBarPushModel();
        push.content = "司机已接单";
        // Push models travel in the broadcast under the key PushModel; their content becomes the
        // dialog text.
        Intent intent = new Intent(TaxiFillOrderActivity.PUSH_ACTION).putExtra("PushModel", push);
        activity.sendBroadcast(intent);
        idle();
        assertEquals("司机已接单", content());
        press(DialogAction.POSITIVE);
        // The same broadcast sent while paused opens no dialog.
        controller.pause();
        activity.sendBroadcast(intent);
        idle();
        assertFalse(materialDialog().isShowing());
        controller.resume();
        // The phone button asks for confirmation first, and only the positive button starts
        // ACTION_DIAL with a tel: URI.
        click(R.id.taxi_booking_phone);
        assertEquals("拨打 13800138000？", content());
        press(DialogAction.POSITIVE);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800138000", dial.getDataString());
    }
}

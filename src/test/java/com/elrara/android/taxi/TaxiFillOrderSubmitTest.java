package com.elrara.android.taxi;

import static com.elrara.android.TestSupport.idle;
import static com.elrara.android.TestSupport.idleUntil;
import static com.elrara.android.taxi.TaxiFillOrderScreen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.elrara.android.R;
import com.elrara.android.TestSupport;
import com.elrara.android.business.account.UserInfoResponse;
import com.elrara.android.business.comm.YunBarPushModel;
import com.elrara.android.cache.AppCache;
import com.elrara.android.helper.AddressHistoryHelper;
import com.elrara.android.manager.OrderSession;
import com.elrara.android.taxi.activity.TaxiFillOrderActivity;
import com.elrara.android.taxi.activity.TaxiOrderActivity;
import com.elrara.backend.TravelBackend;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TaxiFillOrderSubmitTest {
    TravelBackend backend;
    UserInfoResponse user;
    ActivityController<TaxiFillOrderActivity> controller;
    TaxiFillOrderActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        user = TestSupport.signIn(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        idle();
        backend.stop();
    }

    void open() throws Exception {
        controller = Robolectric.buildActivity(TaxiFillOrderActivity.class).setup();
        activity = controller.get();
        idleUntil(() -> user.uid.equals("999") || !text(activity, R.id.taxi_booking_cost_center).isEmpty());
    }

    /** Submits the route and confirms; gives the confirm dialog's text. */
    String order(String from, String to) throws Exception {
        route(activity, from, to);
        click(activity, R.id.submit);
        MaterialDialog confirm = materialDialog();
        assertFalse(loadingText(activity).isEmpty());
        String content = confirm.getContentView().getText().toString();
        press(confirm, DialogAction.POSITIVE);
        return content;
    }

    @Test
    public void costCentresLoadWithTheDefaultSelected() throws Exception {
        open();
        assertEquals("市场部", text(activity, R.id.taxi_booking_cost_center));
        assertTrue(((CompoundButton) activity.findViewById(R.id.taxi_booking_cost_switch)).isChecked());
    }

    @Test
    public void aConfirmedOrderOpensItsScreen() throws Exception {
        open();
        assertEquals("从北京站到国贸大厦，确认叫车吗？", order("北京站", "国贸大厦"));
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaxiOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("T10001", next.getStringExtra("orderId"));
        assertEquals("TP10001", next.getStringExtra("tpOrderId"));
        assertEquals("国贸大厦", next.getStringExtra("destLoc"));
        assertEquals(116.4270, next.getDoubleExtra("start_lang", 0), 1e-6);
        assertEquals(1, next.getIntExtra("orderType", 0));
        assertEquals("北京站", OrderSession.getInstance().startPoi.toString());
        assertEquals(2, OrderSession.getInstance().order.costCenterId);
        JsonObject placed = backend.table("taxiOrders").get(0);
        assertEquals("北京站", placed.get("startName").getAsString());
        assertEquals(1, placed.get("payType").getAsInt());
        assertEquals("国贸大厦", new AddressHistoryHelper(activity).getList(false).get(0).toString());
        assertEquals("北京站", new AddressHistoryHelper(activity).getList(true).get(0).toString());
    }

    @Test
    public void refusedOrdersShowTheirError() throws Exception {
        open();
        order("北京站", "北京站");
        idleUntil(() -> activity.findViewById(R.id.taxi_booking_failure).getVisibility() == View.VISIBLE);
        assertEquals("起点和终点太近，无法下单", text(activity, R.id.taxi_booking_failure));
        assertEquals("起点和终点太近，无法下单,请重试或联系客服\n", loadingText(activity));
        user.uid = "999";
        AppCache.getInstance().putUserInfo(activity, user);
        open();
        order("北京站", "国贸大厦");
        idleUntil(() -> materialDialog().isShowing());
        assertEquals("登录已失效，请重新登录", materialDialog().getContentView().getText().toString());
        assertNull(AppCache.getInstance().getUserInfo(activity));
        assertTrue(backend.table("taxiOrders").isEmpty());
    }

    @Test
    public void aFailedCallShowsTheFailureWithTheSupportSuffix() throws Exception {
        open();
        route(activity, "北京站", "国贸大厦");
        click(activity, R.id.submit);
        backend.stop();
        press(materialDialog(), DialogAction.POSITIVE);
        idleUntil(() -> loadingText(activity).contains("联系客服"));
        assertEquals("网络连接失败，请检查网络,请重试或联系客服\n", loadingText(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.taxi_booking_failure).getVisibility());
        backend = TestSupport.startBackend();
    }

    @Test
    public void cancellingClosesBothDialogs() throws Exception {
        open();
        route(activity, "北京站", "国贸大厦");
        click(activity, R.id.submit);
        MaterialDialog confirm = materialDialog();
        press(confirm, DialogAction.NEGATIVE);
        assertFalse(confirm.isShowing());
        assertEquals("", loadingText(activity));
        assertTrue(backend.table("taxiOrders").isEmpty());
    }

    @Test
    public void pushesArriveWhileActiveAndTheCallDialogDials() throws Exception {
        open();
        YunBarPushModel push = new YunBarPushModel();
        push.content = "司机已接单";
        Intent intent = new Intent(TaxiFillOrderActivity.PUSH_ACTION).setPackage(activity.getPackageName()).putExtra("PushModel", push);
        activity.sendBroadcast(intent);
        idle();
        assertEquals("司机已接单", materialDialog().getContentView().getText().toString());
        press(materialDialog(), DialogAction.POSITIVE);
        controller.pause();
        activity.sendBroadcast(intent);
        idle();
        assertFalse(materialDialog().isShowing());
        controller.resume();
        click(activity, R.id.taxi_booking_phone);
        assertEquals("拨打 13800138000？", materialDialog().getContentView().getText().toString());
        press(materialDialog(), DialogAction.POSITIVE);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800138000", dial.getDataString());
    }
}

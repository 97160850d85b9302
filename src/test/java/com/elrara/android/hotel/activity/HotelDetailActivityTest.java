/*
 * Exercises the hotel detail screen against a local backend: the header and room prices, the empty
 * and failed loads, changing the stay, and the booking paths. The booking paths go through the
 * room-policy dialog, the order type choice, the policy selection screen, and the room-state check
 * results (price change, not bookable, sold out). Every test signs in and opens the activity for a
 * stay of two weekday nights starting on a computed Monday. Helpers find room rows and their
 * buttons by index inside roomLinearLayout. Several tests build on state left by earlier steps in
 * the same test, such as orders stored in the backend tables.
 */
package com.elrara.android.hotel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.elrara.android.R;
import com.elrara.android.TestSupport;
import com.elrara.android.business.hotel.CheckRoomStateResponse;
import com.elrara.android.business.hotel.HotelRoomModel;
import com.elrara.android.business.hotel.HotelsRoomPricePolicie;
import com.elrara.android.common.SelectPolicyActivity;
import com.elrara.android.data.SelectedPolicyHolder;
import com.elrara.android.fragment.DatePickerFragment;
import com.elrara.android.hotel.model.HotelSearchCondition;
import com.elrara.android.util.DateUtil;
import com.elrara.android.widget.PaperButton;
import com.elrara.backend.TravelBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import hirondelle.date4j.DateTime;

@RunWith(RobolectricTestRunner.class)
public class HotelDetailActivityTest {
    TravelBackend backend;
    HotelDetailActivity activity;
    // Monday to Wednesday: two weekday nights.
    final DateTime monday = DateUtil.today().plusDays(2 + (9 - DateUtil.today().plusDays(2).getWeekDay()) % 7);

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        TestSupport.signIn(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        TestSupport.idle();
        backend.stop();
    }

    /**
     * The intent sets nights to 2 to match the check-in and check-out dates two days apart, since
     * the screen shows "共2晚" from it.
     */
    void start(int hotelId) {
        HotelSearchCondition condition = new HotelSearchCondition();
        condition.checkInDate = monday;
        condition.checkOutDate = monday.plusDays(2);
        condition.nights = 2;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelDetailActivity.class)
                .putExtra("id", hotelId).putExtra("name", "酒店").putExtra("condition", condition);
        activity = Robolectric.buildActivity(HotelDetailActivity.class, intent).setup().get();
    }

    String screen() {
        return TestSupport.texts(activity.findViewById(android.R.id.content));
    }

    void showRooms(int hotelId) throws Exception {
        start(hotelId);
        TestSupport.idleUntil(() -> activity.roomLinearLayout.getChildCount() > 0);
    }

    /**
     * A room row holds a container of policy rows. Each policy row has its own booking button, and
     * the room's pay button sits beside that container.
     */
    PaperButton policyButton(int room, int policy) {
        return ((ViewGroup) activity.roomLinearLayout.getChildAt(room).findViewById(R.id.hotel_room_policies)).getChildAt(policy).findViewById(R.id.hotel_policy_btn);
    }

    PaperButton payButton(int room) {
        return activity.roomLinearLayout.getChildAt(room).findViewById(R.id.pay_btn);
    }

    /** Idles with the clock running (the success dialog closes 1 s later). */
    void until(Callable<Boolean> condition) throws Exception {
        // Gives at most 100 rounds of 100 ms of looper time, up to 10 s, which lets delayed
        // callbacks such as the dialog's auto close run. The short real sleep gives background
        // work time to post its results.
        for (int i = 0; i < 100 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(condition.call());
    }

    boolean orderTypeShown() {
        return activity.getFragmentManager().findFragmentByTag("OrderTypeFragment") != null;
    }

    MaterialDialog dialog() {
        // Returns null when the latest dialog is absent or is another kind, such as the
        // AlertDialog used for the order type.
        return ShadowDialog.getLatestDialog() instanceof MaterialDialog ? (MaterialDialog) ShadowDialog.getLatestDialog() : null;
    }

    void orderType(int item) {
        // The order type list lives in the latest AlertDialog, and the item index picks the kind
        // of order.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        TestSupport.idle();
    }

    @Test
    public void showsTheHotelAndItsRoomsWithPrices() throws Exception {
        showRooms(101);
        String screen = screen();
        assertTrue(screen, screen.startsWith("京华商务酒店\n东城区王府井大街88号\n010-65128888\n"));
        // The room name is followed by its lowest price and then each policy name with its own
        // price, in that order.
        assertTrue(screen, screen.contains("标准间 双床\n￥320\n协议价\n￥320\n含早（需担保）\n￥365.5\n"));
        assertTrue(screen, screen.contains("共2晚"));
    }

    @Test
    public void aHotelWithoutRoomsShowsTheNoRoomsMessage() throws Exception {
        start(105);
        TestSupport.idleUntil(() -> screen().contains("暂时不能提供预订"));
        assertEquals(View.GONE, activity.roomLinearLayout.getVisibility());
    }

    @Test
    public void aFailedLoadShowsTheErrorAndRetryLoadsAgain() throws Exception {
        int port = backend.port();
        // The backend is stopped before the activity starts, so the first load fails. Restarting
        // it on the saved port lets the retry reach it.
        backend.stop();
        start(101);
        TestSupport.idleUntil(() -> screen().contains("网络连接失败"));
        backend = TravelBackend.start(port);
        ((ViewGroup) activity.pageLoading.getView()).getChildAt(2).performClick();
        TestSupport.idleUntil(() -> activity.roomLinearLayout.getChildCount() == 3);
        assertTrue(screen().startsWith("京华商务酒店"));
    }

    @Test
    public void changingTheStayReloadsTheRoomsForTheNewNights() throws Exception {
        showRooms(101);
        activity.findViewById(R.id.hotel_submit1).performClick();
        TestSupport.idle();
        DatePickerFragment picker = (DatePickerFragment) activity.getFragmentManager().findFragmentByTag(DatePickerFragment.TAG);
        // Check-in on Thursday and check-out on Sunday gives 3 nights. The shown ￥373.33 is 1120 /
        // 3 rounded to two decimals.
        tapDay(picker, monday.plusDays(3));
        tapDay(picker, monday.plusDays(6));
        picker.getView().findViewById(R.id.done_btn).performClick();
        TestSupport.idleUntil(() -> screen().contains("￥373.33"));
        assertNull(activity.getFragmentManager().findFragmentByTag(DatePickerFragment.TAG));
        assertTrue(screen().contains("共3晚"));
    }

    void tapDay(DatePickerFragment picker, DateTime day) {
        RecyclerView days = picker.getView().findViewById(R.id.pickerView);
        // The picker has one row per month starting at the current month, so the position is the
        // month distance, e.g. December to January of the next year gives 12 + 1 - 12 = 1.
        days.scrollToPosition((day.getYear() - DateUtil.today().getYear()) * 12 + day.getMonth() - DateUtil.today().getMonth());
        TestSupport.idle();
        // Every touchable whose tag equals the day is clicked. A day cell carries its DateTime as
        // its tag.
        for (View v : days.getTouchables()) {
            if (day.equals(v.getTag())) {
                v.performClick();
            }
        }
    }

    @Test
    public void aBookableRoomLeadsToTheOrderTypeAndItsOrders() throws Exception {
        showRooms(101);
        activity.roomLinearLayout.getChildAt(0).performClick();
        TestSupport.idle();
        ((AlertDialog) activity.roomPolicyDialog.getDialog()).findViewById(android.R.id.custom).getTouchables().get(0).performClick();
        until(this::orderTypeShown);
        orderType(0);
        TestSupport.idleUntil(() -> dialog() != null);
        assertEquals("订单已提交，订单号：H100001", dialog().getContentView().getText().toString());

        payButton(0).performClick();
        until(this::orderTypeShown);
        // The third order type books without a business flag, so the second stored order has
        // isBusinessOrder false.
        orderType(2);
        TestSupport.idleUntil(() -> backend.table("hotelOrders").size() == 2);
        assertFalse(backend.table("hotelOrders").get(1).get("isBusinessOrder").getAsBoolean());

        TestSupport.idle();
        payButton(0).performClick();
        until(this::orderTypeShown);
        orderType(1);
        // The started intent is launched by hand, because Robolectric records the intent without
        // starting the policy screen.
        SelectPolicyActivity select = Robolectric.buildActivity(SelectPolicyActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ListView policies = (ListView) ((ViewGroup) select.findViewById(android.R.id.content)).getChildAt(0);
        TestSupport.idleUntil(() -> policies.getAdapter() != null);
        // Choosing row 1 stores that policy in SelectedPolicyHolder and books the third order with
        // corpPolicyId P2 as a business order.
        policies.performItemClick(null, 1, 1);
        TestSupport.idleUntil(() -> dialog() != null && dialog().getContentView().getText().toString().endsWith("H100003"));
        assertEquals("高管差旅政策", SelectedPolicyHolder.getInstance().selectedPolicies.get(0).name);
        assertEquals("P2", backend.table("hotelOrders").get(2).get("corpPolicyId").getAsString());
        assertTrue(backend.table("hotelOrders").get(2).get("isBusinessOrder").getAsBoolean());
    }

    @Test
    public void aPriceChangeAsksAndTheNewPriceIsBooked() throws Exception {
        showRooms(101);
        // The second policy of the first room gets a price change from the room check. Accepting
        // it puts ￥388 on both buttons, and the booked order's avgPrice is then 388.
        policyButton(0, 1).performClick();
        until(() -> dialog() != null);
        assertEquals("房价已变动，是否接受新价格？", dialog().getContentView().getText().toString());
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("￥388", policyButton(0, 1).getText().toString());
        assertEquals("￥388", payButton(0).getText().toString());
        TestSupport.idle();
        policyButton(0, 1).performClick();
        until(this::orderTypeShown);
        orderType(0);
        TestSupport.idleUntil(() -> backend.table("hotelOrders").size() == 1);
        assertEquals(388, backend.table("hotelOrders").get(0).get("avgPrice").getAsDouble(), 0);
    }

    @Test
    public void notBookableAndSoldOutShowTheTipAndDisableBothButtons() throws Exception {
        showRooms(101);
        // The second room is not bookable and the third is sold out. Each result relabels and
        // disables the row's policy and pay buttons.
        policyButton(1, 0).performClick();
        until(() -> screen().contains("该房型暂不可订"));
        for (PaperButton b : new PaperButton[]{policyButton(1, 0), payButton(1)}) {
            assertEquals("不可订", b.getText().toString());
            assertFalse(b.isEnabled());
        }
        TestSupport.idle();
        policyButton(2, 0).performClick();
        until(() -> screen().contains("该房型已订完"));
        assertEquals("订完", payButton(2).getText().toString());
        assertFalse(payButton(2).isEnabled());

        TestSupport.idle();
        // Clicking a button of the room already marked not bookable must not add another
        // CheckRoomState fragment.
        policyButton(1, 1).performClick();
        TestSupport.idle();
        assertNull(activity.getFragmentManager().findFragmentByTag("CheckRoomState"));
    }

    @Test
    public void callDialogDialsTheHotelAndAroundOpensTheSurroundings() throws Exception {
        showRooms(101);
        activity.findViewById(R.id.hotel_submit4).performClick();
        assertEquals("拨打酒店电话 010-65128888？", dialog().getContentView().getText().toString());
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-65128888", dial.getDataString());

        TestSupport.idle();
        activity.findViewById(R.id.hotel_around).performClick();
        Intent around = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.elrara.android.hotel.activity.HotelAroundActivity", around.getComponent().getClassName());
        assertEquals(101, around.getIntExtra("id", 0));
    }

    @Test
    public void roomStateRules() throws Exception {
        showRooms(101);
        // Each room row carries its HotelRoomModel as its tag, so the test can reach the policy
        // that the listeners update.
        HotelRoomModel room = (HotelRoomModel) activity.roomLinearLayout.getChildAt(0).getTag();
        PaperButton button = policyButton(0, 0);
        String[] expected = {"￥320 true", "不可订 false", "￥350 true", "不可订 false", "订完 false", "￥320 true"};
        // Each pass resets the policy and both buttons and then feeds one state to the dismiss
        // listener directly. expected[state - 1] gives the resulting label and enabled flag, e.g.
        // state 3 accepts the new price of 350 and state 5 shows 订完 disabled.
        for (int state = 6; state >= 1; state--) {
            HotelsRoomPricePolicie policy = room.pricePolicies.get(0);
            policy.isClickable = true;
            activity.condition.selectedPolicy = policy;
            for (PaperButton b : new PaperButton[]{button, payButton(0)}) {
                b.setText("￥320");
                b.setEnabled(true);
            }
            CheckRoomStateResponse reply = new CheckRoomStateResponse();
            reply.checkRoomStates = state;
            reply.newRoomPrice = 350;
            new HotelDetailCheckRoomStateDismissListener(new HotelDetailCheckRoomStateListener(activity, null, room, button), reply).onDismiss(null);
            TestSupport.idle();
            // Only state 3 opens a confirmation dialog, whose text comes from
            // getRoomStateMessage(3). Its positive button must be pressed before the new price is
            // applied.
            if (state == 3) {
                assertEquals(activity.getRoomStateMessage(3), dialog().getContentView().getText().toString());
                dialog().getActionButton(DialogAction.POSITIVE).performClick();
            }
            assertEquals(state, policy.checkRoomStates);
            // States 2, 4 and 5 make the policy unclickable, and the other states leave it
            // clickable.
            assertEquals(state == 2 || state == 4 || state == 5, !policy.isClickable);
            assertEquals(expected[state - 1], payButton(0).getText() + " " + payButton(0).isEnabled());
            assertEquals(expected[state - 1], button.getText() + " " + button.isEnabled());
        }
        // The loop ends with state 1, and that pass continues to the order type choice.
        assertTrue(orderTypeShown());
    }

    @Test
    public void priceTextRule() {
        // Whole prices lose the decimals, one decimal place is kept and longer values are rounded
        // to two, so 0.1 + 0.2 (0.30000000000000004) shows as ￥0.3.
        assertEquals("￥320", HotelDetailActivity.priceText(320));
        assertEquals("￥365.5", HotelDetailActivity.priceText(365.5));
        assertEquals("￥373.33", HotelDetailActivity.priceText(1120 / 3.0));
        assertEquals("￥0.3", HotelDetailActivity.priceText(0.1 + 0.2));
    }
}

/*
 * Tests the taxi order form's address search, the city chosen for each end of the route, saved
 * addresses, the GPS start point, and how the price estimate follows the route, the car type and
 * the booking time. Everything goes through helpers inherited from TaxiFillOrderScreen. open() has
 * to come after any setup that must be in place before the activity starts, such as saved history
 * or a granted permission.
 */
package com.elrara.android.taxi;

import static com.elrara.android.TestSupport.idle;
import static com.elrara.android.TestSupport.idleUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.location.*;
import android.widget.*;

import com.afollestad.materialdialogs.DialogAction;
import com.elrara.android.R;
import com.elrara.android.helper.AddressHistoryHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TaxiFillOrderRouteTest extends TaxiFillOrderScreen {
    /**
     * The city list comes from the backend, so the helper waits for all three cities before
     * choosing one by index.
     */
    void pickCity(int index) throws Exception {
        click(R.id.city_view);
        ListView list = ShadowAlertDialog.getLatestAlertDialog().getListView();
        idleUntil(() -> list.getAdapter().getCount() == 3);
        list.performItemClick(null, index, index);
        idle();
    }

    @Test
    public void citiesOfBothEndsLimitTheSearch() throws Exception {
        open();
        click(R.id.taxi_booking_from_address);
        pickCity(1);
        pick(R.id.taxi_booking_from_address, "站", "上海虹桥站");
        // The destination search starts in the city chosen for the start point, so it shows
        // Shanghai until another city is picked.
        click(R.id.to_address);
        assertEquals("上海", text(R.id.city_view));
        pickCity(2);
        pick(R.id.to_address, "站", "广州站");
        assertEquals("广州站\n越秀区环市西路159号\n", listed());
    }

    @Test
    public void searchAndSavedAddresses() throws Exception {
        AddressHistoryHelper history = new AddressHistoryHelper(RuntimeEnvironment.getApplication());
        history.save("国贸大厦", 39.9087, 116.4605, "北京", false);
        history.save("北京南站", 39.8652, 116.3786, "北京", false);
        open();
        click(R.id.to_address);
        // Saved addresses are listed newest first, each with an empty second line.
        assertEquals("北京南站\n\n国贸大厦\n\n", listed());
        // A long press asks to delete the entry, and confirming removes it from both the list and
        // the stored history.
        item("北京南站").performLongClick();
        press(DialogAction.POSITIVE);
        assertEquals("国贸大厦\n\n", listed());
        assertEquals(1, history.getList(false).size());
        pick(R.id.to_address, "中关", "中关村广场");
        assertEquals("中关村广场", text(R.id.to_address));
    }

    void chooseType(int type) {
        // Checking the radio button alone changes nothing until the type dialog is submitted.
        click(R.id.select_type);
        ((RadioButton) activity.findViewById(type)).setChecked(true);
        click(R.id.submit_taxi_type);
    }

    String detail() throws Exception {
        // The estimate popup is only opened after any loading dialog has closed. Its first button
        // closes it, and its text can still be read afterwards.
        idleUntil(() -> loadingText().isEmpty());
        click(R.id.estimate_price_layout);
        Dialog popup = ShadowDialog.getLatestDialog();
        find(popup.getWindow().getDecorView(), Button.class, new ArrayList<>()).get(0).performClick();
        assertFalse(popup.isShowing());
        return texts(popup);
    }

    @Test
    public void locationStartAndEstimate() throws Exception {
        // The permission is granted before open(), so the activity uses the simulated fix, and the
        // start field then shows "我的位置".
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        open();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9029);
        fix.setLongitude(116.4270);
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        idle();
        assertEquals("我的位置", text(R.id.taxi_booking_from_address));
        pick(R.id.to_address, "国贸", "国贸大厦");
        idleUntil(() -> estimate().matches("约[0-9.]+元"));
        assertTrue(detail().contains("起步价 13元\n里程费 6.7元（2.9公里）"));
        // A destination in another city is beyond the service range. This shows a dialog and
        // disables the estimate, and picking a nearby place again enables it.
        pick(R.id.to_address, "上海站", "上海站");
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(texts(ShadowAlertDialog.getLatestAlertDialog()).startsWith("距离超出服务范围，无法预估"));
        assertFalse(activity.findViewById(R.id.estimate_price_layout).isEnabled());
        pick(R.id.to_address, "国贸", "国贸大厦");
        idleUntil(() -> activity.findViewById(R.id.estimate_price_layout).isEnabled());
        click(R.id.submit);
        press(DialogAction.POSITIVE);
        idleUntil(() -> backend.table("taxiOrders").toString().contains("\"cityName\":\"北京\""));
    }

    @Test
    public void estimatePerTaxiTypeUntilAPlaceOrTheTimeChanges() throws Exception {
        open();
        click(R.id.booking_time_layout);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        String booked = text(R.id.taxi_booking_time);
        // The default booking time is either tomorrow or a later time today. Both sides of the
        // string comparison share the "今天 " prefix and a zero-padded HH:mm, so comparing them
        // lexically compares the times.
        assertTrue(booked.startsWith("明天") || booked.compareTo(new SimpleDateFormat("今天 HH:mm").format(new Date())) > 0);
        route("北京站", "国贸大厦");
        String economy = estimate();
        chooseType(R.id.taxi_booking_type_two);
        assertTrue(detail().contains("起步价 20元"));
        chooseType(R.id.taxi_booking_type_one);
        // Switching back to the first type shows the same estimate again with no loading dialog,
        // so no new request is made.
        assertEquals(economy, estimate());
        assertEquals("", loadingText());
        click(R.id.booking_time_layout);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> pickers = find(dialog.getWindow().getDecorView(), NumberPicker.class, new ArrayList<>());
        // The pickers hold the day, the hour and the minute. Setting 1, 23 and 3 gives "明天 23:30",
        // a time that adds a night surcharge.
        pickers.get(0).setValue(1);
        pickers.get(1).setValue(23);
        pickers.get(2).setValue(3);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("明天 23:30", text(R.id.taxi_booking_time));
        assertTrue(detail().contains("夜间服务费 3.9元"));
        chooseType(R.id.taxi_booking_type_two);
        assertTrue(detail().contains("夜间服务费 6.1元"));
        chooseType(R.id.taxi_booking_type_one);
        // Changing the destination makes the next type switch fetch a new estimate, which now
        // reports 13 km.
        pick(R.id.to_address, "中关", "中关村广场");
        chooseType(R.id.taxi_booking_type_two);
        assertTrue(detail().contains("（13公里）"));
        click(R.id.submit);
        press(DialogAction.POSITIVE);
        idleUntil(() -> backend.table("taxiOrders").size() == 3);
        assertEquals(2, backend.table("taxiOrders").get(2).get("orderType").getAsInt());
    }
}

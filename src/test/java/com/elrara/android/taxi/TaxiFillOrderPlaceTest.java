package com.elrara.android.taxi;

import static com.elrara.android.TestSupport.idle;
import static com.elrara.android.TestSupport.idleUntil;
import static com.elrara.android.taxi.TaxiFillOrderScreen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.elrara.android.R;
import com.elrara.android.TestSupport;
import com.elrara.android.helper.AddressHistoryHelper;
import com.elrara.android.taxi.activity.TaxiFillOrderActivity;
import com.elrara.backend.TravelBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TaxiFillOrderPlaceTest {
    TravelBackend backend;
    TaxiFillOrderActivity activity;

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

    void open() {
        activity = Robolectric.buildActivity(TaxiFillOrderActivity.class).setup().get();
    }

    void pickCity(String name) throws Exception {
        click(activity, R.id.city_view);
        ListView list = ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView();
        idleUntil(() -> list.getAdapter().getCount() == 3);
        for (int i = 0; i < 3; i++) {
            if (TestSupport.texts(list.getAdapter().getView(i, null, list)).equals(name + "\n")) {
                list.performItemClick(null, i, i);
            }
        }
        idle();
    }

    @Test
    public void citiesOfBothEndsLimitTheSearch() throws Exception {
        open();
        click(activity, R.id.taxi_booking_from_address);
        pickCity("上海");
        assertEquals("上海", text(activity, R.id.city_view));
        pick(activity, R.id.taxi_booking_from_address, "站", "上海虹桥站");
        assertFalse(listed(activity).contains("北京站"));
        click(activity, R.id.to_address);
        assertEquals("上海", text(activity, R.id.city_view));
        pickCity("广州");
        pick(activity, R.id.to_address, "站", "广州站");
        assertEquals("广州站\n越秀区环市西路159号\n", listed(activity));
        assertEquals("上海虹桥站", text(activity, R.id.taxi_booking_from_address));
    }

    @Test
    public void searchFillsAnEndAndSavedAddressesCanBeDeleted() throws Exception {
        AddressHistoryHelper history = new AddressHistoryHelper(RuntimeEnvironment.getApplication());
        history.save("国贸大厦", 39.9087, 116.4605, "北京", false);
        history.save("北京南站", 39.8652, 116.3786, "北京", false);
        open();
        click(activity, R.id.to_address);
        assertEquals("北京南站\n\n国贸大厦\n\n", listed(activity));
        item(activity, "北京南站").performLongClick();
        press(materialDialog(), DialogAction.POSITIVE);
        assertEquals("国贸大厦\n\n", listed(activity));
        assertEquals(1, history.getList(false).size());
        pick(activity, R.id.to_address, "中关", "中关村广场");
        assertEquals("中关村广场", text(activity, R.id.to_address));
        assertEquals(View.GONE, activity.findViewById(R.id.taxi_booking_search_layout).getVisibility());
        assertEquals("填写订单", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void aLocationFixIsTheDefaultStart() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        open();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9029);
        fix.setLongitude(116.4270);
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(fix);
        idle();
        assertEquals("我的位置", text(activity, R.id.taxi_booking_from_address));
        pick(activity, R.id.to_address, "国贸", "国贸大厦");
        idleUntil(() -> !estimate(activity).isEmpty());
    }
}

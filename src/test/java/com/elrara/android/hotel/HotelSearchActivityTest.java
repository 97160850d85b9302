package com.elrara.android.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.elrara.android.R;
import com.elrara.android.TestSupport;
import com.elrara.android.fragment.DatePickerFragment;
import com.elrara.android.hotel.activity.HotelSearchActivity;
import com.elrara.android.hotel.model.HotelSearchCondition;
import com.elrara.android.util.DateUtil;
import com.elrara.backend.TravelBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import hirondelle.date4j.DateTime;

@RunWith(RobolectricTestRunner.class)
public class HotelSearchActivityTest {
    private final DateTime today = DateUtil.today();
    private TravelBackend backend;
    private HotelSearchActivity activity;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        HotelSearchCondition condition = new HotelSearchCondition();
        condition.cityName = "北京";
        condition.checkInDate = today.plusDays(1);
        condition.checkOutDate = today.plusDays(2);
        TestSupport.signIn(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(HotelSearchActivity.class,
                new Intent().putExtra("condition", condition)).setup().get();
        list = (ListView) activity.findViewById(R.id.hotel_list);
        TestSupport.idleUntil(() -> list.getCount() == 3);
    }

    @After
    public void tearDown() {
        TestSupport.idle();
        backend.stop();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private View picker() {
        activity.findViewById(R.id.hotel_check_in).performClick();
        TestSupport.idle();
        return activity.getFragmentManager().findFragmentByTag(DatePickerFragment.TAG).getView();
    }

    private static View day(View view, DateTime day) {
        if (day.equals(view.getTag())) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = day(((android.view.ViewGroup) view).getChildAt(i), day);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Stars and a price range, chosen as levels; then the button's label. */
    private String filter(int star, int low, int high) throws Exception {
        activity.findViewById(R.id.hotel_star_btn).performClick();
        TestSupport.idle();
        View f = activity.getFragmentManager().findFragmentByTag("StarPriceFragment").getView();
        f.findViewById(R.id.hotel_star_group).findViewById(star + 1).performClick();
        f.findViewById(R.id.hotel_low_group).findViewById(low + 1).performClick();
        f.findViewById(R.id.hotel_high_group).findViewById(high + 1).performClick();
        f.findViewById(R.id.hotel_price_ok).performClick();
        TestSupport.idleUntil(() -> activity.getFragmentManager().findFragmentByTag("StarPriceFragment") == null);
        return text(R.id.hotel_star_btn);
    }

    @Test
    public void listsTheCityForTheStayAndReloadsForOtherDates() throws Exception {
        assertEquals("京华商务酒店\n4星 ￥299起\n东城区王府井大街88号", list.getItemAtPosition(0));
        View picker = picker();
        day(picker, today.plusDays(3)).performClick();
        day(picker, today.plusDays(5)).performClick();
        picker.findViewById(R.id.done_btn).performClick();
        assertEquals(0, list.getCount());
        TestSupport.idleUntil(() -> list.getCount() == 3);
        assertNull(activity.getFragmentManager().findFragmentByTag(DatePickerFragment.TAG));
        assertEquals(today.plusDays(5).format("M月D日") + " 离店", text(R.id.hotel_check_out));

        picker = picker();
        long now = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        TestSupport.idle();
        assertNull(activity.getFragmentManager().findFragmentByTag(DatePickerFragment.TAG));
        assertEquals(3, list.getCount());
        assertEquals(today.plusDays(3).format("M月D日") + " 入住", text(R.id.hotel_check_in));
    }

    @Test
    public void starsAndPriceRelabelAndFilterTheList() throws Exception {
        assertEquals("五星，￥300以上", filter(4, 2, 6));
        TestSupport.idleUntil(() -> list.getCount() == 1);
        assertEquals("国贸假日酒店", list.getItemAtPosition(0).toString().split("\n")[0]);
    }

    @Test
    public void priceLabelRule() throws Exception {
        assertEquals("星级不限，价格不限", filter(0, 0, 6));
        assertEquals("二星及以下，￥300以下", filter(1, 0, 2));
        assertEquals("三星，￥150-￥450", filter(2, 3, 1));
    }

    @Test
    public void hotlineConfirmDialsTheServicePhone() {
        activity.findViewById(R.id.hotel_service_btn).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4006001234", dial.getDataString());
    }

    @Test
    public void tapOpensTheHotelDetail() {
        list.performItemClick(null, 1, 1);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.elrara.android.hotel.activity.HotelDetailActivity", detail.getComponent().getClassName());
        assertEquals(102, detail.getIntExtra("id", 0));
        assertEquals("国贸假日酒店", detail.getStringExtra("name"));
        assertEquals(1, ((HotelSearchCondition) detail.getSerializableExtra("condition")).nights);
    }
}

/*
 * Drives the hotel search screen against a local backend for a signed-in user searching Beijing
 * for tomorrow night. setUp waits until the first three hotels are listed. The tests then change
 * the dates through the picker, apply star and price filters through the filter popup, confirm the
 * hotline dialog and tap a row, and check the labels, list contents and started intents that
 * result.
 */
package com.elrara.android.hotel;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.*;
import android.widget.*;

import com.afollestad.materialdialogs.*;
import com.elrara.android.R;
import com.elrara.android.TestSupport;
import com.elrara.android.hotel.activity.HotelSearchActivity;
import com.elrara.android.hotel.model.HotelSearchCondition;
import com.elrara.android.util.DateUtil;
import com.elrara.backend.TravelBackend;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

import hirondelle.date4j.DateTime;

@RunWith(RobolectricTestRunner.class)
public class HotelSearchActivityTest {
    /**
     * The date is taken once, so the expected dates and the picker tags agree even if the test
     * runs past midnight.
     */
    private final DateTime today = DateUtil.today();
    private TravelBackend backend;
    private HotelSearchActivity activity;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        TestSupport.signIn(RuntimeEnvironment.getApplication());
        HotelSearchCondition stay = new HotelSearchCondition();
        stay.cityName = "北京";
        stay.checkInDate = today.plusDays(1);
        stay.checkOutDate = today.plusDays(2);
        activity = Robolectric.buildActivity(HotelSearchActivity.class, new Intent().putExtra("condition", stay)).setup().get();
        list = activity.findViewById(R.id.hotel_list);
        TestSupport.idleUntil(() -> list.getCount() == 3);
    }

    @After
    public void tearDown() {
        TestSupport.idle();
        backend.stop();
    }

    /**
     * Returns the activity's content root, because the popups opened by these buttons are searched
     * for inside it.
     */
    private View click(int id) {
        activity.findViewById(id).performClick();
        TestSupport.idle();
        return activity.findViewById(android.R.id.content);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Inside each radio group the button ids are index + 1, so star 0 means the first choice.
     * Confirming applies the filter, and the method returns the label the button then shows.
     */
    private String filter(int star, int low, int high) {
        View f = click(R.id.hotel_star_btn);
        f.findViewById(R.id.hotel_star_group).findViewById(star + 1).performClick();
        f.findViewById(R.id.hotel_low_group).findViewById(low + 1).performClick();
        f.findViewById(R.id.hotel_high_group).findViewById(high + 1).performClick();
        f.findViewById(R.id.hotel_price_ok).performClick();
        TestSupport.idle();
        return text(R.id.hotel_star_btn);
    }

    @Test
    public void listsTheStayAndReloadsForOtherDates() throws Exception {
        // With date4j's weekday numbering (Sunday = 1), a value above 5 means a Friday or Saturday
        // check-in, and those nights cost 365.5 instead of 320.
        String price = today.plusDays(1).getWeekDay() > 5 ? "365.5" : "320";
        assertEquals("京华商务酒店\n4星 ￥" + price + "起\n东城区王府井大街88号", list.getItemAtPosition(0));
        View picker = click(R.id.hotel_dates);
        picker.findViewWithTag(today.plusDays(3)).performClick();
        picker.findViewWithTag(today.plusDays(5)).performClick();
        picker.findViewById(R.id.done_btn).performClick();
        // The old results are cleared at once when the dates change, before the reload completes.
        assertEquals(0, list.getCount());
        TestSupport.idleUntil(() -> list.getCount() == 3);
        String dates = today.plusDays(3).format("M月D日入住 ") + today.plusDays(5).format("M月D日离店");
        assertEquals(dates, text(R.id.hotel_dates));
        // Releasing a touch on the picker's background closes it without applying a change. The
        // backgroundView then no longer exists, and the dates and the three results stay as they
        // were.
        click(R.id.hotel_dates).findViewById(R.id.backgroundView).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        TestSupport.idle();
        assertNull(activity.findViewById(R.id.backgroundView));
        // Joining the label text and the count into one string checks both values in a single
        // assertion.
        assertEquals(dates + 3, text(R.id.hotel_dates) + list.getCount());
    }

    @Test
    public void starsAndPriceFollowTheLabelRuleAndFilterTheList() throws Exception {
        // Index 0 means no limit, so star 0 with low 0 and high 6 produces the fully unrestricted
        // label.
        assertEquals("星级不限，价格不限", filter(0, 0, 6));
        assertEquals("二星及以下，￥300以下", filter(1, 0, 2));
        assertEquals("三星，￥150-￥450", filter(2, 3, 1));
        assertEquals("五星，￥300以上", filter(4, 2, 6));
        // The last filter (five stars, above 300) leaves only one hotel once the reload finishes.
        TestSupport.idleUntil(() -> list.getCount() == 1);
        assertTrue(list.getItemAtPosition(0).toString().startsWith("国贸假日酒店"));
        filter(0, 0, 2);
        TestSupport.idleUntil(() -> list.getCount() == 1 && list.getItemAtPosition(0).toString().startsWith("如家"));
    }

    @Test
    public void hotlineConfirmDialsTheServicePhone() {
        click(R.id.hotel_service_btn);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("tel:4006001234", Shadows.shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void tapOpensTheHotelDetail() {
        // Position 1 is the second hotel (id 102). The started intent carries its id, its name and
        // the search condition with one night.
        list.performItemClick(null, 1, 1);
        Intent detail = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(".hotel.activity.HotelDetailActivity 102 国贸假日酒店 1", detail.getComponent().getShortClassName() + " " + detail.getIntExtra("id", 0)
                + " " + detail.getStringExtra("name") + " " + ((HotelSearchCondition) detail.getSerializableExtra("condition")).nights);
    }
}

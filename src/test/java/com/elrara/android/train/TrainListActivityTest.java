package com.elrara.android.train;

import static com.elrara.android.TestSupport.idle;
import static com.elrara.android.TestSupport.idleUntil;
import static com.elrara.android.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.elrara.android.R;
import com.elrara.android.TestSupport;
import com.elrara.android.business.train.TrainModel;
import com.elrara.android.train.activity.TrainListActivity;
import com.elrara.android.train.model.TrainFilter;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import hirondelle.date4j.DateTime;

@RunWith(RobolectricTestRunner.class)
public class TrainListActivityTest {
    private static final DateTime TODAY = DateUtil.today();
    /** The next Monday: K101 runs on Mondays, not on Tuesdays. */
    private static final DateTime MONDAY = TODAY.plusDays((8 - TODAY.getWeekDay()) % 7 + 1);
    private static final List<String> BY_DEPARTURE = Arrays.asList("K101", "G5", "D705", "G1", "Z281");
    private TravelBackend backend;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        idle();
        backend.stop();
    }

    private void start(String to, DateTime date, boolean highSpeedOnly) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainListActivity.class)
                .putExtra(TrainListActivity.EXTRA_FROM, "北京").putExtra(TrainListActivity.EXTRA_TO, to)
                .putExtra(TrainListActivity.EXTRA_DATE, date.format("YYYY-MM-DD"))
                .putExtra(TrainListActivity.EXTRA_HIGH_SPEED, highSpeedOnly);
        activity = Robolectric.buildActivity(TrainListActivity.class, intent).setup().get();
    }

    private List<String> trains() {
        ListView list = (ListView) activity.findViewById(R.id.train_list);
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            numbers.add(((TrainModel) list.getAdapter().getItem(i)).trainNumber);
        }
        return numbers;
    }

    private String loading() {
        Fragment fragment = activity.getFragmentManager().findFragmentByTag("LoadingFragment");
        return fragment == null || fragment.getView() == null ? "" : texts(fragment.getView());
    }

    private LinearLayout tabs() {
        return (LinearLayout) activity.findViewById(R.id.train_date_tabs);
    }

    private int selectedTab() {
        for (int i = 0; i < tabs().getChildCount(); i++) {
            if (tabs().getChildAt(i).isSelected()) return i;
        }
        return -1;
    }

    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void pick(DateTime day) throws Exception {
        shadowOf(activity).clickMenuItem(R.id.train_calendar_entry);
        idle();
        RecyclerView picker = (RecyclerView) activity.findViewById(R.id.pickerView);
        for (int month = 0; picker.findViewWithTag(day) == null; month++) {
            picker.scrollToPosition(month);
            idle();
        }
        picker.findViewWithTag(day).performClick();
        idleUntil(() -> !trains().isEmpty());
    }

    @Test
    public void listShowsTheDaysTrainsByDepartureOrTheEmptyMessage() throws Exception {
        start("上海", MONDAY, false);
        idleUntil(() -> !trains().isEmpty());
        assertEquals(BY_DEPARTURE, trains());
        assertEquals("", loading());
        start("拉萨", MONDAY, false);
        idleUntil(() -> loading().contains("没有符合条件的车次"));
    }

    @Test
    public void aFailedSearchShowsTheErrorAndRetrySearchesAgain() throws Exception {
        backend.stop();
        start("上海", MONDAY, false);
        idleUntil(() -> loading().contains("网络连接失败"));
        backend = TestSupport.startBackend();
        find(activity.getFragmentManager().findFragmentByTag("LoadingFragment").getView(), "重试").performClick();
        idleUntil(() -> !trains().isEmpty());
        assertEquals(BY_DEPARTURE, trains());
    }

    @Test
    public void tappingAnotherDateTabSearchesThatDay() throws Exception {
        start("上海", MONDAY, false);
        idleUntil(() -> !trains().isEmpty());
        int tuesday = selectedTab() + 1;
        tabs().getChildAt(tuesday).performClick();
        idleUntil(() -> trains().size() == 4);
        assertEquals(Arrays.asList("G5", "D705", "G1", "Z281"), trains());
        assertEquals(tuesday, selectedTab());
    }

    @Test
    public void calendarPickSelectsItsTabOrRestartsTheTabsAndCloses() throws Exception {
        start("上海", TODAY, false);
        pick(TODAY.plusDays(20));
        assertEquals(TODAY.plusDays(20), tabs().getChildAt(0).getTag());
        assertEquals(-1, selectedTab());
        assertEquals(0, activity.findViewById(R.id.train_date_scroll).getScrollX());
        assertNull(activity.getFragmentManager().findFragmentByTag("DatePickerFragment"));
        pick(TODAY.plusDays(5));
        assertEquals(TODAY, tabs().getChildAt(0).getTag());
        assertEquals(5, selectedTab());
        shadowOf(activity).clickMenuItem(R.id.train_calendar_entry);
        idle();
        View picker = activity.getFragmentManager().findFragmentByTag("DatePickerFragment").getView();
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(activity.getFragmentManager().findFragmentByTag("DatePickerFragment"));
        assertEquals(1f, activity.findViewById(R.id.train_date_space).getAlpha(), 0f);
    }

    @Test
    public void sortingByEachChoiceReordersAndClosesTheDialog() throws Exception {
        start("上海", MONDAY, false);
        idleUntil(() -> !trains().isEmpty());
        shadowOf(activity).clickMenuItem(R.id.train_sort_entry);
        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), "耗时最短").performClick();
        assertEquals(Arrays.asList("G1", "G5", "D705", "Z281", "K101"), trains());
        assertFalse(dialog.isShowing());
        shadowOf(activity).clickMenuItem(R.id.train_sort_entry);
        dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), "出发最早").performClick();
        assertEquals(BY_DEPARTURE, trains());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void filteringByTypeAndStationsAppliesOnClosing() throws Exception {
        start("上海", MONDAY, true);
        idleUntil(() -> !trains().isEmpty());
        assertEquals(Arrays.asList("G5", "D705", "G1"), trains());
        shadowOf(activity).clickMenuItem(R.id.train_filter_entry);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        View view = dialog.getCustomView();
        ViewGroup height = (ViewGroup) find(view, "高铁/动车").getParent();
        assertTrue(((CheckBox) height.getChildAt(1)).isChecked());
        height.getChildAt(1).performClick();
        ((View) find(view, "普通列车").getParent()).performClick();
        ((View) find(view, "北京丰台").getParent()).performClick();
        ((ViewGroup) find(view, "上海").getParent()).getChildAt(1).performClick();
        assertFalse(((CheckBox) height.getChildAt(1)).isChecked());
        assertTrue(((CheckBox) ((ViewGroup) find(view, "普通列车").getParent()).getChildAt(1)).isChecked());
        assertEquals(3, trains().size());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(Arrays.asList("K101"), trains());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void filterToggleAddsAnAbsentValueAndRemovesAPresentOne() {
        TrainFilter filter = new TrainFilter();
        assertTrue(filter.toggle("height", filter.trainTypes));
        assertTrue(filter.toggle("common", filter.trainTypes));
        assertFalse(filter.toggle("height", filter.trainTypes));
        assertEquals(Arrays.asList("common"), filter.trainTypes);
        assertTrue(filter.departStations.isEmpty());
    }

    @Test
    public void dateTabsStartTodayForADayWithin14DaysElseAtTheDay() {
        int[][] cases = {{0, 0, 0}, {14, 0, 14}, {15, 15, -1}};
        for (int[] c : cases) {
            start("上海", TODAY.plusDays(c[0]), false);
            assertEquals(15, tabs().getChildCount());
            assertEquals(TODAY.plusDays(c[1]), tabs().getChildAt(0).getTag());
            assertEquals(c[2], selectedTab());
        }
    }

    @Test
    public void tabsScrollThreeDaysShortOfTheSelectionAtMostFourTabs() {
        int width = (int) (64 * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density);
        int[][] cases = {{2, 0}, {5, 2}, {7, 4}, {12, 4}, {30, 0}};
        for (int[] c : cases) {
            start("上海", TODAY.plusDays(c[0]), false);
            idle();
            assertEquals("day " + c[0], c[1] * width, activity.findViewById(R.id.train_date_scroll).getScrollX());
        }
    }
}

/*
 * Tests the train search list and the train passenger screen against TravelBackend with a
 * signed-in user. start opens TrainListActivity for a trip from 北京 on a date, optionally
 * high-speed only; trains reads train numbers from the list adapter, and other helpers find the
 * loading fragment, the date tab strip, the selected tab and views by exact text. Tests cover
 * departure order, empty and failed searches with retry, date tabs and the calendar picker, the
 * sort and filter dialogs, TrainFilter.toggle, the tab window and scroll rules, and loading,
 * adding, rejecting and editing passengers in TrainContactorActivity.
 */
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
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.elrara.android.R;
import com.elrara.android.TestSupport;
import com.elrara.android.business.account.ContactModel;
import com.elrara.android.business.train.TrainModel;
import com.elrara.android.train.activity.TrainContactorActivity;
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
public class TrainScreensTest {
    private static final DateTime TODAY = DateUtil.today();
    /** K101 runs on Mondays, not on Tuesdays. */
    private static final DateTime MONDAY = TODAY.plusDays((8 - TODAY.getWeekDay()) % 7 + 1);
    /**
     * Beijing to Shanghai on MONDAY in default departure order; Tuesday drops K101.
     */
    private static final List<String> BY_DEPARTURE = Arrays.asList("K101", "G5", "D705", "G1", "Z281");
    private TravelBackend backend;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        TestSupport.signIn(RuntimeEnvironment.getApplication());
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

    private void loaded() throws Exception {
        idleUntil(() -> !trains().isEmpty());
    }

    private List<String> trains() {
        ListView list = activity.findViewById(R.id.train_list);
        List<String> numbers = new ArrayList<>();
        // Reads the adapter, not the rows, so items scrolled off screen still count.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            numbers.add(((TrainModel) list.getAdapter().getItem(i)).trainNumber);
        }
        return numbers;
    }

    private View loading() {
        Fragment fragment = activity.getFragmentManager().findFragmentByTag("LoadingFragment");
        // Null once loading is done and the fragment is gone, which a successful search asserts.
        return fragment == null ? null : fragment.getView();
    }

    private LinearLayout tabs() {
        return activity.findViewById(R.id.train_date_tabs);
    }

    private int selectedTab() {
        for (int i = 0; i < tabs().getChildCount(); i++) {
            // -1 means no tab is selected, which happens when the window does not hold the
            // searched date.
            if (tabs().getChildAt(i).isSelected()) return i;
        }
        return -1;
    }

    private static View find(View root, String text) {
        // Depth-first; returns the first TextView whose whole text equals the label, or null.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static CheckBox box(View dialog, String label) {
        // Filter rows hold the label and its CheckBox as siblings, with the box at child index 1.
        return (CheckBox) ((ViewGroup) find(dialog, label).getParent()).getChildAt(1);
    }

    private void pick(DateTime day) throws Exception {
        shadowOf(activity).clickMenuItem(R.id.train_calendar_entry);
        idle();
        RecyclerView picker = activity.findViewById(R.id.pickerView);
        // Scrolls the picker one position further each pass until a view tagged with the day is
        // laid out.
        for (int month = 0; picker.findViewWithTag(day) == null; month++) {
            picker.scrollToPosition(month);
            idle();
        }
        picker.findViewWithTag(day).performClick();
        loaded();
    }

    @Test
    public void listShowsTrainsByDepartureOrEmpty() throws Exception {
        start("上海", MONDAY, false);
        loaded();
        assertEquals(BY_DEPARTURE, trains());
        assertNull(loading());
        start("拉萨", MONDAY, false);
        // A city with no trains leaves the no-result message in the loading fragment.
        idleUntil(() -> texts(loading()).contains("没有符合条件的车次"));
    }

    @Test
    public void failedSearchShowsErrorAndRetries() throws Exception {
        // With the backend stopped the search fails with a network error; the retry button repeats
        // it once a new backend runs.
        backend.stop();
        start("上海", MONDAY, false);
        idleUntil(() -> texts(loading()).contains("网络连接失败"));
        backend = TestSupport.startBackend();
        find(loading(), "重试").performClick();
        loaded();
    }

    @Test
    public void dateTabSearchesItsDay() throws Exception {
        start("上海", MONDAY, false);
        loaded();
        // The tab after MONDAY is Tuesday, when K101 does not run, leaving four trains.
        int tuesday = selectedTab() + 1;
        tabs().getChildAt(tuesday).performClick();
        idleUntil(() -> trains().size() == 4);
        assertEquals(BY_DEPARTURE.subList(1, 5), trains());
        assertEquals(tuesday, selectedTab());
    }

    @Test
    public void calendarPickSelectsOrRestartsTabs() throws Exception {
        start("上海", TODAY.plusDays(10), false);
        // A picked day inside the tab window only selects its tab; the window still starts today
        // and the strip stays unscrolled.
        pick(TODAY.plusDays(1));
        assertEquals(TODAY, tabs().getChildAt(0).getTag());
        assertEquals(1, selectedTab());
        assertEquals(0, activity.findViewById(R.id.train_date_scroll).getScrollX());
        // A day outside the window restarts the tabs from that day with nothing selected.
        pick(TODAY.plusDays(20));
        assertEquals(TODAY.plusDays(20), tabs().getChildAt(0).getTag());
        assertEquals(-1, selectedTab());
        assertEquals(0, activity.findViewById(R.id.train_date_scroll).getScrollX());
        shadowOf(activity).clickMenuItem(R.id.train_calendar_entry);
        idle();
        // A touch-up at (5, 5) on the picker's view dismisses it and restores the tab strip's full
        // alpha.
        activity.getFragmentManager().findFragmentByTag("DatePickerFragment").getView()
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(activity.getFragmentManager().findFragmentByTag("DatePickerFragment"));
        assertEquals(1f, activity.findViewById(R.id.train_date_scroll).getAlpha(), 0f);
    }

    @Test
    public void sortReordersAndCloses() throws Exception {
        start("上海", MONDAY, false);
        loaded();
        // Each row is a sort label and its expected order; the second label returns to
        // BY_DEPARTURE, and each choice closes the dialog.
        for (String[] sort : new String[][] {{"耗时最短", "G1", "G5", "D705", "Z281", "K101"}, {"出发最早"}}) {
            shadowOf(activity).clickMenuItem(R.id.train_sort_entry);
            Dialog dialog = ShadowDialog.getLatestDialog();
            find(dialog.getWindow().getDecorView(), sort[0]).performClick();
            assertEquals(sort.length > 1 ? Arrays.asList(sort).subList(1, 6) : BY_DEPARTURE, trains());
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void filterAppliesOnClosing() throws Exception {
        start("上海", MONDAY, true);
        loaded();
        // High-speed only keeps the three G and D trains.
        assertEquals(Arrays.asList("G5", "D705", "G1"), trains());
        shadowOf(activity).clickMenuItem(R.id.train_filter_entry);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        View view = dialog.getCustomView();
        assertTrue(box(view, "高铁/动车").isChecked());
        box(view, "高铁/动车").performClick();
        ((View) find(view, "普通列车").getParent()).performClick();
        ((View) find(view, "北京丰台").getParent()).performClick();
        box(view, "上海").performClick();
        assertFalse(box(view, "高铁/动车").isChecked());
        assertTrue(box(view, "普通列车").isChecked() && box(view, "北京丰台").isChecked());
        // Changes in the dialog leave the list untouched until the positive button applies them,
        // leaving only K101.
        assertEquals(3, trains().size());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(Arrays.asList("K101"), trains());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void filterToggleRule() {
        TrainFilter filter = new TrainFilter();
        // toggle returns true when it adds the value and false when it removes it: height in,
        // common in, then height out.
        assertTrue(filter.toggle("height", filter.trainTypes));
        assertTrue(filter.toggle("common", filter.trainTypes));
        assertFalse(filter.toggle("height", filter.trainTypes));
        assertEquals(Arrays.asList("common"), filter.trainTypes);
    }

    @Test
    public void dateTabWindowAndScrollRules() {
        // One date tab is 64 dp wide, converted here to pixels.
        int width = (int) (64 * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density);
        // days ahead, first tab, selected tab, scroll (tabs)
        for (int[] c : new int[][] {{2, 0, 2, 0}, {5, 0, 5, 2}, {7, 0, 7, 4}, {14, 0, 14, 4}, {15, 15, -1, 0}}) {
            // Worked cases: 5 days ahead keeps the window at today, selects tab 5 and scrolls two
            // tab widths; 15 falls past the 15 tabs, so the window starts on that day with none
            // selected. The scroll values fit days minus 3, kept between 0 and 4.
            start("上海", TODAY.plusDays(c[0]), false);
            idle();
            assertEquals(15, tabs().getChildCount());
            assertEquals(TODAY.plusDays(c[1]), tabs().getChildAt(0).getTag());
            assertEquals(c[2], selectedTab());
            assertEquals(c[3] * width, activity.findViewById(R.id.train_date_scroll).getScrollX());
        }
    }

    private ListView passengers() throws Exception {
        activity = Robolectric.buildActivity(TrainContactorActivity.class).setup().get();
        // The list is the first child of the content view; two passengers are seeded.
        ListView list = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        idleUntil(() -> list.getCount() == 2);
        return list;
    }

    private String screen() {
        return texts(activity.findViewById(android.R.id.content));
    }

    private MaterialDialog fillAndSave(String name, String mobile) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ViewGroup fields = (ViewGroup) dialog.getCustomView();
        ((EditText) fields.getChildAt(0)).setText(name);
        ((EditText) fields.getChildAt(1)).setText(mobile);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        return dialog;
    }

    @Test
    public void passengersLoadAndAddOne() throws Exception {
        ListView list = passengers();
        assertTrue(screen().contains("张伟\n13800138000\n李娜\n13900139000"));
        shadowOf(activity).clickMenuItem(R.id.train_contact_add);
        // A valid entry closes the dialog at once; the list and success message follow the server
        // reply.
        assertFalse(fillAndSave("王芳", "13700137000").isShowing());
        idleUntil(() -> screen().contains("保存成功") && screen().contains("王芳\n13700137000"));
        assertEquals(3, list.getCount());
        assertEquals(4, backend.table("trainPassengers").size());
    }

    @Test
    public void invalidPassengerKeepsDialogAndRefusalShows() throws Exception {
        ListView list = passengers();
        shadowOf(activity).clickMenuItem(R.id.train_contact_add);
        // An empty name keeps the dialog open; a seven-digit mobile closes it, but the server
        // refuses and the list stays at two.
        MaterialDialog dialog = fillAndSave("", "13700137000");
        assertTrue(dialog.isShowing());
        fillAndSave("王芳", "1370013");
        assertFalse(dialog.isShowing());
        idleUntil(() -> screen().contains("手机号码格式不正确"));
        assertEquals(2, list.getCount());
    }

    @Test
    public void editPassengerInPlace() throws Exception {
        ListView list = passengers();
        // The long-press edit changes the shown model's mobile right away, before the reply; the
        // list keeps two rows after saving.
        ContactModel shown = (ContactModel) list.getItemAtPosition(1);
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1);
        fillAndSave("李娜", "13912345678");
        assertEquals("13912345678", shown.mobilephone);
        idleUntil(() -> screen().contains("保存成功") && list.getCount() == 2);
        assertTrue(screen().contains("张伟\n13800138000\n李娜\n13912345678"));
    }
}

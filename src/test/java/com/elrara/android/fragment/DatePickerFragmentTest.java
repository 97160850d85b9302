/*
 * Drives DatePickerFragment inside a Robolectric activity. Picks are recorded through the range
 * callback, and dismissals are counted through the dismiss callback. A day cell is found by
 * scrolling the month list to that day's month and searching the view tree for a view tagged with
 * that DateTime. The tests cover single choice, hotel ranges that need an end day before done
 * reports, min and max limits, and dismissing with a touch outside the calendar.
 */
package com.elrara.android.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.elrara.android.R;
import com.elrara.android.TestSupport;
import com.elrara.android.util.DateUtil;
import com.elrara.android.widget.calendarlist.DayPickerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import hirondelle.date4j.DateTime;

@RunWith(RobolectricTestRunner.class)
public class DatePickerFragmentTest {
    /**
     * One entry per reported pick as begin and end. The end is null in single choice.
     */
    private final List<DateTime[]> ranges = new ArrayList<>();
    private int dismissed;
    private DatePickerFragment picker;
    /**
     * Base for every day the tests pick and for the month positions scrolled to.
     */
    private final DateTime today = DateUtil.today();

    @Before
    public void setUp() {
        picker = new DatePickerFragment();
        // Callbacks are set before show, so picks made right after it are recorded.
        picker.setRangeCallback((begin, end) -> ranges.add(new DateTime[]{begin, end}));
        picker.setDismissCallback(() -> dismissed++);
    }

    @After
    public void tearDown() {
        TestSupport.idle();
    }

    private void show() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // commitNow attaches the fragment at once, so its views exist when show returns.
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, picker, DatePickerFragment.TAG).commitNow();
        TestSupport.idle();
    }

    private View dayView(DateTime day) {
        DayPickerView days = picker.dayPickerView;
        // One list item per month, counted from today's month. For example, today in November and
        // a day in January next year gives 1 * 12 + 1 - 11 = 2.
        days.scrollToPosition((day.getYear() - today.getYear()) * 12 + day.getMonth() - today.getMonth());
        TestSupport.idle();
        // The cell is located by its tag, so day cells must carry their DateTime as the view tag.
        View found = find(days, day);
        if (found == null) {
            throw new AssertionError("no view for " + day);
        }
        return found;
    }

    private static View find(View view, DateTime day) {
        // DateTime.equals against the tag is false for views with no tag, so they are passed over.
        if (day.equals(view.getTag())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), day);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void singleChoiceReportsTheTappedDay() {
        picker.setType(DatePickerFragment.TYPE_TRAIN);
        picker.setSingleChoice(true);
        show();
        // Single choice has no done button, so one tap reports the day.
        assertEquals(View.GONE, picker.doneButton.getVisibility());
        assertEquals("选择出发日期", picker.titleView.getText().toString());

        dayView(today.plusDays(3)).performClick();

        assertEquals(1, ranges.size());
        assertEquals(today.plusDays(3), ranges.get(0)[0]);
        // In single choice the end stays null.
        assertNull(ranges.get(0)[1]);
    }

    @Test
    public void rangeNeedsAnEndBeforeDoneReports() {
        picker.setType(DatePickerFragment.TYPE_HOTEL);
        show();
        dayView(today.plusDays(1)).performClick();
        // Done with only a start day reports nothing and shows a prompt for the end date instead.
        picker.doneButton.performClick();

        assertTrue(ranges.isEmpty());
        assertEquals(View.VISIBLE, picker.errorView.getVisibility());
        assertTrue(picker.errorView.getText().toString().startsWith("请选择离店日期\n先选入住日期"));
        // Clearing the text lets the next check see whether a second done click rewrites it while
        // the first prompt is still up.
        picker.errorView.setText("");
        picker.doneButton.performClick();
        assertEquals("a second prompt waits for the first to hide", "", picker.errorView.getText().toString());
        // After three seconds of looper time the prompt is hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, picker.errorView.getVisibility());

        // A hotel stay can't end on its first day: the same day starts again.
        dayView(today.plusDays(1)).performClick();
        assertNull(picker.dayPickerView.getLastDate());
        // A start one day ahead and an end four days ahead are reported together as a single range
        // once done is clicked.
        dayView(today.plusDays(4)).performClick();
        picker.doneButton.performClick();
        assertEquals(1, ranges.size());
        assertEquals(today.plusDays(1), ranges.get(0)[0]);
        assertEquals(today.plusDays(4), ranges.get(0)[1]);
    }

    @Test
    public void daysOutsideTheLimitsCannotBePicked() {
        picker.setType(DatePickerFragment.TYPE_TRAIN);
        picker.setSingleChoice(true);
        // The max day itself stays pickable, while days 1 and 6 ahead fall outside the limits and
        // are disabled.
        picker.setMinDate(today.plusDays(2));
        picker.setMaxDate(today.plusDays(5));
        show();

        for (DateTime day : new DateTime[]{today.plusDays(1), today.plusDays(6)}) {
            View view = dayView(day);
            assertFalse(view.isEnabled());
            // Clicking a disabled cell must not report a pick.
            view.performClick();
        }
        assertTrue(ranges.isEmpty());
        dayView(today.plusDays(5)).performClick();
        assertEquals(today.plusDays(5), ranges.get(0)[0]);
    }

    @Test
    public void aTouchOutsideTheCalendarDismisses() {
        picker.setType(DatePickerFragment.TYPE_HOTEL);
        show();
        View root = picker.getView();
        long now = SystemClock.uptimeMillis();
        // A down and up at (5, 5) of the root land outside the calendar content and dismiss once.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(1, dismissed);

        int[] at = new int[2];
        View content = root.findViewById(R.id.contentView);
        content.getLocationOnScreen(at);
        // An up event 5 pixels inside the content's bottom-left edge leaves the count at 1.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, at[0] + 5, at[1] + content.getHeight() - 5, 0));
        assertEquals(1, dismissed);
    }
}

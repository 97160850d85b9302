/*
 * Draws a vertical list of month grids starting at the current month, and handles taps as a single
 * day or as the begin and end of a range. setController must come first: it reads the month count,
 * fixes firstMonth and installs the adapter. All dates are stored date-only through dayOf, so
 * equals and comparisons ignore time. The date setters and taps call redraw, which rebinds every
 * month. bindMonth reads begin, last and the limits to colour and enable each day cell.
 */
package com.elrara.android.widget.calendarlist;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrara.android.fragment.DatePickerFragment;
import com.elrara.android.util.DateUtil;

import hirondelle.date4j.DateTime;

/**
 * A list of months from the current one. A tap picks a day (single choice) or the two ends of a
 * range; days before today or minDate and after maxDate can't be picked.
 */
public class DayPickerView extends RecyclerView {
    /**
     * Column headers indexed 0 to 6; index 0 lines up with date4j weekday 1, the first grid
     * column.
     */
    private static final String WEEK_DAYS = "日一二三四五六";
    private static final int COLOR_SELECTED = Color.parseColor("#2F80ED");
    private static final int COLOR_BETWEEN = Color.parseColor("#D6E6FB");
    private static final int COLOR_TEXT = Color.parseColor("#333333");
    private static final int COLOR_DISABLED = Color.parseColor("#BBBBBB");

    private DateRangeListener controller;
    /**
     * Compared only with DatePickerFragment.TYPE_HOTEL, where a tap on begin cannot make a
     * same-day range.
     */
    private int selectType;
    private boolean singleChoice;
    private int monthCount;
    /**
     * The first day of the month current when setController ran; adapter position p shows this
     * month plus p months.
     */
    private DateTime firstMonth;
    /**
     * The two range ends. last stays null in single-choice mode and while only the first end is
     * picked.
     */
    private DateTime begin;
    private DateTime last;
    private DateTime minDate;
    private DateTime maxDate;

    public DayPickerView(Context context) {
        super(context);
    }

    public DayPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DayPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setType(int type) {
    }

    public void setController(DateRangeListener controller) {
        this.controller = controller;
        monthCount = controller.getMonthCount();
        DateTime today = DateUtil.today();
        firstMonth = DateTime.forDateOnly(today.getYear(), today.getMonth(), 1);
        setLayoutManager(new LinearLayoutManager(getContext()));
        setAdapter(new MonthAdapter());
    }

    public void setSingleChoice(boolean singleChoice) {
        this.singleChoice = singleChoice;
        if (singleChoice) {
            // Switching to single choice drops the second end, so only begin stays highlighted.
            last = null;
        }
        redraw();
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    public void setSelectedDates(DateTime begin, DateTime end) {
        this.begin = dayOf(begin);
        // In single-choice mode the end argument is ignored.
        this.last = singleChoice ? null : dayOf(end);
        redraw();
        if (this.begin != null && firstMonth != null) {
            // Months from firstMonth to begin: with firstMonth in November and begin in March of
            // the next year, this gives 1 * 12 + 3 - 11 = 4.
            int month = (this.begin.getYear() - firstMonth.getYear()) * 12 + this.begin.getMonth() - firstMonth.getMonth();
            // Offset 0 is already at the top. A begin before firstMonth or past the listed months
            // causes no scroll.
            if (month > 0 && month < monthCount) {
                scrollToPosition(month);
            }
        }
    }

    public void setMinDate(DateTime minDate) {
        // Stored date-only so comparisons with cell days ignore any time part.
        this.minDate = dayOf(minDate);
        redraw();
    }

    public void setMaxDate(DateTime maxDate) {
        this.maxDate = dayOf(maxDate);
        redraw();
    }

    public DateTime getBeginDate() {
        return begin;
    }

    public DateTime getLastDate() {
        return last;
    }

    boolean isSelectable(DateTime day) {
        DateTime today = DateUtil.today();
        // The earliest pickable day is the later of today and minDate, so a minDate in the past
        // has no effect.
        DateTime from = minDate != null && minDate.gt(today) ? minDate : today;
        // Both bounds are inclusive: a day equal to from or to maxDate passes.
        return !day.lt(from) && (maxDate == null || !day.gt(maxDate));
    }

    void onDayTapped(DateTime day) {
        if (!isSelectable(day)) {
            return;
        }
        // Starts a fresh pick in single mode, when nothing is picked yet, or when a full range
        // already exists, so a third tap restarts from that day.
        if (singleChoice || begin == null || last != null) {
            begin = day;
            last = null;
        } else if (day.lt(begin) || (selectType == DatePickerFragment.TYPE_HOTEL && day.isSameDayAs(begin))) {
            begin = day;
        } else {
            last = day;
        }
        redraw();
        if (controller != null) {
            // After the first tap of a range the listener gets (day, null).
            controller.onDayPicked(begin, last);
        }
    }

    private void redraw() {
        if (getAdapter() != null) {
            // Rebinds every month, not only the affected ones. Before setController installs the
            // adapter, this does nothing.
            getAdapter().notifyDataSetChanged();
        }
    }

    private static DateTime dayOf(DateTime date) {
        // Strips the time part so equals in bindMonth matches the date-only cell days.
        return date == null ? null : DateTime.forDateOnly(date.getYear(), date.getMonth(), date.getDay());
    }

    private TextView cell(String text) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setTextColor(COLOR_TEXT);
        // Converts 10 dp to pixels.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        // Width 0 with weight 1 splits a row into seven equal columns.
        view.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        return row;
    }

    void bindMonth(LinearLayout layout, DateTime month) {
        layout.removeAllViews();
        TextView title = cell(month.format("YYYY年M月"));
        title.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(title);
        LinearLayout week = row();
        for (int i = 0; i < 7; i++) {
            week.addView(cell(String.valueOf(WEEK_DAYS.charAt(i))));
        }
        layout.addView(week);
        // Leading empty cells before day 1: date4j weekday 1 gives none and weekday 7 gives six.
        int blanks = month.getWeekDay() - 1;
        int days = month.getNumDaysInMonth();
        LinearLayout row = null;
        // Example: a 30-day month starting on weekday 3 has 2 blanks, so 32 cells fill five rows,
        // the last with four cells.
        for (int i = 0; i < blanks + days; i++) {
            // i == 0 creates the first row, so row is set before any cell is added.
            if (i % 7 == 0) {
                row = row();
                layout.addView(row);
            }
            if (i < blanks) {
                row.addView(cell(""));
                continue;
            }
            final DateTime day = DateTime.forDateOnly(month.getYear(), month.getMonth(), i - blanks + 1);
            TextView view = cell(String.valueOf(day.getDay()));
            view.setTag(day);
            // equals works here because begin, last and day are all date-only.
            boolean isEnd = day.equals(begin) || day.equals(last);
            if (isEnd) {
                view.setBackgroundColor(COLOR_SELECTED);
                view.setTextColor(Color.WHITE);
            } else if (begin != null && last != null && day.gt(begin) && day.lt(last)) {
                view.setBackgroundColor(COLOR_BETWEEN);
            }
            // Clickability is fixed at bind time, so changed limits take effect on the next
            // redraw, which each date setter triggers.
            if (isSelectable(day)) {
                view.setOnClickListener(v -> onDayTapped(day));
            } else {
                view.setEnabled(false);
                view.setTextColor(COLOR_DISABLED);
            }
            row.addView(view);
        }
        // Pads the last week to seven cells so its columns keep the same widths as the rows above;
        // the example above adds three blanks.
        while (row != null && row.getChildCount() < 7) {
            row.addView(cell(""));
        }
    }

    /**
     * One item per month; each holder is a plain vertical layout rebuilt completely on every bind.
     */
    class MonthAdapter extends Adapter<ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed.
            return new ViewHolder(layout) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Adds position months to firstMonth. Because firstMonth is day 1, the FirstDay
            // overflow rule never has to adjust the day.
            bindMonth((LinearLayout) holder.itemView, firstMonth.plus(0, position, 0, 0, 0, 0, 0, DateTime.DayOverflow.FirstDay));
        }

        @Override
        public int getItemCount() {
            return monthCount;
        }
    }
}

/*
 * Lists trains between two stations on one day and offers a strip of fifteen date tabs, a
 * calendar, sorting and a filter dialog. The search criteria live in filter.request. onCreate
 * fills them from the intent extras, chooses the tab range and calls searchTrains. searchTrains
 * covers the list frame with a LoadingFragment tagged "LoadingFragment" and subscribes
 * SearchResultAction and SearchErrorAction. Helper classes in this package read and write the
 * package-private fields and call back into methods such as hideLoading, clearTrainList and
 * retrySearch. The filter dialog's click listeners toggle entries in filter's lists.
 */
package com.elrara.android.train.activity;

import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.elrara.android.R;
import com.elrara.android.business.train.SearchTrainResponse;
import com.elrara.android.business.train.TrainModel;
import com.elrara.android.enumtype.TrainSortEnum;
import com.elrara.android.fragment.DatePickerFragment;
import com.elrara.android.fragment.LoadingFragment;
import com.elrara.android.train.adapter.TrainListAdapter;
import com.elrara.android.train.api.TrainApi;
import com.elrara.android.train.dialog.TrainSortDialog;
import com.elrara.android.train.model.TrainFilter;
import com.elrara.android.util.DateUtil;
import com.elrara.android.widget.AnimatorEndAdapter;

import java.util.ArrayList;
import java.util.TimeZone;

import hirondelle.date4j.DateTime;

public class TrainListActivity extends AppCompatActivity {
    /**
     * The intent extras read in onCreate. A missing date extra means today, and a missing
     * high-speed extra means false.
     */
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_TO = "to";
    public static final String EXTRA_DATE = "date";
    public static final String EXTRA_HIGH_SPEED = "highSpeedOnly";

    /**
     * Shared with the helper listeners. Its request is what searchTrains sends, and its
     * trainTypes, departStations and arriveStations lists hold the filter choices.
     */
    final TrainFilter filter = new TrainFilter();
    TrainListAdapter trainAdapter;
    /**
     * Read by showFilterDialog to build the station rows. While it is null, only the two
     * train-type rows appear.
     */
    SearchTrainResponse searchResponse;
    TrainSortEnum sortType = TrainSortEnum.sortByDepartTime;
    TrainSortDialog sortDialog;
    boolean highSpeedOnly;
    int filterCount;
    /**
     * Stays null when the departure date lies outside today to today plus fourteen days, and then
     * no tab is marked.
     */
    DateTime selectedDate;
    DateTime tabStartDate;
    DateTime today;
    int dateItemWidth;
    LinearLayout dateLayout;
    HorizontalScrollView mScrollView;
    View mDateSpace;
    boolean dateSpaceShown = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_list);
        mScrollView = findViewById(R.id.train_date_scroll);
        // The fade animations target this view, which is the same view as the scroll view, so they
        // fade the whole date strip.
        mDateSpace = mScrollView;
        dateLayout = findViewById(R.id.train_date_tabs);
        trainAdapter = new TrainListAdapter(this);
        ((ListView) findViewById(R.id.train_list)).setAdapter(trainAdapter);
        filter.request.fromStation = getIntent().getStringExtra(EXTRA_FROM);
        filter.request.toStation = getIntent().getStringExtra(EXTRA_TO);
        highSpeedOnly = getIntent().getBooleanExtra(EXTRA_HIGH_SPEED, false);
        setTitle(filter.request.fromStation + " - " + filter.request.toStation);
        today = DateUtil.today();
        String date = getIntent().getStringExtra(EXTRA_DATE);
        // The extra is parsed by date4j's DateTime constructor, with no format check here.
        filter.request.departDate = date == null ? today : new DateTime(date);
        // Each tab is 64 dp wide, for example 192 px at density 3.
        dateItemWidth = (int) (64 * getResources().getDisplayMetrics().density);
        // Days from today to the departure date, negative for a past date. Departing two days
        // ahead gives 2, which is within the range, so the tabs start at today and the third tab
        // is selected. Twenty days ahead makes the tabs start at the departure day with none
        // selected.
        int days = today.numDaysFrom(filter.request.departDate);
        if (days >= 0 && days <= 14) {
            selectedDate = filter.request.departDate;
            tabStartDate = today;
        } else {
            tabStartDate = filter.request.departDate;
        }
        initDateTabs(tabStartDate);
        searchTrains();
    }

    long toMillis(DateTime d) {
        // date4j's DateTime carries no zone, so milliseconds are computed in the device's default
        // zone.
        return d.getMilliseconds(TimeZone.getDefault());
    }

    void initDateTabs(DateTime start) {
        // The strip is scrolled back to the start before the tabs are rebuilt.
        mScrollView.scrollTo(0, 0);
        dateLayout.removeAllViews();
        // Always fifteen tabs, matching the zero to fourteen day window that onCreate checks.
        for (int i = 0; i < 15; i++) {
            DateTime day = start.plusDays(i);
            TextView tab = new TextView(this);
            tab.setGravity(Gravity.CENTER);
            tab.setText(day.format("MM-DD"));
            tab.setTag(day);
            // Each listener is given the departDate current when the tabs are built; the tab's own
            // date is in its tag.
            tab.setOnClickListener(new DateTabClickListener(this, filter.request.departDate));
            // equals against a null selectedDate is false, so no tab is selected in that case.
            tab.setSelected(day.equals(selectedDate));
            if (tab.isSelected()) {
                tab.setBackgroundResource(android.R.color.holo_blue_light);
            }
            // A height of -1 is MATCH_PARENT.
            dateLayout.addView(tab, new LinearLayout.LayoutParams(dateItemWidth, -1));
        }
        // Registered after the new tabs are added, so it runs once they have been laid out.
        dateLayout.getViewTreeObserver().addOnGlobalLayoutListener(new TrainListScrollLayoutListener(this));
    }

    void searchTrains() {
        LoadingFragment fragment = new LoadingFragment();
        fragment.setOnRetryClickListener(new TrainListRetryClickListener(this));
        getFragmentManager().beginTransaction().replace(R.id.train_list_frame, fragment, "LoadingFragment").commit();
        // Runs the commit at once, so the fragment can already be found by its tag when a result
        // reaches hideLoading.
        getFragmentManager().executePendingTransactions();
        // Each call starts a new subscription for the current filter.request.
        TrainApi.searchTrains(filter.request).subscribe(new SearchResultAction(this), new SearchErrorAction(this));
    }

    void clearTrainList() {
        // The adapter is given an empty list, not null.
        trainAdapter.setTrains(new ArrayList<TrainModel>());
    }

    void retrySearch() {
        // A retry resends the unchanged filter.request.
        searchTrains();
    }

    void hideLoading() {
        LoadingFragment fragment = getLoadingFragment();
        // When the fragment is already gone, nothing is done.
        if (fragment != null) {
            getFragmentManager().beginTransaction().remove(fragment).commit();
        }
    }

    LoadingFragment getLoadingFragment() {
        return (LoadingFragment) getFragmentManager().findFragmentByTag("LoadingFragment");
    }

    void showCalendar() {
        DatePickerFragment picker = new DatePickerFragment();
        picker.setType(DatePickerFragment.TYPE_TRAIN);
        picker.setSingleChoice(true);
        // Single choice, starting at the current departure date, with no end date.
        picker.setSelectedRange(filter.request.departDate, null);
        // Days before today cannot be picked.
        picker.setMinDate(today);
        picker.setRangeCallback(new DateRangeSelectAction(this));
        picker.setDismissCallback(new CalendarCloseAction(this));
        // The picker covers the whole content area and is tagged so that hideCalendar can find it.
        getFragmentManager().beginTransaction().replace(android.R.id.content, picker, DatePickerFragment.TAG).commit();
        hideDateSpace();
    }

    void hideCalendar() {
        Fragment picker = getFragmentManager().findFragmentByTag(DatePickerFragment.TAG);
        // The strip fades back in only when a picker was found, so calling this with the calendar
        // closed does nothing.
        if (picker != null) {
            getFragmentManager().beginTransaction().remove(picker).commit();
            showDateSpace();
        }
    }

    void showDateSpace() {
        animateDateSpace(1f, new DateSpaceShowAnimationListener(this));
    }

    void hideDateSpace() {
        animateDateSpace(0f, new DateSpaceHideAnimationListener(this));
    }

    private void animateDateSpace(float alpha, AnimatorEndAdapter listener) {
        // With a single value, ofFloat animates from the view's current alpha to the target.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mDateSpace, "alpha", alpha);
        animator.addListener(listener);
        animator.start();
    }

    void showSortDialog() {
        // A new dialog is built on each call, seeded with the current sortType, and
        // TrainSortSelectListener receives the choice.
        sortDialog = new TrainSortDialog(this, sortType, new TrainSortSelectListener(this));
        sortDialog.show();
    }

    void showFilterDialog() {
        LinearLayout view = new LinearLayout(this);
        view.setOrientation(LinearLayout.VERTICAL);
        // "common" and "height" are the fixed keys of the two type rows, and each box starts
        // checked when its key is already in trainTypes.
        AppCompatCheckBox box = filterRow(view, getString(R.string.train_filter_common), filter.trainTypes.contains("common"));
        ((View) box.getParent()).setOnClickListener(new CommonFilterClickListener(this, box));
        // The row and the box each get a listener, and both set the box from the result of toggle.
        box.setOnClickListener(new CommonFilterBoxClickListener(this, box));
        box = filterRow(view, getString(R.string.train_filter_height), filter.trainTypes.contains("height"));
        ((View) box.getParent()).setOnClickListener(new HeightFilterClickListener(this, box));
        box.setOnClickListener(new HeightFilterBoxClickListener(this, box));
        ArrayList<String> departs = new ArrayList<>();
        ArrayList<String> arrives = new ArrayList<>();
        // With no search result yet, the station loops below add no rows.
        if (searchResponse != null) {
            for (TrainModel train : searchResponse.trains) {
                // contains keeps each station once in first-seen order, for example trains from A,
                // B, A give departs of A then B.
                if (!departs.contains(train.fromStation)) departs.add(train.fromStation);
                if (!arrives.contains(train.toStation)) arrives.add(train.toStation);
            }
        }
        for (String station : departs) {
            box = filterRow(view, station, filter.departStations.contains(station));
            // The label is the row's first child, since filterRow adds it before the box, and its
            // text is the station value that gets toggled.
            TextView label = (TextView) ((ViewGroup) box.getParent()).getChildAt(0);
            ((View) box.getParent()).setOnClickListener(new DepartFilterClickListener(this, box, label, filter.departStations));
            box.setOnClickListener(new DepartFilterBoxClickListener(this, box, label, filter.departStations));
        }
        for (String station : arrives) {
            box = filterRow(view, station, filter.arriveStations.contains(station));
            TextView label = (TextView) ((ViewGroup) box.getParent()).getChildAt(0);
            ((View) box.getParent()).setOnClickListener(new ArriveFilterClickListener(this, box, label, filter.arriveStations));
            box.setOnClickListener(new ArriveFilterBoxClickListener(this, box, label, filter.arriveStations));
        }
        // Toggles change filter as soon as a row is clicked, and FilterDialogDismissCallback
        // handles the OK and Cancel buttons.
        new MaterialDialog.Builder(this).title(R.string.train_filter).customView(view, true)
                .positiveText(android.R.string.ok).negativeText(android.R.string.cancel)
                .callback(new FilterDialogDismissCallback(this)).show();
    }

    /** A row of a label and a checkbox; returns the box. */
    private AppCompatCheckBox filterRow(LinearLayout parent, String text, boolean checked) {
        LinearLayout row = new LinearLayout(this);
        TextView label = new TextView(this);
        label.setText(text);
        // Zero width with weight 1 lets the label fill the row and pushes the box to the end; -2
        // is WRAP_CONTENT.
        row.addView(label, new LinearLayout.LayoutParams(0, -2, 1));
        AppCompatCheckBox box = new AppCompatCheckBox(this);
        box.setChecked(checked);
        row.addView(box);
        parent.addView(row);
        return box;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.train_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The three handled items return true, and any other item falls through to the default
        // handling.
        if (item.getItemId() == R.id.train_calendar_entry) {
            showCalendar();
        } else if (item.getItemId() == R.id.train_sort_entry) {
            showSortDialog();
        } else if (item.getItemId() == R.id.train_filter_entry) {
            showFilterDialog();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}

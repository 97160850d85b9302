/*
 * Shows a calendar for choosing one date or a begin/end range, and reports the choice through
 * RangeCallback. Callers configure it through the setters before its view exists, because
 * onViewCreated reads those fields once to set the title, the month count and the picker state. In
 * single choice each tap is reported at once and the done button is hidden. In range mode the done
 * button reports the range, or shows a timed error banner when no end date is chosen.
 */
package com.elrara.android.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.elrara.android.MiutripApplication;
import com.elrara.android.R;
import com.elrara.android.util.DateUtil;
import com.elrara.android.widget.calendarlist.DateRangeListener;
import com.elrara.android.widget.calendarlist.DayPickerView;

import hirondelle.date4j.DateTime;

/**
 * Fragment to select a date
 */
public class DatePickerFragment extends Fragment implements View.OnClickListener, DateRangeListener {
    public static final String TAG = "DatePickerFragment";

    /**
     * Kinds passed to setType; they choose the title, the number of months shown, whether maxDate
     * is forced, and which error text the done button shows.
     */
    public static final int TYPE_TRIP = 1;

    public static final int TYPE_HOTEL = 2;

    public static final int TYPE_TRAIN = 3;

    public static final int TYPE_PICKUP = 4;

    public static final int TYPE_DROP_OFF = 5;

    DayPickerView dayPickerView;

    TextView titleView;

    View doneButton;

    TextView errorView;

    RelativeLayout backgroundView;

    /**
     * Months the calendar shows; zero until onViewCreated computes it from type, and read by the
     * picker through getMonthCount.
     */
    int monthCount;

    private boolean singleChoice;// 单双选模式

    private RangeCallback rangeCallback;

    DismissCallback dismissCallback;

    boolean errorShown = false;//防止double触摸

    private boolean backMode = false; // 用于往返模式下弹出日期选择框显示的TITLE

    private DateTime selectedBegin;

    private DateTime selectedEnd;

    private DateTime minDate;

    private DateTime maxDate;

    private int type = TYPE_TRIP;


    @Override
    public void onClick(View view) {
        // Nothing happens until the views exist and a RangeCallback is set. A range is reported
        // when the picker is in single choice or already has an end date; otherwise the banner is
        // shown, and errorShown stops repeated taps from showing it again.
        if (dayPickerView != null && rangeCallback != null) {
            if (singleChoice || dayPickerView.getLastDate() != null) {
                rangeCallback.onRangeSelected(dayPickerView.getBeginDate(), dayPickerView.getLastDate());

            } else {
                if (!errorShown) {
                    // Only trip and hotel build a message; other types keep it empty.
                    String error = "";
                    if (type == TYPE_TRIP) {
                        error = getString(R.string.tip_no_back_date) + "\n" + String.format(getString(R.string.tip_date_select),
                                getString(R.string.depart_tip), getString(R.string.back_trip), getString(R.string.depart_tip));
                    } else if (type == TYPE_HOTEL) {
                        error = getString(R.string.tip_no_check_out_date) + "\n" + String.format(getString(R.string.tip_date_select),
                                getString(R.string.hotel_in), getString(R.string.hotel_out), getString(R.string.hotel_in));
                    }

                    SpannableString span = new SpannableString(error);
                    // The span covers the text after the newline, so the hint line is drawn at 12
                    // dp (the true flag makes the size density-independent) while the first line
                    // keeps the view's own size.
                    span.setSpan(new AbsoluteSizeSpan(12, true), error.indexOf("\n") + 1,
                            error.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    errorView.setText(span);
                    errorView.setVisibility(View.VISIBLE);

                    // ErrorViewHideTask is posted to run 3000 ms later, while the bounce animation
                    // takes 300 ms.
                    errorView.postDelayed(new ErrorViewHideTask(this), 3000);
                    YoYo.with(Techniques.BounceInDown).duration(300).playOn(errorView);

                    errorShown = true;
                }
            }
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.date_picker_layout, container, false);

        View content = v.findViewById(R.id.contentView);

        backgroundView = v.findViewById(R.id.backgroundView);
        // 0x33000000 is black at alpha 0x33, about 20% opacity, which dims the screen behind the
        // picker.
        backgroundView.setBackgroundColor(0x33000000);

        v.setOnTouchListener(new DatePickerTouchListener(this, content));

        dayPickerView = v.findViewById(R.id.pickerView);
        titleView = v.findViewById(R.id.title);
        doneButton = v.findViewById(R.id.done_btn);
        doneButton.setOnClickListener(this);
        errorView = v.findViewById(R.id.error_view);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //titleView
        switch (type) {
            case TYPE_TRIP:
                if (singleChoice) {
                    if (backMode) {
                        titleView.setText(getString(R.string.select_back_date_title));
                    } else {
                        titleView.setText(getString(R.string.select_depart_date_title));
                    }
                } else {
                    //多日期选择
                    titleView.setText(getString(R.string.date_select));
                }
                break;
            case TYPE_HOTEL:
                titleView.setText(getString(R.string.checkIn_date_title));
                break;
            case TYPE_TRAIN:
                titleView.setText(getString(R.string.select_depart_date_title));
                break;
            case TYPE_PICKUP:
                titleView.setText(getString(R.string.date_select));
                break;
            case TYPE_DROP_OFF:
                titleView.setText(getString(R.string.date_select));
                break;
            default:
                break;
        }


        if (type == TYPE_TRAIN || type == TYPE_HOTEL) {
            DateTime now = DateUtil.today();
            DateTime date = now.plusDays(60);//再过60天日历显示
            // Counts every calendar month from today through today plus 60 days, inclusive. For
            // example, if today is in month 11 and the date 60 days on is in month 1 of the next
            // year, the result is 1 * 12 + 1 - 11 + 1 = 3.
            monthCount = (date.getYear() - now.getYear()) * 12 + date.getMonth() - now.getMonth() + 1;
        } else if (type == TYPE_PICKUP) {
            monthCount = 2;
        } else if (type == TYPE_DROP_OFF) {
            monthCount = 2;
        } else {
            // Trip and any other type show 7 months, and maxDate is replaced by today plus 182
            // days, which overrides setMaxDate.
            monthCount = 7;
            maxDate = DateUtil.today().plusDays(182);//再过182天日历显示
        }
        dayPickerView.setType(type);
        // This fragment is the picker's controller and, as a DateRangeListener, supplies
        // getMonthCount and receives onDayPicked.
        dayPickerView.setController(this);
        // Repeats the single-choice setup, because setSingleChoice may have run before the views
        // existed, when its own updateView call found them null.
        updateView();

        dayPickerView.setSelectType(type);
        dayPickerView.setSelectedDates(selectedBegin, selectedEnd);
        dayPickerView.setMinDate(minDate);
        dayPickerView.setMaxDate(maxDate);
    }

    /**
     * Only stores the value, and onViewCreated passes it to the picker, so calls made after the
     * view exists do not reach it; setMaxDate, setBackMode, setSelectedRange and setType work the
     * same way.
     */
    public void setMinDate(DateTime minDate) {
        this.minDate = minDate;
    }

    public void setMaxDate(DateTime maxDate) {
        this.maxDate = maxDate;
    }

    public void setBackMode(boolean isBack) {
        backMode = isBack;
    }

    public void setRangeCallback(RangeCallback callback) {
        this.rangeCallback = callback;
    }

    public void setDismissCallback(DismissCallback callback) {
        this.dismissCallback = callback;
    }

    /**
     * Unlike the other setters, this applies at once when the views exist; otherwise it is
     * reapplied in onViewCreated.
     */
    public void setSingleChoice(boolean flag) {
        singleChoice = flag;
        updateView();
    }


    private void updateView() {
        if (doneButton != null) {
            if (singleChoice) {
                doneButton.setVisibility(View.GONE);
            } else {
                doneButton.setVisibility(View.VISIBLE);
            }
        }
        if (dayPickerView != null) dayPickerView.setSingleChoice(singleChoice);
    }

    public void setSelectedRange(DateTime begin, DateTime end) {
        this.selectedBegin = begin;
        this.selectedEnd = end;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getMonthCount() {
        return monthCount;
    }

    /**
     * Only single choice reports taps directly, always with a null end; in range mode the done
     * button reports the range instead.
     */
    @Override
    public void onDayPicked(DateTime begin, DateTime end) {
        if (singleChoice && rangeCallback != null) {
            rangeCallback.onRangeSelected(begin, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MiutripApplication.getRefWatcher(getActivity()).watch(this);
    }

    public interface RangeCallback {
        void onRangeSelected(DateTime begin, DateTime end);
    }

    public interface DismissCallback {
        void onDismiss();
    }

}

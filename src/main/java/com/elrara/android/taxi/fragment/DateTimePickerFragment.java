/*
 * Lays out three NumberPickers side by side, for day, hour and minute, each built by picker from
 * an array of labels. onCreateDialog sets their starting values from the current time plus ten
 * minutes. When OK is pressed, onClick builds a Calendar from now plus the chosen day offset, sets
 * the chosen hour and minute, formats it with DateUtil.formatTime and passes the result to the
 * listener. setDatePickListener must be called before OK is pressed.
 */
package com.elrara.android.taxi.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.elrara.android.R;
import com.elrara.android.util.DateUtil;

import java.util.Calendar;

/**
 * Picks a booking time: today or one of the next two days, the hour, and the minute in steps of
 * ten; it opens on the first slot to come. The date is "yyyy-MM-dd HH:mm", the display text the
 * day's name and "HH:mm".
 */
public class DateTimePickerFragment extends DialogFragment implements DialogInterface.OnClickListener {
    public interface DatePickListener {
        void onDatePicked(String date, String displayText);
    }

    DatePickListener listener;
    NumberPicker dayPicker;
    NumberPicker hourPicker;
    NumberPicker minutePicker;

    public void setDatePickListener(DatePickListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        String[] hours = new String[24];
        for (int i = 0; i < 24; i++) {
            hours[i] = String.format("%02d", i);
        }
        dayPicker = picker(layout, getResources().getStringArray(R.array.taxi_booking_days));
        hourPicker = picker(layout, hours);
        minutePicker = picker(layout, new String[] {"00", "10", "20", "30", "40", "50"});
        Calendar next = Calendar.getInstance();
        // The day of year is compared to detect whether the ten-minute step crossed midnight.
        int today = next.get(Calendar.DAY_OF_YEAR);
        next.add(Calendar.MINUTE, 10);
        // For example, at 23:55 the step gives 00:05 the next day, so the day picker is set to 1,
        // the hour to 0 and the minute index to 0.
        dayPicker.setValue(next.get(Calendar.DAY_OF_YEAR) == today ? 0 : 1);
        hourPicker.setValue(next.get(Calendar.HOUR_OF_DAY));
        // Integer division floors the minute to its slot, for example minute 47 gives index 4,
        // which shows "40".
        minutePicker.setValue(next.get(Calendar.MINUTE) / 10);
        return new AlertDialog.Builder(getActivity()).setView(layout).setPositiveButton(android.R.string.ok, this).create();
    }

    private NumberPicker picker(LinearLayout layout, String[] values) {
        NumberPicker picker = new NumberPicker(getActivity());
        // The minimum stays at its default of 0, so each picker value is a direct index into
        // values, and the range 0 to length minus 1 matches the displayed array.
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        // Zero width with weight 1 splits the row equally among the three pickers.
        layout.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Calendar time = Calendar.getInstance();
        // Starts from the current moment, so seconds and milliseconds are kept from now. Adding to
        // DAY_OF_MONTH rolls over month ends, for example the last day of a month plus 1 gives the
        // first of the next.
        time.add(Calendar.DAY_OF_MONTH, dayPicker.getValue());
        time.set(Calendar.HOUR_OF_DAY, hourPicker.getValue());
        // The index times ten, for example index 3 gives minute 30.
        time.set(Calendar.MINUTE, minutePicker.getValue() * 10);
        String date = DateUtil.formatTime(time.getTimeInMillis());
        // substring(11) takes the HH:mm part of a "yyyy-MM-dd HH:mm" string, and the day label is
        // the displayed value at the day picker's index.
        listener.onDatePicked(date, dayPicker.getDisplayedValues()[dayPicker.getValue()] + " " + date.substring(11));
    }
}

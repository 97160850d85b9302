/*
 * Lets the user choose the order of the train list. The dialog builds one radio button per
 * TrainSortEnum value, tags it with that value and pre-checks the current order. A tap hands the
 * tagged value to the listener.
 */
package com.elrara.android.train.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.elrara.android.R;
import com.elrara.android.enumtype.TrainSortEnum;

/**
 * A tap reports the choice; the caller dismisses.
 */
public class TrainSortDialog extends Dialog implements View.OnClickListener {
    public interface OnSortSelectedListener {
        void onSortSelected(TrainSortEnum sort);
    }

    private final OnSortSelectedListener listener;

    public TrainSortDialog(Context context, TrainSortEnum current, OnSortSelectedListener listener) {
        super(context);
        this.listener = listener;
        setTitle(R.string.train_sort);
        RadioGroup group = new RadioGroup(context);
        for (TrainSortEnum sort : TrainSortEnum.values()) {
            RadioButton button = new RadioButton(context);
            button.setText(sort.label);
            // The tag carries the enum value back to onClick, so this dialog serves as the one
            // listener for every button.
            button.setTag(sort);
            button.setOnClickListener(this);
            group.addView(button);
            button.setChecked(sort == current);
        }
        setContentView(group);
    }

    @Override
    public void onClick(View view) {
        // Only the radio buttons have this listener, so the tag is a TrainSortEnum.
        listener.onSortSelected((TrainSortEnum) view.getTag());
    }
}

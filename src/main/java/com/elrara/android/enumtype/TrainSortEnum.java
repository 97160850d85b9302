/*
 * The train list's two sort orders, each with the string resource for its label.
 */
package com.elrara.android.enumtype;

import com.elrara.android.R;

public enum TrainSortEnum {
    sortByDepartTime(R.string.train_sort_depart),
    sortByDuration(R.string.train_sort_duration);

    public final int label;

    TrainSortEnum(int label) {
        this.label = label;
    }
}

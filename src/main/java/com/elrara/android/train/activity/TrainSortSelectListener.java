/*
 * Sort dialog callback. The chosen order is saved in sortType and applied to the train adapter,
 * and then the sort dialog is dismissed.
 */
package com.elrara.android.train.activity;

import com.elrara.android.enumtype.TrainSortEnum;
import com.elrara.android.train.dialog.TrainSortDialog;

class TrainSortSelectListener implements TrainSortDialog.OnSortSelectedListener {
    final TrainListActivity activity;

    TrainSortSelectListener(TrainListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSortSelected(TrainSortEnum sort) {
        //保存排序信息
        activity.sortType = sort;
        //刷新界面
        activity.trainAdapter.sort(sort);
        activity.sortDialog.dismiss();
    }
}

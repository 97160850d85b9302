package com.elrara.android.train.activity;

import com.elrara.android.fragment.DatePickerFragment;
import hirondelle.date4j.DateTime;

/**
 * 查询日期选择完成回调.
 * 当日期选择完成之后：重新查询列车，保存新的时间范围，清空列表数据
 */
class DateRangeSelectAction implements DatePickerFragment.RangeCallback {
    final TrainListActivity activity;

    DateRangeSelectAction(TrainListActivity activity) {
        this.activity = activity;
    }

    /**
     * A beginDate 0 to 14 days from today starts the tabs at today and selects it. A date 20
     * days ahead, or one in the past, restarts the tabs at beginDate with nothing selected.
     */
    @Override
    public void onRangeSelected(DateTime beginDate, DateTime endDate) {
        //隐藏效果
        activity.hideCalendar();
        //保存新的查询日期
        activity.filter.request.departDate = beginDate;
        //列表显示将要查询的日期范围
        if ((int) (
            (activity.toMillis(beginDate)
                - activity.toMillis(activity.today))
                / (1000 * 60 * 60 * 24)) <= 14
            && (int) (
            (activity.toMillis(beginDate)
                - activity.toMillis(activity.today))
                / (1000 * 60 * 60 * 24)) >= 0) {
            activity.selectedDate = beginDate;
            activity.tabStartDate = activity.today;
            activity.initDateTabs(activity.tabStartDate);
        } else {
            // A null selectedDate makes TrainListScrollLayoutListener scroll by departDate
            // instead.
            activity.selectedDate = null;
            activity.tabStartDate = beginDate;
            activity.initDateTabs(beginDate);
        }
        //清空列表数据
        activity.clearTrainList();
        //重新查询列车列表
        activity.searchTrains();
    }
}

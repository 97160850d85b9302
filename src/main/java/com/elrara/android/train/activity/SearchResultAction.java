/*
 * Success handler for the train search. A null or empty train list shows train_list_empty with the
 * date space visible and stops there. Otherwise loading is hidden, the response is stored, sorting
 * resets to depart time, and the trains are bound to the adapter, filtered only when highSpeedOnly
 * is set.
 */
package com.elrara.android.train.activity;

import android.view.View;

import com.elrara.android.R;
import com.elrara.android.business.train.SearchTrainResponse;
import com.elrara.android.enumtype.TrainSortEnum;
import com.elrara.android.fragment.LoadingFragment;

import rx.functions.Action1;

class SearchResultAction implements Action1<SearchTrainResponse> {
    final TrainListActivity activity;

    SearchResultAction(TrainListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(SearchTrainResponse response) {
        handleSearchResult(response);
    }

    public void handleSearchResult(SearchTrainResponse response) {
        // A null list is treated like an empty one. In both cases the method returns before
        // searchResponse is assigned, so that field keeps its previous value.
        if (response.trains == null
                || response.trains.size() == 0) {
            activity.mDateSpace.setVisibility(View.VISIBLE);
            LoadingFragment fragment = activity.getLoadingFragment();
            if (fragment != null) {
                fragment.showMessage(activity.getString(R.string.train_list_empty), false);
            }
            return;
        }
        //查询成功隐藏加载框
        activity.hideLoading();
        //保存查询到的结果
        activity.searchResponse = response;
        //初始化排序方式
        activity.sortType = TrainSortEnum.sortByDepartTime;
        //绑定列车数据
        if (activity.highSpeedOnly) {
            // The contains check keeps repeated searches from adding "height" to the shared
            // trainTypes list twice.
            if (!activity.filter.trainTypes.contains("height")) {
                activity.filter.trainTypes.add("height");
            }
            // filterCount 1 counts the forced high-speed filter. The else branch sets it to 0 and
            // binds the trains without calling filter.
            activity.filterCount = 1;
            activity.trainAdapter.setTrains(response.trains);
            activity.trainAdapter.filter(activity.filter.trainTypes, activity.filter.departStations, activity.filter.arriveStations);
        } else {
            activity.filterCount = 0;
            activity.trainAdapter.setTrains(response.trains);
        }
    }
}

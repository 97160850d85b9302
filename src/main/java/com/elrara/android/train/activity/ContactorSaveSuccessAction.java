/*
 * Success handler for saving passengers. It shows save_success, hides the passenger list and
 * reloads it. The response itself is not read.
 */
package com.elrara.android.train.activity;

import android.view.View;

import com.elrara.android.R;
import com.elrara.android.business.account.SavePassengerListResponse;
import com.elrara.android.helper.DialogHelper;

import rx.functions.Action1;

/**
 * 保存乘车人成功回调函数
 */
class ContactorSaveSuccessAction implements Action1<SavePassengerListResponse> {
    final TrainContactorActivity activity;

    ContactorSaveSuccessAction(TrainContactorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(SavePassengerListResponse response) {
        handleSaveSuccess(response);
    }

    public void handleSaveSuccess(SavePassengerListResponse response) {
        //保存成功时显示保存成功信息
        DialogHelper.showMessage(activity.getWindow().getDecorView().findViewById(android.R.id.content),
                R.string.save_success);
        //隐藏乘车人list
        activity.mTrainContactList.setVisibility(View.GONE);
        //清空原先乘车人list，重新获取
        activity.contactAdapter.clear();
        // Called last, after the list is hidden and its adapter emptied, so the fetch starts from
        // an empty, hidden list.
        activity.loadContacts();
    }
}

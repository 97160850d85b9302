/*
 * Retry handler for a failed train search. Each tap calls retrySearch on the list activity and
 * changes nothing else.
 */
package com.elrara.android.train.activity;

import android.view.View;

/**
 * 错误重试监听函数.
 * 当查询失败之后单击重试再次查询
 */
class TrainListRetryClickListener implements View.OnClickListener {
    final TrainListActivity activity;

    TrainListRetryClickListener(TrainListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.retrySearch();
    }
}

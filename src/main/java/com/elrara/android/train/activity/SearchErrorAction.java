/*
 * Error handler for the train search. The throwable goes through ErrorConverter first. A resulting
 * RequestErrorThrowable makes the date space visible and, when a loading fragment exists, shows
 * its error code and message there.
 */
package com.elrara.android.train.activity;

import android.view.View;

import com.elrara.android.fragment.LoadingFragment;
import com.elrara.android.rx.ErrorConverter;
import com.elrara.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

/**
 * 车次查询失败回调.
 * 当查询失败的时候，显示提示信息
 */
class SearchErrorAction implements Action1<Throwable> {
    final TrainListActivity activity;

    SearchErrorAction(TrainListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        handleSearchError(throwable);
    }

    /**
     * Any other Throwable is first converted to a RequestErrorThrowable. The date space is shown
     * even when the loading fragment is absent.
     */
    public void handleSearchError(Throwable throwable) {
        throwable = ErrorConverter.convert(throwable);
        // Any other throwable type leaves the screen unchanged.
        if (throwable instanceof RequestErrorThrowable) {
            RequestErrorThrowable requestErrorThrowable = (RequestErrorThrowable) throwable;
            activity.mDateSpace.setVisibility(View.VISIBLE);
            LoadingFragment fragment = activity.getLoadingFragment();
            if (fragment != null) {
                // No fallback text is applied here, unlike the contact load path, so an empty
                // message reaches showError as it is.
                fragment.showError(requestErrorThrowable.getErrorCode(),
                        requestErrorThrowable.getMessage(), false);
            }
        }
    }
}

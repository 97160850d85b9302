/*
 * Error handler for the passenger list request. ErrorConverter normalises the throwable. When the
 * result is a RequestErrorThrowable, its code and message go to the activity's loadingFragment,
 * and a fixed Chinese fallback text replaces an empty message.
 */
package com.elrara.android.train.activity;

import com.elrara.android.rx.ErrorConverter;
import com.elrara.android.rx.RequestErrorThrowable;
import com.elrara.android.util.StringUtil;

import rx.functions.Action1;

/**
 * 联系人请求错误回调action
 */
class ContactorErrorAction implements Action1<Throwable> {
    final TrainContactorActivity activity;

    ContactorErrorAction(TrainContactorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        handleError(throwable);
    }

    /**
     * Shows the error in loadingFragment. Any other Throwable is first converted to a
     * RequestErrorThrowable.
     */
    public void handleError(Throwable throwable) {
        throwable = ErrorConverter.convert(throwable);
        // Any other type the converter returns is dropped and nothing is shown.
        if (throwable instanceof RequestErrorThrowable) {
            RequestErrorThrowable requestErrorThrowable = (RequestErrorThrowable) throwable;
            String message = requestErrorThrowable.getMessage();
            if (StringUtil.isEmpty(message)) {
                message = "获取数据失败";
            }
            // loadingFragment is used with no null check here, so it must exist whenever this
            // runs.
            activity.loadingFragment.showError(requestErrorThrowable.getErrorCode(), message, false);
        }
    }
}

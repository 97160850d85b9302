/*
 * Error handler for saving passengers. A RequestErrorThrowable's message, or the save_failed
 * string when that message is empty, is shown through DialogHelper anchored on the activity's
 * content view.
 */
package com.elrara.android.train.activity;

import com.elrara.android.R;
import com.elrara.android.helper.DialogHelper;
import com.elrara.android.rx.RequestErrorThrowable;
import com.elrara.android.util.StringUtil;

import rx.functions.Action1;

/**
 * 保存乘车人错误回调函数
 */
class ContactorSaveErrorAction implements Action1<Throwable> {
    final TrainContactorActivity activity;

    ContactorSaveErrorAction(TrainContactorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        handleSaveError(throwable);
    }

    public void handleSaveError(Throwable throwable) {
        // No ErrorConverter step runs here, unlike the load error path, so a throwable of any
        // other type shows nothing.
        if (throwable instanceof RequestErrorThrowable) {
            RequestErrorThrowable requestErrorThrowable = (RequestErrorThrowable) throwable;
            String message = requestErrorThrowable.getMessage();
            if (StringUtil.isEmpty(message)) {
                message = activity.getString(R.string.save_failed);
            }
            // android.R.id.content is the root view of the activity's layout and serves as the
            // anchor for the message.
            DialogHelper.showMessage(activity.getWindow().getDecorView().findViewById(android.R.id.content), message);
        }
    }
}

/*
 * Handles a failed order submission. A login error goes to onLoginRequired and stops there. Other
 * request errors build a message. The loading dialog is then closed or switched to show the error,
 * and the failure is logged as an analytics event.
 */
package com.elrara.android.taxi.activity;

import com.elrara.android.R;
import com.elrara.android.data.UserInfoUtil;
import com.elrara.android.fragment.LoadingDialogFragment;
import com.elrara.android.rx.RequestErrorThrowable;
import com.elrara.android.util.StringUtil;
import com.umeng.analytics.MobclickAgent;

class OrderFailedCallback implements rx.functions.Action1 {
  final LoadingDialogFragment dialog;
  final TaxiFillOrderActivity activity;

  OrderFailedCallback(TaxiFillOrderActivity taxiFillOrderActivity, LoadingDialogFragment loadingDialogFragment) {
    this.activity = taxiFillOrderActivity;
    this.dialog = loadingDialogFragment;
  }

  public void call(Object result) {
    handleOrderError((Throwable)result);
  }

  public void handleOrderError(Throwable error) {
    String message = "";
    int code=0;
    if((error instanceof RequestErrorThrowable)) {
      RequestErrorThrowable requestError = (RequestErrorThrowable)error;
      code = requestError.getErrorCode();
      // Code 10010 returns before any dialog handling or analytics logging.
      if (requestError.getErrorCode() == 10010) {
        activity.onLoginRequired();
        return;
      }
      // An empty server message falls back to the submit_order_failed string resource.
      if (StringUtil.isEmpty(requestError.getMessage()))
        message = activity.getString(R.string.submit_order_failed);
      else
        message = requestError.getMessage();
      // For code 20028 the activity shows the failure, and then the method still goes on to the
      // dialog and analytics steps below.
      if(code == 20028){
         activity.showOrderFailure(code,message);
      }
    }
    // For errors that are not RequestErrorThrowable, message is still empty and code is 0, so the
    // text is only this fixed suffix.
    message = message + ",\u8bf7\u91cd\u8bd5\u6216\u8054\u7cfb\u5ba2\u670d";
    // While isSubmitting is true the loading dialog is only closed; otherwise it stays open and
    // shows the message.
    if (activity.isSubmitting) {
      dialog.dismissAllowingStateLoss();
    } else {
      dialog.showError(message);
    }
    // The event text joins the code, message, uid and a fixed channel label into one string.
    MobclickAgent.onEvent(activity.getApplicationContext(), "submit_order_failed", "Taxi,code:" + code + ",msg=" + message + "uid:" + UserInfoUtil.getUid(activity.getApplicationContext()) + "channel:" + "examplechannel");
  }
}

/*
 * Shows a request error's message as a snackbar on the activity's content view. Errors of any
 * other type cause no visible reaction.
 */
package com.elrara.android.taxi.activity;

import com.elrara.android.helper.DialogHelper;
import com.elrara.android.rx.RequestErrorThrowable;

class RequestErrorCallback implements rx.functions.Action1 {
  final TaxiFillOrderActivity activity;

  RequestErrorCallback(TaxiFillOrderActivity taxiFillOrderActivity) {
    this.activity = taxiFillOrderActivity;
  }

  public void call(Object result) {
    showRequestError((Throwable)result);
  }

  public void showRequestError(Throwable error) {
    if((error instanceof RequestErrorThrowable)) {
      RequestErrorThrowable requestError = (RequestErrorThrowable)error;
      // android.R.id.content is the view holding the activity's layout, so the snackbar attaches
      // over the whole screen content.
      DialogHelper.showSnackbar(activity.getWindow().getDecorView().findViewById(android.R.id.content), requestError.getMessage());
    }
  }
}

/*
 * Rx error handler for a contact load in SelectContactActivity that forwards request errors to the
 * attached loading fragment.
 */
package com.elrara.android.taxi.activity;

import com.elrara.android.fragment.LoadingFragment;
import com.elrara.android.rx.ErrorConverter;
import com.elrara.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class ContactLoadErrorAction implements Action1<Throwable> {
    final SelectContactActivity activity;

    ContactLoadErrorAction(SelectContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        showLoadError(throwable);
    }

    public void showLoadError(Throwable throwable) {
        RequestErrorThrowable requestError;
        // After conversion, a throwable that is still not a RequestErrorThrowable produces no
        // visible error at all.
        throwable = ErrorConverter.convert(throwable);
        // Other error types are converted first; nothing happens when no fragment with that tag
        // is attached.
        if (throwable instanceof RequestErrorThrowable) {
            requestError = (RequestErrorThrowable) throwable;
            // The fragment is looked up by tag when the error arrives rather than held in a field,
            // so whatever fragment carries that tag at that moment receives the error.
            LoadingFragment fragment = (LoadingFragment) activity.getFragmentManager()
                    .findFragmentByTag("LoadingFragment");
            if (fragment != null) {
                fragment.onLoadError(requestError.getErrorCode(), requestError.getMessage(), false);
            }
        }
    }
}

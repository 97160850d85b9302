package com.elrara.android.helper;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class DialogHelper {
    public interface ConfirmCallback {
        void onConfirm(MaterialDialog dialog);
    }

    private DialogHelper() {
    }

    /**
     * A confirm dialog, returned unshown: the positive button calls back; either button closes it.
     */
    public static MaterialDialog createConfirmDialog(Context context, String content, final ConfirmCallback callback) {
        return new MaterialDialog.Builder(context)
                .content(content)
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        callback.onConfirm(dialog);
                    }
                })
                .build();
    }

    public static void showMessage(View anchor, String text) {
        Snackbar.make(anchor, text, Snackbar.LENGTH_SHORT).show();
    }

    public static void showMessage(View anchor, int resId) {
        showMessage(anchor, anchor.getResources().getString(resId));
    }

    public static void showSnackbar(View anchor, String text) {
        showMessage(anchor, text);
    }
}

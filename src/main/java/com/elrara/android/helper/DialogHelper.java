/*
 * Static helpers over MaterialDialog and Snackbar: a confirm dialog, a pick-one list dialog, and
 * short snackbar messages anchored on a view. Both showMessage overloads and showSnackbar end in
 * the same short Snackbar.
 */
package com.elrara.android.helper;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

public class DialogHelper {
    public interface ConfirmCallback {
        void onConfirm(MaterialDialog dialog);
    }

    public interface ItemSelectListener {
        void onCostCenterItemSelected(int position, String text);
    }

    private DialogHelper() {
    }

    /**
     * A confirm dialog, returned unshown: the positive button calls back; either button closes it.
     */
    public static MaterialDialog createConfirmDialog(Context context, String content, final ConfirmCallback callback) {
        // The cancel button has no callback.
        return new MaterialDialog.Builder(context)
                .content(content)
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // callback must be non-null; it receives the dialog.
                        callback.onConfirm(dialog);
                    }
                })
                .build();
    }

    public static void showMessage(View anchor, String text) {
        // Snackbar.make looks up a suitable parent from the anchor, so any view in the window will
        // do.
        Snackbar.make(anchor, text, Snackbar.LENGTH_SHORT).show();
    }

    public static void showMessage(View anchor, int resId) {
        // Resolves the string through the anchor's resources.
        showMessage(anchor, anchor.getResources().getString(resId));
    }

    public static void showSnackbar(View anchor, String text) {
        showMessage(anchor, text);
    }

    /**
     * A list dialog; a tapped item calls back with its position in items and closes the dialog.
     */
    public static void showItemSelectDialog(Context context, String title, List<String> items, final ItemSelectListener listener) {
        // Shown at once and not returned, so the caller cannot close it early.
        new MaterialDialog.Builder(context)
                .title(title)
                .items(items)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // text is the shown item as a String.
                        listener.onCostCenterItemSelected(which, text.toString());
                    }
                })
                .show();
    }
}

/*
 * Builds its views in code in onCreateDialog and keeps them in fields; message and finished hold
 * the state, and render copies them onto the views whenever the views exist. Setters called before
 * the dialog is created take effect through the render in onCreateDialog. showSuccess and
 * showError both mark the state finished, which hides the spinner; showFailed and showErrorDialog
 * do exactly what showError does.
 */
package com.elrara.android.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small dialog with a spinner and a text; it ends in a success (closing itself a second later
 * while still added) or an error that the user closes.
 */
public class LoadingDialogFragment extends DialogFragment {
    /**
     * Milliseconds the success text stays before the dialog closes.
     */
    private static final long SUCCESS_DELAY = 1000;

    ProgressBar progressBar;
    TextView messageView;
    private String message;
    private boolean finished;
    private DialogInterface.OnDismissListener onDismissListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(getActivity());
        // 16dp in pixels, for example 32 at density 2.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        progressBar = new ProgressBar(getActivity());
        messageView = new TextView(getActivity());
        messageView.setPadding(padding, 0, 0, 0);
        layout.addView(progressBar);
        layout.addView(messageView);
        dialog.setContentView(layout);
        render();
        return dialog;
    }

    public void setMessage(String message) {
        this.message = message;
        render();
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        onDismissListener = listener;
    }

    public void showSuccess(String message) {
        finish(message);
        // Posted on the main looper; the isAdded check skips the dismiss when the fragment was
        // removed within that second.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (isAdded()) {
                dismissAllowingStateLoss();
            }
        }, SUCCESS_DELAY);
    }

    public void showError(String message) {
        finish(message);
        // Lets back and an outside tap close the error; the success path leaves cancelability as
        // it was.
        setCancelable(true);
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
        }
    }

    public void showFailed(String message) {
        showError(message);
    }

    public void showErrorDialog(String message) {
        showError(message);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener runs after the framework's own dismiss handling, so it sees the fragment
        // already dismissing.
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    private void finish(String message) {
        this.message = message;
        this.finished = true;
        render();
    }

    private void render() {
        // Before onCreateDialog the views are null; the state waits for the render there.
        if (messageView == null) {
            return;
        }
        messageView.setText(message);
        progressBar.setVisibility(finished ? View.GONE : View.VISIBLE);
    }
}

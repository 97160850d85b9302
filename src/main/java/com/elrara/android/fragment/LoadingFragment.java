/*
 * Builds a centered vertical column of spinner, message and retry button in code. The column is
 * clickable, so taps do not reach views beneath it. The state fields are copied onto the views by
 * render, both on creation and after each setter, so setters may come before the view exists. It
 * starts as a bare spinner: keepProgress is true, message is null and failed is false.
 */
package com.elrara.android.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elrara.android.R;

/**
 * In-place loading view, found by the tag "LoadingFragment"; it turns into an error view (with a
 * retry button when a listener is set) or a message view.
 */
public class LoadingFragment extends Fragment {
    ProgressBar progressBar;
    TextView messageView;
    Button retryButton;
    private String message;
    private boolean failed;
    /**
     * True by default so a fresh fragment shows the spinner.
     */
    private boolean keepProgress = true;
    private View.OnClickListener retryListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setClickable(true);
        progressBar = new ProgressBar(getActivity());
        messageView = new TextView(getActivity());
        messageView.setGravity(Gravity.CENTER);
        retryButton = new Button(getActivity());
        retryButton.setText(R.string.retry);
        layout.addView(progressBar);
        layout.addView(messageView);
        layout.addView(retryButton);
        render();
        return layout;
    }

    public void setOnRetryClickListener(View.OnClickListener listener) {
        retryListener = listener;
        render();
    }

    /**
     * Shows the error; keepProgress leaves the spinner turning beside it.
     */
    public void showError(int errorCode, String message, boolean keepProgress) {
        this.message = message;
        this.failed = true;
        this.keepProgress = keepProgress;
        render();
    }

    /**
     * Same as showError.
     */
    public void onLoadError(int errorCode, String message, boolean keepProgress) {
        showError(errorCode, message, keepProgress);
    }

    /**
     * A message never shows the retry button, even with a listener set.
     */
    public void showMessage(String message, boolean keepProgress) {
        this.message = message;
        this.failed = false;
        this.keepProgress = keepProgress;
        render();
    }

    private void render() {
        if (messageView == null) {
            return;
        }
        progressBar.setVisibility(keepProgress ? View.VISIBLE : View.GONE);
        messageView.setText(message);
        // A null message hides the text view entirely.
        messageView.setVisibility(message == null ? View.GONE : View.VISIBLE);
        retryButton.setOnClickListener(retryListener);
        // Retry needs both a failure and a listener; for example, showError with no listener set
        // shows only the text.
        retryButton.setVisibility(failed && retryListener != null ? View.VISIBLE : View.GONE);
    }
}

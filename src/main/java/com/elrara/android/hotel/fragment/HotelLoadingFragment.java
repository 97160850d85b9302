/*
 * Extends LoadingFragment with an opaque white background over the page it covers, and with a
 * reload hook: setOnReloadListener turns each retry click into an onReloadRequested call.
 */
package com.elrara.android.hotel.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrara.android.fragment.LoadingFragment;

/**
 * Whole-page loading view over the hotel screen; its retry asks the listener to load again.
 */
public class HotelLoadingFragment extends LoadingFragment {
    public interface OnReloadListener {
        void onReloadRequested();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is kept as LoadingFragment builds it; only its background changes.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        view.setBackgroundColor(Color.WHITE);
        return view;
    }

    /**
     * The listener is only dereferenced when retry is clicked, so a null listener fails at that
     * click and not here.
     */
    public void setOnReloadListener(final OnReloadListener listener) {
        setOnRetryClickListener(v -> listener.onReloadRequested());
    }
}

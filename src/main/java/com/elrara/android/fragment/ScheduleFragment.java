/*
 * Builds the list and swipe-to-refresh from fragment_schedule, then starts loading 300 ms after
 * the view is created. Each round uses a fresh ScheduleLoader with this fragment as both
 * callbacks: onLoaded fills the adapter, adding a snackbar when some source failed, and onError
 * offers a retry dialog. The loading flag keeps rounds from overlapping; it is set when a round
 * starts and cleared by either callback. Refresh, clicks, the delayed start and the dialog
 * callback are handler objects built with this fragment.
 */
package com.elrara.android.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.elrara.android.R;
import com.elrara.android.helper.DialogHelper;
import com.elrara.android.rx.RequestErrorThrowable;
import com.elrara.android.user.adapter.OrderListAdapter;
import com.elrara.android.user.model.ScheduleItemViewModel;
import com.elrara.android.util.StringUtil;

import java.util.ArrayList;

/**
 * The user's schedule: the six order sources of ScheduleLoader merged into one list.
 */
public class ScheduleFragment extends Fragment implements ScheduleLoader.LoadCallback, ScheduleLoader.ErrorCallback {
    ScheduleLoader loader;
    SwipeRefreshLayout swipeRefreshLayout;
    OrderListAdapter adapter;
    boolean loading;
    /**
     * Taken from the last onLoaded; "" before any round has finished.
     */
    String taxiOrderId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_schedule, container, false);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshHandler(this));
        RecyclerView list = view.findViewById(R.id.schedule_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new OrderListAdapter(getActivity());
        adapter.setFlightNoClickListener(new FlightNoClickHandler(this));
        adapter.setTaxiOrderClickListener(new TaxiOrderClickHandler(this));
        list.setAdapter(adapter);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Posted so that the refresh indicator shows once the layout is done.
        swipeRefreshLayout.postDelayed(new FragmentCallTask(this), 300);
    }

    void onDelayedRun() {
        // The delayed task may run after the fragment was detached or its view destroyed; in that
        // case nothing loads.
        if (isAdded() && getView() != null) loadData();
    }

    /**
     * Starts a round with the current user unless one is arriving; without a signed-in user the list stays empty.
     */
    void loadData() {
        // A refresh swipe during a round is ignored.
        if (loading) {
            return;
        }
        // The loader gets the application context rather than the activity, but getActivity() must
        // still be non-null here.
        loader = new ScheduleLoader(getActivity().getApplicationContext());
        loader.setLoadCallback(this);
        loader.setErrorCallback(this);
        // The loader has read the user when it was constructed; without one no request goes out
        // and the list is cleared.
        if (loader.userInfo == null) {
            swipeRefreshLayout.setRefreshing(false);
            adapter.setItems(new ArrayList<ScheduleItemViewModel>());
            return;
        }
        loading = true;
        swipeRefreshLayout.setRefreshing(true);
        loader.reload();
    }

    @Override
    public void onLoaded(ArrayList<ScheduleItemViewModel> models, boolean error, String id) {
        // Cleared before the view check, so a round that ends after the view is gone still lets
        // the next round start.
        loading = false;
        if (getView() == null) {
            return;
        }
        swipeRefreshLayout.setRefreshing(false);
        // Copied so the adapter does not share the loader's list.
        adapter.setItems(new ArrayList<>(models));
        if (error) {
            DialogHelper.showMessage(getView(), getString(R.string.schedule_load_partial));
        }
        // Stored even when error is true.
        taxiOrderId = id;
    }

    /**
     * All six sources failed: the retry dialog.
     */
    @Override
    public void onError(Throwable e) {
        loading = false;
        if (getActivity() == null) {
            return;
        }
        swipeRefreshLayout.setRefreshing(false);
        // The server's own text is shown only for a RequestErrorThrowable with a non-empty
        // message; anything else gets the generic string.
        String msg = e instanceof RequestErrorThrowable && !StringUtil.isEmpty(e.getMessage())
                ? e.getMessage() : getString(R.string.schedule_load_failed);
        new MaterialDialog.Builder(getActivity()).content(msg).positiveText(R.string.retry)
                .negativeText(android.R.string.cancel).callback(new ConfirmDialogCallback(this)).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 reloads on return, whatever the result code.
        if (requestCode == 1) {
            loadData();
        }
    }

    /**
     * Closes the dialog and reloads; requestCode is not used.
     */
    void submit(LoadingDialogFragment dialog, int requestCode) {
        dialog.dismissAllowingStateLoss();
        loadData();
    }
}

/*
 * Collects a taxi order on one screen and sends it. Each end is picked in a search overlay that
 * lists saved addresses for an empty query and AMap POI results otherwise, and the first location
 * fix fills the start. Price estimates are fetched per taxi type into estimateOne and estimateTwo
 * once both ends exist, and are dropped when the booking time changes. submit shows a loading
 * dialog and a confirmation; placeOrder fills in missing cities, builds the request from the
 * fields and hands the reply to callback objects that are given this activity.
 */
package com.elrara.android.taxi.activity;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;
import com.elrara.android.R;
import com.elrara.android.api.CommonRepository;
import com.elrara.android.business.account.UserInfoResponse;
import com.elrara.android.business.comm.GetCostCenterModel;
import com.elrara.android.business.comm.YunBarPushModel;
import com.elrara.android.business.taxi.GetDiEstimatePriceRequest;
import com.elrara.android.business.taxi.GetDiEstimatePriceResponse;
import com.elrara.android.business.taxi.PlaceOrderMiutripRequest;
import com.elrara.android.business.taxi.TaxiCityModel;
import com.elrara.android.cache.AppCache;
import com.elrara.android.data.UserInfoUtil;
import com.elrara.android.fragment.LoadingDialogFragment;
import com.elrara.android.helper.AddressHistoryHelper;
import com.elrara.android.helper.DialogHelper;
import com.elrara.android.helper.LocationHelper;
import com.elrara.android.taxi.adapter.PoiAdapter;
import com.elrara.android.taxi.adapter.TaxiCityAdapter;
import com.elrara.android.taxi.api.TaxiOrderApi;
import com.elrara.android.taxi.fragment.CitySelectFragment;
import com.elrara.android.taxi.fragment.DateTimePickerFragment;
import com.elrara.android.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Booking a taxi: both ends (city and place), the booking time, the taxi type and its estimate,
 * the cost centre, then the order.
 */
public class TaxiFillOrderActivity extends AppCompatActivity {
    /** The broadcast of pushed commands (extra "PushModel"). */
    public static final String PUSH_ACTION = "com.elrara.android.action.PUSH";
    /**
     * Tag shared by showLoadingDialog, which shows the loading dialog under it, and
     * onLoginRequired, which finds the dialog by it to close it.
     */
    static final String LOADING_TAG = "loading";
    /** orderType: ride now, or booked for bookingDate (2, the type that the schedule lists). */
    static final int ORDER_NOW = 1;
    static final int ORDER_BOOKED = 2;

    TextView mTvCityView;
    TextView mTvFromAddress;
    TextView mTvToAddress;
    TextView mTvBookingTime;
    TextView mTvCostCenterInfo;
    TextView mTvSelectType;
    TextView estimatePriceView;
    TextView failureView;
    TextView phoneView;
    EditText mEditSearchView;
    CompoundButton mCostSwitch;
    View estimatePriceLayout;
    View mLayoutSearchList;
    View taxiTypeLayout;
    RadioGroup taxiTypeGroup;
    RecyclerView searchListView;

    /**
     * Which end the search overlay edits, true for the start; it also picks which saved-address
     * list is read and written.
     */
    boolean isEditingFrom = true;
    PoiItem fromPoi;
    PoiItem toPoi;
    TaxiCityModel fromCity;
    TaxiCityModel toCity;
    ArrayList<TaxiCityModel> cityList;
    TaxiCityAdapter cityAdapter = new TaxiCityAdapter();
    PoiAdapter adapter = new PoiAdapter();
    /**
     * True while the search overlay is open, so onBackPressed closes the overlay instead of
     * leaving the screen.
     */
    boolean isSearching;
    /**
     * requestEstimate does nothing while this is false, and submit asks to estimate again while it
     * is true.
     */
    boolean needEstimate;
    /** The taxi type: 1 economy (estimateOne), 2 premium (estimateTwo). */
    int estimateMode = 1;
    /**
     * Cached estimate for each taxi type, null until fetched and reset to null by
     * updateBookingTime.
     */
    GetDiEstimatePriceResponse estimateOne;
    GetDiEstimatePriceResponse estimateTwo;
    /**
     * Null means ride now; the value is sent as the booking date of both the estimate and the
     * order.
     */
    String bookingDate;
    UserInfoResponse userInfo;
    String passengerName;
    String passengerPhone;
    List<GetCostCenterModel> costCenters;
    GetCostCenterModel selectedCostCenter;
    LoadingDialogFragment loadingDialog;
    int pendingAction;
    boolean isSubmitting;
    Dialog popupDialog;
    int orderType = ORDER_NOW;
    /**
     * True only between onResume and onPause.
     */
    boolean isActive;
    AddressHistoryHelper historyHelper;
    LocationHelper locationHelper;
    PushReceiver pushReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taxi_fill_order);
        // Must follow setContentView, since the binder looks its views up in the inflated layout.
        ButterKnife.bind(this);
        getSupportActionBar().setTitle(R.string.fill_order);
        historyHelper = new AddressHistoryHelper(this);
        userInfo = AppCache.getInstance().getUserInfo(this);
        searchListView.setLayoutManager(new LinearLayoutManager(this));
        searchListView.setAdapter(adapter);
        adapter.setPoiSelectListener(new PoiSearchResultListener(this));
        adapter.setPoiLongClickListener(new AddressItemListener(this));
        mEditSearchView.addTextChangedListener(new AddressTextWatcher(this));
        TaxiOrderApi.getCityList().subscribe(new CityListCallback(this), new RequestErrorCallback(this));
        if (userInfo != null) {
            phoneView.setText(userInfo.mobile);
            phoneView.setOnClickListener(v -> DialogHelper.createConfirmDialog(this,
                    getString(R.string.taxi_booking_call, UserInfoUtil.getPhone(this)), new CallPhoneListener(this)).show());
            if (userInfo.defaultCostCenter > 0) {
                // Posted, so it runs later on the main thread and not inside onCreate.
                mCostSwitch.post(new CostSwitchCheckRunnable(this));
            }
            // The third callback runs only on completion and not after an error, so
            // CostSwitchOnLoadRunnable is posted only when the list has loaded.
            new CommonRepository().getCostCenterList(Collections.singletonMap("uid", userInfo.uid)).subscribe(new CostCenterCallback(this),
                    new EmptyErrorCallback(this), () -> mCostSwitch.post(new CostSwitchOnLoadRunnable(this)));
        }
        locationHelper = new LocationHelper(this, new LocationCallback(this));
        locationHelper.start();
        pushReceiver = new PushReceiver(this);
        // From Android 13 a receiver for a custom action is registered with an export flag;
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering PUSH_ACTION to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(pushReceiver, new IntentFilter(PUSH_ACTION), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(pushReceiver, new IntentFilter(PUSH_ACTION));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
    }

    @Override
    protected void onPause() {
        isActive = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate, so the receiver does not outlive the activity.
        unregisterReceiver(pushReceiver);
        locationHelper.stop();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (isSearching) {
            isSearching = false;
            mLayoutSearchList.setVisibility(View.GONE);
            getSupportActionBar().setTitle(R.string.fill_order);
        } else {
            super.onBackPressed();
        }
    }

    /** Opens the place search for the clicked end; an empty search lists its saved addresses. */
    void toAddressView(View view) {
        isEditingFrom = view.getId() == R.id.taxi_booking_from_address;
        // A destination search with no city of its own borrows the start's city; if fromCity is
        // null too, toCity stays null and the city text is blank.
        if (!isEditingFrom && toCity == null) {
            toCity = fromCity;
        }
        TaxiCityModel city = isEditingFrom ? fromCity : toCity;
        mTvCityView.setText(city == null ? "" : city.name);
        isSearching = true;
        mLayoutSearchList.setVisibility(View.VISIBLE);
        getSupportActionBar().setTitle(isEditingFrom ? R.string.taxi_booking_pick_from : R.string.taxi_booking_pick_to);
        // Clearing the box drops any earlier query before the keyboard opens.
        mEditSearchView.setText("");
        showInput(mEditSearchView);
    }

    void searchPoi(final String text) {
        if (text.isEmpty()) {
            // Shows this end's saved addresses, the same list that onListChanged writes back.
            adapter.setData(historyHelper.getList(isEditingFrom), true);
            return;
        }
        TaxiCityModel city = isEditingFrom ? fromCity : toCity;
        PoiSearch search = new PoiSearch(this, new PoiSearch.Query(text, "", city == null ? "" : city.name));
        search.setOnPoiSearchListener((result, code) -> {
            // Results are used only with code 1000 and only while the box still holds the searched
            // text. For example, a late reply for "air" is dropped once the user has typed
            // "airport".
            if (code == 1000 && text.equals(mEditSearchView.getText().toString())) {
                adapter.setData(result.getPois(), false);
            }
        });
        search.searchPOIAsyn();
    }

    /** Stores the saved addresses left in the list after a deletion. */
    void onListChanged() {
        // Keyed by isEditingFrom, as the read in searchPoi is, so the list goes back to the end it
        // came from.
        historyHelper.putList(isEditingFrom, adapter.getList());
    }

    void showInput(View view) {
        mEditSearchView.requestFocus();
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(mEditSearchView, 0);
    }

    void hideInput(View view) {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    void onCityChanged() {
        refreshView();
    }

    void cityView() {
        CitySelectFragment fragment = new CitySelectFragment();
        fragment.setAdapter(cityAdapter);
        fragment.setCitySelectListener(new CitySelectedListener(this));
        fragment.show(getFragmentManager(), "city");
    }

    void bookingOnClick() {
        DateTimePickerFragment fragment = new DateTimePickerFragment();
        fragment.setDatePickListener(new DateTimePickListener(this));
        fragment.show(getFragmentManager(), "time");
    }

    void updateBookingTime() {
        // A null bookingDate gives ORDER_NOW and any other value gives ORDER_BOOKED.
        orderType = bookingDate == null ? ORDER_NOW : ORDER_BOOKED;
        // Both cached estimates were priced for the old time, so they are dropped; needEstimate is
        // left as it is.
        estimateOne = null;
        estimateTwo = null;
    }

    void bookingOtherLayout() {
        startActivityForResult(new Intent(this, SelectContactActivity.class), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result is taken as the contact picked by SelectContactActivity, which returns the
        // "name" and "mobile" extras.
        if (resultCode == RESULT_OK) {
            passengerName = data.getStringExtra("name");
            passengerPhone = data.getStringExtra("mobile");
            ((TextView) findViewById(R.id.booking_other_layout))
                    .setText(getString(R.string.taxi_booking_other_for, passengerName, passengerPhone));
        }
    }

    void selectType() {
        taxiTypeLayout.setVisibility(View.VISIBLE);
    }

    /** Applies the chosen type; its estimate is asked for unless its slot holds one. */
    void submitTaxiType() {
        // Any other checked id, including -1 when no button is checked, gives type 1.
        estimateMode = taxiTypeGroup.getCheckedRadioButtonId() == R.id.taxi_booking_type_two ? 2 : 1;
        taxiTypeLayout.setVisibility(View.GONE);
        mTvSelectType.setText(estimateMode == 1 ? R.string.taxi_booking_type_one : R.string.taxi_booking_type_two);
        // Switching to a type whose slot already holds an estimate reuses that estimate without a
        // new request.
        if (currentEstimate() == null) {
            needEstimate = true;
            requestEstimate();
        }
        refreshView();
    }

    GetDiEstimatePriceResponse currentEstimate() {
        return estimateMode == 1 ? estimateOne : estimateTwo;
    }

    void requestEstimate() {
        // Both ends are needed; with one missing, needEstimate stays set, so a later end or submit
        // can still ask for the estimate.
        if (!needEstimate || fromPoi == null || toPoi == null) {
            return;
        }
        GetDiEstimatePriceRequest request = new GetDiEstimatePriceRequest();
        // A chosen start city takes precedence over the place's own city name.
        request.cityName = fromCity == null ? fromPoi.getCityName() : fromCity.name;
        request.startLat = fromPoi.getLatLonPoint().getLatitude();
        request.startLng = fromPoi.getLatLonPoint().getLongitude();
        request.destLat = toPoi.getLatLonPoint().getLatitude();
        request.destLng = toPoi.getLatLonPoint().getLongitude();
        request.bookingDate = bookingDate;
        request.taxiType = estimateMode;
        LoadingDialogFragment dlg = new LoadingDialogFragment();
        dlg.setMessage(getString(R.string.taxi_booking_estimating));
        showLoadingDialog(dlg);
        // The same dialog goes to the success, error and completion callbacks, so whichever of
        // them runs can close it.
        TaxiOrderApi.getEstimatePrice(request).subscribe(new EstimatePriceCallback(this, dlg), new EstimateErrorCallback(this, dlg),
                new DialogDismissCallback(this, dlg));
    }

    void showEstimate(GetDiEstimatePriceResponse estimate) {
        estimatePriceView.setText(getString(R.string.taxi_booking_estimate, StringUtil.formatPrice(estimate.price)));
    }

    void refreshView() {
        mTvFromAddress.setText(fromPoi == null ? "" : fromPoi.toString());
        mTvToAddress.setText(toPoi == null ? "" : toPoi.toString());
        // Only the selected type's estimate is shown; the other type's cached estimate stays
        // hidden.
        if (currentEstimate() == null) {
            estimatePriceView.setText("");
        } else {
            showEstimate(currentEstimate());
        }
    }

    /** The estimate's parts in a popup. */
    void showDetail() {
        GetDiEstimatePriceResponse estimate = currentEstimate();
        if (estimate == null) {
            return;
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(this);
        text.setText(getString(R.string.taxi_booking_estimate_detail, StringUtil.formatPrice(estimate.startPrice),
                StringUtil.formatPrice(estimate.mileagePrice), StringUtil.formatPrice(estimate.distance),
                StringUtil.formatPrice(estimate.nightPrice), StringUtil.formatPrice(estimate.price)));
        Button close = new Button(this);
        close.setText(R.string.taxi_booking_close);
        close.setOnClickListener(new DialogCloseClickListener(this));
        layout.addView(text);
        layout.addView(close);
        // Kept in popupDialog so the dialog can still be reached after this method returns.
        popupDialog = new Dialog(this);
        popupDialog.setContentView(layout);
        popupDialog.show();
    }

    /** With a fresh estimate: the loading dialog and the order confirmation over it. */
    void submit(View view) {
        if (fromPoi == null || toPoi == null) {
            DialogHelper.showMessage(view, R.string.taxi_booking_fill_ends);
            return;
        }
        // Set before either branch; placeOrder clears it again.
        isSubmitting = true;
        // While an estimate is pending, the user is asked about it first and no confirmation is
        // built on this call.
        if (needEstimate) {
            new MaterialDialog.Builder(this).content(R.string.taxi_booking_estimate_again).positiveText(android.R.string.ok)
                    .negativeText(android.R.string.cancel).onPositive(new DialogConfirmCallback(this))
                    .onNegative(new DialogCancelCallback(this)).show();
            return;
        }
        loadingDialog = new LoadingDialogFragment();
        loadingDialog.setMessage(getString(R.string.taxi_booking_submitting));
        final MaterialDialog confirm = new MaterialDialog.Builder(this)
                .content(getString(R.string.taxi_booking_confirm, fromPoi.toString(), toPoi.toString()))
                .positiveText(android.R.string.ok).negativeText(android.R.string.cancel)
                .onPositive(new ConfirmDialogCallback(this)).onNegative(new CancelDialogCallback(this)).build();
        // Both posts run on this thread's looper in order after submit returns, so
        // DialogShowRunnable runs before the confirmation is shown over it.
        Handler handler = new Handler();
        handler.post(new DialogShowRunnable(this));
        handler.post(confirm::show);
    }

    void placeOrder() {
        isSubmitting = false;
        // Clears a failure message left by an earlier attempt before the new request goes out.
        failureView.setVisibility(View.GONE);
        // toCity is resolved first, falling back to fromCity, and fromCity then falls back to the
        // already resolved toCity. Example: with no cities chosen, a start place with an empty
        // city and a destination in Hangzhou, toCity becomes Hangzhou and so does fromCity.
        toCity = cityOf(toCity, toPoi, fromCity);
        fromCity = cityOf(fromCity, fromPoi, toCity);
        PlaceOrderMiutripRequest request = new PlaceOrderMiutripRequest();
        request.uid = userInfo == null ? null : userInfo.uid;
        request.cityName = fromCity.name;
        request.startName = fromPoi.toString();
        request.startLat = fromPoi.getLatLonPoint().getLatitude();
        request.startLng = fromPoi.getLatLonPoint().getLongitude();
        request.destName = toPoi.toString();
        request.destLat = toPoi.getLatLonPoint().getLatitude();
        request.destLng = toPoi.getLatLonPoint().getLongitude();
        request.bookingDate = bookingDate;
        request.taxiType = estimateMode;
        // 0 is sent when no cost centre is selected.
        request.costCenterId = selectedCostCenter == null ? 0 : selectedCostCenter.CostCenterListId;
        // A picked passenger replaces the user's own name and phone as a pair: the phone also
        // follows whether passengerName is set, not passengerPhone.
        request.passengerName = passengerName != null ? passengerName : userInfo == null ? null : userInfo.userName;
        request.passengerPhone = passengerName != null ? passengerPhone : userInfo == null ? null : userInfo.mobile;
        request.orderType = orderType;
        // The switch on sends payType 1; off sends 2.
        request.payType = mCostSwitch.isChecked() ? 1 : 2;
        LoadingDialogFragment dlg = new LoadingDialogFragment();
        dlg.setMessage(getString(R.string.taxi_booking_submitting));
        showLoadingDialog(dlg);
        TaxiOrderApi.placeOrder(request).subscribe(new OrderSucceedCallback(this, request, dlg), new OrderFailedCallback(this, dlg));
    }

    /** The chosen city, else the place's own, else the other end's. */
    static TaxiCityModel cityOf(TaxiCityModel city, PoiItem poi, TaxiCityModel other) {
        if (city != null) {
            return city;
        }
        // A new model that carries only the name; placeOrder stores it in the city field, so later
        // orders reuse it.
        TaxiCityModel model = new TaxiCityModel();
        // Example: an empty place city with other named Shanghai gives Shanghai, a place city of
        // Suzhou gives Suzhou whatever other holds, and an empty city with no other stays empty.
        model.name = poi.getCityName().isEmpty() && other != null ? other.name : poi.getCityName();
        return model;
    }

    void showLoadingDialog(LoadingDialogFragment dialog) {
        dialog.show(getFragmentManager(), LOADING_TAG);
        // Adds the dialog at once, so findFragmentByTag(LOADING_TAG) can see it straight away.
        getFragmentManager().executePendingTransactions();
    }

    /** The login has expired: the user is signed out and told to sign in again. */
    void onLoginRequired() {
        DialogFragment loading = (DialogFragment) getFragmentManager().findFragmentByTag(LOADING_TAG);
        if (loading != null) {
            // Allows state loss, so the dialog can still close after the activity has saved its
            // state.
            loading.dismissAllowingStateLoss();
        }
        // With the cached user and the field both cleared, later orders send a null uid and no
        // longer fill in the user's own name and phone.
        AppCache.getInstance().putUserInfo(this, null);
        userInfo = null;
        new MaterialDialog.Builder(this).content(R.string.taxi_booking_login_expired).positiveText(android.R.string.ok)
                .callback(new DefaultDialogCallback(this)).show();
    }

    void showOrderFailure(int code, String message) {
        // Only the message is shown; placeOrder hides this view again at the start of each
        // attempt.
        failureView.setText(message);
        failureView.setVisibility(View.VISIBLE);
    }

    /** Without a start yet, the current position becomes it. */
    void onLocationChanged(LatLonPoint point) {
        // Only the first fix is used, and a start the user has picked is never replaced, because
        // any existing fromPoi stops here.
        if (fromPoi != null) {
            return;
        }
        fromPoi = new PoiItem(getString(R.string.taxi_booking_my_location), "", "", point);
        // requestEstimate returns at once while the destination is missing, which leaves
        // needEstimate set for later.
        needEstimate = true;
        requestEstimate();
        refreshView();
    }

    void handlePushCommand(YunBarPushModel model) {
        // The pushed content is shown as is in a dialog with a single OK button.
        new MaterialDialog.Builder(this).content(model.content).positiveText(android.R.string.ok)
                .callback(new SimpleDialogCallback(this)).show();
    }
}

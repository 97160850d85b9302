/*
 * Books an airport ride in either direction and keeps a separate set of values for each direction:
 * the place, the airport name and coordinates, the time text, the passenger, the cost item and the
 * fetched products. The tab on screen sets isToAirport through TabPagerAdapter.setPrimaryItem.
 * loadTaxiTypes, showTaxiTypes, updateTaxiTypeViews, submit and searchPoi read that flag to choose
 * their set, while renderPage draws one set into its own pager page. Startup hands
 * TaxiInitHelper.init a callback holding a loading dialog, and login and cost-center results then
 * fill both passengers and the default cost items. submit stores both ends and the request in the
 * shared OrderSession before placing the order.
 */
package com.elrara.android.taxi.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;
import com.elrara.android.R;
import com.elrara.android.api.AccountService;
import com.elrara.android.business.account.CostCenterItemModel;
import com.elrara.android.business.account.GetCorpCostRequest;
import com.elrara.android.business.account.PersonModel;
import com.elrara.android.business.account.UserInfoResponse;
import com.elrara.android.business.taxi.AirportListModel;
import com.elrara.android.business.taxi.GetAirportListRequest;
import com.elrara.android.business.taxi.GetTaxiTypeRequest;
import com.elrara.android.business.taxi.GetTaxiTypeResponse;
import com.elrara.android.business.taxi.PlaceOrderMiutripRequest;
import com.elrara.android.business.taxi.TaxiCityModel;
import com.elrara.android.cache.AppCache;
import com.elrara.android.fragment.LoadingDialogFragment;
import com.elrara.android.helper.DialogHelper;
import com.elrara.android.helper.LocationHelper;
import com.elrara.android.manager.OrderSession;
import com.elrara.android.taxi.adapter.AirportListAdapter;
import com.elrara.android.taxi.adapter.PoiSearchAdapter;
import com.elrara.android.taxi.api.TaxiOrderApi;
import com.elrara.android.taxi.fragment.AirportPageFragment;
import com.elrara.android.taxi.helper.TaxiInitHelper;
import com.elrara.android.widget.ListIndexView;
import com.elrara.android.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Airport transfer: page 0 a place to an airport, page 1 an airport to a place. Extras:
 * fromTaxiCity, fromPoiItem, location, bookingTime (booked: page 1 only).
 */
public class TaxiPickAirportActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * true means page 0 (place to airport); setPrimaryItem rewrites it for the page on screen, so
     * it follows the visible tab.
     */
    boolean isToAirport = true;
    /**
     * Set when the airport list or place search overlay opens; onBackPressed reads them to close
     * an overlay instead of leaving.
     */
    boolean isAirportListShown, isSearchListShown;
    TabPagerAdapter pagerAdapter;
    NoScrollViewPager mViewPager;
    TabLayout tabLayout;
    TaxiInitHelper configManager;
    String[] noteToolTips;
    /**
     * Products per direction; showTaxiTypes fills them and submit sends the first one's type, so
     * both lists must exist before either runs.
     */
    ArrayList<GetTaxiTypeResponse.Product> fromAirportProducts, toAirportProducts;
    GetTaxiTypeResponse toAirportTaxiTypes, fromAirportTaxiTypes;
    /**
     * Passengers per direction; onLoggedIn copies the user's name and mobile into both, and
     * renderPage reads them, so both must be non-null first.
     */
    PersonModel fromAirportPassenger, toAirportPassenger;
    UserInfoResponse userInfo;
    View mIvSearchMarker, mIvAirportSearchMarker, mLayoutAirportList, mLayoutSearchList;
    RecyclerView searchRecyclerView, mRecViewAirportList, cityRecyclerView;
    PoiSearchAdapter poiSearchAdapter;
    AirportListAdapter airportListAdapter;
    EditText mEditSearchView;
    TextView tipsView;
    List<TaxiCityModel> cityList;
    TaxiCityModel startCity, endCity;
    PoiItem startPoi, destPoi, locationPoi;
    RelativeLayout cityListLayout;
    ListIndexView cityIndexView;
    /**
     * The to-airport trip uses the toAirport* values with destAirportName, and the from-airport
     * trip uses the fromAirport* values with startAirportName.
     */
    String fromAirportTime, toAirportTime, fromAirportTimeText, toAirportTimeText, startAirportName, destAirportName, estimateText;
    /**
     * start* coordinates belong to the from-airport trip's airport, dest* to the to-airport trip's
     * airport.
     */
    double startAirportLat, startAirportLng, destAirportLat, destAirportLng;
    ArrayList<AirportListModel> airportList;
    List<CostCenterItemModel> costCenterItems;
    CostCenterItemModel toAirportCostItem, fromAirportCostItem;
    LocationHelper locationHelper;

    /** Starts afresh from the extras: no saved pages or dialogs come back. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
        setContentView(R.layout.activity_taxi_pick_airport);
        getSupportActionBar().setTitle(R.string.taxi_order_type2);
        tabLayout = findViewById(R.id.taxi_airport_tabs);
        mViewPager = findViewById(R.id.taxi_airport_pager);
        tipsView = findViewById(R.id.taxi_airport_tips);
        mLayoutSearchList = findViewById(R.id.taxi_airport_search_layout);
        mIvSearchMarker = findViewById(R.id.taxi_airport_search_marker);
        mEditSearchView = findViewById(R.id.taxi_airport_search_edit);
        searchRecyclerView = findViewById(R.id.taxi_airport_search_list);
        mLayoutAirportList = findViewById(R.id.taxi_airport_list_layout);
        mIvAirportSearchMarker = findViewById(R.id.taxi_airport_list_marker);
        mRecViewAirportList = findViewById(R.id.taxi_airport_list);
        locationHelper = new LocationHelper(this, new LocationReceiver(this));
        configManager = new TaxiInitHelper();
        // The loading dialog is shown before setup starts and is handed to the init callback.
        configManager.init(new TaxiPickAirportInitCallback(this, showLoading()));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Location updates run only while the screen is visible, paired with the stop in onStop.
        locationHelper.start();
    }

    @Override
    protected void onStop() {
        locationHelper.stop();
        super.onStop();
    }

    /**
     * Each call adds a new dialog under the tag "loading" and returns it, so the caller must hand
     * it to whatever ends the request.
     */
    LoadingDialogFragment showLoading() {
        LoadingDialogFragment dlg = new LoadingDialogFragment();
        dlg.setMessage(getString(R.string.taxi_airport_loading));
        dlg.show(getFragmentManager(), "loading");
        return dlg;
    }

    @Override
    public void onBackPressed() {
        // With no overlay open, the default back behavior runs; otherwise one press hides both
        // overlays and stays here. For example, with the airport list open the flag is true, super
        // is skipped and the list is hidden.
        if (!isAirportListShown && !isSearchListShown) {
            super.onBackPressed();
        }
        isAirportListShown = isSearchListShown = false;
        mLayoutAirportList.setVisibility(View.GONE);
        mLayoutSearchList.setVisibility(View.GONE);
    }

    /** Page rows: airport list, place search, cost items. */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.taxi_airport_name) {
            isAirportListShown = true;
            mLayoutAirportList.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.taxi_airport_poi) {
            isSearchListShown = true;
            mLayoutSearchList.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.taxi_airport_cost && costCenterItems != null) {
            List<String> texts = new ArrayList<>();
            for (CostCenterItemModel item : costCenterItems) {
                texts.add(item.itemText);
            }
            DialogHelper.showItemSelectDialog(this, getString(R.string.taxi_airport_cost), texts, new CostCenterPickListener(this));
        } else if (v.getId() == R.id.taxi_airport_estimate) {
            // false is passed on to TaxiTypeLoadedAction; loadTaxiTypes does nothing until this
            // direction has both a place and an airport.
            loadTaxiTypes(false);
        } else if (v.getId() == R.id.taxi_airport_submit) {
            submit(v);
        }
    }

    void hideInput(View view) {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    void initCityData() {
        // Falls back to an empty list so cityList is non-null afterwards; configManager.config
        // must already be loaded.
        cityList = configManager.config.cities != null ? configManager.config.cities : new ArrayList<TaxiCityModel>();
    }

    void initSearchData() {
        // The empty text takes searchPoi's early branch, which clears the results without
        // searching.
        searchPoi("");
    }

    void autoLogin() {
        new AccountService().login(new Object()).subscribe(this::onLoggedIn, new ErrorToastAction(this));
    }

    void onLoggedIn(UserInfoResponse user) {
        // The cache is written first because initCostCenter reads the user from AppCache, not from
        // this field.
        AppCache.getInstance().putUserInfo(this, user);
        userInfo = user;
        fromAirportPassenger.userName = toAirportPassenger.userName = user.userName;
        fromAirportPassenger.mobile = toAirportPassenger.mobile = user.mobile;
        renderPages();
        // Cost centers are requested here only once the airport list has arrived.
        if (airportList != null) {
            initCostCenter();
        }
    }

    void loadInitialData() {
        // noteToolTips must be set before this runs; each tip becomes its own line.
        tipsView.setText(TextUtils.join("\n", noteToolTips));
        renderPages();
        GetAirportListRequest request = new GetAirportListRequest();
        // A null city name is sent when no start city is known.
        request.cityName = startCity == null ? null : startCity.name;
        LoadingDialogFragment dlg = showLoading();
        TaxiOrderApi.getAirportList(request).subscribe(new AirportsLoadedAction(this, dlg), new AirportsErrorAction(this, dlg));
    }

    void updateAirportList() {
        airportListAdapter.setData(airportList);
    }

    void updateAirportIndex() {
        mRecViewAirportList.scrollToPosition(0);
    }

    /** Without a user, autoLogin loads them. */
    void initCostCenter() {
        // With no cached user it returns and nothing is requested.
        UserInfoResponse user = AppCache.getInstance().getUserInfo(this);
        if (user == null) {
            return;
        }
        GetCorpCostRequest request = new GetCorpCostRequest();
        request.uid = user.uid;
        request.corpID = user.corpID;
        new AccountService().getCorpCost(request).subscribe(new CostCentersLoadedAction(this), new ErrorToastAction(this));
    }

    /** Unpicked directions get the user's default item. */
    void updateCostCenterViews() {
        // costCenterItems must be non-null. Only empty slots are filled, so a pick the user
        // already made is kept. If several items carry the default id, the first one fills the
        // slots. Without userInfo nothing is set.
        for (CostCenterItemModel item : costCenterItems) {
            if (userInfo != null && item.id == userInfo.defaultCostCenter) {
                toAirportCostItem = toAirportCostItem == null ? item : toAirportCostItem;
                fromAirportCostItem = fromAirportCostItem == null ? item : fromAirportCostItem;
            }
        }
        renderPages();
    }

    void updateOrderInfo() {
        // Only the current direction's page is redrawn.
        renderPage(isToAirport);
    }

    AirportPageFragment page(boolean toAirport) {
        // Page 0 is to-airport and page 1 from-airport, matching isToAirport; pagerAdapter must be
        // set.
        return toAirport ? pagerAdapter.getToAirportFragment() : pagerAdapter.getFromAirportFragment();
    }

    void renderPages() {
        renderPage(true);
        renderPage(false);
    }

    void renderPage(boolean toAirport) {
        AirportPageFragment page = page(toAirport);
        PoiItem poi = toAirport ? startPoi : destPoi;
        PersonModel passenger = toAirport ? toAirportPassenger : fromAirportPassenger;
        CostCenterItemModel item = toAirport ? toAirportCostItem : fromAirportCostItem;
        // The airport is the destination of the to-airport trip and the start of the other, so the
        // to-airport page shows destAirportName with startPoi.
        page.setAirportName(toAirport ? destAirportName : startAirportName);
        page.setPoiText(poi == null ? null : poi.toString());
        page.setTimeText(toAirport ? toAirportTimeText : fromAirportTimeText);
        // Shows "name mobile", or null while no name is known.
        page.setPassengerText(passenger.userName == null ? null : passenger.userName + " " + passenger.mobile);
        page.setCostCenterText(item == null ? null : item.itemText);
    }

    /** Once both ends of the current direction are known. */
    void loadTaxiTypes(boolean showEstimate) {
        boolean to = isToAirport;
        PoiItem poi = to ? startPoi : destPoi;
        // Returns silently when this direction lacks its place or its airport.
        if (poi == null || (to ? destAirportName : startAirportName) == null) {
            return;
        }
        TaxiCityModel city = to ? startCity : endCity;
        LatLonPoint point = poi.getLatLonPoint();
        GetTaxiTypeRequest request = new GetTaxiTypeRequest();
        // Falls back to the place's own city when the direction has no city.
        request.cityName = city == null ? poi.getCityName() : city.name;
        // To-airport runs from the place to the destAirport* point; from-airport runs from the
        // startAirport* point to the place. For example, a to-airport place at (31.2, 121.4) gives
        // start (31.2, 121.4) and dest (destAirportLat, destAirportLng).
        request.startLat = to ? point.getLatitude() : startAirportLat;
        request.startLng = to ? point.getLongitude() : startAirportLng;
        request.destLat = to ? destAirportLat : point.getLatitude();
        request.destLng = to ? destAirportLng : point.getLongitude();
        request.time = to ? toAirportTime : fromAirportTime;
        LoadingDialogFragment dlg = showLoading();
        // Both actions receive the dialog; showEstimate goes to the success action.
        TaxiOrderApi.getTaxiType(request).subscribe(new TaxiTypeLoadedAction(this, dlg, showEstimate), new AirportsErrorAction(this, dlg));
    }

    /** Plain: the callers show its toString(). */
    CharSequence formatEstimate(String text) {
        return text;
    }

    void showTaxiTypes(List<GetTaxiTypeResponse.Product> products) {
        // The list is chosen by the direction at call time, and the dialog's lambda keeps writing
        // to that same list.
        List<GetTaxiTypeResponse.Product> picked = isToAirport ? toAirportProducts : fromAirportProducts;
        // Holds every product until a choice is made, so submitting without a choice sends the
        // first product's type.
        picked.clear();
        picked.addAll(products);
        List<String> names = new ArrayList<>();
        for (GetTaxiTypeResponse.Product product : products) {
            names.add(product.name);
        }
        DialogHelper.showItemSelectDialog(this, getString(R.string.taxi_estimate), names, (position, text) -> {
            // A choice narrows the list to that one product: picking position 2 of three leaves
            // only products.get(2).
            picked.clear();
            picked.add(products.get(position));
            updateTaxiTypeViews();
        });
    }

    /** One estimate line per product of the current direction. */
    void updateTaxiTypeViews() {
        // A newline goes only between entries, and an empty list gives an empty text. Each line
        // reads name, three spaces, the estimate label, ￥ and the price.
        StringBuilder text = new StringBuilder();
        for (GetTaxiTypeResponse.Product product : isToAirport ? toAirportProducts : fromAirportProducts) {
            text.append(text.length() > 0 ? "\n" : "").append(formatEstimate(product.name + "   " + getString(R.string.taxi_estimate) + "￥" + product.price));
        }
        page(isToAirport).setEstimateText(text.toString());
    }

    void submit(View view) {
        boolean to = isToAirport;
        PoiItem poi = to ? startPoi : destPoi;
        String airportName = to ? destAirportName : startAirportName;
        // The place is checked first, so with both missing the message asks for the place.
        if (poi == null || airportName == null) {
            DialogHelper.showMessage(view, poi == null ? R.string.taxi_airport_pick_place : R.string.taxi_airport_pick_airport);
            return;
        }
        // The airport becomes a PoiItem built from its name and the direction's airport
        // coordinates.
        PoiItem airport = new PoiItem(airportName, "", "", new LatLonPoint(to ? destAirportLat : startAirportLat, to ? destAirportLng : startAirportLng));
        PersonModel passenger = to ? toAirportPassenger : fromAirportPassenger;
        CostCenterItemModel item = to ? toAirportCostItem : fromAirportCostItem;
        OrderSession session = OrderSession.getInstance();
        // The session keeps both ends and the request; TaxiRouteActivity.placeOrder later resends
        // session.order to re-order.
        PoiItem start = session.startPoi = to ? poi : airport;
        PoiItem dest = session.destPoi = to ? airport : poi;
        PlaceOrderMiutripRequest request = session.order = new PlaceOrderMiutripRequest();
        request.uid = userInfo == null ? null : userInfo.uid;
        request.cityName = poi.getCityName();
        request.startName = start.toString();
        request.startLat = start.getLatLonPoint().getLatitude();
        request.startLng = start.getLatLonPoint().getLongitude();
        request.destName = dest.toString();
        request.destLat = dest.getLatLonPoint().getLatitude();
        request.destLng = dest.getLatLonPoint().getLongitude();
        // The extra is present only for a booked ride; when it is absent, orderType below becomes
        // ORDER_NOW.
        request.bookingDate = getIntent().getStringExtra("bookingTime");
        List<GetTaxiTypeResponse.Product> products = to ? toAirportProducts : fromAirportProducts;
        // Type 1 is sent when no products were fetched.
        request.taxiType = products.isEmpty() ? 1 : products.get(0).type;
        // 0 is sent when no cost item is picked.
        request.costCenterId = item == null ? 0 : item.id;
        request.passengerName = passenger.userName;
        request.passengerPhone = passenger.mobile;
        request.orderType = session.orderType = request.bookingDate == null ? TaxiFillOrderActivity.ORDER_NOW : TaxiFillOrderActivity.ORDER_BOOKED;
        // showLoading runs while the arguments are built, so the dialog appears as the order is
        // sent; only the error action receives it.
        TaxiOrderApi.placeOrder(request).subscribe(new PlaceOrderSuccessAction(this, session), new AirportsErrorAction(this, showLoading()));
    }

    void searchPoi(String text) {
        // Empty text clears the list without a search.
        if (text.isEmpty()) {
            poiSearchAdapter.setData(new ArrayList<PoiItem>());
            return;
        }
        TaxiCityModel city = isToAirport ? startCity : endCity;
        // The search is limited to the direction's city, or gets an empty city when none is known.
        PoiSearch search = new PoiSearch(this, new PoiSearch.Query(text, "", city == null ? "" : city.name));
        // Results replace the list when they arrive; the result must be non-null.
        search.setOnPoiSearchListener((result, code) -> poiSearchAdapter.setData(result.getPois()));
        search.searchPOIAsyn();
    }

    /** The fix becomes the start while none is set. */
    void onLocationUpdated(LatLonPoint point) {
        // locationPoi is rebuilt on every fix, even when the start is already set.
        locationPoi = new PoiItem(getString(R.string.taxi_booking_my_location), "", startCity == null ? "" : startCity.name, point);
        if (startPoi == null) {
            startPoi = locationPoi;
            // A fix can arrive before the pager exists; then only the field is set, and the next
            // render shows it.
            if (pagerAdapter != null) {
                renderPage(true);
            }
        }
    }

    /** Framework fragments in the support ViewPager, as support-v13 does; the shown page sets the direction. */
    class TabPagerAdapter extends PagerAdapter {
        final FragmentManager fm;
        /**
         * Two fixed instances, added again whenever the pager instantiates a position anew.
         */
        final AirportPageFragment[] pages = {new AirportPageFragment(), new AirportPageFragment()};
        /**
         * One transaction gathers the adds and removes between the pager's update calls and is
         * committed in finishUpdate.
         */
        FragmentTransaction transaction;

        TabPagerAdapter(FragmentManager fm) {
            this.fm = fm;
        }

        FragmentTransaction transaction() {
            return transaction != null ? transaction : (transaction = fm.beginTransaction());
        }

        AirportPageFragment getToAirportFragment() {
            return pages[0];
        }

        AirportPageFragment getFromAirportFragment() {
            return pages[1];
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(position == 0 ? R.string.taxi_airport_to : R.string.taxi_airport_from);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The tag follows the pattern "android:switcher:<container id>:<position>".
            transaction().add(container.getId(), pages[position], "android:switcher:" + container.getId() + ":" + position);
            return pages[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the page takes it out of the manager; instantiateItem later adds the same
            // instance back.
            transaction().remove((Fragment) object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Called for the page on screen; this is where every other method's direction is
            // chosen.
            isToAirport = position == 0;
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            if (transaction != null) {
                // Committed at once so each added fragment has its view before isViewFromObject
                // compares it; allowing state loss lets this run after state is saved.
                transaction.commitNowAllowingStateLoss();
                transaction = null;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Compares by identity; a fragment with no view yet matches nothing.
            return ((Fragment) object).getView() == view;
        }
    }
}

package com.elrara.android.taxi.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.elrara.android.business.taxi.TaxiCityModel;
import com.elrara.android.cache.AppCache;
import com.elrara.android.fragment.LoadingDialogFragment;
import com.elrara.android.helper.DialogHelper;
import com.elrara.android.helper.LocationHelper;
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
 * Airport transfer: page 0 takes a place to an airport, page 1 an airport to a place. Extras:
 * fromTaxiCity, fromPoiItem, location, and bookingTime for the booked mode (page 1 only).
 */
public class TaxiPickAirportActivity extends AppCompatActivity implements View.OnClickListener {
    static final String LOADING_TAG = "loading";

    boolean isToAirport = true;
    TabPagerAdapter pagerAdapter;
    NoScrollViewPager mViewPager;
    TabLayout tabLayout;
    TaxiInitHelper configManager;
    String[] noteToolTips;
    ArrayList<GetTaxiTypeResponse.Product> fromAirportProducts;
    ArrayList<GetTaxiTypeResponse.Product> toAirportProducts;
    PersonModel fromAirportPassenger;
    PersonModel toAirportPassenger;
    UserInfoResponse userInfo;
    View mIvSearchMarker;
    View mIvAirportSearchMarker;
    RecyclerView searchRecyclerView;
    RecyclerView mRecViewAirportList;
    RecyclerView cityRecyclerView;
    PoiSearchAdapter poiSearchAdapter;
    AirportListAdapter airportListAdapter;
    EditText mEditSearchView;
    List<TaxiCityModel> cityList;
    TaxiCityModel startCity;
    TaxiCityModel endCity;
    PoiItem startPoi;
    PoiItem destPoi;
    PoiItem locationPoi;
    RelativeLayout cityListLayout;
    ListIndexView cityIndexView;
    String fromAirportTime;
    String toAirportTime;
    String fromAirportTimeText;
    String toAirportTimeText;
    String startAirportName;
    String destAirportName;
    double startAirportLat;
    double startAirportLng;
    double destAirportLat;
    double destAirportLng;
    boolean isAirportListShown;
    boolean isSearchListShown;
    View mLayoutAirportList;
    View mLayoutSearchList;
    ArrayList<AirportListModel> airportList;
    List<CostCenterItemModel> costCenterItems;
    CostCenterItemModel toAirportCostItem;
    CostCenterItemModel fromAirportCostItem;
    GetTaxiTypeResponse toAirportTaxiTypes;
    GetTaxiTypeResponse fromAirportTaxiTypes;
    String estimateText;
    TextView tipsView;
    LocationHelper locationHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        configManager.init(new TaxiPickAirportInitCallback(this, showLoading()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        locationHelper.start();
    }

    @Override
    protected void onPause() {
        locationHelper.stop();
        super.onPause();
    }

    LoadingDialogFragment showLoading() {
        LoadingDialogFragment dlg = new LoadingDialogFragment();
        dlg.setMessage(getString(R.string.taxi_airport_loading));
        dlg.show(getFragmentManager(), LOADING_TAG);
        return dlg;
    }

    /** Taps on the page rows: the airport list, the place search, the cost items. */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.taxi_airport_name) {
            getSupportActionBar().setTitle(R.string.taxi_airport_pick_airport);
            isAirportListShown = true;
            mLayoutAirportList.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.taxi_airport_poi) {
            getSupportActionBar().setTitle(R.string.taxi_airport_pick_place);
            isSearchListShown = true;
            mLayoutSearchList.setVisibility(View.VISIBLE);
            mEditSearchView.requestFocus();
        } else if (v.getId() == R.id.taxi_airport_cost && costCenterItems != null) {
            List<String> texts = new ArrayList<>();
            for (CostCenterItemModel item : costCenterItems) {
                texts.add(item.itemText);
            }
            DialogHelper.showItemSelectDialog(this, getString(R.string.taxi_airport_cost), texts, new CostCenterPickListener(this));
        }
    }

    void hideInput(View view) {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    void initCityData() {
        cityList = configManager.config.cities != null ? configManager.config.cities : new ArrayList<TaxiCityModel>();
    }

    void initSearchData() {
        isSearchListShown = false;
        poiSearchAdapter.setData(new ArrayList<PoiItem>());
    }

    void autoLogin() {
        new AccountService().login(new Object()).subscribe(this::onLoggedIn, new ErrorToastAction(this));
    }

    void onLoggedIn(UserInfoResponse user) {
        AppCache.getInstance().putUserInfo(this, user);
        userInfo = user;
        fromAirportPassenger.userName = toAirportPassenger.userName = user.userName;
        fromAirportPassenger.mobile = toAirportPassenger.mobile = user.mobile;
        renderPage(true);
        renderPage(false);
        if (airportList != null) {
            initCostCenter();
        }
    }

    /** Shows the notes and both pages, then loads the airports of the start city. */
    void loadInitialData() {
        tipsView.setText(TextUtils.join("\n", noteToolTips));
        renderPage(true);
        renderPage(false);
        GetAirportListRequest request = new GetAirportListRequest();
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

    /** Without a user the items wait for autoLogin, which loads them. */
    void initCostCenter() {
        UserInfoResponse user = AppCache.getInstance().getUserInfo(this);
        if (user == null) {
            return;
        }
        GetCorpCostRequest request = new GetCorpCostRequest();
        request.uid = user.uid;
        request.corpID = user.corpID;
        new AccountService().getCorpCost(request).subscribe(new CostCentersLoadedAction(this), new ErrorToastAction(this));
    }

    /** A direction without a picked item gets the user's default (else the first item). */
    void updateCostCenterViews() {
        CostCenterItemModel byDefault = costCenterItems.isEmpty() ? null : costCenterItems.get(0);
        for (CostCenterItemModel item : costCenterItems) {
            if (userInfo != null && item.id == userInfo.defaultCostCenter) {
                byDefault = item;
            }
        }
        if (toAirportCostItem == null) {
            toAirportCostItem = byDefault;
        }
        if (fromAirportCostItem == null) {
            fromAirportCostItem = byDefault;
        }
        renderPage(true);
        renderPage(false);
    }

    void updateOrderInfo() {
        renderPage(isToAirport);
    }

    void renderPage(boolean toAirport) {
        AirportPageFragment page = toAirport ? pagerAdapter.getToAirportFragment() : pagerAdapter.getFromAirportFragment();
        PoiItem poi = toAirport ? startPoi : destPoi;
        PersonModel passenger = toAirport ? toAirportPassenger : fromAirportPassenger;
        CostCenterItemModel item = toAirport ? toAirportCostItem : fromAirportCostItem;
        page.setAirportName(toAirport ? destAirportName : startAirportName);
        page.setPoiText(poi == null ? null : poi.toString());
        page.setTimeText(toAirport ? toAirportTimeText : fromAirportTimeText);
        page.setPassengerText(passenger.userName == null ? null : passenger.userName + " " + passenger.mobile);
        page.setCostCenterText(item == null ? null : item.itemText);
    }

    /** Loads the types and prices of the current direction once both of its ends are known. */
    void loadTaxiTypes(boolean showEstimate) {
        PoiItem poi = isToAirport ? startPoi : destPoi;
        if (poi == null || (isToAirport ? destAirportName : startAirportName) == null) {
            return;
        }
        TaxiCityModel city = isToAirport ? startCity : endCity;
        GetTaxiTypeRequest request = new GetTaxiTypeRequest();
        request.cityName = city == null ? poi.getCityName() : city.name;
        request.startLat = isToAirport ? poi.getLatLonPoint().getLatitude() : startAirportLat;
        request.startLng = isToAirport ? poi.getLatLonPoint().getLongitude() : startAirportLng;
        request.destLat = isToAirport ? destAirportLat : poi.getLatLonPoint().getLatitude();
        request.destLng = isToAirport ? destAirportLng : poi.getLatLonPoint().getLongitude();
        request.time = isToAirport ? toAirportTime : fromAirportTime;
        LoadingDialogFragment dlg = showLoading();
        TaxiOrderApi.getTaxiType(request).subscribe(new TaxiTypeLoadedAction(this, dlg, showEstimate), new AirportsErrorAction(this, dlg));
    }

    CharSequence formatEstimate(String text) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(0xffff6d00), Math.max(0, text.indexOf('￥')), text.length(), 0);
        return span;
    }

    void showTaxiTypes(List<GetTaxiTypeResponse.Product> products) {
        ArrayList<GetTaxiTypeResponse.Product> shown = isToAirport ? toAirportProducts : fromAirportProducts;
        shown.clear();
        shown.addAll(products);
    }

    /** The current page lists its direction's products, one estimate line each. */
    void updateTaxiTypeViews() {
        StringBuilder text = new StringBuilder();
        for (GetTaxiTypeResponse.Product product : isToAirport ? toAirportProducts : fromAirportProducts) {
            text.append(text.length() > 0 ? "\n" : "").append(formatEstimate(product.name + "   " + getString(R.string.taxi_estimate) + "￥" + product.price));
        }
        (isToAirport ? pagerAdapter.getToAirportFragment() : pagerAdapter.getFromAirportFragment()).setEstimateText(text.toString());
    }

    void searchPoi(String text) {
        if (text.isEmpty()) {
            poiSearchAdapter.setData(new ArrayList<PoiItem>());
            return;
        }
        TaxiCityModel city = isToAirport ? startCity : endCity;
        PoiSearch search = new PoiSearch(this, new PoiSearch.Query(text, "", city == null ? "" : city.name));
        search.setOnPoiSearchListener((result, code) -> poiSearchAdapter.setData(result.getPois()));
        search.searchPOIAsyn();
    }

    /** The fix is the current position; it becomes the start while none is set. */
    void onLocationUpdated(LatLonPoint point) {
        locationPoi = new PoiItem(getString(R.string.taxi_airport_my_location), "", startCity == null ? "" : startCity.name, point);
        if (startPoi == null) {
            startPoi = locationPoi;
            if (pagerAdapter != null) {
                renderPage(true);
            }
        }
    }

    /**
     * The two pages as framework fragments in the support ViewPager (what support-v13's
     * FragmentPagerAdapter does); the shown page sets the direction.
     */
    class TabPagerAdapter extends PagerAdapter {
        private final FragmentManager fragmentManager;
        private final AirportPageFragment[] pages = {new AirportPageFragment(), new AirportPageFragment()};
        private FragmentTransaction transaction;

        TabPagerAdapter(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        AirportPageFragment getToAirportFragment() {
            return pages[0];
        }

        AirportPageFragment getFromAirportFragment() {
            return pages[1];
        }

        @Override
        public int getCount() {
            return pages.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(position == 0 ? R.string.taxi_airport_to : R.string.taxi_airport_from);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (transaction == null) {
                transaction = fragmentManager.beginTransaction();
            }
            String tag = "android:switcher:" + container.getId() + ":" + position;
            Fragment found = fragmentManager.findFragmentByTag(tag);
            if (found == null) {
                transaction.add(container.getId(), pages[position], tag);
            } else {
                transaction.attach(pages[position] = (AirportPageFragment) found);
            }
            return pages[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (transaction == null) {
                transaction = fragmentManager.beginTransaction();
            }
            transaction.detach((Fragment) object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            isToAirport = position == 0;
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            if (transaction != null) {
                transaction.commitNowAllowingStateLoss();
                transaction = null;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return ((Fragment) object).getView() == view;
        }
    }
}

/*
 * Finishes setting up the airport taxi screen once TaxiInitHelper reports its result. On success
 * it dismisses the loading dialog and fills the activity's pager, product lists, passengers, list
 * adapters and city views. It then copies values passed in the intent and, last, calls
 * loadInitialData. On failure it only shows the message on the dialog. The place, search and
 * airport listeners it creates get this callback as parent and reach the activity through its
 * activity field.
 */
package com.elrara.android.taxi.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.elrara.android.R;
import com.elrara.android.business.account.PersonModel;
import com.elrara.android.business.taxi.TaxiCityModel;
import com.elrara.android.fragment.LoadingDialogFragment;
import com.elrara.android.cache.AppCache;
import com.elrara.android.data.UserInfoUtil;
import com.elrara.android.taxi.adapter.AirportListAdapter;
import com.elrara.android.taxi.adapter.PoiSearchAdapter;
import com.elrara.android.taxi.helper.TaxiInitHelper;
import com.elrara.android.widget.MyLayoutManager;

import java.util.ArrayList;

class TaxiPickAirportInitCallback implements TaxiInitHelper.InitCallback {
    final TaxiPickAirportActivity activity;
    final LoadingDialogFragment fragment;

    TaxiPickAirportInitCallback(TaxiPickAirportActivity activity, LoadingDialogFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onInitFinished(boolean success, String msg) {
        if (success) {
            fragment.dismissAllowingStateLoss();
            // noteToolTips refers to the config array itself, so the replacements below also
            // change the config's copy, and the array must have at least three entries.
            activity.noteToolTips = activity.configManager.config.NoteToolTips;

            // Each of the first three tips that is an empty string gets a fixed placeholder; a
            // null entry is left as it is.
            if("".equals(activity.noteToolTips[0])){
                activity.noteToolTips[0] = "无";
            }
            if("".equals(activity.noteToolTips[1])){
                activity.noteToolTips[1] = "无";
            }
            if("".equals(activity.noteToolTips[2])){
                activity.noteToolTips[2] = "无";
            }

            // TabPagerAdapter is an inner class of the activity, so it is created through the
            // activity instance.
            activity.pagerAdapter = activity.new TabPagerAdapter(activity.getFragmentManager());
            activity.mViewPager.setAdapter(activity.pagerAdapter);

            // TaxiTypeLoadedAction clears and fills these lists, so they must exist before any
            // taxi types load.
            activity.fromAirportProducts = new ArrayList<>();
            activity.toAirportProducts = new ArrayList<>();

            activity.fromAirportPassenger = new PersonModel();
            activity.toAirportPassenger = new PersonModel();

            activity.mViewPager.setOffscreenPageLimit(0);
            activity.tabLayout.setTabMode(TabLayout.MODE_FIXED);
            activity.tabLayout.setTabTextColors(0xff616161, Color.BLACK);
            activity.tabLayout.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.taxi_normal_color)));
            activity.tabLayout.setupWithViewPager(activity.mViewPager);
            activity.mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(activity.tabLayout));

            // A bookingTime extra locks the pager on page 1 and hides the tabs, so the direction
            // cannot be switched.
            if (activity.getIntent().getStringExtra("bookingTime") != null) {
                activity.mViewPager.setCurrentItem(1);
                activity.mViewPager.setCanScroll(false);
                activity.tabLayout.setVisibility(View.GONE);
            }

            // userInfo may be null, and passenger names and mobiles are copied further down only
            // when it is set.
            activity.userInfo = AppCache.getInstance().getUserInfo(activity.getApplicationContext());

            activity.mIvSearchMarker.setClickable(false);
            activity.searchRecyclerView.setLayoutManager(new MyLayoutManager(activity));
            activity.poiSearchAdapter = new PoiSearchAdapter(activity);
            // Each listener gets this callback rather than the activity and reaches the activity
            // through it.
            activity.poiSearchAdapter.setOnPoiSelectListener(new PoiSelectListener(this));
            activity.searchRecyclerView.setAdapter(activity.poiSearchAdapter);

            activity.mEditSearchView.addTextChangedListener(new SearchTextWatcher(this));

            activity.mIvAirportSearchMarker.setClickable(false);
            activity.mRecViewAirportList.setLayoutManager(new MyLayoutManager(activity));
            activity.airportListAdapter = new AirportListAdapter(activity);
            activity.airportListAdapter.setOnAirportSelectListener(new AirportSelectListener(this));
            activity.mRecViewAirportList.setAdapter(activity.airportListAdapter);

            activity.initCityData();
            activity.initSearchData();

            // The loop replaces startCity and endCity with any cityList entry whose name is
            // contained in the passed name, and with several matches the last one wins. For
            // example, a passed name containing two list names ends on whichever of them comes
            // later in cityList.
            activity.startCity = (TaxiCityModel) activity.getIntent().getSerializableExtra("fromTaxiCity");
            if (activity.startCity != null) {
                activity.endCity = activity.startCity;
                for (TaxiCityModel model : activity.cityList) {
                    if (activity.startCity.name.contains(model.name)) {
                        activity.startCity = model;
                    }
                    if(activity.endCity != null){
                        if (activity.endCity.name.contains(model.name)) {
                            activity.endCity = model;
                        }
                    }
                }
            }

            // locationPoi is read only when a fromPoiItem extra is present; otherwise both fields
            // keep their previous values.
            if (activity.getIntent().getParcelableExtra("fromPoiItem") != null) {
                activity.startPoi = activity.getIntent().getParcelableExtra("fromPoiItem");
                activity.locationPoi = activity.getIntent().getParcelableExtra("location");
            }

            if (activity.userInfo != null) {
                activity.fromAirportPassenger.userName = activity.userInfo.userName;
                activity.fromAirportPassenger.mobile = activity.userInfo.mobile;
                activity.toAirportPassenger.userName = activity.userInfo.userName;
                activity.toAirportPassenger.mobile = activity.userInfo.mobile;
            }

            activity.cityListLayout = activity.findViewById(R.id.city_list_layout);
            activity.cityRecyclerView = activity.findViewById(R.id.city_recycle);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity.getApplicationContext());
            mLayoutManager.setSmoothScrollbarEnabled(true);
            activity.cityRecyclerView.setLayoutManager(mLayoutManager);

            activity.cityIndexView = activity.findViewById(R.id.city_index);

            // autoLogin runs only when no user is logged in, while userInfo above is read from the
            // cache in either case.
            if (!UserInfoUtil.isLoggedIn(activity.getApplicationContext())) {
                activity.autoLogin();
            }

            // All four time fields start with the same now text.
            activity.fromAirportTime = activity.toAirportTime = activity.fromAirportTimeText = activity.toAirportTimeText = activity.getString(R.string.now);
            // loadInitialData runs last, after every field above has been set.
            activity.loadInitialData();
        } else {
            // On failure nothing else is set up, so the pager, adapters and lists stay unset.
            fragment.showFailed(msg);
        }
    }
}

/*
 * Searches hotels for the city and stay in the intent's condition and lists them as text rows;
 * tapping a row opens HotelDetailActivity with that condition. The star/price panel and the date
 * picker are added as fragments over the content view and are closed through onFilterChanged or
 * onDatePickerClosed, which may search again. searchedStay records the stay of the last search, so
 * closing the picker on unchanged dates sends no request. Only one search is live at a time, and
 * hotels and the adapter are cleared together so that list positions index into hotels.
 */
package com.elrara.android.hotel.activity;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elrara.android.R;
import com.elrara.android.api.HotelRepository;
import com.elrara.android.business.hotel.HotelListModel;
import com.elrara.android.business.hotel.HotelListSearchRequest;
import com.elrara.android.business.hotel.HotelListSearchResponse;
import com.elrara.android.data.UserInfoUtil;
import com.elrara.android.fragment.DatePickerFragment;
import com.elrara.android.helper.DialogHelper;
import com.elrara.android.hotel.fragment.StarPriceFragment;
import com.elrara.android.hotel.helper.HotelFilterHelper;
import com.elrara.android.hotel.model.HotelSearchCondition;
import com.elrara.android.util.StringUtil;

import java.util.ArrayList;

import rx.Subscription;

/**
 * The hotels of a city for a stay (extra "condition"), filtered by dates and star/price; hotline.
 */
public class HotelSearchActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	final HotelFilterHelper filterHelper = new HotelFilterHelper();
	/**
	 * Kept in step with the adapter: row n is hotels.get(n), which onItemClick relies on.
	 */
	final ArrayList<HotelListModel> hotels = new ArrayList<>();
	HotelSearchCondition searchCondition;
	HotelRepository hotelRepository;
	ArrayAdapter<String> adapter;
	TextView starBtn;
	TextView datesView;
	TextView emptyView;
	/** The stay of the shown list: a closed picker searches again only for another stay. */
	String searchedStay;
	/**
	 * The running search, unsubscribed before the next one starts so that an old stay's late
	 * result cannot add rows.
	 */
	Subscription search;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotel_search);
		// Required here: setTitle and updateDateViews dereference it immediately.
		searchCondition = (HotelSearchCondition) getIntent().getSerializableExtra("condition");
		setTitle(searchCondition.cityName);
		hotelRepository = new HotelRepository();
		starBtn = findViewById(R.id.hotel_star_btn);
		datesView = findViewById(R.id.hotel_dates);
		emptyView = findViewById(R.id.hotel_empty);
		ListView list = findViewById(R.id.hotel_list);
		adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
		list.setAdapter(adapter);
		// The empty view also serves as status text: loading, no results, or the error message.
		list.setEmptyView(emptyView);
		list.setOnItemClickListener(this);
		starBtn.setOnClickListener(this);
		datesView.setOnClickListener(this);
		findViewById(R.id.hotel_service_btn).setOnClickListener(this);
		updateDateViews();
		searchHotels();
	}

	@Override
	public void onClick(View view) {
		// Views are told apart by identity. Any click that is on neither the star button nor the
		// dates view, meaning the service button, opens the call dialog.
		if (view == starBtn) {
			StarPriceFragment fragment = new StarPriceFragment();
			fragment.setOnPriceSelectedListener(new HotelSearchPriceListener(this));
			// Added over the whole content view under its TAG, which onFilterChanged uses to
			// remove it.
			getFragmentManager().beginTransaction().add(android.R.id.content, fragment, StarPriceFragment.TAG).commit();
		} else if (view == datesView) {
			DatePickerFragment picker = new DatePickerFragment();
			picker.setType(DatePickerFragment.TYPE_HOTEL);
			picker.setSelectedRange(searchCondition.checkInDate, searchCondition.checkOutDate);
			picker.setRangeCallback(new HotelSearchDateListener(this));
			picker.setDismissCallback(new HotelSearchDismissListener(this));
			getFragmentManager().beginTransaction().add(android.R.id.content, picker, DatePickerFragment.TAG).commit();
		} else {
			DialogHelper.createConfirmDialog(this, getString(R.string.hotel_service_call,
					UserInfoUtil.getServicePhone(getApplicationContext())), new HotelSearchServiceCallListener(this)).show();
		}
	}

	void updateDateViews() {
		datesView.setText(getString(R.string.hotel_dates, searchCondition.checkInDate.format("M月D日"),
				searchCondition.checkOutDate.format("M月D日")));
	}

	void onDatePickerClosed() {
		removeFragment(DatePickerFragment.TAG);
		// Whole stays are compared. Closing the picker on the same dates keeps the list; changing
		// either date triggers a new search.
		if (!stay().equals(searchedStay)) {
			searchHotels();
		}
	}

	void onFilterChanged() {
		// A filter change always searches again, even when the same values were picked.
		removeFragment(StarPriceFragment.TAG);
		searchHotels();
	}

	private void removeFragment(String tag) {
		Fragment fragment = getFragmentManager().findFragmentByTag(tag);
		if (fragment != null) {
			getFragmentManager().beginTransaction().remove(fragment).commit();
		}
	}

	private String stay() {
		// Builds "YYYY-MM-DD/YYYY-MM-DD": check-in occupies indexes 0–9, the slash sits at 10, and
		// check-out starts at 11. searchHotels slices the string at these offsets, which assumes a
		// four-digit year.
		return searchCondition.checkInDate.format("YYYY-MM-DD") + searchCondition.checkOutDate.format("/YYYY-MM-DD");
	}

	void searchHotels() {
		// Recorded first, so it matches the dates actually sent.
		searchedStay = stay();
		// Nights are recomputed from the dates and stored on the condition that is later handed to
		// the detail screen.
		searchCondition.nights = searchCondition.checkInDate.numDaysFrom(searchCondition.checkOutDate);
		HotelListSearchRequest request = new HotelListSearchRequest();
		request.cityName = searchCondition.cityName;
		// substring(0, 10) is the check-in date, and substring(11) skips the slash to give the
		// check-out date.
		request.checkInDate = searchedStay.substring(0, 10);
		request.checkOutDate = searchedStay.substring(11);
		request.star = searchCondition.starTitle;
		request.lowPrice = searchCondition.lowPrice;
		request.highPrice = searchCondition.highPrice;
		// Both lists are cleared together to keep positions aligned.
		hotels.clear();
		adapter.clear();
		emptyView.setText(R.string.hotel_loading);
		// The previous search's subscription is dropped, so its late result or error is not
		// delivered to showHotels or showSearchError.
		if (search != null) {
			search.unsubscribe();
		}
		search = hotelRepository.searchHotelList(request).subscribe(this::showHotels, this::showSearchError);
	}

	void showHotels(HotelListSearchResponse response) {
		// Rows are appended because searchHotels has already cleared both lists.
		hotels.addAll(response.hotels);
		for (HotelListModel hotel : response.hotels) {
			adapter.add(getString(R.string.hotel_row, hotel.name, hotel.star, StringUtil.formatPrice(hotel.price), hotel.address));
		}
		emptyView.setText(R.string.hotel_empty);
	}

	void showSearchError(Throwable throwable) {
		// Since the adapter was cleared, the error message shows through the empty view in place
		// of the list.
		emptyView.setText(throwable.getMessage());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes hotels, which is kept in step with the adapter.
		HotelListModel hotel = hotels.get(position);
		// The condition is passed as extra "condition", with its current dates and nights.
		startActivity(new Intent(this, HotelDetailActivity.class)
				.putExtra("id", hotel.id).putExtra("name", hotel.name).putExtra("hotelImage", hotel.image)
				.putExtra("condition", searchCondition));
	}
}

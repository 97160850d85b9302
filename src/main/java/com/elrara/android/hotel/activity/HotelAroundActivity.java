/*
 * Shows a hotel's surroundings as a paged text list. The hotel id from the intent and the fixed
 * page size go into one request object that is reused for every page. Each load-more callback from
 * the list advances that request's page index and subscribes to the repository, and showPeripheral
 * appends the returned rows. onCreate sends no request itself; loading starts from the list's
 * load-more callback.
 */
package com.elrara.android.hotel.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;

import com.elrara.android.R;
import com.elrara.android.api.HotelRepository;
import com.elrara.android.business.hotel.GetHotelPeripheralRequest;
import com.elrara.android.business.hotel.GetHotelPeripheralResponse;
import com.elrara.android.business.hotel.HotelPeripheralModel;
import com.elrara.android.widget.LoadMoreListView;

/**
 * The surroundings of a hotel (extra "id"), page by page as the list reaches its end.
 */
public class HotelAroundActivity extends AppCompatActivity implements LoadMoreListView.OnLoadMoreListener {
	static final int PAGE_SIZE = 10;

	final GetHotelPeripheralRequest peripheralRequest = new GetHotelPeripheralRequest();
	HotelRepository hotelRepository;
	ArrayAdapter<String> adapter;
	LoadMoreListView loadMoreList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotel_around);
		hotelRepository = new HotelRepository();
		// A missing extra gives hotel id 0.
		peripheralRequest.hotelId = getIntent().getIntExtra("id", 0);
		peripheralRequest.pageSize = PAGE_SIZE;
		adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
		loadMoreList = findViewById(R.id.loadMoreList);
		loadMoreList.setAdapter(adapter);
		loadMoreList.setOnLoadMoreListener(this);
	}

	/** The index steps to the page asked for; the error listener steps it back. */
	@Override
	public void onLoadMore() {
		peripheralRequest.pageIndex++;
		// The shared request object carries the page index from call to call, so it is the only
		// paging state.
		hotelRepository.getHotelPeripheral(peripheralRequest)
				.subscribe(new HotelAroundPeripheralListener(this), new HotelAroundErrorListener(this));
	}

	void showPeripheral(GetHotelPeripheralResponse response, boolean refresh) {
		// With refresh, the earlier rows are cleared, so this page replaces the list instead of
		// extending it.
		if (refresh) {
			adapter.clear();
		}
		for (HotelPeripheralModel item : response.items) {
			adapter.add(getString(R.string.hotel_around_item, item.name, item.distance));
		}
		// The flag is true only for a full page: 10 items give true, 7 give false.
		loadMoreList.setLoadMoreComplete(response.items.size() >= PAGE_SIZE);
	}
}

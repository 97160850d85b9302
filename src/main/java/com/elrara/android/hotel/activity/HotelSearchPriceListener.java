/*
 * Applies a star and price selection to the hotel search. It stores the levels, their prices and
 * isNext in the search condition, writes a summary on the star button and then tells the activity
 * that the filters changed.
 */
package com.elrara.android.hotel.activity;

import com.elrara.android.R;
import com.elrara.android.hotel.fragment.StarPriceFragment;

class HotelSearchPriceListener implements StarPriceFragment.OnPriceSelectedListener{
	final HotelSearchActivity activity;

	HotelSearchPriceListener(HotelSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPriceChanged(String title, int minPrice, int maxPrice, boolean isNext) {
		activity.searchCondition.starTitle = title;
		activity.searchCondition.minPriceLevel = minPrice;
		activity.searchCondition.maxPriceLevel = maxPrice;
		// Levels are mapped to prices through filterHelper, and the button text below is built
		// from those prices, not the levels. For example, low 0 with high 300 gives the below text
		// with 300, and low 200 with high 100000 gives the above text with 200.
		activity.searchCondition.lowPrice = activity.filterHelper.getPriceByLevel(minPrice);
		activity.searchCondition.highPrice = activity.filterHelper.getPriceByLevel(maxPrice);
		activity.searchCondition.isNext = isNext;
		// 0 and 100000 mark the open ends of the price range
		if(activity.searchCondition.lowPrice==100000||activity.searchCondition.highPrice==0||
					(activity.searchCondition.lowPrice == 0 && activity.searchCondition.highPrice == 100000))
			activity.starBtn.setText(activity.filterHelper.getStarText(title)+"，"+ activity.getString(R.string.hotel_price_unlimited));
		else if(activity.searchCondition.highPrice == 100000)//@string/rmb @string/hotel_price_above
			activity.starBtn.setText(activity.filterHelper.getStarText(title)+"，"+ activity.getString(R.string.rmb)+activity.searchCondition.lowPrice + activity.getString(R.string.hotel_price_above));
		else if(activity.searchCondition.lowPrice == 0 && activity.searchCondition.highPrice != 100000)
			activity.starBtn.setText(activity.filterHelper.getStarText(title)+"，"+ activity.getString(R.string.rmb)+activity.searchCondition.highPrice + activity.getString(R.string.hotel_price_below));
		else
			activity.starBtn.setText(activity.filterHelper.getStarText(title)+"，"+ activity.getString(R.string.rmb)+activity.searchCondition.lowPrice + "-"+ activity.getString(R.string.rmb)+activity.searchCondition.highPrice);
		
		// This runs last, after every condition field and the button text have been updated.
		activity.onFilterChanged();
	}
}

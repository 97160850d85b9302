/*
 * Rx success handler for a taxi type request in the airport activity. It stores the response for
 * the current direction, then either shows the first product as a price estimate or lists all
 * products. It always ends by updating the taxi type views. showEstimate, fixed at construction,
 * picks between the two paths.
 */
package com.elrara.android.taxi.activity;

import com.elrara.android.R;
import com.elrara.android.business.taxi.GetTaxiTypeResponse;
import com.elrara.android.fragment.LoadingDialogFragment;

import rx.functions.Action1;

class TaxiTypeLoadedAction implements Action1<GetTaxiTypeResponse> {
    final TaxiPickAirportActivity activity;
    final LoadingDialogFragment fragment;
    final boolean showEstimate;

    TaxiTypeLoadedAction(TaxiPickAirportActivity activity, LoadingDialogFragment fragment, boolean showEstimate) {
        this.activity = activity;
        this.fragment = fragment;
        this.showEstimate = showEstimate;
    }

    @Override
    public void call(GetTaxiTypeResponse response) {
        onTaxiTypesLoaded(response);
    }

    public void onTaxiTypesLoaded(GetTaxiTypeResponse response) {
        // The loading dialog is marked successful before any data is applied.
        fragment.showSuccess(activity.getString(R.string.login_tip_success));

        if(activity.isToAirport){
            // The response is stored per direction, and the estimate branch below reads back the
            // field it just set.
            activity.toAirportTaxiTypes = response;
        }else{
            activity.fromAirportTaxiTypes = response;
        }

        // Estimate mode uses only the first product and reduces the product list to that one
        // entry. A route without products clears that list, so no estimate is shown.
        if (showEstimate && response.data.products.isEmpty()) {
            (activity.isToAirport ? activity.toAirportProducts : activity.fromAirportProducts).clear();
        } else if (showEstimate) {
            // estimateText and the fragment text come from the same first product in two formats:
            // the field uses one space and no currency sign, the fragment uses three spaces and a
            // ￥ before the price. For example, a product named X priced 30 gives estimateText "X
            // <estimate>30" and fragment text "X   <estimate>￥30", passed through formatEstimate.
            if(activity.isToAirport){
                activity.estimateText = activity.toAirportTaxiTypes.data.products.get(0).name + " " + activity.getString(R.string.taxi_estimate) + activity.toAirportTaxiTypes.data.products.get(0).price;
                activity.toAirportProducts.clear();
                activity.toAirportProducts.add(activity.toAirportTaxiTypes.data.products.get(0));
                activity.pagerAdapter.getToAirportFragment().setEstimateText(activity.formatEstimate(activity.toAirportTaxiTypes.data.products.get(0).name+"   "+ activity.getString(R.string.taxi_estimate)+"￥"+activity.toAirportTaxiTypes.data.products.get(0).price).toString());
            }else{
                activity.estimateText = activity.fromAirportTaxiTypes.data.products.get(0).name + " " + activity.getString(R.string.taxi_estimate) + activity.fromAirportTaxiTypes.data.products.get(0).price;
                activity.fromAirportProducts.clear();
                activity.fromAirportProducts.add(activity.fromAirportTaxiTypes.data.products.get(0));
                activity.pagerAdapter.getFromAirportFragment().setEstimateText(activity.formatEstimate(activity.fromAirportTaxiTypes.data.products.get(0).name+"   "+ activity.getString(R.string.taxi_estimate)+"￥"+activity.fromAirportTaxiTypes.data.products.get(0).price).toString());
            }
        } else {
            // Without estimate mode, the whole product list goes to showTaxiTypes and the
            // direction's product list is left unchanged.
            activity.showTaxiTypes(response.data.products);
        }

        // This runs on every path, including the one where the product list is empty.
        activity.updateTaxiTypeViews();
    }
}

/*
 * Applies a cost center chosen from a dialog to the current trip direction and refreshes order
 * info.
 */
package com.elrara.android.taxi.activity;

import com.elrara.android.helper.DialogHelper;

class CostCenterPickListener implements DialogHelper.ItemSelectListener {
    final TaxiPickAirportActivity activity;

    CostCenterPickListener(TaxiPickAirportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCostCenterItemSelected(int position, String text) {
        // position indexes costCenterItems, so the dialog must have been built from that same list
        // in the same order.
        if (activity.isToAirport) {
            activity.toAirportCostItem = activity.costCenterItems.get(position);
            activity.pagerAdapter.getToAirportFragment().setCostCenterText(activity.toAirportCostItem.itemText);
        } else {
            activity.fromAirportCostItem = activity.costCenterItems.get(position);
            activity.pagerAdapter.getFromAirportFragment().setCostCenterText(activity.fromAirportCostItem.itemText);
        }

        activity.updateOrderInfo();
    }
}

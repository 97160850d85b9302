/*
 * Opens TaxiOrderDetailActivity for a tapped taxi order, passing its OrderId as "orderId". It
 * starts the activity for a result with request code 1, so the owning fragment's onActivityResult
 * receives the outcome.
 */
package com.elrara.android.fragment;

import android.content.Intent;

import com.elrara.android.business.taxi.TaxiOrderNewModel;
import com.elrara.android.user.activity.TaxiOrderDetailActivity;
import com.elrara.android.user.adapter.OrderListAdapter;

class TaxiOrderClickHandler implements OrderListAdapter.TaxiOrderClickListener {
    final ScheduleFragment owner;

    TaxiOrderClickHandler(ScheduleFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTaxiOrderClick(TaxiOrderNewModel taxi) {
        Intent intent = new Intent(owner.getActivity(), TaxiOrderDetailActivity.class);
        intent.putExtra("orderId", taxi.OrderId);
        owner.startActivityForResult(intent, 1);
    }
}

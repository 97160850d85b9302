/*
 * Reacts to the option picked in the order-type dialog for one room and policy. It closes the
 * dialog, sets the order flags on the activity's shared condition, and then either starts an order
 * directly or opens the policy selection screen.
 */
package com.elrara.android.hotel.activity;

import android.content.Intent;

import com.elrara.android.business.hotel.HotelRoomModel;
import com.elrara.android.business.hotel.HotelsRoomPricePolicie;
import com.elrara.android.common.SelectPolicyActivity;
import com.elrara.android.common.fragment.OrderTypeFragment;
import com.elrara.android.data.SelectedPolicyHolder;

class HotelDetailPolicyDialogListener implements OrderTypeFragment.OnOptionListener{
	final HotelDetailActivity activity;
	final OrderTypeFragment fragment;
	final HotelRoomModel model;
	final HotelsRoomPricePolicie policie;

	HotelDetailPolicyDialogListener(HotelDetailActivity activity, OrderTypeFragment fragment,
			HotelRoomModel model, HotelsRoomPricePolicie policie) {
		this.activity = activity;
		this.fragment = fragment;
		this.model = model;
		this.policie = policie;
	}

	@Override
	public void onDialogOption(int type) {
		// The dialog is closed before the switch, so an unknown type only dismisses it.
		fragment.close();
		switch (type) {
			case 11:
			{
				activity.condition.isBusinessOrder = true;
				activity.condition.isDirectOrder = true;
				activity.startOrder(model, policie);
			}
				break;
				
	
			case 22:
			{
				activity.condition.isBusinessOrder = true;
				activity.condition.isDirectOrder = false;
				// Type 22 clears the shared selected-policy holder so the selection screen starts
				// empty. It then passes the condition, the room and the hotel's id, name and image
				// as extras, along with idTC from the activity's own intent (0 if absent).
				SelectedPolicyHolder.getInstance().selectedPolicies.clear();
				
				Intent intent = new Intent(activity.getApplicationContext(), SelectPolicyActivity.class);
				intent.putExtra("businessType", 1);
				intent.putExtra("orderType", activity.condition.isBusinessOrder);
				intent.putExtra("condition", activity.condition);
				intent.putExtra("classModel", model);
				intent.putExtra("id", activity.hotelId);
				intent.putExtra("name", activity.hotelName);
				intent.putExtra("hotelImage", activity.hotelImage);
				intent.putExtra("idTC", activity.getIntent().getIntExtra("idTC", 0));
				intent.putExtra("type_color", 11);
				activity.startActivity(intent);
			}
				break;
				
			case 33:
				{
	
					// Type 33 also clears the shared holder and marks the order as non-business.
					// It leaves isDirectOrder unchanged before starting the order.
					SelectedPolicyHolder.getInstance().selectedPolicies.clear();
					activity.condition.isBusinessOrder = false;
					
					activity.startOrder(model, policie);
				}
				break;
			
	
			default:
				break;
		}
	}
}

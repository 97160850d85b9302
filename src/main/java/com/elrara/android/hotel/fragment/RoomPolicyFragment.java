/*
 * A dialog for booking one room under one price policy. newInstance stores both in the fragment
 * arguments. onCreateDialog reads them back and builds an alert titled with the room name, with
 * the policy name as its message and a single price button. Clicking the button passes room,
 * policy and button to the listener set through setOnPolicySelectedListener.
 */
package com.elrara.android.hotel.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.elrara.android.business.hotel.HotelRoomModel;
import com.elrara.android.business.hotel.HotelsRoomPricePolicie;
import com.elrara.android.hotel.activity.HotelDetailActivity;
import com.elrara.android.widget.PaperButton;

/**
 * One room with one price policy; its book button hands both on to the listener.
 */
public class RoomPolicyFragment extends DialogFragment {
    public interface OnPolicySelectedListener {
        void onPolicySelected(HotelRoomModel model, HotelsRoomPricePolicie policie, PaperButton button);
    }

    /**
     * Not kept in the arguments; clicks do nothing while it is null.
     */
    private OnPolicySelectedListener listener;

    public static RoomPolicyFragment newInstance(HotelRoomModel room, HotelsRoomPricePolicie policy) {
        Bundle args = new Bundle();
        args.putSerializable("room", room);
        args.putSerializable("policy", policy);
        RoomPolicyFragment fragment = new RoomPolicyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnPolicySelectedListener(OnPolicySelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final HotelRoomModel room = (HotelRoomModel) getArguments().getSerializable("room");
        final HotelsRoomPricePolicie policy = (HotelsRoomPricePolicie) getArguments().getSerializable("policy");
        final PaperButton button = new PaperButton(getActivity());
        // Uses the same price label as the detail screen's book buttons.
        button.setText(HotelDetailActivity.priceText(policy.avgPrice));
        // Enabled only when isCanBook is 0 and isClickable is true. With isCanBook 1, for example,
        // the price shows but the button cannot be pressed.
        button.setEnabled(policy.isCanBook == 0 && policy.isClickable);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPolicySelected(room, policy, button);
            }
        });
        return new AlertDialog.Builder(getActivity()).setTitle(room.name).setMessage(policy.name).setView(button).create();
    }
}

/*
 * Shows one hotel and its bookable rooms for the stay in the intent's search condition. Loading
 * happens in two stages. reloadDetail covers the page with a HotelLoadingFragment and requests the
 * hotel; HotelDetailInfoListener passes the result to showHotel, which removes the cover, puts a
 * progress fragment over the room area and calls loadRooms. showRooms builds one row per room and
 * one line per price policy. Each row, line and book button carries its room as the default view
 * tag, and each book button also carries its policy under R.id.tag_police. Booking runs bookRoom
 * (state check), then submitPolicy (order-type choice), then placeOrder.
 */
package com.elrara.android.hotel.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elrara.android.R;
import com.elrara.android.api.HotelRepository;
import com.elrara.android.business.hotel.CheckRoomStateRequest;
import com.elrara.android.business.hotel.GetHotelDetailRequest;
import com.elrara.android.business.hotel.GetHotelDetailResponse;
import com.elrara.android.business.hotel.HotelRoomModel;
import com.elrara.android.business.hotel.HotelRoomSearchRequest;
import com.elrara.android.business.hotel.HotelsRoomPricePolicie;
import com.elrara.android.business.hotel.SubmitHotelOrderRequest;
import com.elrara.android.common.fragment.OrderTypeFragment;
import com.elrara.android.data.UserInfoUtil;
import com.elrara.android.fragment.DatePickerFragment;
import com.elrara.android.fragment.LoadingDialogFragment;
import com.elrara.android.fragment.LoadingFragment;
import com.elrara.android.helper.DialogHelper;
import com.elrara.android.helper.ErrorHelper;
import com.elrara.android.hotel.fragment.HotelLoadingFragment;
import com.elrara.android.hotel.fragment.RoomPolicyFragment;
import com.elrara.android.hotel.model.HotelSearchCondition;
import com.elrara.android.util.StringUtil;
import com.elrara.android.widget.PaperButton;

import java.util.ArrayList;

import butterknife.ButterKnife;

/**
 * A hotel with its rooms for the stay; a room's policy is checked and booked from here.
 */
public class HotelDetailActivity extends AppCompatActivity {
	/**
	 * Read from the intent and required: showDates dereferences its dates during onCreate, and
	 * every request reads its dates.
	 */
	HotelSearchCondition condition;
	LinearLayout roomLinearLayout;
	TextView mPhoneNumberText;
	/**
	 * The last policy dialog shown; submitPolicy dismisses it when it is set.
	 */
	RoomPolicyFragment roomPolicyDialog;
	/**
	 * Replaced on each reloadDetail call; the info error listener shows its error state.
	 */
	HotelLoadingFragment pageLoading;
	ErrorHelper errorHelper = new ErrorHelper();
	/**
	 * Taken from extra "id", or 0 when the extra is absent; every request built here uses it.
	 */
	int hotelId;
	String hotelName;
	String hotelImage;
	HotelRepository hotelRepository = new HotelRepository();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotel_detail);
		// Binding must come after setContentView so the views exist. It fills mPhoneNumberText and
		// roomLinearLayout, which later methods use.
		ButterKnife.bind(this);
		hotelId = getIntent().getIntExtra("id", 0);
		hotelName = getIntent().getStringExtra("name");
		hotelImage = getIntent().getStringExtra("hotelImage");
		condition = (HotelSearchCondition) getIntent().getSerializableExtra("condition");
		// The title starts as the passed name; showHotel replaces it with the name from the
		// server.
		setTitle(hotelName);
		showDates();
		reloadDetail();
	}

	/** The whole-page load: the hotel, then its rooms. */
	void reloadDetail() {
		// A fresh cover is made on every call, so a retry starts from a new loading state in the
		// same container.
		pageLoading = new HotelLoadingFragment();
		pageLoading.setOnReloadListener(new HotelDetailReloadListener(this));
		// commitAllowingStateLoss lets this run after state has been saved, at the cost of losing
		// the change if the activity is restored.
		getFragmentManager().beginTransaction().replace(R.id.hotel_detail_loading, pageLoading, "HotelLoadingFragment").commitAllowingStateLoss();
		GetHotelDetailRequest request = new GetHotelDetailRequest();
		request.hotelId = hotelId;
		hotelRepository.getHotelDetail(request).subscribe(new HotelDetailInfoListener(this), new HotelDetailInfoErrorListener(this));
	}

	void showHotel(GetHotelDetailResponse response) {
		// The cover is removed only once the hotel has arrived; the room area gets its own
		// progress view next.
		getFragmentManager().beginTransaction().remove(pageLoading).commitAllowingStateLoss();
		setTitle(response.hotelName);
		((TextView) findViewById(R.id.hotel_detail_name)).setText(response.hotelName);
		((TextView) findViewById(R.id.hotel_detail_address)).setText(response.address);
		mPhoneNumberText.setText(response.phone);
		// Added before loadRooms, so loadRooms finds the "LoadingFragment" tag and does not add a
		// second one.
		showLoading(R.id.room_type_loading, "GET_ROOM_TYPE", ContextCompat.getColor(this, R.color.hotel_normal_color));
		loadRooms();
	}

	void showDates() {
		((TextView) findViewById(R.id.hotel_submit1)).setText(getString(R.string.hotel_detail_check_in, condition.checkInDate.format("MM-DD")));
		((TextView) findViewById(R.id.hotel_submit3)).setText(getString(R.string.hotel_detail_check_out, condition.checkOutDate.format("MM-DD")));
		((TextView) findViewById(R.id.hotel_detail_nights)).setText(getString(R.string.hotel_detail_nights, condition.nights));
	}

	void showLoading(int containerId, String key, int color) {
		LoadingFragment fragment = new LoadingFragment();
		getFragmentManager().beginTransaction().replace(containerId, fragment, "LoadingFragment").commitAllowingStateLoss();
		// The pending commit is executed at once so the fragment's view exists and can be tinted
		// on the next line. This expects the first child of that view to be a ProgressBar.
		getFragmentManager().executePendingTransactions();
		((ProgressBar) ((ViewGroup) fragment.getView()).getChildAt(0)).getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
	}

	void loadRooms() {
		FragmentManager manager = getFragmentManager();
		// Flushes pending commits so the tag lookups below see fragments added by earlier
		// commitAllowingStateLoss calls.
		manager.executePendingTransactions();
		// Any date picker still attached is removed before the rooms load again.
		Fragment picker = manager.findFragmentByTag(DatePickerFragment.TAG);
		if (picker != null) {
			manager.beginTransaction().remove(picker).commitAllowingStateLoss();
		}
		// The progress view from showHotel is reused if it is still present; otherwise, for
		// example after a date change, a new one is added.
		if (manager.findFragmentByTag("LoadingFragment") == null) {
			showLoading(R.id.room_type_loading, "GET_ROOM_TYPE", ContextCompat.getColor(this, R.color.hotel_normal_color));
		}
		HotelRoomSearchRequest request = new HotelRoomSearchRequest();
		request.hotelId = hotelId;
		request.checkInDate = condition.checkInDate.format("YYYY-MM-DD");
		request.checkOutDate = condition.checkOutDate.format("YYYY-MM-DD");
		hotelRepository.searchHotelRooms(request).subscribe(new HotelDetailRoomsLoadListener(this), new HotelDetailRoomsErrorListener(this));
	}

	/**
	 * The retry reloads the whole page, hotel included, not just the rooms. If no progress view is
	 * found, the failure leaves no retry action.
	 */
	void onRoomsLoadFailed() {
		roomLinearLayout.setVisibility(View.GONE);
		LoadingFragment fragment = (LoadingFragment) getFragmentManager().findFragmentByTag("LoadingFragment");
		if (fragment != null) {
			fragment.setOnRetryClickListener(v -> reloadDetail());
		}
	}

	void showRooms(ArrayList<HotelRoomModel> rooms, boolean isHaveDuty) {
		// Rows are rebuilt from scratch, so repeated loads do not stack up.
		roomLinearLayout.removeAllViews();
		LayoutInflater inflater = getLayoutInflater();
		for (HotelRoomModel room : rooms) {
			View row = inflater.inflate(R.layout.item_hotel_room, roomLinearLayout, false);
			// position is read before the row is added, so it equals the row's index: 0 for the
			// first room, 1 for the second.
			room.position = roomLinearLayout.getChildCount();
			row.setTag(room);
			row.setOnClickListener(new HotelDetailDefaultPolicyClickListener(this));
			((TextView) row.findViewById(R.id.hotel_room_name)).setText(room.name + " " + room.bed);
			// The row's own button books the first policy, so every room needs at least one
			// policy; an empty list throws here.
			PaperButton payBtn = bookButton(row.findViewById(R.id.pay_btn), room, room.pricePolicies.get(0));
			payBtn.setOnClickListener(new HotelDetailBookButtonClickListener(this, payBtn));
			ViewGroup lines = row.findViewById(R.id.hotel_room_policies);
			for (HotelsRoomPricePolicie policy : room.pricePolicies) {
				View line = inflater.inflate(R.layout.item_hotel_room_policy, lines, false);
				line.setTag(room);
				line.setOnClickListener(new HotelDetailPolicyClickListener(this, policy));
				// The guarantee text is appended only when isHaveDuty is true and guaranteeType is
				// 1. With isHaveDuty false, every name stays plain.
				String name = isHaveDuty && policy.guaranteeType == 1 ? policy.name + getString(R.string.hotel_detail_guarantee) : policy.name;
				((TextView) line.findViewById(R.id.hotel_policy_name)).setText(name);
				PaperButton button = bookButton(line.findViewById(R.id.hotel_policy_btn), room, policy);
				button.setOnClickListener(new HotelDetailBookButtonTagClickListener(this, button));
				lines.addView(line);
			}
			roomLinearLayout.addView(row);
		}
	}

	/**
	 * The room goes in the default tag and the policy under R.id.tag_police; the label is the
	 * policy's average price.
	 */
	private PaperButton bookButton(PaperButton button, HotelRoomModel room, HotelsRoomPricePolicie policy) {
		button.setTag(room);
		button.setTag(R.id.tag_police, policy);
		button.setText(priceText(policy.avgPrice));
		return button;
	}

	/** "￥" and the whole number, or formatPrice when the price has a fraction. */
	public static String priceText(double price) {
		// For example, 299.0 gives ￥299, while a price with a fraction goes through formatPrice
		// instead of being truncated.
		return "￥" + (StringUtil.hasFraction(price) ? StringUtil.formatPrice(price) : String.valueOf((int) price));
	}

	void showRoomPolicy(HotelRoomModel room, HotelsRoomPricePolicie policy) {
		// Room and policy travel in the fragment's arguments, but the listener is set directly on
		// the instance.
		roomPolicyDialog = RoomPolicyFragment.newInstance(room, policy);
		roomPolicyDialog.setOnPolicySelectedListener(new HotelDetailPolicySelectListener(this, room));
		roomPolicyDialog.show(getFragmentManager(), "RoomPolicyFragment");
	}

	void bookRoom(HotelRoomModel room, HotelsRoomPricePolicie policy, PaperButton button) {
		// The chosen policy is stored on the condition before the check, whatever the check's
		// result.
		condition.selectedPolicy = policy;
		LoadingDialogFragment dialog = new LoadingDialogFragment();
		dialog.setMessage(getString(R.string.hotel_detail_checking));
		// The dialog stays up until a listener acts on it; the error listener shows the failure
		// inside it.
		dialog.show(getFragmentManager(), "CheckRoomState");
		CheckRoomStateRequest request = new CheckRoomStateRequest();
		request.hotelId = hotelId;
		request.checkInDate = condition.checkInDate.format("YYYY-MM-DD");
		request.checkOutDate = condition.checkOutDate.format("YYYY-MM-DD");
		request.roomId = room.roomId;
		request.policyId = policy.policyId;
		request.avgPrice = policy.avgPrice;
		hotelRepository.checkRoomState(request).subscribe(new HotelDetailCheckRoomStateListener(this, dialog, room, button),
				new HotelDetailDialogErrorListener(dialog));
	}

	/**
	 * Closes the state-check dialog and any open policy dialog, then asks for the order type. The
	 * option listener receives this fragment, the room and the policy so it can continue the
	 * booking.
	 */
	void submitPolicy(HotelRoomModel model, HotelsRoomPricePolicie policy, LoadingDialogFragment dialog) {
		dialog.dismissAllowingStateLoss();
		if (roomPolicyDialog != null) {
			roomPolicyDialog.dismissAllowingStateLoss();
		}
		OrderTypeFragment fragment = new OrderTypeFragment();
		fragment.setOnOptionListener(new HotelDetailPolicyDialogListener(this, fragment, model, policy));
		fragment.show(getFragmentManager(), "OrderTypeFragment");
	}

	void startOrder(HotelRoomModel model, HotelsRoomPricePolicie policy) {
		// The order is placed without a travel policy id, which is passed as null.
		placeOrder(this, hotelId, condition, model, policy, null);
	}

	/** Places the order for the room, policy and stay, with the travel policy picked for it (or null), and shows its number. */
	public static void placeOrder(Activity activity, int hotelId, HotelSearchCondition condition, HotelRoomModel model,
			HotelsRoomPricePolicie policy, String corpPolicyId) {
		// Being static, this method uses only the passed activity and arguments, with its own
		// HotelRepository, and none of this screen's fields.
		LoadingDialogFragment dialog = new LoadingDialogFragment();
		dialog.setMessage(activity.getString(R.string.send_police));
		dialog.show(activity.getFragmentManager(), "SubmitHotelOrder");
		SubmitHotelOrderRequest request = new SubmitHotelOrderRequest();
		// The user id comes from UserInfoUtil; the business flag and dates come from the
		// condition.
		request.uid = UserInfoUtil.getUid(activity);
		request.hotelId = hotelId;
		request.checkInDate = condition.checkInDate.format("YYYY-MM-DD");
		request.checkOutDate = condition.checkOutDate.format("YYYY-MM-DD");
		request.roomId = model.roomId;
		request.policyId = policy.policyId;
		request.isBusinessOrder = condition.isBusinessOrder;
		request.avgPrice = policy.avgPrice;
		request.corpPolicyId = corpPolicyId;
		new HotelRepository().submitHotelOrder(request).subscribe(new HotelDetailOrderListener(activity, dialog), new HotelDetailDialogErrorListener(dialog));
	}

	/**
	 * 3 maps to hotel_detail_state_price, 2 and 4 to hotel_detail_state_closed, and 5 to
	 * hotel_detail_state_full. Any other code, such as 0 or 1, gives an empty string.
	 */
	String getRoomStateMessage(int state) {
		switch (state) {
			case 3:
				return getString(R.string.hotel_detail_state_price);
			case 2:
			case 4:
				return getString(R.string.hotel_detail_state_closed);
			case 5:
				return getString(R.string.hotel_detail_state_full);
			default:
				return "";
		}
	}

	void showTip(String message) {
		DialogHelper.showMessage(findViewById(android.R.id.content), message);
	}

	void toAround() {
		// The hotel id is passed under "id", the extra HotelAroundActivity reads.
		startActivity(new Intent(this, HotelAroundActivity.class).putExtra("id", hotelId));
	}

	/**
	 * Submit buttons 1 and 3 (the check-in and check-out labels) both open the date picker; 2 and
	 * 4 both offer the hotel call.
	 */
	void submit1() {
		showDatePicker();
	}

	void submit2() {
		showCallDialog();
	}

	void submit3() {
		showDatePicker();
	}

	void submit4() {
		showCallDialog();
	}

	void showDatePicker() {
		DatePickerFragment picker = new DatePickerFragment();
		picker.setType(DatePickerFragment.TYPE_HOTEL);
		picker.setSelectedRange(condition.checkInDate, condition.checkOutDate);
		picker.setRangeCallback(new HotelDetailDateListener(this));
		picker.setDismissCallback(new HotelDetailRefreshListener(this));
		// Added over the whole content view under DatePickerFragment.TAG, the tag loadRooms later
		// removes. The picker opens on the current stay.
		getFragmentManager().beginTransaction().add(android.R.id.content, picker, DatePickerFragment.TAG).commitAllowingStateLoss();
	}

	void showCallDialog() {
		// The confirm text uses the phone number that showHotel put into mPhoneNumberText.
		DialogHelper.createConfirmDialog(this, getString(R.string.hotel_detail_call, mPhoneNumberText.getText()), new HotelDetailCallDialogListener(this)).show();
	}
}

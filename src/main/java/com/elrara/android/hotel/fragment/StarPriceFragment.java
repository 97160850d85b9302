/*
 * Builds a star and price filter in code: three radio groups (star, low price level, high price
 * level) and an OK button in a white vertical layout. Each radio button's id is its array index
 * plus one, so onClick subtracts one to get back indexes into HotelFilterHelper's arrays. With n
 * as PRICES.length, the low group offers levels 0 to n-2 and the high group levels 1 to n-1. The
 * listener receives the star title and the two levels ordered low first, and isNext is always
 * false here.
 */
package com.elrara.android.hotel.fragment;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.elrara.android.R;
import com.elrara.android.hotel.helper.HotelFilterHelper;

/**
 * Star and price picker over the hotel list; reports the star title and two price levels.
 */
public class StarPriceFragment extends Fragment implements View.OnClickListener {
    public static final String TAG = "StarPriceFragment";

    public interface OnPriceSelectedListener {
        void onPriceChanged(String title, int minPrice, int maxPrice, boolean isNext);
    }

    private OnPriceSelectedListener listener;
    private RadioGroup starGroup;
    private RadioGroup lowGroup;
    private RadioGroup highGroup;

    public void setOnPriceSelectedListener(OnPriceSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        // Clickable so touches do not pass through to the list beneath.
        layout.setClickable(true);
        int levels = HotelFilterHelper.PRICES.length;
        // The star group spans every index of STAR_TITLES and starts with index 0 checked.
        starGroup = addGroup(layout, R.id.hotel_star_group, 0, HotelFilterHelper.STAR_TITLES.length, 0);
        lowGroup = addGroup(layout, R.id.hotel_low_group, 0, levels - 1, 0);
        // The high group starts on the last level, n-1; with 5 prices, for example, that is index
        // 4.
        highGroup = addGroup(layout, R.id.hotel_high_group, 1, levels, levels - 1);
        Button ok = new Button(getActivity());
        ok.setId(R.id.hotel_price_ok);
        ok.setText(R.string.hotel_ok);
        ok.setOnClickListener(this);
        layout.addView(ok);
        return layout;
    }

    /** One radio button per star or level from..to-1; a button's id is its index + 1. */
    private RadioGroup addGroup(LinearLayout parent, int id, int from, int to, int checked) {
        RadioGroup group = new RadioGroup(getActivity());
        group.setId(id);
        group.setOrientation(LinearLayout.HORIZONTAL);
        // PRICES[i] is read for every group, stars included, so PRICES needs at least as many
        // entries as STAR_TITLES.
        for (int i = from; i < to; i++) {
            RadioButton button = new RadioButton(getActivity());
            // Ids are unique only within a group. For example, the high group's first button is
            // level 1 and gets id 2.
            button.setId(i + 1);
            int price = HotelFilterHelper.PRICES[i];
            // A level priced at 100000 is labelled as unlimited; the others show the currency
            // string followed by the number.
            button.setText(id == R.id.hotel_star_group ? HotelFilterHelper.STAR_TEXTS[i]
                    : price == 100000 ? getString(R.string.hotel_price_unlimited) : getString(R.string.rmb) + price);
            group.addView(button);
        }
        // checked + 1 follows the id scheme, so checked must lie between from and to-1.
        group.check(checked + 1);
        parent.addView(group);
        return group;
    }

    @Override
    public void onClick(View view) {
        // Subtracting one undoes the id offset and gives level indexes, not prices.
        int low = lowGroup.getCheckedRadioButtonId() - 1;
        int high = highGroup.getCheckedRadioButtonId() - 1;
        if (listener != null) {
            // min and max put the levels in order, so low 3 and high 1 are reported as 1 and 3.
            listener.onPriceChanged(HotelFilterHelper.STAR_TITLES[starGroup.getCheckedRadioButtonId() - 1],
                    Math.min(low, high), Math.max(low, high), false);
        }
    }
}

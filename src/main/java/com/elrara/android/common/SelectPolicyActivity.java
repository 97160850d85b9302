/*
 * Fetches the corp's travel policies for the signed-in user's corp and the intent's business type,
 * shows them in a plain list, and acts on the tapped one. After a pick it either places a hotel
 * order through HotelDetailActivity, when the intent carries a room, or closes the screen. A
 * failed fetch shows the error text in a snackbar anchored on the list.
 */
package com.elrara.android.common;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.elrara.android.R;
import com.elrara.android.api.AccountService;
import com.elrara.android.business.account.CorpPolicyModel;
import com.elrara.android.business.hotel.HotelRoomModel;
import com.elrara.android.cache.AppCache;
import com.elrara.android.data.SelectedPolicyHolder;
import com.elrara.android.helper.DialogHelper;
import com.elrara.android.helper.ErrorHelper;
import com.elrara.android.hotel.activity.HotelDetailActivity;
import com.elrara.android.hotel.model.HotelSearchCondition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Lists the corp's travel policies; the picked one goes to SelectedPolicyHolder for the order, which is placed
 * here when the screen is started with a hotel room ("classModel").
 */
public class SelectPolicyActivity extends AppCompatActivity {
    ListView policyList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.hotel_detail_select_policy);
        policyList = new ListView(this);
        setContentView(policyList);
        Map<String, Object> request = new HashMap<>();
        // Needs a signed-in user: getUserInfo gives null without one, and corpID is read from it
        // directly.
        request.put("corpId", AppCache.getInstance().getUserInfo(this).corpID);
        // A missing businessType is sent as 0.
        request.put("businessType", getIntent().getIntExtra("businessType", 0));
        new AccountService().getCorpPolicy(request).subscribe(response -> {
            // A null policy list becomes an empty one; each row shows the policy's toString, as
            // ArrayAdapter does with simple_list_item_1.
            final ArrayAdapter<CorpPolicyModel> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                    response.policies == null ? new ArrayList<>() : response.policies);
            policyList.setAdapter(adapter);
            policyList.setOnItemClickListener((parent, view, position, id) -> {
                // Each tap appends, so picking the same row twice adds the policy twice to the
                // shared list.
                SelectedPolicyHolder.getInstance().selectedPolicies.add(adapter.getItem(position));
                if (getIntent().hasExtra("classModel")) {
                    HotelSearchCondition condition = (HotelSearchCondition) getIntent().getSerializableExtra("condition");
                    // The order gets the condition's own selectedPolicy and the tapped policy's
                    // policyId; a missing id extra is 0. Whenever classModel is present, the
                    // condition extra must be present too.
                    HotelDetailActivity.placeOrder(this, getIntent().getIntExtra("id", 0), condition,
                            (HotelRoomModel) getIntent().getSerializableExtra("classModel"), condition.selectedPolicy, adapter.getItem(position).policyId);
                } else {
                    finish();
                }
            });
        }, e -> DialogHelper.showMessage(policyList, new ErrorHelper().getErrorMessage(0, e.getMessage())));
    }
}

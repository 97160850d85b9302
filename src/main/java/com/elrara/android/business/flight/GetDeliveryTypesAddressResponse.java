/*
 * Reply listing the member's saved delivery addresses with the common result fields.
 */
package com.elrara.android.business.flight;

import com.elrara.android.business.BaseResponse;

import java.util.ArrayList;

public class GetDeliveryTypesAddressResponse extends BaseResponse {
    public ArrayList<MemberDeliver> addresses;
}

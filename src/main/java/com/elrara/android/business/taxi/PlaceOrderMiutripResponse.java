/*
 * Reply carrying two ids for the placed taxi order: orderId and tpOrderId.
 */
package com.elrara.android.business.taxi;

import com.elrara.android.business.BaseResponse;

public class PlaceOrderMiutripResponse extends BaseResponse {
    public String tpOrderId;
    public String orderId;
}

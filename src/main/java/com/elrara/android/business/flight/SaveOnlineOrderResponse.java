/*
 * Reply carrying the id of the newly saved flight order.
 */
package com.elrara.android.business.flight;

import com.elrara.android.business.BaseResponse;

public class SaveOnlineOrderResponse extends BaseResponse {
    public String orderId;
}

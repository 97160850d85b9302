/*
 * Reply wrapping the taxi order list model with common result fields.
 */
package com.elrara.android.business.taxi;

import com.elrara.android.business.BaseResponse;

public class OrderNewListResponse extends BaseResponse {
    public ZcOrderListModel zcOrderListModel;
}

/*
 * Reply stating whether the queried flight class can be sold.
 */
package com.elrara.android.business.flight;

import com.elrara.android.business.BaseResponse;

public class CanSellPriceTicketResponse extends BaseResponse {
    public boolean canSell;
}

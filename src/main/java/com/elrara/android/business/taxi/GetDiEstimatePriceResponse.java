package com.elrara.android.business.taxi;

import com.elrara.android.business.BaseResponse;

/**
 * Prices in yuan, distance in km; price = startPrice + mileagePrice + nightPrice.
 */
public class GetDiEstimatePriceResponse extends BaseResponse {
    public double price;
    public double startPrice;
    public double mileagePrice;
    public double nightPrice;
    public double distance;
}

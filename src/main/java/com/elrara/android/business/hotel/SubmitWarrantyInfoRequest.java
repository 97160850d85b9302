/*
 * Request body guaranteeing an order with a bank card and holder.
 */
package com.elrara.android.business.hotel;

public class SubmitWarrantyInfoRequest {
    public String orderId;
    public String cardNo;
    public int bankId;
    public String holderName;
}

/*
 * Request body applying for a refund of the named order.
 */
package com.elrara.android.business.flight;

public class SaveApplyRefundRequest {
    public String orderId;
}

/*
 * Request body approving or rejecting the named hotel order.
 */
package com.elrara.android.business.hotel;

public class UpdateApprovalStatusRequest {
    public String orderId;
    public boolean approve;
}

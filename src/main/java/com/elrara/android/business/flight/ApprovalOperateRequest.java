/*
 * Request body approving or rejecting an order, with a reason text.
 */
package com.elrara.android.business.flight;

public class ApprovalOperateRequest {
    public String orderId;
    public boolean isAgree;
    public String reason;
}

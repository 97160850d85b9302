/*
 * Request body naming the taxi order whose detail is fetched.
 */
package com.elrara.android.business.taxi;

public class DiGetOrderDetailRequest {
    public String orderId;
}

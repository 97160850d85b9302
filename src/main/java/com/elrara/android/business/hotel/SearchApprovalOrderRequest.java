/*
 * Request body naming the user for a hotel approval search.
 */
package com.elrara.android.business.hotel;

public class SearchApprovalOrderRequest {
    public String uid;
}

/*
 * Request body naming the user, by uId, for an approval search.
 */
package com.elrara.android.business.flight;

public class ApprovalSearchRequest {
    public String uId;
}

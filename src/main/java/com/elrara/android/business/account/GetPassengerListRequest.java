/*
 * Request body naming, by uid, the user whose passengers are wanted.
 */
package com.elrara.android.business.account;

public class GetPassengerListRequest {
    public String uid;
}

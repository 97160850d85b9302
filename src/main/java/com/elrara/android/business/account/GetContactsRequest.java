/*
 * Request body naming, by uid, the user whose contacts are wanted.
 */
package com.elrara.android.business.account;

public class GetContactsRequest {
    public String uid;
}

/*
 * Request body saving passengers for a uid; the list starts empty rather than null.
 */
package com.elrara.android.business.account;

import java.util.ArrayList;

public class SavePassengerListRequest {
    public String uid;
    public ArrayList<ContactModel> passengers = new ArrayList<>();
}

/*
 * Reply listing contacts, each a name and mobile number, with the common result fields.
 */
package com.elrara.android.business.account;

import com.elrara.android.business.BaseResponse;

import java.util.List;

public class GetContactsResponse extends BaseResponse {
    public List<Contact> contacts;

    public static class Contact {
        public String name;
        public String mobile;
    }
}

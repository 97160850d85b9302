package com.elrara.android.business.account;

public class ContactModel {
    /** The server's key; null for a new contact. */
    public String id;
    public String userName;
    public String mobilephone;
}

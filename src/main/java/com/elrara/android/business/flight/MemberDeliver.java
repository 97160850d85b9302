package com.elrara.android.business.flight;

/** A delivery address of the member. */
public class MemberDeliver {
    public String id;
    public String name;
    public String phone;
    public String address;
}

/*
 * A person given as a user name and mobile number pair.
 */
package com.elrara.android.business.account;

public class PersonModel {
    public String userName;
    public String mobile;
}

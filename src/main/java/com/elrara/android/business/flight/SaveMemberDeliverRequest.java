/*
 * Request body saving one delivery address for the given user.
 */
package com.elrara.android.business.flight;

public class SaveMemberDeliverRequest {
    public String uId;
    public MemberDeliver deliver;
}

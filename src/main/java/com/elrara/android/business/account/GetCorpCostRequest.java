/*
 * Request body identifying the user and corp for a cost-centre lookup.
 */
package com.elrara.android.business.account;

public class GetCorpCostRequest {
    public String uid;
    public String corpID;
}

package com.elrara.android.business.account;

/**
 * One of the corp's travel policies.
 */
public class CorpPolicyModel {
    public String policyId;
    public String name;

    @Override
    public String toString() {
        return name;
    }
}

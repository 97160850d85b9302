/*
 * One process-wide list of the picked policies, reached through getInstance.
 */
package com.elrara.android.data;

import com.elrara.android.business.account.CorpPolicyModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The travel policies picked for the current business order.
 */
public class SelectedPolicyHolder {
    private static final SelectedPolicyHolder INSTANCE = new SelectedPolicyHolder();

    /**
     * Mutable and shared: callers add to it directly, and nothing here clears it or guards it
     * across threads.
     */
    public final List<CorpPolicyModel> selectedPolicies = new ArrayList<>();

    public static SelectedPolicyHolder getInstance() {
        return INSTANCE;
    }
}

package com.elrara.android.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elrara.android.TestSupport;
import com.elrara.android.data.SelectedPolicyHolder;
import com.elrara.backend.TravelBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelectPolicyActivityTest {
    private TravelBackend backend;

    @After
    public void tearDown() {
        TestSupport.idle();
        backend.stop();
    }

    @Test
    public void listsTheCorpPoliciesAndKeepsThePickedOne() throws Exception {
        backend = TestSupport.startBackend();
        TestSupport.signIn(RuntimeEnvironment.getApplication());
        SelectedPolicyHolder.getInstance().selectedPolicies.clear();
        SelectPolicyActivity activity = Robolectric.buildActivity(SelectPolicyActivity.class).setup().get();
        TestSupport.idleUntil(() -> activity.policyList.getAdapter() != null);

        assertEquals(2, activity.policyList.getAdapter().getCount());
        activity.policyList.performItemClick(null, 1, 1);

        assertEquals("高管差旅政策", SelectedPolicyHolder.getInstance().selectedPolicies.get(0).name);
        assertTrue(activity.isFinishing());
    }
}

/*
 * Starts SelectContactActivity with the backend running but no user signed in, and waits until the
 * fragment tagged LoadingFragment shows the expired-login error that the failed contact load
 * produces.
 */
package com.elrara.android.taxi.activity;

import com.elrara.android.TestSupport;
import com.elrara.backend.TravelBackend;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class SelectContactActivityTest {
    TravelBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        TestSupport.idle();
        backend.stop();
    }

    @Test
    public void failedLoadShowsTheErrorInTheLoadingFragment() throws Exception {
        SelectContactActivity a = Robolectric.buildActivity(SelectContactActivity.class).setup().get();
        TestSupport.idleUntil(() -> TestSupport.texts(a.getFragmentManager().findFragmentByTag("LoadingFragment").getView())
                .contains("登录已失效，请重新登录"));
    }
}

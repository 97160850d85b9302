package com.elrara.android.taxi.activity;

import static org.junit.Assert.*;

import android.widget.ListAdapter;

import com.elrara.android.TestSupport;
import com.elrara.android.fragment.LoadingFragment;
import com.elrara.backend.TravelBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
    public void listsTheUsersContacts() throws Exception {
        TestSupport.signIn(RuntimeEnvironment.getApplication());
        SelectContactActivity a = Robolectric.buildActivity(SelectContactActivity.class).setup().get();
        TestSupport.idleUntil(() -> a.contactList.getAdapter() != null);
        ListAdapter contacts = a.contactList.getAdapter();
        assertEquals(3, contacts.getCount());
        assertEquals("李娜  13900139001", contacts.getItem(0));
        assertNull(a.getFragmentManager().findFragmentByTag("LoadingFragment"));
    }

    @Test
    public void failedLoadShowsTheErrorInTheLoadingFragment() throws Exception {
        SelectContactActivity a = Robolectric.buildActivity(SelectContactActivity.class).setup().get();
        LoadingFragment loading = (LoadingFragment) a.getFragmentManager().findFragmentByTag("LoadingFragment");
        TestSupport.idleUntil(() -> TestSupport.texts(loading.getView()).contains("登录已失效，请重新登录"));
        assertNull(a.contactList.getAdapter());
    }
}

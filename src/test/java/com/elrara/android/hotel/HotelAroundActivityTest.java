package com.elrara.android.hotel;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.elrara.android.R;
import com.elrara.android.TestSupport;
import com.elrara.android.hotel.activity.HotelAroundActivity;
import com.elrara.backend.TravelBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HotelAroundActivityTest {
    private TravelBackend backend;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        HotelAroundActivity activity = Robolectric.buildActivity(HotelAroundActivity.class,
                new Intent().putExtra("id", 101)).setup().get();
        list = (ListView) activity.findViewById(R.id.loadMoreList);
        TestSupport.idleUntil(() -> list.getAdapter().getCount() == 11);
    }

    @After
    public void tearDown() {
        TestSupport.idle();
        backend.stop();
    }

    private String footer() {
        return ((TextView) list.getChildAt(list.getChildCount() - 1)).getText().toString();
    }

    private void scrollToEnd() {
        list.scrollListBy(10000);
        TestSupport.idle();
    }

    @Test
    public void loadsTheFirstPageAndTheNextAtTheEnd() throws Exception {
        assertEquals("王府井步行街 80米", list.getItemAtPosition(0));
        scrollToEnd();
        TestSupport.idleUntil(() -> list.getAdapter().getCount() == 13);
        assertEquals("北京站 2500米", list.getItemAtPosition(11));
        scrollToEnd();
        assertEquals("没有更多了", footer());
    }

    @Test
    public void aFailedPageIsAskedForAgain() throws Exception {
        int port = backend.port();
        backend.stop();
        scrollToEnd();
        TestSupport.idleUntil(() -> "加载失败，点击重试".equals(footer()));
        backend = TravelBackend.start(port);
        list.getChildAt(list.getChildCount() - 1).performClick();
        TestSupport.idleUntil(() -> list.getAdapter().getCount() == 13);
        assertEquals("南锣鼓巷 2300米", list.getItemAtPosition(10));
    }
}

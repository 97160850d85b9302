/*
 * Checks that the hotel surroundings list loads pages as it is scrolled and that a failed page can
 * be retried from its footer. The test loads a first page, stops the local backend so the next
 * page request fails, then restarts the backend on the same port and clicks the footer to load the
 * remaining entries.
 */
package com.elrara.android.hotel;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.*;

import com.elrara.android.*;
import com.elrara.android.hotel.activity.HotelAroundActivity;
import com.elrara.backend.TravelBackend;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class HotelAroundActivityTest {
    private TravelBackend backend;
    private ListView list;

    @After
    public void tearDown() {
        TestSupport.idle();
        backend.stop();
    }

    /**
     * Scrolling far past the content forces the list to its end so that the last attached child is
     * the footer, which is read as a TextView.
     */
    private String footerAtTheEnd() {
        list.scrollListBy(10000);
        TestSupport.idle();
        return ((TextView) list.getChildAt(list.getChildCount() - 1)).getText().toString();
    }

    @Test
    public void loadsPagesAtTheEndAndRetriesAFailedPage() throws Exception {
        backend = TestSupport.startBackend();
        list = (ListView) Robolectric.buildActivity(HotelAroundActivity.class, new Intent().putExtra("id", 101))
                .setup().get().findViewById(R.id.loadMoreList);
        TestSupport.idleUntil(() -> list.getAdapter().getCount() == 11);
        int port = backend.port();
        // The port is saved before stopping so that the restarted backend answers at the address
        // the activity already uses.
        backend.stop();
        TestSupport.idleUntil(() -> "加载失败，点击重试".equals(footerAtTheEnd()));
        backend = TravelBackend.start(port);
        // The last visible child is the retry footer, and clicking it asks for the failed page
        // again.
        list.getChildAt(list.getChildCount() - 1).performClick();
        TestSupport.idleUntil(() -> list.getAdapter().getCount() == 13);
        assertEquals("南锣鼓巷 2300米", list.getItemAtPosition(10));
        assertEquals("没有更多了", footerAtTheEnd());
    }
}

/*
 * Runs the main activity under Robolectric against an in-process backend, with a signed-in user
 * already cached. It waits until the schedule's swipe refresh stops, then prints the schedule
 * rows. The backend starts first so the base URL points at it before the activity loads. The
 * finally block drains the main looper and stops the backend even when a step fails.
 */
package com.elrara.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;

import com.elrara.android.fragment.ScheduleFragmentTest;
import com.elrara.backend.TravelBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The app against the stand-in, signed in as a login would: mvn -B -q test -Dtest=StartApp */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        TravelBackend backend = TestSupport.startBackend();
        try {
            TestSupport.signIn(RuntimeEnvironment.getApplication());
            Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            SwipeRefreshLayout refresh = activity.findViewById(R.id.swipe_refresh_layout);
            // Advances the looper clock 300 ms first, because the wait below stops as soon as
            // refreshing is false, which also holds before a refresh begins.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            TestSupport.idleUntil(() -> !refresh.isRefreshing());
            System.out.println("Schedule:\n" + ScheduleFragmentTest.rows(activity.findViewById(R.id.schedule_list)));
        } finally {
            // Runs pending main-thread work before the backend goes away.
            TestSupport.idle();
            backend.stop();
        }
    }
}

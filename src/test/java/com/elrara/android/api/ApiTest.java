/*
 * Base for the API tests. Each test gets its own TravelBackend, started before it and stopped
 * after queued work is drained. Requests are built from lenient JSON with the backend's Gson. A
 * call's outcome is then checked either as a value or as a RequestErrorThrowable code.
 */
package com.elrara.android.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Looper;

import com.elrara.android.TestSupport;
import com.elrara.android.rx.RequestErrorThrowable;
import com.elrara.backend.TravelBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;

/** The stand-in for each test; calls subscribed as a screen does, waited for on the main looper. */
@RunWith(RobolectricTestRunner.class)
abstract class ApiTest {
    TravelBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = TestSupport.startBackend();
    }

    @After
    public void stopBackend() {
        // Idle runs before stop so that callbacks still queued by the test don't hit a backend
        // that is already gone.
        TestSupport.idle();
        backend.stop();
    }

    static <T> T req(Class<T> type, String json) {
        return TravelBackend.GSON.fromJson(json, type);
    }

    static <T> T value(Observable<T> call) throws Exception {
        Object outcome = outcome(call);
        assertFalse(String.valueOf(outcome), outcome instanceof Throwable);
        // Unchecked cast: the result is whatever onNext delivered last, or null if the call
        // completed without a value.
        return (T) outcome;
    }

    /**
     * The outcome is cast without a check, so a call that succeeds fails here with a
     * ClassCastException rather than an assertion message.
     */
    static void error(Observable<?> call, int code) throws Exception {
        Object outcome = outcome(call);
        assertEquals(code, ((RequestErrorThrowable) outcome).getErrorCode());
    }

    private static Object outcome(Observable<?> call) throws Exception {
        // Slot 1 holds the last value or the error. Slot 0 holds the thread that delivered the
        // terminal event and serves as the done flag for the wait. onNext never sets slot 0, so a
        // call waits for error or completion.
        Object[] outcome = new Object[2];
        call.subscribe(value -> outcome[1] = value, error -> {
            outcome[1] = error;
            outcome[0] = Thread.currentThread();
        }, () -> outcome[0] = Thread.currentThread());
        TestSupport.idleUntil(() -> outcome[0] != null);
        // A call whose terminal event arrives on any thread other than the main looper's fails
        // here.
        assertEquals(Looper.getMainLooper().getThread(), outcome[0]);
        return outcome[1];
    }
}

/*
 * Provides the base setup and screen helpers for Robolectric tests of the taxi order form. Each
 * test gets a fresh local backend and a signed-in user before it runs, and the backend is stopped
 * after the looper has idled. Subclasses call open() to build the activity and then use the click,
 * search and dialog helpers. Most helpers idle the main looper after acting, so the effects are
 * visible to the next line.
 */
package com.elrara.android.taxi;

import static com.elrara.android.TestSupport.idle;
import static com.elrara.android.TestSupport.idleUntil;

import android.app.*;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.elrara.android.R;
import com.elrara.android.TestSupport;
import com.elrara.android.business.account.UserInfoResponse;
import com.elrara.android.taxi.activity.TaxiFillOrderActivity;
import com.elrara.backend.TravelBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public abstract class TaxiFillOrderScreen {
    TravelBackend backend;
    UserInfoResponse user;
    ActivityController<TaxiFillOrderActivity> controller;
    TaxiFillOrderActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        // The returned user is kept so subclasses can refer to the signed-in account.
        user = TestSupport.signIn(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        idle();
        backend.stop();
    }

    void open() {
        // setup() creates, starts and resumes the activity, so anything the activity reads at
        // startup must be in place before this call.
        controller = Robolectric.buildActivity(TaxiFillOrderActivity.class).setup();
        activity = controller.get();
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Tapping an address field opens the shared search. Typing the keyword triggers the search,
     * and the row whose first line is the title is clicked once it appears.
     */
    void pick(int end, String keyword, String title) throws Exception {
        click(end);
        ((EditText) activity.findViewById(R.id.taxi_booking_search)).setText(keyword);
        idleUntil(() -> item(title) != null);
        item(title).performClick();
        idle();
    }

    View item(String title) {
        RecyclerView list = activity.findViewById(R.id.taxi_booking_search_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Matching title plus a newline requires the whole first line to equal the title, so a
            // longer name that only begins with it is not chosen. Only attached children are
            // checked, and null means the row is not visible.
            if (TestSupport.texts(list.getChildAt(i)).startsWith(title + "\n")) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    String listed() {
        return TestSupport.texts(activity.findViewById(R.id.taxi_booking_search_list));
    }

    void route(String from, String to) throws Exception {
        pick(R.id.taxi_booking_from_address, from, from);
        pick(R.id.to_address, to, to);
        // A route is complete only once an estimate text has appeared.
        idleUntil(() -> !estimate().isEmpty());
    }

    String estimate() {
        return text(R.id.taxi_booking_estimate);
    }

    String loadingText() {
        DialogFragment loading = (DialogFragment) activity.getFragmentManager().findFragmentByTag("loading");
        // Returns an empty string both when no loading fragment exists and when its dialog has not
        // been created yet.
        return loading == null || loading.getDialog() == null ? "" : texts(loading.getDialog());
    }

    static String texts(Dialog dialog) {
        return TestSupport.texts(dialog.getWindow().getDecorView());
    }

    static MaterialDialog materialDialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    static String content() {
        return materialDialog().getContentView().getText().toString();
    }

    static void press(DialogAction action) {
        materialDialog().getActionButton(action).performClick();
        idle();
    }

    /**
     * Searches depth first, parents before their children, and appends each match to the caller's
     * list, which is also returned.
     */
    static <V extends View> List<V> find(View root, Class<V> type, List<V> found) {
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            find(((ViewGroup) root).getChildAt(i), type, found);
        }
        return found;
    }
}

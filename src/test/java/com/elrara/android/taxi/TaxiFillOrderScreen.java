package com.elrara.android.taxi;

import static com.elrara.android.TestSupport.idle;
import static com.elrara.android.TestSupport.idleUntil;

import android.app.Activity;
import android.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.elrara.android.R;
import com.elrara.android.TestSupport;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Steps through the taxi booking screen as a user would. */
final class TaxiFillOrderScreen {
    private TaxiFillOrderScreen() {
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the search of an end, types the keyword and taps the place of that title. */
    static void pick(Activity activity, int end, String keyword, String title) throws Exception {
        click(activity, end);
        ((EditText) activity.findViewById(R.id.taxi_booking_search)).setText(keyword);
        idleUntil(() -> item(activity, title) != null);
        item(activity, title).performClick();
        idle();
    }

    static View item(Activity activity, String title) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.taxi_booking_search_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestSupport.texts(list.getChildAt(i)).startsWith(title + "\n")) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static String listed(Activity activity) {
        return TestSupport.texts(activity.findViewById(R.id.taxi_booking_search_list));
    }

    /** Both ends picked and their estimate shown. */
    static void route(Activity activity, String from, String to) throws Exception {
        pick(activity, R.id.taxi_booking_from_address, from, from);
        pick(activity, R.id.to_address, to, to);
        idleUntil(() -> !estimate(activity).isEmpty());
    }

    static String estimate(Activity activity) {
        return text(activity, R.id.taxi_booking_estimate);
    }

    static String loadingText(Activity activity) {
        DialogFragment loading = (DialogFragment) activity.getFragmentManager().findFragmentByTag("loading");
        return loading == null || loading.getDialog() == null ? "" : TestSupport.texts(loading.getDialog().getWindow().getDecorView());
    }

    static MaterialDialog materialDialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    static void press(MaterialDialog dialog, DialogAction action) {
        dialog.getActionButton(action).performClick();
        idle();
    }

    static <V extends View> List<V> find(View root, Class<V> type, List<V> found) {
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                find(((ViewGroup) root).getChildAt(i), type, found);
            }
        }
        return found;
    }

    static <V extends View> List<V> find(View root, Class<V> type) {
        return find(root, type, new ArrayList<V>());
    }
}

/*
 * Tests ScheduleLoader directly, with no network. Each appendItems call counts as one source's
 * result. The load callback fires once six results have arrived and reports whether any of them
 * failed. When all six fail, the error callback fires instead. Unpaid flight orders are filtered
 * by how near their payment deadline is and by a saved paying flag.
 */
package com.elrara.android.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.elrara.android.business.flight.FlightOrderModel;
import com.elrara.android.business.flight.OrderFlightModel;
import com.elrara.android.user.model.ScheduleItemViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ScheduleLoaderTest {
    final Context context = RuntimeEnvironment.getApplication();
    ArrayList<ScheduleItemViewModel> loaded;
    boolean hasError;
    int errors;

    ScheduleLoader loader() {
        ScheduleLoader loader = new ScheduleLoader(context);
        loader.setLoadCallback((models, error, id) -> {
            // Copies the models, so later changes by the loader can't alter what a test checks.
            loaded = new ArrayList<>(models);
            hasError = error;
        });
        loader.setErrorCallback(error -> errors++);
        return loader;
    }

    @Test
    public void roundCountsSixSources() {
        ScheduleLoader loader = loader();
        // Two errors, one item and three empty results make six calls. The callback waits for the
        // sixth, then reports the single item with the error flag set.
        loader.appendItems(null, new RuntimeException());
        loader.appendItems(new ArrayList<>(Collections.singletonList(new ScheduleItemViewModel())), null);
        loader.appendItems(null, new RuntimeException());
        for (int i = 0; i < 2; i++) loader.appendItems(null, null);
        assertNull(loaded);
        loader.appendItems(null, null);
        assertEquals(1, loaded.size());
        assertTrue(hasError);
        loaded = null;
        // A round where all six fail calls the error callback once and never the load callback.
        for (int i = 0; i < 6; i++) loader.appendItems(null, new RuntimeException());
        assertEquals(1, errors);
        assertNull(loaded);
    }

    static FlightOrderModel order(String id, String status, Long minutes) {
        OrderFlightModel flight = new OrderFlightModel();
        // adtk holds a deadline in /Date(ms)/ form, this many minutes from now. Null means no
        // deadline.
        flight.adtk = minutes == null ? null : "/Date(" + (System.currentTimeMillis() + minutes * 60000) + ")/";
        flight.takeOffTime = "2030-01-01 08:00";
        flight.arriveTime = "2030-01-01 10:00";
        FlightOrderModel order = new FlightOrderModel();
        order.id = id;
        order.statusStr = status;
        order.flights = new ArrayList<>(Collections.singletonList(flight));
        return order;
    }

    @Test
    public void unpaidOrderShownOnlyWhenDeadlineIsNearAndNotPaying() {
        // The pay_status flag keyed 1_E marks order E as being paid.
        context.getSharedPreferences("pay_status", Context.MODE_PRIVATE).edit().putBoolean("1_E", true).commit();
        ArrayList<FlightOrderModel> orders = new ArrayList<>(Arrays.asList(order("A", "待支付", 4L), order("B", "待支付", 6L),
                order("C", "待支付", -1L), order("D", "待支付", null), order("E", "待支付", 2L), order("F", "已出票", null)));
        ScheduleLoader loader = loader();
        // The flight orders count as one source, so five more results complete the round.
        loader.handleFlightOrders(orders, null);
        for (int i = 0; i < 5; i++) loader.appendItems(null, null);
        // Only A, with 4 minutes left, and the issued F remain. B at 6 minutes is too far off, C
        // is past, D has no deadline and E is being paid.
        assertEquals(2, loaded.size());
        assertEquals("A", loaded.get(0).flightOrderModel.id);
        assertEquals("F", loaded.get(1).flightOrderModel.id);
    }
}

/*
 * Checks how response mappers and the flight repository turn bad replies and failed calls into
 * RequestErrorThrowable codes. Each case goes through ApiTest's error helper, which subscribes and
 * waits on the main looper.
 */
package com.elrara.android.api;

import com.elrara.android.business.flight.ApprovalSearchResponse;
import com.elrara.android.business.flight.FlightClassRequest;
import com.elrara.android.business.flight.GetDeliveryTypesResponse;
import com.elrara.android.helper.ServerConfig;

import org.junit.Test;

import java.net.ServerSocket;

public class ApiRulesTest extends ApiTest {
    @Test
    public void errorCodeRules() throws Exception {
        // A result of '1' with no errorCode is expected to map to -1, and so is an empty errorCode
        // on the next line.
        error(new ApprovalSearchMapper(null).call(req(ApprovalSearchResponse.class, "{result:'1'}")), -1);
        error(new DeliveryTypesMapper(null).call(req(GetDeliveryTypesResponse.class, "{result:'1',errorCode:''}")), -1);
        // These two mappers are expected to give code 2451 when handed a null response.
        error(new CorpPolicyResultFunc(null).call(null), 2451);
        error(new DeleteDeliverResultMapper(null).call(null), 2451);
    }

    @Test
    public void callFailuresGoThroughErrorConverter() throws Exception {
        FlightClassRequest request = req(FlightClassRequest.class, "{flightNo:'CA1501'}");
        // The base URL is a path the backend doesn't serve, so the HTTP 404 status should surface
        // as the error code.
        ServerConfig.getInstance().baseUrl = backend.baseUrl() + "gone/";
        error(new FlightRepository().getFlightClass(request), 404);
        int closed;
        // Opening and closing a socket on port 0 yields a local port that was just free, so a
        // connection to it should fail and report -1.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        ServerConfig.getInstance().baseUrl = "http://127.0.0.1:" + closed + "/";
        error(new FlightRepository().getFlightClass(request), -1);
    }
}

/*
 * Request body asking the change rule for a flight class.
 */
package com.elrara.android.business.flight;

public class GetAPIChangeRuleRequest {
    public String flightNo;
    public String className;
}

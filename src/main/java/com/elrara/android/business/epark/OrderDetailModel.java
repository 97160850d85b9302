/*
 * A parking order's status code with its parking and pick-up appointment times.
 */
package com.elrara.android.business.epark;

public class OrderDetailModel {
    public int statusCode;
    /** "yyyy-MM-dd HH:mm:ss" */
    public String parkedAppointment;
    public String takeCarAppointment;
}

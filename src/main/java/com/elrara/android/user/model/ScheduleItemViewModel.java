/*
 * Carries one schedule row. orderType decides which model field OrderListAdapter reads: flight,
 * train or taxi. The other model fields may stay null, and parking rows read none of them.
 */
package com.elrara.android.user.model;

import com.elrara.android.business.epark.ResultModel;
import com.elrara.android.business.flight.FlightOrderModel;
import com.elrara.android.business.taxi.TaxiOrderNewModel;
import com.elrara.android.fragment.TrainItemModel;

/**
 * One schedule row; orderType 3 flight, 5 train, 6 taxi, 7 parking.
 */
public class ScheduleItemViewModel {
    public int orderType;
    public String takeOffTime;
    public FlightOrderModel flightOrderModel;
    public TrainItemModel travelTrainOrderItemModel;
    public TaxiOrderNewModel taxiOrderNewModel;
    public ResultModel resultModel;
}

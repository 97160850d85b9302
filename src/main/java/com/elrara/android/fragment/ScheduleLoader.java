/*
 * Collects the user's upcoming orders from six sources (flights, taxi, not-travelled flights,
 * parking, train and hotel) into one list of ScheduleItemViewModel. reload starts all six
 * requests, and each handler or fallback reports through appendItems, which counts finished
 * sources under a lock on items. On the sixth report it places the held-back taxi order, hands the
 * list to LoadCallback and resets its counters; after six errors it calls ErrorCallback instead.
 * The flight, taxi and train error handlers fall back to responses cached in AppCache.
 */
package com.elrara.android.fragment;

import android.content.Context;

import com.elrara.android.alipay.Base64Util;
import com.elrara.android.alipay.SignUtil;
import com.elrara.android.business.account.UserInfoResponse;
import com.elrara.android.business.epark.FindOrderDetailRequest;
import com.elrara.android.business.epark.ResultModel;
import com.elrara.android.business.flight.FlightOrderModel;
import com.elrara.android.business.flight.GetFlightOrderListRequest;
import com.elrara.android.business.flight.OrderFlightModel;
import com.elrara.android.business.hotel.GetHotelTripOrdersRequest;
import com.elrara.android.business.taxi.OrderListRequest;
import com.elrara.android.business.taxi.OrderNewListResponse;
import com.elrara.android.business.taxi.TaxiOrderNewModel;
import com.elrara.android.business.train.GetTripOrdersRequest;
import com.elrara.android.business.train.TrainTripOrdersDTO;
import com.elrara.android.cache.AppCache;
import com.elrara.android.epark.api.ParkingOrderApi;
import com.elrara.android.flight.api.FlightOrderApi;
import com.elrara.android.helper.PayStatusTracker;
import com.elrara.android.helper.ServerConfig;
import com.elrara.android.hotel.api.HotelOrderApi;
import com.elrara.android.taxi.api.TaxiOrderApi;
import com.elrara.android.train.api.TrainOrderApi;
import com.elrara.android.user.model.ScheduleItemViewModel;
import com.elrara.android.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ScheduleLoader {
    Context context;
    /**
     * The current round's list; reload clears it, appendItems uses it as the lock, and it is
     * passed itself to LoadCallback.
     */
    ArrayList<ScheduleItemViewModel> items;
    public rx.subjects.PublishSubject<ArrayList<ScheduleItemViewModel>> scheduleSubject;
    /**
     * Number of sources finished in the current round; the list is delivered when this reaches 6.
     */
    private int loadedCount;
    /**
     * Number of failed reports in the current round; at 6, ErrorCallback is called instead of
     * LoadCallback.
     */
    private int errorCount;
    /**
     * Taxi order whose OrderType is not 2, held back until the round ends so that it can be put
     * first in the list.
     */
    private ScheduleItemViewModel pendingTaxiItem;
    /**
     * Id of a held-back taxi order with OrderStatus 43, passed to LoadCallback in place of the
     * item; it is empty otherwise and is reset after each round.
     */
    private String taxiOrderId = "";
    LoadCallback loadCallback;
    ErrorCallback errorCallback;
    private boolean hasError = false;
    public UserInfoResponse userInfo;
    public ResultModel parkingResult;
    private Throwable lastError;

    public ScheduleLoader(Context context) {
        this.context = context;
        this.scheduleSubject = rx.subjects.PublishSubject.create();
        this.items = new ArrayList<>();
        // Read once here; reload does nothing while it is null, although loadTaxiOrders and
        // loadFlightNotTravel read the user again themselves.
        userInfo = AppCache.getInstance().getUserInfo(context);
        this.loadedCount = 0;
    }

    public void reload() {
        if (this.userInfo != null) {
            this.items.clear();
            this.hasError = false;
            this.lastError = null;
            this.pendingTaxiItem = null;
            // Six sources start below, matching the 6 that appendItems waits for; adding or
            // removing a source means changing that number.
            loadedCount = 0;
            errorCount = 0;
            loadFlightOrders();
            loadTaxiOrders();
            loadFlightNotTravel();
            loadParkingOrder(-1);    // load parking order
            loadTrainOrders();
            loadHotelOrders();
        }
    }

    /**
     * Builds items of orderType 3 and reports them as one source; the error is passed through so
     * that a cached fallback still counts as a failure.
     */
    void handleFlightOrders(ArrayList<FlightOrderModel> flights, Throwable error) {
        ArrayList<ScheduleItemViewModel> scheduleItemViewModels = new ArrayList<>();
        for (FlightOrderModel flight : flights) {
            // Unpaid orders that PayStatusTracker marks as being paid (kind 1) are skipped, and so
            // are unpaid orders with no adtk.
            boolean isPaying = new PayStatusTracker(this.context).isPaying(flight.id, 1);
            if (flight.statusStr.equals("待支付") && isPaying) {
                continue;
            }
            OrderFlightModel orderFlight = flight.flights.get(0);
            if (flight.statusStr.equals("待支付")) {
                if (orderFlight.adtk == null) {
                    continue;
                }
                // skip unpaid orders whose "(millis)" deadline has passed or is more than five minutes away
                flight.countDown = Long.parseLong(orderFlight.adtk.substring(
                        orderFlight.adtk.indexOf("(") + 1,
                        orderFlight.adtk.indexOf(")"))) - System.currentTimeMillis();
                // Example: with 1000300000 in the parentheses and the clock at 1000000000,
                // countDown is 300000 and the order is kept; a clock 1 ms earlier gives 300001,
                // and the order is skipped.
                if (flight.countDown <= 0L || flight.countDown > 300000L) {
                    continue;
                }
            }
            flight.airLineName = orderFlight.airLineName;
            flight.dAirPortName = orderFlight.dPortName;
            flight.aAirPortName = orderFlight.aPortName;
            // Both times must hold a date and a time separated by a space; without a space, index
            // 1 throws ArrayIndexOutOfBoundsException.
            String[] takeOff = orderFlight.takeOffTime.split(" ");
            flight.takeOffDate = takeOff[0];
            flight.takeOffTime = takeOff[1];
            String[] arrive = orderFlight.arriveTime.split(" ");
            flight.arriveDate = arrive[0];
            flight.arriveTime = arrive[1];
            ScheduleItemViewModel viewModel = new ScheduleItemViewModel();
            viewModel.flightOrderModel = flight;
            viewModel.orderType = 3;
            viewModel.takeOffTime = flight.takeOffDate + " " + flight.takeOffTime;
            scheduleItemViewModels.add(viewModel);
        }
        appendItems(scheduleItemViewModels, error);
    }

    private void loadTrainOrders() {
        GetTripOrdersRequest request = new GetTripOrdersRequest();
        request.page = 1;
        request.pageSize = 50;
        // Asks for the first 50 train orders; the handlers pass them to handleTrainOrders or
        // finish the source through appendItems.
        TrainOrderApi.getTripOrders(request)
                     .subscribe(new TrainOrdersSuccessHandler(this),
                             new TrainOrdersErrorHandler(this));
    }

    void handleTrainOrders(List<TrainTripOrdersDTO> trains, Throwable error) {
        ArrayList<ScheduleItemViewModel> scheduleItemViewModels = new ArrayList<>();
        PayStatusTracker tracker = new PayStatusTracker(this.context);
        for (TrainTripOrdersDTO train : trains) {
            // Builds items of orderType 5; as with flights, unpaid orders that are being paid are
            // skipped, here with tracker kind 3.
            boolean isPaying = tracker.isPaying(train.id, 3);
            if (train.statusStr.equals("待支付") && isPaying) {
                continue;
            } else {
                ScheduleItemViewModel viewModel = new ScheduleItemViewModel();
                viewModel.orderType = 5;
                TrainItemModel model = new TrainItemModel();
                model.orderId = train.id;
                model.trainType = train.trainType;
                model.trainNumber = train.trainNumber;
                model.fromStation = train.fromStation;
                model.departTime = train.departTime;
                model.toStation = train.toStation;
                model.arriveTime = train.arriveTime;
                model.passengers = train.passengers;
                model.statusStr = train.statusStr;
                viewModel.takeOffTime = train.departDateStr;
                viewModel.travelTrainOrderItemModel = model;
                scheduleItemViewModels.add(viewModel);
            }
        }
        appendItems(scheduleItemViewModels, error);
    }

    private void loadHotelOrders() {
        GetHotelTripOrdersRequest request = new GetHotelTripOrdersRequest();
        request.page = 1;
        request.pageSize = 50;
        // Asks for the first 50 hotel orders, which HotelOrdersSuccessHandler and
        // HotelOrdersErrorHandler handle.
        HotelOrderApi.getHotelTripOrders(request)
                     .subscribe(new HotelOrdersSuccessHandler(this),
                             new HotelOrdersErrorHandler(this));
    }

    final void appendItems(ArrayList<ScheduleItemViewModel> newItems, Throwable error) {
        // Locking on items keeps each report's counter updates and list append together when
        // reports run concurrently.
        synchronized (items) {
            if (error != null) {
                errorCount++;
            }
            // The sixth failure calls ErrorCallback with only that last error, and the list is not
            // delivered. With six failures, the first five raise loadedCount to 5 and the sixth
            // lands here.
            if (errorCount == 6) {
                errorCallback.onError(error);
                errorCount = 0;
            } else {
                if (errorCount <= 0 || errorCount >= 6) {
                    hasError = false;
                } else {
                    hasError = true;
                }
                loadedCount++;
                if (newItems != null) items.addAll(newItems);
                if (loadedCount == 6) {
                    // At the end of a round the held-back taxi order goes to the front of the
                    // list, unless its OrderStatus is 43, in which case only its id is reported.
                    if (pendingTaxiItem != null) {
                        if (pendingTaxiItem.taxiOrderNewModel.OrderStatus != 43) {
                            items.add(0, pendingTaxiItem);
                        } else {
                            taxiOrderId = pendingTaxiItem.taxiOrderNewModel.OrderId;
                        }
                    }
                    loadCallback.onLoaded(items, hasError, taxiOrderId);
                    // The counters reset after the callback so the next round starts from zero;
                    // items is not cleared until reload.
                    loadedCount = 0;
                    errorCount = 0;
                    hasError = false;
                    taxiOrderId = "";
                }
            }
        }
    }

    public void setLoadCallback(LoadCallback callback) {
        loadCallback = callback;
    }

    public void setErrorCallback(ErrorCallback callback) {
        errorCallback = callback;
    }

    private void loadFlightOrders() {
        GetFlightOrderListRequest request = new GetFlightOrderListRequest();
        request.uId = userInfo.uid;
        request.corpId = userInfo.corpID;
        request.pageIndex = 1;
        request.pageCount = 10;
        // Uses the constructor's userInfo and asks for the first 10 orders with status "1" and
        // isNotTravel false.
        request.status = "1";
        request.isNotTravel = false;
        FlightOrderApi.getFlightOrderList(request)
                      .subscribe(new FlightListSuccessHandler(this),
                              new FlightListErrorHandler(this));
    }

    /**
     * Public so that one item can be refreshed by its position; reload passes -1 so that the
     * result counts toward the round.
     */
    public void loadParkingOrder(int position) {
        ParkingOrderApi.findOrderDetail(new FindOrderDetailRequest())
                       .subscribe(new ParkingOrderSuccessHandler(this, position),
                               new ParkingOrderErrorHandler(this, position));
    }

    final void handleParkingResult(ResultModel result, int position, Throwable error) {
        if (result != null) {
            ArrayList<ScheduleItemViewModel> scheduleItemViewModels = new ArrayList<>();
            ScheduleItemViewModel viewModel = new ScheduleItemViewModel();
            viewModel.resultModel = result;
            viewModel.orderType = 7;
            // Status codes 12, 120, 13, 14 and 15 take the time from parkedAppointment; any other
            // code takes it from takeCarAppointment.
            if (result.orderDetail.statusCode == 12 ||
                    result.orderDetail.statusCode == 120 ||
                    result.orderDetail.statusCode == 13 ||
                    result.orderDetail.statusCode == 14 ||
                    result.orderDetail.statusCode == 15) {
                viewModel.takeOffTime = result.orderDetail.parkedAppointment;
            } else {
                viewModel.takeOffTime = result.orderDetail.takeCarAppointment;
            }
            // A refresh by position replaces that item without calling appendItems, so no count or
            // callback changes; a refresh with no result does nothing.
            if (position != -1) {
                items.set(position, viewModel);
            } else {
                scheduleItemViewModels.add(viewModel);
                appendItems(scheduleItemViewModels, error);
            }
        } else if (position == -1) {
            // In a round, no result still counts as one finished source, without an error.
            appendItems(null, null);
        }
    }

    public void loadTaxiOrders() {
        // Reads the user from AppCache again rather than using userInfo.
        UserInfoResponse loginResponse = AppCache.getInstance().getUserInfo(this.context.getApplicationContext());
        if (loginResponse != null) {
            // The signing string repeats the values of the request fields set below, so a change
            // to any of those fields must be made here too. It is Base64-encoded, and the encoded
            // bytes are signed into sig.
            String signSource = ServerConfig.getInstance().signKey + "&appkey=YOUR_APP_KEY&order_pay_status=2&page_index=1&page_size=50&tp_customer_phone=" + loginResponse.mobile;

            OrderListRequest request = new OrderListRequest();
            request.tpCustomerPhone = loginResponse.mobile;
            request.orderPayStatus = 2;
            request.pageIndex = 1;
            request.pageSize = 50;
            request.sig = SignUtil.sign(Base64Util.encode(signSource.getBytes()).getBytes());

            TaxiOrderApi.getOrderList(request)
                        .subscribe(new TaxiOrdersSuccessHandler(this),
                                new TaxiOrdersErrorHandler(this));
        } else {
            // Signed out since the loader was made: the source counts as finished and empty.
            appendItems(null, null);
        }
    }

    void handleTaxiOrders(OrderNewListResponse response, Throwable error) {
        // An empty list finishes the source with no error, even when TaxiOrdersErrorHandler calls
        // this with a cached response.
        if (response.zcOrderListModel.items == null ||
                response.zcOrderListModel.items.size() == 0) {
            appendItems(null, null);
        } else {
            ArrayList<ScheduleItemViewModel> scheduleItemViewModels = new ArrayList<>();
            for (TaxiOrderNewModel newModel : response.zcOrderListModel.items) {
                ScheduleItemViewModel viewModel = new ScheduleItemViewModel();
                viewModel.taxiOrderNewModel = newModel;
                viewModel.orderType = 6;
                if (newModel.OrderTime != null) {
                    // OrderTime holds milliseconds between parentheses; without OrderTime the
                    // current time is shown.
                    Long time = Long.parseLong(newModel.OrderTime.substring(
                            newModel.OrderTime.indexOf("(") + 1,
                            newModel.OrderTime.indexOf(")")));

                    viewModel.takeOffTime = DateUtil.formatTime(time);
                } else {
                    viewModel.takeOffTime = DateUtil.formatTime(new Date().getTime());
                }
                // OrderType 2 orders are listed now; any other order replaces pendingTaxiItem, so
                // only the last such order in the response is kept.
                if (newModel.OrderType == 2) {
                    scheduleItemViewModels.add(viewModel);
                } else {
                    pendingTaxiItem = new ScheduleItemViewModel();
                    pendingTaxiItem.taxiOrderNewModel = newModel;
                    pendingTaxiItem.orderType = 6;
                }
            }
            appendItems(scheduleItemViewModels, error);
        }
    }


    private void loadFlightNotTravel() {
        // Asks for up to 20 orders with isNotTravel true; FlightOrdersSuccessHandler and
        // FlightOrdersErrorHandler cache and reuse the response.
        GetFlightOrderListRequest orderRequest = new GetFlightOrderListRequest();
        UserInfoResponse loginResponse = AppCache.getInstance()
                                                 .getUserInfo(this.context.getApplicationContext());
        if (loginResponse != null) {
            orderRequest.uId = loginResponse.uid;
            orderRequest.corpId = loginResponse.corpID;
            orderRequest.pageIndex = 1;
            orderRequest.pageCount = 20;
            orderRequest.isNotTravel = true;

            FlightOrderApi.getFlightOrderList(orderRequest)
                          .subscribe(new FlightOrdersSuccessHandler(this),
                                  new FlightOrdersErrorHandler(this));
        } else {
            // With no signed-in user the source still counts as finished, so the round can reach
            // 6.
            appendItems(null, null);
        }
    }

    /**
     * Changes only the first item that has a resultModel: takeCarAppointment if it is set,
     * otherwise parkedAppointment, with seconds added, so 09:30 becomes 09:30:00. The item's
     * takeOffTime is left as it was.
     */
    public void updateAppointment(String date) {
        for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i).resultModel != null) {
                if (this.items.get(i).resultModel.orderDetail.takeCarAppointment ==
                        null) {
                    this.items.get(i).resultModel.orderDetail.parkedAppointment =
                            date + ":00";
                } else {
                    this.items.get(i).resultModel.orderDetail.takeCarAppointment =
                            date + ":00";
                }
                break;
            }
        }
    }

    public interface LoadCallback {
        void onLoaded(ArrayList<ScheduleItemViewModel> models, boolean error, String id);
    }

    public interface ErrorCallback {
        void onError(Throwable error);
    }
}

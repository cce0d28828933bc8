/*
 * Builds a Retrofit client with a base URL fixed at construction; each public method enqueues one
 * call on AppInterface. Backend methods other than getOnGoingJobId pass their model through
 * encrypt, which serialises it with Gson and wraps the AES output in a CommonRequest. Map methods
 * pass query values plus keys read from string resources. Every call from one instance reports to
 * the same Callback<Object>, for successes and failures, so a caller sending several requests
 * through one wrapper has to tell the replies apart itself. No method checks apiType, so the
 * wrapper must be built for the service whose methods it calls.
 */
package Retro;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.util.concurrent.Executor;

import info.teldanor.main.R;
import info.teldanor.Models.AcknoledgeRequest;
import info.teldanor.Models.AddPunchInOut;
import info.teldanor.Models.AddStopRequest;
import info.teldanor.Models.AdditionalDetailsRequest;
import info.teldanor.Models.AdditionalFarePopupForCashOrChecqueReq;
import info.teldanor.Models.BailoutRequest;
import info.teldanor.Models.CardScannedRequest;
import info.teldanor.Models.ChangeDestinationRequest;
import info.teldanor.Models.CommonRequest;
import info.teldanor.Models.DriverAssignRequest;
import info.teldanor.Models.DriverChangeRequest;
import info.teldanor.Models.DriverJobAcceptRequest;
import info.teldanor.Models.DriverRequest;
import info.teldanor.Models.FutureJobRequest;
import info.teldanor.Models.GetPunchStatusRequest;
import info.teldanor.Models.LoginRequest;
import info.teldanor.Models.LogoutRequest;
import info.teldanor.Models.OngoingJobRequest;
import info.teldanor.Models.PastJobDetailGS;
import info.teldanor.Models.PayrollDataRequest;
import info.teldanor.Models.PayrollLogIDDataRequest;
import info.teldanor.Models.Request.CommonRequestObjModel;
import info.teldanor.Models.Request.DriverAttachmentsRequestPojo;
import info.teldanor.Models.Request.GetAppVersionReq;
import info.teldanor.Models.Request.ReqNotifyDispatcherGS;
import info.teldanor.Models.Request.ReqReservationPayment;
import info.teldanor.Models.Request.ServiceImageReq;
import info.teldanor.Models.SecuredLocationRequest;
import info.teldanor.Models.TimeSummaryRequest;
import info.teldanor.Models.UpdateLocationRequest;
import info.teldanor.Models.getChauffeurPayrollRes;
import info.teldanor.Utility.AESEncrypter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Sends one request to the service picked by apiType (0 backend, 1 Google maps, 2 HERE reverse geocoder,
 * 3 HERE geocoder, 4 HERE router) and hands the reply to callback. Backend requests go AES-encrypted in CommonRequest.data.
 */
public class RetroWrapper {
    /**
     * Kept for the wrapper's whole life because the map methods read their API keys from string
     * resources at call time, not at construction.
     */
    private Context context;
    /**
     * Receives the reply of every request this instance enqueues. Retrofit calls onResponse for
     * any HTTP reply, error codes included, and onFailure for network or parsing errors.
     */
    private Callback<Object> callback;
    /**
     * Proxy built once by the constructor. The annotations on AppInterface, not this class, decide
     * each call's path and the type Gson parses the reply into.
     */
    private AppInterface appInterface;

    /**
     * apiType indexes baseUrls, so a value outside 0 to 4 throws ArrayIndexOutOfBoundsException
     * before any client exists; for example, apiType 3 reads base_url_here_geocoder. Retrofit's
     * baseUrl also rejects a URL whose path does not end in a slash, so each of those resources
     * must end with one.
     */
    public RetroWrapper(Context context, Callback<Object> callback, int apiType) {
        this.context = context;
        this.callback = callback;
        // The array order is the apiType numbering, so moving an entry sends every caller of that
        // number to another service without any error.
        int[] baseUrls = {R.string.base_url_backend, R.string.base_url_google_maps, R.string.base_url_here_reverse_geocoder,
                R.string.base_url_here_geocoder, R.string.base_url_here_router};
        // Replies are delivered on the main thread, as Retrofit does on a device.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(context.getString(baseUrls[apiType]))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        // A Handler is made for each reply, and the reply is posted rather than
                        // run inline. Callback code therefore runs on the main thread after the
                        // work that thread is already doing, and it must not block that thread.
                        new Handler(Looper.getMainLooper()).post(command);
                    }
                })
                .build();
        appInterface = retrofit.create(AppInterface.class);
    }

    /**
     * Gson writes params as JSON keyed by field name and leaves out null fields. AESEncrypter
     * turns that text into the string stored in data, and the key and IV are fetched from
     * BaseWrapperClass again for each request.
     */
    private CommonRequest encrypt(Object params) {
        CommonRequest commonRequest = new CommonRequest();
        try {
            commonRequest.setData(new AESEncrypter(BaseWrapperClass.getEncryptKey(), BaseWrapperClass.getEncryptKeyIV())
                    .encryptData(new Gson().toJson(params)));
        } catch (Exception e) {
            // Any failure while fetching the key or encrypting is rethrown unchecked. The public
            // method then throws on the caller's thread, nothing is enqueued, and the callback
            // never hears of the request.
            throw new RuntimeException(e);
        }
        return commonRequest;
    }

    /**
     * The cast is unchecked because AppInterface methods return calls with different body types
     * while the callback is typed Object. Generics are erased at run time, so the callback gets
     * the parsed object of the interface's declared type and has to cast it back.
     */
    @SuppressWarnings("unchecked")
    private void enqueue(Call<?> call) {
        ((Call<Object>) call).enqueue(callback);
    }

    /**
     * Like the other backend methods, this one runs encrypt on the calling thread before enqueue,
     * so serialising and encrypting happen there; only the network exchange and parsing run in the
     * background.
     */
    public void GetLoginData(LoginRequest params) {
        enqueue(appInterface.getLogin(encrypt(params)));
    }

    public void GetAppVersionData(GetAppVersionReq params) {
        enqueue(appInterface.getVersion(encrypt(params)));
    }

    public void getLogoutResp(LogoutRequest params) {
        enqueue(appInterface.getLogout(encrypt(params)));
    }

    public void getDriverStatusResp(DriverChangeRequest params) {
        enqueue(appInterface.getDriverChange(encrypt(params)));
    }

    public void getStartRideLaterJobResp(DriverJobAcceptRequest params) {
        enqueue(appInterface.getStartRideLaterJob(encrypt(params)));
    }

    public void getDriverAcceptRideNowJobResp(DriverJobAcceptRequest params) {
        enqueue(appInterface.getAcceptRejectRideNowJob(encrypt(params)));
    }

    public void getDriverPayrollRequestData(PayrollDataRequest params) {
        enqueue(appInterface.getDriverPayroll(encrypt(params)));
    }

    public void getDriverPayrollLogRequestData(PayrollLogIDDataRequest params) {
        enqueue(appInterface.getDriverPayrollLogs(encrypt(params)));
    }

    public void getChauffeurPayrollRes(getChauffeurPayrollRes params) {
        enqueue(appInterface.getChauffeurPayrollRes(encrypt(params)));
    }

    public void getDriverStatusTrack(OngoingJobRequest params) {
        enqueue(appInterface.getStatusChange(encrypt(params)));
    }

    public void getDriverStatusCompleteTrack(OngoingJobRequest params) {
        enqueue(appInterface.getStatusCompleteChange(encrypt(params)));
    }

    public void geofenceEvent(OngoingJobRequest params) {
        enqueue(appInterface.geofenceEvent(encrypt(params)));
    }

    public void getDriverActiveJobs(FutureJobRequest params, boolean isPast) {
        enqueue(appInterface.getFutureJobs(encrypt(params)));
    }

    public void getDriverUpcomingJobsList(FutureJobRequest params) {
        enqueue(appInterface.getUpcomingJobs(encrypt(params)));
    }

    public void getDriverPastJobsList(FutureJobRequest params) {
        enqueue(appInterface.getPastJobs(encrypt(params)));
    }

    public void getDriverPastJobsDetail(PastJobDetailGS params) {
        enqueue(appInterface.getPastJobsDetail(encrypt(params)));
    }

    public void getDriverJobsSaveAttachmentsDetail(ServiceImageReq params) {
        enqueue(appInterface.getPastJobsAttachments(encrypt(params)));
    }

    public void getDriverJobsAttachments(DriverAttachmentsRequestPojo params) {
        enqueue(appInterface.getJobsAttachments(encrypt(params)));
    }

    public void getDriverSecureJobsDetail(SecuredLocationRequest params) {
        enqueue(appInterface.getPastSecureDetail(encrypt(params)));
    }

    public void getMaskingNumber(PastJobDetailGS params) {
        enqueue(appInterface.getMaskingNumber(encrypt(params)));
    }

    public void getDriverPunchStatus(GetPunchStatusRequest params) {
        enqueue(appInterface.getlast_punch_status(encrypt(params)));
    }

    public void getRatesData(AdditionalDetailsRequest params) {
        enqueue(appInterface.getRates(encrypt(params)));
    }

    public void getDriverAddPunchInOut(AddPunchInOut params) {
        enqueue(appInterface.add_punch_details(encrypt(params)));
    }

    public void getTimeCardSummary(TimeSummaryRequest params) {
        enqueue(appInterface.getpunchingTimeCardResp(encrypt(params)));
    }

    public void getAdditionalFairCash(AdditionalFarePopupForCashOrChecqueReq params) {
        enqueue(appInterface.getUpdatePayments(encrypt(params)));
    }

    public void getPostCardDetails(CardScannedRequest params) {
        enqueue(appInterface.getAddedNewCardPaymentResp(encrypt(params)));
    }

    public void getDriverDefaultFleetResp(DriverRequest params) {
        enqueue(appInterface.setDriverDefaultCar(encrypt(params)));
    }

    public void getProfileData(DriverRequest params) {
        enqueue(appInterface.getDriverProfile(encrypt(params)));
    }

    public void postUpdateProfileReq(DriverRequest params) {
        enqueue(appInterface.updateProfileReq(encrypt(params)));
    }

    public void getProfileImgData(DriverRequest params) {
        enqueue(appInterface.updateProfileImg(encrypt(params)));
    }

    public void getDocumentImgData(DriverRequest params) {
        enqueue(appInterface.updateDocumentImgData(encrypt(params)));
    }

    public void postForgotPasswordData(DriverRequest params) {
        enqueue(appInterface.forgotPassword(encrypt(params)));
    }

    public void getDeleteDriverFeeds(DriverRequest params) {
        enqueue(appInterface.getDeleteDriverFeeds(encrypt(params)));
    }

    public void getDriverFeedList(DriverRequest params) {
        enqueue(appInterface.getDriverFeeds(encrypt(params)));
    }

    public void getDriverSettingData(DriverRequest params) {
        enqueue(appInterface.getDriverAppSettings(encrypt(params)));
    }

    public void getBiddingFilterData(DriverRequest params) {
        enqueue(appInterface.getBidFilter(encrypt(params)));
    }

    public void getAcknowledgeData(AcknoledgeRequest params) {
        enqueue(appInterface.getAcknoledge(encrypt(params)));
    }

    public void getDriverTrackData(UpdateLocationRequest params) {
        enqueue(appInterface.getDriverTrackApi(encrypt(params)));
    }

    public void getTrackData(UpdateLocationRequest params) {
        enqueue(appInterface.getTrackApi(encrypt(params)));
    }

    public void getSaveJob(ReqReservationPayment params) {
        enqueue(appInterface.getSaveJob(encrypt(params)));
    }

    public void getAddDriverStops(AddStopRequest params) {
        enqueue(appInterface.getAddDriverStop(encrypt(params)));
    }

    public void getChangeDestinationReq(ChangeDestinationRequest params) {
        enqueue(appInterface.getDropoffChange(encrypt(params)));
    }

    public void getUnassignedJob(CommonRequestObjModel params) {
        enqueue(appInterface.getJobUnassigned(encrypt(params)));
    }

    public void getNotifyDispatcher(ReqNotifyDispatcherGS params) {
        enqueue(appInterface.getNotifyDispatcher(encrypt(params)));
    }

    public void getBailOutReq(BailoutRequest params) {
        enqueue(appInterface.getBailout(encrypt(params)));
    }

    // The one plain call: the request goes as it is and the reply is a plain GetOnGoingJobReservaionId.
    public void getOnGoingJobId(PastJobDetailGS params) {
        enqueue(appInterface.getOnGoingJobReq(params));
    }

    public void getDriverAcceptRideLaterJob(DriverAssignRequest params) {
        enqueue(appInterface.getDriverJobAcceptReject(encrypt(params)));
    }

    /**
     * Every request sends the same fixed driving, now and best_guess values after the
     * google_maps_key resource, so the caller chooses only the origin and destination, which go
     * through unchanged.
     */
    public void getGoogleDistanceDuration(String origin, String destination) {
        enqueue(appInterface.getDistanceDuration(origin, destination, context.getString(R.string.google_maps_key),
                "best_guess", "now", "driving"));
    }

    public void getLatLngDeails(String address) {
        enqueue(appInterface.getGoogleGeocode(address, context.getString(R.string.google_maps_key)));
    }

    /**
     * HERE calls send the here_app_id and here_app_code resources instead of the Google key. This
     * one needs a wrapper built with apiType 3.
     */
    public void getHereMapGeoCoding(String address) {
        enqueue(appInterface.getHereGeocoding(address, context.getString(R.string.here_app_id),
                context.getString(R.string.here_app_code)));
    }

    /**
     * The two coordinates are joined by string concatenation with a fixed 50 as a third field; for
     * example, 12.5 and 77.25 give "12.5,77.25,50". This call needs a wrapper built with apiType
     * 2.
     */
    public void getHereReverseGeoCode(Double latitude, Double longitude) {
        enqueue(appInterface.getHereReverseGeoCode(context.getString(R.string.here_app_id),
                context.getString(R.string.here_app_code), "retrieveAddresses", latitude + "," + longitude + ",50"));
    }

    /**
     * The fixed mode string asks for the fastest car route with traffic enabled, and the wrapper
     * must be built with apiType 4. Origin and destination pass through unchanged, so the caller
     * decides their format.
     */
    public void getHereCalculateRoute(String origin, String destination) {
        enqueue(appInterface.getHereCalculateRoute(context.getString(R.string.here_app_id),
                context.getString(R.string.here_app_code), origin, destination, "fastest;car;traffic:enabled"));
    }
}

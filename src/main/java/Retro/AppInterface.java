/*
 * Declares the Retrofit service contract that a Retrofit instance turns into a proxy whose methods
 * build HTTP requests. Most methods POST a CommonRequest body, serialized by that instance's
 * converter, to a backend path and parse the reply as CommonModel, so these endpoints share one
 * request and one response shape. The Google geocoding and distance-matrix methods and the three
 * HERE geocoding and routing methods instead send only query parameters and parse into their own
 * response types. Paths are relative, so the host comes from the base URL of the Retrofit instance
 * that creates the proxy, and each group needs a proxy built with its matching base URL.
 */
package Retro;

import info.teldanor.Models.CommonModel;
import info.teldanor.Models.CommonRequest;
import info.teldanor.Models.DistanceMatrix.GetDirectionMatrix;
import info.teldanor.Models.GoogleModelClasses.GoogleGetCurrentAddressType;
import info.teldanor.Models.HereMapResponse.GetCalculateRouteDistance;
import info.teldanor.Models.HereMapResponse.GetGeocoderResponse;
import info.teldanor.Models.HereMapResponse.GetReverseGeocoderResponse;
import info.teldanor.Models.PastJobDetailGS;
import info.teldanor.Models.Response.GetOnGoingJobReservaionId;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Each method returns an unexecuted Call: nothing is sent until execute() or enqueue(), and a Call
 * runs only once, so a retry needs clone() or a fresh method call.
 */
public interface AppInterface
{
    /**
     * These backend methods share CommonRequest and CommonModel, so the compiler cannot tell which
     * request fields a given path expects. Beyond the path, only the contents of the request
     * object tell one call from another.
     */
    @POST("driver_login")
    Call<CommonModel> getLogin(@Body CommonRequest mCommonRequest);

    @POST("get_version")
    Call<CommonModel> getVersion(@Body CommonRequest mCommonRequest);

    @POST("get_driver_app_settings")
    Call<CommonModel> getDriverAppSettings(@Body CommonRequest mCommonRequest);

    /**
     * Unlike its neighbours, this call sends a PastJobDetailGS body and parses the reply as
     * GetOnGoingJobReservaionId. Within this interface, changing either model affects only this
     * endpoint.
     */
    @POST("getDriverOngoingJobId")
    Call<GetOnGoingJobReservaionId> getOnGoingJobReq(@Body PastJobDetailGS mPastJobDetail);

    @POST("getlast_punch_status")
    Call<CommonModel> getlast_punch_status(@Body CommonRequest mCommonRequest);

    @POST("get_driver_bid_jobs")
    Call<CommonModel> getFutureJobs(@Body CommonRequest mCommonRequest);

    @POST("driver_job_accept_reject")
    Call<CommonModel> getDriverJobAcceptReject(@Body CommonRequest mCommonRequest);

    @POST("add_punch_details")
    Call<CommonModel> add_punch_details(@Body CommonRequest mCommonRequest);

    @POST("punching_timecard")
    Call<CommonModel> getpunchingTimeCardResp(@Body CommonRequest mCommonRequest);

    @POST("reservation_payment")
    Call<CommonModel> getSaveJob(@Body CommonRequest mCommonRequest);

    @POST("update_payment")
    Call<CommonModel> getUpdatePayments(@Body CommonRequest mCommonRequest);

    @POST("saveDriverImage")
    Call<CommonModel> getJobsAttachments(@Body CommonRequest mCommonRequest);

    @POST("forgot_password_send_email")
    Call<CommonModel> forgotPassword(@Body CommonRequest mCommonRequest);

    @POST("acknowledge_status")
    Call<CommonModel> getAcknoledge(@Body CommonRequest mCommonRequest);

    @POST("get_rates")
    Call<CommonModel> getRates(@Body CommonRequest mCommonRequest);

    @POST("drivertrack")
    Call<CommonModel> getDriverTrackApi(@Body CommonRequest mCommonRequest);

    @POST("geofenceEvent")
    Call<CommonModel> geofenceEvent(@Body CommonRequest mCommonRequest);

    @POST("driverLocationUpdate")
    Call<CommonModel> getTrackApi(@Body CommonRequest mCommonRequest);

    @POST("driverstatustrack")
    Call<CommonModel> getStatusChange(@Body CommonRequest mCommonRequest);

    @POST("completeservice")
    Call<CommonModel> getStatusCompleteChange(@Body CommonRequest mCommonRequest);

    @POST("save_destination")
    Call<CommonModel> getDropoffChange(@Body CommonRequest mCommonRequest);

    @POST("driver_status_update")
    Call<CommonModel> getDriverChange(@Body CommonRequest mCommonRequest);

    @POST("logout")
    Call<CommonModel> getLogout(@Body CommonRequest mCommonRequest);

    @POST("get_driver_past_jobs")
    Call<CommonModel> getPastJobs(@Body CommonRequest mCommonRequest);

    @POST("get_driver_future_jobs")
    Call<CommonModel> getUpcomingJobs(@Body CommonRequest mCommonRequest);

    @POST("reservation_change_status")
    Call<CommonModel> getJobUnassigned(@Body CommonRequest mCommonRequest);

    @POST("driver_start_ridenowjob")
    Call<CommonModel> getAcceptRejectRideNowJob(@Body CommonRequest mCommonRequest);

    @POST("driver_start_ridelaterjob")
    Call<CommonModel> getStartRideLaterJob(@Body CommonRequest mCommonRequest);

    @POST("driver_cancel_job")
    Call<CommonModel> getBailout(@Body CommonRequest mCommonRequest);

    @POST("get_driver_info")
    Call<CommonModel> getDriverProfile(@Body CommonRequest mCommonRequest);

    @POST("update_profile_image")
    Call<CommonModel> updateProfileImg(@Body CommonRequest mCommonRequest);

    @POST("update_driver_docs")
    Call<CommonModel> updateDocumentImgData(@Body CommonRequest mCommonRequest);

    @POST("saveDefaultCar")
    Call<CommonModel> setDriverDefaultCar(@Body CommonRequest mCommonRequest);

    @POST("update_driverprofile_req")
    Call<CommonModel> updateProfileReq(@Body CommonRequest mCommonRequest);

    @POST("add_stops")
    Call<CommonModel> getAddDriverStop(@Body CommonRequest mCommonRequest);

    /**
     * The address and key go in the query string, which Retrofit URL-encodes, rather than in a
     * body. The reply is parsed as GoogleGetCurrentAddressType, not CommonModel.
     */
    @POST("api/geocode/json")
    Call<GoogleGetCurrentAddressType> getGoogleGeocode(@Query("address")String address, @Query("key")String key);

    @POST("get_driver_feeds ")
    Call<CommonModel> getDriverFeeds(@Body CommonRequest mCommonRequest);

    @POST("update_driver_feeds ")
    Call<CommonModel> getDeleteDriverFeeds(@Body CommonRequest mCommonRequest);

    @POST("get_chauffeur_payroll_log")
    Call<CommonModel> getDriverPayroll(@Body CommonRequest mCommonRequest);

    @POST("get_chauffeur_payroll_all_res")
    Call<CommonModel> getDriverPayrollLogs(@Body CommonRequest mCommonRequest);

    @POST("get_chauffeur_payroll_res")
    Call<CommonModel> getChauffeurPayrollRes(@Body CommonRequest mCommonRequest);

    @POST("drvrattachments")
    Call<CommonModel> getPastJobsAttachments(@Body CommonRequest mCommonRequest);

    @POST("add_new_customercard")
    Call<CommonModel> getAddedNewCardPaymentResp(@Body CommonRequest mCommonRequest);

    @POST("get_job_detail")
    Call<CommonModel> getPastJobsDetail(@Body CommonRequest mCommonRequest);

    @POST("getTwilioMaskingNumber")
    Call<CommonModel> getMaskingNumber(@Body CommonRequest mCommonRequest);

    @POST("driverGeofenceEventUpdate")
    Call<CommonModel> getNotifyDispatcher(@Body CommonRequest mCommonRequest);

    @POST("MarkSecuredArea")
    Call<CommonModel> getPastSecureDetail(@Body CommonRequest mCommonRequest);

    /**
     * All six arguments become query parameters. Retrofit drops any parameter whose argument is
     * null, so a caller can leave out traffic_model or departure_time by passing null. The reply
     * is parsed as GetDirectionMatrix.
     */
    @POST("api/distancematrix/json")
    Call<GetDirectionMatrix> getDistanceDuration(@Query("origins")String origins,
                                                 @Query("destinations")String destinations,
                                                 @Query("key")String key,
                                                 @Query("traffic_model")String traffic_model,
                                                 @Query("departure_time")String departure_time,
                                                 @Query("mode")String mode);

    //RETROFIT API -- HERE MAP REVERSE GEOCODING
    @GET("6.2/reversegeocode.json")
    Call<GetReverseGeocoderResponse> getHereReverseGeoCode(@Query("app_id") String appId,
                                                           @Query("app_code") String appCode,
                                                           @Query("mode") String retrieveAddress,
                                                           @Query("prox") String prox);

    //RETROFIT API -- HERE MAP GEOCODING
    @GET("6.2/geocode.json")
    Call<GetGeocoderResponse> getHereGeocoding(@Query("searchtext") String address,
                                               @Query("app_id") String appId,
                                               @Query("app_code") String appCode);

    //RETROFIT API -- HERE MAP CALCULATE ROUTE
    @GET("routing/7.2/calculateroute.json")
    Call<GetCalculateRouteDistance> getHereCalculateRoute(@Query("app_id") String appId,
                                                          @Query("app_code") String appCode,
                                                          @Query("waypoint0") String origin,
                                                          @Query("waypoint1") String destination,
                                                          @Query("mode") String mode);

    /**
     * Posts the same CommonRequest shape as the other backend calls. Although it is declared after
     * the map methods, its path resolves against the backend base URL like theirs.
     */
    @POST("getFilterData")
    Call<CommonModel> getBidFilter(@Body CommonRequest mCommonRequest);
}

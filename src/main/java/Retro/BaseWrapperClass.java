/*
 * Sends API requests and turns their encrypted replies into typed model objects for one listener.
 * Each public request method builds a new RetroWrapper from the shared context and this instance,
 * then passes it the caller's request model. Replies arrive through the Retrofit Callback methods
 * at the end: onResponse casts the body to CommonModel, decrypts its data field with AES using a
 * key and IV from native code, trims the text to its outermost braces, and hands it to
 * sendResponseBack. sendResponseBack picks the Gson target type from className, which is fixed at
 * construction, and reports the result or any failure to baseWrapperInterface.
 */
package Retro;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import info.teldanor.Models.AcknoledgeRequest;
import info.teldanor.Models.AddPunchInOut;
import info.teldanor.Models.AddPunchInOutResponse;
import info.teldanor.Models.AddStopRequest;
import info.teldanor.Models.AdditionalDetailsRequest;
import info.teldanor.Models.AdditionalFarePopupForCashOrChecqueReq;
import info.teldanor.Models.BailoutRequest;
import info.teldanor.Models.CardScannedRequest;
import info.teldanor.Models.CardScannedResponse;
import info.teldanor.Models.ChangeDestinationRequest;
import info.teldanor.Models.CommonModel;
import info.teldanor.Models.DriverAssignRequest;
import info.teldanor.Models.DriverChangeRequest;
import info.teldanor.Models.DriverJobAcceptRequest;
import info.teldanor.Models.DriverPayrollLogsDats;
import info.teldanor.Models.DriverRequest;
import info.teldanor.Models.FutureJobRequest;
import info.teldanor.Models.GetChauffeurPayrollDataReq;
import info.teldanor.Models.GetPunchStatusRequest;
import info.teldanor.Models.GetPunchStatusResponse;
import info.teldanor.Models.GetVersionResponse;
import info.teldanor.Models.LoginRequest;
import info.teldanor.Models.LogoutRequest;
import info.teldanor.Models.OngoingJobRequest;
import info.teldanor.Models.PastJobDetailGS;
import info.teldanor.Models.PayrollDataRequest;
import info.teldanor.Models.PayrollLogIDDataRequest;
import info.teldanor.Models.PayrollResponsePOJO;
import info.teldanor.Models.Request.CommonRequestObjModel;
import info.teldanor.Models.Request.DriverAttachmentsRequestPojo;
import info.teldanor.Models.Request.GetAppVersionReq;
import info.teldanor.Models.Request.ReqNotifyDispatcherGS;
import info.teldanor.Models.Request.ReqReservationPayment;
import info.teldanor.Models.Request.ServiceImageReq;
import info.teldanor.Models.Request.UploadedFiles;
import info.teldanor.Models.Response.CommonResponseObjModel;
import info.teldanor.Models.Response.DriverProfileResponse;
import info.teldanor.Models.Response.GetAddDriverStopData;
import info.teldanor.Models.Response.GetAdditionalFareModel;
import info.teldanor.Models.Response.GetBidJobListResponse;
import info.teldanor.Models.Response.GetBiddingFilterResponse;
import info.teldanor.Models.Response.GetDriverFeedsResponse;
import info.teldanor.Models.Response.GetDriverSettingResponse;
import info.teldanor.Models.Response.GetDriverTrackApiResponse;
import info.teldanor.Models.Response.GetMaskingNumberResponse;
import info.teldanor.Models.Response.GetOnGoingJobReservaionId;
import info.teldanor.Models.Response.GetPastUpcomingDetailResponse;
import info.teldanor.Models.Response.GetReservationPaymentResponse;
import info.teldanor.Models.Response.ProfileDefaultCarResponseObjModel;
import info.teldanor.Models.SecuredLocationRequest;
import info.teldanor.Models.ServiceDetailsReqPojo;
import info.teldanor.Models.ServiceListPojo;
import info.teldanor.Models.TimeSummaryRequest;
import info.teldanor.Models.TimeSummaryResponse;
import info.teldanor.Models.UpdateLocationRequest;
import info.teldanor.Models.getChauffeurPayrollRes;
import info.teldanor.Utility.AESEncrypter;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements Callback<Object>, and every request method hands this same object to RetroWrapper, so
 * replies arriving through this Callback are all decoded by one className and delivered to one
 * listener. The decode target is tied to the instance, not to the request method that was called.
 */
public class BaseWrapperClass implements Callback<Object> {
    private Context context = null;
    /**
     * Receives every outcome. onSuccess gets the decoded object plus the branch's fixed tag
     * string, and onFailure gets a Throwable, whether it came from the transport, the HTTP status,
     * decryption or parsing.
     */
    private BaseWrapperInterface baseWrapperInterface;
    /**
     * Selects the Gson target type in sendResponseBack, compared ignoring case, so
     * "loginapiresponse" still selects LoginRequest.LoginResponse. It never changes after
     * construction, so each reply to this instance is decoded as the same type, whichever request
     * method started it. A null className makes equalsIgnoreCase throw inside sendResponseBack,
     * and onResponse reports that as onFailure.
     */
    private String className;

    /**
     * context is kept only to hand to each RetroWrapper. baseWrapperInterface receives every onSuccess
     * and onFailure for requests started from this instance.
     */
    public BaseWrapperClass(Context context, BaseWrapperInterface baseWrapperInterface, String className) {
        this.context = context;
        this.baseWrapperInterface = baseWrapperInterface;
        // The listener is stored as given, with no null check. A null listener only shows up when
        // a reply or failure is being delivered.
        this.className = className;
    }

    static {
        // Runs once, when the class is first initialized and before either native key getter can
        // be called. If the library cannot be found, class initialization itself fails with an
        // UnsatisfiedLinkError, not the first decryption.
        System.loadLibrary("keys");
    }

    /**
     * Implemented in the native library. onResponse calls it again for every reply and passes the
     * result to AESEncrypter as the key, so nothing key-related is held in a Java field.
     */
    public static native String getEncryptKey();

    /**
     * Supplies the IV argument beside getEncryptKey. Both must match what the server used to
     * encrypt. If they do not, decryptData fails or yields text without braces, and onResponse
     * reports either case as onFailure.
     */
    public static native String getEncryptKeyIV();

    /**
     * Every request method in this class has this shape: a fresh RetroWrapper per call, so no
     * request state is shared between calls beyond context and this listener. Exceptions thrown
     * synchronously by the RetroWrapper constructor or method are printed here and do not reach
     * baseWrapperInterface. Only outcomes that come back through onResponse or onFailure do.
     */
    public void PostLoginData(LoginRequest loginParams) {
        try {
            // The third constructor argument is 0 in every request method of this class, and it is
            // passed through unchanged.
            RetroWrapper RetroWrapper = new RetroWrapper(context, this, 0);
            RetroWrapper.GetLoginData(loginParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * How the reply is decoded does not depend on this method, only on className. The
     * GetVersionApiResponse branch is the one that yields a GetVersionResponse.
     */
    public void PostAppVersionData(GetAppVersionReq appVersionReq) {
        try {
            RetroWrapper RetroWrapper = new RetroWrapper(context, this, 0);
            RetroWrapper.GetAppVersionData(appVersionReq);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logout replies need the LogoutApiResponse branch, which decodes the nested
     * LogoutRequest.LogoutResponse type.
     */
    public void PostLogoutReq(LogoutRequest logoutRequestParams) {
        try {
            RetroWrapper RetroWrapper = new RetroWrapper(context, this, 0);
            RetroWrapper.getLogoutResp(logoutRequestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Two branches, GetDriverStatusChanges and SecuredLocationJobRequest, decode to the same
     * DriverChangeRequest.DriverChangeResponse type. The listener tells them apart only by the
     * tag.
     */
    public void PostDriverStatus(DriverChangeRequest driverChangeRequest) {
        try {
            RetroWrapper RetroWrapper = new RetroWrapper(context, this, 0);
            RetroWrapper.getDriverStatusResp(driverChangeRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the same DriverJobAcceptRequest type as PostDriverAcceptRideNowJob but calls a
     * different RetroWrapper method. The GetStartRideLaterJob branch delivers a JSONObject rather
     * than a Gson model.
     */
    public void PostStartRideLaterJob(DriverJobAcceptRequest driverJobAcceptRequest) {
        try {
            RetroWrapper RetroWrapper = new RetroWrapper(context, this, 0);
            RetroWrapper.getStartRideLaterJobResp(driverJobAcceptRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shares its request type with PostStartRideLaterJob. The GetDriverAcceptRideNowJob branch
     * decodes into GetPastUpcomingDetailResponse.
     */
    public void PostDriverAcceptRideNowJob(DriverJobAcceptRequest driverJobAcceptRequest) {
        try {
            RetroWrapper RetroWrapper = new RetroWrapper(context, this, 0);
            RetroWrapper.getDriverAcceptRideNowJobResp(driverJobAcceptRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Payroll requests have two decode branches: GetDriverPayrollRequest gives PayrollResponsePOJO
     * and GetDriverPayrollLodDataRequest gives DriverPayrollLogsDats. Which one applies depends on
     * className, not on this method.
     */
    public void driverPayrollRequestData(PayrollDataRequest payrollDataRequest) {
        try {
            RetroWrapper RetroWrapper = new RetroWrapper(context, this, 0);
            RetroWrapper.getDriverPayrollRequestData(payrollDataRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
   /**
    * Takes a PayrollLogIDDataRequest and otherwise follows the same pattern as
    * driverPayrollRequestData.
    */
   public void driverPayrollLogRequestData(PayrollLogIDDataRequest payrollLogDataRequest) {
        try {
            RetroWrapper RetroWrapper = new RetroWrapper(context, this, 0);
            RetroWrapper.getDriverPayrollLogRequestData(payrollLogDataRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The argument type here is getChauffeurPayrollRes. The branch with the identically spelled
     * className decodes replies into GetChauffeurPayrollDataReq.
     */
    public void get_chauffeur_payroll_res(getChauffeurPayrollRes get_chauffeur_payroll_res) {
        try {
            RetroWrapper RetroWrapper = new RetroWrapper(context, this, 0);
            RetroWrapper.getChauffeurPayrollRes(get_chauffeur_payroll_res);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * PostDriverStatusTrack, PostDriverCompleteStatus and geofenceEvent all send an
     * OngoingJobRequest but call different RetroWrapper methods. Their decode branches yield
     * different types: OngoingJobResponse for GetDriverStatusTrack, and CommonResponseObjModel for
     * GetDriverCompleteService and geofenceEvent.
     */
    public void PostDriverStatusTrack(OngoingJobRequest ongoingJobRequest) {
        try {
            RetroWrapper RetroWrapper = new RetroWrapper(context, this, 0);
            RetroWrapper.getDriverStatusTrack(ongoingJobRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void PostDriverCompleteStatus(OngoingJobRequest ongoingJobRequest) {
        try {
            RetroWrapper RetroWrapper = new RetroWrapper(context, this, 0);
            RetroWrapper.getDriverStatusCompleteTrack(ongoingJobRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same request type as the two methods above. The geofenceEvent branch literal starts in lower
     * case, which matters only for the tag, since matching ignores case.
     */
    public void geofenceEvent(OngoingJobRequest ongoingJobRequest) {
        try {
            RetroWrapper RetroWrapper = new RetroWrapper(context, this, 0);
            RetroWrapper.geofenceEvent(ongoingJobRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isPast is forwarded unchanged to getDriverActiveJobs; this method does nothing else with it.
     */
    public void PostBidJobList(FutureJobRequest futureJobRequest, boolean isPast) {
        try {
            RetroWrapper RetroWrapper = new RetroWrapper(context, this, 0);
            RetroWrapper.getDriverActiveJobs(futureJobRequest, isPast);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * PostUpcomingJobList and PostPastJobList send the same FutureJobRequest type. Their branches,
     * GetUpcomingJobList and GetPastJobList, both decode into ServiceListPojo, so only the tag
     * distinguishes them.
     */
    public void PostUpcomingJobList(FutureJobRequest futureJobRequest) {
        try {
            RetroWrapper RetroWrapper = new RetroWrapper(context, this, 0);
            RetroWrapper.getDriverUpcomingJobsList(futureJobRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void PostPastJobList(FutureJobRequest futureJobRequest) {
        try {
            RetroWrapper RetroWrapper = new RetroWrapper(context, this, 0);
            RetroWrapper.getDriverPastJobsList(futureJobRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * PastJobDetailGS is the request type for three methods: this one, PostMaskingNumberCall and
     * PostOnGoingJobId. Each reaches a different RetroWrapper method and decode branch.
     */
    public void PostPastJobDetail(PastJobDetailGS pastJobRequest) {
        try {
            RetroWrapper RetroWrapper = new RetroWrapper(context, this, 0);
            RetroWrapper.getDriverPastJobsDetail(pastJobRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attachment saving and attachment listing use different request types. The
     * FilesUploadForService and AttachmentsSaveForService branches both decode into UploadedFiles.
     */
    public void PostJobSaveAttachments(ServiceImageReq serviceImageReq) {
        try {
            RetroWrapper RetroWrapper = new RetroWrapper(context, this, 0);
            RetroWrapper.getDriverJobsSaveAttachmentsDetail(serviceImageReq);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void PostJobAttachments(DriverAttachmentsRequestPojo driverAttachmentsRequestPojo) {
        try {
            RetroWrapper RetroWrapper = new RetroWrapper(context, this, 0);
            RetroWrapper.getDriverJobsAttachments(driverAttachmentsRequestPojo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A SecuredLocationRequest is sent here. The SecuredLocationJobRequest branch reuses the
     * driver status change response type.
     */
    public void PostSecuredJobDetail(SecuredLocationRequest securedLocationRequest) {
        try {
            RetroWrapper RetroWrapper = new RetroWrapper(context, this, 0);
            RetroWrapper.getDriverSecureJobsDetail(securedLocationRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void PostMaskingNumberCall(PastJobDetailGS pastJobRequest) {
        try {
            RetroWrapper RetroWrapper = new RetroWrapper(context, this, 0);
            RetroWrapper.getMaskingNumber(pastJobRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Punch status lookup. Its branch, GetPunchInOutDetail, decodes GetPunchStatusResponse, while
     * adding a punch via PostDriverPunchInOutAdd uses AddPunchInOutResponse.
     */
    public void PostDriverPunchInOutDetail(GetPunchStatusRequest getPunchStatusRequest) {
        try {
            RetroWrapper RetroWrapper = new RetroWrapper(context, this, 0);
            RetroWrapper.getDriverPunchStatus(getPunchStatusRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void PostRatesDetail(AdditionalDetailsRequest additionalDetailsRequest) {
        try {
            RetroWrapper RetroWrapper = new RetroWrapper(context, this, 0);
            RetroWrapper.getRatesData(additionalDetailsRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void PostDriverPunchInOutAdd(AddPunchInOut addPunchInOut) {
        try {
            RetroWrapper RetroWrapper = new RetroWrapper(context, this, 0);
            RetroWrapper.getDriverAddPunchInOut(addPunchInOut);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Time card summaries are decoded by the GetPunchingTimeCard branch into TimeSummaryResponse.
     */
    public void PostTimeCardSummary(TimeSummaryRequest timeSummaryRequest) {
        try {
            RetroWrapper RetroWrapper = new RetroWrapper(context, this, 0);
            RetroWrapper.getTimeCardSummary(timeSummaryRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void PostAdditionalFairCash(AdditionalFarePopupForCashOrChecqueReq additionalFarePopupForCashOrChecqueReq) {
        try {
            RetroWrapper RetroWrapper = new RetroWrapper(context, this, 0);
            RetroWrapper.getAdditionalFairCash(additionalFarePopupForCashOrChecqueReq);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The card request goes out as CardScannedRequest, and the GetPostCardDetail branch decodes
     * CardScannedResponse.
     */
    public void PostCardDetail(CardScannedRequest cardScannedRequest) {
        try {
            RetroWrapper RetroWrapper = new RetroWrapper(context, this, 0);
            RetroWrapper.getPostCardDetails(cardScannedRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * DriverRequest is the request type for ten methods, from here through PostBiddingFilterData.
     * The model cannot tell them apart; the RetroWrapper method each one calls does.
     */
    public void PostSaveDriverDefaultCar(DriverRequest parmas) {
        try {
            RetroWrapper RetroWrapper = new RetroWrapper(context, this, 0);
            RetroWrapper.getDriverDefaultFleetResp(parmas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void PostDriverProfileData(DriverRequest driverRequest) {
        try {
            RetroWrapper RetroWrapper = new RetroWrapper(context, this, 0);
            RetroWrapper.getProfileData(driverRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void PostUpdateDriverProfileData(DriverRequest driverRequest) {
        try {
            RetroWrapper RetroWrapper = new RetroWrapper(context, this, 0);
            RetroWrapper.postUpdateProfileReq(driverRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void PostDriverProfileImage(DriverRequest driverRequest) {
        try {
            RetroWrapper RetroWrapper = new RetroWrapper(context, this, 0);
            RetroWrapper.getProfileImgData(driverRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void PostDocumentImgData(DriverRequest driverRequest) {
        try {
            RetroWrapper RetroWrapper = new RetroWrapper(context, this, 0);
            RetroWrapper.getDocumentImgData(driverRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void PostForgotPasswordData(DriverRequest driverRequest) {
        try {
            RetroWrapper RetroWrapper = new RetroWrapper(context, this, 0);
            RetroWrapper.postForgotPasswordData(driverRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deleting feeds and listing feeds use the same request type. Their branches differ,
     * GetDeleteDriverFeed giving CommonResponseObjModel and GetDriverFeed giving
     * GetDriverFeedsResponse.
     */
    public void PostDeleteDriverFeeds(DriverRequest driverRequest) {
        try {
            RetroWrapper RetroWrapper = new RetroWrapper(context, this, 0);
            RetroWrapper.getDeleteDriverFeeds(driverRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void PostDriverFeeds(DriverRequest driverRequest) {
        try {
            RetroWrapper RetroWrapper = new RetroWrapper(context, this, 0);
            RetroWrapper.getDriverFeedList(driverRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void PostDriverSettingData(DriverRequest driverSettingRequest) {
        try {
            RetroWrapper RetroWrapper = new RetroWrapper(context, this, 0);
            RetroWrapper.getDriverSettingData(driverSettingRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void PostBiddingFilterData(DriverRequest driverRequest) {
        try {
            RetroWrapper RetroWrapper = new RetroWrapper(context, this, 0);
            RetroWrapper.getBiddingFilterData(driverRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void PostAcknowledgeData(AcknoledgeRequest acknoledgeRequest) {
        try {
            RetroWrapper RetroWrapper = new RetroWrapper(context, this, 0);
            RetroWrapper.getAcknowledgeData(acknoledgeRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * PostDriverTrackReq and PostTrackReq both send an UpdateLocationRequest. The GetDriverTrack
     * branch yields GetDriverTrackApiResponse, while GetTrack yields only CommonResponseObjModel.
     */
    public void PostDriverTrackReq(UpdateLocationRequest updateLocationRequest) {
        try {
            RetroWrapper RetroWrapper = new RetroWrapper(context, this, 0);
            RetroWrapper.getDriverTrackData(updateLocationRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void PostTrackReq(UpdateLocationRequest updateLocationRequest) {
        try {
            RetroWrapper RetroWrapper = new RetroWrapper(context, this, 0);
            RetroWrapper.getTrackData(updateLocationRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void PostSaveJobReq(ReqReservationPayment reqReservationPayment) {
        try {
            RetroWrapper RetroWrapper = new RetroWrapper(context, this, 0);
            RetroWrapper.getSaveJob(reqReservationPayment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The matching branch literal is PostAddDriverStops, the only one beginning with "Post". It
     * decodes GetAddDriverStopData.
     */
    public void PostAddDriverStops(AddStopRequest addStopRequest) {
        try {
            RetroWrapper RetroWrapper = new RetroWrapper(context, this, 0);
            RetroWrapper.getAddDriverStops(addStopRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void PostChangeDestinationReq(ChangeDestinationRequest changeDestinationRequest) {
        try {
            RetroWrapper RetroWrapper = new RetroWrapper(context, this, 0);
            RetroWrapper.getChangeDestinationReq(changeDestinationRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void PostJobUnassignedReq(CommonRequestObjModel commonRequestObjModel) {
        try {
            RetroWrapper RetroWrapper = new RetroWrapper(context, this, 0);
            RetroWrapper.getUnassignedJob(commonRequestObjModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void PostNotifyDispatcherReq(ReqNotifyDispatcherGS reqNotifyDispatcherGS) {
        try {
            RetroWrapper RetroWrapper = new RetroWrapper(context, this, 0);
            RetroWrapper.getNotifyDispatcher(reqNotifyDispatcherGS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bail-out replies use the nested BailoutRequest.BailOutResponse type in the GetBailOutData
     * branch.
     */
    public void PostBailOutReq(BailoutRequest bailoutRequest) {
        try {
            RetroWrapper RetroWrapper = new RetroWrapper(context, this, 0);
            RetroWrapper.getBailOutReq(bailoutRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void PostOnGoingJobId(PastJobDetailGS pastJobRequest) {
        try {
            RetroWrapper RetroWrapper = new RetroWrapper(context, this, 0);
            RetroWrapper.getOnGoingJobId(pastJobRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes a DriverAssignRequest, unlike the ride-now accept, which takes a
     * DriverJobAcceptRequest. Its branch decodes DriverAssignRequest.DriverAssignResponse.
     */
    public void PostDriverAcceptRideLaterJob(DriverAssignRequest driverAssignRequest) {
        try {
            RetroWrapper RetroWrapper = new RetroWrapper(context, this, 0);
            RetroWrapper.getDriverAcceptRideLaterJob(driverAssignRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        try {
            // A body that is not a CommonModel throws ClassCastException here. The outer catch
            // turns that into onFailure(null, e).
            CommonModel body = (CommonModel) response.body();
            // A null body, as Retrofit gives for error HTTP statuses, reaches the listener as
            // onFailure with that status.
            if (body == null) {
                // Covers 204 and 205 replies too, whose body Retrofit also leaves null.
                // HttpException keeps the Response, so a 500 reply reaches the listener as an
                // HttpException whose code() is 500.
                onFailure(call, new HttpException(response));
                return;
            }


            try {
                // A new decrypter is built per reply from the native key and IV; nothing is cached
                // between responses.
                AESEncrypter aesEncrypter = new AESEncrypter(getEncryptKey(), getEncryptKeyIV());
                // getData holds the encrypted payload. Any exception from decryptData lands in the
                // catch below and is reported as onFailure.
                String dncryptedString = aesEncrypter.decryptData(body.getData());

                // keep only the JSON object part of the decrypted payload
                String responseData = dncryptedString.substring(dncryptedString.indexOf("{"), dncryptedString.lastIndexOf("}") + 1);
                // Runs inside this try, so any unchecked exception escaping sendResponseBack is
                // caught below and delivered as onFailure. That includes one thrown by the
                // listener's own onSuccess, in which case the listener is called twice.
                sendResponseBack(responseData);

            } catch (Exception ex) {
                ex.printStackTrace();
                // Goes straight to the listener. That has the same effect as calling onFailure on
                // this class, which only forwards the Throwable.
                baseWrapperInterface.onFailure(ex);
            }


        } catch (Exception e) {
            e.printStackTrace();
            // call is passed as null here; onFailure ignores it and forwards only the Throwable.
            onFailure(null, e);
        }
    }

    /**
     * Maps className to one Gson model type and passes the parsed object to onSuccess. The tag is
     * the branch's own literal, not the caller's spelling, so className "gettrack" yields the tag
     * "GetTrack". Branches are tried top to bottom and the first case-insensitive match wins. No
     * two literals are equal ignoring case, so their order does not change the result. A className
     * matching no branch produces neither onSuccess nor onFailure.
     */
    private void sendResponseBack(String responseData) {

        // A new default Gson per reply: JSON fields with no matching model field are ignored, and
        // model fields absent from the JSON are left unset.
        Gson gson = new Gson();

        try {
            if (className.equalsIgnoreCase("LoginApiResponse")) {

                // When responseData is empty, Gson returns null instead of throwing, so onSuccess
                // can receive null with a valid tag.
                LoginRequest.LoginResponse loginResponse = gson.fromJson(responseData, LoginRequest.LoginResponse.class);
                baseWrapperInterface.onSuccess(loginResponse, "LoginApiResponse");

            } else if (className.equalsIgnoreCase("GetTrack")) {


                // GetTrack, geofenceEvent, GetAdditionalFairCash, GetDriverProfileUpdate,
                // GetForgotPassword, GetDeleteDriverFeed, GetJobUnassigned and
                // GetDriverCompleteService all decode the same CommonResponseObjModel. Listeners
                // must switch on the tag, not the object type.
                CommonResponseObjModel response = gson.fromJson(responseData, CommonResponseObjModel.class);
                baseWrapperInterface.onSuccess(response, "GetTrack");

            } else if (className.equalsIgnoreCase("getChauffeurPayrollRes")) {


                // The only literal besides geofenceEvent that starts in lower case. Matching
                // ignores case, but the tag sent on is exactly this spelling.
                GetChauffeurPayrollDataReq response = gson.fromJson(responseData, GetChauffeurPayrollDataReq.class);
                baseWrapperInterface.onSuccess(response, "getChauffeurPayrollRes");

            } else if (className.equalsIgnoreCase("geofenceEvent")) {


                CommonResponseObjModel response = gson.fromJson(responseData, CommonResponseObjModel.class);
                baseWrapperInterface.onSuccess(response, "geofenceEvent");

            } else if (className.equalsIgnoreCase("FilesUploadForService")) {

                // Shares UploadedFiles with the next branch. The listener tells the two apart only
                // by the tag.
                UploadedFiles response = gson.fromJson(responseData, UploadedFiles.class);
                baseWrapperInterface.onSuccess(response, "FilesUploadForService");

            } else if (className.equalsIgnoreCase("AttachmentsSaveForService")) {

                UploadedFiles response = gson.fromJson(responseData, UploadedFiles.class);
                baseWrapperInterface.onSuccess(response, "AttachmentsSaveForService");

            } else if (className.equalsIgnoreCase("GetDriverPayrollLodDataRequest")) {

                // The literal spells "Lod". A caller's className needs the same letters, in any
                // case, to reach DriverPayrollLogsDats.
                DriverPayrollLogsDats response = gson.fromJson(responseData, DriverPayrollLogsDats.class);
                baseWrapperInterface.onSuccess(response, "GetDriverPayrollLodDataRequest");

            }else if (className.equalsIgnoreCase("GetDriverPayrollRequest")) {

                PayrollResponsePOJO response = gson.fromJson(responseData, PayrollResponsePOJO.class);
                baseWrapperInterface.onSuccess(response, "GetDriverPayrollRequest");

            } else if (className.equalsIgnoreCase("LogoutApiResponse")) {

                // Decodes the nested LogoutRequest.LogoutResponse type, so the listener must cast
                // to that inner class.
                LogoutRequest.LogoutResponse logoutRespose = gson.fromJson(responseData, LogoutRequest.LogoutResponse.class);
                baseWrapperInterface.onSuccess(logoutRespose, "LogoutApiResponse");

            } else if (className.equalsIgnoreCase("GetVersionApiResponse")) {

                GetVersionResponse response = gson.fromJson(responseData, GetVersionResponse.class);
                baseWrapperInterface.onSuccess(response, "GetVersionApiResponse");

            } else if (className.equalsIgnoreCase("GetDriverStatusChanges")) {

                // Decoded into the nested DriverChangeRequest.DriverChangeResponse, exactly like
                // the SecuredLocationJobRequest branch below.
                DriverChangeRequest.DriverChangeResponse response = gson.fromJson(responseData, DriverChangeRequest.DriverChangeResponse.class);
                baseWrapperInterface.onSuccess(response, "GetDriverStatusChanges");

            } else if (className.equalsIgnoreCase("SecuredLocationJobRequest")) {

                DriverChangeRequest.DriverChangeResponse response = gson.fromJson(responseData, DriverChangeRequest.DriverChangeResponse.class);
                baseWrapperInterface.onSuccess(response, "SecuredLocationJobRequest");

            } else if (className.equalsIgnoreCase("GetDriverAcceptRideNowJob")) {

                // Uses GetPastUpcomingDetailResponse, the same family of detail response models as
                // job listings, rather than a response type nested in the request class.
                GetPastUpcomingDetailResponse response = gson.fromJson(responseData, GetPastUpcomingDetailResponse.class);
                baseWrapperInterface.onSuccess(response, "GetDriverAcceptRideNowJob");

            } else if (className.equalsIgnoreCase("GetDriverStatusTrack")) {

                // OngoingJobRequest.OngoingJobResponse is also the type for GetNotifyDispatcher
                // further down.
                OngoingJobRequest.OngoingJobResponse response = gson.fromJson(responseData, OngoingJobRequest.OngoingJobResponse.class);
                baseWrapperInterface.onSuccess(response, "GetDriverStatusTrack");

            } else if (className.equalsIgnoreCase("GetBidJobList")) {

                GetBidJobListResponse response = gson.fromJson(responseData, GetBidJobListResponse.class);
                baseWrapperInterface.onSuccess(response, "GetBidJobList");

            } else if (className.equalsIgnoreCase("GetPunchInOutDetail")) {

                // Reading punch status and adding a punch, in the next branch, decode different
                // response models.
                GetPunchStatusResponse response = gson.fromJson(responseData, GetPunchStatusResponse.class);
                baseWrapperInterface.onSuccess(response, "GetPunchInOutDetail");

            } else if (className.equalsIgnoreCase("GetDriverPunchInOutAdd")) {

                AddPunchInOutResponse response = gson.fromJson(responseData, AddPunchInOutResponse.class);
                baseWrapperInterface.onSuccess(response, "GetDriverPunchInOutAdd");

            } else if (className.equalsIgnoreCase("GetPunchingTimeCard")) {

                TimeSummaryResponse response = gson.fromJson(responseData, TimeSummaryResponse.class);
                baseWrapperInterface.onSuccess(response, "GetPunchingTimeCard");

            } else if (className.equalsIgnoreCase("GetAdditionalFairCash")) {

                // Despite its own literal, this branch yields only the common response model.
                CommonResponseObjModel response = gson.fromJson(responseData, CommonResponseObjModel.class);
                baseWrapperInterface.onSuccess(response, "GetAdditionalFairCash");

            } else if (className.equalsIgnoreCase("GetPostCardDetail")) {

                CardScannedResponse response = gson.fromJson(responseData, CardScannedResponse.class);
                baseWrapperInterface.onSuccess(response, "GetPostCardDetail");

            } else if (className.equalsIgnoreCase("GetDriverDefaultCarSave")) {

                // The default-car save reply has its own ProfileDefaultCarResponseObjModel type,
                // unlike the profile update, which uses the common model.
                ProfileDefaultCarResponseObjModel response = gson.fromJson(responseData, ProfileDefaultCarResponseObjModel.class);
                baseWrapperInterface.onSuccess(response, "GetDriverDefaultCarSave");

            } else if (className.equalsIgnoreCase("GetDriverProfileData")) {

                // Reading the profile yields DriverProfileResponse. Updating it, in the next
                // branch, yields only CommonResponseObjModel.
                DriverProfileResponse response = gson.fromJson(responseData, DriverProfileResponse.class);
                baseWrapperInterface.onSuccess(response, "GetDriverProfileData");

            } else if (className.equalsIgnoreCase("GetDriverProfileUpdate")) {

                CommonResponseObjModel response = gson.fromJson(responseData, CommonResponseObjModel.class);
                baseWrapperInterface.onSuccess(response, "GetDriverProfileUpdate");

            } else if (className.equalsIgnoreCase("GetForgotPassword")) {

                CommonResponseObjModel response = gson.fromJson(responseData, CommonResponseObjModel.class);
                baseWrapperInterface.onSuccess(response, "GetForgotPassword");

            } else if (className.equalsIgnoreCase("GetDeleteDriverFeed")) {

                CommonResponseObjModel commonResponseObjModel = gson.fromJson(responseData, CommonResponseObjModel.class);
                baseWrapperInterface.onSuccess(commonResponseObjModel, "GetDeleteDriverFeed");

            } else if (className.equalsIgnoreCase("GetDriverFeed")) {

                // GetDriverFeed and GetDeleteDriverFeed are separate literals; equalsIgnoreCase
                // compares whole strings, so neither can catch the other.
                GetDriverFeedsResponse getDriverFeedsResponse = gson.fromJson(responseData, GetDriverFeedsResponse.class);
                baseWrapperInterface.onSuccess(getDriverFeedsResponse, "GetDriverFeed");

            } else if (className.equalsIgnoreCase("GetUpcomingJobList")) {

                // Upcoming and past lists share ServiceListPojo; only the tag separates them.
                ServiceListPojo serviceListPojo = gson.fromJson(responseData, ServiceListPojo.class);
                baseWrapperInterface.onSuccess(serviceListPojo, "GetUpcomingJobList");

            } else if (className.equalsIgnoreCase("GetPastJobList")) {

                ServiceListPojo response = gson.fromJson(responseData, ServiceListPojo.class);
                baseWrapperInterface.onSuccess(response, "GetPastJobList");

            } else if (className.equalsIgnoreCase("GetMaskingNumber")) {

                // GetMaskingNumber decodes its own GetMaskingNumberResponse.
                GetMaskingNumberResponse response = gson.fromJson(responseData, GetMaskingNumberResponse.class);
                baseWrapperInterface.onSuccess(response, "GetMaskingNumber");

            } else if (className.equalsIgnoreCase("GetPastJobDetail")) {

                // ServiceDetailsReqPojo is used here as the reply model for job details.
                ServiceDetailsReqPojo response = gson.fromJson(responseData, ServiceDetailsReqPojo.class);
                baseWrapperInterface.onSuccess(response, "GetPastJobDetail");

            } else if (className.equalsIgnoreCase("GetDriverSettingData")) {

                // Driver settings have their own GetDriverSettingResponse model.
                GetDriverSettingResponse response = gson.fromJson(responseData, GetDriverSettingResponse.class);
                baseWrapperInterface.onSuccess(response, "GetDriverSettingData");

            } else if (className.equalsIgnoreCase("GetDriverBiddingFilter")) {

                // Bidding filter replies decode into GetBiddingFilterResponse.
                GetBiddingFilterResponse response = gson.fromJson(responseData, GetBiddingFilterResponse.class);
                baseWrapperInterface.onSuccess(response, "GetDriverBiddingFilter");

            } else if (className.equalsIgnoreCase("GetAcknowledgeData")) {

                // Decodes the nested AcknoledgeRequest.AcknoledgeResponse type.
                AcknoledgeRequest.AcknoledgeResponse response = gson.fromJson(responseData, AcknoledgeRequest.AcknoledgeResponse.class);
                baseWrapperInterface.onSuccess(response, "GetAcknowledgeData");

            } else if (className.equalsIgnoreCase("GetDriverTrack")) {

                // GetDriverTrack is a different literal from GetTrack and decodes a richer
                // GetDriverTrackApiResponse.
                GetDriverTrackApiResponse response = gson.fromJson(responseData, GetDriverTrackApiResponse.class);
                baseWrapperInterface.onSuccess(response, "GetDriverTrack");

            } else if (className.equalsIgnoreCase("GetSaveJob")) {

                // Saving a job decodes a GetReservationPaymentResponse.
                GetReservationPaymentResponse response = gson.fromJson(responseData, GetReservationPaymentResponse.class);
                baseWrapperInterface.onSuccess(response, "GetSaveJob");

            } else if (className.equalsIgnoreCase("GetRatesDetail")) {

                // Rates detail replies decode into GetAdditionalFareModel.
                GetAdditionalFareModel response = gson.fromJson(responseData, GetAdditionalFareModel.class);
                baseWrapperInterface.onSuccess(response, "GetRatesDetail");

            } else if (className.equalsIgnoreCase("PostAddDriverStops")) {

                GetAddDriverStopData response = gson.fromJson(responseData, GetAddDriverStopData.class);
                baseWrapperInterface.onSuccess(response, "PostAddDriverStops");

            } else if (className.equalsIgnoreCase("GetChangeDestination")) {

                // Decodes the nested ChangeDestinationRequest.ChangeDestinationResponse type.
                ChangeDestinationRequest.ChangeDestinationResponse getChangeDestinationResponse = gson.fromJson(responseData, ChangeDestinationRequest.ChangeDestinationResponse.class);
                baseWrapperInterface.onSuccess(getChangeDestinationResponse, "GetChangeDestination");

            } else if (className.equalsIgnoreCase("GetJobUnassigned")) {

                CommonResponseObjModel commonResponse = gson.fromJson(responseData, CommonResponseObjModel.class);
                baseWrapperInterface.onSuccess(commonResponse, "GetJobUnassigned");

            } else if (className.equalsIgnoreCase("GetDriverCompleteService")) {

                CommonResponseObjModel commonResponse = gson.fromJson(responseData, CommonResponseObjModel.class);
                baseWrapperInterface.onSuccess(commonResponse, "GetDriverCompleteService");

            } else if (className.equalsIgnoreCase("GetNotifyDispatcher")) {

                // Reuses OngoingJobRequest.OngoingJobResponse, the type the GetDriverStatusTrack
                // branch decodes, under a different tag.
                OngoingJobRequest.OngoingJobResponse commonResponse = gson.fromJson(responseData, OngoingJobRequest.OngoingJobResponse.class);
                baseWrapperInterface.onSuccess(commonResponse, "GetNotifyDispatcher");

            } else if (className.equalsIgnoreCase("GetBailOutData")) {

                BailoutRequest.BailOutResponse commonResponse = gson.fromJson(responseData, BailoutRequest.BailOutResponse.class);
                baseWrapperInterface.onSuccess(commonResponse, "GetBailOutData");

            } else if (className.equalsIgnoreCase("GetOnGoingReservationId")) {

                // Ongoing reservation id replies decode into GetOnGoingJobReservaionId.
                GetOnGoingJobReservaionId commonResponse = gson.fromJson(responseData, GetOnGoingJobReservaionId.class);
                baseWrapperInterface.onSuccess(commonResponse, "GetOnGoingReservationId");

            } else if (className.equalsIgnoreCase("GetDriverAcceptRideLaterJob")) {

                // Decodes the nested DriverAssignRequest.DriverAssignResponse type.
                DriverAssignRequest.DriverAssignResponse commonResponse = gson.fromJson(responseData, DriverAssignRequest.DriverAssignResponse.class);
                baseWrapperInterface.onSuccess(commonResponse, "GetDriverAcceptRideLaterJob");
            } else if (className.equalsIgnoreCase("GetStartRideLaterJob")) {

                try {
                    // The only branch that bypasses Gson: the listener gets an org.json JSONObject
                    // built from the trimmed text and must read fields by key. A JSONException
                    // here is printed, and neither onSuccess nor onFailure is called.
                    JSONObject commonResponse = new JSONObject(responseData);
                    baseWrapperInterface.onSuccess(commonResponse, "GetStartRideLaterJob");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        } catch (JsonSyntaxException e) {
            // Only Gson syntax errors are handled here. Other exceptions propagate to the inner
            // catch in onResponse, which also reports them through onFailure, so the listener sees
            // the original exception either way.
            e.printStackTrace();
            baseWrapperInterface.onFailure(e);
        }

    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // Retrofit calls this for transport failures such as no connection or a timeout.
        // onResponse also routes null bodies and decode errors here. The Call is not passed on, so
        // the listener cannot cancel or retry it from this callback.
        baseWrapperInterface.onFailure(t);
    }
}

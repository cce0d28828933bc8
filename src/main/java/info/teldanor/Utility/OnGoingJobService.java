package info.teldanor.Utility;

import Retro.BaseWrapperClass;
import Retro.BaseWrapperInterface;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import info.teldanor.Models.Response.GetDriverTrackApiResponse;
import info.teldanor.Models.UpdateLocationRequest;

/**
 * Background location service, login to logout: posts each fix to drivertrack and driverLocationUpdate
 * and publishes each drivertrack reply to the screens. Its other state is in OnGoingJobService.kt.
 */
public class OnGoingJobService extends Service implements BaseWrapperInterface {
    /**
     * "-1" once the dispatcher has denied the pending bail-out (ActivityBailOut polls it).
     */
    public static String app_bailout_granted = "";
    public static double currentLocLatitute;
    public static double currentLocLongitude;

    @Override
    public void onCreate() {
        super.onCreate();
        OnGoingJobServiceKt.setPreferences(getSharedPreferences("sk_prefrence", 0));
        OnGoingJobServiceKt.setLocationCallback(new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                sendLocation(locationResult.getLastLocation());
            }
        });
        OnGoingJobServiceKt.setFusedLocationClient(LocationServices.getFusedLocationProviderClient(this));
        OnGoingJobServiceKt.getFusedLocationClient().requestLocationUpdates(OnGoingJobServiceKt.getLocationRequest(),
                OnGoingJobServiceKt.getLocationCallback(), Looper.getMainLooper());
    }

    @Override
    public void onDestroy() {
        OnGoingJobServiceKt.getFusedLocationClient().removeLocationUpdates(OnGoingJobServiceKt.getLocationCallback());
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Keeps the fix for the screens, then reports it while a driver is logged in.
     */
    private void sendLocation(Location location) {
        currentLocLatitute = location.getLatitude();
        currentLocLongitude = location.getLongitude();
        OnGoingJobServiceKt.getPreferences().edit()
                .putString("latitute", String.valueOf(currentLocLatitute))
                .putString("longitute", String.valueOf(currentLocLongitude))
                .apply();
        String session = Utilities.getSession(this);
        if (TextUtils.isEmpty(session)) return;
        String fleetId = Utilities.getCredentials(this, "fleet_id", "fleet_idIV");
        String reservationId = Utilities.getCredentials(this, "reservation_id", "reservation_idIV");
        UpdateLocationRequest request = new UpdateLocationRequest();
        request.setSession(session);
        request.setDriver_id(Utilities.getCredentials(this, "id", "idIV"));
        request.setCompany_id(Utilities.getCredentials(this, "company_id", "company_idIV"));
        request.setFleet_id(fleetId);
        request.setDriver_fleet_id(fleetId);
        request.setCurrent(Utilities.send_current_date_time());
        request.setGmt(Utilities.getGMT());
        request.setLatitude(location.getLatitude());
        request.setLogitude(location.getLongitude());
        request.setBearing(location.getBearing());
        if (TextUtils.isEmpty(reservationId)) {
            request.setDriver_on_job("0");
        } else {
            request.setDriver_on_job("1");
            request.setReservation_id(reservationId);
            request.setSegment_id(Utilities.getCredentials(this, "segment_id", "segment_idIV"));
        }
        new BaseWrapperClass(this, this, "GetTrack").PostTrackReq(request);
        new BaseWrapperClass(this, this, "GetDriverTrack").PostDriverTrackReq(request);
    }

    @Override
    public void onSuccess(Object object, String tag) {
        if (!tag.equals("GetDriverTrack")) return;
        GetDriverTrackApiResponse response = (GetDriverTrackApiResponse) object;
        if ("session_expired".equals(response.getStatus())) {
            Utilities.session_expired(this);
            return;
        }
        if (!"success".equals(response.getStatus())) return;
        String count = response.getFuturejobcount();
        if (count != null && !count.equals(Constants.futureJobCount)) {
            Constants.futureJobCount = count;
            sendBroadcast(new Intent(Utilities.BROADCAST_UPDATE_BID_FUTURE_COUNT_ON_HOME_PAGE));
        }
        if (response.getDriver_feeds_count() != null) Constants.driver_feeds_count = response.getDriver_feeds_count();
        if (response.getDriver_type() != null) Constants.DRIVER_TYPE = response.getDriver_type();
        if (response.getBailoutdrivercount() != null) app_bailout_granted = response.getBailoutdrivercount();
        SharedPreferences preferences = OnGoingJobServiceKt.getPreferences();
        preferences.edit()
                .putString("showPassengerNo", response.getShow_passenger_no())
                .putString("showCompanyName", response.getShow_company_name())
                .apply();
        // The running service's status as the dispatcher left it; a change from the known one is announced once.
        String status = response.getServiceStatus(), known = preferences.getString("jobStatus", "");
        if (!TextUtils.isEmpty(status)
                && !TextUtils.isEmpty(Utilities.getCredentials(this, "reservation_id", "reservation_idIV"))
                && !status.equalsIgnoreCase(known)) {
            preferences.edit().putString("jobStatus", status.toLowerCase()).apply();
            if (!known.isEmpty())
                sendBroadcast(new Intent(Utilities.BROADCAST_UPDATE_DISPATCH_STATUS).putExtra("jobstatus", status));
        }
    }

    @Override
    public void onFailure(Throwable t) {
        t.printStackTrace();
    }
}

package info.teldanor.Utility;

import android.text.TextUtils;

import info.teldanor.Models.StopArray;

/**
 * App-wide keys, and the values the location service shares with the screens.
 */
public class Constants {
    public static final String RUNNING_JOB_JSON = "running_job_json";
    public static final String RUNNING_JOB_JSON_IV = "running_job_jsonIV";
    public static final String PHASE_1_OBJ = "phase1Obj";
    public static final String PHASE_1_OBJ_IV = "phase1ObjIV";
    public static String futureJobCount = "";
    public static String driver_feeds_count = "0";
    public static String DRIVER_TYPE = "";
    public static String APP_ACTIVE = "";
    public static String SERVICE_INFO_NO = "";

    /**
     * The HTML label of a stop: its address in bold, then its stop and wait times when known.
     */
    public static String GetStopContent(StopArray stop) {
        String content = "<b>" + stop.getAddress() + "</b>";
        if (!TextUtils.isEmpty(stop.getStop_time())) content += "<br>Stop time: " + stop.getStop_time();
        if (!TextUtils.isEmpty(stop.getWait_time())) content += "<br>Wait time: " + stop.getWait_time();
        return content;
    }
}

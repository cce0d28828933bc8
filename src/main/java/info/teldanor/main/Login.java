/*
 * Handles driver sign-in: it refills the form from saved credentials, checks the fields, fetches a
 * Firebase messaging token and posts a LoginRequest through BaseWrapperClass. On a "success" reply
 * it saves the returned driver record, sets the stay-logged-in flag, starts OnGoingJobService and
 * opens HomeActivity. On each resume, with GPS on, a saved flag, id and user name skip the form
 * and go straight to HomeActivity. With GPS off, the location settings screen opens instead.
 * Connectivity changes open or close the NoInternet screen.
 */
package info.teldanor.main;

import Retro.BaseWrapperClass;
import Retro.BaseWrapperInterface;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import info.teldanor.Models.LoginRequest;
import info.teldanor.Utility.ConnectivityReceiver;
import info.teldanor.Utility.NoInternet;
import info.teldanor.Utility.NotificationUtils;
import info.teldanor.Utility.OnGoingJobService;
import info.teldanor.Utility.Utilities;

public class Login extends Activity implements ConnectivityReceiver.ConnectivityReceiverListener, View.OnClickListener {

    private Button btn_submit;
    private EditText edit_Email;
    private EditText edit_Password;
    private EditText edit_company_id;
    private CheckBox text_forgetpassword;
    private ImageView hide_password, show_password;
    private TextView lbForgotPassword;
    /**
     * Set on each valid submit and read later inside the token callback, so the request carries
     * the company id from the latest submit.
     */
    private String companyName = "";

    /**
     * version comes from the package info in onCreate and stays empty if that lookup fails. regId
     * starts as the cached Firebase token and is replaced when a fresh token arrives.
     * status_availability holds the value from the latest login reply.
     */
    private String version = "", regId = "", status_availability;
    /**
     * The "sk_prefrence" store, which holds the "checkbox" flag that onResume checks and the plain
     * settings saved after a successful login.
     */
    private SharedPreferences preferences = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);

        preferences = getSharedPreferences("sk_prefrence", MODE_PRIVATE);

        btn_submit = findViewById(R.id.next_login);
        edit_Email = findViewById(R.id.edit_email);
        edit_Password = findViewById(R.id.edit_password);
        edit_company_id = findViewById(R.id.edit_company_id);
        text_forgetpassword = findViewById(R.id.text_forgetpassword);
        TextView txt_appVersion = findViewById(R.id.app_version);
        show_password = findViewById(R.id.show_password);
        hide_password = findViewById(R.id.hide_password);
        lbForgotPassword = findViewById(R.id.lb_forgot_password);
        lbForgotPassword.setOnClickListener(this);
        hide_password.setOnClickListener(this);
        show_password.setOnClickListener(this);
        btn_submit.setOnClickListener(this);

        try {
            // cancelAll is inside this try, so a NameNotFoundException skips clearing
            // notifications as well as setting the version label.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
            txt_appVersion.setText("v " + version);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Each value is read through Utilities.getCredentials with a value key and its matching IV
        // key. The same key pairs are written by saveCredentials on submit.
        edit_company_id.setText(Utilities.getCredentials(this, "login_company_name", "login_company_nameIV"));
        edit_Email.setText(Utilities.getCredentials(this, "login_username", "login_usernameIV"));
        edit_Password.setText(Utilities.getCredentials(this, "login_password", "login_passwordIV"));

        // Runs once here, and again on every connectivity change after onResume registers this
        // activity as the listener.
        checkConnection();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is one static slot on ConnectivityReceiver, so whichever activity resumed
        // last receives connectivity callbacks.
        MyApplication.getInstance().setConnectivityListener(this);
        NotificationUtils.clearNotifications(getApplicationContext());

        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Without GPS, location settings open with request code 1, which onActivityResult handles.
        // The auto-login check below is skipped until the next resume.
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER))
            startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1);
        else {

            SharedPreferences sharedPreferences = getSharedPreferences("sk_prefrence", MODE_PRIVATE);

            String chekcbox = sharedPreferences.getString("checkbox", "");// Checked or not
            String id = Utilities.getCredentials(this, "id", "idIV");// User id
            if (!chekcbox.equals("") && !id.equals("")) {
                //If check box is checked and And id is already stored
                if (!Utilities.isServiceRunning(OnGoingJobService.class.getName(), Login.this))
                    startService(new Intent(Login.this, OnGoingJobService.class));

                // A stored id is not enough on its own; a non-empty saved user name is also needed
                // before HomeActivity replaces this screen. Otherwise the form stays open.
                if (!Utilities.getCredentials(Login.this, "login_username", "login_usernameIV").equals("")) {
                    startActivity(new Intent(this, HomeActivity.class));
                    this.finish();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The show and hide icons swap visibility, so only one is tappable at a time and the
        // branch taken tells which mode to switch to.
        if (view == show_password) {
            edit_Password.setTransformationMethod(null);
            try {
                // Changing the transformation method moves the cursor, so it is put back after the
                // last character.
                edit_Password.setSelection(edit_Password.getText().length());
            } catch (Exception ex) {
            }
            hide_password.setVisibility(View.VISIBLE);
            show_password.setVisibility(View.GONE);
        } else if (view == hide_password) {
            edit_Password.setTransformationMethod(new PasswordTransformationMethod());
            try {
                edit_Password.setSelection(edit_Password.getText().length());
            } catch (Exception ex) {
            }
            hide_password.setVisibility(View.GONE);
            show_password.setVisibility(View.VISIBLE);
        } else if (view == lbForgotPassword) {
            startActivity(new Intent(Login.this, ActivityForgotPassword.class));
        } else if (view == btn_submit) {
            // Trimmed text is used only for the empty checks; loginRequestData reads the user name
            // and password from the fields again, untrimmed.
            String Email = edit_Email.getText().toString().trim();
            String Password = edit_Password.getText().toString().trim();
            companyName = edit_company_id.getText().toString().trim();

            // Checks run in the order company id, user name, password, and only the first empty
            // field is reported.
            if (companyName.isEmpty()) {
                Utilities.showToast(Login.this, "Please enter company id");
            } else if (Email.isEmpty()) {
                Utilities.showToast(Login.this, "Please enter user name.");

            } else if (Password.isEmpty()) {
                Utilities.showToast(Login.this, "Please enter password");

            } else {
                // The company id is saved on every valid submit. The user name and password are
                // saved only when the box is checked; otherwise their keys are removed from the
                // "sk_prefrence" preferences.
                Utilities.saveCredentials(Login.this, companyName, "login_company_name", "login_company_nameIV");
                if (text_forgetpassword.isChecked()) {
                    Utilities.saveCredentials(Login.this, Email, "login_username", "login_usernameIV");
                    Utilities.saveCredentials(Login.this, Password, "login_password", "login_passwordIV");

                } else {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.remove("login_username").apply();
                    editor.remove("login_password").apply();
                }
                loginRequestData();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            //If GPS is on, a driver who has logged in goes on to Home; anyone else stays to log in
            if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // This path checks only the stored id, not the "checkbox" flag or the user name as
                // onResume does. It also starts the service without checking whether it already
                // runs.
                if (!Utilities.getCredentials(this, "id", "idIV").equals("")) {
                    startService(new Intent(Login.this, OnGoingJobService.class));
                    startActivity(new Intent(Login.this, HomeActivity.class));
                    Login.this.overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                    finish();
                }
            } else {
                this.finish();
            }
        }
    }

    public void loginRequestData() {
        try {
            // The dialog is dismissed in onSuccess or onFailure of the response callbacks.
            Utilities.showDialog(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        SharedPreferences preferences = getApplicationContext().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE);
        // Reads the same "ah_firebase" store that storeRegIdInPref writes, so the fallback is the
        // token from the last login.
        regId = preferences.getString("firebase_reg_id", "");

        final LoginRequest loginRequest = new LoginRequest();

        try {
            // The listener is bound to this activity, so it is dropped if the activity stops
            // before the token task completes, and no login request is sent then. The request is
            // built inside the listener, so the field values are read when the token arrives.
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(this, new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(@NonNull Task<String> task) {
                            // A failed task keeps the cached token, so the login still goes out.
                            String token = task.isSuccessful() ? task.getResult() : regId;
                            regId = token;
                            // The token that was used is written back, so a fresh token replaces
                            // the cached one for the next login.
                            storeRegIdInPref(regId);

                            loginRequest.setCompany_name(companyName);
                            loginRequest.setUsername(edit_Email.getText().toString());
                            loginRequest.setPassword(edit_Password.getText().toString());
                            loginRequest.setPlatform("android");
                            loginRequest.setVersion(version);
                            loginRequest.setCurrent(Utilities.send_current_date_time());
                            loginRequest.setReg_id(regId);
                            login(loginRequest);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * commit writes at once, unlike the apply calls elsewhere, so the stored token is updated
     * before login() runs.
     */
    private void storeRegIdInPref(String token) {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("firebase_reg_id", token);
        editor.commit();
    }

    public void login(LoginRequest loginRequest) {
        // The "LoginApiResponse" tag comes back as the from argument of onSuccess, and the
        // callback uses it to pick the response branch.
        BaseWrapperClass baseWrapperClass = new BaseWrapperClass(this, baseWrapperInterface, "LoginApiResponse");
        baseWrapperClass.PostLoginData(loginRequest);
    }

    /**
     * Both callbacks close the progress dialog first. Each body sits in a try, so an exception
     * there only prints a stack trace and leaves the screen as it is.
     */
    BaseWrapperInterface baseWrapperInterface = new BaseWrapperInterface() {
        @Override
        public void onSuccess(Object response, String from) {

            try {
                Utilities.dismissDialog(Login.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (from.equalsIgnoreCase("LoginApiResponse")) {
                    LoginRequest.LoginResponse loginResponse = (LoginRequest.LoginResponse) response;

                    try {
                        // A null reply throws here and is caught, leaving the old
                        // status_availability, before the null check below shows the error toast.
                        status_availability = loginResponse.getStatus_availability();
                    } catch (Exception e) {
                    }

                    if (loginResponse != null) {
                        if (loginResponse.getStatus() != null) {
                            // Only the exact lowercase "success" counts; any other status shows
                            // the server's message as a toast.
                            if (loginResponse.getStatus().equals("success")) {

                                preferences = getSharedPreferences("sk_prefrence", MODE_PRIVATE);
                                // Each record field goes to saveCredentials with a value key and
                                // an IV key. The id saved here is what onResume and
                                // onActivityResult check to skip the form later.
                                Utilities.saveCredentials(Login.this, loginResponse.getRecord().getId(), "id", "idIV");
                                Utilities.saveCredentials(Login.this, loginResponse.getRecord().getFirst_name(), "first_name", "first_nameIV");
                                Utilities.saveCredentials(Login.this, loginResponse.getRecord().getDriver_fleet_id(), "fleet_id", "fleet_idIV");
                                Utilities.saveCredentials(Login.this, loginResponse.getRecord().getFleet_name(), "fleet_name", "fleet_nameIV");
                                Utilities.saveCredentials(Login.this, loginResponse.getRecord().getSession(), "session", "sessionIV");
                                Utilities.saveCredentials(Login.this, loginResponse.getRecord().getCurrency_name(), "currency_name", "currency_nameIV");
                                Utilities.saveCredentials(Login.this, loginResponse.getRecord().getLast_name(), "last_name", "last_nameIV");
                                Utilities.saveCredentials(Login.this, loginResponse.getRecord().getCellular_phone(), "cell_no", "cell_noIV");
                                Utilities.saveCredentials(Login.this, loginResponse.getRecord().getImage_url(), "img_url", "img_urlIV");
                                Utilities.saveCredentials(Login.this, loginResponse.getRecord().getVechile_url(), "car_logo", "car_logoIV");
                                Utilities.saveCredentials(Login.this, loginResponse.getRecord().getCompany_id(), "company_id", "company_idIV");
                                Utilities.saveCredentials(Login.this, loginResponse.getRecord().getLicenceno(), "driver_lic", "driver_licIV");
                                Utilities.saveCredentials(Login.this, loginResponse.getRecord().getTaxilicience(), "taxi_lic", "taxi_licIV");
                                Utilities.saveCredentials(Login.this, loginResponse.getRecord().getShow_fare_driver(), "show_fare", "show_fareIV");

                                // Setting "checkbox" to "true" along with the saved id lets
                                // onResume skip this screen on the next launch. These settings are
                                // kept in plain preferences, each with its own apply.
                                preferences.edit().putString("checkbox", "true").apply();
                                preferences.edit().putString("job_time", loginResponse.getRecord().getJob_time()).apply();
                                preferences.edit().putString("start_meter", loginResponse.getRecord().getStart_meter()).apply();
                                preferences.edit().putString("driverStatus", status_availability).apply();
                                preferences.edit().putString("date_format", loginResponse.getRecord().getDate_format()).apply();
                                preferences.edit().putString("time_format", loginResponse.getRecord().getTime_format()).apply();
                                preferences.edit().putString("on_demand_radius", loginResponse.getRecord().getOn_demand_radius()).apply();
                                preferences.edit().putString("radiusunit", loginResponse.getRecord().getRadiusunit()).apply();

                                // The running check keeps a second start request away from an
                                // OnGoingJobService that is already up.
                                if (!Utilities.isServiceRunning(OnGoingJobService.class.getName(), Login.this))
                                    startService(new Intent(Login.this, OnGoingJobService.class));

                                Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                                finish();
                            } else {
                                Utilities.showToast(Login.this, loginResponse.getMessage());
                            }
                        } else {
                            Utilities.showToast(Login.this, getResources().getString(R.string.somethingWentWrong));
                        }
                    } else {
                        Utilities.showToast(Login.this, getResources().getString(R.string.somethingWentWrong));
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable error) {
            // Failures reported by BaseWrapperClass land here and show the throwable's message as
            // a toast.
            try {
                Utilities.dismissDialog(Login.this);
                Utilities.showToast(Login.this, error.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        checkConnection();
    }

    private void checkConnection() {
        // When the network is back, any open NoInternet screen is closed through its static act
        // reference. An exception from that call, as when no such screen was set, is ignored.
        if (ConnectivityReceiver.isConnected()) {
            try {
                NoInternet.act.finish();
            } catch (Exception e) {
            }
        } else
            startActivity(new Intent(Login.this, NoInternet.class));
    }
}

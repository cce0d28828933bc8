/*
 * Lets a user request a password reset by company id and username. Done checks both fields, shows
 * a progress dialog and posts a DriverRequest stamped with the current date-time through
 * BaseWrapperClass under the tag "GetForgotPassword". The callback object dismisses the progress
 * dialog, then by response status shows a check-your-email dialog, toasts the server message or
 * handles session expiry, and a failure toasts the error message. While resumed, the screen is the
 * app's connectivity listener: it opens NoInternet when the connection drops and finishes it when
 * the connection returns.
 */
package info.teldanor.main;

import Retro.BaseWrapperClass;
import Retro.BaseWrapperInterface;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import info.teldanor.Models.DriverRequest;
import info.teldanor.Models.Response.CommonResponseObjModel;
import info.teldanor.Utility.ConnectivityReceiver;
import info.teldanor.Utility.NoInternet;
import info.teldanor.Utility.Utilities;

public class ActivityForgotPassword extends AppCompatActivity implements View.OnClickListener, ConnectivityReceiver.ConnectivityReceiverListener {

    private TextView lbBackToLogin;
    private Button btnDone;
    private EditText txtRegisteredEmail;
    private EditText txtRegisteredCompId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_forgot_password);

        lbBackToLogin = findViewById (R.id.lb_back_to_login);
        btnDone = findViewById (R.id.btn_done);
        txtRegisteredEmail = findViewById (R.id.txt_registered_email);
        txtRegisteredCompId = findViewById (R.id.txt_registered_company_id);

        btnDone.setOnClickListener (this);
        lbBackToLogin.setOnClickListener (this);
    }

    @Override
    protected void onResume() {
        super.onResume ();
        // Re-registered on each resume so connectivity changes reach this screen whenever it
        // returns to the foreground.
        MyApplication.getInstance ().setConnectivityListener (this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId ()) {
            case R.id.lb_back_to_login:
                this.finish ();
                break;

            case R.id.btn_done:
                // The company id is checked first, so only the first empty field gets a toast. The
                // check runs before trimming, so an entry of "   " passes here and is sent as ""
                // by postForgotPasswordData.
                if (txtRegisteredCompId.getText ().toString ().isEmpty ()) {
                    Utilities.showToast (this, getResources ().getString (R.string.please_enter_company_id));
                } else if (txtRegisteredEmail.getText ().toString ().isEmpty ()) {
                    Utilities.showToast (this, getResources ().getString (R.string.please_enter_user_name));
                } else {
                    postForgotPasswordData();
                }
                break;
        }
    }

    public void postForgotPasswordData() {

        try {
            // The progress dialog shown here is dismissed in both onSuccess and onFailure.
            Utilities.showDialog(ActivityForgotPassword.this);
        } catch (Exception e) {

        }

        DriverRequest driverRequest = new
                DriverRequest();

        driverRequest.setCurrent(Utilities.send_current_date_time());

        driverRequest.setCompany_name(txtRegisteredCompId.getText().toString().trim());

        driverRequest.setUsername(txtRegisteredEmail.getText().toString().trim());

        // The third argument comes back as the api argument of onSuccess, which acts only when it
        // equals "GetForgotPassword" ignoring case.
        new BaseWrapperClass(ActivityForgotPassword.this, baseWrapperInterface, "GetForgotPassword").PostForgotPasswordData(driverRequest);
    }

    BaseWrapperInterface baseWrapperInterface = new BaseWrapperInterface() {

        @Override
        public void onSuccess(Object object, String api) {
            try {
                Utilities.dismissDialog(ActivityForgotPassword.this);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {

                if (api.equalsIgnoreCase("GetForgotPassword")) {
                    // The cast expects the wrapper to return a CommonResponseObjModel for this
                    // tag. Any other type throws, and the outer catch absorbs it.
                    CommonResponseObjModel forgotPasswordResponse = (CommonResponseObjModel) object;
                    if (forgotPasswordResponse != null) {
                        try {
                            String status = forgotPasswordResponse.getStatus();
                            // Statuses are compared exactly, so any other value, including a null
                            // status caught by the inner catch, leaves nothing on screen once the
                            // progress dialog is gone.
                            if (status.equals("success")) {
                                final Dialog dialog = new Dialog(ActivityForgotPassword.this);
                                // It must be requested before setContentView.
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                // Back presses do not close this dialog, so only the close image
                                // dismisses it, and the screen stays open underneath.
                                dialog.setCancelable(false);
                                dialog.setContentView(R.layout.dialog_check_your_email);
                                // Only the custom layout's own background shows.
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                                ImageView closeImage = dialog.findViewById(R.id.img_close);
                                closeImage.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();

                            } else if (status.equals("error")) {
                                Utilities.showToast(ActivityForgotPassword.this, forgotPasswordResponse.getMessage());

                            } else if (status.equals("session_expired")) {
                                Utilities.session_expired(ActivityForgotPassword.this);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable t) {
            // Unlike onSuccess, this path has no surrounding try, and the toast shows the
            // throwable's own message.
            Utilities.dismissDialog(ActivityForgotPassword.this);
            Utilities.showToast(ActivityForgotPassword.this, t.getMessage());
        }
    };


    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        checkConnection ();
    }

    private void checkConnection() {
        // When the connection is back, the NoInternet screen is closed through its static act
        // reference, and any exception from that call is ignored. When it is lost, a NoInternet
        // screen is started.
        if (ConnectivityReceiver.isConnected ()) {
            try {
                NoInternet.act.finish ();
            } catch (Exception e) {
            }
        } else {
            startActivity (new Intent(ActivityForgotPassword.this, NoInternet.class));
        }
    }

}

/*
 * Walks the forgot-password screen from the login link, clicking Done after each field is filled.
 * An empty company id and then an empty user name each get their toast, an unknown user name gets
 * the backend's refusal, and a known one brings up a dialog. The final wait checks that this
 * dialog is showing and holds an img_close view, which tells it apart from any other dialog.
 */
package info.teldanor;

import static info.teldanor.AppRun.launch;
import static info.teldanor.AppRun.next;
import static info.teldanor.AppRun.waitFor;
import static info.teldanor.AppRun.waitForToast;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import info.teldanor.main.ActivityForgotPassword;
import info.teldanor.main.Login;
import info.teldanor.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Forgot password, from the login screen against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {
    @Test
    public void forgotPasswordChecksTheFieldsAndSendsTheEmail() throws Exception {
        AppRun.begin();
        launch(Login.class).findViewById(R.id.lb_forgot_password).performClick();
        ActivityForgotPassword screen = next(ActivityForgotPassword.class);
        EditText company = screen.findViewById(R.id.txt_registered_company_id);
        EditText user = screen.findViewById(R.id.txt_registered_email);
        View done = screen.findViewById(R.id.btn_done);
        done.performClick();
        waitForToast(screen.getString(R.string.please_enter_company_id));
        // Fields are filled one at a time, so each click fails on the next field still missing.
        company.setText("TELD");
        done.performClick();
        waitForToast(screen.getString(R.string.please_enter_user_name));
        user.setText("nobody");
        done.performClick();
        waitForToast("No driver with this user name in this company.");
        user.setText("omar");
        done.performClick();
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog.isShowing() && dialog.findViewById(R.id.img_close) != null;
        });
    }
}

/*
 * Runs the email sign-up flow, in which a valid form asks the server for a one-time code and a
 * correct code creates the account. submitForm checks the fields in order and starts SendOtpTask
 * with the email and purpose "1", and a successful send opens the code dialog through
 * showOtpDialog. In that dialog, resendOtp sends again with purpose "2", and verifyOtp starts
 * RegisterTask. A successful registration writes the session values to PrefsStore and opens
 * HomeScreen. The resendTimer field is shared by the dialog, resendOtp, verifyOtp and
 * onRegisterResult, so showOtpDialog must run before the other three.
 */
package com.garnofen.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnofen.R;

import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.ApiResponse;
import unnamed.AlertUtils;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.CcrnDatabase;
import cn.pedant.SweetAlert.SweetAlertDialog;
import unnamed.PrefsStore;
import unnamed.QuickTenFetchTask;

public class RegistrationActivity extends BaseActivity {

    /**
     * ButterKnife.bind fills this field through RegistrationActivity_ViewBinding rather than
     * findViewById, which is why it cannot be private.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    Button submitButton;
    EditText nameEdit,emailEdit,passwordEdit;
    TextView loginText;

    /**
     * Used here only to delete the quick-ten rows when the user leaves by the toolbar arrow or the
     * back key.
     */
    private CcrnDatabase dataStore;
    /**
     * Stays null until the first code request succeeds, and is kept so that a successful
     * registration can dismiss it.
     */
    private AlertDialog otpDialog;
    InputMethodManager inputManager;
    /**
     * A new timer replaces this field on every send, so cancel and start act on the timer created
     * most recently.
     */
    ResendTimer resendTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_registration);
        // Must follow setContentView, because the binding looks up R.id.toolbar in the layout that
        // has just been set.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(this::goBack);
        getSupportActionBar().setTitle("Sign Up");

        // The tasks, dialogs and timers below all build on context, so it is set before any
        // listener can fire.
        context = this;
        nameEdit = findViewById(R.id.name);
        emailEdit = findViewById(R.id.email);
        passwordEdit = findViewById(R.id.password);
        submitButton = findViewById(R.id.submit_button);
        submitButton.setBackground(AppUtils.createBorderDrawable(this));
        loginText = findViewById(R.id.signin_text);

        dataStore = new CcrnDatabase(this);
        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a network the fetch is skipped entirely, and nothing retries it on this screen.
        if (AlertUtils.isNetworkAvailable(context)) {
            new QuickTenFetchTask(context).execute();
        }
        submitButton.setOnClickListener(this::submitForm);
        loginText.setOnClickListener(this::openLogin);
    }

    private void goBack(View view) {
        dataStore.deleteAllQuickTen();
        finish();
    }

    private void submitForm(View view) {
        if (nameEdit.getText().toString().trim().equals("")) {
            AlertUtils.showAlert(this, getResources().getString(R.string.ttl_app_name), "Please Enter Name", "OK");
        } else if (emailEdit.getText().toString().trim().equals("")) {
            AlertUtils.showAlert(this, getResources().getString(R.string.ttl_app_name), "Please Enter Email", "OK");
        }
        else if (!Patterns.EMAIL_ADDRESS.matcher(emailEdit.getText().toString()).matches()) {
            AlertUtils.showAlert(this, getResources().getString(R.string.ttl_app_name), "Please Enter Valid Email", "OK");
        }
        else if (passwordEdit.getText().toString().trim().equals("")) {
            AlertUtils.showAlert(this, getResources().getString(R.string.ttl_app_name), "Please Enter Password", "OK");
        }
        else if (AlertUtils.isNetworkAvailable(this))  {
            // Purpose "1" marks the first send, and only that value makes onOtpResult open the
            // code dialog.
            String[] params = new String[] {
                    emailEdit.getText().toString(), "1"
            };
            new SendOtpTask().execute(params);
        } else {
            AppUtils.showDialogOnUi(this, "Internet Not Available", "Please enable internet to proceed further", this,SweetAlertDialog.ERROR_TYPE);
        }
    }

    /**
     * CLEAR_TOP together with finish keeps the sign-up screen off the back stack once login opens.
     */
    private void openLogin(View view) {
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    //Otp Dialog
    private void showOtpDialog(String email) {
        // Builds the code dialog and shows the email in its subtitle. Resend starts disabled until
        // a fresh 70-second ResendTimer finishes. The dialog is kept in otpDialog so that
        // RegisterTask can close it.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_otp_reg, null);
        if (inputManager != null) {
            // Forces the keyboard open so the code can be typed straight away.
            inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
        AlertDialog.Builder otpBuilder = new AlertDialog.Builder(context);
        TextView subTitleView = view.findViewById(R.id.text_sub_title);
        subTitleView.setText(getString(R.string.msg_otp_sub_title, email));
        EditText otpInput = view.findViewById(R.id.edit_phone);
        Button submitButton = view.findViewById(R.id.button_submit);
        Button resendButton = view.findViewById(R.id.button_resend);
        resendButton.setEnabled(false);
        otpBuilder.setView(view);
        otpDialog = otpBuilder.create();

        // Kept in the field so that verifyOtp can cancel it and a failed registration can start it
        // again.
        resendTimer = new ResendTimer(resendButton);
        resendTimer.start();

        resendButton.setOnClickListener(v -> resendOtp(otpInput,resendButton,v));
        submitButton.setOnClickListener(v -> verifyOtp(otpInput,v));

        otpDialog.show();
    }

    /**
     * Hides the keyboard first. With a network, it disables the button, starts a new timer and
     * requests a new code with purpose "2", so the open dialog is reused rather than recreated.
     * Without a network, nothing else happens.
     */
    private void resendOtp(EditText otpInput, Button buttonView, View view) {
        inputManager.hideSoftInputFromWindow(otpInput.getWindowToken(), 0);
        if (AlertUtils.isNetworkAvailable(context)) {
            buttonView.setEnabled(false);
            resendTimer = new ResendTimer(buttonView);
            resendTimer.start();

            // The email comes from the sign-up form and not from the dialog, so it is the same
            // address the first code went to.
            String[] params = new String[] {
                    emailEdit.getText().toString(), "2"
            };
            new SendOtpTask().execute(params);
        }
    }

    /**
     * Cancelling the timer stops it from re-enabling resend while registration runs; a failed
     * registration starts it again. The keyboard is hidden on every path, including the
     * empty-input toast.
     */
    private void verifyOtp(EditText otpInput, View dialogView) {
        if (TextUtils.isEmpty(otpInput.getText().toString().trim())) {
            Toast.makeText(context, "Please enter otp", Toast.LENGTH_SHORT).show();
        } else if (AlertUtils.isNetworkAvailable(context)) {
            if(resendTimer!=null){
                resendTimer.cancel();
            }
            // Only the code is passed. RegisterTask reads the name, email and password from the
            // form fields itself.
            String[] params = new String[] {
                    otpInput.getText().toString()
            };
            new RegisterTask().execute(params);
        } else {
            Toast.makeText(context, "Please enable your internet connection", Toast.LENGTH_SHORT).show();
        }
        inputManager.hideSoftInputFromWindow(otpInput.getWindowToken(),0);
    }

    /**
     * Uses integer division, so fractions of a second are dropped. ResendTimer calls this only
     * when fewer than 60 whole seconds remain, which means the seconds-only branch applies: 42500
     * ms gives "42".
     */
    private String formatTime(long millis) {
        String output = "";
        long seconds = millis / 1000;
        long minutes = seconds / 60;
        if (minutes == 0) {
            output = seconds+"";
        }else {
            output = minutes + ":" + seconds;
        }
        return output;
    }

    /**
     * Shows a blocking progress dialog, posts the registration off the UI thread, then handles the
     * result back on it. status and message are set in the background and read in
     * onRegisterResult.
     */
    public class RegisterTask extends AsyncTask<String, String, Boolean> {
        SweetAlertDialog progressDialog;
        ApiResponse response;
        String message,status;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
            progressDialog.setTitleText("Please wait...");
            progressDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            // Not cancelable, so the user cannot leave the progress state while the request is
            // running.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... args) {
            return registerUser(args);
        }

        @Override
        protected void onPostExecute(Boolean isSuccess) {
            onRegisterResult(isSuccess);
        }

        /**
         * Posts the name, email, password, the login type "Email" and the code in args[0]. The
         * result is true only for HTTP 200 with a JSON status of "S". Any other status code or any
         * exception gives false, and in that case message keeps whatever was parsed, if anything.
         */
        protected Boolean registerUser(String... args) {
            try {
                    response = ApiClient.registrationRequest(nameEdit.getText().toString(), emailEdit.getText().toString(),
                            passwordEdit.getText().toString(),"Email",args[0]).execute(ApiClient.HttpMethod.POST);
                    if (response.getStatusCode() == 200) {
                        String body = response.getBody();
                        AppUtils.logError("RegistrationActivity", "Registration >> response >> "+body);
                        JSONObject jsonObject = new JSONObject(body);
                        status = jsonObject.optString("status");
                        message = jsonObject.optString("message");
                        return status != null && status.equals("S");
                    }
                    return false;
                } catch (Exception e) {
                    AppUtils.logException("RegistrationActivity", "Exception " + e.getMessage(), e);
            }
            return false;
        }

        /**
         * On success, closes the code dialog, stores the session, shows the server message and
         * opens HomeScreen with the stack cleared. On failure, restarts the timer that verifyOtp
         * cancelled and shows the server message in an alert.
         */
        protected void onRegisterResult(Boolean isSuccess) {
            super.onPostExecute(isSuccess);
            progressDialog.dismissWithAnimation();
            if (isSuccess) {

                if(otpDialog!=null)
                    otpDialog.dismiss();
                // Writes the session values: logged in, not continuing without an account, the
                // form's email and name, login type "Email", and isAllDataExist reset to false.
                PrefsStore.getInstance(context).putBoolean("isUserLoggedIn", true);
                PrefsStore.getInstance(context).putBoolean("isUserContinueWithout", false);
                PrefsStore.getInstance(context).putString("userEmail",emailEdit.getText().toString());
                PrefsStore.getInstance(context).putString("userName",nameEdit.getText().toString());
                PrefsStore.getInstance(context).putBoolean("isAllDataExist", false);
                PrefsStore.getInstance(context).putString("userLoginType", "Email");
                Toast.makeText(context,message, Toast.LENGTH_SHORT).show();
                Intent i=new Intent(RegistrationActivity.this, HomeScreen.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            } else {
                // CountDownTimer.start counts the full 70 seconds again from now, so the resend
                // label restarts its countdown.
                resendTimer.start();
                AlertUtils.showAlert(RegistrationActivity.this, getResources().getString(R.string.ttl_app_name), message,
                        "Ok");
            }
        }
    }

    //////////////////////////////////----Send Otp Task-----//////////////////////////////////////////////////////

    public class SendOtpTask extends AsyncTask<String, String, Boolean> {
        ApiResponse response;
        SweetAlertDialog progressDialog;
        /**
         * email and purpose are copied from the parameters in the background and read later in
         * onOtpResult, which decides whether to open the dialog.
         */
        String email="",status,message,purpose="";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
            progressDialog.setTitleText("Please wait...");
            progressDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            return sendOtpRequest(params);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            onOtpResult(aBoolean);
        }

        /**
         * Takes args[0] as the email and args[1] as the purpose, then posts the code request. The
         * result is true only for HTTP 200 with status "S". An empty server message is replaced by
         * a default text so the failure alert always has wording after a 200 reply.
         */
        protected Boolean sendOtpRequest(String... args) {
            try {
                email = args[0];
                purpose = args[1];
                response = ApiClient.otpRequest(email).execute(ApiClient.HttpMethod.POST);
                if (response.getStatusCode() == 200) {
                    String body = response.getBody();
                    AppUtils.logError("RegistrationActivity", "GetOtp >> response >> "+body);
                    JSONObject jsonObject = new JSONObject(body);
                    status = jsonObject.optString("status");
                    message = jsonObject.optString("message");
                    if(message==null||message.length()==0){
                        message = "Unable to send OTP, please try again after some time..";
                    }
                    return status != null && status.equals("S");
                }

            } catch (Exception e) {
                AppUtils.logException("RegistrationActivity", "Exception " + e.getMessage(), e);
            }
            return false;
        }
        /**
         * Purpose "1" opens the code dialog. Purpose "2" does nothing more on success, because
         * resendOtp has already restarted the timer and the dialog is still open. Any failure
         * shows the message in an alert.
         */
        protected void onOtpResult(Boolean isSuccess) {
            super.onPostExecute(isSuccess);
                progressDialog.dismissWithAnimation();
                if (isSuccess) {
                    if(purpose!=null&&purpose.equalsIgnoreCase("1"))
                        showOtpDialog(email);
                } else {
                    AlertUtils.showAlert(context, getResources().getString(R.string.ttl_app_name), message,
                            "OK");
                }
        }
    }

    /**
     * Counts down 70 seconds in one-second ticks. It relabels the resend button on each tick and
     * re-enables it when the count ends.
     */
    final class ResendTimer extends CountDownTimer {

        Button buttonView;

        ResendTimer(Button buttonView) {
            // 70000 ms in total with a tick every 1000 ms, so the first ten ticks show "Please
            // Wait" before the numeric countdown begins.
            super(70000, 1000);
            this.buttonView = buttonView;
        }

        @Override
        public void onFinish() {
            AppUtils.logError("RegistrationActivity", "onFinish");
            // Only this callback re-enables resend, so a cancelled timer leaves the button
            // disabled.
            buttonView.setEnabled(true);
            buttonView.setTextColor(getResources().getColor(R.color.colorPrimary));
            buttonView.setText(getString(R.string.ttl_resend_otp));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            long seconds = millisUntilFinished / 1000;
            buttonView.setTextColor(getResources().getColor(R.color.dark_grey));
            // For example, 65000 ms left gives 65 and shows "Please Wait", while 42000 ms left shows
            // "Resend ( 42 )".
            if (seconds < 60) {
                buttonView.setText("Resend ( " + formatTime(millisUntilFinished) + " )");
            }else {
                buttonView.setText("Please Wait");
            }
        }
    }

    /**
     * Clears the quick-ten rows after the default back handling, the same way the toolbar arrow
     * does in goBack.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        dataStore.deleteAllQuickTen();
        AppUtils.logError("onBackPressed", "Data Flushed Reg");
    }
}

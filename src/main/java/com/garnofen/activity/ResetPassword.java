/*
 * Runs the password-reset screen. The email must be non-empty and match the email pattern, and
 * only then, with a network, does ResetPasswordTask post it. A reply with status "S" shows a
 * dialog whose Ok opens LoginActivity and closes this screen. Any other result shows the server
 * message in an alert. The toolbar arrow and the back key both just close the screen.
 */
package com.garnofen.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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
import cn.pedant.SweetAlert.SweetAlertDialog;

public class ResetPassword extends BaseActivity {

    /**
     * Filled by ButterKnife.bind through ResetPassword_ViewBinding, which is why it must stay
     * non-private.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    Button submitButton;
    EditText emailEdit;
    TextView messageText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_reset);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(this::goBack);
        getSupportActionBar().setTitle("Reset Password");

        context = this;
        emailEdit = findViewById(R.id.email);
        submitButton = findViewById(R.id.reset_button);
        messageText =  findViewById(R.id.txtMessage);
        // The reset_password string is formatted with the app name as its argument.
        messageText.setText(getResources().getString(R.string.reset_password,getResources().getString(R.string.ttl_app_name)));
        submitButton.setBackground(AppUtils.createRoundedDrawable(this, context.getResources().getColor(R.color.button_background)));
        submitButton.setOnClickListener(this::submitForm);
    }

    private void goBack(View view) {
        finish();
    }

    /**
     * The checks run in order, and the first failure shows one alert and stops. The pattern check
     * uses the untrimmed text, so surrounding spaces cause a "Valid Email" alert.
     */
    private void submitForm(View view) {
        if (emailEdit.getText().toString().trim().equals("")) {
            AlertUtils.showAlert(this, getResources().getString(R.string.ttl_app_name), "Please Enter Email", "OK");
        }
        else if (!Patterns.EMAIL_ADDRESS.matcher(emailEdit.getText().toString()).matches()) {
            AlertUtils.showAlert(this, getResources().getString(R.string.ttl_app_name), "Please Enter Valid Email", "OK");
        }
        else if(AlertUtils.isNetworkAvailable(this)){
            new ResetPasswordTask().execute();
        }
        else {
            AppUtils.showDialogOnUi(this, "Internet Not Available", "Please enable internet to proceed further.", this,SweetAlertDialog.ERROR_TYPE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Unlike the sign-up tasks, this task shows no progress dialog while the request runs. status
     * and message are set in the background and read on the UI thread in onResetResult.
     */
    class ResetPasswordTask extends AsyncTask<Void, Void, Boolean> {
        ApiResponse response;
        String message,status;

        private ResetPasswordTask() {}

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            return requestReset(voids);
        }

        @Override
        protected void onPostExecute(Boolean isSuccess) {
            onResetResult(isSuccess);
        }

        /**
         * Reads the email field and posts it. The result is true only for HTTP 200 with JSON
         * status "S". Any other code, or any exception while sending or parsing, returns false.
         */
        protected Boolean requestReset(Void... voids) {
            try {
                response = ApiClient.resetPasswordRequest(emailEdit.getText().toString()).execute(ApiClient.HttpMethod.POST);
                if (response.getStatusCode() == 200) {
                    String body = response.getBody();
                    JSONObject jsonObject = new JSONObject(body);
                    status = jsonObject.optString("status");
                    message = jsonObject.optString("message");
                    return status != null && status.equals("S");
                }
                return false;
            } catch (Exception e) {
                AppUtils.logException("ResetPassword", "Exception " + e.getMessage(), e);
            }
            return false;
        }

        /**
         * A success shows the server message with an Ok button that leads to login. A failure
         * shows the same message field in an alert instead.
         */
        protected void onResetResult(Boolean isSuccess) {
            super.onPostExecute(isSuccess);
            if (isSuccess) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(getResources().getString(R.string.ttl_app_name))
                        .setMessage(message)
                        .setPositiveButton("Ok", this::openLogin)
                        .show();
            } else {
                AlertUtils.showAlert(ResetPassword.this, getResources().getString(R.string.ttl_app_name), message,
                        "Ok");
            }
        }

        /**
         * CLEAR_TOP with finish means that pressing back from login does not return to the reset
         * screen.
         */
        private void openLogin(DialogInterface dialog, int which) {
            Intent intent = new Intent(ResetPassword.this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }
}

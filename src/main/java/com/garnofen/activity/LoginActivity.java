/*
 * Signs a user in and records the session. Tapping the login button checks the email and password
 * fields, then posts them through ApiClient.login on the background LoginTask. LoginTask reads
 * "status" and "message" from the JSON reply, and on status "S" writes the logged-in flags to
 * PrefsStore and starts HomeSyncTask. When the screen opens with network, QuickTenFetchTask runs.
 * Leaving through the toolbar arrow or the back key deletes the QuickTen rows from CcrnDatabase.
 */
package com.garnofen.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnofen.R;

import org.json.JSONObject;

import androidx.appcompat.app.ActionBar;
import unnamed.ApiClient;
import unnamed.ApiResponse;
import unnamed.AlertUtils;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.CcrnDatabase;
import unnamed.ClickListener;
import unnamed.HomeSyncTask;
import unnamed.LoadingDialog;
import unnamed.PrefsStore;
import unnamed.QuickTenFetchTask;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class LoginActivity extends BaseActivity{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * dataStore is used here only to clear the QuickTen rows on exit. The input fields and the
     * button are looked up by id in onCreate; only the toolbar is bound through ButterKnife.
     */
    private CcrnDatabase dataStore;EditText emailInput,passwordInput;
    TextView forgotPasswordText;
    Button loginButton ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_action_back);
        // The toolbar arrow goes through goBack, not finish, so the QuickTen data is cleared on
        // this path as well.
        toolbar.setNavigationOnClickListener(v -> goBack(v));
        ActionBar ab = getSupportActionBar();
        ab.setTitle("Login");
        // context is inherited from BaseActivity. It must be set here, before the database, the
        // network check and the tasks below use it.
        context = LoginActivity.this;
        dataStore = new CcrnDatabase(context);
        emailInput = findViewById(R.id.login_email_input);
        passwordInput = findViewById(R.id.login_pass_input);
        loginButton = findViewById(R.id.login_button);
        loginButton.setBackground(AppUtils.createRoundedDrawable(this, getResources().getColor(R.color.colorPrimary)));
        forgotPasswordText = findViewById(R.id.forgot_password_text);
        // Without network the QuickTen fetch is skipped with no message; it is not retried later
        // on this screen.
        if (AlertUtils.isNetworkAvailable(context)) {
            new QuickTenFetchTask(context).execute();
        }
        loginButton.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClicked(View v) {
                // The checks run in order and stop at the first failure. Emptiness is tested on
                // trimmed text, but the pattern is matched against the raw text, so an address
                // with a trailing space passes the first check and then fails the pattern.
                if (emailInput.getText().toString().trim().equals("")) {
                    AlertUtils.showAlert(LoginActivity.this, getResources().getString(R.string.app_name), "" +
                            "Please Enter Email", "OK");
                } else if (!Patterns.EMAIL_ADDRESS.matcher(
                        emailInput.getText().toString()).matches()) {
                    AlertUtils.showAlert(LoginActivity.this, getResources().getString(R.string.app_name),
                            "Please Enter Valid Email", "OK");
                } else if (passwordInput.getText().toString().trim().equals("")) {
                    AlertUtils.showAlert(LoginActivity.this, getResources().getString(R.string.app_name), "" +
                            "Please Enter Password", "OK");

                } else if (AlertUtils.isNetworkAvailable(LoginActivity.this)) {
                    new LoginTask().execute();
                } else {
                    AppUtils.showDialogOnUi(LoginActivity.this,
                            "Internet Not Available", "Please enable internet to proceed further.", LoginActivity.this,
                            SweetAlertDialog.ERROR_TYPE);
                }
            }
        });

        forgotPasswordText.setOnClickListener(v -> openResetPassword(v));



    }

    private void goBack(View v){
        dataStore.deleteAllQuickTen();
        finish();
    }

    private void openResetPassword(View v) {
        Intent intent = new Intent(this, ResetPassword.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * onPreExecute shows the loading dialog on the UI thread, doInBackground makes the request,
     * and onPostExecute dismisses the dialog and reacts. The status and message fields carry the
     * reply from the background step to the UI step.
     */
    public class LoginTask extends AsyncTask<Void, String, Boolean> {
        LoadingDialog progressDialog;
        ApiResponse response;
        String message,status;

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                // The email and password go out exactly as typed, untrimmed, in a POST request.
                response = ApiClient.login(emailInput.getText().toString(),passwordInput.getText().toString())
                        .execute(ApiClient.HttpMethod.POST);
                // Only an HTTP 200 reply is parsed. Any other code returns false, and message then
                // keeps whatever it held before, null on the first attempt.
                if(response.getStatusCode() == 200){
                    String body = response.getBody();
                    JSONObject jsonObject = new JSONObject(body);
                    status = jsonObject.optString("status");
                    message = jsonObject.optString("message");

                    // Only the exact status "S" counts as success. Any other value is a failure
                    // whose message is shown in the alert; that includes the empty string
                    // optString gives when the key is missing.
                    if(status != null && status.equals("S")){
                        return true;
                    }else{
                        return false;
                    }
                }else{
                    return false;
                }
            } catch (Exception e) {
                AppUtils.logException("LoginActivity","Exception " + e.getMessage(),e);
                return false;
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new LoadingDialog(LoginActivity.this,getResources().getString(R.string.app_name),
                    "Login please wait...");
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Boolean isSuccess) {
            super.onPostExecute(isSuccess);
            progressDialog.dismiss();
            if(isSuccess){
                // On success four preferences are written: continue-without is cleared, logged-in
                // is set, the typed email is stored, and isAllDataExist is reset to false.
                PrefsStore.getInstance(context).putBoolean("isUserContinueWithout",false);
                PrefsStore.getInstance(context).putBoolean("isUserLoggedIn",true);
                PrefsStore.getInstance(context).putString("userEmail",emailInput.getText().toString());
                PrefsStore.getInstance(context).putBoolean("isAllDataExist",false);
                Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
                if (AlertUtils.isNetworkAvailable(context)) {
                    // HomeSyncTask gets the context and this activity. If the network dropped
                    // during login, only the toast appears and nothing further starts.
                    new HomeSyncTask(context,LoginActivity.this).execute();
                }
            }else{
                AlertUtils.showAlert(LoginActivity.this, getResources().getString(R.string.app_name),
                        message, "Ok");
            }
        }
    }


    /**
     * The default back handling runs first, then the QuickTen rows are deleted, as in goBack.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        dataStore.deleteAllQuickTen();
        AppUtils.logError("onBackPressed","Data Flushed Login");
    }
}

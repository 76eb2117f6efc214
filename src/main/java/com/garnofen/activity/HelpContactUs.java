/*
 * Lets the user send a help message with their email to a feedback endpoint, or cancel and
 * postpone the rating prompt. Submit validates the two inputs and stores them in fields, then, if
 * online, runs a background task that posts them as JSON. Only an HTTP 200 whose body has status
 * "S" counts as success. Both the success and failure paths mark the app as rated and lead back to
 * the home screen, and cancelling pushes the next prompt further out.
 */
package com.garnofen.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnofen.R;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.ApiResponse;
import unnamed.ApiUrls;
import unnamed.AlertUtils;
import unnamed.AppSettings;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.LoadingDialog;
import unnamed.PrefsStore;

public class HelpContactUs extends BaseActivity {
    @BindView(R.id.et_user_email) EditText mUserEmail;
    @BindView(R.id.et_user_message) EditText mUserMessage;
    @BindView(R.id.btn_cancel) Button cancel;
    @BindView(R.id.btn_submit) Button submit;
    @BindView(R.id.toolbar) Toolbar toolbar;
    private String email;
    private String message;
    private Context context;
    private ApiUrls apiUrls;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_user_message);
        ButterKnife.bind(this);
        context = HelpContactUs.this;
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_action_back_white);
        toolbar.setNavigationOnClickListener(v -> closeScreen(v));
        getSupportActionBar().setTitle("Help");
        apiUrls = new ApiUrls();
        cancel.setOnClickListener(v -> onCancelClicked(v));
        submit.setOnClickListener(v -> onSubmitClicked(v));
        cancel.setBackground(AppUtils.createRoundedDrawable(HelpContactUs.this,
                context.getResources().getColor(R.color.colorPrimaryDark)));
        submit.setBackground(AppUtils.createRoundedDrawable(HelpContactUs.this,
                context.getResources().getColor(R.color.price_buy)));
    }

    private void closeScreen(View view) {
        finish();
    }

    private void onCancelClicked(View view) {
        dismissFeedbackPrompt();
    }

    /**
     * Checks run in order: a non-empty trimmed email, then a non-empty message, then the email
     * format, so each toast names the first problem found. The message is checked and sent
     * untrimmed, so text made only of spaces passes.
     */
    private void onSubmitClicked(View view) {
        if (TextUtils.isEmpty(mUserEmail.getText().toString().trim())) {

            Toast.makeText(HelpContactUs.this, "Email field cannot be empty", Toast.LENGTH_SHORT)
                    .show();
        } else if (TextUtils.isEmpty(mUserMessage.getText().toString())) {
            Toast.makeText(HelpContactUs.this, "Please mention issues in the message box.",
                    Toast.LENGTH_SHORT).show();
        } else if (AppUtils.isValidEmail(mUserEmail.getText().toString().trim())) {
            setEmail(mUserEmail.getText().toString().trim());
            setMessage(mUserMessage.getText().toString());
            sendFeedback();
        } else {
            Toast.makeText(HelpContactUs.this, "Please enter a valid email address.",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Marks the app rated and adds two to the stored launch threshold. With no stored value the
     * default 2 becomes 4, and the next cancel makes it 6.
     */
    public void dismissFeedbackPrompt() {
        AppSettings.getInstance().setRated(true);
        int launchesUntilPrompt = PrefsStore.getInstance(context).getInt("LAUNCHES_UNTIL_PROMPT", 2);
        launchesUntilPrompt += 2;
        PrefsStore.getInstance(context).putInt("LAUNCHES_UNTIL_PROMPT", launchesUntilPrompt);
        finish();
    }

    /**
     * When offline, the user gets a dialog and nothing is sent; the typed text stays in the form
     * for a retry.
     */
    public void sendFeedback() {
        if (AlertUtils.isNetworkAvailable(context)) {
            new SendFeedbackTask().execute();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Internet connection not available.");
            builder.setMessage("Please enable internet connection to send feedback.");
            builder.setNegativeButton("Ok", (dialog, which) -> dismissDialog(dialog, which));
            builder.show();
        }
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public String getEmail() {
        return email;
    }


    public void setEmail(String email) {
        this.email = email;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Builds a JSON request to the feedback URL whose body holds the three values under the keys
     * emailId, appName and message. A JSONException from put is passed to the caller.
     */
    protected ApiClient buildRequest(String emailID, String appName, String message)
            throws JSONException {

        ApiClient apiClient = new ApiClient(apiUrls.getFeedbackUrl());
        apiClient.setJsonRequest(true);

        JSONObject jsonRequest = new JSONObject();
        jsonRequest.put("emailId", emailID);
        jsonRequest.put("appName", appName);
        jsonRequest.put("message", message);

        apiClient.setRequestBody(jsonRequest.toString());
        return apiClient;
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Shows a loading dialog, posts the stored email and message off the UI thread, and reports
     * the result back on the UI thread.
     */
    public class SendFeedbackTask extends AsyncTask<Void, Integer, Boolean> {
        LoadingDialog progressDialog;
        ApiResponse response;
        String status = "";
        String statusMessage = "";

        @Override protected void onPreExecute() {
            super.onPreExecute();

            progressDialog =
                    new LoadingDialog(context, getResources().getString(R.string.app_name),
                            "Please wait...\nSending Feedback");
            progressDialog.show();
        }

        @Override protected Boolean doInBackground(Void... params) {
            try {
                // The email and message are read through the getters, so onSubmitClicked must have
                // set them before the task runs.
                response = buildRequest(getEmail(),
                        context.getResources().getString(R.string.app_name), getMessage()).execute(
                        ApiClient.HttpMethod.POST);

                if (response.getStatusCode() == 200) {
                    String body = response.getBody();
                    JSONObject jsonObject = new JSONObject(body);
                    // optString returns an empty string for a missing key, so a body without a
                    // status counts as failure.
                    status = jsonObject.optString("status");
                    statusMessage = jsonObject.optString("message");
                    if (status != null && status.equals("S")) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } catch (Exception e) {
                AppUtils.logException("HelpContactUs", "UserReportTask > Exception " + e.getMessage(),
                        e);
            }
            return false;
        }

        @Override protected void onPostExecute(Boolean result) {
            onFeedbackSent(result);
        }

        /**
         * The rated flag is set whatever the outcome. On success, the dontshowagain preference is
         * also set and the home screen opens with the stack above it cleared. On failure, the
         * dialog's Ok button does the same navigation.
         */
        protected void onFeedbackSent(Boolean result) {
            super.onPostExecute(result);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            AppSettings.getInstance().setRated(true);
            if (result) {

                Toast.makeText(context, "Your feedback has been successfully sent.",
                        Toast.LENGTH_SHORT).show();
                PrefsStore.getInstance(context).putBoolean("dontshowagain", true);
                Intent i = new Intent(context, HomeScreen.class).addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("We are facing some issue, please try after some time")
                        .setTitle(context.getResources().getString(R.string.app_name));
                builder.setPositiveButton("Ok", (dialog, which) -> openHomeScreen(dialog, which))
                        .show();
            }
        }

        /**
         * Opens the home screen without finishing this activity; the dialog closes on its own when
         * the button is pressed.
         */
        private void openHomeScreen(DialogInterface dialog, int which) {
            Intent i = new Intent(context, HomeScreen.class).addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }
    }
}

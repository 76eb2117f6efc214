/*
 * A sign-in screen offering registration, email login, Google sign-in, Facebook sign-in, or
 * continuing without an account. Each entry point first checks hasPermissions() and network
 * availability, starts a question-of-the-day fetch, then either opens another screen or starts an
 * external sign-in flow. The Google and Facebook flows both end by putting a name and email into
 * fields and running LoginTask, which posts a social login and, on success, writes login state to
 * preferences and starts a home sync. loginType is set when a flow starts and read by LoginTask
 * later, so it must be set before the external sign-in returns.
 */
package com.garnofen.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.garnofen.R;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import unnamed.AlertUtils;
import unnamed.ApiClient;
import unnamed.ApiResponse;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.CcrnDatabase;
import unnamed.ClickListener;
import unnamed.HomeSyncTask;
import unnamed.PrefsStore;
import unnamed.QuestionOfTheDayFetchTask;
import unnamed.QuickTenFetchTask;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class ChoiceActivity extends BaseActivity {

    private Intent intent;
    Button signUpButton, emailLoginButton;
    @BindView(R.id.btn_google_login)
    Button googleLoginBtn;
    @BindView(R.id.fb_login_layout)
    FrameLayout fbLoginLayout;
    @BindView(R.id.google_login_layout)
    FrameLayout googleLoginLayout;
    @BindView(R.id.tv_app_version)
    TextView mAppVersion;
    private TextView continueWithoutLoginText;
    private CallbackManager callbackManager;
    private CcrnDatabase database;
    LoginButton fbLoginButton;
    private GoogleSignInClient mGoogleSignInClient;

    /**
     * Starts true. Only onRequestPermissionsResult for request 222 changes it. The signup, email
     * and continue paths go on only while it is true.
     */
    private boolean permissionsGranted = true;
    /**
     * Passed to the Facebook login button so the Graph request made after login can read the
     * user's email along with the profile.
     */
    List<String> readPermissions = Arrays.asList("public_profile", "email");
    /**
     * Only loginType gets the empty-string initializer. userName and userEmail start null until a
     * Google or Facebook callback fills them just before LoginTask runs.
     */
    String userName, userEmail, loginType = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choice_activity);
        // Fills the @BindView fields and wires the Google button's click to onViewClicked. It must
        // precede the uses of mAppVersion, fbLoginLayout and googleLoginLayout below.
        ButterKnife.bind(ChoiceActivity.this);
        mContext = ChoiceActivity.this;

        database = new CcrnDatabase(mContext);

        // Facebook Login
        callbackManager = CallbackManager.Factory.create();

        // Google Login
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // requestEmail adds the email to the default sign-in scope, so account.getEmail() in
        // handleGoogleSignIn can return it.
        mGoogleSignInClient = GoogleSignIn.getClient(mContext, gso);
        SignInButton signInButton = findViewById(R.id.google_login);
        fbLoginButton = findViewById(R.id.login_button);
        fbLoginButton.setReadPermissions(readPermissions);

        // Display app version
        PackageInfo packageInfo;
        try {
            // If the package lookup fails, the exception is only printed and the version text
            // keeps whatever the layout set.
            packageInfo = getPackageManager().getPackageInfo(this.getPackageName(), 0);
            mAppVersion.setText(getResources().getString(R.string.app_version, packageInfo.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        signUpButton = findViewById(R.id.btn_home_signup);
        emailLoginButton = findViewById(R.id.btn_home_login);
        continueWithoutLoginText = findViewById(R.id.txt_continue);

        emailLoginButton.setBackground(AppUtils.createRoundedDrawable(this, getResources().getColor(R.color.btn_color)));
        signUpButton.setBackground(AppUtils.createBorderDrawable(this));
        fbLoginLayout.setBackground(AppUtils.createRoundedDrawable(this, getResources().getColor(R.color.colorPrimaryDark1)));
        googleLoginLayout.setBackground(AppUtils.createRoundedDrawable(this, getResources().getColor(R.color.f_view_light_bg)));

        signUpButton.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClicked(View v) {
                // Order of checks: permissions, then network. The question-of-the-day fetch starts
                // before navigation whether or not permissionsGranted then allows the registration
                // screen to open.
                if (hasPermissions()) {
                    if (AlertUtils.isNetworkAvailable(mContext)) {
                        new QuestionOfTheDayFetchTask(mContext).execute();
                        if (permissionsGranted) {
                            intent = new Intent(ChoiceActivity.this, RegistrationActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    } else
                        AlertUtils.showAlert(mContext, "No Internet Connection", "Please enable internet connection to login.", "Ok");
                } else
                    showContinueDialog(ChoiceActivity.this);
            }
        });

        emailLoginButton.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClicked(View v) {
                if (hasPermissions()) {
                    if (AlertUtils.isNetworkAvailable(mContext)) {
                        new QuestionOfTheDayFetchTask(mContext).execute();
                        if (permissionsGranted) {
                            // Only records the login type for this path. No LoginTask starts here;
                            // the login screen takes over.
                            loginType = "Email";
                            intent = new Intent(ChoiceActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    } else
                        AlertUtils.showAlert(mContext, "No Internet Connection", "Please enable internet connection to login.", "Ok");
                } else
                    showContinueDialog(ChoiceActivity.this);
            }
        });

        continueWithoutLoginText.setOnClickListener(this::onContinueClicked);

        // Setting up callback to login button
        fbLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The callback reads first_name, last_name and email with getString, which throws
                // on a missing key. If the user withheld the email, for instance, the exception is
                // logged and no LoginTask starts.
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), (profile, response) -> {
                    AppUtils.logError("ChoiceActivity", "GraphRequest Response: " + response.toString());
                    AppUtils.logError("ChoiceActivity", "GraphRequest object Response: " + profile);

                    try {
                        String firstName = profile.getString("first_name");
                        String lastName = profile.getString("last_name");
                        // For example, "Sam" and "Lee" become "Sam Lee".
                        userName = firstName + " " + lastName;
                        userEmail = profile.getString("email");
                        new LoginTask().execute();
                    } catch (Exception e) {
                        AppUtils.logException("ChoiceActivity", "Exception: " + e.getMessage(), e);
                    }
                });
                Bundle fbParams = new Bundle();
                // Limits the Graph response to these fields. Only the two names and the email are
                // read in the callback.
                fbParams.putString("fields", "id, first_name, last_name, email, gender, picture.type(large)");
                request.setParameters(fbParams);
                // Runs in the background. The callback above fires later and is the only place
                // this path starts LoginTask.
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                AppUtils.logError("ChoiceActivity", "onCancel >> ");
                // Both cancel and error close the database helper created in onCreate, without any
                // message to the user.
                database.close();
            }

            @Override
            public void onError(FacebookException error) {
                AppUtils.logException("ChoiceActivity", "onError >> Facebook Error----->>>" + error.getMessage(), error);
                database.close();
            }
        });

        Button mFacebookLoginButton = findViewById(R.id.btn_login_fb);
        // The visible Facebook button goes through startFacebookLogin, which applies the
        // permission and network checks before clicking the SDK LoginButton.
        mFacebookLoginButton.setOnClickListener(this::onFacebookClicked);
    }


    private void onContinueClicked(View view) {
        showContinueDialog(mContext);
    }

    private void onFacebookClicked(View view) {
        startFacebookLogin();
    }

    // Dialog for continue without login
    public void showContinueDialog(final Context context) {
        // The warning dialog appears only when hasPermissions() is true. Otherwise this call shows
        // nothing.
        if (hasPermissions()) {
            String continueMessage = "Instead of Continue without signing-up, we recommend you to sign-up and login as continue without signing-up will not save your progress for future use.\nDo you still want to continue?";
            new SweetAlertDialog(ChoiceActivity.this, SweetAlertDialog.WARNING_TYPE).setTitleText("Are you sure?")
                    .setContentText(continueMessage)
                    .setConfirmText("Yes")
                    .setConfirmClickListener(confirmDialog -> continueWithoutSignIn(context, confirmDialog))
                    .setCancelText("No").setCancelClickListener(SweetAlertDialog::dismissWithAnimation)
                    .show();
        }
    }

    private void continueWithoutSignIn(Context context, SweetAlertDialog confirmDialog) {
        // Dismisses first, so a missing network shows its alert with the dialog already gone.
        confirmDialog.dismissWithAnimation();
        if (AlertUtils.isNetworkAvailable(context)) {
            new QuestionOfTheDayFetchTask(context).execute();
            if (permissionsGranted) {
                // On the first continue without an account, the flag is false: it is set true, the
                // quick-ten fetch starts, and home opens. On later continues the flag is true and
                // home opens with no quick-ten fetch. Both branches finish this screen.
                if (!PrefsStore.getInstance(context).getBoolean("isUserContinueWithout", false)) {
                    PrefsStore.getInstance(context).putBoolean("isUserContinueWithout", true);
                    if (AlertUtils.isNetworkAvailable(context)) {
                        new QuickTenFetchTask(context).execute();
                    }
                    intent = new Intent(ChoiceActivity.this, HomeScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    intent = new Intent(ChoiceActivity.this, HomeScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        } else {
            AlertUtils.showAlert(context, "No Internet Connection", "Please enable internet connection to login.", "Ok");
        }
    }

    /**
     * Wired through ChoiceActivity_ViewBinding, which routes clicks on btn_google_login here
     * through a debouncing listener.
     */
    @OnClick(R.id.btn_google_login)
    public void onViewClicked() {
        startGoogleLogin();
    }

    private void startGoogleLogin() {
        // Unlike the email paths, this path ignores permissionsGranted and starts both the
        // question-of-the-day and quick-ten fetches before sign-in.
        if (hasPermissions()) {
            if (AlertUtils.isNetworkAvailable(mContext)) {
                new QuestionOfTheDayFetchTask(mContext).execute();
                new QuickTenFetchTask(mContext).execute();
                loginType = "Google";
                Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                // Request code 1212 is the value onActivityResult matches to route the result to
                // handleGoogleSignIn.
                startActivityForResult(signInIntent, 1212);
            } else {
                AlertUtils.showAlert(mContext, "No Internet Connection", "Please enable internet connection to login.", "Ok");
            }
        } else
            showContinueDialog(ChoiceActivity.this);

    }

    private void startFacebookLogin() {
        if (hasPermissions()) {
            if (AlertUtils.isNetworkAvailable(mContext)) {
                new QuestionOfTheDayFetchTask(mContext).execute();
                new QuickTenFetchTask(mContext).execute();
                loginType = "Facebook";
                // Clicking the SDK button starts Facebook login. Its result returns through
                // onActivityResult to callbackManager, which then calls the callback registered in
                // onCreate.
                fbLoginButton.performClick();
            } else
                AlertUtils.showAlert(mContext, "No Internet Connection", "Please enable internet connection to login.", "Ok");
        } else
            showContinueDialog(ChoiceActivity.this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Every result first goes to callbackManager so Facebook results reach the registered
        // callback. Only request code 1212 is then treated as a Google result.
        callbackManager.onActivityResult(requestCode, resultCode, intent);
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1212) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);
            handleGoogleSignIn(task);
        }
    }

    private void handleGoogleSignIn(Task<GoogleSignInAccount> task) {
        try {
            // getResult throws ApiException when sign-in did not succeed. The catch then shows a
            // toast and closes the database, and no LoginTask starts.
            GoogleSignInAccount account = task.getResult(ApiException.class);
            // These become the name and email that LoginTask sends, with loginType already set to
            // "Google".
            this.userName = account.getDisplayName();
            this.userEmail = account.getEmail();
            new LoginTask().execute();
        } catch (ApiException e) {
            AppUtils.logException("ChoiceActivity", "signInResult:failed code=" + e.getStatusCode(), e);
            Toast.makeText(ChoiceActivity.this.mContext, "SignIn Failed ...", Toast.LENGTH_SHORT).show();
            database.close();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Reads index 0 as storage and index 1 as location. Both must be granted for
        // permissionsGranted to become true.
        if (requestCode == 222) {
            if (grantResults.length > 0) {
                boolean storageGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean locationGranted = grantResults[1] == PackageManager.PERMISSION_GRANTED;

                if (storageGranted && locationGranted) {
                    Toast.makeText(ChoiceActivity.this, "All Permission Granted", Toast.LENGTH_SHORT).show();
                    permissionsGranted = true;
                } else {
                    permissionsGranted = false;
                    StringBuilder permissionStatus = new StringBuilder();

                    // Only a storage denial adds a name. With storage granted and location denied,
                    // the toast reads just " Permission Denied".
                    if (!storageGranted)
                        permissionStatus.append("Storage");

                    Toast.makeText(ChoiceActivity.this, permissionStatus.toString() + " Permission Denied", Toast.LENGTH_SHORT).show();

                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finishAffinity also finishes activities below this one in the same task, so back leaves
        // the app's stack instead of returning to an earlier screen.
        finishAffinity();
        finish();
    }

    /**
     * Shows a non-cancelable progress dialog, posts the social login off the UI thread, then
     * handles the outcome back on the UI thread. It reads the outer userName, userEmail and
     * loginType fields as they stand when doInBackground runs.
     */
    public class LoginTask extends AsyncTask<Void, Void, Boolean> {

        String status, message;
        ApiResponse response;
        SweetAlertDialog loadingDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
            loadingDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            loadingDialog.setTitleText("Please wait...");
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                // Sends the name, email and loginType, with two empty strings for the other
                // arguments, as a POST. A non-200 status or any exception returns false and leaves
                // message null.
                response = ApiClient.socialLoginRequest(
                        userName,
                        userEmail,
                        "",
                        loginType,
                        ""
                ).execute(ApiClient.HttpMethod.POST);

                if (response.getStatusCode() == 200) {
                    String responseText = response.getBody();
                    JSONObject reply = new JSONObject(responseText);
                    status = reply.optString("status");
                    message = reply.optString("message");

                    // optString gives an empty string, not null, for a missing key. So success
                    // requires the body's status to be exactly "S".
                    return status != null && status.equals("S");
                }
            } catch (Exception exception) {
                AppUtils.logException("ChoiceActivity", "Exception " + exception.getMessage(), exception);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean isSuccess) {
            super.onPostExecute(isSuccess);

            // On success, login state, identity and type go into preferences, the continue-without
            // flag is cleared, and isAllDataExist is reset to false. The screen only moves on if
            // HomeSyncTask is started, and that happens only when the network is available.
            if (isSuccess) {
                PrefsStore.getInstance(mContext).putBoolean("isUserLoggedIn", true);
                PrefsStore.getInstance(mContext).putBoolean("isUserContinueWithout", false);
                PrefsStore.getInstance(mContext).putString("userEmail", userEmail);
                PrefsStore.getInstance(mContext).putString("userName", userName);
                PrefsStore.getInstance(mContext).putBoolean("isAllDataExist", false);
                PrefsStore.getInstance(mContext).putString("userLoginType", loginType);
                loadingDialog.dismissWithAnimation();

                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                if (AlertUtils.isNetworkAvailable(mContext))
                    new HomeSyncTask(mContext, ChoiceActivity.this).execute();
            } else {
                loadingDialog.dismissWithAnimation();
                // The alert shows the server's message, or null when the request failed before any
                // body was parsed.
                AlertUtils.showAlert(ChoiceActivity.this, getResources().getString(R.string.login_error), message, "Ok");
            }
        }
    }
}

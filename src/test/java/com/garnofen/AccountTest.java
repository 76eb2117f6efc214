/*
 * Robolectric tests that drive the splash fetches, the guest path, registration with an OTP
 * dialog, login, password reset, and Google and Facebook sign-in against TestServer. Each test
 * taps views, idles the main looper so that requests and posted work finish, and then checks what
 * followed. Those checks cover the next screen started, alert and toast texts, PrefsStore flags,
 * rows in the local database, and what BackendServer recorded. The helpers are shared across
 * tests. next and the helpers built on it use up one started screen per call, and alert dismisses
 * the dialog it reads.
 */
package com.garnofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.garnofen.activity.ChoiceActivity;
import com.garnofen.activity.HomeScreen;
import com.garnofen.activity.LoginActivity;
import com.garnofen.activity.RegistrationActivity;
import com.garnofen.activity.ResetPassword;
import com.garnofen.stub.BackendServer;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.ApiClient;
import unnamed.ApiUrls;
import unnamed.AppSettings;
import unnamed.AppUtils;
import unnamed.CcrnDatabase;
import unnamed.PrefsStore;

/** The splash screen's fetches and the account screens (guest, registration, login, password reset, Google and Facebook sign-in), against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestServer.start();
        // Each AsyncTask runs on the calling thread, so its result has been handled once the main
        // looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        // Clears any Google account or Facebook token left by an earlier test, so every test
        // starts signed out.
        GoogleSignIn.setAccount(null);
        AccessToken.setCurrentAccessToken(null);
    }

    private static void idle() {
        // Runs every task queued on the main looper, including work posted by the inline
        // AsyncTasks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Idling after the click lets the click's requests, dialogs and screen starts finish
        // before the caller asserts.
        idle();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The screen the activity started last, or null. */
    private static Intent next(Activity screen) {
        // Robolectric removes the intent it returns, so the next call gives the start after it, or
        // null. Each helper that calls this uses up one start.
        return shadowOf(screen).getNextStartedActivity();
    }

    private static String nextName(Activity screen) {
        Intent intent = next(screen);
        // Null when the screen started nothing, which the negative checks rely on.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Opens the screen that the given screen started. */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = next(from);
        // Fails the test if the started screen is of another class, before building anything.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The started intent is passed in so that the new screen gets the same extras.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The message of the alert on top. */
    private static String alert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Expects the latest dialog to have the platform message view. Dismissing it lets the next
        // check read a newer dialog.
        String text = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.dismiss();
        return text;
    }

    private boolean pref(String key) {
        // A missing key reads as false.
        return PrefsStore.getInstance(app).getBoolean(key, false);
    }

    private void assertSyncedHome(Activity screen, String email) {
        // Uses up the next started screen, which must be HomeScreen, then checks the signed-in
        // flags and the stored email.
        assertEquals(HomeScreen.class.getName(), nextName(screen));
        assertTrue(pref("isUserLoggedIn"));
        assertFalse(pref("isUserContinueWithout"));
        assertEquals(email, PrefsStore.getInstance(app).getString("userEmail", ""));
    }

    @Test
    public void splashFetchesQuoteAndQuestionOfTheDay() throws Exception {
        // Both sides fetch the same URL, so the quote in AppSettings must match whatever the
        // server sends rather than a fixed text.
        StartTest.launchAndWait();
        String quote = new JSONObject(new ApiClient(new ApiUrls().getQuoteOfTheDayUrl())
                .execute(ApiClient.HttpMethod.GET).getBody()).getString("quotation");
        assertEquals(quote, AppSettings.getInstance().getQuoteOfTheDay());
        assertTrue(new CcrnDatabase(app).hasQuestionOfTheDay(AppUtils.currentDate()));
    }

    @Test
    public void guestGetsQuestionsAndHomeAndNextStartGoesHome() throws Exception {
        ChoiceActivity choice = Robolectric.setupActivity(ChoiceActivity.class);
        click(choice, R.id.txt_continue);
        // The continue tap opens a confirm dialog; its confirm button is pressed directly, then
        // the looper is idled.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        idle();
        assertEquals(HomeScreen.class.getName(), nextName(choice));
        assertTrue(pref("isUserContinueWithout"));
        CcrnDatabase db = new CcrnDatabase(app);
        assertTrue(db.hasQuestionOfTheDay(AppUtils.currentDate()));
        // The quick-ten table must hold exactly 51 rows after the guest download.
        assertEquals(51, db.countTableRows("tbl_quickten"));
        // A new launch with the guest flag set goes straight to HomeScreen.
        assertEquals(HomeScreen.class.getName(), StartTest.launchAndWait().getComponent().getClassName());
    }

    @Test
    public void registerResendThenWrongOtpRefusedThenRightOne() {
        ChoiceActivity choice = Robolectric.setupActivity(ChoiceActivity.class);
        click(choice, R.id.btn_home_signup);
        RegistrationActivity form = open(choice, RegistrationActivity.class);
        type(form, R.id.name, "Nia Grant");
        type(form, R.id.email, "nia@mail.example");
        type(form, R.id.password, "pw123456");
        click(form, R.id.submit_button);
        AlertDialog otpDialog = ShadowAlertDialog.getLatestAlertDialog();
        // The OTP dialog's subtitle names the address the code was sent to.
        assertTrue(((TextView) otpDialog.findViewById(R.id.text_sub_title)).getText().toString().contains("nia@mail.example"));

        assertFalse(otpDialog.findViewById(R.id.button_resend).isEnabled());
        // Moving the main looper's clock forward 71 seconds lets the resend countdown run out. The
        // resend tap below then disables the button again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(71));
        assertTrue(otpDialog.findViewById(R.id.button_resend).isEnabled());
        otpDialog.findViewById(R.id.button_resend).performClick();
        idle();
        assertFalse(otpDialog.findViewById(R.id.button_resend).isEnabled());

        ((EditText) otpDialog.findViewById(R.id.edit_phone)).setText("000000");
        otpDialog.findViewById(R.id.button_submit).performClick();
        idle();
        // A refused code shows the server's message in an alert and starts no screen.
        assertEquals("Invalid OTP. Please check the code sent to your email.", alert());
        assertNull(nextName(form));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(71));
        // After a refused code, the resend button is enabled again once 71 more seconds pass.
        assertTrue("resend comes back after a refused OTP", otpDialog.findViewById(R.id.button_resend).isEnabled());

        ((EditText) otpDialog.findViewById(R.id.edit_phone)).setText(BackendServer.lastOtp("nia@mail.example"));
        otpDialog.findViewById(R.id.button_submit).performClick();
        idle();
        assertSyncedHome(form, "nia@mail.example");
        assertEquals("Registration successful.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginWrongPasswordThenRightSyncsProgress() {
        ChoiceActivity choice = Robolectric.setupActivity(ChoiceActivity.class);
        click(choice, R.id.btn_home_login);
        LoginActivity login = open(choice, LoginActivity.class);
        type(login, R.id.login_email_input, "player@mail.example");
        type(login, R.id.login_pass_input, "wrong-one");
        click(login, R.id.login_button);
        // A wrong password shows the server's message in an alert and leaves the user signed out.
        assertEquals("Incorrect password. Please try again.", alert());
        assertFalse(pref("isUserLoggedIn"));

        type(login, R.id.login_pass_input, "secret12");
        click(login, R.id.login_button);
        assertSyncedHome(login, "player@mail.example");
        // Signing in pulls the account's saved results, so tbl_result holds one row from the
        // server.
        assertEquals(1, new CcrnDatabase(app).countTableRows("tbl_result"));
    }

    @Test
    public void resetPasswordThenOkOpensLogin() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login, R.id.forgot_password_text);
        ResetPassword reset = open(login, ResetPassword.class);
        type(reset, R.id.email, "nobody@mail.example");
        click(reset, R.id.reset_button);
        // An unregistered email is refused with an alert.
        assertEquals("This email id is not registered. Please sign up first.", alert());

        type(reset, R.id.email, "ana@mail.example");
        click(reset, R.id.reset_button);
        // The registered address gets a new password recorded on the server.
        assertNotNull(BackendServer.lastResetPassword("ana@mail.example"));
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("A new password has been sent to ana@mail.example.", shadowOf(done).getMessage().toString());
        // The confirm alert's OK button starts LoginActivity and finishes the reset screen.
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(LoginActivity.class.getName(), nextName(reset));
        assertTrue(reset.isFinishing());
    }

    @Test
    public void googleAndFacebookSignInLogInOnTheServer() throws Exception {
        // Backing out of the chooser fails, though an account is on the device.
        GoogleSignIn.setAccount(new GoogleSignInAccount("Gil Moss", "gil@mail.example"));
        ChoiceActivity choice = Robolectric.setupActivity(ChoiceActivity.class);
        click(choice, R.id.btn_google_login);
        Intent signIn = next(choice);
        // A RESULT_CANCELED result from the chooser fails with a toast, even though GoogleSignIn
        // has an account.
        shadowOf(choice).receiveResult(signIn, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals("SignIn Failed ...", ShadowToast.getTextOfLatestToast());
        assertFalse(pref("isUserLoggedIn"));

        click(choice, R.id.btn_google_login);
        // A RESULT_OK result with an empty intent signs in with the account set on GoogleSignIn
        // above.
        shadowOf(choice).receiveResult(next(choice), Activity.RESULT_OK, new Intent());
        idle();
        assertSyncedHome(choice, "gil@mail.example");
        assertEquals("Google", PrefsStore.getInstance(app).getString("userLoginType", ""));

        // A fresh ChoiceActivity has its own queue of started screens, so next() sees only what
        // the Facebook taps start.
        ChoiceActivity second = Robolectric.setupActivity(ChoiceActivity.class);
        click(second, R.id.btn_login_fb);
        // With no current token, the Facebook tap starts nothing.
        assertNull("a cancelled Facebook sign-in stays here", next(second));
        AccessToken.setCurrentAccessToken(new AccessToken(null));
        click(second, R.id.btn_login_fb);
        // A token holding null profile data leads to a failed profile request, and nothing starts.
        assertNull("a failed profile request stays here", next(second));
        AccessToken.setCurrentAccessToken(new AccessToken(new JSONObject()
                .put("first_name", "Fay").put("last_name", "Lin").put("email", "fay.lin@mail.example")));
        click(second, R.id.btn_login_fb);
        assertSyncedHome(second, "fay.lin@mail.example");
        // The first and last names are joined with a space into the stored userName.
        assertEquals("Fay Lin", PrefsStore.getInstance(app).getString("userName", ""));
    }

    @Test
    public void formsRefuseMissingOrBadFieldsBeforeAnyRequest() {
        RegistrationActivity form = Robolectric.setupActivity(RegistrationActivity.class);
        click(form, R.id.submit_button);
        // The fields are checked in the order name, email, email format, password, with one alert
        // per tap.
        assertEquals("Please Enter Name", alert());
        type(form, R.id.name, "Nia");
        click(form, R.id.submit_button);
        assertEquals("Please Enter Email", alert());
        type(form, R.id.email, "nia@");
        click(form, R.id.submit_button);
        assertEquals("Please Enter Valid Email", alert());
        type(form, R.id.email, "nia@mail.example");
        click(form, R.id.submit_button);
        assertEquals("Please Enter Password", alert());
        // None of the refused taps asked the server for an OTP.
        assertNull(BackendServer.lastOtp("nia@mail.example"));

        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.login_email_input, "player@mail.example");
        click(login, R.id.login_button);
        assertEquals("Please Enter Password", alert());

        ResetPassword reset = Robolectric.setupActivity(ResetPassword.class);
        type(reset, R.id.email, "ana.mail.example");
        click(reset, R.id.reset_button);
        // An address without "@" is refused before any reset request is sent.
        assertEquals("Please Enter Valid Email", alert());
        assertNull(BackendServer.lastResetPassword("ana@mail.example"));
    }

    @Test
    public void registeringATakenEmailShowsTheServersMessage() {
        RegistrationActivity form = Robolectric.setupActivity(RegistrationActivity.class);
        type(form, R.id.name, "Ana");
        type(form, R.id.email, "ana@mail.example");
        type(form, R.id.password, "x");
        click(form, R.id.submit_button);
        assertEquals("This email id is already registered. Please login.", alert());
        // The server's refusal comes as an alert, and no OTP dialog is opened.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}

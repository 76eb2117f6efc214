/*
 * Before each test, opens HelpContactUs from HomeScreen's drawer, then drives its form through
 * submit. submit fills in the email and message, taps submit, idles the main looper and returns
 * the latest toast text. One test checks that valid feedback reaches the server and opens
 * HomeScreen. The other checks each refusal and the cancel button.
 */
package com.garnofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.EditText;

import com.garnofen.activity.HelpContactUs;
import com.garnofen.activity.HomeScreen;
import com.garnofen.stub.BackendServer;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import unnamed.PrefsStore;

/** Help and contact us: checks, feedback to the server, thanks and HomeScreen; cancel. */
@RunWith(RobolectricTestRunner.class)
public class HelpContactUsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HelpContactUs help;

    @Before
    public void setUp() {
        TestServer.start();
        // Inline AsyncTasks let the upload finish within submit's idle.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        help = HomeDrawer.open(R.id.nav_help, HelpContactUs.class);
    }

    private String submit(String email, String message) {
        ((EditText) help.findViewById(R.id.et_user_email)).setText(email);
        ((EditText) help.findViewById(R.id.et_user_message)).setText(message);
        help.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void feedbackReachesTheServerThenHome() throws Exception {
        assertEquals("Your feedback has been successfully sent.", submit(" ana@mail.example ", "The timer stops."));
        JSONArray sent = BackendServer.uploaded("ana@mail.example", "feedback");
        assertEquals(1, sent.length());
        assertEquals("The timer stops.", sent.getJSONObject(0).getString("message"));
        assertEquals(HomeScreen.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void badInputIsRefusedAndCancelCloses() {
        // Refusals come in this order: blank email, empty message, then an address such as
        // "ana@mail".
        assertEquals("Email field cannot be empty", submit("  ", "Hello"));
        assertEquals("Please mention issues in the message box.", submit("ana@mail.example", ""));
        assertEquals("Please enter a valid email address.", submit("ana@mail", "Hello"));
        // None of the refused submits uploaded any feedback.
        assertEquals(0, BackendServer.uploaded("ana@mail.example", "feedback").length());

        help.findViewById(R.id.btn_cancel).performClick();
        assertTrue(help.isFinishing());
        // After the screen has been used and cancelled, the stored launch counter must read 4.
        assertEquals(4, PrefsStore.getInstance(app).getInt("LAUNCHES_UNTIL_PROMPT", 0));
    }
}

/*
 * Covers the report dialog opened from a Quick Ten question, and the question image shown full
 * screen. timerAfter advances the main looper and reads the quiz timer, which the first test uses
 * to show the clock frozen while the report is open and running again after it closes. The tests
 * check that a submit without a reason gets a toast and uploads nothing, and that the reason,
 * comment, question id and text reach the server. A failed send offers a retry that sends the
 * report again once the server address is restored. A question image opens in a dialog with a
 * drawable and closes with its close button.
 */
package com.garnofen.quiz;

import static com.garnofen.quiz.Screens.app;
import static com.garnofen.quiz.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.garnofen.R;
import com.garnofen.activity.PlayQuiz;
import com.garnofen.fragment.ImageFullScreen;
import com.garnofen.fragment.ReportScreenFragment;
import com.garnofen.stub.BackendServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.AppSettings;
import unnamed.CcrnDatabase;
import unnamed.Question;

/** Reporting a question from the quiz; and the question's image full screen. */
@RunWith(RobolectricTestRunner.class)
public class ReportQuestionTest {

    static String timerAfter(PlayQuiz quiz, int seconds) {
        // With 0 seconds this only runs tasks already due, giving the current timer text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        return ((TextView) quiz.findViewById(R.id.timer)).getText().toString();
    }

    @Test
    public void reportNeedsAReasonReachesTheServerAndTheTimerResumes() throws Exception {
        Screens.loggedIn("player@mail.example");
        PlayQuiz quiz = QuickTenTest.start(Screens.home());
        Question question = AppSettings.getInstance().getQuizQuestions().get(0);
        click(quiz.findViewById(R.id.report_issue));
        // The report is a DialogFragment found by its TAG; its view holds the form fields.
        View report = ((DialogFragment) quiz.getSupportFragmentManager().findFragmentByTag(ReportScreenFragment.TAG)).getView();
        String paused = timerAfter(quiz, 0);
        // Five seconds pass with the report open and the timer must not change.
        assertEquals(paused, timerAfter(quiz, 5));

        // Submitting without a reason shows a toast and uploads nothing.
        click(report.findViewById(R.id.report_submit));
        assertEquals("Please select a report reason", ShadowToast.getTextOfLatestToast());
        assertEquals(0, BackendServer.uploaded("player@mail.example", "reportQuestion").length());

        ((Spinner) report.findViewById(R.id.reason_spinner)).setSelection(3);
        ((EditText) report.findViewById(R.id.report_comments)).setText("Option two is also right");
        // Idling lets the selection and text changes take effect before submit.
        Screens.idle();
        click(report.findViewById(R.id.report_submit));
        assertEquals("Thanks for reporting.", Screens.text(Screens.sweet(), cn.pedant.SweetAlert.R.id.content_text));
        Screens.confirm();
        // Confirming the thanks dialog removes the report fragment, and the timer moves again.
        assertNull(quiz.getSupportFragmentManager().findFragmentByTag(ReportScreenFragment.TAG));
        assertNotEquals(paused, timerAfter(quiz, 3));

        JSONObject sent = BackendServer.uploaded("player@mail.example", "reportQuestion").getJSONObject(0);
        assertEquals("Incorrect Answer", sent.getString("reason"));
        assertEquals("Option two is also right", sent.getString("comments"));
        assertEquals(question.getQuestionId(), sent.getString("questionId"));
        assertEquals(question.getQuestionText(), sent.getString("question"));
    }

    @Test
    public void failedReportOffersRetryWhichSendsItAgain() throws Exception {
        Screens.guest();
        PlayQuiz quiz = QuickTenTest.start(Screens.home());
        click(quiz.findViewById(R.id.report_issue));
        View report = ((DialogFragment) quiz.getSupportFragmentManager().findFragmentByTag(ReportScreenFragment.TAG)).getView();
        ((Spinner) report.findViewById(R.id.reason_spinner)).setSelection(1);
        Screens.idle();
        // The app reads api.url when sending, so moving it to an address where the request fails
        // makes this submit fail, as the error dialog shows.
        String server = System.getProperty("api.url");
        System.setProperty("api.url", "http://127.0.0.1:9");
        click(report.findViewById(R.id.report_submit));
        assertTrue(Screens.text(Screens.sweet(), cn.pedant.SweetAlert.R.id.content_text).startsWith("Something went wrong."));
        // The address is restored before the retry is confirmed, so the second attempt reaches the
        // server.
        System.setProperty("api.url", server);
        Screens.confirm();
        assertEquals("Thanks for reporting.", Screens.text(Screens.sweet(), cn.pedant.SweetAlert.R.id.content_text));
        // Upload records are kept under the email the guest state uses.
        assertEquals("Image missing", BackendServer.uploaded("guest@mail.example", "reportQuestion").getJSONObject(0).getString("reason"));
    }

    @Test
    public void questionImageOpensFullScreenAndCloses() {
        Screens.guest();
        // Every pool row gets the same image name, so the first question drawn shows an image.
        new CcrnDatabase(app()).getWritableDatabase().execSQL("UPDATE tbl_quickten SET ImageName = 'ic_circlutation'");
        PlayQuiz quiz = QuickTenTest.start(Screens.home());
        click(quiz.findViewById(R.id.imageName));
        DialogFragment image = (DialogFragment) quiz.getSupportFragmentManager().findFragmentByTag(ImageFullScreen.TAG);
        // The full-screen view holds a drawable, so the image name resolved.
        assertNotNull(((ImageView) image.getView().findViewById(R.id.image_pop_up)).getDrawable());
        click(image.getView().findViewById(R.id.close));
        assertNull(quiz.getSupportFragmentManager().findFragmentByTag(ImageFullScreen.TAG));
    }
}

/*
 * Runs the real exam simulator end to end under Robolectric, with TestServer started and AsyncTask
 * work run inline before each test. The helpers intro and start open the intro screen from the
 * home drawer and press play, then return the activity that click launched, so each test can check
 * whether it led to GoPremium or RealTimeSimulator. The first test goes from a locked intro,
 * through a purchase, to a played exam whose result is stored locally and uploaded. The second
 * checks that back asks before quitting, and that a destroyed simulator's timer stops changing.
 */
package com.garnofen.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnofen.HomeDrawer;
import com.garnofen.R;
import com.garnofen.TestServer;
import com.garnofen.activity.GoPremium;
import com.garnofen.activity.PastExamMetricsDetails;
import com.garnofen.activity.RealTimeSimulator;
import com.garnofen.activity.RealTimeTestActivity;
import com.garnofen.stub.BackendServer;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import cn.pedant.SweetAlert.SweetAlertDialog;
import unnamed.AppSettings;
import unnamed.CcrnDatabase;
import unnamed.PrefsStore;

/** Real exam simulator: free users reach GoPremium; paid ones take the timed mixed exam. */
@RunWith(RobolectricTestRunner.class)
public class RealExamSimulatorTest {

    @Before
    public void setUp() {
        TestServer.start();
        // Each AsyncTask then runs at once on the thread that submits it, so work a click starts
        // is done before the next assertion; quittingAsksFirst swaps this out for a while and puts
        // it back.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    /**
     * Each call builds a new intro screen, so one opened after buying reads the paid state afresh.
     */
    static RealTimeTestActivity intro() {
        return HomeDrawer.open(R.id.nav_real_exam_simulator, RealTimeTestActivity.class);
    }

    static Intent start(RealTimeTestActivity intro) {
        // Pending work is drained before the next started activity is read, so a launch posted by
        // the click has already happened.
        intro.findViewById(R.id.mPlayRealTime).performClick();
        GoPremiumTest.idle();
        return shadowOf(intro).getNextStartedActivity();
    }

    @Test
    public void freeUserBuysThenTakesTheTimedExam() {
        // Logs in as this email, which is the account whose uploads are checked at the end.
        PrefsStore.getInstance(RuntimeEnvironment.getApplication()).putBoolean("isUserLoggedIn", true);
        PrefsStore.getInstance(RuntimeEnvironment.getApplication()).putString("userEmail", "player@mail.example");
        RealTimeTestActivity intro = intro();
        // Before any purchase the intro shows the full exam size and the paid lock.
        assertEquals("Total questions: 125", ((TextView) intro.findViewById(R.id.real_total_questions)).getText().toString());
        assertEquals(View.VISIBLE, intro.findViewById(R.id.isPaidLock).getVisibility());
        Intent premium = start(intro);
        assertEquals(GoPremium.class.getName(), premium.getComponent().getClassName());
        // For a free user play leads to GoPremium, and the purchase is completed with that very
        // intent.
        GoPremiumTest.buyPremium(premium);

        intro = intro();
        // The reopened intro has dropped its lock, and play now launches the simulator.
        assertEquals(View.GONE, intro.findViewById(R.id.isPaidLock).getVisibility());
        Intent exam = start(intro);
        assertEquals(RealTimeSimulator.class.getName(), exam.getComponent().getClassName());
        int count = AppSettings.getInstance().getQuizQuestions().size();
        // The prepared exam holds more than 16 and at most 125 questions, so it need not use all
        // 125; the count is kept to check the upload.
        assertTrue(count > 16 && count <= 125);

        // With the inline executor the preparing task finishes inside setup, so the first question
        // is ready when setup returns.
        RealTimeSimulator simulator = Robolectric.buildActivity(RealTimeSimulator.class, exam).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two seconds of main looper time have passed, so the timer text has ticked into the
        // expected range.
        assertTrue(((TextView) simulator.findViewById(R.id.timer)).getText().toString().startsWith("179:5"));

        // Flags the first question and then picks its first answer row, draining work after each
        // click.
        simulator.findViewById(R.id.flag_question_btn).performClick();
        GoPremiumTest.idle();
        ((RecyclerView) simulator.findViewById(R.id.answer_option_list)).getChildAt(0).performClick();
        GoPremiumTest.idle();
        // Opens the explanation, checks it shows, then closes it before any looper time passes.
        simulator.findViewById(R.id.explanation_btn).performClick();
        assertEquals(View.VISIBLE, simulator.findViewById(R.id.explanation_layout).getVisibility());
        simulator.findViewById(R.id.explanation_btn).performClick();
        // Closing the explanation within the second leaves one clock, one tick a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("179:53", ((TextView) simulator.findViewById(R.id.timer)).getText().toString());
        simulator.findViewById(R.id.next_question).performClick();

        // ExamBuilderTest.play answers the rest through the given list and next button ids and
        // returns the intent started when the exam ends.
        Intent after = ExamBuilderTest.play(simulator, R.id.answer_option_list, R.id.next_question);
        assertEquals(PastExamMetricsDetails.class.getName(), after.getComponent().getClassName());
        // The newest stored result is filed under the "Mixed Bag" category.
        assertEquals("Mixed Bag", new CcrnDatabase(simulator).getLatestResult().getCategory());
        // One uploaded entry per exam question is stored in tbl_mixbag for this account.
        assertEquals(count, BackendServer.uploaded("player@mail.example", "tbl_mixbag").length());
    }

    @Test
    public void quittingAsksFirst() throws Exception {
        // Buying with an empty intent makes the user premium, so play below opens the simulator
        // directly.
        GoPremiumTest.buyPremium(new Intent());
        Intent exam = start(intro());
        // The preparing task runs on a worker thread once the screen shows.
        ArrayList<Runnable> queued = new ArrayList<>();
        // Tasks are now only collected, not run, so the preparing task submitted during setup
        // waits in queued.
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        ActivityController<RealTimeSimulator> screen = Robolectric.buildActivity(RealTimeSimulator.class, exam).setup();
        // The queued tasks run on a separate thread, and join blocks until they have all ended, so
        // the screen's path for off-main-thread preparation is the one exercised.
        Thread worker = new Thread(() -> queued.forEach(Runnable::run));
        worker.start();
        worker.join();
        // Restores the inline executor so later tasks in this test run at once again.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        // Draining the main looper runs whatever the worker posted back, so the first question is
        // on screen.
        GoPremiumTest.idle();
        RealTimeSimulator simulator = screen.get();
        assertEquals(AppSettings.getInstance().getQuizQuestions().get(0).getQuestionText(), ((TextView) simulator.findViewById(R.id.question)).getText().toString());
        assertFalse(simulator.isFinishing());
        // The first back opens a SweetAlertDialog; cancel must leave the screen open.
        simulator.onBackPressed();
        SweetAlertDialog ask = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        ask.findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        GoPremiumTest.idle();
        assertFalse(simulator.isFinishing());
        // The second back is confirmed, which must finish the screen.
        simulator.onBackPressed();
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        GoPremiumTest.idle();
        assertTrue(simulator.isFinishing());
        // The closed screen's clock stops.
        screen.destroy();
        // The text is read after destroy, and three idle seconds must leave it the same.
        String time = ((TextView) simulator.findViewById(R.id.timer)).getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(time, ((TextView) simulator.findViewById(R.id.timer)).getText().toString());
    }
}

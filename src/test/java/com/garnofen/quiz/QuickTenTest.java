/*
 * Exercises the Quick Ten quiz launched from the dashboard button. The helper start launches the
 * quiz with its preparing task run inline, while startOnWorker runs that task on a real background
 * thread. The helper answer clicks the option row whose text matches. The first test plays a quiz
 * through marking, the right-answer counter, the explanation, the timer, flagging, moving back and
 * forth, View All and submitting, then checks what was saved locally and uploaded. The other tests
 * cover a pool left with one question, the premium offer and the restart after buying, and checks
 * that quitting or submitting with no answers saves nothing and leaves all 46 pool questions
 * unused.
 */
package com.garnofen.quiz;

import static com.garnofen.quiz.Screens.app;
import static com.garnofen.quiz.Screens.click;
import static com.garnofen.quiz.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnofen.R;
import com.garnofen.activity.GoPremium;
import com.garnofen.activity.HomeScreen;
import com.garnofen.activity.PastExamMetricsDetails;
import com.garnofen.activity.PlayQuiz;
import com.garnofen.activity.ViewAll;
import com.garnofen.premium.GoPremiumTest;
import com.garnofen.stub.BackendServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;

import unnamed.AppSettings;
import unnamed.CcrnDatabase;
import unnamed.PrefsStore;
import unnamed.Question;
import unnamed.QuestionEntry;

/** The Quick Ten quiz from the dashboard, and the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class QuickTenTest {

    static PlayQuiz start(HomeScreen home) {
        click(home.findViewById(R.id.mBtnStartQuickQuiz));
        // Screens.next returns the PlayQuiz that the click launched.
        return Screens.next(home, PlayQuiz.class);
    }

    /** Opens the quiz with its preparing task on a worker thread that runs once the screen shows. */
    static ActivityController<PlayQuiz> startOnWorker(HomeScreen home) throws InterruptedException {
        click(home.findViewById(R.id.mBtnStartQuickQuiz));
        // Submitted tasks are only collected, so the preparing task started during setup waits in
        // queued.
        ArrayList<Runnable> queued = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        ActivityController<PlayQuiz> screen = Robolectric.buildActivity(PlayQuiz.class, shadowOf(home).getNextStartedActivity()).setup();
        // The collected tasks run on their own thread, and join waits until all are done before
        // the main looper is drained.
        Thread worker = new Thread(() -> queued.forEach(Runnable::run));
        worker.start();
        worker.join();
        // Restores inline execution, then idles so the results posted back to the main thread are
        // applied.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        Screens.idle();
        return screen;
    }

    static String text(PlayQuiz quiz, int id) {
        return ((TextView) quiz.findViewById(id)).getText().toString();
    }

    static void answer(PlayQuiz quiz, String option) {
        // Screens.row finds the row in answerOptionList showing this option's text; the row is
        // clicked as a user would tap it.
        click(row((ViewGroup) quiz.findViewById(R.id.answerOptionList), option));
    }

    @Test
    public void playedQuizIsMarkedSavedUploadedAndDetailed() throws Exception {
        Screens.loggedIn("player@mail.example");
        PlayQuiz quiz = start(Screens.home());
        // The quiz marks these same Question objects, so answer states can be read from this list
        // after each tap.
        ArrayList<Question> questions = AppSettings.getInstance().getQuizQuestions();
        assertEquals(10, questions.size());
        assertEquals(questions.get(0).getQuestionText(), text(quiz, R.id.question));
        assertEquals("1/10", text(quiz, R.id.totalQuestion));

        // A right answer is marked and counted; its explanation opens and closes.
        answer(quiz, questions.get(0).getCorrectAnswer());
        // A correct answer gives answer state 1; the wrong one later gives 2.
        assertEquals(1, questions.get(0).getAnswerState());
        // The running right-answer count is kept in PrefsStore and is back to 0 after submitting.
        assertEquals(1, PrefsStore.getInstance(app()).getInt("RIGHT_ANSWER_COUNT", 0));
        View explain = quiz.findViewById(R.id.explanationBtn);
        assertEquals(View.VISIBLE, explain.getVisibility());
        click(explain);
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.explanation_layout).getVisibility());
        // The explanation shows the correct answer behind a fixed label.
        assertEquals("Correct Answer : " + questions.get(0).getCorrectAnswer(), text(quiz, R.id.correct_answer_ex));
        click(explain);
        assertEquals(View.GONE, quiz.findViewById(R.id.explanation_layout).getVisibility());
        // Closing the explanation within the second leaves one clock: two ticks so far, then one a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("00:05", text(quiz, R.id.timer));

        // Next, flag, and a wrong answer after the flag still counts.
        click(quiz.findViewById(R.id.nextQuestion));
        assertEquals("2/10", text(quiz, R.id.totalQuestion));
        click(quiz.findViewById(R.id.flagQuestionBtn));
        // Flagging turns the button's label into its unflag form, on two lines.
        assertEquals("Unflag\nQuestion", text(quiz, R.id.flagQuestionBtn));
        // Option 1 of the second question must be wrong in the seeded data for the state to be 2.
        answer(quiz, questions.get(1).getOption1());
        assertEquals(2, questions.get(1).getAnswerState());
        assertEquals(View.VISIBLE, explain.getVisibility());
        // Previous goes back to the first question.
        click(quiz.findViewById(R.id.previousQuestion));
        assertEquals(questions.get(0).getQuestionText(), text(quiz, R.id.question));

        // View All jumps to the tapped question.
        shadowOf(quiz).clickMenuItem(R.id.menu_view_all);
        // View All is started for a result; Robolectric does not wire the two activities, so the
        // list is built from the intent and its result is handed back to the quiz by hand.
        ShadowActivity.IntentForResult all = shadowOf(quiz).getNextStartedActivityForResult();
        ViewAll list = Robolectric.buildActivity(ViewAll.class, all.intent).setup().get();
        // Taps the row for the tenth question, which sets ViewAll's result.
        click(row((ViewGroup) list.findViewById(R.id.view_all_list), questions.get(9).getQuestionText()));
        shadowOf(quiz).receiveResult(all.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        Screens.idle();
        assertEquals("10/10", text(quiz, R.id.totalQuestion));
        // On the last question the next button reads DONE.
        assertEquals("DONE", text(quiz, R.id.nextQuestion));

        // DONE with questions left asks first; submitting saves, uploads and opens the details.
        click(quiz.findViewById(R.id.nextQuestion));
        // DONE with questions still unanswered asks first; confirming submits.
        assertEquals("Exam In Progress", Screens.text(Screens.sweet(), cn.pedant.SweetAlert.R.id.title_text));
        Screens.confirm();
        Intent details = shadowOf(quiz).getNextStartedActivity();
        assertEquals(PastExamMetricsDetails.class.getName(), details.getComponent().getClassName());
        // The details screen is started with isBack set to true.
        assertTrue(details.getBooleanExtra("isBack", false));
        QuestionEntry saved = new CcrnDatabase(app()).getLatestResult();
        assertEquals("Quick Ten", saved.getCategory());
        // The saved entry holds "10" in both its subject and explanation fields for this
        // ten-question quiz.
        assertEquals("10", saved.getSubject());
        assertEquals("10", saved.getExplanation());
        assertEquals(1, new CcrnDatabase(app()).countCorrectQuickTen());
        // Index 1 is read because index 0 holds the seed result, as the comment below also counts.
        JSONObject uploaded = BackendServer.uploaded("player@mail.example", "tbl_result").getJSONObject(1);
        assertEquals("Quick Ten", uploaded.getString("TestName"));
        assertEquals("1", uploaded.getString("Correct_Ans"));
        // The seed result's ten answers, then the played ten.
        assertEquals(20, BackendServer.uploaded("player@mail.example", "tbl_questionBag").length());
        // Default -1 tells a missing key apart from a count reset to 0.
        assertEquals(0, PrefsStore.getInstance(app()).getInt("RIGHT_ANSWER_COUNT", -1));
    }

    @Test
    public void lastQuestionOfThePoolEndsWithDoneThenFreeIsOfferedPremiumAndPaidRestarts() {
        Screens.guest();
        // Marks every row as used except the one with the lowest ID, leaving a pool of exactly one
        // question.
        new CcrnDatabase(app()).getWritableDatabase().execSQL("UPDATE tbl_quickten SET Used = 'Y' WHERE ID <> (SELECT MIN(ID) FROM tbl_quickten)");
        HomeScreen home = Screens.home();
        PlayQuiz quiz = start(home);
        assertEquals("1/1", text(quiz, R.id.totalQuestion));
        // With one question, the first question is already the last, so DONE shows at once.
        assertEquals("DONE", text(quiz, R.id.nextQuestion));
        answer(quiz, AppSettings.getInstance().getQuizQuestions().get(0).getCorrectAnswer());
        // With every question answered, DONE opens the details without asking.
        click(quiz.findViewById(R.id.nextQuestion));
        assertEquals(PastExamMetricsDetails.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());

        // Starting again with the pool used up offers premium to a free user, and confirming opens
        // GoPremium.
        click(home.findViewById(R.id.mBtnStartQuickQuiz));
        assertEquals("Upgrade to Premium", Screens.text(Screens.sweet(), cn.pedant.SweetAlert.R.id.title_text));
        Screens.confirm();
        assertEquals(GoPremium.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        GoPremiumTest.buyPremium(new Intent());
        start(home);
        // After buying, a new quiz has ten questions and 36 remain unused, which is 46 less the
        // ten just drawn.
        assertEquals(10, AppSettings.getInstance().getQuizQuestions().size());
        assertEquals(36, new CcrnDatabase(app()).countUnusedQuickTen());
    }

    @Test
    public void quittingOrSubmittingNothingSavesNothingAndReturnsTheQuestions() throws Exception {
        Screens.guest();
        HomeScreen home = Screens.home();
        // The quiz is prepared on a worker thread to cover that path before the back press.
        ActivityController<PlayQuiz> screen = startOnWorker(home);
        PlayQuiz quiz = screen.get();
        assertEquals(AppSettings.getInstance().getQuizQuestions().get(0).getQuestionText(), text(quiz, R.id.question));
        assertFalse(quiz.isFinishing());
        quiz.onBackPressed();
        // Back asks whether to quit, and confirming finishes the screen.
        assertTrue(Screens.text(Screens.sweet(), cn.pedant.SweetAlert.R.id.content_text).startsWith("Are you sure you want to quit?"));
        Screens.confirm();
        assertTrue(quiz.isFinishing());
        // The closed screen's clock stops.
        screen.destroy();
        String time = text(quiz, R.id.timer);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(time, text(quiz, R.id.timer));
        // Quitting left all 46 pool questions unused.
        assertEquals(46, new CcrnDatabase(app()).countUnusedQuickTen());

        quiz = start(home);
        // Nine clicks on next reach the tenth question without answering anything.
        for (int i = 0; i < 9; i++) {
            click(quiz.findViewById(R.id.nextQuestion));
        }
        // DONE asks first; after confirming, a second dialog says nothing will be saved, and
        // confirming that returns home.
        click(quiz.findViewById(R.id.nextQuestion));
        Screens.confirm();
        assertEquals("This test result won't be saved as you have not answered any questions.", Screens.text(Screens.sweet(), cn.pedant.SweetAlert.R.id.content_text));
        Screens.confirm();
        assertEquals(HomeScreen.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
        // No result row was stored, and the pool is still whole.
        assertEquals(0, new CcrnDatabase(app()).getLastResultId());
        assertEquals(46, new CcrnDatabase(app()).countUnusedQuickTen());
    }
}

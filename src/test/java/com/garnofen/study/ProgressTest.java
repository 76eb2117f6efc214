/*
 * Plays a Quick Ten as a logged-in user, then follows the result from the dashboard's stats card
 * into the progress chart, the result details, the review tabs and single-question screens.
 * playQuickTen is the shared setup. It leaves one correct, one flagged wrong and eight unanswered
 * questions, a 10% result. One test checks the synced chart and the review, one checks that a sync
 * error keeps the local result, and one checks that a guest's saved mixed-bag details list only
 * that result's subjects. State passes between steps through AppSettings, PrefsStore and
 * CcrnDatabase, so the order of the steps matters.
 */
package com.garnofen.study;

import static com.garnofen.study.Steps.app;
import static com.garnofen.study.Steps.click;
import static com.garnofen.study.Steps.drawn;
import static com.garnofen.study.Steps.drawnTexts;
import static com.garnofen.study.Steps.guest;
import static com.garnofen.study.Steps.idle;
import static com.garnofen.study.Steps.laidOut;
import static com.garnofen.study.Steps.next;
import static com.garnofen.study.Steps.row;
import static com.garnofen.study.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.garnofen.R;
import com.garnofen.activity.AllCorrectIncorrectActivity;
import com.garnofen.activity.HomeScreen;
import com.garnofen.activity.PastExamMetrics;
import com.garnofen.activity.PastExamMetricsDetails;
import com.garnofen.activity.PlayQuiz;
import com.garnofen.activity.QuestionDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import cn.pedant.SweetAlert.SweetAlertDialog;
import unnamed.AppSettings;
import unnamed.BagAnswerBean;
import unnamed.CcrnDatabase;
import unnamed.MasterBean;
import unnamed.PrefsStore;
import unnamed.Question;
import unnamed.QuestionOfTheDayFetchTask;
import unnamed.QuickTenFetchTask;
import unnamed.QuizResult;
import unnamed.TestResult;

/** Progress: a played quiz, synced from the server, in the chart, the details and the review. */
@RunWith(RobolectricTestRunner.class)
public class ProgressTest {

    /** Logged in, plays a Quick Ten with one right, one flagged wrong and eight unanswered questions. */
    static HomeScreen playQuickTen() {
        guest();
        // The login flags are written before the fetch tasks run, so the fetches run with them
        // set.
        PrefsStore.getInstance(app()).putBoolean("isUserLoggedIn", true);
        PrefsStore.getInstance(app()).putString("userEmail", "player@mail.example");
        new QuestionOfTheDayFetchTask(app()).execute();
        new QuickTenFetchTask(app()).execute();
        // Runs the posted results of both fetches before the dashboard is built.
        idle();
        HomeScreen home = Steps.open(HomeScreen.class, null);
        click(home.findViewById(R.id.mBtnStartQuickQuiz));
        PlayQuiz quiz = next(home, PlayQuiz.class);
        // These are the played questions in order; rows below are found by their option text.
        ArrayList<Question> questions = AppSettings.getInstance().getQuizQuestions();
        click(row(quiz.findViewById(R.id.answerOptionList), questions.get(0).getCorrectAnswer()));
        click(quiz.findViewById(R.id.nextQuestion));
        click(quiz.findViewById(R.id.flagQuestionBtn));
        click(row(quiz.findViewById(R.id.answerOptionList), questions.get(1).getOption1()));
        // After the single next above, the quiz is on question two. Nine more presses walk through
        // questions three to ten (eight presses) and then press once on the last question, which
        // brings up the closing SweetAlert dialog.
        for (int i = 1; i < 10; i++) {
            click(quiz.findViewById(R.id.nextQuestion));
        }
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // Lets the work posted by the confirm run before the started intent is read.
        idle();
        // The played result's details open first; then the user is back on the dashboard.
        shadowOf(quiz).getNextStartedActivity();
        // The details intent was only taken off the queue above, not opened. Instead, a new
        // dashboard is built directly.
        return Steps.open(HomeScreen.class, null);
    }

    static ListView tab(AllCorrectIncorrectActivity review, int position) {
        ViewPager pager = review.findViewById(R.id.viewPager);
        // The page is made current and the looper idled first, because the fragment's getView()
        // gives null until its view is created.
        pager.setCurrentItem(position);
        idle();
        // Each tab's list is read from the fragment that the adapter gives for that position.
        return ((Fragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(position)).getView().findViewById(R.id.listview);
    }

    @Test
    public void syncedProgressChartDetailsAndReview() {
        // Below, the third played question's answer is rewritten to an image file name, which the
        // last part of this test checks in QuestionDetails.
        HomeScreen home = playQuickTen();
        // The third played question has an image for its answer.
        new CcrnDatabase(app()).getWritableDatabase().execSQL("UPDATE tbl_quickten SET Answer = 'ecg_strip.png' WHERE ID = "
                + AppSettings.getInstance().getQuizQuestions().get(2).getQuestionId());
        // The stats card syncs from the server, which holds the seed result and the played one: both in the chart.
        click(home.findViewById(R.id.quickquiz_card));
        PastExamMetrics progress = next(home, PastExamMetrics.class);
        // containsAll only requires the two labels to be among all the texts the chart draws.
        assertTrue(drawnTexts(progress.findViewById(R.id.line_chart)).containsAll(Arrays.asList("80%", "10%")));
        // The headline is the mean of the charted results: (80 + 10) / 2 = 45.
        assertEquals("45%", text(progress, R.id.percent_line_chart_text));
        assertEquals(progress.getResources().getColor(R.color.yellow), ((TextView) progress.findViewById(R.id.percent_line_chart_text)).getCurrentTextColor());
        ViewGroup results = laidOut(progress.findViewById(R.id.steps_list_view));
        // There is one row each for the server's seed result and the played one.
        assertEquals(2, results.getChildCount());
        assertEquals("10%", text(results.getChildAt(0), R.id.questionPercent));

        // The synced seed result opens with its category, as the played one does.
        click(results.getChildAt(1));
        // row throws when no row shows the text, so this bare call asserts that the seed result's
        // details have an "8 of 10 Correct" category row.
        row(next(progress, PastExamMetricsDetails.class).findViewById(R.id.steps_list_view), "8 of 10 Correct");

        click(results.getChildAt(0));
        PastExamMetricsDetails details = next(progress, PastExamMetricsDetails.class);
        assertEquals("10%", text(details, R.id.exam_percent));
        assertEquals("1", text(details, R.id.correct_score_text));
        // With 1 of 10 correct, the 9 wrong sweep 9 / 10 x 360 = 324 degrees, the second arc in
        // the pie's draw history.
        assertEquals("10", text(details, R.id.total_score_text));
        // The wrong nine of ten take nine tenths of the pie.
        assertEquals(324f, drawn(details.findViewById(R.id.details_hero_chart)).getDrawnArc(1).sweepAngle, 0.01f);
        // Found now but clicked only after the home button check, on the same details screen.
        View category = row(details.findViewById(R.id.steps_list_view), "1 of 10 Correct");
        click(details.findViewById(R.id.home_button));
        // Reading the home button's start takes it off the queue, so next(details, ...) below sees
        // only the review's start.
        assertEquals(HomeScreen.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        click(category);
        AllCorrectIncorrectActivity review = next(details, AllCorrectIncorrectActivity.class);
        // There are four tabs. By the counts below they are all, correct, incorrect and flagged,
        // and the unanswered questions count with the wrong one: 1 + 9 = 10.
        assertEquals(4, ((ViewPager) review.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals(10, tab(review, 0).getCount());
        assertEquals(1, tab(review, 1).getCount());
        assertEquals(9, tab(review, 2).getCount());
        ListView flagged = tab(review, 3);
        assertEquals(1, flagged.getCount());

        // The flagged question: the chosen answer red, the right one green, then through to DONE.
        flagged.performItemClick(laidOut(flagged).getChildAt(0), 0, 0);
        QuestionDetails question = next(review, QuestionDetails.class);
        // The flagged tab holds one question, so the title reads 1 of 1.
        assertEquals("1/1", question.getSupportActionBar().getTitle().toString());
        ViewGroup options = question.findViewById(R.id.list_view);
        String chosen = AppSettings.getInstance().getAnsweredQuestions().get(0).getQuestion();
        String right = AppSettings.getInstance().getQuizQuestions().get(0).getCorrectAnswer();
        assertEquals(0xFFE63854, ((ColorDrawable) row(options, chosen).getBackground()).getColor());
        assertEquals(0xFF92C73D, ((ColorDrawable) row(options, right).getBackground()).getColor());
        click(question.findViewById(R.id.explanationButton));
        assertEquals(View.VISIBLE, question.findViewById(R.id.explanationLayout).getVisibility());
        // With one question, the first next press turns the label into DONE and the second press
        // finishes the screen.
        click(question.findViewById(R.id.nextButton));
        assertEquals("DONE", text(question, R.id.nextButton));
        click(question.findViewById(R.id.nextButton));
        assertTrue(question.isFinishing());

        // The whole quiz from its first question: the hint shows each time the explanation opens,
        // its link opens in a dialog, and the third question shows its image answer alone.
        ListView all = tab(review, 0);
        // The review stays open beneath the finished question screen, so its first tab is read
        // again, and its next start is a new QuestionDetails.
        all.performItemClick(laidOut(all).getChildAt(0), 0, 0);
        question = next(review, QuestionDetails.class);
        // Three presses open, close and reopen the explanation, so it ends open and the hint
        // shows.
        for (int i = 0; i < 3; i++) {
            click(question.findViewById(R.id.explanationButton));
        }
        assertEquals(View.VISIBLE, question.findViewById(R.id.hintText).getVisibility());
        click(question.findViewById(R.id.linkText));
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // Two next presses move from the first question to the third, whose answer the UPDATE
        // above turned into an image file name.
        click(question.findViewById(R.id.nextButton));
        click(question.findViewById(R.id.nextButton));
        click(question.findViewById(R.id.explanationButton));
        assertEquals(View.VISIBLE, question.findViewById(R.id.hintText).getVisibility());
        assertEquals(View.VISIBLE, question.findViewById(R.id.answerImage).getVisibility());
        assertEquals(View.GONE, question.findViewById(R.id.answerText).getVisibility());
        assertEquals("", text(question, R.id.correctAnswerText));
    }

    @Test
    public void aFailedSyncKeepsTheLocalProgress() {
        HomeScreen home = playQuickTen();
        // The server answers the sync with an error: the played result stays.
        System.setProperty("api.url", System.getProperty("api.url") + "/down");
        click(home.findViewById(R.id.quickquiz_card));
        PastExamMetrics progress = next(home, PastExamMetrics.class);
        // Only the local 10% result remains: nothing from the server is merged, so the headline is
        // that result alone and the list has one row.
        assertEquals("10%", text(progress, R.id.percent_line_chart_text));
        assertEquals(1, laidOut(progress.findViewById(R.id.steps_list_view)).getChildCount());
    }

    static BagAnswerBean answer(String table, String questionId, String wrongOrCorrect) {
        BagAnswerBean answer = new BagAnswerBean();
        answer.setTestName(table);
        answer.setQuestionId(questionId);
        // The assertions below count "0" as correct and "1" as wrong: Circulation's "0" gives 100%
        // and Urinary's "1" gives "0 of 1 Correct".
        answer.setWrongOrCorrect(wrongOrCorrect);
        answer.setFlag("0");
        return answer;
    }

    @Test
    public void guestMixedBagResultListsEachSubjectOfItsOwnResult() {
        // Only the guest state is set: no login flag and no fetch.
        guest();
        // A guest's saved mixed bag over two subjects, and an older result that must not mix in.
        for (String[] played : new String[][]{{"tbl_diabetes", "tbl_diabetes"}, {"tbl_circlutation", "tbl_urinary"}}) {
            // Categories are set before each store, so each saved result goes in with its own pair
            // of subject tables.
            AppSettings.getInstance().setCategories(new ArrayList<>(Arrays.asList(played)));
            TestResult result = new TestResult();
            result.setTestName("Mixed Bag");
            result.setScore(50);
            result.setCorrectAnswers(1);
            result.setNoOfQuestion(2);
            // That is 65 seconds, shown below as 01:05 (1 minute, 5 seconds).
            result.setTimeTaken(65);
            // Both results get the same date string, so the date does not tell them apart.
            result.setDate("1765000000");
            QuizResult quiz = new QuizResult();
            quiz.setTestName("Mixed Bag");
            quiz.setScore("50");
            MasterBean saved = new MasterBean();
            saved.setTestResult(result);
            saved.setBagResults(new ArrayList<>(Arrays.asList(answer(played[0], "401", "0"), answer(played[1], "1701", "1"))));
            saved.setQuizResult(quiz);
            saved.setAnswers(new ArrayList<>());
            new CcrnDatabase(app()).storeAllData(saved);
        }

        HomeScreen home = Steps.open(HomeScreen.class, null);
        click(home.findViewById(R.id.quickquiz_card));
        PastExamMetrics progress = next(home, PastExamMetrics.class);
        // The first row is the result checked below. Its details must list Circulation and Urinary
        // System, not the diabetes table of the other saved result.
        click(laidOut(progress.findViewById(R.id.steps_list_view)).getChildAt(0));
        PastExamMetricsDetails details = next(progress, PastExamMetricsDetails.class);
        assertEquals("01:05", text(details, R.id.exam_time));
        ViewGroup categories = laidOut(details.findViewById(R.id.steps_list_view));
        // There are two rows, one for each subject in this result's bag answers.
        assertEquals(2, categories.getChildCount());
        assertEquals("100%", text(row(categories, "Circulation"), R.id.percentText));
        assertEquals("0 of 1 Correct", text(row(categories, "Urinary System"), R.id.scoreText));

        // Back clears the current result; details restored without one close.
        details.onBackPressed();
        // The null intent carries no result, and back has already cleared the current one, so the
        // screen closes itself as soon as it is set up.
        assertTrue(Steps.open(PastExamMetricsDetails.class, null).isFinishing());
    }
}

/*
 * Checks the HomeScreen dashboard under Robolectric, starting each test as a guest. One test walks
 * a fresh dashboard: zero counts with 46 remaining, setting an exam date through the date picker,
 * swiping the quote card away, checking that the hidden card and the countdown survive a new
 * HomeScreen, and launching the question of the day. The other seeds one stored result and a
 * played count of 3, then checks the average score and the progress prompt that opens
 * PastExamMetrics. The helpers read a TextView's text and send a leftward swipe to a view.
 */
package com.garnofen.quiz;

import static com.garnofen.quiz.Screens.app;
import static com.garnofen.quiz.Screens.click;
import static com.garnofen.quiz.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garnofen.R;
import com.garnofen.activity.HomeScreen;
import com.garnofen.activity.PastExamMetrics;
import com.garnofen.activity.PlayQuestionOfTheDay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import cn.pedant.SweetAlert.SweetAlertDialog;
import unnamed.AppSettings;
import unnamed.CcrnDatabase;
import unnamed.PrefsStore;
import unnamed.TestResult;

/** The dashboard in HomeScreen, and the side drawer's way into every screen. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Before
    public void setUp() {
        Screens.guest();
    }

    static String text(HomeScreen home, int id) {
        // Reads the view with this id as a TextView; a view of any other type throws
        // ClassCastException.
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    static void swipeLeft(View stack) {
        // Gives the view an exact 1080 px width and a height of at most 600 px, then lays it out
        // at the origin, so it has bounds for the touches below to land in.
        stack.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        stack.layout(0, 0, 1080, stack.getMeasuredHeight());
        long t = SystemClock.uptimeMillis();
        // Sends down at x 900, a move to x 500 and up at x 100, all at y 50 and event time t: an
        // 800 px drag to the left.
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 900}, {MotionEvent.ACTION_MOVE, 500}, {MotionEvent.ACTION_UP, 100}}) {
            stack.dispatchTouchEvent(MotionEvent.obtain(t, t, step[0], step[1], 50, 0));
        }
        // Idling lets any work the gesture posted run before the caller checks visibility.
        idle();
    }

    @Test
    public void dashboardShowsCountsExamDateQuoteAndQuestionOfTheDay() {
        HomeScreen home = Screens.home();
        assertEquals("Dashboard", home.getSupportActionBar().getTitle().toString());
        assertEquals("0", text(home, R.id.quiz_correct_count));
        assertEquals("0", text(home, R.id.quiz_attempted_count));
        // The remaining count matches the progress bar's maximum of 46, with nothing correct or
        // attempted yet.
        assertEquals("46", text(home, R.id.quiz_remaining_count));
        assertEquals(46, ((ProgressBar) home.findViewById(R.id.progressBar)).getMax());
        // With no stored results the no-data view shows and the average score stays hidden.
        assertEquals(View.VISIBLE, home.findViewById(R.id.mNoDataAvailable).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.averageScoreText).getVisibility());

        // No exam date yet; picking one ten days ahead starts the countdown.
        assertEquals("Tap to set exam date", text(home, R.id.exam_date_label));
        click(home.findViewById(R.id.exam_date_card));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The date is taken from today's calendar, so the countdown of 10 holds on any run date;
        // Calendar.MONTH is zero-based, as updateDate expects.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, 10);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("10", text(home, R.id.countdown_days_text));
        assertEquals(View.VISIBLE, home.findViewById(R.id.mExamDate).getVisibility());

        // The quote card goes away when swiped, and stays away.
        View quote = home.findViewById(R.id.quote_swipe_card);
        // The card's text is the choice string filled in with the quote of the day.
        assertTrue(Screens.shows(quote, app().getString(R.string.choice, AppSettings.getInstance().getQuoteOfTheDay())));
        swipeLeft(quote);
        assertEquals(View.GONE, quote.getVisibility());
        // A new HomeScreen must still hide the card and keep the countdown, so both are stored
        // beyond the activity.
        HomeScreen again = Screens.home();
        assertEquals(View.GONE, again.findViewById(R.id.quote_swipe_card).getVisibility());
        assertEquals("10", text(again, R.id.countdown_days_text));

        // Today's question: counter for a free user, and the card plays it.
        assertEquals(app().getString(R.string.question_of_the_day_count, 0), text(again, R.id.question_of_the_day_count));
        View stack = again.findViewById(R.id.questionStack);
        assertEquals(View.VISIBLE, stack.getVisibility());
        // Tapping editLabel inside the stack starts PlayQuestionOfTheDay.
        click(stack.findViewById(R.id.editLabel));
        assertEquals(PlayQuestionOfTheDay.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void afterTheThirdQuizTheAverageAndTheProgressPromptShow() {
        // Seeds one stored result with a score of 80, the only score the average will use.
        TestResult result = new TestResult();
        result.setTestName("Quick Ten");
        result.setScore(80);
        result.setDate("1765000000");
        new CcrnDatabase(app()).insertResult(result, 0);
        // Sets the total played count to 3, the third quiz the test name refers to.
        PrefsStore.getInstance(app()).putInt("TOTAL_PLAYED_COUNT", 3);
        HomeScreen home = Screens.home();
        // One result of 80 gives an average of "80%".
        assertEquals("80%", text(home, R.id.averageScoreText));
        assertEquals(View.VISIBLE, home.findViewById(R.id.mTapToSee).getVisibility());
        SweetAlertDialog prompt = null;
        // Every dialog shown is searched by its content text, because the prompt need not be the
        // latest one; if several match, the last wins.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (Screens.text(dialog, cn.pedant.SweetAlert.R.id.content_text).equals("Would you like to check your progress?")) {
                prompt = (SweetAlertDialog) dialog;
            }
        }
        assertNotNull(prompt);
        // Confirming the prompt opens PastExamMetrics.
        click(prompt.findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        assertEquals(PastExamMetrics.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}

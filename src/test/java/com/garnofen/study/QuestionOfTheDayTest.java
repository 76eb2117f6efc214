/*
 * Drives the question of the day from the dashboard. setUp prepares a guest. The first test pins
 * question 401 on BackendServer, fetches it and answers it wrong, then checks the explanation, the
 * reference dialog, the paragraph and full-screen image, the history counts and pie, and the
 * details screen. The answer given on the play screen is stored in CcrnDatabase and read back by
 * the later screens, so those steps must come after the play. The second test opens the history
 * with nothing stored.
 */
package com.garnofen.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.garnofen.study.Steps.click;
import static com.garnofen.study.Steps.guest;
import static com.garnofen.study.Steps.idle;
import static com.garnofen.study.Steps.laidOut;
import static com.garnofen.study.Steps.next;
import static com.garnofen.study.Steps.row;
import static com.garnofen.study.Steps.text;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.webkit.WebView;
import android.widget.TextView;

import com.garnofen.R;
import com.garnofen.activity.HomeScreen;
import com.garnofen.activity.PlayQuestionOfTheDay;
import com.garnofen.activity.QuestionOfTheDayDetails;
import com.garnofen.activity.QuestionOfTheDayHistory;
import com.garnofen.fragment.ImageFullScreen;
import com.garnofen.stub.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;

import unnamed.CcrnDatabase;
import unnamed.MessageDialog;
import unnamed.QuestionOfTheDayFetchTask;

/** Question of the day: play today's question from the dashboard, then its history and details. */
@RunWith(RobolectricTestRunner.class)
public class QuestionOfTheDayTest {

    @Before
    public void setUp() {
        // Only the guest state is prepared here, with no fetch, so each test fetches what it
        // needs.
        guest();
    }

    /** The page that the dialog on top shows. */
    static String shownLink() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The latest dialog must be an AlertDialog whose custom view frame holds the WebView as
        // its first child, or the casts throw.
        WebView page = (WebView) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        // The shadow WebView records loads, so the last loaded URL shows which link was opened.
        return shadowOf(page).getLastLoadedUrl();
    }

    static int color(View view) {
        // Throws ClassCastException unless the background is a ColorDrawable.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void playTodaysQuestionThenHistoryAndDetails() {
        // Pinned before the fetch, so that the fetch brings back question 401.
        BackendServer.pinQuestionOfTheDay("401");
        new QuestionOfTheDayFetchTask(RuntimeEnvironment.getApplication()).execute();
        // Runs the fetch's posted result before the dashboard reads it.
        idle();
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        idle();
        click(home.findViewById(R.id.questionStack).findViewById(R.id.editLabel));
        PlayQuestionOfTheDay play = next(home, PlayQuestionOfTheDay.class);
        assertEquals("Which formula gives the mean arterial pressure?", text(play, R.id.question));

        // A wrong answer: it turns red, the right one green, and it is stored for today.
        ViewGroup options = play.findViewById(R.id.answerOptionList);
        click(row(options, "SBP - DBP"));
        // The expected colors are taken from the app's resources, so the check follows their
        // values.
        assertEquals(play.getResources().getColor(R.color.csRed), color(row(options, "SBP - DBP").findViewById(R.id.rowLayout)));
        assertEquals(play.getResources().getColor(R.color.greenTheme), color(row(options, "(SBP + 2 x DBP) / 3").findViewById(R.id.rowLayout)));
        // Only the first tap counts.
        click(row(options, "(SBP + 2 x DBP) / 3"));
        // A new CcrnDatabase helper reads what the play screen stored; both counts come back as
        // strings.
        CcrnDatabase db = new CcrnDatabase(play);
        assertEquals("1", db.getIncorrectAnswerCount());
        assertEquals("0", db.getCorrectAnswerCount());

        // The explanation replaces the options, and the button brings them back.
        click(play.findViewById(R.id.explanationBtn));
        assertEquals(View.VISIBLE, play.findViewById(R.id.explanation_layout).getVisibility());
        assertEquals("Correct Answer : (SBP + 2 x DBP) / 3", text(play, R.id.correct_answer_ex));
        assertEquals("*Reference: web", text(play, R.id.reference_link));
        click(play.findViewById(R.id.reference_link));
        assertEquals("https://example.org/reference", shownLink());
        click(play.findViewById(R.id.explanationBtn));
        // A second press on the same button toggles the options back.
        assertEquals(View.VISIBLE, options.getVisibility());

        // The paragraph opens and closes; the image shows full screen.
        click(play.findViewById(R.id.showHideParagraph));
        // The button's label changes to the hide text once the paragraph shows.
        assertEquals(play.getString(R.string.hide_paragraph), text(play, R.id.showHideParagraph));
        click(play.findViewById(R.id.imageName));
        // The click added the fragment, so it is looked up by its TAG.
        ImageFullScreen image = (ImageFullScreen) play.getSupportFragmentManager().findFragmentByTag(ImageFullScreen.TAG);
        assertNotNull(((ImageView) image.getView().findViewById(R.id.image_pop_up)).getDrawable());

        // Answered today's question leaves the dashboard; the card opens the history.
        home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        idle();
        // A new dashboard finds today's answer stored and hides the question card.
        assertEquals(View.GONE, home.findViewById(R.id.questionStack).getVisibility());
        click(home.findViewById(R.id.question_of_the_day_layout));
        QuestionOfTheDayHistory history = next(home, QuestionOfTheDayHistory.class);
        assertEquals("0", text(history, R.id.correct_question));
        assertEquals("1", text(history, R.id.wrong_question));
        assertEquals("1", text(history, R.id.total_question));
        // One wrong out of one total gives 1 / 1 = 100%.
        assertEquals("100%", text(history, R.id.wrong_percentage));
        ShadowCanvas pie = Steps.drawn(history.findViewById(R.id.pie_chart));
        // The second arc drawn is the wrong answers' slice; with 1 of 1 wrong it sweeps 1 x 360 =
        // 360 degrees.
        assertEquals(3, pie.getArcPaintHistoryCount());
        // The one wrong answer fills the pie: the total is not a slice beside its parts.
        assertEquals(360f, pie.getDrawnArc(1).sweepAngle, 0.01f);

        // The recycler is laid out first because its rows exist only after layout; row 0 is the
        // single stored answer.
        click(laidOut(history.findViewById(R.id.question_of_the_day_recycler)).getChildAt(0));
        QuestionOfTheDayDetails details = next(history, QuestionOfTheDayDetails.class);
        // Only the prefix is checked, since the rest of the subtitle depends on when the answer
        // was stored.
        assertTrue(details.getSupportActionBar().getSubtitle().toString().startsWith("Attempted: "));
        ViewGroup choices = details.findViewById(R.id.mAnswerOptionList);
        // The details screen colors the same two rows, using its own choiceRowLayout.
        assertEquals(0xFFE63854, color(row(choices, "SBP - DBP").findViewById(R.id.choiceRowLayout)));
        assertEquals(0xFF92C73D, color(row(choices, "(SBP + 2 x DBP) / 3").findViewById(R.id.choiceRowLayout)));
        click(details.findViewById(R.id.mExplanationBtn));
        click(details.findViewById(R.id.mReference_link));
        assertEquals("https://example.org/reference", shownLink());
    }

    @Test
    public void historyWithNoneAttemptedSaysSoAndCloses() {
        // Robolectric gives each test a fresh application, so no answer is stored and the history
        // opens empty.
        QuestionOfTheDayHistory history = Robolectric.buildActivity(QuestionOfTheDayHistory.class).setup().get();
        idle();
        MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
        assertEquals("You haven't attempted any 'Question of The Day'", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        click(dialog.findViewById(R.id.dialog_positive));
        assertTrue(history.isFinishing());
    }
}

/*
 * Plays one Quick Ten quiz as a guest with seeded play count and pass mark, then follows it to the
 * details and the result screen. The test checks the score, the pass status against the saved pass
 * mark, and that the quick and total play counts both reach 2. It then checks the rating prompt
 * both ways: a face opens HelpContactUs and finishes the result screen, while close opens the
 * store listing and sets dontshowagain. Last, the home button returns to HomeScreen.
 */
package com.garnofen.quiz;

import static com.garnofen.quiz.Screens.app;
import static com.garnofen.quiz.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.garnofen.R;
import com.garnofen.activity.HelpContactUs;
import com.garnofen.activity.PastExamMetricsDetails;
import com.garnofen.activity.PlayQuiz;
import com.garnofen.activity.ResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import unnamed.AppSettings;
import unnamed.PrefsStore;
import unnamed.Question;

/** The result screen after a quiz, its play counts and the rating prompt. */
@RunWith(RobolectricTestRunner.class)
public class ResultTest {

    static String text(ResultActivity result, int id) {
        // Reads the view with this id as a TextView.
        return ((TextView) result.findViewById(id)).getText().toString();
    }

    @Test
    public void resultShowsScoreCountsThePlayAndThePromptLeadsToHelpOrTheStore() {
        Screens.guest();
        // Starts the quick count at 1 so this play makes it 2.
        PrefsStore.getInstance(app()).putInt("QUICK_PLAYED_COUNT", 1);
        // The pass mark becomes 55.
        PrefsStore.getInstance(app()).putInt("actualPercentage", 55);
        PlayQuiz quiz = QuickTenTest.start(Screens.home());
        ArrayList<Question> questions = AppSettings.getInstance().getQuizQuestions();
        for (int i = 0; i < 10; i++) {
            Question q = questions.get(i);
            // The first six get the correct answer and the last four get whichever of option 1 and
            // option 2 is not correct, which is wrong as long as those two options differ.
            QuickTenTest.answer(quiz, i < 6 ? q.getCorrectAnswer() : q.getOption1().equals(q.getCorrectAnswer()) ? q.getOption2() : q.getOption1());
            // Next on the tenth question acts as DONE, and with all answered it opens the details
            // without asking.
            click(quiz.findViewById(R.id.nextQuestion));
        }
        PastExamMetricsDetails details = Screens.next(quiz, PastExamMetricsDetails.class);
        click(details.findViewById(R.id.home_button));
        ResultActivity result = Screens.next(details, ResultActivity.class);
        // 6 of 10 passes against the saved 55, not the default 70.
        assertEquals("60 %", text(result, R.id.percent_scored));
        assertEquals("PASS", text(result, R.id.txt_messageforstatus));
        assertEquals(2, PrefsStore.getInstance(app()).getInt("QUICK_PLAYED_COUNT", 0));
        assertEquals(2, PrefsStore.getInstance(app()).getInt("TOTAL_PLAYED_COUNT", 0));

        // A second quiz has been played, so the rating prompt shows; a face leads to HelpContactUs.
        Dialog prompt = ShadowDialog.getLatestDialog();
        click(prompt.findViewById(R.id.feed_happy));
        assertEquals(HelpContactUs.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        // Choosing a face also finishes the result screen.
        assertTrue(result.isFinishing());

        // Back on the result screen, closing the prompt opens the store listing and stops the prompt.
        click(details.findViewById(R.id.home_button));
        result = Screens.next(details, ResultActivity.class);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.closebtn));
        // Closing the prompt starts a VIEW intent whose data ends with this app's package name.
        Intent store = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getData().toString().endsWith(app().getPackageName()));
        // The close sets dontshowagain, so the prompt stops.
        assertTrue(PrefsStore.getInstance(app()).getBoolean("dontshowagain", false));
        click(result.findViewById(R.id.button_home));
        // The result screen's home button opens HomeScreen.
        assertEquals("com.garnofen.activity.HomeScreen", shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }
}

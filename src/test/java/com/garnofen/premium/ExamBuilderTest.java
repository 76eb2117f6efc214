/*
 * Exam-builder tests built from three helpers. build opens the builder from the drawer, moves to
 * the subject page, taps each named subject and advances to the last page. startAndPlay starts
 * PlayQuiz, checks the question count, answers every question through play, and returns the
 * category of the newest saved result. A free user's Start Quiz opens GoPremium; purchases go
 * through GoPremiumTest.buyPremium, and idling goes through GoPremiumTest.idle.
 */
package com.garnofen.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garnofen.HomeDrawer;
import com.garnofen.R;
import com.garnofen.TestServer;
import com.garnofen.activity.ExamBuilderActivity;
import com.garnofen.activity.GoPremium;
import com.garnofen.activity.PastExamMetricsDetails;
import com.garnofen.activity.PlayQuiz;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import unnamed.AppSettings;
import unnamed.CcrnDatabase;

/** Exam builder: free users reach GoPremium; paid ones build and play a subject or mixed quiz. */
@RunWith(RobolectricTestRunner.class)
public class ExamBuilderTest {

    @Before
    public void setUp() {
        TestServer.start();
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    /** Answers every question with its first option, then DONE; returns the screen opened after. */
    static Intent play(Activity quiz, int listId, int nextId) {
        // Each round idles, taps the first option, and reads whether the button says DONE before
        // clicking it, so the last click is the finishing one. With 3 questions, the third round
        // reads DONE and ends the loop.
        Button next = quiz.findViewById(nextId);
        boolean done = false;
        while (!done) {
            GoPremiumTest.idle();
            RecyclerView options = quiz.findViewById(listId);
            // Child 0 is the first laid-out option row.
            options.getChildAt(0).performClick();
            done = next.getText().toString().equals("DONE");
            next.performClick();
        }
        GoPremiumTest.idle();
        return shadowOf(quiz).getNextStartedActivity();
    }

    /** Opens the builder from the drawer, picks the subjects and returns it on its last page. */
    static ExamBuilderActivity build(String... subjects) {
        ExamBuilderActivity builder = HomeDrawer.open(R.id.nav_exam_builder, ExamBuilderActivity.class);
        ViewPager pages = builder.findViewById(R.id.view_pager_exambuilder);
        // Page 1 holds the subject list.
        pages.setCurrentItem(1);
        GoPremiumTest.idle();
        RecyclerView list = builder.findViewById(R.id.category_list);
        for (String subject : subjects) {
            // Matches rows by label among laid-out children; a subject not laid out is never
            // tapped.
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView row = list.getChildAt(i).findViewById(R.id.radioBtn);
                if (row.getText().toString().equals(subject)) row.performClick();
            }
            GoPremiumTest.idle();
        }
        builder.findViewById(R.id.next).performClick();
        GoPremiumTest.idle();
        // After Next the pager is on page 2, whose button now reads Start Quiz.
        assertEquals(2, pages.getCurrentItem());
        assertEquals("Start Quiz", ((Button) builder.findViewById(R.id.next)).getText().toString());
        return builder;
    }

    /** Starts the built quiz, plays it and returns the name its result was saved under. */
    static String startAndPlay(ExamBuilderActivity builder, int questions) {
        builder.findViewById(R.id.next).performClick();
        GoPremiumTest.idle();
        Intent quiz = shadowOf(builder).getNextStartedActivity();
        assertEquals(PlayQuiz.class.getName(), quiz.getComponent().getClassName());
        // Per these tests, one subject gives 3 questions and two subjects give 6.
        assertEquals(questions, AppSettings.getInstance().getQuizQuestions().size());
        Intent after = play(Robolectric.buildActivity(PlayQuiz.class, quiz).setup().get(), R.id.answerOptionList, R.id.nextQuestion);
        assertEquals(PastExamMetricsDetails.class.getName(), after.getComponent().getClassName());
        // The newest result is saved under the subject name for one subject and under "Mixed Bag"
        // for several.
        return new CcrnDatabase(RuntimeEnvironment.getApplication()).getLatestResult().getCategory();
    }

    @Test
    public void freeUserBuysThenPlaysOneSubject() {
        ExamBuilderActivity builder = build("Biochemistry");
        // For a free user, Start Quiz opens GoPremium instead of the quiz.
        builder.findViewById(R.id.next).performClick();
        GoPremiumTest.idle();
        Intent premium = shadowOf(builder).getNextStartedActivity();
        assertEquals(GoPremium.class.getName(), premium.getComponent().getClassName());

        GoPremiumTest.buyPremium(premium);
        // The builder is opened and built again after buying, then played.
        assertEquals("Biochemistry", startAndPlay(build("Biochemistry"), 3));
    }

    @Test
    public void paidUserPlaysSeveralSubjectsAsMixedBag() {
        // An empty intent is enough for buyPremium to open GoPremium.
        GoPremiumTest.buyPremium(new Intent());
        assertEquals("Mixed Bag", startAndPlay(build("Biochemistry", "Circulation"), 6));
    }

    @Test
    public void subjectsTheServerFailedToSendLoadAtTheNextHome() {
        String url = System.getProperty("api.url");
        // Home loads once while the server fails; the URL is restored before buying, and the later
        // build expects the subjects to load.
        System.setProperty("api.url", url + "/down");
        HomeDrawer.home();
        GoPremiumTest.idle();
        System.setProperty("api.url", url);
        GoPremiumTest.buyPremium(new Intent());
        assertEquals("Biochemistry", startAndPlay(build("Biochemistry"), 3));
    }

    @Test
    public void nextIsRefusedWithoutCategories() {
        ExamBuilderActivity builder = HomeDrawer.open(R.id.nav_exam_builder, ExamBuilderActivity.class);
        builder.findViewById(R.id.next).performClick();
        GoPremiumTest.idle();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertEquals(0, ((ViewPager) builder.findViewById(R.id.view_pager_exambuilder)).getCurrentItem());
        // A refused Next leaves paid status false and no categories stored.
        assertFalse(AppSettings.getInstance().isPaid());
        assertTrue(AppSettings.getInstance().getCategories().isEmpty());
    }
}

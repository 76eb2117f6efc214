/*
 * Checks UnlockMorePractice. Each social row loads its page in the activity's webView, then
 * disables itself and shows "Thank You!". Rating opens the store listing, and the returned result
 * stores RATE_US and raises the remaining Quick Ten count from 46 to 51. A second visit reads the
 * stored flags back, so all four rows are disabled and rating starts nothing. QuickTenFetchTask
 * runs inline first, so home has a count to compare before and after.
 */
package com.garnofen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.garnofen.HomeDrawer;
import com.garnofen.R;
import com.garnofen.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import unnamed.PrefsStore;
import unnamed.QuickTenFetchTask;

/** Each row opens its page or the store once, is remembered and disabled; rating unlocks the locked Quick Ten questions. */
@RunWith(RobolectricTestRunner.class)
public class UnlockMorePracticeTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsOpenOnceAndAreRemembered() {
        TestServer.start();
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        PrefsStore.getInstance(RuntimeEnvironment.getApplication()).putBoolean("isUserContinueWithout", true);
        // Runs synchronously under the inline executor, so the count is in place before home is
        // read.
        new QuickTenFetchTask(RuntimeEnvironment.getApplication()).execute();
        assertEquals("46", text(HomeDrawer.home(), R.id.quiz_remaining_count));
        UnlockMorePractice unlock = HomeDrawer.open(R.id.nav_unlock_more_practice, UnlockMorePractice.class);

        // Row and label ids in pairs; pages[i] is the address expected for rows[i], and both
        // facebook rows load the same page.
        int[][] rows = {{R.id.twitter, R.id.twitter_available}, {R.id.facebook_mention, R.id.facebook_mention_available},
                {R.id.facebook_like, R.id.facebook_like_available}};
        String[] pages = {"https://twitter.com/sampleaccount", "https://www.facebook.com/samplepage/", "https://www.facebook.com/samplepage/"};
        for (int i = 0; i < rows.length; i++) {
            unlock.findViewById(rows[i][0]).performClick();
            assertEquals(pages[i], shadowOf(unlock.webView).getLastLoadedUrl());
            assertFalse(unlock.findViewById(rows[i][0]).isEnabled());
            assertEquals("Thank You!", text(unlock, rows[i][1]));
        }
        // a second tap does not open the page again
        unlock.webView.loadUrl("about:blank");
        unlock.findViewById(R.id.twitter).performClick();
        assertEquals("about:blank", shadowOf(unlock.webView).getLastLoadedUrl());

        // rate: the store listing, and the return runs RateUsTask
        unlock.findViewById(R.id.rate_us).performClick();
        ShadowActivity.IntentForResult store = shadowOf(unlock).getNextStartedActivityForResult();
        assertEquals("market://details?id=com.garnofen.quiz", store.intent.getDataString());
        // The result is delivered as canceled, yet the rating is still recorded, so the result
        // code does not decide it.
        shadowOf(unlock).receiveResult(store.intent, Activity.RESULT_CANCELED, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PrefsStore.getInstance(RuntimeEnvironment.getApplication()).getBoolean("RATE_US", false));
        assertEquals("Thank You!", text(unlock, R.id.rate_us_available));
        // 51 is 46 plus the 5 questions that rating unlocks.
        assertEquals("51", text(HomeDrawer.home(), R.id.quiz_remaining_count));

        // remembered on the next visit
        UnlockMorePractice next = HomeDrawer.open(R.id.nav_unlock_more_practice, UnlockMorePractice.class);
        for (int id : new int[]{R.id.twitter, R.id.facebook_mention, R.id.facebook_like, R.id.rate_us}) {
            assertFalse(next.findViewById(id).isEnabled());
        }
        // Clearing first means a null below shows that the tap started nothing new.
        shadowOf(next).clearNextStartedActivities();
        next.findViewById(R.id.rate_us).performClick();
        assertNull(shadowOf(next).getNextStartedActivity());
    }
}

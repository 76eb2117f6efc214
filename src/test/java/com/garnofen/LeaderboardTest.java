/*
 * Exercises the leaderboard under Robolectric against the local test server. A logged-in player
 * gets ranked rows on the score tab, and on the time tab once it is paged to. An unreachable
 * server gives each tab its own error dialog. A guest is asked to log in, and confirming wipes
 * local progress. With no active network an alert appears instead. setUp runs AsyncTask work
 * inline and idle() drains the main looper, so a load started by opening or paging has reached the
 * views before the assertions; tab() and rows() find a fragment's view and count its list's rows.
 */
package com.garnofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garnofen.activity.ChoiceActivity;
import com.garnofen.activity.HomeScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import unnamed.CcrnDatabase;
import unnamed.LeaderScoreFragment;
import unnamed.LeaderTimeFragment;
import unnamed.MessageDialog;
import unnamed.PrefsStore;

/** The leaderboard's score and time tabs; a guest is asked to log in; no network. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {
    /**
     * Robolectric's application for the running test; preferences and the database are seeded
     * through it before the screen opens.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // start() resets the server's data and sets api.url again for every test, so a URL
        // overridden by an earlier test does not carry over.
        TestServer.start();
        // With the inline executor, each AsyncTask's background work runs synchronously on the
        // thread that executes it.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    /**
     * Runs every message queued on the paused main looper, such as posted results and handlers,
     * before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the view of the first attached fragment of the given class; throwing AssertionError
     * with the class name makes a missing tab fail the test clearly.
     */
    private static View tab(HomeScreen home, Class<? extends Fragment> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /**
     * Counts through the adapter, so rows not laid out still count, and a list with no adapter yet
     * counts as 0.
     */
    private static int rows(View tab, int listId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) tab.findViewById(listId)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Test
    public void scoreAndTimeTabsLoadFromTheServer() {
        // Logged in with an email, so the player's own rank row is requested alongside the top
        // list.
        PrefsStore.getInstance(app).putBoolean("isUserLoggedIn", true);
        PrefsStore.getInstance(app).putString("userEmail", "player@mail.example");
        HomeScreen home = HomeDrawer.pick(R.id.nav_leaderboard);

        View score = tab(home, LeaderScoreFragment.class);
        // The server's reset data gives ten top rows and exactly one own-rank row.
        assertEquals(10, rows(score, R.id.topRecycler));
        assertEquals(1, rows(score, R.id.userRankRecycler));
        RecyclerView mine = score.findViewById(R.id.userRankRecycler);
        // The holder is created and bound directly, so its text can be read without relying on
        // layout.
        RecyclerView.ViewHolder row = mine.getAdapter().createViewHolder(mine, 0);
        ((RecyclerView.Adapter) mine.getAdapter()).bindViewHolder(row, 0);
        assertEquals("Test Player", ((TextView) row.itemView.findViewById(R.id.username)).getText().toString());
        // A top row that showed the player, reused for another player, is no longer highlighted.
        RecyclerView top = score.findViewById(R.id.topRecycler);
        // The rank shown is 1-based, so subtracting one gives the player's position in the top
        // list; a shown rank of "3" means position 2.
        int mineAt = Integer.parseInt(((TextView) row.itemView.findViewById(R.id.rank)).getText().toString()) - 1;
        // The same holder is bound first to the player's row and then to another (position 1 when
        // the player is at 0, else 0), so this checks that rebinding clears the earlier highlight.
        RecyclerView.ViewHolder reused = top.getAdapter().createViewHolder(top, 0);
        ((RecyclerView.Adapter) top.getAdapter()).bindViewHolder(reused, mineAt);
        ((RecyclerView.Adapter) top.getAdapter()).bindViewHolder(reused, mineAt == 0 ? 1 : 0);
        // A null background with black text is the unhighlighted state.
        assertNull(reused.itemView.findViewById(R.id.username).getBackground());
        assertEquals(Color.BLACK, ((TextView) reused.itemView.findViewById(R.id.username)).getCurrentTextColor());

        // The time fragment already exists beside the score tab, but it has no adapter until it is
        // selected.
        View time = tab(home, LeaderTimeFragment.class);
        assertEquals(0, rows(time, R.id.topRecycler));
        ((ViewPager) home.findViewById(R.id.leader_pager)).setCurrentItem(1);
        // Selecting page 1 starts the time tab's load; idling lets its result reach the list.
        idle();
        assertEquals(10, rows(time, R.id.topRecycler));
        assertEquals(1, rows(time, R.id.userRankRecycler));
    }

    @Test
    public void unreachableServerShowsAnErrorOnBothTabs() {
        PrefsStore.getInstance(app).putBoolean("isUserLoggedIn", true);
        PrefsStore.getInstance(app).putString("userEmail", "player@mail.example");
        // The URL names port 1 on the loopback address, so every request from the leaderboard
        // fails.
        System.setProperty("api.url", "http://127.0.0.1:1");
        HomeScreen home = HomeDrawer.pick(R.id.nav_leaderboard);
        // The score tab loads while the screen opens, so its error dialog is already the latest
        // one.
        MessageDialog scoreError = (MessageDialog) ShadowDialog.getLatestDialog();
        assertEquals("Problem loading data.. Please try after sometime.", ((TextView) scoreError.findViewById(R.id.dialog_message)).getText().toString());

        ((ViewPager) home.findViewById(R.id.leader_pager)).setCurrentItem(1);
        idle();
        MessageDialog timeError = (MessageDialog) ShadowDialog.getLatestDialog();
        // The time tab shows its own dialog rather than reusing the score tab's.
        assertNotSame(scoreError, timeError);
        assertEquals("Problem loading data.. Please try after sometime.", ((TextView) timeError.findViewById(R.id.dialog_message)).getText().toString());
    }

    @Test
    public void guestLoginPromptClearsProgressAndOpensChoice() {
        // Guest mode: the leaderboard answers with a login prompt instead of loading.
        PrefsStore.getInstance(app).putBoolean("isUserContinueWithout", true);
        CcrnDatabase db = new CcrnDatabase(app);
        // One stored result, so clearing can be seen as a drop to zero rows.
        db.getWritableDatabase().execSQL("INSERT INTO tbl_result (ID, TestName, Score) VALUES (1, 'Quick Ten', 80)");
        HomeScreen home = HomeDrawer.pick(R.id.nav_leaderboard);

        MessageDialog prompt = (MessageDialog) ShadowDialog.getLatestDialog();
        String text = ((TextView) prompt.findViewById(R.id.dialog_message)).getText().toString();
        assertTrue(text, text.startsWith("Please Login") && text.endsWith("\nDo you want to login now?"));
        // Accepting the prompt does not log in directly; it opens a second dialog warning that
        // progress will be cleared.
        prompt.findViewById(R.id.dialog_positive).performClick();
        MessageDialog confirm = (MessageDialog) ShadowDialog.getLatestDialog();
        assertEquals("Your all progress will be cleared.", ((TextView) confirm.findViewById(R.id.dialog_message)).getText().toString());
        confirm.findViewById(R.id.dialog_positive).performClick();
        idle();

        // The default here is true, so this passes only if false was stored, not if the key was
        // just removed.
        assertFalse(PrefsStore.getInstance(app).getBoolean("isUserContinueWithout", true));
        assertEquals(0, DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "tbl_result"));
        // ChoiceActivity is started and HomeScreen finishes, so home is replaced rather than
        // stacked under it.
        assertEquals(ChoiceActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void noNetworkShowsTheAlert() {
        // Home opens while the network is still up; the network is removed only before picking the
        // leaderboard, so the check happens at navigation.
        HomeScreen home = HomeDrawer.home();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        HomeDrawer.pick(home, R.id.nav_leaderboard);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Internet connection not available.", shadowOf(alert).getMessage().toString());
        // Drops the activities started while opening home, so the next one read is the one started
        // by the negative button.
        shadowOf(home).clearNextStartedActivities();
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // The negative button starts HomeScreen again.
        assertEquals(HomeScreen.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Helpers for the quiz tests that set up app state and drive Robolectric screens. guest starts
 * TestServer, makes AsyncTask work run inline, marks the user as continuing without an account and
 * runs both fetch tasks. loggedIn adds the login flags on top of that. Each helper that acts on a
 * view or dialog idles the main looper afterwards, so posted callbacks, activity starts and dialog
 * changes are done before the caller asserts. next goes after a click: it takes the intent that
 * the click left on the starting activity's shadow and builds that screen.
 */
package com.garnofen.quiz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnofen.TestServer;
import com.garnofen.activity.HomeScreen;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import cn.pedant.SweetAlert.SweetAlertDialog;
import unnamed.PrefsStore;
import unnamed.QuestionOfTheDayFetchTask;
import unnamed.QuickTenFetchTask;

/** Shared steps of the quiz tests: a guest (or a logged-in user) as the start path leaves them, and taps. */
final class Screens {

    private Screens() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The stand-in server, inline tasks, and what the guest start path fetched: question of the day and Quick Ten. */
    static void guest() {
        TestServer.start();
        // With the inline executor, each task's background work runs at once on the calling
        // thread. Its result callback is posted to the paused main looper and runs only at the
        // idle() below.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        PrefsStore.getInstance(app()).putBoolean("isUserContinueWithout", true);
        new QuestionOfTheDayFetchTask(app()).execute();
        new QuickTenFetchTask(app()).execute();
        idle();
    }

    static void loggedIn(String email) {
        // The fetches in guest run before the login flags are written, so they run as a guest.
        guest();
        PrefsStore.getInstance(app()).putBoolean("isUserLoggedIn", true);
        PrefsStore.getInstance(app()).putString("userEmail", email);
    }

    static HomeScreen home() {
        // setup() takes the activity through create, start and resume, and the idle then runs
        // whatever it posted.
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        idle();
        return home;
    }

    /** Opens the screen the activity started, as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails when the click started a different screen. It throws when the click started none,
        // since getNextStartedActivity then gives null.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return screen;
    }

    static SweetAlertDialog sweet() {
        // Casts whichever dialog was shown last, so this throws when that dialog is not a
        // SweetAlertDialog.
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static void confirm() {
        sweet().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        idle();
    }

    static void cancel() {
        sweet().findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        idle();
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    /** The row of a list that shows the given text. */
    static View row(ViewGroup list, String text) {
        // A list builds child views only for rows that fit its height. Laying it out 1080 wide and
        // up to 4000 tall gives a short list all of its rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        // When no row matches, the result is null rather than an error.
        return null;
    }

    static boolean shows(View view, String text) {
        // Searches depth-first: a TextView matches only on its whole text, and a group matches
        // when any descendant does.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().equals(text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}

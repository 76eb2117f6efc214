/*
 * Helpers for the study tests that set app state and drive Robolectric screens, lists and charts.
 * guest only prepares TestServer, inline AsyncTask work and the guest flag, and it runs no fetch,
 * so each test starts the fetches it needs. Helpers that act idle the main looper afterwards. next
 * reads the intent a click left on the starting activity and passes it to open. row and drawn lay
 * views out first, because rows and drawing exist only after measure and layout.
 */
package com.garnofen.study;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnofen.TestServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.PrefsStore;

/** Shared steps of the progress, question-of-the-day and flashcard tests. */
final class Steps {

    private Steps() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The stand-in server, inline tasks, and a guest as the start path leaves one. */
    static void guest() {
        TestServer.start();
        // Background work then runs on the calling thread, and results posted to the main looper
        // wait for idle().
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        PrefsStore.getInstance(app()).putBoolean("isUserContinueWithout", true);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // A null intent is accepted; the screen is then started with a default intent and no
        // extras.
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return screen;
    }

    /** Opens the screen the activity started, as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Throws when the click started another screen, or none, because the intent is then null.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        // Searches the whole window through the decor view, so any view on the screen can be read.
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Lays a list out so that its rows exist. */
    static ViewGroup laidOut(ViewGroup list) {
        // Lists build child views only for rows that fit, so a fixed width of 1080 and a height of
        // up to 4000 let a short list create every row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    /** Draws a view as the screen would, after its animations, and gives what was drawn. */
    static ShadowCanvas drawn(View view) {
        // Two seconds of looper time let pending animations run to their end, so the drawn values
        // are the final ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 600);
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 600, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        // The shadow canvas records each draw call, so callers read drawn text and arcs from its
        // history rather than from pixels.
        return Shadow.extract(canvas);
    }

    /** The texts a view draws. */
    static List<String> drawnTexts(View view) {
        ShadowCanvas canvas = drawn(view);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < canvas.getTextHistoryCount(); i++) {
            texts.add(canvas.getDrawnTextEvent(i).text);
        }
        return texts;
    }

    /** The row of a list that shows the given text. */
    static View row(ViewGroup list, String text) {
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        // Throwing turns a bare row(...) call into an assertion that the row exists.
        throw new AssertionError("no row shows " + text);
    }

    static boolean shows(View view, String text) {
        // Searches depth-first: a TextView, including its subclasses, matches only on its whole
        // text.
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

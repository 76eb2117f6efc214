/*
 * Tests the launch path. The launcher intent starts SplashScreen, and its timer finishes it and
 * starts ChoiceActivity on a fresh install, or HomeScreen when the guest flag is set.
 * launchAndWait is shared with RunApp. It sleeps in real time between main-looper idles until the
 * splash finishes, then returns the intent the splash started. Other tests check that leaving the
 * splash early starts nothing, and that a failing server keeps the quote already stored in
 * AppSettings.
 */
package com.garnofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.garnofen.activity.ChoiceActivity;
import com.garnofen.activity.HomeScreen;
import com.garnofen.activity.SplashScreen;
import com.garnofen.application.AppApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppSettings;
import unnamed.PrefsStore;

/** The launcher starts the splash, whose timer opens ChoiceActivity or HomeScreen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    /** Launches what the launcher launches and returns the screen the splash timer opens. */
    static Intent launchAndWait() throws InterruptedException {
        // Asks the package manager for the manifest's launch intent, so the test starts what a
        // device launcher starts.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        // Sleeps in real time between idles and stops as soon as the splash finishes; 80 rounds of
        // 100 ms cap the wait at about 8 seconds.
        for (int i = 0; i < 80 && !splash.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the splash finishes after its timer", splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void leavingTheSplashEarlyOpensNothing() throws Exception {
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        // Waits 5.5 s and idles, so a still-pending timer would have posted; no started activity
        // means leaving early cancelled it.
        Thread.sleep(5500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void freshInstallOpensChoice() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppApplication);
        assertEquals(ChoiceActivity.class.getName(), launchAndWait().getComponent().getClassName());
    }

    @Test
    public void loggedInOrGuestOpensHome() throws Exception {
        PrefsStore.getInstance(RuntimeEnvironment.getApplication()).putBoolean("isUserContinueWithout", true);
        assertEquals(HomeScreen.class.getName(), launchAndWait().getComponent().getClassName());
    }

    @Test
    public void serverErrorKeepsTheStoredQuote() throws Exception {
        AppSettings.getInstance().setQuoteOfTheDay("Yesterday's quote");
        // Appending /down to the server URL gives the failing responses this test is named for.
        System.setProperty("api.url", System.getProperty("api.url") + "/down");
        assertEquals(ChoiceActivity.class.getName(), launchAndWait().getComponent().getClassName());
        assertEquals("Yesterday's quote", AppSettings.getInstance().getQuoteOfTheDay());
    }
}

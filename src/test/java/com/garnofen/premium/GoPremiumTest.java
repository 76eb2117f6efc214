/*
 * Covers the premium screen and its billing flow. open builds GoPremium and idles. buy taps Buy,
 * checks that the billing library's purchase action started, and answers it as confirmed with
 * RESULT_OK and response code 0. It then returns whatever the screen started next. buyPremium
 * first marks the product as owned through BillingProcessor, so the same buy path unlocks premium.
 * The tests show that without ownership, buying and restoring give nothing; with it, buying
 * reports the purchase to the server and restoring returns home.
 */
package com.garnofen.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.garnofen.R;
import com.garnofen.TestServer;
import com.garnofen.activity.GoPremium;
import com.garnofen.activity.HomeScreen;
import com.garnofen.stub.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import cn.pedant.SweetAlert.SweetAlertDialog;
import unnamed.AppSettings;

/** Go premium: pages, price, buy and restore through the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GoPremiumTest {

    @Before
    public void setUp() {
        TestServer.start();
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static GoPremium open(Intent intent) {
        GoPremium screen = Robolectric.buildActivity(GoPremium.class, intent).setup().get();
        idle();
        return screen;
    }

    /** Taps Buy and answers the store's buy flow as its user confirming; returns the next screen. */
    static Intent buy(GoPremium screen) {
        screen.findViewById(R.id.btn_buy_now).performClick();
        Intent flow = shadowOf(screen).getNextStartedActivity();
        assertEquals(BillingProcessor.ACTION_PURCHASE, flow.getAction());
        // Response code 0 is the billing API's success code.
        shadowOf(screen).receiveResult(flow, Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", 0));
        idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    /** The test's own call: the store's account pays for premium; then the app's buy path. */
    public static void buyPremium(Intent goPremium) {
        // Marks the product as owned for this application before the buy path runs.
        BillingProcessor.ownProduct(RuntimeEnvironment.getApplication(), "garnofen_quiz_28");
        Intent next = buy(open(goPremium));
        assertEquals(HomeScreen.class.getName(), next.getComponent().getClassName());
        assertTrue(AppSettings.getInstance().isPaid());
    }

    @Test
    public void freeUserSeesPagesAndPriceButBuyAndRestoreGiveNothing() {
        GoPremium screen = open(new Intent());
        ViewPager pages = screen.findViewById(R.id.viewPagerPaid);
        assertEquals(4, pages.getAdapter().getCount());
        assertTrue(((TextView) screen.findViewById(R.id.tv_premium_price)).getText().toString().contains("$4.99"));

        // Nothing owned: the flow returns but no next screen starts, and paid stays false.
        assertNull(buy(screen));
        assertFalse(AppSettings.getInstance().isPaid());

        screen.findViewById(R.id.btn_restore).performClick();
        idle();
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.restore_desc), ((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString());
        assertFalse(AppSettings.getInstance().isPaid());
        // No purchase record reached the server.
        assertEquals(0, BackendServer.uploaded("", "purchase").length());
    }

    @Test
    public void paidInTheStoreBuyUnlocksAndReportsThePurchase() throws Exception {
        buyPremium(new Intent());
        // The first uploaded record carries the bought product id under mProductId.
        assertEquals("garnofen_quiz_28", BackendServer.uploaded("", "purchase").getJSONObject(0).getString("mProductId"));
    }

    @Test
    public void restoreFindsWhatTheStoreAccountOwns() {
        BillingProcessor.ownProduct(RuntimeEnvironment.getApplication(), "garnofen_quiz_28");
        GoPremium screen = open(new Intent());
        screen.findViewById(R.id.btn_restore).performClick();
        idle();
        // Restore sets paid status before the dialog is confirmed.
        assertTrue(AppSettings.getInstance().isPaid());
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the restore dialog is what returns to HomeScreen.
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        idle();
        assertEquals(HomeScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}

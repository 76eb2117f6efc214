/*
 * Opens the privacy policy screen from the drawer with the local server running, and checks
 * through the WebView shadow that the screen's WebView loaded the fixed policy address.
 */
package com.garnofen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.garnofen.activity.PrivacyPolicyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The privacy policy page loads in the WebView. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest {

    @Test
    public void policyPageLoads() {
        TestServer.start();
        PrivacyPolicyActivity policy = HomeDrawer.open(R.id.nav_privacy_policy, PrivacyPolicyActivity.class);
        WebView page = policy.findViewById(R.id.view);
        assertEquals("https://publisher.example/android-apps-privacy-policy", shadowOf(page).getLastLoadedUrl());
    }
}

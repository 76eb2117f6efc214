/*
 * Shows the privacy policy page in a WebView under a toolbar whose back arrow closes the screen.
 * The toolbar comes from ButterKnife binding, while the WebView is looked up directly once the
 * layout is set.
 */
package com.garnofen.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnofen.R;

import unnamed.BaseActivity;

public class PrivacyPolicyActivity extends BaseActivity {

    /**
     * Not bound by annotation; it is assigned with findViewById in onCreate.
     */
    WebView webView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_black);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        getSupportActionBar().setTitle("Privacy Policy");

        webView = findViewById(R.id.view);
        // JavaScript is enabled before loadUrl so scripts run from the first page load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://publisher.example/android-apps-privacy-policy");
    }

    private void onNavigationClick(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}

/*
 * Offers four one-time actions (following on Twitter, a Facebook mention, a Facebook like and
 * rating the app) plus a banner that opens GoPremium. Each action's done state is a boolean in
 * PrefsStore. onCreate reads the flags to show Thank You and disable finished rows, and the three
 * social click handlers set their own flags. Rating goes through the store app with
 * startActivityForResult, and onActivityResult runs RateUsTask when the store screen returns.
 */
package com.garnofen.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.custom.UpgradeBannerView;

import unnamed.BaseActivity;
import unnamed.PrefsStore;
import unnamed.RateUsTask;

public class UnlockMorePractice extends BaseActivity {

    @BindView(2131362465)
    View twitter;

    @BindView(2131362033)
    View facebookMention;

    @BindView(2131362031)
    View facebookLike;

    @BindView(2131362308)
    View rateUs;

    @BindView(2131362475)
    UpgradeBannerView upgradeStrip;

    @BindView(2131362448)
    Toolbar toolbar;

    @BindView(2131362466)
    TextView twitterAvailable;
    @BindView(2131362034)
    TextView facebookMentionAvailable;
    @BindView(2131362032)
    TextView facebookLikeAvailable;
    @BindView(2131362309)
    TextView rateUsAvailable;

    Context context;
    private String packageName;
    private RateUsTask rateTask;
    /**
     * Request code for the store launch; onActivityResult compares against it, and any result code
     * counts as a return from rating.
     */
    private int rateRequestCode = 1;
    WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131558448);
        ButterKnife.bind(this);
        context = this;
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(2131230936);
        toolbar.setNavigationOnClickListener(this::onBackClicked);
        getSupportActionBar().setTitle(context.getResources().getString(2131820792));

        packageName = context.getPackageName();
        rateTask = new RateUsTask(context);

        // Each of the four flags, once true, shows Thank You and disables its row before any
        // listener is attached.
        if (PrefsStore.getInstance(context).getBoolean("FOLLOW_TWITTER", false)) {
            twitterAvailable.setText("Thank You!");
            twitter.setEnabled(false);
        }

        if (PrefsStore.getInstance(context).getBoolean("MENTION_FB", false)) {
            facebookMentionAvailable.setText("Thank You!");
            facebookMention.setEnabled(false);
        }

        if (PrefsStore.getInstance(context).getBoolean("LIKE_FB", false)) {
            facebookLikeAvailable.setText("Thank You!");
            facebookLike.setEnabled(false);
        }

        if (PrefsStore.getInstance(context).getBoolean("RATE_US", false)) {
            rateUsAvailable.setText("Thank You!");
            rateUs.setEnabled(false);
        }

        if (PrefsStore.getInstance(context).getBoolean("IS_PAID", false)) {
            // INVISIBLE keeps the banner's space in the layout; its click listener is still set
            // below.
            upgradeStrip.setVisibility(View.INVISIBLE);
        }
        upgradeStrip.setOnClickListener(this::onUpgradeClicked);

        // Never attached to the layout; only used to load the social links.
        webView = new WebView(context);
        twitter.setOnClickListener(this::onTwitterClicked);
        facebookMention.setOnClickListener(this::onFacebookMentionClicked);
        facebookLike.setOnClickListener(this::onFacebookLikeClicked);
        rateUs.setOnClickListener(this::onRateUsClicked);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onUpgradeClicked(View view) {
        startActivity(new Intent(context, GoPremium.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    private void onTwitterClicked(View view) {
        openTwitter();
    }

    private void onFacebookMentionClicked(View view) {
        openFacebookMention();
    }

    private void onFacebookLikeClicked(View view) {
        openFacebookLike();
    }

    private void onRateUsClicked(View view) {
        rateApp();
    }

    public void openTwitter() {
        if(!PrefsStore.getInstance(context).getBoolean("FOLLOW_TWITTER",false)) {
            // The flag is written as soon as the load starts, without waiting for the page; once
            // it is set, later taps do nothing and the row stays disabled on the next visit.
            webView.loadUrl("https://twitter.com/sampleaccount");
            PrefsStore.getInstance(context).putBoolean("FOLLOW_TWITTER",true);
            twitter.setEnabled(false);
            twitterAvailable.setText("Thank You!");

        }
    }

    public void openFacebookMention() {
        if(!PrefsStore.getInstance(context).getBoolean("MENTION_FB",false)) {
            // Mention and like load the same page but keep separate flags, so each is marked done
            // on its own.
            webView.loadUrl("https://www.facebook.com/samplepage/");
            PrefsStore.getInstance(context).putBoolean("MENTION_FB",true);
            facebookMention.setEnabled(false);
            facebookMentionAvailable.setText("Thank You!");
        }
    }

    public void openFacebookLike() {
        if(!PrefsStore.getInstance(context).getBoolean("LIKE_FB",false)) {
            webView.loadUrl("https://www.facebook.com/samplepage/");
            PrefsStore.getInstance(context).putBoolean("LIKE_FB",true);
            facebookLike.setEnabled(false);
            facebookLikeAvailable.setText("Thank You!");
        }
    }

    public void rateApp() {
        // Unlike the social actions, RATE_US is not set here; the row is only disabled in
        // onActivityResult after the store returns.
        if(!PrefsStore.getInstance(context).getBoolean("RATE_US",false)) {
            openPlayStore();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    void openPlayStore() {
        try {
            // The market scheme opens the store app; if no app handles it,
            // ActivityNotFoundException falls back to the web listing with the same package name
            // and request code.
            startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)), rateRequestCode);
        } catch (ActivityNotFoundException anfe) {
            startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)), rateRequestCode);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Neither resultCode nor data is checked, so coming back from the store by any route
        // counts; if the task throws, the stack trace is printed and the row is left as it was.
        if (requestCode == rateRequestCode) {
            try {
                rateTask.execute();
                rateUs.setEnabled(false);
                rateUsAvailable.setText("Thank You!");
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}

/*
 * Shows a splash screen for five seconds and meanwhile starts the quote-of-the-day and
 * question-of-the-day fetch tasks when the network is up. It then opens HomeScreen for a user who
 * has logged in or chosen to continue without an account, and ChoiceActivity otherwise. The Timer
 * that triggers this is created during onCreate and cancelled in onDestroy.
 */
package com.garnofen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.AlertUtils;
import unnamed.AppSettings;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.CcrnDatabase;
import unnamed.PrefsStore;
import unnamed.QuestionOfTheDayFetchTask;
import unnamed.QuoteOfTheDayTask;

public class SplashScreen extends BaseActivity {

    private ProgressBar progressBar;
    private CcrnDatabase loader;
    private Timer navigationTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131558570);
        activityContext = this;

        progressBar = findViewById(2131362285);
        loader = new CcrnDatabase(this);

        startNavigationTimer();
       
        // Each fetch task is skipped when offline; the timer navigates on schedule either way.
        if (AlertUtils.isNetworkAvailable(this)) {
            new QuoteOfTheDayTask(activityContext).execute();
        }

        //Initializing question of the day date to current date.
        AppSettings.getInstance().setQuestionOfTheDayDate(AppUtils.currentDate());

        if (AlertUtils.isNetworkAvailable(this)) {
            new QuestionOfTheDayFetchTask(activityContext).execute();
        }
    }

    private void startNavigationTimer(){
        // onCreate already runs on the UI thread, so the timer is scheduled right away.
        runOnUiThread(this::scheduleNavigation);
    }

    private void scheduleNavigation() {
        navigationTimer = new Timer();
        navigationTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Called on the Timer's background thread after 5000 ms.
                navigateNext();
            }
        }, 5000);
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash before the timer fires opens nothing.
        navigationTimer.cancel();
        super.onDestroy();
    }

    private void navigateNext(){
        boolean isUserContinueWithout = PrefsStore.getInstance(activityContext).getBoolean("isUserContinueWithout", false);
        boolean isUserLoggedIn = PrefsStore.getInstance(activityContext).getBoolean("isUserLoggedIn", false);

        // Either flag skips the choice screen; finish removes the splash so back does not return
        // to it.
        if(isUserContinueWithout || isUserLoggedIn){
            startActivity(new Intent(this,HomeScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();

        } else {
            startActivity(new Intent(this,ChoiceActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }
    }
}

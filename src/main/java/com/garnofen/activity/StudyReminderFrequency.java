/*
 * Lists four reminder frequencies, each a string resource, and marks the one stored under
 * ReminderFrequency with a check image. Tapping a row returns that string to the caller in a
 * result intent with result code 1 and closes the screen; the caller stores it and reschedules.
 * Back or the toolbar icon closes the screen without setting a result.
 */
package com.garnofen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.BaseActivity;
import unnamed.ClickListener;
import unnamed.PrefsStore;

public class StudyReminderFrequency extends BaseActivity {
    @BindView(2131362448)Toolbar toolbar;

    /**
     * Rows and check images are paired by position: each row's tap returns the same string that
     * its check is compared with.
     */
    View optionRowFirst,optionRowSecond,optionRowThird,optionRowFourth;
    ImageView firstCheck,secondCheck,thirdCheck,fourthCheck;

    /**
     * -----------------------------------------------------------------
     * |-------------------- Lifecycle Events Start --------------------|
     * -----------------------------------------------------------------
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131558447);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(2131230955);
        toolbar.setNavigationOnClickListener(this::closeScreen);
        getSupportActionBar().setTitle("Reminder Frequency");
        activityContext = this;

        optionRowFirst = findViewById(2131362151);
        optionRowSecond = findViewById(2131362113);
        optionRowThird = findViewById(2131362209);
        optionRowFourth = findViewById(2131362138);

        firstCheck =  findViewById(2131362152);
        secondCheck =  findViewById(2131362114);
        thirdCheck =findViewById(2131362210);
        fourthCheck =  findViewById(2131362139);


        // The empty default matches none of the four strings, so no row is checked until a choice
        // has been stored.
        String savedFrequency=PrefsStore.getInstance(activityContext).getString("ReminderFrequency","");

        // The comparison ignores case, and the chain stops at the first match, so at most one
        // check is set.
        if(savedFrequency.equalsIgnoreCase(activityContext.getResources().getString(2131820732))){
            firstCheck.setImageDrawable(activityContext.getResources().getDrawable(2131230969));

        } else if(savedFrequency.equalsIgnoreCase(activityContext.getResources().getString(2131820662))){
            secondCheck.setImageDrawable(activityContext.getResources().getDrawable(2131230969));

        } else if(savedFrequency.equalsIgnoreCase(activityContext.getResources().getString(2131820799))){
            thirdCheck.setImageDrawable(activityContext.getResources().getDrawable(2131230969));

        } else if(savedFrequency.equalsIgnoreCase(activityContext.getResources().getString(2131820717))){
            fourthCheck.setImageDrawable(activityContext.getResources().getDrawable(2131230969));

        }

        optionRowFirst.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClicked(View v) {
                // The resource text itself is what Settings stores and shows, so changing a
                // resource text changes the stored value and the later match.
                selectFrequency(activityContext.getResources().getString(2131820732));

            }
        });

        optionRowSecond.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClicked(View v) {
                selectFrequency(activityContext.getResources().getString(2131820662));

            }
        });

        optionRowThird.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClicked(View v) {
                selectFrequency(activityContext.getResources().getString(2131820799));


            }
        });

        optionRowFourth.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClicked(View v) {
                selectFrequency(activityContext.getResources().getString(2131820717));

            }
        });

    }
    /**
     * -----------------------------------------------------------------
     * |--------------------- Lifecycle Events End ---------------------|
     * -----------------------------------------------------------------
     */

    private void closeScreen(View view) {
        finish();
    }

    /**
     * setResult must come before finish for the intent to reach onActivityResult. Settings checks
     * only its request code and that the intent is not null, so the 1 here is not examined.
     */
    private void selectFrequency(String frequency){
        Intent returnIntent = new Intent();
        returnIntent.putExtra("ReminderFrequency",frequency);
        setResult(1,returnIntent);
        finish();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}

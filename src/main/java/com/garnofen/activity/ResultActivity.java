/*
 * Shows the result of a finished exam: a truncated percentage, PASS or FAIL against a stored
 * threshold, and the result message. Each time the screen is created it adds one to
 * QUICK_PLAYED_COUNT and copies that value into TOTAL_PLAYED_COUNT. Before that increment,
 * PromptHelper may open a rating dialog. Back is disabled, so the home button, or a choice in the
 * rating dialog, is the way out.
 */
package com.garnofen.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnofen.R;

import androidx.appcompat.app.AlertDialog;
import unnamed.AppLinks;
import unnamed.AppSettings;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.ClickListener;
import unnamed.ExamResult;
import unnamed.PrefsStore;

public class ResultActivity extends BaseActivity {

    ExamResult resultData;
    TextView percentText,statusText,messageText;
    Button homeButton;
    int correctCount,totalCount,score,playCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_result);
        // The result comes from the AppSettings singleton and not from the Intent, so it must
        // already be stored there when this screen starts.
        resultData = AppSettings.getInstance().getExamResult();

        context = this;
        correctCount = resultData.getCorrectAnswers();
        totalCount = resultData.getNoOfQuestion();

        // Runs before the play count is increased, so it compares the count from earlier results.
        // With the default threshold of 1, the first result sees 0 and shows no dialog, while the
        // second sees 1 and shows it.
        new PromptHelper().showPromptIfNeeded(this);
        percentText = findViewById(R.id.percent_scored);
        statusText = findViewById(R.id.txt_messageforstatus);
        messageText = findViewById(R.id.txt_message);
        homeButton = findViewById(R.id.button_home);
        homeButton.setBackground(AppUtils.createRoundedDrawable(context,context.getResources().getColor(R.color.colorAccent)));
        // Integer percent, truncated. For example, 7 of 10 gives 70 (PASS) and 13 of 19 gives 68
        // (FAIL). Passing needs the percentage saved in Settings (70 until one is saved) or more.
        score = (correctCount*100)/totalCount;
        if(score>=PrefsStore.getInstance(context).getInt("actualPercentage", 70)){
            statusText.setText("PASS");
        }
        else {
            statusText.setText("FAIL");
        }
        percentText.setText(score + " %");
        messageText.setText(resultData.getMessage());
        homeButton.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClicked(View v) {
                startActivity(new Intent(context, HomeScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            }
        });

        // Reads, adds one and writes back, so the first result stores 1. TOTAL_PLAYED_COUNT
        // receives the same number.
        playCount = PrefsStore.getInstance(context).getInt("QUICK_PLAYED_COUNT",0);
        playCount = playCount + 1;
        PrefsStore.getInstance(context).putInt("QUICK_PLAYED_COUNT",playCount);
        PrefsStore.getInstance(context).putInt("TOTAL_PLAYED_COUNT",playCount);
    }

    /**
     * Left empty so that back does nothing, which means the user cannot return to the finished
     * exam.
     */
    @Override
    public void onBackPressed() {

    }

    public class PromptHelper {
        private int launchesUntilPrompt;
        private int defaultThreshold = 3;

        /**
         * Returns at once once dontshowagain is set. Otherwise it shows the dialog when the stored
         * play count has reached LAUNCHES_UNTIL_PROMPT, which defaults to 1.
         */
        void showPromptIfNeeded(Context context) {
            if (PrefsStore.getInstance(context).getBoolean("dontshowagain", false))return;
            launchesUntilPrompt = PrefsStore.getInstance(context).getInt("LAUNCHES_UNTIL_PROMPT", 1);
            if (PrefsStore.getInstance(context).getInt("QUICK_PLAYED_COUNT", 0) >= launchesUntilPrompt) {
                showRatingDialog(context);
            }
        }

    }

    /**
     * Outside touches do not close the dialog. The happy and sad icons both open HelpContactUs
     * with help set to true and finish this screen. The close icon marks the app as rated and
     * opens the store listing.
     */
    public void showRatingDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View ratingView = inflater.inflate(R.layout.rating_layout, null);
        builder.setView(ratingView);
        ImageView happyButton = ratingView.findViewById(R.id.feed_happy);
        ImageView sadButton = ratingView.findViewById(R.id.feed_sad);
        ImageView closeButton = ratingView.findViewById(R.id.closebtn);
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);

        happyButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                Intent mailIntent = new Intent(ResultActivity.this, HelpContactUs.class);
                mailIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mailIntent.putExtra("help",true);
                startActivity(mailIntent);
                finish();
            }
        });
        sadButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                Intent mailIntent = new Intent(ResultActivity.this, HelpContactUs.class);
                mailIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mailIntent.putExtra("help",true);
                startActivity(mailIntent);
                finish();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                // Within this class only the close icon sets dontshowagain, so after the happy or
                // sad choice the prompt can appear again on a later result.
                PrefsStore.getInstance(context).putBoolean("dontshowagain",true);
                AppSettings.getInstance().setRated(true);
                AppLinks.openStoreListing(context);
            }
        });
    }
}

/*
 * Intro screen for the real exam simulator. It fills four labels (question count, time limit,
 * passing rule and an exam message) from formatted string resources, and hides the lock icon for
 * paid users. Tapping play reads the paid flag from AppSettings again. Paid users start
 * SimulatorLaunchTask; unpaid users are sent to the GoPremium screen.
 */
package com.garnofen.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnofen.R;

import androidx.appcompat.app.ActionBar;
import unnamed.AppSettings;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.SimulatorLaunchTask;

public class RealTimeTestActivity extends BaseActivity {
    /**
     * The same object as this, set in onCreate before the rounded background and the play handler
     * use it.
     */
    Context context;

    @BindView(R.id.isPaidLock)
    ImageView isPaidLock;

    @BindView(R.id.mPlayRealTime)
    View mPlayRealTime;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.real_total_questions)
    TextView mRealTotalQuestions;

    @BindView(R.id.real_total_time)
    TextView mRealTotalTime;

    @BindView(R.id.real_passing)
    TextView mRealPassing;

    @BindView(R.id.real_msg)
    TextView mRealMsg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_time_test);
        ButterKnife.bind(this);
        this.context = this;
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow);
        toolbar.setNavigationOnClickListener((View v) -> {
            onNavigationClicked(v);
        });
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("  Real Exam Simulator");
        mPlayRealTime.setBackground(AppUtils.createRoundedDrawable(context, context.getResources().getColor(R.color.green)));
        // Checked only once, at creation. The lock icon stays visible for unpaid users, but the
        // play handler checks the flag again on every tap.
        if (AppSettings.getInstance().isPaid())
            isPaidLock.setVisibility(View.GONE);


        // Each label is filled in its own try block. An exception while looking up or formatting
        // one string leaves only that label unset, and the others are still filled.
        try {
            mRealTotalQuestions.setText(getResources().getString(R.string.real_total_questions, getResources().getString(R.string.real_total_questions_value)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            mRealTotalTime.setText(getResources().getString(R.string.real_total_time, getResources().getString(R.string.real_total_time_value)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Three resource values are formatted into the passing message: the passing
            // percentage, the total question count and the threshold.
            mRealPassing.setText(getResources().getString(R.string.real_passing, getResources().getString(R.string.real_exam_passing_percentage), getResources().getString(R.string.real_total_questions_value), getResources().getString(R.string.real_passing_threshold)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            mRealMsg.setText(context.getResources().getString(R.string.bring_exam_msg, context.getResources().getString(R.string.real_exam_duration), context.getResources().getString(R.string.app_name)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        mPlayRealTime.setOnClickListener((View v) -> { startRealTimeTest(v); });
    }

    private void onNavigationClicked(View view) {
        finish();
    }

    private void startRealTimeTest(View view) {
        // Re-reads the paid flag at tap time, so the decision follows the current value rather
        // than the one seen in onCreate.
        if (AppSettings.getInstance().isPaid()) {
            new SimulatorLaunchTask(context).execute();
        } else {
            // CLEAR_TOP reuses an existing GoPremium instance in the task and clears the
            // activities above it.
            startActivity(new Intent(context, GoPremium.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
    }
}

/*
 * Lets the user set a passing percentage and a study reminder, storing each in PrefsStore.
 * onCreate reads the saved values into the labels and wires the rows. The time row opens a
 * TimePickerDialog whose callback stores the time and calls AppUtils.scheduleReminder. The
 * frequency row starts StudyReminderFrequency with request code 1, and onActivityResult stores the
 * returned frequency and reschedules with the saved hour and minute. The save button checks the
 * typed percentage in onClick and hands it to SavePercentageTask, which writes it off the UI
 * thread and then refreshes the label.
 */
package com.garnofen.activity;

import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.custom.UpgradeBannerView;

import java.util.Calendar;

import com.garnofen.R;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.ClickListener;
import unnamed.PrefsStore;

public class Settings extends BaseActivity implements View.OnClickListener {
    @BindView(2131362448)Toolbar toolbar;

    /**
     * Scratch values reset from the current clock each time the time row is tapped; they only set
     * where the picker opens, and onActivityResult overwrites the last two with the stored hour
     * and minute.
     */
    private TimePickerDialog timePickerDialog;;
    private Calendar calendar;
    private int notificationHour;
    private int notificationMinute;

    private TextView saveButton;
    private EditText percentageInput;
    private TextView passingPercentageText;
    /**
     * Percentage shown in the label; it starts at 70 when nothing has been saved under
     * actualPercentage.
     */
    private int passingPercentage;
    @BindView(2131362475)
    UpgradeBannerView upgradeStrip;
    private View notificationTimeRow,reminderFrequencyRow;
    private TextView notificationTimeText,reminderFrequencyText;

    /**
     * -----------------------------------------------------------------
     * |-------------------- Lifecycle Events Start --------------------|
     * -----------------------------------------------------------------
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131558446);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(2131230936);
        toolbar.setNavigationOnClickListener(this::closeScreen);
        getSupportActionBar().setTitle("Settings");
        activityContext = this;

        passingPercentage = PrefsStore.getInstance(activityContext).getInt("actualPercentage", 70);
        saveButton = findViewById(2131362326);
        passingPercentageText = findViewById(R.id.message);
        percentageInput = findViewById(2131362270);
        // Same id as the ButterKnife binding, so this repeats the lookup that bind already made.
        upgradeStrip=findViewById(2131362475);
        notificationTimeText=findViewById(2131362191);
        reminderFrequencyText=findViewById(2131362193);
        notificationTimeRow=findViewById(2131362190);
        reminderFrequencyRow=findViewById(2131362192);

        saveButton.setOnClickListener(this);
        saveButton.setBackground(AppUtils.createRoundedDrawable(this, activityContext.getResources().getColor(2131099932)));

        passingPercentageText.setText("Passing Percentage = " + passingPercentage + "%");
        // Both labels fall back to Not Selected until a time or frequency has been stored.
        notificationTimeText.setText(PrefsStore.getInstance(activityContext).getString("NotificationTime", "Not Selected"));
        reminderFrequencyText.setText(PrefsStore.getInstance(activityContext).getString("ReminderFrequency", "Not Selected"));

        upgradeStrip.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClicked(View v) {
                startActivity(new Intent(activityContext, GoPremium.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        });

        notificationTimeRow.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClicked(View v) {
                calendar = Calendar.getInstance();
                // The picker opens at the current time rather than at the stored one.
                notificationHour = calendar.get(Calendar.HOUR_OF_DAY);
                notificationMinute = calendar.get(Calendar.MINUTE);

                // The last argument, false, shows a 12-hour clock, but the callback still receives
                // hourOfDay in the 0–23 range.
                timePickerDialog = new TimePickerDialog(
                        activityContext,
                        2131886308,
                        (view, hourOfDay, minute) -> {
                            String currentTime = AppUtils.formatTime(hourOfDay, minute);
                            PrefsStore.getInstance(activityContext).putString("NotificationTime", currentTime);
                            PrefsStore.getInstance(activityContext).putInt("NotificationHour", hourOfDay);
                            PrefsStore.getInstance(activityContext).putInt("NotificationMinute", minute);
                            // If no frequency was stored yet, the reminder is scheduled as Daily
                            // even though the frequency label may still read Not Selected.
                            String frequency=PrefsStore.getInstance(activityContext).getString("ReminderFrequency", "Daily");

                            notificationTimeText.setText(currentTime);
                            AppUtils.scheduleReminder(hourOfDay,minute,frequency,activityContext);
                        },
                        notificationHour,
                        notificationMinute,
                        false);
                timePickerDialog.show();
            }
        });

        reminderFrequencyRow.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClicked(View v) {
                // Request code 1 must match the check in onActivityResult; StudyReminderFrequency
                // answers with the chosen string under ReminderFrequency.
                startActivityForResult(new Intent(activityContext, StudyReminderFrequency.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 1);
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only data is checked, not resultCode: leaving the frequency screen with back returns no
        // intent, so nothing is stored or rescheduled.
        if(requestCode==1 && data!=null) {

            String frequency=data.getStringExtra("ReminderFrequency");
            PrefsStore.getInstance(activityContext).putString("ReminderFrequency", frequency);

            // Uses the stored time, falling back to 0:00; for example, choosing a frequency before
            // any time was ever picked schedules the reminder at hour 0, minute 0.
            notificationHour = PrefsStore.getInstance(activityContext).getInt("NotificationHour", 0);
            notificationMinute = PrefsStore.getInstance(activityContext).getInt("NotificationMinute", 0);

            AppUtils.scheduleReminder(notificationHour,notificationMinute,frequency,activityContext);
            reminderFrequencyText.setText(frequency);

        }

    }

    /**
     * Runs the percentage write on a worker thread between a progress dialog and a success dialog;
     * onClick creates and executes a new instance for each valid save.
     */
    class SavePercentageTask extends AsyncTask<Integer, Void, Void> {

        private ProgressDialog progressDialog;

        private SavePercentageTask() {}

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Settings.this);
            progressDialog.setMessage("Saving passing percentage");
            progressDialog.setTitle("Please Wait..");
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Integer... params) {
            // Runs on the background thread; params[0] is the percentage that onClick already
            // range-checked.
            return savePercentage(params);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            showResult(aVoid);
        }

        protected Void savePercentage(Integer... params) {
            int percentage = params[0];
            PrefsStore.getInstance(activityContext).putInt("actualPercentage", percentage);
            return null;
        }

        /**
         * Runs on the UI thread after the write: it closes the progress dialog if it is still
         * showing, shows the success alert, and re-reads the stored value so the label, now
         * prefixed with Current, reflects what was saved.
         */
        protected void showResult(Void aVoid) {
            super.onPostExecute(aVoid);

            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            AppUtils.showDialogOnUi(
                    Settings.this,
                    "Settings",
                    "Saved Successfully..",
                    Settings.this,
                    SweetAlertDialog.SUCCESS_TYPE);

            passingPercentage = PrefsStore.getInstance(activityContext).getInt("actualPercentage", 0);

            passingPercentageText.setText("Current Passing Percentage = " + passingPercentage + "%");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == 2131362326) {
            String percent = percentageInput.getText().toString();

            if (percent.isEmpty()) {
                percentageInput.setError("Enter Passing Percentage");
            } else {
                // Example: 85 passes the 0–100 check and is saved; 150 or -5 set the range error
                // instead; an empty field sets the missing-value error.
                int per = Integer.parseInt(percent);
                if (per >= 0 && per <= 100) {
                    percentageInput.setError(null);
                    new SavePercentageTask().execute(per);
                } else {
                    percentageInput.setError("Enter Passing Percentage between 0 and 100.");
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}

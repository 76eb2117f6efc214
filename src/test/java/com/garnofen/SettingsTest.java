/*
 * Drives the settings screen. A passing percentage is saved to preferences, and a reminder time is
 * picked through a TimePickerDialog. The reminder frequency comes back as StudyReminderFrequency's
 * result, and the resulting repeating alarm posts the reminder notification. Alarms are read
 * through ShadowAlarmManager, whose next scheduled alarm gives the trigger time and repeat
 * interval. AsyncTasks run inline, and idle() follows each click so saved values reach the views
 * before they are read.
 */
package com.garnofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnofen.activity.HomeScreen;
import com.garnofen.activity.Settings;
import com.garnofen.activity.StudyReminderFrequency;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import unnamed.PrefsStore;

/** Passing percentage, reminder time and frequency, and the reminder notification. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * One day in milliseconds, the repeat interval of a daily reminder; weekly is 7 × DAY.
     */
    private static final long DAY = AlarmManager.INTERVAL_DAY;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestServer.start();
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns a TextView's text as a String so it can be compared with equals.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private Settings openSettings() {
        return HomeDrawer.open(R.id.nav_settings, Settings.class);
    }

    private ShadowAlarmManager alarms() {
        return shadowOf(app.getSystemService(AlarmManager.class));
    }

    @Test
    public void settingsSaveAndTheReminderOpensHome() throws Exception {
        Settings settings = openSettings();
        // 70% is what the screen shows before any percentage has been saved.
        assertEquals("Passing Percentage = 70%", text(settings, R.id.message));
        ((EditText) settings.findViewById(R.id.percentage_input)).setText("100");
        settings.findViewById(R.id.save_percentage).performClick();
        idle();
        assertEquals("Current Passing Percentage = 100%", text(settings, R.id.message));
        // Stored as an int under actualPercentage; the default of 0 makes sure 100 was really
        // written.
        assertEquals(100, PrefsStore.getInstance(app).getInt("actualPercentage", 0));

        // reminder time: the picker opens at the clock's time, which has passed, so the alarm is for tomorrow
        settings.findViewById(R.id.reminder_time_row).performClick();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Trigger time minus now: a picked time that has already passed today rolls to tomorrow,
        // so the gap is positive and at most one day. For example, if the clock reads 10:00:05 and
        // the picker reads 10:00, the alarm is about 23 h 59 m 55 s ahead.
        long firstAt = alarms().peekNextScheduledAlarm().triggerAtTime - System.currentTimeMillis();
        assertTrue(firstAt > 0 && firstAt <= DAY);

        // reminder time: the picker's time is saved and a daily alarm set
        settings.findViewById(R.id.reminder_time_row).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime takes 24-hour values, so 7 and 30 display as "7:30 AM".
        picker.updateTime(7, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("7:30 AM", text(settings, R.id.reminder_time_text));
        // Before a frequency is chosen, the alarm repeats daily.
        assertEquals(DAY, alarms().peekNextScheduledAlarm().interval);

        // frequency: the chooser's row comes back, is saved and re-arms the alarm
        settings.findViewById(R.id.reminder_frequency_row).performClick();
        // The chooser is started for a result; its intent is reused both to build the chooser and
        // to deliver the chooser's result back.
        Intent chooser = shadowOf(settings).getNextStartedActivityForResult().intent;
        StudyReminderFrequency frequency = Robolectric.buildActivity(StudyReminderFrequency.class, chooser).setup().get();
        frequency.findViewById(R.id.frequency_weekly).performClick();
        assertTrue(frequency.isFinishing());
        // Hands the chooser's result code and intent to Settings as the platform would on return.
        shadowOf(settings).receiveResult(chooser, shadowOf(frequency).getResultCode(), shadowOf(frequency).getResultIntent());
        assertEquals("Weekly", text(settings, R.id.reminder_frequency_text));
        // Weekly re-arms the alarm at 7 × 86,400,000 = 604,800,000 ms.
        assertEquals(7 * DAY, alarms().peekNextScheduledAlarm().interval);

        // A new chooser reads the saved frequency back; a drawable on a check image marks the
        // selected row.
        StudyReminderFrequency again = Robolectric.buildActivity(StudyReminderFrequency.class, chooser).setup().get();
        assertNotNull(((ImageView) again.findViewById(R.id.frequency_weekly_check)).getDrawable());
        assertNull(((ImageView) again.findViewById(R.id.frequency_daily_check)).getDrawable());

        // the alarm's broadcast posts the reminder, whose tap opens HomeScreen
        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        idle();
        Notification reminder = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
        assertEquals("Time To Study", shadowOf(reminder).getContentTitle());
        // The tap intent starts HomeScreen from the application, so it is recorded on the
        // application's shadow.
        reminder.contentIntent.send();
        idle();
        assertEquals(HomeScreen.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void percentageOutsideZeroToHundredIsRefused() {
        Settings settings = openSettings();
        EditText input = settings.findViewById(R.id.percentage_input);
        // An 11-digit entry is cut to 3 digits by the field, so it is refused and doesn't crash the save.
        input.setText("12345678901");
        settings.findViewById(R.id.save_percentage).performClick();
        idle();
        // The refusal shows as an error on the input field.
        assertEquals("Enter Passing Percentage between 0 and 100.", input.getError().toString());
        // The unusual default -7 proves nothing was stored by the refused save.
        assertEquals(-7, PrefsStore.getInstance(app).getInt("actualPercentage", -7));
        assertEquals("Passing Percentage = 70%", text(settings, R.id.message));
    }
}

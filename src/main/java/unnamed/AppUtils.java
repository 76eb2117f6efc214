/*
 * Static helpers for alert dialogs, rounded drawables, date and time strings, logging, input
 * checks and the reminder alarm. Each method stands alone. The only shared piece is dpToPx, which
 * both context-based drawable builders use to turn a 10 dp corner radius into pixels.
 */
package unnamed;

import cn.pedant.SweetAlert.SweetAlertDialog;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;

import com.garnofen.R;
import com.garnofen.notificationservice.NotificationReceiver;

import java.sql.Time;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {

    /**
     * Goes through runOnUiThread so that callers on any thread can use it. alertType is handed to
     * SweetAlertDialog as its dialog type.
     */
    public static void showDialogOnUi(final Context context, final String title,final String desc, final Activity activity, int alertType) {
        activity.runOnUiThread(() -> showErrorDialog(activity,context,alertType,desc));
    }

    /**
     * Shows nothing once the activity is finishing. Confirming dismisses the dialog and also
     * finishes the activity when its simple class name is SplashScreen, ignoring case.
     */
    private static void showErrorDialog(Activity activity,Context context,int alertType,String desc) {
        if(!activity.isFinishing()) {
            SweetAlertDialog errorDialog = new SweetAlertDialog(context, alertType);
            errorDialog.setContentText(desc).setConfirmText("Ok").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog dialog) {
                    dialog.dismiss();
                    if(activity.getClass().getSimpleName().equalsIgnoreCase("SplashScreen"))
                        activity.finish();
                }
            }).show();
        }
    }

    public static GradientDrawable createBorderDrawable(Context context){
        GradientDrawable drawable = new GradientDrawable();
        // The stroke width of 5 is in raw pixels, while the corner radius goes through dpToPx.
        drawable.setCornerRadius(dpToPx(10,context));
        drawable.setStroke(5,context.getResources().getColor(R.color.button_border));
        return drawable;

    }

    /**
     * Counts answers whose option is the string "0", ignoring case. An empty list gives 0.
     */
    public static int countZeroEntries(ArrayList<QuestionEntry> solvedAnswers) {
        int count = 0;
        for(int i = 0, n = solvedAnswers.size(); i < n; i++) {
            if(solvedAnswers.get(i).getOption().equalsIgnoreCase("0"))
                count++;
        }
        return count;
    }

    public static GradientDrawable createRoundedDrawable(Context context, int color){
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(dpToPx(10,context));
        drawable.setColor(color);
        return drawable;
    }

    /**
     * Density is the pixels-per-dp factor, so 10 dp at density 2.0 gives 20.0.
     */
    private static float dpToPx(int dp,Context context) {
        float scale = context.getResources().getDisplayMetrics().density;
        return dp * scale;
    }

    /**
     * Splits t into minutes and seconds, each padded to two digits. 125 gives "02:05", and 6000
     * gives "100:00" because minutes are not capped. Locale.US keeps the digits ASCII.
     */
    public static String formatDuration(int t) {
        String duration = String.format(Locale.US, "%02d:%02d", t / 60, t % 60);
        return duration;
    }

    public static void logError(String error, String desc) {
        Log.e(error,desc);
    }

    public static void logException(String field, String msg, Throwable ex) {
        Log.e(field,msg,ex);
    }

    /**
     * Expects the Date.toString layout with day and month names, zone and year, and rewrites it as
     * day-month-year with a 12-hour clock. Unparseable input throws ParseException.
     */
    public static String formatDateTime(String datetime) throws java.text.ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE MMM d HH:mm:ss Z yyyy");
        Date parsedDate = simpleDateFormat.parse(datetime);

        SimpleDateFormat format=new SimpleDateFormat("dd-MMM-yyyy hh:mm a");
        return format.format((parsedDate));
    }

    /**
     * Reads the yyyy-MM-dd form that currentDate produces and writes it with the full month name,
     * a two-digit day and the year, using the default locale.
     */
    public static String formatIsoDate(String isoDate) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date parsedDate = simpleDateFormat.parse(isoDate);
        SimpleDateFormat format = new SimpleDateFormat("MMMM dd, yyyy");
        return format.format(parsedDate);
    }


    public static GradientDrawable createRoundedDrawable(float radius, int color){
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }

    public static String currentTimestamp() {
        return ""+System.currentTimeMillis()/1000;
    }

    /**
     * Only the hour and minute reach the output: 14 and 5 give "2:05 PM" in an English locale.
     */
    public static String formatTime(int hour, int minutes) {
        Time time = new Time(hour, minutes, 0);
        Format formatter = new SimpleDateFormat("h:mm a");
        return formatter.format(time);
    }


    /**
     * Sets, replaces or cancels one repeating alarm that broadcasts to NotificationReceiver.
     * freqStr is matched, ignoring case, against the never, daily, weekly and monthly strings. Any
     * other value changes nothing.
     */
    public static void scheduleReminder(int hour,int min, String freqStr, Context context) {
        Intent intent = new Intent(context, NotificationReceiver.class);
        // Request code 0 and the same Intent give the same PendingIntent on every call, so a new
        // setRepeating replaces the earlier alarm and cancel removes it.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,0,intent,0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);
        // A time already passed today moves the first trigger to tomorrow. For example, 08:00
        // requested at 09:30 first fires at 08:00 the next day.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis())
            calendar.add(Calendar.DAY_OF_MONTH, 1);

        if(freqStr.equalsIgnoreCase(context.getResources().getString(R.string.remind_never))) {
            if (alarmManager != null)
                alarmManager.cancel(pendingIntent);
        } else if(freqStr.equalsIgnoreCase(context.getResources().getString(R.string.remind_daily))){
            long alarmPeriod = TimeUnit.DAYS.toMillis(1);
            if (alarmManager != null)
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmPeriod, pendingIntent);
        }else if(freqStr.equalsIgnoreCase(context.getResources().getString(R.string.remind_weekly))){
            long alarmPeriod = TimeUnit.DAYS.toMillis(7);
            if (alarmManager != null)
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmPeriod, pendingIntent);
        }else if(freqStr.equalsIgnoreCase(context.getResources().getString(R.string.remind_monthly))){
            // Monthly repeats every fixed 30 days, not on the same calendar day.
            long alarmPeriod = TimeUnit.DAYS.toMillis(30);
            if (alarmManager != null)
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmPeriod, pendingIntent);
        }

    }

    public static boolean isValidEmail(String email) {
        // The whole string must match. That means 1 to 256 local characters from letters, digits
        // and + . _ % -, then @, then a label of 1 to 65 characters starting with a letter or
        // digit, then one or more dot-led labels of 1 to 26 characters.
        String EMAIL_REGEX = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+";
        Pattern pat = Pattern.compile(EMAIL_REGEX);
        Matcher mat = pat.matcher(email);
        if (mat.matches()) {
            return true;
        }
        return false;
    }

    /**
     * Uppercases only the first character of each space-separated word and leaves the rest as is.
     * Empty pieces from repeated spaces are skipped, so "hello  world" becomes "Hello World".
     * All-space input gives "".
     */
    public static String toTitleCase(String s) {
        String[] words = s.trim().split(" ");
        StringBuilder ret = new StringBuilder();
        for(int i = 0; i < words.length; i++) {
            if(words[i].trim().length() >0) {
                ret.append(Character.toUpperCase(words[i].trim().charAt(0)));
                ret.append(words[i].trim().substring(1));
                if(i < words.length - 1) {
                    ret.append(' ');
                }
            }
        }
        return ret.toString();
    }

    public static String currentDate() {
        Date toDay = Calendar.getInstance().getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format((toDay));
    }

    public static String formatMillisDate(long millis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE MMM dd, yyyy");
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        return simpleDateFormat.format((cal.getTime()));
    }
}

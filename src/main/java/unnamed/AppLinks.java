/*
 * Opens the app's store listing and counts calendar days until a future timestamp.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.garnofen.R;
import java.util.Calendar;

public class AppLinks {

    /**
     * Falls back to the alternate store URL only when no activity handles the primary one; a
     * failure of that second start is not caught here.
     */
    public static void openStoreListing(Context context) {
        String packageName = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getResources().getString(R.string.play_store_url) + packageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getResources().getString(R.string.play_store_url_alt) + packageName)));
        }
    }

    /**
     * Counts calendar-day boundaries, not 24-hour spans, and returns 0 unless the target is after
     * now. Example: now on day 364 of a 365-day year and target on day 2 of the next gives 2 - 364
     * = -362, plus 365 for the one year crossed, which is 3.
     */
    public static int daysUntil(long targetTimeStamp) {
        Calendar now = Calendar.getInstance();
        long nowTime = now.getTimeInMillis();
        if (targetTimeStamp <= nowTime)
            return 0;
        // This is the same object as now, which is why now is reset to nowTime below before it is
        // read again.
        Calendar targetDate = now;
        targetDate.setTimeInMillis(targetTimeStamp);
        int targetYear = targetDate.get(Calendar.YEAR);
        int targetDays = targetDate.get(Calendar.DAY_OF_YEAR) + 0;

        now.setTimeInMillis(nowTime);
        int nowDays = now.get(Calendar.DAY_OF_YEAR);
        int totalDays = targetDays - nowDays;  // same year

        // add the length of every year passed until the target year
        while (now.get(Calendar.YEAR) < targetYear) {
            totalDays += now.getActualMaximum(Calendar.DAY_OF_YEAR);
            now.add(Calendar.YEAR, 1);
        }
        return totalDays;
    }

}

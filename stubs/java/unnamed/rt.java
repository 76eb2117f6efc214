package unnamed;

import android.widget.TextView;

/** Stand-in for an unknown helper applied to each leaderboard cell (not served here): leaves the text as it is. */
public class rt {

    public static void a(TextView textView) {
    }
}

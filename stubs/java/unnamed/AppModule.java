package unnamed;

import android.util.Log;

/** Plain stand-in for the crash reporting module (not served here): it writes to the log. */
public class AppModule {
    private static final String TAG = "CrashReport";

    public static void log(String message) {
        Log.w(TAG, message);
    }

    public static void logException(Throwable throwable) {
        Log.w(TAG, throwable);
    }
}

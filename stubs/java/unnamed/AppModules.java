package unnamed;

import android.content.Context;

/** Plain stand-in for the crash reporting set-up (not served here): nothing to start. */
public class AppModules {
    public static void init(Context context, AppModule... modules) {
        AppModule.log("crash reporting: log only");
    }
}

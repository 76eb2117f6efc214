package unnamed;

import android.app.Application;

/**
 * The application class that AppApplication builds on.
 */
public class BaseApplication extends Application {
}

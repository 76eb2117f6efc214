package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A spinner with a title and a message, shown while a task works.
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context, String title, String message) {
        super(context);
        setTitle(title);
        setMessage(message);
        setCancelable(false);
    }
}

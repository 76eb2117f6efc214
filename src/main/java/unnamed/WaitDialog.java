package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A dialog with nothing but a spinner drawn with the given drawable.
 */
public class WaitDialog extends Dialog {

    public WaitDialog(Context context, int drawable) {
        super(context);
        ProgressBar spinner = new ProgressBar(context);
        spinner.setIndeterminateDrawable(context.getResources().getDrawable(drawable));
        setContentView(spinner);
        setCancelable(false);
    }
}

/*
 * Custom Dialog that inflates dialog_message and offers setters for its title, its message and its
 * two buttons. The views are looked up once in the constructor, and each setter writes straight
 * into the layout.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.garnofen.R;

/**
 * Message dialog with a title, a message and up to two buttons. The negative button shows only
 * once its text is set.
 */
public class MessageDialog extends Dialog {

    private final TextView titleView;
    private final TextView messageView;
    private final Button positiveButton;
    private final Button negativeButton;

    public MessageDialog(Context context) {
        super(context);
        // This must come before setContentView, because requesting a window feature after content
        // is added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message);
        titleView = findViewById(R.id.dialog_title);
        messageView = findViewById(R.id.dialog_message);
        positiveButton = findViewById(R.id.dialog_positive);
        negativeButton = findViewById(R.id.dialog_negative);
    }

    /**
     * Overridden so that the title goes into the layout's own title view, since the window's title
     * bar is removed.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setPositiveButtonText(String text) {
        positiveButton.setText(text);
    }

    public void setPositiveListener(View.OnClickListener listener) {
        // The dialog is not dismissed here, so a listener that should close it must call dismiss
        // itself.
        positiveButton.setOnClickListener(listener);
    }

    public void setNegativeButtonText(String text) {
        negativeButton.setText(text);
        // Setting the text is what shows the button; without negative text the button keeps the
        // visibility the layout gives it.
        negativeButton.setVisibility(View.VISIBLE);
    }

    public void setNegativeListener(View.OnClickListener listener) {
        negativeButton.setOnClickListener(listener);
    }
}

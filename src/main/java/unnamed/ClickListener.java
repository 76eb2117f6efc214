package unnamed;

import android.view.View;

/**
 * A click listener whose subclasses handle the click in onViewClicked.
 */
public abstract class ClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        onViewClicked(view);
    }

    public abstract void onViewClicked(View view);
}

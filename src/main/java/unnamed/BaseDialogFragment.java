package unnamed;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's dialog screens.
 */
public class BaseDialogFragment extends DialogFragment {
}

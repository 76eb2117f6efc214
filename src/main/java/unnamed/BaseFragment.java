package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments: gives the hosting screen as a BaseActivity.
 */
public class BaseFragment extends Fragment {

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    /**
     * The in-memory quiz state shared by the screens.
     */
    public AppSettings getQuestionStore() {
        return AppSettings.getInstance();
    }
}

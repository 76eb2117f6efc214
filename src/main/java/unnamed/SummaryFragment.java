/*
 * Inflates the results summary layout and opens a CcrnDatabase for the hosting activity, but reads
 * nothing from it and binds no data to the view.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.garnofen.R;

public class SummaryFragment extends BaseFragment {

    private CcrnDatabase database;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_results_summary, container, false);

        database = new CcrnDatabase(getActivity());
        return rootView;
    }
}

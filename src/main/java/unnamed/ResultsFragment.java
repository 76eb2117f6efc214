/*
 * Shows the question-count choices and keeps AppSettings' index equal to the count on the checked
 * radio button, both when the page opens and on each change.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garnofen.R;

/**
 * Quiz builder page 2: how many questions. The checked count goes to AppSettings index, which
 * the builder's Start Quiz reads.
 */
public class ResultsFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_builder_count, container, false);
        RadioGroup counts = rootView.findViewById(R.id.question_count);
        counts.setOnCheckedChangeListener((group, checkedId) -> setCount(group, checkedId));
        // Called once directly so that the count checked in the layout is stored before the user
        // touches anything.
        setCount(counts, counts.getCheckedRadioButtonId());
        return rootView;
    }

    private void setCount(RadioGroup group, int checkedId) {
        RadioButton checked = group.findViewById(checkedId);
        // The button's label must be a plain integer: "25" stores 25, and any other text makes
        // parseInt throw NumberFormatException.
        AppSettings.getInstance().setIndex(Integer.parseInt(checked.getText().toString()));
    }
}

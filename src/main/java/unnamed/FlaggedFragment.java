package unnamed;

import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * Review tab of the flagged entries; a row opens QuestionDetails on that question.
 */
public class FlaggedFragment extends IncorrectFragment {

    /** The notes hold the flag column; "1" marks a flagged question. */
    @Override
    protected boolean shows(QuestionEntry record) {
        return "1".equals(record.getNotes());
    }

    @Override
    protected BaseAdapter adapterFor(ArrayList<QuestionEntry> shown) {
        return new AnswerListAdapter(getContext(), shown);
    }
}

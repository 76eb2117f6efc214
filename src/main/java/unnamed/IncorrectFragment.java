/*
 * List tab that filters the shared pending answer records with shows() and displays the matches
 * through the adapter from adapterFor(). Both are protected hooks, so a subclass can change which
 * records appear and how they look, while loading and click handling stay here. A row click loads
 * the shown records and their questions into AppSettings and opens QuestionDetails.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.garnofen.R;
import com.garnofen.activity.QuestionDetails;

import java.util.ArrayList;

/**
 * Review tab of the wrongly answered entries; a row opens QuestionDetails on that question.
 */
public class IncorrectFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private CcrnDatabase database;
    private ArrayList<QuestionEntry> records, shownRecords;
    private ArrayList<Question> questions;
    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_results_filter_pending, container, false);

        listView = rootView.findViewById(R.id.listview);
        database = new CcrnDatabase(getContext());

        records = AppSettings.getInstance().getPendingQuestions();

        shownRecords = new ArrayList<>();
        // shows is called once per record in list order, so the shown list keeps the original
        // order.
        for (int j=0; j<records.size(); j++){
            if(shows(records.get(j))){
                shownRecords.add(records.get(j));
            }
        }

        listView.setAdapter(adapterFor(shownRecords));
        listView.setOnItemClickListener(this);

        // Questions are fetched only when there are rows; with no rows there is nothing to click,
        // so questions is never used while null.
        if(shownRecords.size()!=0) {
            questions = database.fetchQuestionsForResults(shownRecords);
        }

        return rootView;
    }

    /** Option "1" marks a wrong answer. */
    protected boolean shows(QuestionEntry record) {
        return "1".equals(record.getOption());
    }

    protected BaseAdapter adapterFor(ArrayList<QuestionEntry> shown) {
        return new WrongAnswersAdapter(getContext(), shown);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppSettings.getInstance().setQuizQuestions(questions);
        AppSettings.getInstance().setAnsweredQuestions(shownRecords);
        // The clicked row is passed on only through its record's correct answer, which is stored
        // as the pending hash.
        AppSettings.getInstance().setPendingHash(shownRecords.get(position).getCorrectAnswer());

        // If a QuestionDetails is already in the back stack, CLEAR_TOP closes the screens above it
        // instead of adding a second copy.
        Intent i = new Intent(getActivity(), QuestionDetails.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }
}

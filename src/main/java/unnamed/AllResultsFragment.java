/*
 * Lists every entry of the shared pending-question list and opens the question-details screen for
 * a tapped row. onCreateView copies the entries into visibleRecords, binds them to the adapter and
 * fetches their questions from the database. onItemClick then hands those questions, the list and
 * the tapped row's hash to the AppSettings singleton before starting the activity.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garnofen.R;
import com.garnofen.activity.QuestionDetails;

import java.util.ArrayList;

public class AllResultsFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private CcrnDatabase database;
    private ArrayList<QuestionEntry> records, visibleRecords;
    private ArrayList<Question> questions;
    private ListView listView;
    private AnswerListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_results_filter_all, container, false);

        listView = rootView.findViewById(R.id.listview);
        database = new CcrnDatabase(getContext());

        records = new ArrayList<>();
        // The empty list made just above is discarded; records now refers to the list held by
        // AppSettings.
        records = AppSettings.getInstance().getPendingQuestions();

        // visibleRecords is a separate list with the same entries in the same order, so a ListView
        // position picks the same entry in both lists.
        visibleRecords = new ArrayList<>();
        int size = records.size();
        if(size>0){
            for (int j=0; j<size; j++){
                visibleRecords.add(records.get(j));
            }
        }

        adapter = new AnswerListAdapter(getContext(), visibleRecords);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        if(visibleRecords.size()!=0) {
            // onCreateView runs on the UI thread, so runOnUiThread runs loadQuestions at once and
            // questions is set before returning. With no rows, questions stays null, but then no click
            // can reach onItemClick.
            getActivity().runOnUiThread(() -> loadQuestions());
        }

        return rootView;
    }

    private void loadQuestions(){
        questions = database.fetchQuestionsForResults(visibleRecords);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes visibleRecords, the list the adapter was built from.
        String hash = visibleRecords.get(position).getCorrectAnswer();

        // QuestionDetails gets these values only through AppSettings and not through the intent,
        // so all three must be stored before startActivity.
        AppSettings.getInstance().setQuizQuestions(questions);
        AppSettings.getInstance().setAnsweredQuestions(visibleRecords);
        AppSettings.getInstance().setPendingHash(hash);

        // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing QuestionDetails in the
        // task, so repeated taps do not stack copies.
        Intent i = new Intent(getActivity(), QuestionDetails.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }
}

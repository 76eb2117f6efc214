/*
 * Shows only the shared pending-question entries whose option is "0" and opens the
 * question-details screen for a tapped row. The filtered entries go to the adapter and to the
 * database query for their questions. On a tap, the filtered list, those questions and the row's
 * hash go to AppSettings before QuestionDetails starts.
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

public class PendingResultsFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private CcrnDatabase database;
    private boolean initialized = false;
    private ArrayList<QuestionEntry> records, pendingRecords;
    private ArrayList<Question> questions;
    private ListView listView;
    private CorrectAnswersAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_results_filter_pending, container, false);

        listView = rootView.findViewById(R.id.listview);
        database = new CcrnDatabase(getContext());

        records = new ArrayList<>();
        records = AppSettings.getInstance().getPendingQuestions();

        pendingRecords = new ArrayList<>();
        int size = records.size();
        if(size>0){
            for (int j=0; j<size; j++){
                // The match ignores case. For options "0", "2", "0", entries 0 and 2 are kept and
                // become positions 0 and 1 of pendingRecords.
                if(records.get(j).getOption().equalsIgnoreCase("0")){
                    pendingRecords.add(records.get(j));
                }
            }
        }

        adapter = new CorrectAnswersAdapter(getContext(), pendingRecords);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        if(pendingRecords.size()!=0) {
            // Runs at once on the UI thread, so questions is set before returning. With no pending
            // rows it stays null, but no click can occur.
            getActivity().runOnUiThread(() -> loadQuestions());
        }

        return rootView;
    }

    private void loadQuestions(){
        questions = database.fetchQuestionsForResults(pendingRecords);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position refers to pendingRecords, not records, since the adapter holds only the
        // filtered entries.
        String hash = pendingRecords.get(position).getCorrectAnswer();

        AppSettings.getInstance().setQuizQuestions(questions);
        // QuestionDetails receives only the filtered list, so its entries line up with the
        // questions fetched for pendingRecords.
        AppSettings.getInstance().setAnsweredQuestions(pendingRecords);
        AppSettings.getInstance().setPendingHash(hash);

        Intent i = new Intent(getActivity(), QuestionDetails.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }
}

package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnofen.R;

import java.util.ArrayList;

/**
 * Quiz builder page 1: the subjects to pick from. Each pick goes to AppSettings categories
 * through AnswerSelectAdapter.
 */
public class QuizFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_builder_categories, container, false);
        ArrayList<StringFlag> subjects = new ArrayList<>();
        for (String subject : DatabaseSchema.subjectNames) {
            subjects.add(new StringFlag(subject, false));
        }
        AnswerSelectAdapter adapter = new AnswerSelectAdapter(subjects, getContext(), getActivity());
        // A new build starts with no category picked.
        AppSettings.getInstance().setCategories(adapter.getSelectedAnswers());
        RecyclerView list = rootView.findViewById(R.id.category_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        return rootView;
    }
}

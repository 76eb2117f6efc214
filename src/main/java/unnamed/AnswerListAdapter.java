package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnofen.R;
import java.util.ArrayList;

/**
 * Shows every entry with its correct answer text, red "Incorrect" for option "1" and green
 * "Correct" otherwise.
 */
public class AnswerListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<QuestionEntry> items;
    private Context context;
    /**
     * Shared by all rows and overwritten on each getView. It only holds the text of the row bound
     * last.
     */
    private String answerText;
    private CcrnDatabase helper;

    public AnswerListAdapter(Context context, ArrayList<QuestionEntry> entries) {
        this.context = context;
        this.items = entries;
        this.inflater = LayoutInflater.from(this.context);
        helper = new CcrnDatabase(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int index) {
        return items.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        RowHolder holder;
        View view1 = view;
        if (view1 == null) {
            holder = new RowHolder();
            view1 = inflater.inflate(R.layout.analysis_row, null);
            holder.container = view1.findViewById(R.id.container);
            holder.questionText = view1.findViewById(R.id.answer);
            holder.resultText = view1.findViewById(R.id.result);
            view1.setTag(holder);
        } else holder = (RowHolder) view1.getTag();

        QuestionEntry entry = items.get(i);
        // "Quick Ten" uses the fixed table. Other categories are resolved by name through
        // DatabaseSchema.tableBySubjectName().
        if (entry.getCategory().equalsIgnoreCase("Quick Ten")) {
            answerText = helper.getFieldById("tbl_quickten", entry.getCorrectAnswer());
        } else
            answerText = helper.getFieldById(DatabaseSchema.tableBySubjectName().get(entry.getCategory()), entry.getCorrectAnswer());

        holder.questionText.setText(answerText);
        // Only "1" counts as incorrect; "0" or any other value shows as correct. Both branches set
        // colour, text and background, so a recycled row is fully restyled.
        if (entry.getOption().equalsIgnoreCase("1")) {
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.crossred));
            holder.resultText.setText("Incorrect");
            holder.resultText.setTextColor(context.getResources().getColor(R.color.crossred));
        } else {
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.boxcheck));
            holder.resultText.setText("Correct");
            holder.resultText.setTextColor(context.getResources().getColor(R.color.boxcheck));
        }
        return view1;
    }

    static class RowHolder {
        TextView questionText, resultText;
        RelativeLayout container;
    }
}

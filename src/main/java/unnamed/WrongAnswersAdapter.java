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
 * Lists answered entries and fills only those whose option is "1", showing the correct answer text
 * in red as "Incorrect".
 */
public class WrongAnswersAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<QuestionEntry> items;
    private Context context;
    private CcrnDatabase helper;

    public WrongAnswersAdapter(Context context, ArrayList<QuestionEntry> entries) {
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
        // Views are looked up once per inflated row and kept in its tag, so a recycled row reuses
        // the same RowHolder.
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
        // "Quick Ten" reads tbl_quickten. Other categories map to a table through
        // DatabaseSchema.tableBySubjectName().
        if (entry.getCategory().equalsIgnoreCase("Quick Ten")) {
            // Option "1" marks a wrong answer. Rows with any other option are not written here.
            if (entry.getOption().equalsIgnoreCase("1")) {
                String answerText = helper.getFieldById("tbl_quickten", entry.getCorrectAnswer());
                holder.questionText.setText(answerText);
                holder.resultText.setText("Incorrect");
                holder.resultText.setTextColor(context.getResources().getColor(R.color.crossred));
                holder.container.setBackgroundColor(context.getResources().getColor(R.color.crossred));
            }
        } else {
            if (entry.getOption().equalsIgnoreCase("1")) {
                String answerText = helper.getFieldById(DatabaseSchema.tableBySubjectName().get(entry.getCategory()), entry.getCorrectAnswer());
                holder.questionText.setText(answerText);
                holder.resultText.setText("Incorrect");
                holder.resultText.setTextColor(context.getResources().getColor(R.color.crossred));
                holder.container.setBackgroundColor(context.getResources().getColor(R.color.crossred));
            }
        }

        return view1;
    }

    /**
     * Caches the three row views so getView skips findViewById on recycled rows.
     */
    static class RowHolder {
        TextView questionText, resultText;
        RelativeLayout container;
    }
}

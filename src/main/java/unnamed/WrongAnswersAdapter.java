/*
 * Feeds a ListView with answered entries, filling only those whose option is "1" with their stored
 * text, "Incorrect" and the cross-red colour. Rows are reused through a RowHolder kept as the view
 * tag. The text is looked up in CcrnDatabase by the entry's correct-answer id, from tbl_quickten
 * for "Quick Ten" and otherwise from the table that DatabaseSchema.tableBySubjectName gives for
 * the category.
 */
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

public class WrongAnswersAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<QuestionEntry> items;
    private Context context;
    /**
     * Created once per adapter and reused for every row lookup.
     */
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
    public View getView(int position, View convertView, ViewGroup parent) {
        RowHolder holder;
        View row = convertView;
        // With nothing to recycle, the row is inflated and its child views are cached in a
        // RowHolder tag; a recycled row reads that tag back.
        if (row == null) {
            holder = new RowHolder();
            row = inflater.inflate(R.layout.analysis_row, null);
            holder.container = row.findViewById(R.id.container);
            holder.questionText = row.findViewById(R.id.answer);
            holder.resultText = row.findViewById(R.id.result);
            row.setTag(holder);
        } else holder = (RowHolder) row.getTag();

        QuestionEntry entry = items.get(position);
        // The case-insensitive category test only chooses the table; both branches then fill the
        // row the same way.
        if (entry.getCategory().equalsIgnoreCase("Quick Ten")) {
            // Rows with any option other than "1" are returned without any text or colour set
            // here.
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

        return row;
    }

    static class RowHolder {
        TextView questionText, resultText;
        RelativeLayout container;
    }
}

/*
 * Feeds a ListView with one row per QuestionEntry, reusing row views through a holder stored as
 * the view tag. Each row's text is read from CcrnDatabase by the entry's correct-answer id. "Quick
 * Ten" entries read from table tbl_quickten, and other entries read from the table that
 * DatabaseSchema.tableBySubjectName maps their category to.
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

/**
 * Shows every entry with its question text, red "Incorrect" for option "1" and green
 * "Correct" otherwise.
 */
public class AnswerListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<QuestionEntry> items;
    private Context context;
    /**
     * Scratch value overwritten on every getView call; it carries nothing from one row to the
     * next.
     */
    private String questionText;
    /**
     * Created once per adapter and used for every row lookup.
     */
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
        // The position doubles as the id, so an id names a slot in the list rather than a
        // particular entry.
        return index;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        RowHolder holder;
        View rowView = view;
        // A null view means nothing can be recycled, so the row is inflated and its child views
        // cached in a RowHolder set as the tag; a recycled row reads that holder back.
        if (rowView == null) {
            holder = new RowHolder();
            rowView = inflater.inflate(R.layout.analysis_row, null);
            holder.container = rowView.findViewById(R.id.container);
            holder.questionText = rowView.findViewById(R.id.answer);
            holder.resultText = rowView.findViewById(R.id.result);
            rowView.setTag(holder);
        } else holder = (RowHolder) rowView.getTag();

        QuestionEntry entry = items.get(i);
        // The category test ignores case and only chooses which table the text comes from.
        if (entry.getCategory().equalsIgnoreCase("Quick Ten")) {
            questionText = helper.getFieldById("tbl_quickten", entry.getCorrectAnswer());
        } else
            questionText = helper.getFieldById(DatabaseSchema.tableBySubjectName().get(entry.getCategory()), entry.getCorrectAnswer());

        holder.questionText.setText(questionText);
        // Any option other than "1" falls to the green branch. Both branches set background, text
        // and colour, so a recycled row never keeps the previous row's look.
        if (entry.getOption().equalsIgnoreCase("1")) {
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.crossred));
            holder.resultText.setText("Incorrect");
            holder.resultText.setTextColor(context.getResources().getColor(R.color.crossred));
        } else {
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.boxcheck));
            holder.resultText.setText("Correct");
            holder.resultText.setTextColor(context.getResources().getColor(R.color.boxcheck));
        }
        return rowView;
    }

    static class RowHolder {
        TextView questionText, resultText;
        RelativeLayout container;
    }
}

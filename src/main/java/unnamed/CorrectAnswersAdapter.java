/*
 * Feeds a ListView using the same row layout as the other answer lists, reusing rows through a
 * holder kept in the view tag. Row text comes from CcrnDatabase by the entry's correct-answer id.
 * "Quick Ten" entries read from tbl_quickten, and other entries read from the table that
 * DatabaseSchema.tableBySubjectName gives for their category.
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
 * Lists answered entries and fills only those whose option is "0", showing the stored question
 * text in the check colour.
 */
public class CorrectAnswersAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<QuestionEntry> items;
    private Context context;
    /**
     * Created once per adapter and shared by every row lookup.
     */
    private CcrnDatabase helper;

    public CorrectAnswersAdapter(Context context, ArrayList<QuestionEntry> entries) {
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
        // Positions serve as ids, so an id names a slot, not an entry.
        return index;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        RowHolder holder;
        View rowView = view;
        // Without a view to recycle, the row is inflated and its child views are cached in a
        // RowHolder set as the tag; a recycled row reuses that holder.
        if (rowView == null) {
            holder = new RowHolder();
            rowView = inflater.inflate(R.layout.analysis_row, null);
            holder.container = rowView.findViewById(R.id.container);
            holder.questionText = rowView.findViewById(R.id.answer);
            holder.resultText = rowView.findViewById(R.id.result);
            rowView.setTag(holder);
        } else holder = (RowHolder) rowView.getTag();

        QuestionEntry entry = items.get(i);
        // The case-insensitive category test only picks the table; both branches apply the same
        // option check and the same green styling.
        if (entry.getCategory().equalsIgnoreCase("Quick Ten")) {
            // For any option other than "0" nothing is set here and the row is returned unchanged.
            if (entry.getOption().equalsIgnoreCase("0")) {
                String questionText = helper.getFieldById("tbl_quickten", entry.getCorrectAnswer());
                holder.questionText.setText(questionText);
                holder.resultText.setText("Correct");
                holder.resultText.setTextColor(context.getResources().getColor(R.color.boxcheck));
                holder.container.setBackgroundColor(context.getResources().getColor(R.color.boxcheck));
            }
        } else {
            if (entry.getOption().equalsIgnoreCase("0")) {
                String questionText = helper.getFieldById(DatabaseSchema.tableBySubjectName().get(entry.getCategory()), entry.getCorrectAnswer());
                holder.questionText.setText(questionText);
                holder.resultText.setText("Correct");
                holder.resultText.setTextColor(context.getResources().getColor(R.color.boxcheck));
                holder.container.setBackgroundColor(context.getResources().getColor(R.color.boxcheck));
            }
        }

        // The row is returned whether or not it was filled, so the list keeps one row per entry.
        return rowView;
    }

    static class RowHolder {
        TextView questionText, resultText;
        RelativeLayout container;
    }
}

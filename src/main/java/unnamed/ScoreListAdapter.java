/*
 * Shows one row per QuestionEntry with its chapter as the title and its subject parsed as a
 * whole-number percentage. The percentage text is coloured by score band. A row tap is forwarded
 * to an AdapterView.OnItemClickListener, with a null parent, the adapter position, and the view id
 * as the id.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garnofen.R;
import java.util.ArrayList;

public class ScoreListAdapter extends RecyclerView.Adapter<ScoreListAdapter.ScoreHolder> {
    Context context;
    ArrayList<QuestionEntry> items;
    LayoutInflater inflater;
    private AdapterView.OnItemClickListener itemClickListener;

    public ScoreListAdapter(Context context,AdapterView.OnItemClickListener itemClickListener, ArrayList<QuestionEntry> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ScoreHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so the layout_ attributes on the layout's root are not
        // applied to the row.
        View view = inflater.inflate(R.layout.layout_mixedbag, null);
        return new ScoreHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ScoreHolder scoreHolder, int i) {
        QuestionEntry questionEntry = items.get(i);
        scoreHolder.titleView.setText(questionEntry.getChapter());
        // The subject must hold a plain integer string. Anything else throws NumberFormatException
        // while the row is bound.
        int percent = Integer.parseInt(questionEntry.getSubject());
        scoreHolder.percentView.setText(percent + "%");
        // 30 or below is red, 31 to 79 is plum, and 80 or above is green. For example, 30 gives
        // red, 79 gives plum and 80 gives green.
        if(percent <= 30) {
            scoreHolder.percentView.setTextColor(context.getResources().getColor(R.color.csRed));
        } else if(percent < 80) {
            scoreHolder.percentView.setTextColor(context.getResources().getColor(R.color.plum));
        } else {
            scoreHolder.percentView.setTextColor(context.getResources().getColor(R.color.greenTheme));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Returns the position as the id, so ids follow the order of the list rather than the
        // entries themselves.
        return position;
    }

    class ScoreHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleView, percentView;

        ScoreHolder(@NonNull View view) {
            super(view);
            titleView = view.findViewById(R.id.topic_title);
            percentView = view.findViewById(R.id.questionPercent);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) during an update. The
            // listener must be non-null, or the tap throws.
            itemClickListener.onItemClick(null, view, getAdapterPosition(), view.getId());
        }
    }
}

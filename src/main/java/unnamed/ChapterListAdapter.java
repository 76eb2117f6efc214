/*
 * Binds a list of Question entries to rows that each show the question text, an icon and a
 * coloured separator. Tapping a row ends the hosting activity, passing the tapped position back as
 * its result. The icon shows the image icon when getHasImage is "1", and the flag icon replaces it
 * when getFlagStatus is "1". The separator colour comes from getAnswerState. Clicks pass through
 * ItemHolder, which registers itself on the row view and forwards each tap to the clickListener
 * set during binding.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garnofen.R;
import java.util.ArrayList;

public class ChapterListAdapter extends RecyclerView.Adapter<ChapterListAdapter.ItemHolder> {

    private Context context;
    private ArrayList<Question> items;
    private LayoutInflater inflater;
    private Activity activity;
    private int selectedIndex;

    public ChapterListAdapter(Context context, ArrayList<Question> items, Activity activity) {
        this.context = context;
        this.items = items;
        this.activity = activity;
        inflater = LayoutInflater.from(context);

    }

    @NonNull
    @Override
    public ChapterListAdapter.ItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.exam_list_row, viewGroup, false);
        ItemHolder holder = new ItemHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ChapterListAdapter.ItemHolder itemHolder, int i) {
        Question question = items.get(i);
        if (question.getHasImage().equalsIgnoreCase("1")) {
            itemHolder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.image_icon));
        } else {
            itemHolder.iconView.setImageDrawable(null);
        }
        // Checked after the image test, so a flagged question that also has an image shows the
        // flag icon.
        if ("1".equals(question.getFlagStatus())) {
            itemHolder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.flag_icon));
        }
        // Answer state 1 gives green and 2 gives red. Any other value, such as 0, gives the splash
        // colour.
        if (question.getAnswerState() == 1) {
            itemHolder.separator.setBackgroundColor(context.getResources().getColor(R.color.greenTheme));
        } else if (question.getAnswerState() == 2) {
            itemHolder.separator.setBackgroundColor(context.getResources().getColor(R.color.csRed));
        } else {
            itemHolder.separator.setBackgroundColor(context.getResources().getColor(R.color.splashColor));
        }
        itemHolder.labelView.setText(question.getQuestionText());

        // The listener is replaced on every bind, because a recycled holder must not keep the
        // previous row's behaviour.
        itemHolder.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The position is read from the holder when the tap happens, not from the bound
                // index i, so it still matches after rows shift. For example, tapping the fourth
                // row sends 3.
                selectedIndex = itemHolder.getLayoutPosition();
                Intent intent = new Intent();
                intent.putExtra("selectedIndex", selectedIndex);
                // Result code 2 carries the position under the "selectedIndex" extra. finish()
                // then returns control to the caller that reads that result.
                activity.setResult(2, intent);
                activity.finish();
            }
        };
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView labelView;
        ImageView iconView;
        View separator;
        View.OnClickListener clickListener;

        ItemHolder(View view) {
            super(view);

            iconView = view.findViewById(R.id.iconImageView);
            labelView = view.findViewById(R.id.titleText);
            separator = view.findViewById(R.id.colorView);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Null until the holder has been bound for the first time, so a tap before binding
            // does nothing.
            if (clickListener != null) {
                clickListener.onClick(view);
            }
        }

    }

}

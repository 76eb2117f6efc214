package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnofen.R;
import java.util.HashMap;
import java.util.List;

/**
 * Lists answer choices, showing an image for ".jpg" entries that have one. The correct choice is
 * coloured green and the wrong choice red.
 */
public class AnswerChoiceAdapter extends BaseAdapter {
    private List<String> items;
    private Context context;
    private LayoutInflater inflater;
    private HashMap<String, Integer> imageResources;
    private RelativeLayout rowLayout;
    private TextView labelView;
    private ImageView imageView;
    private String wrongAnswer, correctAnswer;


    public AnswerChoiceAdapter(List<String> items, String wrongAnswer, String correctAnswer, Context context) {
        this.items = items;
        this.wrongAnswer = wrongAnswer;
        this.correctAnswer = correctAnswer;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        imageResources = new HashMap<String, Integer>();

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is always inflated; the recycled view is not reused
        convertView = inflater.inflate(R.layout.answer_choice_row, null);
        // These fields are overwritten on every call and only refer to the last row built.
        rowLayout = convertView.findViewById(R.id.choiceRowLayout);
        labelView = convertView.findViewById(R.id.choiceRowText);
        imageView = convertView.findViewById(R.id.imageView);
        imageView.setVisibility(View.GONE);

        // An entry ending in ".jpg" that imageResources holds, keyed by the whole entry string, is
        // drawn from it and its text label is hidden. Any other entry shows as text.
        if (items.get(position).endsWith(".jpg") && imageResources.containsKey(items.get(position))) {
            imageView.setVisibility(View.VISIBLE);
            labelView.setVisibility(View.GONE);
            imageView.setImageResource(imageResources.get(items.get(position)));

        } else {
            labelView.setText(items.get(position));
        }

        // Setting the colour of the row
        if (items.get(position).equalsIgnoreCase(correctAnswer)) {
            rowLayout.setBackgroundColor(Color.parseColor("#92C73D"));
        } else if (items.get(position).equalsIgnoreCase(wrongAnswer)) {
            rowLayout.setBackgroundColor(Color.parseColor("#E63854"));
        } else {
            rowLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        return convertView;
    }

}

/*
 * Shows StringFlag labels as radio buttons that are toggled one by one, so several can be selected
 * at once. Each click flips that item's flag, writes every selected label to AppSettings through
 * setCategories, and redraws the whole list so the buttons match the flags.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.garnofen.R;

import java.util.ArrayList;

public class AnswerSelectAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList<StringFlag> items;
    /**
     * Overwritten by both binding and getSelectedAnswers; it only holds the item last touched.
     */
    private StringFlag currentItem;
    private Context context;
    /**
     * One list reused by every getSelectedAnswers call, so callers get the same instance refilled
     * each time.
     */
    private ArrayList<String> selected;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindHolder((RadioHolder) holder, i);
    }

    public AnswerSelectAdapter(ArrayList<StringFlag> items, Context context, Activity activity) {
        this.items = items;
        this.context = context;
        this.activity = activity;
        selected = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    public RadioHolder createHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.radio_item, viewGroup, false);
        return new RadioHolder(view);
    }

    public void bindHolder(RadioHolder radioHolder, final int i) {
        currentItem = items.get(i);
        bindItem(currentItem, radioHolder, i);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Rebuilds the selection in item order from the flags; with no flag set it returns an empty
     * list.
     */
    public ArrayList<String> getSelectedAnswers() {
        selected.clear();
        for (int i = 0; i < items.size(); i++) {
            currentItem = items.get(i);
            if (currentItem.isSelected())
                selected.add(currentItem.getLabel());
        }
        return selected;
    }

    private void bindItem(StringFlag flag, RecyclerView.ViewHolder holder, final int index) {
        RadioHolder radioHolder = (RadioHolder) holder;
        radioHolder.radioButton.setText(flag.getLabel());
        radioHolder.radioButton.setChecked(flag.isSelected());
        // The tag keeps the bound position so the click handler can read it back when tapped.
        radioHolder.radioButton.setTag(index);

        radioHolder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RadioButton radioButton = (RadioButton) v;
                int clickedPos = (Integer) radioButton.getTag();

                // A second click deselects a selected item, which a radio button cannot do by
                // itself. An unselected item takes the button's checked state, which the click has
                // just set to true.
                if (items.get(clickedPos).isSelected()) {
                    items.get(clickedPos).setSelected(false);
                    AppSettings.getInstance().setCategories(getSelectedAnswers());
                } else {
                    items.get(clickedPos).setSelected(radioButton.isChecked());
                    AppSettings.getInstance().setCategories(getSelectedAnswers());
                }

                // Rebinding every row pushes the flags back onto the buttons, which unchecks a
                // button whose item was just deselected.
                notifyDataSetChanged();
            }
        });
    }

    public class RadioHolder extends RecyclerView.ViewHolder {

        RadioButton radioButton;

        public RadioHolder(View view) {
            super(view);
            radioButton = view.findViewById(R.id.radioBtn);
        }
    }
}

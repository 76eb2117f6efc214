/*
 * Shows each string as a row with a label and two text actions, edit and delete. A tap on edit
 * calls the listener's onPrimaryAction, and a tap on delete calls onSecondaryAction. Neither
 * callback receives the row's position or item, so the listener cannot tell which row was tapped.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garnofen.R;
import java.util.List;

public class OptionListAdapter extends BaseAdapter {

    private List<String> items;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Required to be non-null: either tap calls it directly.
     */
    private OptionListAdapter.RowActionListener listener;

    public OptionListAdapter(Context context, List<String> items, OptionListAdapter.RowActionListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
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
    public View getView(int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.my_bags_layout, parent, false);
        }

        TextView editLabel = convertView.findViewById(R.id.editLabel);
        TextView deleteLabel = convertView.findViewById(R.id.deleteLabel);

        TextView labelView = convertView.findViewById(R.id.rowLabel);
        labelView.setText((String) getItem(position));

        // Set again on every getView call, since a recycled row is reused for a different item.
        editLabel.setOnClickListener(view -> firePrimaryAction(view));

        deleteLabel.setOnClickListener(view -> fireSecondaryAction(view));

        return convertView;
    }

    private void firePrimaryAction(View view) {
        // Throws a NullPointerException on tap if the adapter was built with a null listener.
        listener.onPrimaryAction();
    }

    private void fireSecondaryAction(View view) {
        listener.onSecondaryAction();
    }

    public interface RowActionListener {
        void onSecondaryAction();

        void onPrimaryAction();
    }


}

/*
 * Shows each choice string as a row whose text is formatted through the R.string.choice resource.
 * Row views are reused when the list supplies one, and otherwise inflated.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.util.Log;

import com.garnofen.R;
import java.util.List;

public class ChoiceTextAdapter extends BaseAdapter {
    private List<String> items;
    private Context context;
    private LayoutInflater inflater;

    public ChoiceTextAdapter(Context context, List<String> items) {
        this.items = items;
        this.context = context;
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
            convertView = inflater.inflate(R.layout.choice_layout, parent, false);
        }
        TextView labelView = convertView.findViewById(R.id.rowTextView);
        View space = convertView.findViewById(R.id.space);
        String choice = (String) getItem(position);
        labelView.setText(context.getResources().getString(R.string.choice, choice));
        // A freshly inflated row has not been measured or laid out yet, so these logged heights
        // read 0 for new rows. Only a recycled row can report its earlier measured size.
        Log.e("height", "" + space.getHeight());
        Log.e("view height", "" + convertView.getHeight());
        return convertView;
    }

}

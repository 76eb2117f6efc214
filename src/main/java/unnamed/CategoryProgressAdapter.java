/*
 * Shows one row per category from a map of category names to answered QuestionEntry lists. Each
 * row gives the number correct out of the list size, a percentage, and a colour band for that
 * percentage. Row positions follow a key list copied from the map's key set at construction. Row
 * taps are forwarded to the AdapterView.OnItemClickListener the caller supplies.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnofen.R;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class CategoryProgressAdapter extends RecyclerView.Adapter {

    private HashMap<String, ArrayList<QuestionEntry>> categories;
    private LayoutInflater inflater;
    private Context context;
    private Set<String> keys;
    private List<String> keyList;
    private AdapterView.OnItemClickListener itemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CategoryHolder) holder, position);
    }

    public CategoryProgressAdapter(HashMap<String, ArrayList<QuestionEntry>> categories, AdapterView.OnItemClickListener itemClickListener, Context context) {
        this.categories = categories;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        keys = categories.keySet();
        // The key order is fixed here while getItemCount reads the live map, so rows and count
        // agree only while the map's keys stay unchanged.
        keyList = new ArrayList<>(keys);
        this.itemClickListener = itemClickListener;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public CategoryHolder createHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.trending_category_item, null);
        return new CategoryHolder(view);
    }

    public void bindHolder(CategoryHolder holder, int position) {
        ArrayList<QuestionEntry> list = categories.get(keyList.get(position));
        // The correct count is whatever AppUtils.countZeroEntries reports for the list; the list
        // must be non-empty because its size divides below.
        int correct = AppUtils.countZeroEntries(list);
        int total = list.size();

        String category = keyList.get(position);
        // Integer division truncates: 7 correct of 9 gives 700 / 9 = 77, which lands in the yellow
        // band.
        int percent = (correct * 100) / total;

        holder.title.setText(category);
        holder.scoreText.setText(correct + " of " + total + " Correct");
        holder.percentText.setText(percent + "%");

        // Bands: up to 30 is red, 31 to 79 yellow, 80 and above green; 3 of 10 gives exactly 30
        // and is red.
        if (percent <= 30) {
            holder.percentText.setTextColor(context.getResources().getColor(R.color.crossred));
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.crossred));
        } else if (percent > 30 && percent < 80) {
            holder.percentText.setTextColor(context.getResources().getColor(R.color.boxyellow));
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.boxyellow));
        } else {
            holder.percentText.setTextColor(context.getResources().getColor(R.color.boxcheck));
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.boxcheck));
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    class CategoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView title, scoreText, percentText;
        RelativeLayout container;

        public CategoryHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            title = itemView.findViewById(R.id.categoryName);
            scoreText = itemView.findViewById(R.id.scoreText);
            percentText = itemView.findViewById(R.id.percentText);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // No AdapterView exists here, so the parent argument is null; the position is the
            // holder's adapter position and the id is the tapped view's id, not the getItemId
            // value.
            itemClickListener.onItemClick(null, v, this.getAdapterPosition(), v.getId());
        }
    }
}

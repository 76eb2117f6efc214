/*
 * Shows one leaderboard row per LeaderBoardBean with rank, username, score and time taken, each
 * held in its own text view. Usernames with content are shown in title case. Binding styles the
 * row after setting its texts. Rows whose email matches one fixed address, ignoring case, get a
 * dark yellow background and white text, and all other rows get no background and black text.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnofen.R;
import com.garnofen.bean.LeaderBoardBean;

import java.util.ArrayList;

public class LeaderBoardAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    /**
     * The list passed in, read on each bind; the row count and contents follow it.
     */
    private ArrayList<LeaderBoardBean> leaders;
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((LeaderHolder) holder, position);
    }

    public LeaderBoardAdapter(ArrayList<LeaderBoardBean> leaders, Context context) {
        this.leaders = leaders;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public LeaderHolder createHolder(ViewGroup viewGroup, int i) {
        // Each holder caches the four text views once, so later binds do no view searches.
        View view = inflater.inflate(R.layout.leaderboard_item, null);
        return new LeaderHolder(view);
    }

    public void bindHolder(LeaderHolder holder, int position) {
        // Each bind rewrites all four texts, so no value from a previous row survives reuse.
        LeaderBoardBean bean = leaders.get(position);

        holder.rank.setText(bean.getRank());
        holder.score.setText(bean.getScore());
        holder.timeTaken.setText(bean.getTimeTaken());
        // TextUtils.isEmpty is true for both null and an empty string, so only names with content
        // go through AppUtils.toTitleCase; the else branch sets the empty or null name as it is.
        if (!TextUtils.isEmpty(bean.getUsername()))
            holder.username.setText(AppUtils.toTitleCase(bean.getUsername()));
        else holder.username.setText(bean.getUsername());

        // highlight one specific account
        if (!TextUtils.isEmpty(bean.getEmail()) && bean.getEmail().equalsIgnoreCase("player@mail.example")) {
            // The email match ignores case. The dark yellow background and white text are applied
            // only on a match. Other rows are reset, so a reused row does not keep the highlight.
            holder.rank.setBackground(context.getResources().getDrawable(R.drawable.backgrounddarkyellow));
            holder.score.setBackground(context.getResources().getDrawable(R.drawable.backgrounddarkyellow));
            holder.timeTaken.setBackground(context.getResources().getDrawable(R.drawable.backgrounddarkyellow));
            holder.username.setBackground(context.getResources().getDrawable(R.drawable.backgrounddarkyellow));

            holder.rank.setTextColor(context.getResources().getColor(R.color.white));
            holder.score.setTextColor(context.getResources().getColor(R.color.white));
            holder.timeTaken.setTextColor(context.getResources().getColor(R.color.white));
            holder.username.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.rank.setBackground(null);
            holder.score.setBackground(null);
            holder.timeTaken.setBackground(null);
            holder.username.setBackground(null);

            holder.rank.setTextColor(context.getResources().getColor(R.color.black));
            holder.score.setTextColor(context.getResources().getColor(R.color.black));
            holder.timeTaken.setTextColor(context.getResources().getColor(R.color.black));
            holder.username.setTextColor(context.getResources().getColor(R.color.black));
        }

        rt.a(holder.rank);
        rt.a(holder.score);
        rt.a(holder.timeTaken);
        rt.a(holder.username);
    }

    @Override
    public int getItemCount() {
        // One row per bean; an empty list shows no rows.
        return leaders.size();
    }

    class LeaderHolder extends RecyclerView.ViewHolder {

        TextView rank, username, score, timeTaken;

        LeaderHolder(View view) {
            super(view);
            rank = view.findViewById(R.id.rank);
            username = view.findViewById(R.id.username);
            score = view.findViewById(R.id.score);
            timeTaken = view.findViewById(R.id.timeTaken);
        }
    }
}

/*
 * Shows glossary entries as cards whose word and explanation are parsed from HTML, and opens or
 * closes a card's explanation on tap. Binding records each position's title and explanation boxes
 * in two arrays and moves a progress bar to the bound position. A tap flips the card's flipped
 * flag and raises the AppSettings glossary count while it is below 2. It then passes the position
 * and new state to onGlossaryClicked, which animates the boxes stored for that position.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnofen.R;
import com.garnofen.bean.GlossaryBean;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class GlossaryAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private ArrayList<GlossaryBean> glossary;
    private Context context;
    /**
     * Indexed by adapter position; each slot holds the boxes of the holder last bound there, read
     * back when that position is toggled.
     */
    private RelativeLayout[] titleBoxes, explainBoxes;
    private ProgressBar progressBar;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((GlossaryHolder) holder, position);
    }

    public GlossaryAdapter(ArrayList<GlossaryBean> glossary, Context context, ProgressBar progressBar) {
        this.glossary = glossary;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.progressBar = progressBar;
        // Sized once to the list, which keeps its size, so positions stay inside these arrays.
        titleBoxes = new RelativeLayout[glossary.size()];
        explainBoxes = new RelativeLayout[glossary.size()];
    }

    public GlossaryHolder createHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.glossary_item, null);
        return new GlossaryHolder(view);
    }

    public void bindHolder(GlossaryHolder holder, int position) {
        GlossaryBean bean = glossary.get(position);

        // Html.fromHtml turns tags in the stored strings into styled text, so the beans may hold
        // markup.
        Spanned word = Html.fromHtml(bean.getWord());
        Spanned explain = Html.fromHtml(bean.getExplain());

        holder.word.setText(word);
        holder.explain.setText(explain);

        // Must run on every bind, since onGlossaryClicked reads these slots to find the boxes to
        // animate.
        titleBoxes[position] = holder.titleBox;
        explainBoxes[position] = holder.explainBox;

        // The animated two-argument setProgress exists only from API 24, so newer devices animate
        // and older ones jump straight to the position.
        if (android.os.Build.VERSION.SDK_INT > 23)
            progressBar.setProgress(position, true);
        else progressBar.setProgress(position);
    }

    /**
     * Marked as an EventBus subscriber but also called directly from the holder's click; the index
     * must be a valid position in the box arrays.
     */
    @Subscribe
    public void onGlossaryClicked(final ListSlot item) {
        GlossaryAnimator.animateToggle(context, titleBoxes[item.getIndex()], explainBoxes[item.getIndex()], item.isEnabled(), item.getIndex());
    }

    @Override
    public int getItemCount() {
        return glossary.size();
    }

    @Override
    public long getItemId(int i) {
        // Defers to RecyclerView's default, which gives no stable id.
        return super.getItemId(i);
    }

    class GlossaryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView word, explain;
        RelativeLayout titleBox, explainBox;

        GlossaryHolder(View view) {
            super(view);
            word = view.findViewById(R.id.word);
            explain = view.findViewById(R.id.explain);
            titleBox = view.findViewById(R.id.titleBox);
            explainBox = view.findViewById(R.id.explainBox);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            ListSlot glossaryClick = new ListSlot();
            // The adapter position is read at tap time, and the same value picks the bean below.
            glossaryClick.setIndex(this.getAdapterPosition());

            // Each card keeps its own side in its bean, so a click opens a closed card and closes
            // an open one.
            GlossaryBean card = glossary.get(this.getAdapterPosition());
            if (card.isFlipped()) {
                card.setFlipped(false);
                glossaryClick.setEnabled(false);
            } else {
                card.setFlipped(true);
                glossaryClick.setEnabled(true);

                // the first two expansions are counted, so later openings leave out the intro cards
                if (AppSettings.getInstance().getGlossaryCount() < 2) {
                    AppSettings.getInstance().setGlossaryCount(AppSettings.getInstance().getGlossaryCount() + 1);
                }
            }

            onGlossaryClicked(glossaryClick);
        }
    }
}

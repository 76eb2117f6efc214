/*
 * Shows a list of question beans as rows, each with a background colour for right or wrong, the
 * question text and a formatted date. The list passed in is used as given, so changes to it show
 * only after the caller notifies the adapter. Row holders bind their views when they are created
 * and report clicks to the listener given to the constructor.
 */
package com.garnofen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnofen.R;
import com.garnofen.bean.QuestionOfTheDayBean;

import java.text.ParseException;
import java.util.List;

import unnamed.AppUtils;

public class QuestionOfTheDayDetailAdapter extends RecyclerView.Adapter<QuestionOfTheDayDetailAdapter.ViewHolder> {
    private List<QuestionOfTheDayBean> items;
    private Context context;
    private LayoutInflater layoutInflater;
    private AdapterView.OnItemClickListener itemClickListener;


    public QuestionOfTheDayDetailAdapter(List<QuestionOfTheDayBean> items, Context context,AdapterView.OnItemClickListener itemClickListener) {
        this.items = items;
        this.context = context;
        // The inflater is built once from the constructor's context and reused for every row.
        this.layoutInflater = LayoutInflater.from(context);
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public QuestionOfTheDayDetailAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_questionday_detail, parent, false);
        return new QuestionOfTheDayDetailAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionOfTheDayDetailAdapter.ViewHolder holder, int position) {
        QuestionOfTheDayBean item = items.get(position);
        // Only an isCorrect of exactly 1 gives green; 0, a negative number or any other value
        // gives red.
        if(item.getIsCorrect() == 1){
            holder.wrongOrCorrect.setBackgroundColor(context.getResources().getColor(R.color.green));
        }else{
            holder.wrongOrCorrect.setBackgroundColor(context.getResources().getColor(R.color.red));
        }
        // If formatIsoDate throws, the question text is already set, but a recycled row keeps its
        // previous date text.
        try {
            holder.questionAttempted.setText(item.getQuestion());
            holder.dateAttempted.setText(AppUtils.formatIsoDate(item.getDate()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Counts the live list, so adding to the caller's list changes this count at once, even
        // before any notification.
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.wrong_or_correct)
        RelativeLayout wrongOrCorrect;
        @BindView(R.id.question_attempted)
        TextView questionAttempted;
        @BindView(R.id.date_attempted)
        TextView dateAttempted;

        public ViewHolder(View view) {
            super(view);
            // Binding runs here, before any bind call, so the three view fields are set by the
            // time onBindViewHolder reads them.
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Passes null as the AdapterView and the clicked view's id as the row id; the position
            // can be RecyclerView.NO_POSITION if the row is clicked while the adapter's data is
            // changing.
            itemClickListener.onItemClick(null, v, getAdapterPosition(), v.getId());
        }
    }

}

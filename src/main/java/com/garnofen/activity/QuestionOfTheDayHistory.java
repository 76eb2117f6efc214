/*
 * Shows the user's question-of-the-day history. A background task reads the answer counts, the
 * percentages and the attempted questions from the database. The main thread then fills three
 * count badges, two percentage labels, a three-slice pie chart and a list. If no question was
 * attempted, a dialog that cannot be cancelled closes the screen instead. Tapping a list row
 * stores that question in the shared AppSettings instance and opens the detail screen. The
 * activity hands itself to the adapter as the row listener only after loading finishes, so
 * onItemClick never runs before questions is filled.
 */
package com.garnofen.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.custom.CustomRecyclerView;
import com.garnofen.R;
import com.garnofen.adapter.QuestionOfTheDayDetailAdapter;
import com.garnofen.bean.QuestionOfTheDayBean;

import java.util.List;

import org.eazegraph.lib.charts.PieChart;
import org.eazegraph.lib.models.PieModel;

import androidx.appcompat.app.ActionBar;
import unnamed.AppSettings;
import unnamed.BaseActivity;
import unnamed.CcrnDatabase;
import unnamed.MessageDialog;

public class QuestionOfTheDayHistory extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.pie_chart)
    PieChart pieChart;

    @BindView(R.id.correct_question)
    TextView correctQuestion;

    @BindView(R.id.wrong_question)
    TextView wrongQuestion;

    @BindView(R.id.total_question)
    TextView totalQuestion;

    @BindView(R.id.question_of_the_day_recycler)
    CustomRecyclerView questionOfTheDayRecycler;

    @BindView(R.id.correct_percentage)
    TextView correctPercentage;

    @BindView(R.id.wrong_percentage)
    TextView wrongPercentage;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Created in onPostExecute, and only when there is history to show.
     */
    QuestionOfTheDayDetailAdapter detailAdapter;

    LinearLayoutManager layoutManager;
    CcrnDatabase historyHelper;
    /**
     * Kept as the strings the database returns. They are shown as they are and parsed to floats
     * for the chart slices, so they must hold numeric text.
     */
    String correctCount, wrongCount, totalCount;
    int correctPercent, wrongPercent;
    /**
     * Written by the background task. The same list object goes to the adapter, so a row position
     * from onItemClick indexes the matching question.
     */
    List<QuestionOfTheDayBean> questions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_of_the_day_history);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow);
        toolbar.setNavigationOnClickListener((View v) -> {
            onNavigationClicked(v);
        });
        // mContext must be set before the layout manager below and the task's result handling use
        // it.
        mContext = this;
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Question of The Day History");

        historyHelper = new CcrnDatabase(this);
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // onPostExecute is posted to the main thread, so it cannot run until onCreate returns.
        // Starting the task before the badge backgrounds are set is therefore harmless.
        new LoadHistoryTask().execute();

        // Pill-shaped badge backgrounds with a 50 px corner radius. Their colors match the pie
        // slices: red for wrong, green for correct and blue for total.
        GradientDrawable wrongBackground = new GradientDrawable();
        wrongBackground.setCornerRadius(50);
        wrongBackground.setColor(getResources().getColor(R.color.red));
        GradientDrawable correctBackground = new GradientDrawable();
        correctBackground.setCornerRadius(50);
        correctBackground.setColor(getResources().getColor(R.color.green));
        GradientDrawable totalBackground = new GradientDrawable();
        totalBackground.setCornerRadius(50);
        totalBackground.setColor(getResources().getColor(R.color.blue));

        correctQuestion.setBackground(correctBackground);
        totalQuestion.setBackground(totalBackground);
        wrongQuestion.setBackground(wrongBackground);

    }

    private void onNavigationClicked(View view) {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        QuestionOfTheDayBean bean = questions.get(position);
        // The chosen question reaches the detail screen through the shared AppSettings instance,
        // not through Intent extras.
        AppSettings.getInstance().setQuestionOfTheDay(bean);
        // With FLAG_ACTIVITY_CLEAR_TOP, if a QuestionOfTheDayDetails instance is already in the
        // task, the activities above it are cleared and it is reused.
        startActivity(new Intent(mContext, QuestionOfTheDayDetails.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    // Loads the answer statistics and attempted questions, then fills the chart and list.
    class LoadHistoryTask extends AsyncTask<Void, Void, Boolean> {

        /**
         * Runs on a worker thread and writes the activity's fields in place of returning them. The
         * result is true only when at least one attempted question exists. The counts are then
         * shown even if they are non-zero when the list is empty.
         */
        @Override
        protected Boolean doInBackground(Void... voids) {
            wrongCount = historyHelper.getIncorrectAnswerCount();
            correctCount = historyHelper.getCorrectAnswerCount();
            totalCount = historyHelper.getAttemptedCount();
            correctPercent = historyHelper.getCorrectPercentage();
            wrongPercent = historyHelper.getIncorrectPercentage();
            questions = historyHelper.getAttemptedQuestions();
            return questions.size() != 0;
        }

        @Override
        protected void onPostExecute(Boolean hasHistory) {
            super.onPostExecute(hasHistory);

            if (hasHistory) {
                correctQuestion.setText(correctCount);
                totalQuestion.setText(totalCount);
                wrongQuestion.setText(wrongCount);
                correctPercentage.setText(correctPercent + "%");
                wrongPercentage.setText(wrongPercent + "%");
                pieChart.addPieSlice(new PieModel("Correct Questions", Float.parseFloat(correctCount), getResources().getColor(R.color.green)));
                pieChart.addPieSlice(new PieModel("Wrong Questions", Float.parseFloat(wrongCount), getResources().getColor(R.color.red)));
                // The third slice is the remainder, not the total. For example, total 10, correct
                // 6 and wrong 3 give a slice of 1. When correct plus wrong equals total, the slice
                // is 0.
                pieChart.addPieSlice(new PieModel("Total Questions", Float.parseFloat(totalCount) - Float.parseFloat(correctCount) - Float.parseFloat(wrongCount), getResources().getColor(R.color.blue)));
                pieChart.startAnimation();
                // Passing the activity as the listener routes row taps to onItemClick.
                detailAdapter = new QuestionOfTheDayDetailAdapter(questions, mContext, QuestionOfTheDayHistory.this);
                questionOfTheDayRecycler.setLayoutManager(layoutManager);
                questionOfTheDayRecycler.setAdapter(detailAdapter);
            } else {
                MessageDialog customDialog = new MessageDialog(mContext);
                customDialog.setTitle(mContext.getResources().getString(R.string.dialog_default_title));
                customDialog.setMessage("You haven't attempted any \'Question of The Day\'");
                customDialog.setPositiveButtonText("Ok");
                // Finishes the activity and then dismisses the dialog, so pressing Ok always
                // leaves the screen.
                customDialog.setPositiveListener((View v) -> {
                    finish();
                    customDialog.dismiss();
                });
                // With cancelling and outside touches disabled, the Ok button is the only way to
                // close the dialog.
                customDialog.setCancelable(false);
                customDialog.setCanceledOnTouchOutside(false);
                customDialog.show();
            }

        }
    }

    /**
     * Back ends the screen the same way the toolbar arrow does.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}

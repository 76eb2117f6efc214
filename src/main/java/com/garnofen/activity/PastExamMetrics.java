/*
 * Shows the user's quiz score history. Past results are read from tbl_quiz_taken_result, and each
 * row's subject is plotted as a point on a static line chart. Above the chart sit an overall
 * percentage, coloured by band, and a remark, both from CcrnDatabase's result summary. All results
 * are listed in a recycler. Tapping an item copies that result, with its time and date
 * reformatted, into AppSettings as the current question and opens PastExamMetricsDetails. Each
 * runOnUiThread call here is made from the UI thread, so the loads finish before the next
 * statement runs.
 */
package com.garnofen.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.custom.CustomRecyclerView;
import com.github.mikephil.charting.charts.LineChart;
import com.garnofen.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.content.res.AppCompatResources;
import unnamed.AppSettings;
import unnamed.BaseActivity;
import unnamed.CcrnDatabase;
import unnamed.ChartEntry;
import unnamed.ChartValueFormatter;
import unnamed.ILineDataSet;
import unnamed.LineData;
import unnamed.LineDataSet;
import unnamed.PrefsStore;
import unnamed.QuestionEntry;
import unnamed.ScoreListAdapter;

public class PastExamMetrics extends BaseActivity implements AdapterView.OnItemClickListener {
    private CcrnDatabase dbHelper;
    LineChart lineChart;
    private ArrayList<QuestionEntry> historyResults;
    private ArrayList<QuestionEntry> quizResults;
    private ScoreListAdapter adapter;
    private QuestionEntry summaryResult;
    LineDataSet lineDataSet;
    /**
     * One chart point per result whose subject parses, with x set to the result's index in
     * quizResults.
     */
    List<ChartEntry> chartEntries = new ArrayList<>();
    List<ILineDataSet> dataSets = new ArrayList<>();
    LineData lineData;
    Drawable fillDrawable;
    int layoutAnimResId = R.anim.controller_zoom_animation;
    private TextView scorePercentText, remarkText, emptyView;
    LayoutAnimationController layoutAnimation;
    private int resultCount;
    private CustomRecyclerView recyclerView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_metrics_past);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_action_back);
        toolbar.setNavigationOnClickListener(v -> onNavigationClick(v));
        ActionBar ab = getSupportActionBar();
        ab.setTitle("Your Progress");
        context = PastExamMetrics.this;
        // Opening this screen always marks progress as checked, whether or not any results exist.
        PrefsStore.getInstance(context).putBoolean("progressChecked",true);
        summaryResult  = new QuestionEntry();
        dbHelper = new CcrnDatabase(context);
        lineChart = findViewById(R.id.line_chart);
        layoutAnimation = AnimationUtils.loadLayoutAnimation(context, layoutAnimResId);
        fillDrawable = AppCompatResources.getDrawable(this, R.drawable.line_chart_gradient);
        emptyView = findViewById(R.id.empty_textView);
        // Activity.runOnUiThread runs the runnable at once when called on the UI thread, as here.
        // That is why quizResults is already loaded when the next line reads it.
        runOnUiThread(() -> loadQuizResults());
        // A null list, or a subject that is not a float, jumps to the catch. Points added before
        // that stay: if the third subject fails, the chart has two points.
        try{resultCount = quizResults.size();
            for (int i = 0; i < resultCount; i++) {
            float score = Float.parseFloat(quizResults.get(i).getSubject());
            chartEntries.add(new ChartEntry(i, score));
        }
        }
        catch (Exception e){
        }
        // Only a null list keeps the empty view. An empty list still hides it and shows a chart
        // with no points.
        if (quizResults != null) {
            emptyView.setVisibility(View.GONE);
            lineChart.setVisibility(View.VISIBLE);
            recyclerView = findViewById(R.id.steps_list_view);
            scorePercentText = findViewById(R.id.percent_line_chart_text);
            remarkText = findViewById(R.id.performance_status_line_chart_text);
            // updateSummary writes into scorePercentText and remarkText, so both must be found
            // first, as on the lines above.
            updateSummary();
            historyResults = new ArrayList<>();
            // historyResults is replaced at once by getAllResults. The adapter created below
            // therefore receives the loaded list, not the empty one from the line above.
            scheduleHistoryLoad();

            lineDataSet = new LineDataSet(chartEntries, "");
            lineDataSet.setLineWidth(2.0F);
            lineDataSet.setFillDrawable(fillDrawable);
            lineDataSet.setValueFormatter(new ChartValueFormatter());
            lineDataSet.setDrawFilled(true);
            // Draws a smoothed line filled with the gradient drawable, with point labels formatted
            // by ChartValueFormatter.
            lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            lineDataSet.setCircleRadius(4.0F);
            lineDataSet.setValueTextSize(10.0F);
            lineDataSet.setColor(getResources().getColor(R.color.colorAccent));
            dataSets.add(lineDataSet);
            lineData = new LineData(dataSets);
            // Axes, legend and description are turned off and touch is disabled, so the chart only
            // displays the scores.
            lineChart.getAxisLeft().setEnabled(false);
            lineChart.getAxisRight().setEnabled(false);
            lineChart.getLegend().setEnabled(false);
            lineChart.setData(lineData);
            lineChart.animateXY(2, 2);
            lineChart.setTouchEnabled(false);
            lineChart.setDoubleTapToZoomEnabled(false);
            lineChart.setDrawGridBackground(false);
            lineChart.getDescription().setEnabled(false);
            lineChart.getAxisLeft().setDrawAxisLine(false);
            lineChart.getXAxis().setDrawGridLines(false);
            lineChart.getXAxis().setEnabled(false);
            lineChart.getAxisRight().setDrawGridLines(false);
            lineChart.setDrawBorders(false);
            lineChart.invalidate();
            // The adapter is given historyResults. onItemClick treats its position as an index
            // into this same list.
            adapter = new ScoreListAdapter(this, this, historyResults);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutAnimation(layoutAnimation);
        }
    }

    private void onNavigationClick(View v){
        finish();
    }

    /**
     * Results are read from the quiz-taken table.
     */
    private void loadQuizResults() {
        String tableName = "tbl_quiz_taken_result";
        quizResults = dbHelper.fetchProgressHistory(tableName,context);
    }

    private void updateSummary() {
        // loadSummary runs first, synchronously. Without it, summaryResult would still be the
        // blank QuestionEntry from onCreate.
        runOnUiThread(() -> loadSummary());
        int score = summaryResult.getPosition();
        scorePercentText.setText(score + "%");
        // The bands are: 30 or less is red, 31 to 79 is yellow, 80 or more is green. For example,
        // 30 is red, 79 is yellow and 80 is green.
        if (score <= 30) {
            scorePercentText.setTextColor(getResources().getColor(R.color.red));
        } else if (score < 80) {
            scorePercentText.setTextColor(getResources().getColor(R.color.yellow));
        } else {
            scorePercentText.setTextColor(getResources().getColor(R.color.green));
        }
        remarkText.setText(summaryResult.getQuestionId());
    }

    private void loadSummary() {

        summaryResult = dbHelper.getResultSummary();
    }

    private void scheduleHistoryLoad() {
        runOnUiThread(() -> loadHistory());
    }

    private void loadHistory() {
        historyResults = dbHelper.getAllResults();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        QuestionEntry result = new QuestionEntry();
        result.setDifficulty(historyResults.get(position).getDifficulty());
        result.setType(historyResults.get(position).getType());
        result.setCategory(historyResults.get(position).getCategory());
        result.setSubject(historyResults.get(position).getSubject());
        result.setExplanation(historyResults.get(position).getExplanation());
        // section holds the elapsed seconds as a string; for example "125" becomes "02:05". A null
        // gives a two-line placeholder, and a non-numeric value throws NumberFormatException.
        if(historyResults.get(position).getSection() == null){
            result.setSection("Time Not\nAvailable");
        }else {
            result.setSection(DateUtils.formatElapsedTime(Long.parseLong(historyResults.get(position).getSection())));
        }
        // Stored dates carry a time in 12-hour form; the displayed date keeps only day, month and
        // year.
        DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");
        DateFormat displayFormat = new SimpleDateFormat("dd-MMM-yyyy");
        String originalDate = historyResults.get(position).getChapter();
        Date date;
        try {
            date = dateFormat.parse(originalDate);
            String displayDate = displayFormat.format(date);
            result.setChapter(displayDate);
            // The current question is set in both branches before the details screen starts.
            // PastExamMetricsDetails reads it and closes if its category is null.
            AppSettings.getInstance().setCurrentQuestion(result);
        } catch (ParseException e) {
            e.printStackTrace();
            // A date that does not parse is shown as stored.
            result.setChapter(originalDate);
            AppSettings.getInstance().setCurrentQuestion(result);
        }
        // reportStatistics is called before navigating, on every tap.
        dbHelper.reportStatistics(context);
        Intent i = new Intent(PastExamMetrics.this, PastExamMetricsDetails.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}

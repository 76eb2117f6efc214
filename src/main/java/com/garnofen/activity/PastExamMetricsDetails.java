/*
 * Shows the details of one finished quiz, taken from the current question in AppSettings. Chapter
 * is the title, subject the percentage, section the time, type the correct count and explanation
 * the total, with a pie chart of correct against the rest. Below, a recycler lists results grouped
 * by category from CcrnDatabase. "Mixed Bag" quizzes are grouped by difficulty alone; any other
 * category by category and difficulty. Tapping a group stores its results as the pending questions
 * and opens AllCorrectIncorrectActivity. The isBack extra, set when the screen follows a quiz,
 * hides the back icon and changes where home and back lead.
 */
package com.garnofen.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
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
import com.garnofen.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.eazegraph.lib.charts.PieChart;
import org.eazegraph.lib.models.PieModel;

import androidx.appcompat.app.ActionBar;
import unnamed.AppSettings;
import unnamed.BaseActivity;
import unnamed.CcrnDatabase;
import unnamed.CategoryProgressAdapter;
import unnamed.QuestionEntry;

public class PastExamMetricsDetails extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private TextView titleText, percentText, timeText, correctText, totalText;
    private PieChart pieChart;
    private GradientDrawable correctBadgeBackground, totalBadgeBackground;
    private TextView homeButton;
    private CcrnDatabase dbHelper;
    private QuestionEntry currentResult;
    private CustomRecyclerView recyclerView;
    /**
     * Maps each category name to its results. It is filled by whichever of the two loaders runs in
     * onCreate.
     */
    private HashMap<String, ArrayList<QuestionEntry>> resultsByCategory;
    private ArrayList<QuestionEntry> selectedResults;
    LayoutAnimationController layoutAnimation;
    int layoutAnimResId = R.anim.controller_zoom_animation;
    private Set<String> categoryKeys;
    /**
     * Keys of resultsByCategory copied into a list, so onItemClick can turn a row position into a
     * category key.
     */
    private List<String> categoryList;
    private CategoryProgressAdapter categoryAdapter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_metrics_past_details);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // With isBack true the toolbar shows no back icon. In every other case, including a
        // missing intent, it shows the back arrow.
        if(getIntent() != null){
            if(getIntent().getBooleanExtra("isBack",false)){
                toolbar.setNavigationIcon(null);
            }else{
                toolbar.setNavigationIcon(R.drawable.ic_action_back);
            }
        }else{
            toolbar.setNavigationIcon(R.drawable.ic_action_back);
        }

        toolbar.setNavigationOnClickListener(v -> onNavigationClick(v));
        ActionBar ab = getSupportActionBar();
        ab.setTitle("Your Progress");
        context = PastExamMetricsDetails.this;
        dbHelper = new CcrnDatabase(context);
        currentResult = new QuestionEntry();
        // The new QuestionEntry is replaced at once. With no current question set, AppSettings
        // gives an empty entry; there is nothing to show then, so the screen closes.
        currentResult = AppSettings.getInstance().getCurrentQuestion();
        if (currentResult.getCategory() == null) {
            finish();
            // return stops the rest of onCreate from reading fields of the empty entry after
            // finish.
            return;
        }
        layoutAnimation = AnimationUtils.loadLayoutAnimation(context, layoutAnimResId);
        recyclerView = findViewById(R.id.steps_list_view);
        selectedResults = new ArrayList<>();
        resultsByCategory = new HashMap<>();
        // The "Mixed Bag" check ignores case. Only this branch ignores the category when loading.
        if (currentResult != null && currentResult.getCategory().equalsIgnoreCase("Mixed Bag")) {
            showMixedBagList();
        }else{
            showFilteredList();
        }
        homeButton = findViewById(R.id.home_button);
        titleText = findViewById(R.id.exam_title);
        titleText.setText(currentResult.getChapter());
        percentText = findViewById(R.id.exam_percent);
        // subject must hold a whole-number string, or parseInt throws. The colour bands match
        // PastExamMetrics: 30 or less red, below 80 yellow, otherwise green.
        int percent = Integer.parseInt(currentResult.getSubject());
        percentText.setText(percent + "%");
        if (percent <= 30) {
            percentText.setTextColor(getResources().getColor(R.color.red));
        } else if (percent < 80) {
            percentText.setTextColor(getResources().getColor(R.color.yellow));
        } else {
            percentText.setTextColor(getResources().getColor(R.color.green));
        }
        timeText = findViewById(R.id.exam_time);
        // section is already formatted by PastExamMetrics as elapsed time or a placeholder. type
        // and explanation are shown as text exactly as stored.
        timeText.setText(currentResult.getSection());
        correctText = findViewById(R.id.correct_score_text);
        correctText.setText(currentResult.getType());
        totalText = findViewById(R.id.total_score_text);
        totalText.setText(currentResult.getExplanation());
        pieChart = findViewById(R.id.details_hero_chart);
        correctBadgeBackground = new GradientDrawable();
        correctBadgeBackground.setCornerRadius(50);
        correctBadgeBackground.setColor(getResources().getColor(R.color.green));
        totalBadgeBackground = new GradientDrawable();
        totalBadgeBackground.setCornerRadius(50);
        totalBadgeBackground.setColor(getResources().getColor(R.color.blue));
        correctText.setBackground(correctBadgeBackground);
        totalText.setBackground(totalBadgeBackground);
        // The two slices are correct and total minus correct; for 7 of 10 they are 7 and 3. Both
        // strings must parse as floats.
        PieModel correctSlice = new PieModel("Correct Questions", Float.parseFloat(currentResult.getType()), getResources().getColor(R.color.green));
        pieChart.addPieSlice(correctSlice);
        PieModel remainingSlice = new PieModel("Total Questions", Float.parseFloat(currentResult.getExplanation()) - Float.parseFloat(currentResult.getType()), getResources().getColor(R.color.blue));
        pieChart.addPieSlice(remainingSlice);
        pieChart.startAnimation();
        homeButton.setOnClickListener(this);
    }

    private void onNavigationClick(View v) {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the field is refreshed. The views filled in onCreate keep their values. This also
        // runs right after onCreate, reading the same entry again.
        currentResult = new QuestionEntry();
        currentResult = AppSettings.getInstance().getCurrentQuestion();
    }

    private void showMixedBagList(){
        // Runs at once on the UI thread, so the map created in onCreate is replaced before the
        // adapter is built with it.
        runOnUiThread(() -> loadMixedBagResults());
        categoryAdapter = new CategoryProgressAdapter(resultsByCategory, this, this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(categoryAdapter);
        recyclerView.setLayoutAnimation(layoutAnimation);
         // The key list is taken after loading, so it holds the categories of the loaded map.
         categoryKeys = resultsByCategory.keySet();
        categoryList = new ArrayList<>(categoryKeys);
    }
    private void loadMixedBagResults(){
        resultsByCategory = dbHelper.getMixedBagResults(currentResult.getDifficulty());
    }
    private void showFilteredList() {
        // The same steps as showMixedBagList, except the loader filters by the entry's category as
        // well as its difficulty.
        runOnUiThread(() -> loadFilteredResults());
        categoryAdapter = new CategoryProgressAdapter(resultsByCategory, this, this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(categoryAdapter);
        recyclerView.setLayoutAnimation(layoutAnimation);
        categoryKeys = resultsByCategory.keySet();
        categoryList = new ArrayList<>(categoryKeys);
    }
    private void loadFilteredResults() {
        resultsByCategory = dbHelper.getQuestionBagResults(currentResult.getCategory(),currentResult.getDifficulty());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.home_button){
            // The initialized flag is set before returning to HomeScreen. Right after a quiz
            // (isBack) the quiz's result screen comes first, and it leads to HomeScreen.
            AppSettings.getInstance().setInitialized(true);
            // With isBack true, home leads to ResultActivity instead of HomeScreen.
            Intent i = new Intent(PastExamMetricsDetails.this, getIntent().getBooleanExtra("isBack", false) ? ResultActivity.class : HomeScreen.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A row position selects a category key, then that key's results. The results are handed
        // to AllCorrectIncorrectActivity through AppSettings rather than the intent.
        selectedResults =  resultsByCategory.get(categoryList.get(position));
        AppSettings.getInstance().setPendingQuestions(selectedResults);
        Intent i = new Intent(PastExamMetricsDetails.this, AllCorrectIncorrectActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    @Override
    public void onBackPressed() {
        // The default back handling already closes the screen. The current question is cleared
        // only when isBack is false or there is no intent, so a result screen reached after a quiz
        // still finds it.
        super.onBackPressed();
        if(getIntent() != null){
            if(!getIntent().getBooleanExtra("isBack",false)) {
                AppSettings.getInstance().setCurrentQuestion(null);
                finish();
            }
        }else {
            AppSettings.getInstance().setCurrentQuestion(null);
            finish();
        }
    }
}

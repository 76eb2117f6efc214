/*
 * A three-page quiz setup wizard with a circle indicator and one button whose label decides what
 * it does. While the label reads "Next", the button advances the pager, but only when the
 * AppSettings singleton holds selected categories. Once the label reads "Start Quiz", paid users
 * get a background load of random questions that are stored back into AppSettings before PlayQuiz
 * opens; others are sent to GoPremium. Button presses and page scrolls both update the label.
 */
package com.garnofen.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnofen.R;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

import unnamed.AppSettings;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.CcrnDatabase;
import unnamed.Question;
import unnamed.QuizPagerAdapter;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class ExamBuilderActivity extends BaseActivity
        implements View.OnClickListener, ViewPager.OnPageChangeListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Used only by QuestionLoadTask to fetch random questions for the selected categories.
     */
    private CcrnDatabase questionRepository;
    @BindView(R.id.view_pager_exambuilder)
    ViewPager mViewPagerExamBuilder;
    @BindView(R.id.next)
    Button mNextFragment;
    @BindView(R.id.circle_indicator)
    CircleIndicator mCirclerIndicator;
    private QuizPagerAdapter quizPagerAdapter;

    private ArrayList<String> selectedCategories;
    private Context context;
    /**
     * Written by doInBackground on the worker thread. onPostExecute reads this field, not its own
     * parameter.
     */
    private ArrayList<Question> questions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_builder);

        ButterKnife.bind(this);
        this.context = this;
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(this::onToolbarNavigate);

        getSupportActionBar().setTitle("Quiz Builder");
        questionRepository = new CcrnDatabase(context);
        selectedCategories = new ArrayList<>();
        mNextFragment.setBackground(AppUtils.createRoundedDrawable(context,
                context.getResources().getColor(R.color.f_view_light)));
        mNextFragment.setOnClickListener(this);
        quizPagerAdapter = new QuizPagerAdapter(getSupportFragmentManager());
        mViewPagerExamBuilder.setAdapter(quizPagerAdapter);
        // The indicator draws one dot per adapter page and follows the pager's position.
        mCirclerIndicator.setViewPager(mViewPagerExamBuilder);
        mViewPagerExamBuilder.addOnPageChangeListener(this);
    }

    private void onToolbarNavigate(View view) {
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.next) {
            // The label, not the page index, chooses between advancing and starting the quiz, so
            // updateNextButton's text must stay exactly "Next" or "Start Quiz".
            if (mNextFragment.getText().toString().equalsIgnoreCase("Next")) {
                if (mViewPagerExamBuilder.getCurrentItem() < 2) {
                    // The category check applies on every page before the last, so with no
                    // categories selected even page 0 cannot advance.
                    if (AppSettings.getInstance().getCategories().size() != 0)
                        mViewPagerExamBuilder.setCurrentItem(mViewPagerExamBuilder.getCurrentItem() + 1, true);
                    else {
                        AppUtils.showDialogOnUi(ExamBuilderActivity.this, "Please Select Categories",
                                "No categories selected", ExamBuilderActivity.this, SweetAlertDialog.WARNING_TYPE);
                    }
                    mViewPagerExamBuilder.getCurrentItem();
                    // Sets the label from the page now shown. Moving from page 1 to 2 gives 2 + 1
                    // == 3, so "Start Quiz". Moving from page 0 to 1 gives 2, so "Next". If the
                    // move was refused, the label follows the unchanged page.
                    if (mViewPagerExamBuilder.getCurrentItem() + 1 == 3)
                        mNextFragment.setText("Start Quiz");
                    else
                        mNextFragment.setText("Next");
                }
            } else if (AppSettings.getInstance().isPaid())
                new QuestionLoadTask().execute(AppSettings.getInstance().getIndex());
            else
                context.startActivity(new Intent(context, GoPremium.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {
        // Keeps the label in step with swipes as well as button presses. position is the leftmost
        // page in view, so while dragging from page 1 toward 2 the label stays "Next" until page 2
        // settles.
        runOnUiThread(() -> updateNextButton(position));
    }

    private void updateNextButton(int position) {
        // Pages 0 and 1 read "Next"; page 2 reads "Start Quiz".
        if (position < 2) mNextFragment.setText("Next");
        else mNextFragment.setText("Start Quiz");
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    class QuestionLoadTask extends AsyncTask<Integer, Void, ArrayList<Question>> {

        private SweetAlertDialog loadingDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
            loadingDialog.setTitleText("Loading Questions");
            loadingDialog.setContentText("Please wait...");
            loadingDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }

        @Override
        protected ArrayList<Question> doInBackground(Integer... params) {
            // The count comes from the execute argument in onClick, taken from AppSettings' index.
            int questionCount = params[0];
            questions = questionRepository.fetchRandomQuestions(
                    AppSettings.getInstance().getCategories(), questionCount);
            return questions;
        }

        @Override
        protected void onPostExecute(ArrayList<Question> questions) {
            super.onPostExecute(questions);
            if (loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.dismissWithAnimation();
            // PlayQuiz is expected to read the questions from AppSettings, since none are put on
            // the intent. finish then removes the builder from the back stack.
            AppSettings.getInstance().setQuizQuestions(ExamBuilderActivity.this.questions);
            context.startActivity(new Intent(context, PlayQuiz.class)

                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}

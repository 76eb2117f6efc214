/*
 * Shows the stored question of the day after it was attempted: the question, its options marked
 * with the chosen and the correct answer, and an explanation panel with reference details.
 * onCreate reads a QuestionOfTheDayBean from the AppSettings singleton, fills the bound views, and
 * shows the explanation button only when the bean has an explanation, a reference or a reference
 * link. onClick switches between the option list and the explanation panel by comparing the
 * button's label, expands or collapses the paragraph, opens the reference link in a dialog, or
 * returns to HomeScreen. showExplanation fills the panel and builds the reference line as a
 * two-colour span.
 */
package com.garnofen.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import at.blogc.android.views.ExpandableTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.custom.CustomListView;
import com.garnofen.R;
import com.garnofen.bean.QuestionOfTheDayBean;

import java.text.ParseException;
import java.util.ArrayList;

import unnamed.AnswerChoiceAdapter;
import unnamed.AppSettings;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.Callbacks;

public class QuestionOfTheDayDetails extends BaseActivity implements View.OnClickListener, Callbacks.Callback {

    @BindView(R.id.mQuestion)
    TextView mQuestion;
    @BindView(R.id.mImageName)
    TextView mImageName;
    @BindView(R.id.mShowHideParagraph)
    TextView mShowHideParagraph;
    @BindView(R.id.mParagraph)
    ExpandableTextView mParagraph;
    @BindView(R.id.mCorrectAnswerEx)
    TextView mCorrectAnswerEx;
    @BindView(R.id.mCorrectAnswer)
    TextView mCorrectAnswer;
    @BindView(R.id.mExplanation)
    TextView mExplanation;
    @BindView(R.id.mReference)
    TextView mReference;
    @BindView(R.id.mAnswerOptionList)
    CustomListView mAnswerOptionList;
    @BindView(R.id.mExplanationBtn)
    Button mExplanationBtn;
    @BindView(R.id.explanation)
    LinearLayout explanation;
    @BindView(R.id.paragraphLayout)
    RelativeLayout paragraphLayout;
    @BindView(R.id.bottom_li)
    LinearLayout bottomLayout;
    @BindView(R.id.mReference_link)
    TextView mReference_link;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Set once in onCreate and read by the click handlers and by openQuestionImage.
     */
    QuestionOfTheDayBean question;
    Context context;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_todays_question_details);
        // Must run before the toolbar and the other bound fields are used below.
        ButterKnife.bind(this);

        context = this;

        question = AppSettings.getInstance().getQuestionOfTheDay();
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(view -> onBackClicked(view));

        getSupportActionBar().setTitle("Question of The Day Details");

        // If the stored date cannot be parsed, the ParseException is only printed and no subtitle
        // is set, so the screen still loads.
        try {
            getSupportActionBar().setSubtitle("Attempted: " + AppUtils.formatIsoDate(question.getDate()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(question.getQuestion())) {
            mQuestion.setText(question.getQuestion());
            mQuestion.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(question.getImageName()))
            mImageName.setVisibility(View.VISIBLE);

        // onDone only makes the explanation button visible. For example, a bean that has only a
        // reference link still gets the button.
        if (!TextUtils.isEmpty(question.getExplanation()) || !TextUtils.isEmpty(question.getReference()) ||
                !TextUtils.isEmpty(question.getReference_link())) {
            onDone();
        }

        ArrayList<String> answers = question.getAnswerList();

        String correctAnswer = question.getAnswer();
        String selectedAnswer = question.getSelectedAnswer();


        mImageName.setOnClickListener(v -> openQuestionImage(v));

        bottomLayout.setVisibility(View.INVISIBLE);
        // The options come straight from the bean's answer list. The chosen and correct answers go
        // to the adapter, which marks them.
        AnswerChoiceAdapter adapter = new AnswerChoiceAdapter(answers, selectedAnswer, correctAnswer, this);
        mAnswerOptionList.setAdapter(adapter);

        if (!TextUtils.isEmpty(question.getParagraph())) {
            mParagraph.setText(question.getParagraph());
            paragraphLayout.setVisibility(View.VISIBLE);
        }

        mParagraph.setInterpolator(new OvershootInterpolator());
        mParagraph.setExpandInterpolator(new OvershootInterpolator());
        mParagraph.setCollapseInterpolator(new OvershootInterpolator());


        // onClick sets the same label for each state, so the label matches whether the callback or
        // the click handler runs last.
        mParagraph.addOnExpandListener(new ExpandableTextView.OnExpandListener() {
            @Override
            public void onExpand(ExpandableTextView view) {
                mShowHideParagraph.setText(context.getResources().getString(R.string.more));
            }

            @Override
            public void onCollapse(ExpandableTextView view) {
                mShowHideParagraph.setText(context.getResources().getString(R.string.less));
            }
        });

        bottomLayout.setOnClickListener(this);
        mExplanationBtn.setOnClickListener(this);
        mShowHideParagraph.setOnClickListener(this);
        mReference_link.setOnClickListener(this);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void openQuestionImage(View view) {
        showQuestionOfTheDayImage(context, question);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom_li:

                // FLAG_ACTIVITY_CLEAR_TOP brings an existing HomeScreen in the task to the front
                // and removes the activities above it. finish then closes this screen as well.
                startActivity(new Intent(context, HomeScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

                finish();
                break;

            case R.id.mExplanationBtn:

                // The button's label holds the toggle state, compared without regard to case.
                // While it reads show_explanation the panel is hidden, and any other label means
                // the panel is showing.
                if (mExplanationBtn.getText().toString().equalsIgnoreCase(context.getResources().getString(R.string.show_explanation)))
                    showExplanation(question);
                else
                    showAnswerOptions();

                break;

            case R.id.mReference_link:

                WebView webView = new WebView(context);
                // The link view that triggers this is only made visible by showExplanation when
                // the bean has a non-empty reference link.
                webView.loadUrl(question.getReference_link());
                new AlertDialog.Builder(this).setView(webView).show();
                break;

            case R.id.mShowHideParagraph:

                // Both branches set the label to match the new state, the same one the expand
                // listener would set.
                if (mParagraph.isExpanded()) {
                    mParagraph.collapse();
                    mShowHideParagraph.setText(R.string.less);
                } else {
                    mParagraph.expand();
                    mShowHideParagraph.setText(R.string.more);
                }

                break;
        }
    }

    @Override
    public void onDone() {
        mExplanationBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Puts the label back to show_explanation, so the next click on the button opens the panel
     * again.
     */
    private void resetExplanationButton() {
        mExplanationBtn.setText(context.getResources().getString(R.string.show_explanation));
    }

    public void showAnswerOptions() {

        mAnswerOptionList.setVisibility(View.VISIBLE);
        explanation.setVisibility(View.GONE);
        resetExplanationButton();
    }

    public void showExplanation(QuestionOfTheDayBean question) {
        mAnswerOptionList.setVisibility(View.GONE);
        explanation.setVisibility(View.VISIBLE);
        mExplanationBtn.setText(context.getResources().getString(R.string.show_answer));

        mCorrectAnswer.setText(question.getAnswer());

        mCorrectAnswerEx.setText("Correct Answer : " + question.getAnswer());
        mExplanation.setText(question.getExplanation());
        mReference.setText(question.getReference());

        if (!TextUtils.isEmpty(question.getReference()))
            mReference.setVisibility(View.VISIBLE);


        // "*Reference: " is 12 characters and gets black across 0..12. With a reference type of
        // "Book", the text grows to 16 and blue covers 12..16, which is the appended type.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(android.R.color.black));
        SpannableStringBuilder sb = new SpannableStringBuilder("*Reference: ");
        sb.setSpan(colorSpan, 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        colorSpan = new ForegroundColorSpan(getResources().getColor(android.R.color.holo_blue_bright));
        String referenceType = question.getReference_type();
        sb.append(referenceType);

        // The styled line is shown only when a link exists. Otherwise the link view keeps its
        // layout visibility.
        if (!TextUtils.isEmpty(question.getReference_link())) {
            sb.setSpan(colorSpan, sb.length() - referenceType.length(), sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mReference_link.setText(sb);
            mReference_link.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}

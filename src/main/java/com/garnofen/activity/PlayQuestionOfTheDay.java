/*
 * Shows the question of the day held by AppSettings and lets the user switch between its answer
 * options and its explanation. onCreate binds the views and fills in the question, image label and
 * paragraph only when their text is non-empty. It also hands this activity to QuestionAdapter as
 * its callback. When the adapter calls onDone, the explanation button is shown if an explanation,
 * reference or reference link exists. The button's own label decides which panel onClick shows
 * next, so showExplanation and showAnswerOptions each set that label to keep the toggle
 * consistent.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import at.blogc.android.views.ExpandableTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.custom.CustomRecyclerView;
import com.garnofen.R;
import com.garnofen.bean.QuestionOfTheDayBean;

import unnamed.AppSettings;
import unnamed.BaseActivity;
import unnamed.Callbacks;
import unnamed.QuestionAdapter;

/**
 * Acts as the click listener for the four views wired in onCreate, and as the Callbacks.Callback
 * through which the answer list reaches onDone.
 */
public class PlayQuestionOfTheDay extends BaseActivity implements View.OnClickListener, Callbacks.Callback {

    @BindView(R.id.question)
    TextView mQuestion;
    @BindView(R.id.imageName)
    TextView mImageName;
    @BindView(R.id.paragraphLayout)
    RelativeLayout paragraphLayout;
    @BindView(R.id.showHideParagraph)
    TextView mShowHideParagraph;
    @BindView(R.id.paragraph)
    ExpandableTextView mParagraph;
    @BindView(R.id.correct_answer_ex)
    TextView mCorrectAnswerEx;
    @BindView(R.id.correct_answer)
    TextView mCorrectAnswer;
    @BindView(R.id.explanation)
    TextView mExplanation;
    @BindView(R.id.reference)
    TextView mReference;
    @BindView(R.id.answerOptionList)
    CustomRecyclerView mAnswerOptionList;
    @BindView(R.id.explanationBtn)
    Button mExplanationBtn;
    @BindView(R.id.reference_link)
    TextView mReference_link;
    @BindView(R.id.explanation_layout)
    LinearLayout explanation;
    /**
     * Holds this activity from onCreate onward; the adapter and every later string lookup use it.
     */
    Context context;
    LinearLayoutManager layoutManager;
    /**
     * Read once in onCreate, then shared by the adapter, the click handlers and the explanation
     * panel; it is not reloaded afterwards.
     */
    QuestionOfTheDayBean questionBean;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_question_of_the_day);
        // Must run after setContentView, because binding looks up ids in the inflated layout;
        // before it, every @BindView field is null.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_black);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        getSupportActionBar().setTitle("Question of The Day");
        context = this;
        // The bean is used without a null check, so AppSettings must already hold a question of
        // the day when this screen opens.
        questionBean = AppSettings.getInstance().getQuestionOfTheDay();
        if (!TextUtils.isEmpty(questionBean.getQuestion())) {
            mQuestion.setText(questionBean.getQuestion());
            mQuestion.setVisibility(View.VISIBLE);
        }

        // Only the label's visibility is switched here and its text is not set; a tap opens the
        // image through showQuestionOfTheDayImage.
        if (!TextUtils.isEmpty(questionBean.getImageName())) {
            mImageName.setVisibility(View.VISIBLE);
        }

        mImageName.setOnClickListener(this::onImageNameClick);

        questionBean.getAnswerBeanList();
        questionBean.getAnswer();
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // Passing this activity as the callback is how the adapter later reaches onDone and so
        // updateExplanationButton.
        QuestionAdapter questionAdapter = new QuestionAdapter(context, questionBean, this);
        mAnswerOptionList.setLayoutManager(layoutManager);
        mAnswerOptionList.setAdapter(questionAdapter);

        if (!TextUtils.isEmpty(questionBean.getParagraph())) {
            mParagraph.setText(questionBean.getParagraph());
            paragraphLayout.setVisibility(View.VISIBLE);
        }

        bottomLayout.setOnClickListener(this);
        mExplanationBtn.setOnClickListener(this);
        mShowHideParagraph.setOnClickListener(this);
        mReference_link.setOnClickListener(this);
        // The same overshoot easing is used for the paragraph's general, expand and collapse
        // animations.
        mParagraph.setInterpolator(new OvershootInterpolator());
        mParagraph.setExpandInterpolator(new OvershootInterpolator());
        mParagraph.setCollapseInterpolator(new OvershootInterpolator());
        // Keep the show/hide label in sync with the paragraph's expanded state
        mParagraph.addOnExpandListener(new ExpandableTextView.OnExpandListener() {
            @Override
            public void onExpand(final ExpandableTextView view) {
                mShowHideParagraph.setText(context.getResources().getString(R.string.hide_paragraph));
            }

            @Override
            public void onCollapse(final ExpandableTextView view) {
                mShowHideParagraph.setText(context.getResources().getString(R.string.show_paragraph));
            }
        });
    }

    private void onNavigationClick(View view) {
        finish();
    }

    private void onImageNameClick(View view) {
        showQuestionOfTheDayImage(context, questionBean);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.explanationBtn:
                // The button toggles between the explanation and the answer options
                if (mExplanationBtn.getText().toString().equalsIgnoreCase(context.getResources().getString(R.string.show_explanation))) {
                    showExplanation(questionBean);
                } else {
                    // Any label other than show_explanation, normally show_answer set by
                    // showExplanation, brings back the options and resets the label.
                    showAnswerOptions();
                }
                break;
            case R.id.showHideParagraph:
                if (mParagraph.isExpanded()) {
                    mParagraph.collapse();
                    mShowHideParagraph.setText(R.string.show_paragraph);
                } else {
                    mParagraph.expand();
                    mShowHideParagraph.setText(R.string.hide_paragraph);
                }
                break;
            case R.id.reference_link:
                // A new WebView is built on each tap and shown in a dialog, loading the bean's
                // reference link as given.
                WebView webView = new WebView(context);
                webView.loadUrl(questionBean.getReference_link());
                new AlertDialog.Builder(this).setView(webView).show();
                break;
            case R.id.bottom_layout:
                // No intent flags are added and this activity is not finished.
                startActivity(new Intent(context, HomeScreen.class));
                break;

        }
    }

    @Override
    public void onDone() {
        updateExplanationButton(questionBean);
    }

    /**
     * The button is hidden only when explanation, reference and reference link are all empty; one
     * non-empty field is enough to show it.
     */
    private void updateExplanationButton(QuestionOfTheDayBean bean) {
        if (TextUtils.isEmpty(bean.getExplanation()) && TextUtils.isEmpty(bean.getReference()) && TextUtils.isEmpty(bean.getReference_link())) {
            mExplanationBtn.setVisibility(View.GONE);
        } else {
            mExplanationBtn.setVisibility(View.VISIBLE);
        }
    }

    private void resetExplanationButton() {
        mExplanationBtn.setText(context.getResources().getString(R.string.show_explanation));
    }

    /**
     * Reverse of showExplanation: options visible, explanation panel gone, and the label back to
     * show_explanation so the next tap shows the explanation again.
     */
    public void showAnswerOptions() {
        mAnswerOptionList.setVisibility(View.VISIBLE);
        explanation.setVisibility(View.GONE);
        resetExplanationButton();
    }

    public void showExplanation(QuestionOfTheDayBean bean) {
        mAnswerOptionList.setVisibility(View.GONE);
        explanation.setVisibility(View.VISIBLE);
        mExplanationBtn.setText(context.getResources().getString(R.string.show_answer));
        // The answer goes both to the plain answer view and, with a "Correct Answer : " prefix, to
        // the explanation panel.
        mCorrectAnswer.setText(bean.getAnswer());
        mCorrectAnswerEx.setText("Correct Answer : " + bean.getAnswer());
        mExplanation.setText(bean.getExplanation());
        mReference.setText(bean.getReference());

        if (!TextUtils.isEmpty(bean.getReference())) {
            mReference.setVisibility(View.VISIBLE);
        }

        // Black "*Reference: " label followed by the reference type, highlighted when a link exists
        ForegroundColorSpan labelSpan = new ForegroundColorSpan(getResources().getColor(android.R.color.black));
        SpannableStringBuilder builder = new SpannableStringBuilder("*Reference: ");
        builder.setSpan(labelSpan, 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan linkSpan = new ForegroundColorSpan(getResources().getColor(android.R.color.holo_blue_bright));
        String referenceType = bean.getReference_type();
        builder.append(referenceType);

        if (!TextUtils.isEmpty(bean.getReference_link())) {
            // The blue span covers only the appended type: with type "Book" the text is
            // "*Reference: Book", length 16, so the span runs from 16 - 4 = 12 to 16. Without a
            // link the text is built but never shown.
            builder.setSpan(linkSpan, builder.length() - referenceType.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mReference_link.setText(builder);
            mReference_link.setVisibility(View.VISIBLE);
        }
    }
}

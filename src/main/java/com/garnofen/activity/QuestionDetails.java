/*
 * Shows a read-only review of answered quiz questions one at a time, with the answer the player
 * picked, the correct answer, and an optional explanation, hint and reading paragraph. onCreate
 * loads the question list and the answer records from the AppSettings singleton and finds the
 * question whose id matches the pending id. It fills the views for that question inline, and
 * showQuestion does the same for any other index. onClick moves currentIndex forward or back,
 * hides the explanation panel before each move, and switches between the option list and the
 * explanation panel. The answer, hint and currentQuestion fields are set from the question last
 * shown, and later clicks read them.
 */
package com.garnofen.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import at.blogc.android.views.ExpandableTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.custom.CustomListView;
import com.garnofen.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnswerChoiceAdapter;
import unnamed.AppSettings;
import unnamed.BaseActivity;
import unnamed.Question;
import unnamed.QuestionEntry;
import unnamed.TestResultItem;

public class QuestionDetails extends BaseActivity implements View.OnClickListener {

    /**
     * selectedId names the question to open first. explanation is only assigned when a question
     * has a non-empty explanation, and for such questions the explanation button is hidden
     * instead.
     */
    private String selectedId, selectedAnswer, correctAnswer, hint, explanation;
    private TextView answerText, correctAnswerText, explanationText, tipText, hintText, labelText, linkText;
    private RelativeLayout explanationLayout;
    private List<String> options;
    /**
     * total is questions.size(). While a question is shown, currentIndex runs from 0 to total-1.
     * It becomes total after NEXT on the last question, which the NEXT handler treats as the done
     * state, and -1 after PREV on the first.
     */
    private int total, currentIndex;
    private Button nextButton, prevButton, explanationButton;
    private CustomListView optionList;
    private ImageView answerImage;
    private ArrayList<Question> questions;
    private ArrayList<QuestionEntry> answerRecords;
    private AnswerChoiceAdapter answerAdapter;
    private TextView titleText;
    /**
     * Read at click time by openQuestionImage, so the image always follows navigation.
     */
    Question currentQuestion;

    /**
     * The views bound by ButterKnife.bind are filled in through QuestionDetails_ViewBinding, which
     * assigns the fields directly, so they cannot be private.
     */
    @BindView(R.id.mShowHideParagraph)
    TextView mShowHideParagraph;

    @BindView(R.id.mParagraph)
    ExpandableTextView mParagraph;

    @BindView(R.id.paragraphLayout)
    RelativeLayout paragraphLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * setContentView must run before ButterKnife.bind and every findViewById, and bind must run
     * before the toolbar is used, because toolbar is a bound field.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.question_details);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(view -> onBackClicked(view));
        // activityContext is read later by the paragraph expand listener and by openQuestionImage.
        activityContext = this;

        // questions and answerRecords are parallel lists. Entry i of answerRecords supplies the
        // selected answer for question i, so answerRecords must be at least as long as questions.
        questions = AppSettings.getInstance().getQuizQuestions();
        answerRecords = AppSettings.getInstance().getAnsweredQuestions();

        selectedId = AppSettings.getInstance().getPendingHash();

        hintText = findViewById(R.id.hintText);
        answerImage = findViewById(R.id.answerImage);
        linkText = findViewById(R.id.linkText);
        tipText = findViewById(R.id.tipText);
        options = new ArrayList<>();
        labelText = findViewById(R.id.label);

        titleText = findViewById(R.id.titleText);
        optionList = findViewById(R.id.list_view);
        explanationButton = findViewById(R.id.explanationButton);
        nextButton = findViewById(R.id.nextButton);
        correctAnswerText = findViewById(R.id.correctAnswerText);
        explanationText = findViewById(R.id.questionText);
        explanationLayout = findViewById(R.id.explanationLayout);
        answerText = findViewById(R.id.answerText);
        prevButton = findViewById(R.id.btn_prev);

        // Scans every question without breaking, and compares ids case-insensitively. If two ids
        // match, the later question's values overwrite the earlier ones.
        total = questions.size();
        for (int i = 0; i < total; i++) {
            if (questions.get(i).getQuestionId().equalsIgnoreCase(selectedId)) {
                titleText.setText(questions.get(i).getQuestionText());
                options = optionTexts(questions.get(i));
                correctAnswer = questions.get(i).getCorrectAnswer();
                selectedAnswer = answerRecords.get(i).getQuestion();
                hint = questions.get(i).getReference();
                currentQuestion = questions.get(i);
                if (!TextUtils.isEmpty(questions.get(i).getParagraph())) {
                    mParagraph.setText(questions.get(i).getParagraph());
                    paragraphLayout.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(questions.get(i).getImageName()))
                    tipText.setVisibility(View.GONE);
                else
                    tipText.setVisibility(View.VISIBLE);
                currentIndex = i;
                // For example, the third of ten questions gives the title "3/10".
                getSupportActionBar().setTitle((i + 1) + "/" + total);
                if (TextUtils.isEmpty(questions.get(i).getExplanation())) {
                    explanationButton.setVisibility(View.INVISIBLE);
                } else {
                    explanation = questions.get(i).getExplanation();
                    explanationButton.setVisibility(View.VISIBLE);
                }
            }
        }
        // An answer such as "cell.png" shows the image view and leaves answerText untouched. A
        // text answer is shown directly, and the "Correct Answer: " line is prepared but kept
        // hidden until the explanation button shows it.
        if (correctAnswer.endsWith(".jpg") || correctAnswer.endsWith(".png"))
            answerImage.setVisibility(View.VISIBLE);
        else {
            answerText.setVisibility(View.VISIBLE);
            answerText.setText(correctAnswer);
            correctAnswerText.setVisibility(View.GONE);
            correctAnswerText.setText("Correct Answer: " + correctAnswer);
        }

        explanationLayout.setBackgroundColor(getResources().getColor(R.color.light_green));
        explanationText.setText(explanation);

        // With no hint, the hint, label and link views are hidden. The explanation toggle only
        // shows them again when a hint exists.
        if (hint.isEmpty()) {
            hintText.setVisibility(View.GONE);
            labelText.setVisibility(View.GONE);
            linkText.setVisibility(View.GONE);
        } else {
            hintText.setText(hint);
        }

        mParagraph.setInterpolator(new OvershootInterpolator());
        mParagraph.setExpandInterpolator(new OvershootInterpolator());
        mParagraph.setCollapseInterpolator(new OvershootInterpolator());

        // Keeps the toggle label in step with the paragraph: "less" while it is expanded and
        // "more" while it is collapsed. The toggle call in onClick triggers these callbacks.
        mParagraph.addOnExpandListener(new ExpandableTextView.OnExpandListener() {
            @Override
            public void onExpand(ExpandableTextView view) {
                mShowHideParagraph.setText(activityContext.getResources().getString(R.string.less));
            }

            @Override
            public void onCollapse(ExpandableTextView view) {
                mShowHideParagraph.setText(activityContext.getResources().getString(R.string.more));
            }
        });
        // Built after the loop so it sees the options, selected and correct answers picked for the
        // selected question.
        answerAdapter = new AnswerChoiceAdapter(options, selectedAnswer, correctAnswer, this);
        optionList.setAdapter(answerAdapter);

        // All five views share this activity as their listener, and onClick tells them apart by
        // view id.
        explanationButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        linkText.setOnClickListener(this);
        mShowHideParagraph.setOnClickListener(this);

        tipText.setOnClickListener(v -> openQuestionImage(v));
    }

    /**
     * Keeps the order that getOptions returns, so the list shows the options in the same order as
     * the question.
     */
    private List<String> optionTexts(Question question) {
        List<String> texts = new ArrayList<>();
        for (TestResultItem option : question.getOptions()) {
            texts.add(option.getText());
        }
        return texts;
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void openQuestionImage(View view) {
        showQuestionImage(activityContext, currentQuestion);
    }

    /**
     * Shows the question at the given index together with its answer,
     * explanation and hint, hiding the hint views when it has no hint.
     *
     * @param index :
     *              The position of the question in the quiz.
     */
    private void showQuestion(int index) {
        // onClick only calls this with an index from 0 to total-1: NEXT checks currentIndex <
        // total, and PREV also checks currentIndex >= 0.
        if (index >= 0 && index <= total) {
            titleText.setText(questions.get(index).getQuestionText());
            options = optionTexts(questions.get(index));
            correctAnswer = questions.get(index).getCorrectAnswer();
            selectedAnswer = answerRecords.get(index).getQuestion();
            hint = questions.get(index).getReference();
            currentQuestion = questions.get(index);

            if (TextUtils.isEmpty(questions.get(index).getImageName()))
                tipText.setVisibility(View.GONE);
            else
                tipText.setVisibility(View.VISIBLE);

            currentIndex = index;
            getSupportActionBar().setTitle((currentIndex + 1) + "/" + total);

            if (TextUtils.isEmpty(questions.get(index).getExplanation())) {
                explanationButton.setVisibility(View.INVISIBLE);
            } else {
                explanation = questions.get(index).getExplanation();
                explanationButton.setVisibility(View.VISIBLE);
            }

            // Unlike onCreate, this also hides the paragraph layout when the question has none, so
            // a paragraph from an earlier question is not left on screen.
            if (!TextUtils.isEmpty(questions.get(index).getParagraph())) {
                mParagraph.setText(questions.get(index).getParagraph());
                paragraphLayout.setVisibility(View.VISIBLE);
            } else {
                paragraphLayout.setVisibility(View.GONE);
            }

            // As in onCreate, a .jpg or .png answer selects the image view. Each branch hides the
            // other's views, so an answer from an earlier question does not stay on screen.
            if (correctAnswer.endsWith(".jpg") || correctAnswer.endsWith(".png")) {
                answerImage.setVisibility(View.VISIBLE);
                answerText.setVisibility(View.GONE);
                correctAnswerText.setVisibility(View.GONE);
                correctAnswerText.setText("");

            } else {
                answerText.setVisibility(View.VISIBLE);
                answerText.setText(correctAnswer);
                answerImage.setVisibility(View.GONE);
                correctAnswerText.setText("Correct Answer: " + correctAnswer);
            }

            explanationLayout.setBackgroundColor(getResources().getColor(R.color.light_green));
            explanationText.setText(explanation);

            // With a hint, only the text is set here. Its visibility stays as the navigation
            // handler left it (GONE) until the explanation button shows it.
            if (hint.isEmpty()) {
                hintText.setVisibility(View.GONE);
                labelText.setVisibility(View.GONE);
                linkText.setVisibility(View.GONE);
            } else {
                hintText.setText(hint);
            }

            // The adapter receives the options and answers when it is built, so every question
            // needs a new one.
            answerAdapter = new AnswerChoiceAdapter(options, selectedAnswer, correctAnswer, this);
            optionList.setAdapter(answerAdapter);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.explanationButton:
                // The panel's visibility is the toggle state. If it is GONE, the panel replaces
                // the option list. Otherwise the list comes back, and every explanation, hint and
                // link view is hidden.
                if (explanationLayout.getVisibility() == View.GONE) {
                    explanationLayout.setVisibility(View.VISIBLE);
                    optionList.setVisibility(View.GONE);
                    explanationText.setVisibility(View.VISIBLE);
                    correctAnswerText.setVisibility(View.VISIBLE);
                    if (!hint.isEmpty()) {
                        labelText.setVisibility(View.VISIBLE);
                        hintText.setVisibility(View.VISIBLE);
                        linkText.setVisibility(View.VISIBLE);
                    }
                    explanationButton.setText("HIDE EXPLANATION");
                } else {
                    explanationLayout.setVisibility(View.GONE);
                    optionList.setVisibility(View.VISIBLE);
                    explanationText.setVisibility(View.GONE);
                    labelText.setVisibility(View.GONE);
                    hintText.setVisibility(View.GONE);
                    correctAnswerText.setVisibility(View.GONE);
                    linkText.setVisibility(View.GONE);
                    explanationButton.setText("SHOW EXPLANATION");
                }
                break;
            case R.id.nextButton:
                // Every move first closes the explanation panel and hides the button. showQuestion
                // shows the button again only for a question with an explanation, so in the done
                // state it stays hidden.
                explanationButton.setVisibility(View.INVISIBLE);
                explanationLayout.setVisibility(View.GONE);
                optionList.setVisibility(View.VISIBLE);
                explanationText.setVisibility(View.GONE);
                labelText.setVisibility(View.GONE);
                hintText.setVisibility(View.GONE);
                correctAnswerText.setVisibility(View.GONE);
                linkText.setVisibility(View.GONE);
                // With total 5 and currentIndex 4, NEXT raises the index to 5 and shows "DONE"
                // without changing the question on screen. A further NEXT finds 5 < 5 false and
                // leaves through onBackPressed.
                if (currentIndex < total) {
                    currentIndex++;
                    if (currentIndex < total) {
                        showQuestion(currentIndex);
                        getSupportActionBar().setTitle((currentIndex + 1) + "/" + total);
                        prevButton.setVisibility(View.VISIBLE);
                    } else {
                        nextButton.setText("DONE");
                        nextButton.setTextColor(getResources().getColor(R.color.orange));
                        prevButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    onBackPressed();
                }
                break;
            case R.id.btn_prev:
                explanationButton.setVisibility(View.INVISIBLE);
                explanationLayout.setVisibility(View.GONE);
                optionList.setVisibility(View.VISIBLE);
                explanationText.setVisibility(View.GONE);
                labelText.setVisibility(View.GONE);
                hintText.setVisibility(View.GONE);
                correctAnswerText.setVisibility(View.GONE);
                linkText.setVisibility(View.GONE);
                // From the done state (index 5 of 5), PREV goes to 4 and shows that question
                // again. On question 0, PREV moves the index to -1, hides the PREV button and
                // leaves question 0 on screen, and NEXT then shows question 0 again.
                if (currentIndex <= total && currentIndex >= 0) {
                    currentIndex--;
                    if (currentIndex < total && currentIndex >= 0) {
                        showQuestion(currentIndex);
                        getSupportActionBar().setTitle((currentIndex + 1) + "/" + total);
                        nextButton.setText("NEXT");
                        nextButton.setTextColor(getResources().getColor(R.color.colorPrimary));
                    } // here prevButton is Gone
                    else {
                        prevButton.setVisibility(View.GONE);
                        nextButton.setText("NEXT");
                        nextButton.setTextColor(getResources().getColor(R.color.colorPrimary));
                    }

                }
                break;
            case R.id.linkText:
                // Loads one fixed web page into a new WebView and shows it in a dialog. The page
                // is the same for every question.
                WebView webView = new WebView(this);
                webView.loadUrl("http://amzn.to/2BgR7J5");
                new AlertDialog.Builder(this).setView(webView).show();
                break;
            case R.id.mShowHideParagraph:
                // The expand listener registered in onCreate updates the toggle label.
                mParagraph.toggle();
                break;
        }
    }

    /**
     * NEXT in the done state also ends up here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}

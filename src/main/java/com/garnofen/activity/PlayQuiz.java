/*
 * Runs a timed quiz over the question list held in AppSettings. onCreate binds the views and wires
 * the listeners, then PrepareQuestionsTask records the question count, shows the question at
 * currentIndex and starts the clock. Moving between questions changes currentIndex and builds a
 * new QuestionListAdapter that shares the answers and wrongAnswers lists, then refreshes the flag
 * button, the progress and the explanation panel; the adapter gets this activity as its Callback,
 * and onDone re-checks the explanation button. The clock runs only through pauseTimer and
 * resumeTimer, which restart a one-second Handler loop. Finishing runs ResultTask, which builds
 * the result records and passes them to saveExamResults; logged-in users go through
 * UserReportTask, others store offline with an optional chain of bag uploads, and both paths open
 * PastExamMetricsDetails.
 */
package com.garnofen.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import at.blogc.android.views.ExpandableTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.custom.CustomRecyclerView;
import com.custom.UnicodeTextView;
import com.garnofen.R;
import com.garnofen.fragment.ReportScreenFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.json.JSONObject;

import cn.pedant.SweetAlert.SweetAlertDialog;
import unnamed.BaseActivity;
import unnamed.QuestionListAdapter;
import unnamed.BagsSaveTask;
import unnamed.TestResultItem;
import unnamed.AppSettings;
import unnamed.QuestionEntry;
import unnamed.MasterBean;
import unnamed.BagAnswerBean;
import unnamed.Question;
import unnamed.TestResult;
import unnamed.QuizResult;
import unnamed.ReportPresenter;
import unnamed.ExamResult;
import unnamed.WrongAnswer;
import unnamed.DatabaseSchema;
import unnamed.CcrnDatabase;
import unnamed.Callbacks;
import unnamed.AppUtils;
import unnamed.PrefsStore;
import unnamed.ApiClient;
import unnamed.ApiResponse;
import unnamed.AlertUtils;
import unnamed.AppModule;
import unnamed.ClickListener;
import unnamed.LoadingDialog;

/**
 * Implements Callbacks.Callback so the QuestionListAdapter instances built here can report back
 * through onDone.
 */
public class PlayQuiz extends BaseActivity implements Callbacks.Callback {
    /**
     * Quiz list taken from AppSettings in onCreate and indexed by currentIndex; answered state and
     * flag status are read from and written to its Question objects.
     */
    private ArrayList<Question> questions;
    private QuestionListAdapter optionAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Answer records passed to every adapter built here. When a test is submitted with gaps,
     * entries for the unanswered questions are added before ResultTask runs.
     */
    private ArrayList<BagAnswerBean> answers;
    /**
     * Passed to each adapter, then stored in sessionState and posted by WrongAnswerTask.
     */
    private ArrayList<WrongAnswer> wrongAnswers;
    /**
     * Number of selected categories; whether it is 0, 1 or more picks the toolbar icon in
     * onCreate.
     */
    private int quizSetSize;
    private Question currentQuestion;
    /**
     * Tracks the current question's flag status. onFlagClicked toggles on it, and updateFlagState
     * sets it again on every change of question.
     */
    private boolean isUnflagged = true;
    private ArrayList<TestResultItem> options;
    /**
     * Collects the test result, bag answers, wrong answers and quiz result, so that storeAllData
     * and the UserReportTask upload each get them in one object.
     */
    private MasterBean sessionState;

    private CcrnDatabase examDatabase;
    /**
     * Set as a side effect of allAnswered. The submit dialog reads it to decide whether anything
     * was answered at all.
     */
    private int answeredCount;
    /**
     * TestResult built by ResultTask; BagTask reads its test name to choose the upload endpoint,
     * and BagTask's success handler stores answers under it.
     */
    private TestResult examSummary;
    private QuizResult quizTakenResult;
    private String quizType;
    /**
     * Holder reused while records are made for unanswered questions at submit time.
     */
    private BagAnswerBean currentAnswer;
    private boolean isLoggedIn;
    private String userEmail;
    /**
     * Built in ResultTask and handed to AppSettings just before the metrics screen opens.
     */
    private ExamResult examResult;
    private String deviceId;
    /**
     * Runnable of the latest timer loop, kept so the next loop and onDestroy can remove its
     * pending tick.
     */
    private Runnable timerRunnable;

    private ArrayList<String> tempIds;

    /**
     * A flag status of "1" means flagged; any other value, including "0", shows the Flag label.
     * Called on every change of question so the button and isUnflagged follow the question now
     * shown.
     */
    public void updateFlagState(Question currentQuestion) {
        if (currentQuestion.getFlagStatus().equalsIgnoreCase("1")) {
            isUnflagged = false;
            mFlagQuestionBtn.setText("Unflag\nQuestion");
        } else {
            isUnflagged = true;
            mFlagQuestionBtn.setText("Flag\nQuestion");
        }
    }

    /**
     * Marks the question as on screen. Navigation clears the mark on the outgoing question before
     * the incoming one is marked, so the mark moves with the displayed question.
     */
    public void markQuestionShown(Question question) {
        question.setShown(true);
    }

    /**
     * Accepts null because it can run before any question has been loaded, for example from
     * onActivityResult.
     */
    public void clearQuestionShown(Question question) {
        if (question != null) {
            question.setShown(false);
        }
    }

    /**
     * Shows the explanation button and its spacer only when the explanation has real text: null,
     * empty, "null" in any case, and "-" all hide them. onDone calls this, so the button is
     * offered once the adapter reports back.
     */
    public void updateExplanationVisibility(Question question) {
        if (question.getExplanation() != null && !TextUtils.isEmpty(question.getExplanation()) && !question.getExplanation().equalsIgnoreCase("NULL") && !question.getExplanation().equalsIgnoreCase("null") && !question.getExplanation().equalsIgnoreCase("-")) {
            mExplanationBtn.setVisibility(View.VISIBLE);
            mSpace.setVisibility(View.VISIBLE);
        } else {
            mExplanationBtn.setVisibility(View.GONE);
            mSpace.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps the option list for the explanation panel and pauses the clock, so reading time is not
     * counted. The button takes the explanation label, which is how the click listener and
     * resetExplanationIfNeeded know the panel is open. The reference uses the same empty checks as
     * the explanation but becomes INVISIBLE rather than GONE, so it keeps its space in the layout.
     */
    public void showExplanation(Question question) {
        mAnswerOptionList.setVisibility(View.GONE);
        explanation.setVisibility(View.VISIBLE);
        mExplanationBtn.setText(context.getResources().getString(R.string.explanation));
        mCorrectAnswer.setText(question.getCorrectAnswer());
        mCorrectAnswerEx.setText("Correct Answer : " + question.getCorrectAnswer());
        mExplanation.setText(question.getExplanation());
        mReference.setText(question.getReference());
        pauseTimer();
        if (question.getReference() != null && !TextUtils.isEmpty(question.getReference()) && !question.getReference().equalsIgnoreCase("NULL") && !question.getReference().equalsIgnoreCase("null") && !question.getReference().equalsIgnoreCase("-")) {
            mReference.setVisibility(View.VISIBLE);
        } else {
            mReference.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reverses showExplanation: brings back the option list, sets the try-again label again and
     * restarts the clock loop.
     */
    public void hideExplanation() {
        mAnswerOptionList.setVisibility(View.VISIBLE);
        explanation.setVisibility(View.GONE);
        resetExplanationButtonText();
        resumeTimer();
    }

    /**
     * Shows a one-based position against questionCount: at index 2 of 10 the text reads "3/10" and
     * the bar is set to 3, its max having been set to the list size in onCreate. The animated
     * setProgress overload needs API 24 (N), so older devices set the value without animation.
     */
    public void updateProgress() {
        mTotalQuestion.setText((currentIndex + 1) + "/" + questionCount);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mSegmentedProgressBar.setProgress((currentIndex + 1), true);
        } else {
            mSegmentedProgressBar.setProgress((currentIndex + 1));
        }
    }

    /**
     * Returns to the option list and hides the explanation button and spacer, so a newly shown
     * question starts with the panel closed until onDone decides again.
     */
    public void resetExplanationView() {
        mAnswerOptionList.setVisibility(View.VISIBLE);
        explanation.setVisibility(View.GONE);
        mExplanationBtn.setVisibility(View.GONE);
        mSpace.setVisibility(View.GONE);
        resetExplanationButtonText();
        // Resumes only when paused, because every resumeTimer call counts one second at once.
        if (timerStopped) {
            resumeTimer();
        }
    }

    /**
     * The try-again label marks the closed state: the click listener opens the explanation only
     * while this text is showing.
     */
    public void resetExplanationButtonText() {
        mExplanationBtn.setText(context.getResources().getString(R.string.try_again));
    }

    /**
     * Steps back one question and rebuilds the screen. At index 0 the index does not move, but the
     * flag, progress and explanation refresh still run on the current question. Next is always
     * reset to NEXT, because stepping back from the last question leaves a later one.
     */
    public void showPreviousQuestion() {
        if (currentIndex != 0) {
            currentIndex = currentIndex - 1;
            AppUtils.logError("previousQuestionLoad", currentIndex + "");
            currentQuestion = questions.get(currentIndex);
            if (currentQuestion != null) {
                // An empty question text hides the view instead of leaving a blank card.
                if (!TextUtils.isEmpty(currentQuestion.getQuestionText())) {
                    mQuestion.setText(currentQuestion.getQuestionText());
                    mQuestion.setVisibility(View.VISIBLE);
                } else {
                    mQuestion.setVisibility(View.GONE);
                }

                // The image link is shown only when the question names an image; tapping it calls
                // showQuestionImage.
                if (!TextUtils.isEmpty(currentQuestion.getImageName())) {
                    mImageName.setVisibility(View.VISIBLE);
                } else {
                    mImageName.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(currentQuestion.getParagraph())) {
                    mParagraph.setText(currentQuestion.getParagraph());
                    paragraphLayout.setVisibility(View.VISIBLE);
                } else {
                    paragraphLayout.setVisibility(View.GONE);
                }
                // A new layout manager and adapter are built for each question. The adapter gets
                // the shared answers and wrongAnswers lists, so answers recorded on one question
                // are still there on the others.
                options = currentQuestion.getOptions();
                correctAnswer = currentQuestion.getCorrectAnswer();
                layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                optionAdapter = new QuestionListAdapter(context, currentQuestion, answers, wrongAnswers, this);
                mAnswerOptionList.setLayoutManager(layoutManager);
                mAnswerOptionList.setAdapter(optionAdapter);
            }
        }
        // Hides Previous once the first question is reached.
        if (currentIndex == 0) {
            mPreviousQuestion.setVisibility(View.INVISIBLE);
        }
        mNextQuestion.setText("NEXT");
        mNextQuestion.setTextColor(context.getResources().getColor(R.color.blue_link_color));
        // Handle Flag
        updateFlagState(currentQuestion);
        markQuestionShown(currentQuestion);
        // Handle Progress
        updateProgress();
        // Reset Explanation if needed
        resetExplanationIfNeeded();
    }

    /**
     * Advances only while a later question exists; at the last index the whole body is skipped,
     * refreshes included. On reaching the final question the button turns into an orange DONE,
     * which onNextClicked reads to submit instead of advance. With 10 questions, moving to index 9
     * gives (9 + 1) == 10 and shows DONE.
     */
    public void showNextQuestion() {
        if (currentIndex < questionCount - 1) {
            currentIndex = currentIndex + 1;
            AppUtils.logError("nextQuestionLoad", currentIndex + "");
            currentQuestion = questions.get(currentIndex);
            if (currentQuestion != null) {
                if (!TextUtils.isEmpty(currentQuestion.getQuestionText())) {
                    mQuestion.setText(currentQuestion.getQuestionText());
                    mQuestion.setVisibility(View.VISIBLE);
                } else {
                    mQuestion.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(currentQuestion.getImageName())) {
                    mImageName.setVisibility(View.VISIBLE);
                } else {
                    mImageName.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(currentQuestion.getParagraph())) {
                    mParagraph.setText(currentQuestion.getParagraph());
                    paragraphLayout.setVisibility(View.VISIBLE);
                } else {
                    paragraphLayout.setVisibility(View.GONE);
                }
                options = currentQuestion.getOptions();
                correctAnswer = currentQuestion.getCorrectAnswer();
                layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                optionAdapter = new QuestionListAdapter(context, currentQuestion, answers, wrongAnswers, this);
                mAnswerOptionList.setLayoutManager(layoutManager);
                mAnswerOptionList.setAdapter(optionAdapter);
            }
            // Any step forward leaves a question behind, so Previous is shown.
            mPreviousQuestion.setVisibility(View.VISIBLE);

            if ((currentIndex + 1) == questionCount) {
                mNextQuestion.setText("DONE");
                mNextQuestion.setTextColor(context.getResources().getColor(R.color.main_orange));
            }
            // Handle Flag
            updateFlagState(currentQuestion);
            markQuestionShown(currentQuestion);
            // Handle Progress
            updateProgress();
            // Reset Explanation if needed
            resetExplanationIfNeeded();
        }
    }

    /**
     * Once used, the button carries one of the two explanation labels; matching either one resets
     * the panel, hides the button and resumes a paused clock for the new question.
     */
    public void resetExplanationIfNeeded() {
        // Reset Explanation if needed
        if (mExplanationBtn.getText().toString().equalsIgnoreCase(context.getResources().getString(R.string.explanation)) ||
                mExplanationBtn.getText().toString().equalsIgnoreCase(context.getResources().getString(R.string.try_again))) {
            resetExplanationView();
        }
    }

    /**
     * Shows the question at currentIndex, whatever its value, so onActivityResult also uses it to
     * jump to the index chosen in ViewAll. Unlike the step methods, it sets both button states
     * outright and leaves the explanation panel as it is.
     */
    public void loadFirstQuestion() {
        try {
            AppUtils.logError("loadFirstQuestion", currentIndex + "");
            currentQuestion = questions.get(currentIndex);
            if (currentQuestion != null) {
                if (!TextUtils.isEmpty(currentQuestion.getQuestionText())) {
                    mQuestion.setText(currentQuestion.getQuestionText());
                    mQuestion.setVisibility(View.VISIBLE);
                } else {
                    mQuestion.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(currentQuestion.getImageName())) {
                    mImageName.setVisibility(View.VISIBLE);
                } else {
                    mImageName.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(currentQuestion.getParagraph())) {
                    mParagraph.setText(currentQuestion.getParagraph());
                    paragraphLayout.setVisibility(View.VISIBLE);
                } else {
                    paragraphLayout.setVisibility(View.GONE);
                }
                options = currentQuestion.getOptions();
                correctAnswer = currentQuestion.getCorrectAnswer();
                layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                optionAdapter = new QuestionListAdapter(context, currentQuestion, answers, wrongAnswers, this);
                mAnswerOptionList.setLayoutManager(layoutManager);
                mAnswerOptionList.setAdapter(optionAdapter);
            }

            // Previous is hidden only at index 0.
            mPreviousQuestion.setVisibility(currentIndex == 0 ? View.INVISIBLE : View.VISIBLE);
            // DONE on the last question and NEXT otherwise; a quiz with one question shows DONE at
            // once. onNextClicked branches on this text.
            if ((currentIndex + 1) == questionCount) {
                mNextQuestion.setText("DONE");
                mNextQuestion.setTextColor(context.getResources().getColor(R.color.main_orange));
            } else {
                mNextQuestion.setText("NEXT");
                mNextQuestion.setTextColor(context.getResources().getColor(R.color.blue_link_color));
            }
            // Handle Flag
            updateFlagState(currentQuestion);
            markQuestionShown(currentQuestion);
            // Handle Progress
            updateProgress();
        } catch (Exception e) {
            // Any failure shows a toast and sends the user back to HomeScreen.
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(PlayQuiz.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            });
            startActivity(new Intent(this, HomeScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }
    }

    /**
     * The view fields below are injected by ButterKnife.bind in onCreate, so none of them can be
     * used before that call.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.totalQuestion)
    UnicodeTextView mTotalQuestion;
    @BindView(R.id.imageName)
    UnicodeTextView mImageName;
    @BindView(R.id.space)
    Space mSpace;
    @BindView(R.id.explanationBtn)
    Button mExplanationBtn;
    @BindView(R.id.flagQuestionBtn)
    Button mFlagQuestionBtn;
    @BindView(R.id.correct_answer)
    UnicodeTextView mCorrectAnswer;
    @BindView(R.id.card_correct_answer_back)
    CardView cardCorrectAnswerBack;
    @BindView(R.id.correct_answer_ex)
    UnicodeTextView mCorrectAnswerEx;
    @BindView(R.id.explanation_layout)
    LinearLayout explanation;
    @BindView(R.id.explanation)
    UnicodeTextView mExplanation;
    @BindView(R.id.reference)
    UnicodeTextView mReference;
    @BindView(R.id.segmented_progress_bar)
    MaterialProgressBar mSegmentedProgressBar;
    @BindView(R.id.previousQuestion)
    Button mPreviousQuestion;
    @BindView(R.id.nextQuestion)
    Button mNextQuestion;
    @BindView(R.id.timer)
    UnicodeTextView mTimer;
    @BindView(R.id.total_section)
    RelativeLayout totalSection;
    @BindView(R.id.card_question)
    CardView cardQuestion;
    @BindView(R.id.question)
    UnicodeTextView mQuestion;
    @BindView(R.id.answerOptionList)
    CustomRecyclerView mAnswerOptionList;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.question_layout)
    NestedScrollView questionLayout;
    @BindView(R.id.exp_layout)
    LinearLayout expLayout;
    /**
     * Collapsible paragraph text; its expanded state decides the label of mShowHideParagraph.
     */
    @BindView(R.id.paragraph)
    ExpandableTextView mParagraph;
    @BindView(R.id.showHideParagraph)
    UnicodeTextView mShowHideParagraph;
    @BindView(R.id.paragraphLayout)
    RelativeLayout paragraphLayout;
    @BindView(R.id.report_issue)
    ImageView mReportIssue;
    @BindView(R.id.reference_link)
    UnicodeTextView mReferenceLink;
    /**
     * Carries the current question's details to ReportScreenFragment.
     */
    private ReportPresenter reportPresenter;
    /**
     * Copied from each question as it is displayed.
     */
    private String correctAnswer;

    /**
     * Builds the screen and the quiz state. context is assigned before any PrefsStore, resource or
     * adapter call uses it, and prepareQuestions comes last so the views and listeners exist when
     * the first question is loaded.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_quiz);
        // Binding must happen before any view field is touched, including toolbar on the next
        // line.
        ButterKnife.bind(PlayQuiz.this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_button);
        // The toolbar back arrow asks for confirmation, the same as the hardware back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQuitDialog();
            }
        });
        reportPresenter = new ReportPresenter();
        getSupportActionBar().setTitle("  Quiz");

        context = this;
        questions = AppSettings.getInstance().getQuizQuestions();
        answers = new ArrayList<>();
        wrongAnswers = new ArrayList<>();
        sessionState = new MasterBean();

        isLoggedIn = PrefsStore.getInstance(context).getBoolean("isUserLoggedIn", false);

        // Logged-in users are saved under their stored email, others under a fixed guest email.
        // BagTask later compares against that guest email to skip the follow-up uploads.
        if (PrefsStore.getInstance(context).getBoolean("isUserLoggedIn", false)) {
            userEmail = PrefsStore.getInstance(context).getString("userEmail", "");
        } else {
            userEmail = "guest@mail.example";
        }

        // Expandable text view
        mParagraph.setInterpolator(new OvershootInterpolator());
        // Overshoot interpolators make the paragraph spring past its final size before settling on
        // both expand and collapse.
        mParagraph.setExpandInterpolator(new OvershootInterpolator());
        mParagraph.setCollapseInterpolator(new OvershootInterpolator());
        // Keeps the show-more or show-less label in step with the paragraph's expanded state.
        mParagraph.addOnExpandListener(new ExpandableTextView.OnExpandListener() {
            @Override
            public void onExpand(ExpandableTextView textView) {
                mShowHideParagraph.setText(context.getResources().getString(R.string.show_less));
            }

            @Override
            public void onCollapse(ExpandableTextView textView) {
                mShowHideParagraph.setText(context.getResources().getString(R.string.show_more));
            }
        });

        deviceId = PrefsStore.getInstance(context).getString("deviceId", "");
        // The category count picks the toolbar icon: none gives the plain quiz icon, one looks up
        // that category's icon through the first question, and more gives the mixed-bag icon. The
        // single-category case needs at least one question in the list.
        quizSetSize = AppSettings.getInstance().getCategories().size();

        if (quizSetSize == 0) {
            getSupportActionBar().setIcon(R.drawable.ic_play_quiz);
        } else if (quizSetSize == 1) {
            getSupportActionBar().setIcon(DatabaseSchema.iconByTable(context).get(questions.get(0).getCategory()));
        } else {
            getSupportActionBar().setIcon(R.drawable.ic_mixed_bag_icon);
        }

        // Both buttons get rounded backgrounds, blue for the flag button and orange for the
        // explanation button.
        mFlagQuestionBtn.setBackground(AppUtils.createRoundedDrawable(PlayQuiz.this,
                context.getResources().getColor(R.color.blue_link_color)));
        mExplanationBtn.setBackground(AppUtils.createRoundedDrawable(PlayQuiz.this,
                context.getResources().getColor(R.color.main_orange)));
        // The button toggles on its own label: the try-again text opens the explanation, and any
        // other text closes it.
        mExplanationBtn.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClicked(View view) {
                if (mExplanationBtn
                        .getText().toString().equalsIgnoreCase(context.getResources().getString(R.string.try_again))) {
                    showExplanation(currentQuestion);
                } else {
                    hideExplanation();
                }
            }
        });
        // The progress max is the question count, to match the one-based progress values. A
        // failure here, such as a null list, is logged instead of stopping onCreate.
        try {
            mSegmentedProgressBar.setMax(questions.size());
        } catch (Exception ex) {
            AppModule.log("Raised from App " + ex.getMessage());
            AppModule.logException(ex);
        }

        // First layout manager for the list; each displayed question installs its own anyway.
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mAnswerOptionList.setLayoutManager(layoutManager);
        mFlagQuestionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFlagClicked(v);
            }
        });
        // Local store used for saving results, marking Quick Ten answers and the sync steps that
        // follow.
        examDatabase = new CcrnDatabase(context);
        mNextQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextClicked(v);
            }
        });
        mPreviousQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPreviousClicked(v);
            }
        });
        mImageName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onImageNameClicked(view);
            }
        });
        // Showing the first question and starting the clock both wait for PrepareQuestionsTask to
        // finish.
        prepareQuestions();
    }

    /**
     * Toggles the flag on the Question object between "1" and "0", the values updateFlagState
     * checks, flips the label, and then installs a new adapter for the same question.
     */
    private void onFlagClicked(View view) {
        if (isUnflagged) {
            isUnflagged = false;
            mFlagQuestionBtn.setText("Unflag\nQuestion");
            currentQuestion.setFlagStatus("1");
            optionAdapter = new QuestionListAdapter(context, currentQuestion, answers, wrongAnswers, this);
            mAnswerOptionList.setAdapter(optionAdapter);
        } else {
            isUnflagged = true;
            mFlagQuestionBtn.setText("Flag\nQuestion");
            currentQuestion.setFlagStatus("0");
            optionAdapter = new QuestionListAdapter(context, currentQuestion, answers, wrongAnswers, this);
            mAnswerOptionList.setAdapter(optionAdapter);
        }
    }

    /**
     * Branches on the label set by the navigation methods: NEXT advances and DONE submits. When
     * every question is answered the results are built at once; otherwise the clock pauses and a
     * dialog asks whether to submit anyway.
     */
    private void onNextClicked(View view) {
        if (mNextQuestion.getText().toString().equalsIgnoreCase("NEXT")) {
            // Clears the outgoing question's shown mark before the next one is marked.
            clearQuestionShown(currentQuestion);
            showNextQuestion();
        } else {
            // allAnswered also refreshes answeredCount, which the confirm handler below reads.
            if (!allAnswered(questions)) {
                pauseTimer();
                new SweetAlertDialog(PlayQuiz.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Exam In Progress")
                        .setContentText("There are still unanswered questions on this test. Would you like to submit the test now to receive a grade for the questions you have attempted?")
                        .setConfirmText("Submit Test")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog confirmDialog) {
                                confirmDialog.dismissWithAnimation();

                                // With at least one answer, each unanswered question gets a record
                                // with result "1" before ResultTask runs. The Quick Ten marking in
                                // ResultTask acts only on result "0", so these records are never
                                // marked correct. Quick Ten records carry that label as test name;
                                // other records carry their category, while quizType takes the
                                // subject name.
                                if (answeredCount != 0) {
                                    for (int a = 0; a < questions.size(); a++) {
                                        if (!questions.get(a).isAnswered()) {
                                            if (questions.get(a).getCategory().equalsIgnoreCase("Quick Ten")) {
                                                quizType = "Quick Ten";
                                                currentAnswer = new BagAnswerBean();
                                                currentAnswer.setQuestionId(String.valueOf(questions.get(a).getQuestionId()));
                                                currentAnswer.setWrongOrCorrect(String.valueOf(1));
                                                currentAnswer.setTestName(quizType);
                                                currentAnswer.setName(userEmail);
                                                currentAnswer.setFlag(questions.get(a).getFlagStatus());
                                            } else {
                                                quizType = DatabaseSchema.subjectNameByTable().get(questions.get(a).getCategory());
                                                currentAnswer = new BagAnswerBean();
                                                currentAnswer.setQuestionId(String.valueOf(questions.get(a).getQuestionId()));
                                                currentAnswer.setWrongOrCorrect(String.valueOf(1));
                                                currentAnswer.setTestName(questions.get(a).getCategory());
                                                currentAnswer.setName(userEmail);
                                                currentAnswer.setFlag(questions.get(a).getFlagStatus());
                                            }
                                            answers.add(currentAnswer);
                                        }
                                    }
                                    new ResultTask().execute();
                                } else {
                                    new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                                            .setContentText("This test result won't be saved as you have not answered any questions.")
                                            .setConfirmText("Ok")
                                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog confirmDialog) {
                                                    confirmDialog.dismissWithAnimation();
                                                    // Quick Ten questions are handed to BagsSaveTask even
                                                    // when the test is abandoned, the same as in
                                                    // showQuitDialog.
                                                    if (questions.get(0).getCategory().equalsIgnoreCase("Quick Ten")) {
                                                        new BagsSaveTask(context).execute(questions);
                                                    }
                                                    startActivity(new Intent(context, HomeScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                                    finish();
                                                }
                                            }).show();
                                }
                            }
                        })
                        .setCancelText("Cancel")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog confirmDialog) {
                                // Cancelling closes the dialog and resumes the clock paused above.
                                confirmDialog.dismissWithAnimation();
                                resumeTimer();
                            }
                        })
                        .show();
            } else {
                // Every question is answered, so results are built without asking.
                new ResultTask().execute();
            }
        }
    }

    private void onPreviousClicked(View view) {
        // Clears the outgoing question's shown mark before stepping back.
        clearQuestionShown(currentQuestion);
        showPreviousQuestion();
    }

    private void onImageNameClicked(View view) {
        // Opens the current question's image through the helper it shares with other screens.
        showQuestionImage(context, currentQuestion);
    }

    public void prepareQuestions() {
        // Defers question setup to a background task so the loading dialog can show first.
        new PrepareQuestionsTask().execute();
    }

    /**
     * Counts answered questions into answeredCount and returns true only when the count reaches
     * the list size. An empty list returns false early and leaves answeredCount unchanged. With 7
     * of 10 answered, answeredCount becomes 7 and the result is false.
     */
    public boolean allAnswered(ArrayList<Question> questions) {
        int questionSize = questions.size();
        if (questionSize == 0) {
            return false;
        }
        answeredCount = 0;
        for (int i = 0; i < questions.size(); i++) {
            if (questions.get(i).isAnswered()) {
                answeredCount++;
            }
        }
        if (answeredCount >= questions.size()) {
            return true;
        }
        return false;
    }

    /**
     * Replaced by each startTimerLoop call; onDestroy removes the latest pending tick through it.
     */
    private Handler timerHandler = new Handler();
    /**
     * Seconds counted so far; both result records store it as the time taken.
     */
    private int elapsedSeconds = 0;
    /**
     * Read by the runnable at each run; true makes the loop stop at its next run.
     */
    private boolean timerStopped = false;
    /**
     * Zero-based index of the question on screen; ViewAll can change it through onActivityResult.
     */
    private int currentIndex = 0;

    /**
     * Sets the stop flag and then starts a loop. Its first run sees the flag and removes itself
     * without counting, so pausing adds no second.
     */
    public void pauseTimer() {
        timerStopped = true;
        startTimerLoop();
    }

    /**
     * Clears the flag and restarts the loop. The first run happens at once and adds a second, so
     * resuming from 5 shows 6 straight away.
     */
    public void resumeTimer() {
        timerStopped = false;
        startTimerLoop();
    }

    /**
     * Each call removes the pending tick of the previous loop, then builds a fresh Handler and
     * Runnable that reposts itself every second while timerStopped is false. The first run happens
     * at once, so elapsedSeconds grows by one each time the loop starts.
     */
    private void startTimerLoop() {
        // Removing the old tick first keeps two loops from running side by side and counting each
        // second twice.
        timerHandler.removeCallbacks(timerRunnable);
        timerHandler = new Handler();
        timerRunnable = new Runnable() {
            @Override
            public void run() {
                // Ticks once a second until the timer is stopped
                if (!timerStopped) {
                    // The next tick is posted before counting, so a running loop always has one
                    // pending post that a later stop or restart can remove.
                    timerHandler.postDelayed(timerRunnable, 1000);
                    elapsedSeconds++;
                    mTimer.setText(AppUtils.formatDuration(elapsedSeconds));
                } else {
                    timerHandler.removeCallbacks(timerRunnable);
                }
            }
        };
        timerHandler.post(timerRunnable);
    }

    @Override
    public void onDone() {
        updateExplanationVisibility(currentQuestion);
    }

    /**
     * Set from the list size in PrepareQuestionsTask; the bound checks and the progress text all
     * use it.
     */
    private int questionCount;

    @OnClick(R.id.report_issue)
    public void onViewClicked() {
        pauseTimer();
        // Set the test details for report
        reportPresenter.setQuestion(currentQuestion.getQuestionText());
        reportPresenter.setAnswers(currentQuestion.getCorrectAnswer() + " | " + currentQuestion.getOption1() + " | " + currentQuestion.getOption2() + " | " + currentQuestion.getOption3());
        reportPresenter.setQuestionId(currentQuestion.getQuestionId());
        reportPresenter.setCategory(currentQuestion.getCategory());
        ReportScreenFragment reportScreenFragment = new ReportScreenFragment();
        reportScreenFragment.setPresenter(reportPresenter);
        reportScreenFragment.setSource("PlayQuiz");
        reportScreenFragment.show(getSupportFragmentManager().beginTransaction(), ReportScreenFragment.TAG);
    }

    @OnClick(R.id.showHideParagraph)
    public void onMShowHideParagraphClicked() {
        if (mParagraph.isExpanded()) {
            mParagraph.collapse();
            mShowHideParagraph.setText(R.string.show_more);
        } else {
            mParagraph.expand();
            mShowHideParagraph.setText(R.string.show_less);
        }
    }

    @OnClick(R.id.reference_link)
    public void onMReferenceLinkClicked() {
        WebView webView = new WebView(context);
        webView.loadUrl(currentQuestion.getReferenceLink());
        new AlertDialog.Builder(context).setView(webView).show();
    }

    /**
     * Builds the result records off the UI thread behind a loading dialog, then hands them to
     * saveExamResults. The correct-answer count comes from the RIGHT_ANSWER_COUNT preference, not
     * from the answers list.
     */
    public class ResultTask extends AsyncTask<Void, Void, Void> {
        LoadingDialog progressDialog;
        String quizName;
        int score;
        SimpleDateFormat timeFormat;
        SimpleDateFormat dateFormat;
        String timeText;
        String dateText;
        int lastResultId;
        int categoryCount;
        BagAnswerBean resultAnswer = new BagAnswerBean();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new LoadingDialog(context, "Please Wait...", "Generating your result");
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Prepare Exam results
            categoryCount = AppSettings.getInstance().getCategories().size();
            if (categoryCount == 0) {
                quizName = "Quick Ten";
                // For Quick Ten, every answer whose result parses to 0 is marked correct in
                // tbl_quickten. Integer.parseInt throws on a null or non-numeric result.
                for (int a = 0; a < answers.size(); a++) {
                    BagAnswerBean answer = answers.get(a);
                    if (Integer.parseInt(answer.getWrongOrCorrect()) == 0) {
                        examDatabase.markQuestionCorrect("tbl_quickten", answer.getQuestionId());
                    }
                }
            } else if (categoryCount == 1) {
                quizName = DatabaseSchema.subjectNameByTable().get(answers.get(0).getTestName());
            } else {
                quizName = "Mixed Bag";
            }

            // Quiz-wide record that AppSettings receives for the metrics screen.
            examResult = new ExamResult();
            examResult.setNoOfQuestion(questions.size());
            examResult.setTestName(quizName);
            examResult.setCorrectAnswers(PrefsStore.getInstance(context)
                    .getInt("RIGHT_ANSWER_COUNT", 0));
            examResult.setTimeTaken(elapsedSeconds);
            examResult.setDate(AppUtils.currentTimestamp());
            try {
                // The score is a whole-number percentage rounded down: 7 correct of 9 gives 700 /
                // 9 = 77. An empty list makes the division throw; that is caught, and score keeps
                // its default of 0.
                score = (examResult.getCorrectAnswers() * 100) / questions.size();
            } catch (Exception e) {
                e.printStackTrace();
            }
            examResult.setScore(score);
            // Second record with the same counts, time and score plus the user email. It goes into
            // sessionState and supplies the test name for the bag uploads.
            examSummary = new TestResult();
            examSummary.setNoOfQuestion(questions.size());
            examSummary.setTestName(quizName);
            examSummary.setCorrectAnswers(PrefsStore.getInstance(context)
                    .getInt("RIGHT_ANSWER_COUNT", 0));
            examSummary.setTimeTaken(elapsedSeconds);
            examSummary.setDate(AppUtils.currentTimestamp());
            try {
                score = (examSummary.getCorrectAnswers() * 100) / questions.size();
            } catch (Exception e) {
                e.printStackTrace();
            }
            examSummary.setScore(score);
            examSummary.setName(userEmail);

            // The QuizResult takes its date and time from two separate new Date calls, using the
            // dd/MM/yy pattern and a 12-hour hh:mm a pattern with an AM/PM marker.
            dateFormat = new SimpleDateFormat("dd/MM/yy");
            timeFormat = new SimpleDateFormat("hh:mm a");
            dateText = dateFormat.format(new Date());
            timeText = timeFormat.format(new Date());

            sessionState.setTestResult(examSummary);
            lastResultId = examDatabase.getLastResultId();

            // sessionState is filled with everything storeAllData and UserReportTask need before
            // the save step.
            sessionState.setBagResults(answers);
            sessionState.setAnswers(wrongAnswers);

            // Quiz taken result
            quizTakenResult = new QuizResult();
            quizTakenResult.setTestName(quizName);
            // The QuizResult stores the same whole-number percentage as a string.
            quizTakenResult.setScore(String.valueOf(score));
            quizTakenResult.setTime(timeText);
            quizTakenResult.setDate(dateText);
            quizTakenResult.setName(userEmail);

            sessionState.setQuizResult(quizTakenResult);

            // Saving, and for users who are not logged in also the move to the metrics screen,
            // happens from here.
            saveExamResults(examDatabase, examSummary);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Dismisses the dialog only if it is still showing.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Uploads the bag answers for a stored result. params[0] is the JSON payload and params[1] the
     * local row id as a string. Success means HTTP 200 and a JSON status of "S"; any other code or
     * any exception gives false.
     */
    private class BagTask extends AsyncTask<String, String, Boolean> {
        ApiResponse response;
        String status;
        String message;
        String bagId;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            return doRequest(params);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            handleResult(result);
        }

        protected Boolean doRequest(String... params) {
            try {
                ApiClient.HttpMethod method = ApiClient.HttpMethod.POST;
                String data = params[0];
                bagId = params[1];
                // Mixed Bag results go to their own endpoint; anything else, a null name included,
                // uses the question-bag request.
                if (examSummary.getTestName() != null && examSummary.getTestName().equalsIgnoreCase("Mixed Bag")) {
                    response = ApiClient.mixedBagRequest(data).execute(method);
                } else {
                    response = ApiClient.questionBagRequest(data).execute(method);
                }
                if (response.getStatusCode() == 200) {
                    String responseBody = response.getBody();// read the response
                    JSONObject resultObj = new JSONObject(responseBody);
                    status = resultObj.optString("status");
                    message = resultObj.optString("message");
                    return status != null && status.equals("S");
                }
            } catch (Exception ex) {
                AppUtils.logException("Play Quiz", "BagTask > Exception " + ex.getMessage(), ex);
            }
            return false;
        }

        /**
         * On success, and only for a non-guest user, stores the bag answers under the row id and
         * starts QuizTakenResultTask; for guests the server copy is the only save. On failure it
         * only logs the server message.
         */
        protected void handleResult(final Boolean result) {
            super.onPostExecute(result);
            if (result) {
                // Online Saved
                if (userEmail != null && !userEmail.equalsIgnoreCase("guest@mail.example")) {
                    // bagId has to parse as an integer; it comes from the rowId passed in by
                    // saveExamResults.
                    examDatabase.insertBagAnswers(answers, Integer.parseInt(bagId), examSummary.getTestName());
                    new QuizTakenResultTask().execute();
                } else {
                    AppUtils.logError("Play Quiz", "BagTask > emailId > QuestionBag data saved on server");
                }

            } else {
                AppUtils.logError("Play Quiz", "BagTask > Message " + message);
            }
        }
    }

    /**
     * Posts the QuizResult as JSON. On success it stores the result locally and starts
     * WrongAnswerTask, so the three uploads run one after another, each only after the previous
     * one succeeded.
     */
    private class QuizTakenResultTask extends AsyncTask<Void, Void, Boolean> {
        ApiResponse response;
        String status;
        String message;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return doRequest(params);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            handleResult(result);
        }

        protected Boolean doRequest(Void... params) {
            try {
                ApiClient.HttpMethod method = ApiClient.HttpMethod.POST;
                String data = QuizResult.toJson(quizTakenResult).toString();
                response = ApiClient.quizTakenRequest(data).execute(method);
                if (response.getStatusCode() == 200) {
                    String responseBody = response.getBody();// read the response
                    JSONObject resultObj = new JSONObject(responseBody);
                    status = resultObj.optString("status");
                    message = resultObj.optString("message");
                    return status != null && status.equals("S");
                }
            } catch (Exception ex) {
                AppUtils.logException("Play Quiz", "QuizTakenResultTask > Exception " + ex.getMessage(), ex);
            }
            return false;
        }

        protected void handleResult(final Boolean result) {
            super.onPostExecute(result);
            if (result) {
                // Online Saved
                examDatabase.insertQuizTakenResult(quizTakenResult);
                new WrongAnswerTask().execute();
            } else {
                AppUtils.logError("Play Quiz", "QuizTakenResultTask > Message " + message);
            }
        }
    }

    /**
     * Posts the wrong-answer list. Success updates the local wrong-answer counts; failure logs the
     * message and shows it in an alert.
     */
    private class WrongAnswerTask extends AsyncTask<Void, Void, Boolean> {
        ApiResponse response;
        String status;
        String message;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return doRequest(params);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            handleResult(result);
        }

        protected Boolean doRequest(Void... params) {
            try {
                ApiClient.HttpMethod method = ApiClient.HttpMethod.POST;
                String data = WrongAnswer.toJson(wrongAnswers).toString();
                response = ApiClient.wrongAnswerRequest(data).execute(method);
                if (response.getStatusCode() == 200) {
                    String responseBody = response.getBody();// read the response
                    JSONObject resultObj = new JSONObject(responseBody);
                    status = resultObj.optString("status");
                    message = resultObj.optString("message");
                    return status != null && status.equals("S");
                }
            } catch (Exception ex) {
                AppUtils.logException("Play Quiz", "WrongAnswerTask > Exception " + ex.getMessage(), ex);
            }
            return false;
        }

        protected void handleResult(final Boolean result) {
            super.onPostExecute(result);
            if (result) {
                // Online Saved
                examDatabase.updateWrongAnswerCounts(wrongAnswers);
            } else {
                AppUtils.logError("Play Quiz", "WrongAnswerTask > Message " + message);
                AlertUtils.showAlert(context, getResources().getString(R.string.app_name), message, "Ok");
            }
        }
    }


    /**
     * Records the question count and writes the list back to AppSettings behind a loading dialog;
     * views are touched only in onPostExecute.
     */
    private class PrepareQuestionsTask extends AsyncTask<Void, Void, Void> {
        private LoadingDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new LoadingDialog(context, "Please Wait..", "Preparing Questions");
        }

        @Override
        protected Void doInBackground(Void... params) {
            tempIds = new ArrayList<>();
            // questionCount is known only from here on, which is why the first question waits for
            // onPostExecute.
            questionCount = questions.size();
            AppSettings.getInstance().setQuizQuestions(questions);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // The first question is shown here, on the UI thread, as it updates the views.
            loadFirstQuestion();
            // The clock starts only after the first question is on screen.
            resumeTimer();
            updateProgress();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            if (data != null) {
                currentIndex = data.getIntExtra("selectedIndex", 0);
                clearQuestionShown(currentQuestion);
                loadFirstQuestion();
                resumeTimer();
            } else {
                resumeTimer();
            }
        }
    }

    @Override
    public void onBackPressed() {
        showQuitDialog();
    }

    @Override
    public void onDestroy() {
        timerHandler.removeCallbacks(timerRunnable);
        super.onDestroy();
    }

    /**
     * Confirming discards progress. It resets the right-answer count, saves Quick Ten questions
     * through BagsSaveTask, clears the shared question list, and closes without saving a result.
     * questions.get(0) requires at least one question.
     */
    private void showQuitDialog() {
        new SweetAlertDialog(PlayQuiz.this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("")
                .setContentText("Are you sure you want to quit?\nYou will lose your progress.")
                .setConfirmText("Yes")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog confirmDialog) {
                        confirmDialog.dismissWithAnimation();
                        PrefsStore.getInstance(context)
                                .putInt("RIGHT_ANSWER_COUNT", 0);
                        if(questions.get(0).getCategory().equalsIgnoreCase("Quick Ten")) {
                            new BagsSaveTask(context).execute(questions);
                        }
                        // Clears the shared list so AppSettings no longer holds this quiz after
                        // the screen closes.
                        AppSettings.getInstance().setQuizQuestions(null);
                        finish();
                    }
                })
                .setCancelText("No")
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog confirmDialog) {
                        confirmDialog.dismissWithAnimation();
                    }
                })
                .show();
    }

    /**
     * Used for logged-in users: posts the whole session state as JSON. Whatever the outcome, the
     * state is stored locally, with sync status 1 after a server success and 0 otherwise, so a
     * failed upload still leaves a local record. It then copies the latest stored result into
     * AppSettings, refreshes statistics, resets the right-answer count and opens
     * PastExamMetricsDetails.
     */
    private class UserReportTask extends AsyncTask<Void, Void, Boolean> {
        ApiResponse response;
        String status;
        String message;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return doRequest(params);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            handleResult(result);
        }

        protected Boolean doRequest(Void... params) {
            try {
                ApiClient.HttpMethod method = ApiClient.HttpMethod.POST;
                String data = sessionState.toJson(userEmail);
                response = ApiClient.userReportRequest(data).execute(method);
                if (response.getStatusCode() == 200) {
                    String responseBody = response.getBody();// read the response
                    JSONObject resultObj = new JSONObject(responseBody);
                    status = resultObj.optString("status");
                    message = resultObj.optString("message");
                    return status != null && status.equals("S");
                }
            } catch (Exception ex) {
                AppUtils.logException("Play Quiz", "UserReportTask > Exception " + ex.getMessage(), ex);
            }
            return false;
        }

        protected void handleResult(final Boolean result) {
            super.onPostExecute(result);
            AppUtils.logError("Play Quiz", "UserReportTask > Message " + message);
            if (result) {
                // Online Saved
                if (sessionState != null && examDatabase != null) {
                    sessionState.setSyncStatus(1);
                    // Save
                    examDatabase.storeAllData(sessionState);
                    AppUtils.logError("Play Quiz", "UserReportTask > Online Saved");
                }
            } else {
                if (sessionState != null && examDatabase != null) {
                    sessionState.setSyncStatus(0);
                    // Save
                    examDatabase.storeAllData(sessionState);
                    AppUtils.logError("Play Quiz", "UserReportTask > Offline Saved");
                }
            }
            // The copy reads the section field as a count of seconds and the chapter field as a
            // stored date-time string.
            QuestionEntry questionEntryRow = null;
            if (examDatabase != null) {
                questionEntryRow = examDatabase.getLatestResult();
            }
            QuestionEntry questionEntry = new QuestionEntry();
            questionEntry.setCategory(questionEntryRow.getCategory());
            questionEntry.setExplanation(questionEntryRow.getExplanation());
            questionEntry.setType(questionEntryRow.getType());
            questionEntry.setSubject(questionEntryRow.getSubject());
            questionEntry.setDifficulty(questionEntryRow.getDifficulty());
            // A null section shows fixed text; otherwise the seconds are formatted by
            // DateUtils.formatElapsedTime, so 125 becomes 02:05.
            if(questionEntryRow.getSection() == null) {
                questionEntry.setSection("Time Not\nAvailable");
            } else {
                questionEntry.setSection(DateUtils.formatElapsedTime(Long.parseLong(questionEntryRow.getSection())));
            }
            // The stored date-time is cut down to its date, going from dd-MMM-yyyy hh:mm a to
            // dd-MMM-yyyy. On a ParseException the entry is never put into AppSettings.
            SimpleDateFormat oldDateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");
            SimpleDateFormat newDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
            String storedDateTime = questionEntryRow.getChapter();
            Date date = null;
            try {
                date = oldDateFormat.parse(storedDateTime);
                String currentDate = newDateFormat.format(date);
                questionEntry.setChapter(currentDate);

                // The result becomes AppSettings' current question
                AppSettings.getInstance().setCurrentQuestion(questionEntry);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            examDatabase.reportStatistics(context);
            AppSettings.getInstance().setExamResult(examResult);
            // Reset so the next quiz starts its count from zero.
            PrefsStore.getInstance(context).putInt("RIGHT_ANSWER_COUNT", 0);
            startActivity(new Intent(context, PastExamMetricsDetails.class).putExtra("isBack", true).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }
    }

    /**
     * Logged-in users save through UserReportTask, which then stores the data and opens the next
     * screen. Others store the session with sync status 0, start a bag upload only when a network
     * is available, and go to the metrics screen the same way UserReportTask does, without waiting
     * for the upload.
     */
    private void saveExamResults(CcrnDatabase examDatabase, TestResult examSummary) {
        if (examSummary != null) {
            if (PrefsStore.getInstance(context).getBoolean("isUserLoggedIn", false)) {
                new UserReportTask().execute();
            } else {
                // Save offline model
                sessionState.setSyncStatus(0);
                // The row id returned by storeAllData keys the bag answers, both in the payload
                // and, after a successful upload, in insertBagAnswers.
                int rowId = examDatabase.storeAllData(sessionState);
                String bagAnswerQueryStr = BagAnswerBean.buildDataKeyJson(answers, rowId, examSummary.getTestName()).toString();
                // Attempt bag sync, but don't wait for it
                if (AlertUtils.isNetworkAvailable(context)) {
                    // The row id travels as a string and is parsed back in BagTask.handleResult.
                    new BagTask().execute(bagAnswerQueryStr, rowId + "");
                }
                QuestionEntry examResultRow = examDatabase.getLatestResult();
                QuestionEntry examResult = new QuestionEntry();
                examResult.setCategory(examResultRow.getCategory());
                examResult.setExplanation(examResultRow.getExplanation());
                examResult.setType(examResultRow.getType());
                examResult.setSubject(examResultRow.getSubject());
                examResult.setDifficulty(examResultRow.getDifficulty());
                if(examResultRow.getSection() == null) {
                    examResult.setSection("Time Not\nAvailable");
                } else {
                    examResult.setSection(DateUtils.formatElapsedTime(Long.parseLong(examResultRow.getSection())));
                }
                SimpleDateFormat oldDateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");
                SimpleDateFormat newDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
                String storedDateTime = examResultRow.getChapter();
                Date date = null;
                try {
                    date = oldDateFormat.parse(storedDateTime);
                    String currentDate = newDateFormat.format(date);
                    examResult.setChapter(currentDate);

                    // The result becomes AppSettings' current question
                    AppSettings.getInstance().setCurrentQuestion(examResult);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                examDatabase.reportStatistics(context);
                // this.examResult is the ExamResult field; the local examResult above is the
                // QuestionEntry copy.
                AppSettings.getInstance().setExamResult(this.examResult);
                // Reset so the next quiz starts its count from zero.
                PrefsStore.getInstance(context).putInt("RIGHT_ANSWER_COUNT", 0);
                startActivity(new Intent(context, PastExamMetricsDetails.class).putExtra("isBack", true).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();

            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.play_quiz, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_view_all) {
            pauseTimer();
            mAnswerOptionList.setVisibility(View.VISIBLE);
            explanation.setVisibility(View.GONE);
            mExplanationBtn.setVisibility(View.GONE);
            mSpace.setVisibility(View.GONE);
            mExplanationBtn.setText(context.getResources().getString(R.string.try_again));
            startActivityForResult(new Intent(context, ViewAll.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 2);
        }
        return true;
    }
}

/*
 * Runs the quiz dashboard: quick-quiz counters and progress bar, an exam-date countdown, a
 * one-card quote stack and a question-of-the-day card. onCreateView wires the views and listeners.
 * On first load it then runs RefreshStatsTask. On later loads it calls refreshQuickStats and
 * loadPreferences directly, and onResume refreshes the counters again. Counters and the exam date
 * live in PrefsStore keys, with 0 in "mSelectedExamDate" meaning no date. Starting a quick quiz
 * runs LoadQuestionsTask, which can chain StartQuizTask to reset the question pool; both pass the
 * questions to PlayQuiz through the AppSettings singleton.
 */
package com.garnofen.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnofen.R;
import com.garnofen.activity.GoPremium;
import com.garnofen.activity.HomeScreen;
import com.garnofen.activity.PastExamMetrics;
import com.garnofen.activity.PlayQuestionOfTheDay;
import com.garnofen.activity.PlayQuiz;
import com.garnofen.activity.QuestionOfTheDayHistory;
import com.garnofen.bean.QuestionOfTheDayBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import link.fls.swipestack.SwipeStack;

import unnamed.BaseFragment;
import cn.pedant.SweetAlert.SweetAlertDialog;
import unnamed.OptionListAdapter;
import unnamed.ChoiceTextAdapter;
import unnamed.PastExamMetricsSyncTask;
import unnamed.AppSettings;
import unnamed.ApiUrls;
import unnamed.CcrnDatabase;
import unnamed.AppUtils;
import unnamed.AppLinks;
import unnamed.PrefsStore;
import unnamed.AlertUtils;
import unnamed.ClickListener;
import unnamed.Question;

// Play Quiz Fragment
public class QuizFragment extends BaseFragment implements OptionListAdapter.RowActionListener {
    /**
     * Shown only while an average score is displayed and "progressChecked" is false.
     */
    @BindView(R.id.mTapToSee)
    TextView mTapToSee;
    /**
     * Taken from getActivity() in onCreateView; every listener, dialog and task below uses it.
     */
    private Context context;
    private View playCard;
    private TextView averageScoreText, daysLeftText, examDateLabel;
    private ProgressBar progressBar;
    private View examDateCard;
    //Exam date variables
    private DatePickerDialog examDatePicker;
    /**
     * Seeded from the saved date or the current time; saveExamDate changes its year, month and day
     * in place.
     */
    private Calendar examDate;
    /**
     * Cached copy of "mSelectedExamDate"; it is also the default when that key is read, so with no
     * stored key the last cached value (initially 0) comes back.
     */
    private long examDateMillis;
    @BindView(R.id.mExamDate)
    TextView mExamDate;
    @BindView(R.id.mNoDataAvailable)
    TextView mNoDataAvailable;
    //Stats Variables
    private int quickCorrect, quickAttempted, quickRemaining, averageScore, dayCount;
    //Question Of the Day variables
    private QuestionOfTheDayBean questionOfTheDay;
    @BindView(R.id.question_of_the_day_layout)
    RelativeLayout questionOfTheDayLayout;
    @BindView(R.id.question_of_the_day_count)
    TextView questionOfTheDayCount;
    private CardView quoteCard;
    private SwipeStack questionStack;
    //Quote of the day variables
    @BindView(R.id.quote_swipe_card)
    SwipeStack quoteSwipeCard;
    private ChoiceTextAdapter quoteAdapter;
    private ArrayList<String> quoteItems;
    private OptionListAdapter questionStackAdapter;
    private List<String> quoteMessages;
    /**
     * quoteDialogClosed mirrors the "isQuoteDialogClosed" preference and decides whether
     * quoteSwipeCard is shown.
     */
    private boolean hasQuickData, quoteDialogClosed;
    //Quick Quiz variables
    private TextView quickQuizButton, questionCountLabel, correctCountText, attemptedCountText, remainingCountText;
    private CcrnDatabase quizDatabase;
    /**
     * Written on a background thread by LoadQuestionsTask or StartQuizTask and read in their
     * onPostExecute, which runs after doInBackground returns.
     */
    private ArrayList<Question> quickQuestions;
    private ApiUrls questionHelper;
    private AppSettings questionStore;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //Initialize main layout
        View view = inflater.inflate(R.layout.fragment_quiz_main, container, false);
        // Must run before any @BindView field is used; updateExamDateViews and the quote stack
        // below depend on mExamDate and quoteSwipeCard.
        ButterKnife.bind(this, view);
        context = getActivity();
        //Initialize Database
        quizDatabase = new CcrnDatabase(context);

        ((HomeScreen) getActivity()).setToolbarTitle("Dashboard");
        //Initialize Quick Stats
        playCard = view.findViewById(R.id.quickquiz_card);
        quickQuizButton = view.findViewById(R.id.mBtnStartQuickQuiz);
        questionCountLabel = view.findViewById(R.id.quiz_remaining_count_label);
        progressBar = view.findViewById(R.id.progressBar);
        averageScoreText = view.findViewById(R.id.averageScoreText);

        //Initialize Exam date Layout
        daysLeftText = view.findViewById(R.id.countdown_days_text);
        examDateCard = view.findViewById(R.id.exam_date_card);
        examDateLabel = view.findViewById(R.id.exam_date_label);

        //Initialize Quote of the day layout
        quoteCard = view.findViewById(R.id.quoteOfTheDayCard);
        questionStack = view.findViewById(R.id.questionStack);

        //Populate Question of the day layout
        questionHelper = new ApiUrls();
        // One placeholder entry, so the question-of-the-day stack always has a single card to
        // show.
        quoteMessages = new ArrayList<>();
        quoteMessages.add("Watch this space!");

        //Quote of the day
        quoteItems = new ArrayList<>();
        // The quote list holds exactly one string, so the swipe stack has one card.
        quoteItems.add(AppSettings.getInstance().getQuoteOfTheDay());
        quoteAdapter = new ChoiceTextAdapter(context, quoteItems);
        quoteSwipeCard.setAdapter(quoteAdapter);
        // All three callbacks do the same thing: swiping the card either way, or emptying the
        // stack, hides it and stores the closed state so loadPreferences keeps it hidden later.
        quoteSwipeCard.setListener(new SwipeStack.SwipeStackListener() {
            @Override
            public void onViewSwipedToLeft(int position) {
                quoteSwipeCard.setVisibility(View.GONE);
                PrefsStore.getInstance(context).putBoolean("isQuoteDialogClosed", true);
            }

            @Override
            public void onViewSwipedToRight(int position) {
                quoteSwipeCard.setVisibility(View.GONE);
                PrefsStore.getInstance(context).putBoolean("isQuoteDialogClosed", true);
            }

            @Override
            public void onStackEmpty() {
                quoteSwipeCard.setVisibility(View.GONE);
                PrefsStore.getInstance(context).putBoolean("isQuoteDialogClosed", true);
            }
        });

        //Question of the day
        questionStackAdapter = new OptionListAdapter(context, quoteMessages, this);
        questionStack.setAdapter(questionStackAdapter);

        //Exam Date
        examDate = Calendar.getInstance();
        // Needs daysLeftText, examDateLabel and mExamDate already found, so it must stay after
        // those lookups and the bind call.
        updateExamDateViews(context);

        //Initialize Dashboard
        correctCountText = view.findViewById(R.id.quiz_correct_count);
        attemptedCountText = view.findViewById(R.id.quiz_attempted_count);
        remainingCountText = view.findViewById(R.id.quiz_remaining_count);
        // Each counter gets a rounded background of radius 50 in its own color.
        correctCountText.setBackground(AppUtils.createRoundedDrawable(50, context.getResources().getColor(R.color.amber)));
        attemptedCountText.setBackground(AppUtils.createRoundedDrawable(50, context.getResources().getColor(R.color.light_blue_A200)));
        remainingCountText.setBackground(AppUtils.createRoundedDrawable(50, context.getResources().getColor(R.color.lime)));

        //offer to check metrics after the third played quiz
        if (PrefsStore.getInstance(context).getInt("TOTAL_PLAYED_COUNT", 0) == 3) {
            if (!PrefsStore.getInstance(context).getBoolean("progressChecked", false)) {
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(context.getResources().getString(R.string.progress_alert))
                        .setContentText("Would you like to check your progress?")
                        .setConfirmText("Yes").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        context.startActivity(new Intent(context, PastExamMetrics.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    }
                }).setCancelText("No").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                }).show();
            }
        }

        questionStore = getQuestionStore();
        // With no plays and a zero average the user only gets an alert. Otherwise metrics sync
        // through PastExamMetricsSyncTask when a network is available, or PastExamMetrics opens
        // directly when offline. In both cases "mTapToSee" is stored as true.
        playCard.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClicked(View view) {
                if ((PrefsStore.getInstance(context).getInt("TOTAL_PLAYED_COUNT", 0) == 0) && (averageScore == 0)) {
                    AlertUtils.showAlert(context, "", "You haven't played any quiz.", "Ok");
                } else {
                    if (AlertUtils.isNetworkAvailable(context)) {
                        new PastExamMetricsSyncTask(context).execute();
                    } else {
                        QuizFragment.this.startActivity(new Intent(context, PastExamMetrics.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    }
                    PrefsStore.getInstance(context).putBoolean("mTapToSee", true);
                }
            }
        });
        // Method references keep each click handler in its own private method below.
        quickQuizButton.setOnClickListener(this::startQuickQuiz);
        examDateCard.setOnClickListener(this::showExamDatePicker);
        questionOfTheDayLayout.setOnClickListener(this::openQuestionHistory);

        // Paid users never see the day counter, and they get the card whenever today's question
        // has an answer. Free users see both only while dayCount is under 14. For example, 13 sets
        // the counter text and may show the card, but 14 skips both branches and leaves the stack
        // as the layout has it. A null answer hides the stack through onSecondaryAction.
        questionOfTheDay = quizDatabase.getTodaysQuestion();
        dayCount = quizDatabase.countAttemptedQuestions();
        if (AppSettings.getInstance().isPaid()) {
            questionOfTheDayCount.setVisibility(View.GONE);
            //Set question of the day.
            if (questionOfTheDay.getAnswer() != null) {
                AppSettings.getInstance().setQuestionOfTheDay(questionOfTheDay);
                questionStack.setVisibility(View.VISIBLE);
            } else {
                onSecondaryAction();
            }
        } else {
            if (dayCount < 14) {
                questionOfTheDayCount.setText(context.getResources().getString(R.string.question_of_the_day_count, dayCount));
                if (questionOfTheDay.getAnswer() != null) {
                    AppSettings.getInstance().setQuestionOfTheDay(questionOfTheDay);
                    questionStack.setVisibility(View.VISIBLE);
                } else {
                    onSecondaryAction();
                }
            }
        }
        //refresh data
        if (PrefsStore.getInstance(context).getBoolean("IS_QUICK_DATA_LOADED_FIRST_TIME", true)) {
            new RefreshStatsTask().execute();
        } else {
            refreshQuickStats();
            // Only on this path, because RefreshStatsTask reads the same values itself.
            loadPreferences();
        }
        return view;
    }
    // Starts a quick quiz session using a task to load questions.
    private void startQuickQuiz(View view) {
        new LoadQuestionsTask().execute();
    }

    // Displays a date picker to allow the user to select an exam date.
    private void showExamDatePicker(View view) {
        if (PrefsStore.getInstance(context).getLong("mSelectedExamDate", examDateMillis) == 0L) {
            examDate = Calendar.getInstance();
        } else {
            examDateMillis = PrefsStore.getInstance(context).getLong("mSelectedExamDate", examDateMillis);
            examDate.setTimeInMillis(examDateMillis);
            mExamDate.setText(AppUtils.formatMillisDate(examDateMillis));
        }
        examDatePicker = new DatePickerDialog(context, (datePicker, year, monthOfYear, dayOfMonth) -> saveExamDate(datePicker, year, monthOfYear, dayOfMonth),
                examDate.get(Calendar.YEAR), examDate.get(Calendar.MONTH), examDate.get(Calendar.DAY_OF_MONTH));
        // The minimum is one second before now, so days before today cannot be chosen.
        examDatePicker.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        examDatePicker.show();
    }

    // Updates the selected exam date in preferences and on the UI after user selects a new date.
    private void saveExamDate(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        examDate.set(Calendar.YEAR, year);
        examDate.set(Calendar.MONTH, monthOfYear);
        examDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        examDateMillis = examDate.getTimeInMillis();
        PrefsStore.getInstance(context).putLong("mSelectedExamDate", examDateMillis);
        mExamDate.setText(AppUtils.formatMillisDate(examDateMillis));
        updateExamDateViews(context);
    }

    // Opens the question history page.
    private void openQuestionHistory(View view) {
        startActivity(new Intent(context, QuestionOfTheDayHistory.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    // Loads saved state (quick data, exam date, quote state) and updates the quote card.
    private void loadPreferences() {
        hasQuickData = quizDatabase.isQuickTenReviewed();
        examDateMillis = PrefsStore.getInstance(context).getLong("mSelectedExamDate", examDateMillis);
        quoteDialogClosed = PrefsStore.getInstance(context).getBoolean("isQuoteDialogClosed", false);
        if (quoteDialogClosed) {
            quoteSwipeCard.setVisibility(View.GONE);
        } else {
            quoteSwipeCard.setVisibility(View.VISIBLE);
        }
    }
    // Updates exam date UI, displaying days left until the exam or prompting user to set a date.
    public void updateExamDateViews(Context context) {
        if (PrefsStore.getInstance(context).getLong("mSelectedExamDate", examDateMillis) == 0L) {
            daysLeftText.setVisibility(View.GONE);
            mExamDate.setVisibility(View.GONE);
            examDateLabel.setText("Tap to set exam date");
        } else {
            examDateMillis = PrefsStore.getInstance(context).getLong("mSelectedExamDate", examDateMillis);
            examDateLabel.setText(context.getResources().getString(R.string.time_left_to_study));
            int daysUntilTest = AppLinks.daysUntil(examDateMillis);
            String date = AppUtils.formatMillisDate(examDateMillis);
            daysLeftText.setText(daysUntilTest + "");
            mExamDate.setText(date);
            daysLeftText.setVisibility(View.VISIBLE);
            mExamDate.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Also called from onCreateView when there is no answered question for today.
     */
    @Override
    public void onSecondaryAction() {
        questionStack.setVisibility(View.GONE);
    }
    @Override
    public void onPrimaryAction() {
        startActivity(new Intent(context, PlayQuestionOfTheDay.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
    @Override
    public void onResume() {
        super.onResume();
        refreshQuickStats();
    }
    //Refresh Stats to update the count.
    void refreshQuickStats() {
        quizDatabase.reportStatistics(context);
        quickCorrect = PrefsStore.getInstance(context).getInt("getQuickCorrect", 0);
        quickAttempted = PrefsStore.getInstance(context).getInt("getQuickAttempted", 0);
        quickRemaining = PrefsStore.getInstance(context).getInt("getQuickRemaining", 0);
        averageScore = PrefsStore.getInstance(context).getInt("getAvgScore", 0);
        correctCountText.setText(quickCorrect + "");
        attemptedCountText.setText(quickAttempted + "");
        remainingCountText.setText(quickRemaining + "");
        progressBar.setMax(quickAttempted + quickRemaining);
        // The animated setProgress overload exists only from API 24 (N), so older versions use the
        // plain call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            progressBar.setProgress(quickAttempted, true);
        } else {
            progressBar.setProgress(quickAttempted);
        }
        progressBar.setSecondaryProgress(quickCorrect);
        // Disabled so the bar only displays values.
        progressBar.setEnabled(false);

        // No plays and a zero average show the no-data text. Any other case shows the average as a
        // percentage, with mTapToSee visible only while "progressChecked" is false.
        if (PrefsStore.getInstance(context).getInt("TOTAL_PLAYED_COUNT", 0) == 0) {
            if (averageScore != 0) {
                if (PrefsStore.getInstance(context).getBoolean("progressChecked", false)) {
                    mTapToSee.setVisibility(View.GONE);
                    averageScoreText.setText(averageScore + "%");
                    averageScoreText.setVisibility(View.VISIBLE);
                    mNoDataAvailable.setVisibility(View.GONE);
                } else {
                    mTapToSee.setVisibility(View.VISIBLE);
                    averageScoreText.setText(averageScore + "%");
                    averageScoreText.setVisibility(View.VISIBLE);
                    mNoDataAvailable.setVisibility(View.GONE);
                }
            } else {
                mTapToSee.setVisibility(View.GONE);
                averageScoreText.setVisibility(View.GONE);
                mNoDataAvailable.setVisibility(View.VISIBLE);
            }
        } else {
            if (PrefsStore.getInstance(context).getBoolean("progressChecked", false)) {
                mTapToSee.setVisibility(View.GONE);
                averageScoreText.setText(averageScore + "%");
                averageScoreText.setVisibility(View.VISIBLE);
                mNoDataAvailable.setVisibility(View.GONE);
            } else {
                mTapToSee.setVisibility(View.VISIBLE);
                averageScoreText.setText(averageScore + "%");
                averageScoreText.setVisibility(View.VISIBLE);
                mNoDataAvailable.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Shows a blocking progress dialog, reads counters and saved state on a worker thread, then
     * renders them on the UI thread and clears the first-load flag.
     */
    class RefreshStatsTask extends AsyncTask<Void, Void, Void> {
        long startTime;
        SweetAlertDialog refreshDialog;

        // Initializes and shows a loading dialog while preparing to refresh statistics.
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Start time for the elapsed-time log in onPostExecute.
            startTime = System.currentTimeMillis();
            refreshDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
            refreshDialog.setContentText("Refreshing data");
            refreshDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            // Not cancelable, so the dashboard cannot be used until the refresh completes.
            refreshDialog.setCancelable(false);
            refreshDialog.show();
        }

        // Loads and calculates the quiz statistics from the database and preferences in the background.
        @Override
        protected Void doInBackground(Void... voids) {
            quickAttempted = quizDatabase.countUsedQuickTen();
            quickRemaining = quizDatabase.countUnusedQuickTen();
            quickCorrect = quizDatabase.countCorrectQuickTen();
            averageScore = quizDatabase.getAverageScore();
            quickCorrect = PrefsStore.getInstance(context).getInt("getQuickCorrect", 0);
            quickAttempted = PrefsStore.getInstance(context).getInt("getQuickAttempted", 0);
            quickRemaining = PrefsStore.getInstance(context).getInt("getQuickRemaining", 0);
            averageScore = PrefsStore.getInstance(context).getInt("getAvgScore", 0);
            // These fields are set on the worker thread and used by onPostExecute, which runs on
            // the UI thread after this returns.
            hasQuickData = quizDatabase.isQuickTenReviewed();
            examDateMillis = PrefsStore.getInstance(context).getLong("mSelectedExamDate", examDateMillis);
            quoteDialogClosed = PrefsStore.getInstance(context).getBoolean("isQuoteDialogClosed", false);
            return null;
        }

        // Updates the UI with refreshed statistics and hides the loading dialog once data is ready.
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Dismisses with an animation only if the dialog is still on screen.
            if (refreshDialog.isShowing() && refreshDialog != null) {
                refreshDialog.dismissWithAnimation();
            }
            correctCountText.setText(quickCorrect + "");
            attemptedCountText.setText(quickAttempted + "");
            remainingCountText.setText(quickRemaining + "");
            progressBar.setMax(quickAttempted + quickRemaining);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                progressBar.setProgress(quickAttempted, true);
            } else {
                progressBar.setProgress(quickAttempted);
            }
            progressBar.setSecondaryProgress(quickCorrect);
            progressBar.setEnabled(false);
            // Applies the quote card state read in doInBackground, which loadPreferences would
            // otherwise handle.
            if (quoteDialogClosed) {
                quoteSwipeCard.setVisibility(View.GONE);
            } else {
                quoteSwipeCard.setVisibility(View.VISIBLE);
            }
            if (PrefsStore.getInstance(context).getInt("TOTAL_PLAYED_COUNT", 0) == 0) {
                if (averageScore != 0) {
                    if (PrefsStore.getInstance(context).getBoolean("progressChecked", false)) {
                        mTapToSee.setVisibility(View.GONE);
                        averageScoreText.setText(averageScore + "%");
                        averageScoreText.setVisibility(View.VISIBLE);
                        mNoDataAvailable.setVisibility(View.GONE);
                    } else {
                        mTapToSee.setVisibility(View.VISIBLE);
                        averageScoreText.setText(averageScore + "%");
                        averageScoreText.setVisibility(View.VISIBLE);
                        mNoDataAvailable.setVisibility(View.GONE);
                    }
                } else {
                    mTapToSee.setVisibility(View.GONE);
                    averageScoreText.setVisibility(View.GONE);
                    mNoDataAvailable.setVisibility(View.VISIBLE);
                }
            } else {
                if (PrefsStore.getInstance(context).getBoolean("progressChecked", false)) {
                    mTapToSee.setVisibility(View.GONE);
                    averageScoreText.setText(averageScore + "%");
                    averageScoreText.setVisibility(View.VISIBLE);
                    mNoDataAvailable.setVisibility(View.GONE);
                } else {
                    mTapToSee.setVisibility(View.VISIBLE);
                    averageScoreText.setText(averageScore + "%");
                    averageScoreText.setVisibility(View.VISIBLE);
                    mNoDataAvailable.setVisibility(View.GONE);
                }
            }
            // Later onCreateView calls now skip this task and call refreshQuickStats and
            // loadPreferences directly.
            PrefsStore.getInstance(context).putBoolean("IS_QUICK_DATA_LOADED_FIRST_TIME", false);
            // Renders once more from the values reportStatistics leaves in PrefsStore, so both
            // load paths end in the same state.
            refreshQuickStats();

            // Logs the milliseconds since onPreExecute.
            AppUtils.logError("Qiuck elapsed: ", System.currentTimeMillis() - startTime + "");
        }
    }

    /**
     * Fetches the next quick-quiz batch behind a progress dialog. When the pool is empty, it
     * either restarts the pool or offers an upgrade.
     */
    class LoadQuestionsTask extends AsyncTask<Void, Void, Boolean> {
        SweetAlertDialog loadingDialog;

        // Displays a loading dialog before fetching quiz questions from the database.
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

        // Fetches quiz questions from the database and determines if questions are available.
        @Override
        protected Boolean doInBackground(Void... voids) {
            // Clears any categories held in AppSettings before the quick quiz questions are
            // chosen.
            AppSettings.getInstance().setCategories(null);
            // Asks for up to 10 unused questions from "tbl_quickten"; the result is true only for
            // a non-null, non-empty list.
            quickQuestions = quizDatabase.fetchUnusedQuickTen("tbl_quickten", 10);
            return !((quickQuestions == null) || (quickQuestions.size() == 0));
        }

        // Closes the loading dialog and either starts the quiz, restarts the question pool or offers an upgrade.
        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (loadingDialog.isShowing()) {
                loadingDialog.dismissWithAnimation();
            }
            // On success, the questions travel to PlayQuiz through AppSettings rather than the
            // Intent.
            if (result) {
                AppSettings.getInstance().setQuizQuestions(quickQuestions);
                context.startActivity(new Intent(context, PlayQuiz.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            } else {
                // Paid users restart the pool at once. Free users see the upsell, and choosing
                // "Not Now" restarts the pool as well.
                if (AppSettings.getInstance().isPaid()) {
                    new StartQuizTask().execute();
                } else {
                    new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("Upgrade to Premium")
                            .setContentText(context.getResources().getString(R.string.upgrade_upsell_message, context.getResources().getString(R.string.quickquiz_name)))
                            .setConfirmText("Upgrade").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            context.startActivity(new Intent(context, GoPremium.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        }
                    }).setCancelText("Not Now").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            new StartQuizTask().execute();
                        }
                    }).show();
                }
            }
        }
    }


    /**
     * Marks every quick-quiz question unused again, fetches a new batch and opens PlayQuiz with
     * it.
     */
    class StartQuizTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        // Resets quick quiz usage, fetches new questions from the database, and checks if they are available.
        @Override
        protected Boolean doInBackground(Void... voids) {
            // The reset has to come before the fetch; otherwise the fetch would find the same
            // empty pool that led here.
            quizDatabase.resetQuickTenUsed();
            quickQuestions = quizDatabase.fetchUnusedQuickTen("tbl_quickten", 10);
            return !((quickQuestions == null) || (quickQuestions.size() == 0));
        }
        // Starts the quiz activity with the fetched questions.
        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Hands over whatever the fetch returned, then starts PlayQuiz.
            AppSettings.getInstance().setQuizQuestions(quickQuestions);
            context.startActivity(new Intent(context, PlayQuiz.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
    }
}

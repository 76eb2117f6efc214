/*
 * Runs a timed exam session on one screen. PrepareQuestionsTask takes the question list from the
 * shared AppSettings, sets the count, shows the first question and starts a one-second Handler
 * tick that counts the clock down and the elapsed time up. The navigation buttons move
 * currentIndex and rebuild the answer list's adapter, handing it the shared answerList and
 * wrongAnswerList. Pressing DONE with every question answered runs ResultTask, whose
 * saveResultAndFinish either starts UserReportTask or stores the session locally, opens the
 * details screen and may start the BagTask → QuizTakenResultTask → WrongAnswerTask upload chain.
 * The RIGHT_ANSWER_COUNT preference supplies the correct-answer count and is reset to zero when
 * the session is quit or its result is saved.
 */
package com.garnofen.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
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
import androidx.recyclerview.widget.RecyclerView;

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
 * Every QuestionListAdapter built here gets this activity as its callback, and onDone, the
 * Callback method implemented below, refreshes the explanation button for the current question.
 */
public class RealTimeSimulator extends BaseActivity implements Callbacks.Callback {

    /**
     * Builds the ExamResult, TestResult and QuizResult for the finished session on a worker
     * thread, then calls saveResultAndFinish. Because that call is made from doInBackground,
     * everything it starts also begins on the worker thread.
     */
    public class ResultTask extends AsyncTask<Void, Void, Void> {
        BagAnswerBean answers = new BagAnswerBean();
        LoadingDialog progressDialog;
        /**
         * Integer percentage of correct answers over answered questions, e.g. 45 correct of 60
         * answered gives 4500 / 60 = 75. It is computed twice, once per record, and keeps its
         * previous value (initially 0) if the division throws.
         */
        int score;
        int lastResultId;
        SimpleDateFormat dateFormat;
        SimpleDateFormat timeFormat;
        String timeText;
        String dateText;

        /**
         * Called from onPostExecute. It closes the loading dialog only while it is still showing,
         * so a dialog that is already gone is left alone.
         */
        protected void dismissProgress(Void unused) {
            super.onPostExecute(unused);
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
        }

        /**
         * Builds the loading dialog on the UI thread before the background work starts.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = new LoadingDialog(RealTimeSimulator.this.context, "Please Wait...", "Generating your result");
        }

        /**
         * Fills two parallel records, resultRecord and examResult, with the same question count,
         * fixed test name, correct count from the RIGHT_ANSWER_COUNT preference, elapsedSeconds
         * and timestamp. It then copies the result, the answer lists and a QuizResult into
         * sessionData, which saveResultAndFinish stores or uploads.
         */
        protected Void generateResult(Void... voidArr) {
            // The test name is always set to "Mixed Bag". BagTask later picks the mixed-bag
            // endpoint from this name.
            RealTimeSimulator.this.bagName = "Mixed Bag";
            RealTimeSimulator.this.resultRecord = new ExamResult();
            RealTimeSimulator.this.resultRecord.setNoOfQuestion(RealTimeSimulator.this.questions.size());
            RealTimeSimulator.this.resultRecord.setTestName(RealTimeSimulator.this.bagName);
            RealTimeSimulator.this.resultRecord.setCorrectAnswers(PrefsStore.getInstance(RealTimeSimulator.this.context).getInt("RIGHT_ANSWER_COUNT", 0));
            RealTimeSimulator.this.resultRecord.setTimeTaken(RealTimeSimulator.this.elapsedSeconds);
            RealTimeSimulator.this.resultRecord.setDate(AppUtils.currentTimestamp());
            try {
                // answeredCount was refreshed by the allQuestionsAnswered call in onNextClicked
                // that gated this task. With zero it throws ArithmeticException, which is caught,
                // and score stays unchanged.
                this.score = (RealTimeSimulator.this.resultRecord.getCorrectAnswers() * 100) / RealTimeSimulator.this.answeredCount;
            } catch (Exception e) {
                e.printStackTrace();
            }
            RealTimeSimulator.this.resultRecord.setScore(this.score);
            RealTimeSimulator.this.examResult = new TestResult();
            RealTimeSimulator.this.examResult.setNoOfQuestion(RealTimeSimulator.this.questions.size());
            RealTimeSimulator.this.examResult.setTestName(RealTimeSimulator.this.bagName);
            RealTimeSimulator.this.examResult.setCorrectAnswers(PrefsStore.getInstance(RealTimeSimulator.this.context).getInt("RIGHT_ANSWER_COUNT", 0));
            RealTimeSimulator.this.examResult.setTimeTaken(RealTimeSimulator.this.elapsedSeconds);
            RealTimeSimulator.this.examResult.setDate(AppUtils.currentTimestamp());
            try {
                this.score = (RealTimeSimulator.this.examResult.getCorrectAnswers() * 100) / RealTimeSimulator.this.answeredCount;
            } catch (Exception e) {
                e.printStackTrace();
            }
            RealTimeSimulator.this.examResult.setScore(this.score);
            RealTimeSimulator.this.examResult.setName(RealTimeSimulator.this.userEmail);
            // Both formats use the default locale and the current clock. For example, a quarter
            // past two in the afternoon formats as "02:15 PM" under "hh:mm a".
            this.dateFormat = new SimpleDateFormat("dd/MM/yy");
            this.timeFormat = new SimpleDateFormat("hh:mm a");
            this.dateText = this.dateFormat.format(new Date());
            this.timeText = this.timeFormat.format(new Date());
            // sessionData collects everything that storeAllData saves locally and that toJson
            // sends in UserReportTask, so it must be filled before saveResultAndFinish runs.
            RealTimeSimulator.this.sessionData.setTestResult(RealTimeSimulator.this.examResult);
            this.lastResultId = RealTimeSimulator.this.dataStore.getLastResultId();
            RealTimeSimulator.this.sessionData.setBagResults(RealTimeSimulator.this.answerList);
            RealTimeSimulator.this.sessionData.setAnswers(RealTimeSimulator.this.wrongAnswerList);
            RealTimeSimulator.this.quizResult = new QuizResult();
            RealTimeSimulator.this.quizResult.setTestName(RealTimeSimulator.this.bagName);
            RealTimeSimulator.this.quizResult.setScore(String.valueOf(this.score));
            RealTimeSimulator.this.quizResult.setTime(this.timeText);
            RealTimeSimulator.this.quizResult.setDate(this.dateText);
            RealTimeSimulator.this.quizResult.setName(RealTimeSimulator.this.userEmail);
            RealTimeSimulator.this.sessionData.setQuizResult(RealTimeSimulator.this.quizResult);
            RealTimeSimulator.this.saveResultAndFinish(RealTimeSimulator.this.dataStore, RealTimeSimulator.this.examResult);
            return null;
        }

        public ResultTask() {
        }

        protected Void doInBackground(Void... voidArr) {
            return generateResult(voidArr);
        }

        protected void onPostExecute(Void voidR) {
            dismissProgress(voidR);
        }
    }

    /**
     * Uploads the whole session as JSON for a logged-in user. Success requires HTTP 200 and a
     * reply whose "status" equals "S". Any exception, including a reply that is not JSON, counts
     * as failure, and the session is stored locally either way.
     */
    class UserReportTask extends AsyncTask<Void, Void, Boolean> {
        String status;
        String message;
        ApiResponse response;

        UserReportTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Boolean doInBackground(Void... voidArr) {
            return postUserReport(voidArr);
        }

        protected void onPostExecute(Boolean bool) {
            onUserReportResult(bool);
        }

        protected Boolean postUserReport(Void... voidArr) {
            try {
                // The request body comes from sessionData.toJson with the user's email, so
                // ResultTask must have filled sessionData first.
                response = ApiClient.userReportRequest(sessionData.toJson(userEmail)).execute(ApiClient.HttpMethod.POST);
                if (response.getStatusCode() == 200) {
                    JSONObject reply = new JSONObject(response.getBody());
                    status = reply.optString("status");
                    message = reply.optString("message");
                    return status != null && status.equals("S");
                }
                return false;
            } catch (Exception e) {
                AppUtils.logException("Play Quiz", "UserReportTask > Exception " + e.getMessage(), e);
                return false;
            }
        }

        /**
         * Runs on the UI thread after the upload and stores sessionData with sync status 1 on
         * success or 0 on failure. It then builds a summary entry from the latest stored result,
         * resets the answer counter and replaces this screen with PastExamMetricsDetails.
         */
        protected void onUserReportResult(Boolean bool) {
            super.onPostExecute(bool);
            AppUtils.logError("Play Quiz", "UserReportTask > Message " + message);
            if (bool) {
                if (sessionData != null && dataStore != null) {
                    sessionData.setSyncStatus(1);
                    dataStore.storeAllData(sessionData);
                    AppUtils.logError("Play Quiz", "UserReportTask > Online Saved");
                }
            } else if (sessionData != null && dataStore != null) {
                sessionData.setSyncStatus(0);
                dataStore.storeAllData(sessionData);
                AppUtils.logError("Play Quiz", "UserReportTask > Offline Saved");
            }
            // The latest stored result is copied field by field into a fresh QuestionEntry. That
            // entry is what setCurrentQuestion publishes before the details screen opens.
            QuestionEntry latestResult = null;
            if (dataStore != null) {
                latestResult = dataStore.getLatestResult();
            }
            QuestionEntry exam = new QuestionEntry();
            exam.setDifficulty(latestResult.getDifficulty());
            exam.setType(latestResult.getType());
            exam.setCategory(latestResult.getCategory());
            exam.setSubject(latestResult.getSubject());
            exam.setExplanation(latestResult.getExplanation());
            // The section field holds a number of seconds as text, and formatElapsedTime turns,
            // for example, "3725" into "1:02:05". A null value gets placeholder text instead, and
            // non-numeric text makes parseLong throw.
            if (latestResult.getSection() == null) {
                exam.setSection("Time Not\nAvailable");
            } else {
                exam.setSection(DateUtils.formatElapsedTime(Long.parseLong(latestResult.getSection())));
            }
            // The chapter field is parsed with the full date-and-time pattern and reformatted with
            // the date-only pattern, dropping the time. If parsing fails, setCurrentQuestion is
            // skipped and AppSettings keeps whatever entry it held before.
            SimpleDateFormat inputDateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");
            SimpleDateFormat outputDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
            String dateString = latestResult.getChapter();
            try {
                exam.setChapter(outputDateFormat.format(inputDateFormat.parse(dateString)));
                AppSettings.getInstance().setCurrentQuestion(exam);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            dataStore.reportStatistics(context);
            AppSettings.getInstance().setExamResult(resultRecord);
            // Clearing the counter here stops the next session from starting with this session's
            // correct answers.
            PrefsStore.getInstance(context).putInt("RIGHT_ANSWER_COUNT", 0);
            // The details screen is opened with CLEAR_TOP and the isBack extra, and finish then
            // removes this screen from the back stack.
            startActivity(new Intent(context, PastExamMetricsDetails.class).putExtra("isBack", true).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }
    }

    /**
     * Uploads the per-question bag answers as JSON. params[0] is the JSON body and params[1] is
     * the local result id as text. Success requires HTTP 200 and status "S", and a successful
     * upload starts QuizTakenResultTask.
     */
    class BagTask extends AsyncTask<String, Void, Boolean> {
        String status;
        String message;
        ApiResponse response;
        String resultId;

        BagTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Boolean doInBackground(String... params) {
            return postBag(params);
        }

        protected void onPostExecute(Boolean bool) {
            onBagResult(bool);
        }

        protected Boolean postBag(String... params) {
            String json = params[0];
            resultId = params[1];
            Boolean res = false;
            try {
                // The endpoint is chosen by test name, case-insensitively: "Mixed Bag" uses the
                // mixed-bag request and any other name the question-bag request. ResultTask always
                // sets that name, so the mixed-bag request is the one taken here.
                response = (examResult.getTestName() != null && examResult.getTestName().equalsIgnoreCase("Mixed Bag")
                        ? ApiClient.mixedBagRequest(json) : ApiClient.questionBagRequest(json))
                        .execute(ApiClient.HttpMethod.POST);
                if (response.getStatusCode() == 200) {
                    JSONObject reply = new JSONObject(response.getBody());
                    status = reply.optString("status");
                    message = reply.optString("message");
                    return status != null && status.equals("S");
                } else {
                    return res;
                }
            } catch (Exception e) {
                AppUtils.logException("Play Quiz", "BagTask > Exception " + e.getMessage(), e);
                return res;
            }
        }

        /**
         * On success it returns early for a null or guest email, after only logging. Otherwise it
         * stores the bag answers locally under the parsed result id and starts the next upload. On
         * failure it logs the server message, which stays null if no reply was parsed.
         */
        protected void onBagResult(Boolean bool) {
            super.onPostExecute(bool);
            if (bool) {
                if (userEmail == null || userEmail.equalsIgnoreCase("guest@mail.example")) {
                    AppUtils.logError("Play Quiz", "BagTask > emailId > QuestionBag data saved on server");
                    return;
                }
                // resultId was built from an int in saveResultAndFinish, so parseInt gets back
                // that same id.
                dataStore.insertBagAnswers(answerList, Integer.parseInt(resultId), examResult.getTestName());
                new QuizTakenResultTask().execute(new Void[0]);
                return;
            }
            AppUtils.logError("Play Quiz", "BagTask > Message " + message);
        }
    }

    /**
     * Second step of the upload chain. It posts quizResult and, only when HTTP 200 and status "S"
     * come back, stores it locally and starts WrongAnswerTask. A failure ends the chain with a log
     * entry.
     */
    class QuizTakenResultTask extends AsyncTask<Void, Void, Boolean> {
        String status;
        String message;
        ApiResponse response;

        QuizTakenResultTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Boolean doInBackground(Void... voidArr) {
            return postQuizResult(voidArr);
        }

        protected void onPostExecute(Boolean bool) {
            onQuizResultReceived(bool);
        }

        protected Boolean postQuizResult(Void... voidArr) {
            try {
                response = ApiClient.quizTakenRequest(QuizResult.toJson(quizResult).toString()).execute(ApiClient.HttpMethod.POST);
                if (response.getStatusCode() == 200) {
                    JSONObject reply = new JSONObject(response.getBody());
                    status = reply.optString("status");
                    message = reply.optString("message");
                    return status != null && status.equals("S");
                }
                return false;
            } catch (Exception e) {
                AppUtils.logException("Play Quiz", "QuizTakenResultTask > Exception " + e.getMessage(), e);
                return false;
            }
        }

        protected void onQuizResultReceived(Boolean bool) {
            super.onPostExecute(bool);
            if (bool) {
                dataStore.insertQuizTakenResult(quizResult);
                new WrongAnswerTask().execute(new Void[0]);
                return;
            }
            AppUtils.logError("Play Quiz", "QuizTakenResultTask > Message " + message);
        }
    }

    /**
     * Last step of the upload chain. It posts wrongAnswerList and, on success, updates the stored
     * wrong-answer counts. On failure it logs and shows a server-error alert carrying the reply
     * message, which is null when the request threw or the status was not 200.
     */
    class WrongAnswerTask extends AsyncTask<Void, Void, Boolean> {
        String status;
        String message;
        ApiResponse response;

        WrongAnswerTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Boolean doInBackground(Void... voidArr) {
            return postWrongAnswers(voidArr);
        }

        protected void onPostExecute(Boolean bool) {
            onWrongAnswerResult(bool);
        }

        protected Boolean postWrongAnswers(Void... voidArr) {
            try {
                response = ApiClient.wrongAnswerRequest(WrongAnswer.toJson(wrongAnswerList).toString()).execute(ApiClient.HttpMethod.POST);
                if (response.getStatusCode() == 200) {
                    JSONObject reply = new JSONObject(response.getBody());
                    status = reply.optString("status");
                    message = reply.optString("message");
                    return status != null && status.equals("S");
                }
                return false;
            } catch (Exception e) {
                AppUtils.logException("Play Quiz", "WrongAnswerTask > Exception " + e.getMessage(), e);
                return false;
            }
        }

        protected void onWrongAnswerResult(Boolean bool) {
            super.onPostExecute(bool);
            if (bool) {
                dataStore.updateWrongAnswerCounts(wrongAnswerList);
            } else {
                AppUtils.logError("Play Quiz", "WrongAnswerTask > Message " + message);
                AlertUtils.showAlert(context, getResources().getString(R.string.server_error), message, "Ok");
            }
        }
    }

    /**
     * Prepares the session behind a loading dialog. The background step resets questionIds, sets
     * totalQuestions from the list size and publishes the list to AppSettings. The UI step then
     * shows the question at currentIndex and starts the timer.
     */
    class PrepareQuestionsTask extends AsyncTask<Void, Void, Void> {

        private LoadingDialog progressDialog;

        PrepareQuestionsTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new LoadingDialog(context, "Please Wait..", "Preparing Questions");
        }

        @Override
        protected Void doInBackground(Void... voids) {
            return prepareQuestions(voids);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            onQuestionsPrepared(aVoid);
        }

        /**
         * totalQuestions must be set here before loadFirstQuestion and updateProgress run, because
         * both compare against it.
         */
        protected Void prepareQuestions(Void... voids) {
            questionIds = new ArrayList<>();
            totalQuestions = questions.size();
            AppSettings.getInstance().setQuizQuestions(questions);
            return null;
        }

        protected void onQuestionsPrepared(Void aVoid) {
            super.onPostExecute(aVoid);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // The first question is shown here, on the UI thread, as it updates the views.
            loadFirstQuestion();
            // The countdown starts only once the first question is on screen.
            resumeTimer();
            updateProgress();
        }
    }

    /**
     * An empty list returns false without touching answeredCount. Otherwise answeredCount is
     * recounted as a side effect, and ResultTask divides by it. For example, 60 questions with 58
     * answered leaves answeredCount at 58 and returns false.
     */
    public boolean allQuestionsAnswered(ArrayList<Question> questions) {
        if (questions.size() == 0) {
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
     * Called last in onCreate, after every view, list and listener is set up.
     */
    public void loadExam() {
        new PrepareQuestionsTask().execute();
    }

    /**
     * Zero-based position in questions, kept within 0 to totalQuestions - 1 by the navigation
     * methods. updateProgress displays it plus one.
     */
    private int currentIndex = 0;
    /**
     * Stays 0 until PrepareQuestionsTask sets it from the list size.
     */
    private int totalQuestions;
    /**
     * Written only by allQuestionsAnswered and read by ResultTask as the score divisor.
     */
    private int answeredCount;
    private Question currentQuestion;
    private String correctAnswer;
    private String deviceId;

    /**
     * Does nothing on the last question. Otherwise it advances one step, redraws the question,
     * paragraph and image link, and builds a new layout manager and adapter for the answer list.
     * For example, with 10 questions, moving from index 8 to 9 relabels the button DONE, because 9
     * + 1 == 10.
     */
    public void showNextQuestion() {
        if (currentIndex < totalQuestions - 1) {
            currentIndex++;
            AppUtils.logError("nextQuestionLoad", "" + currentIndex);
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
                // options and correctAnswer are refreshed from the question shown, and the new
                // adapter gets the shared answer lists plus this activity as its callback.
                options = currentQuestion.getOptions();
                correctAnswer = currentQuestion.getCorrectAnswer();
                layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                answerAdapter = new QuestionListAdapter(context, currentQuestion, answerList, wrongAnswerList, this);
                mAnswerOptionList.setLayoutManager(layoutManager);
                mAnswerOptionList.setAdapter(answerAdapter);
            }
            // After moving forward there is always a question behind, so Previous is shown.
            mPreviousQuestion.setVisibility(View.VISIBLE);
            // This path only ever switches the button to DONE. showPreviousQuestion and
            // loadFirstQuestion switch it back to NEXT.
            if (currentIndex + 1 == totalQuestions) {
                mNextQuestion.setText("DONE");
                mNextQuestion.setTextColor(context.getResources().getColor(R.color.colorAccent));
            }
            // Runs after the move: sets the flag button from the new question, marks that question
            // as shown, updates the counter and closes any open explanation.
            updateFlagState(currentQuestion);
            markAsViewed(currentQuestion);
            updateProgress();
            updateExplanationVisibility();
        }
    }

    /**
     * Steps back one question unless already at index 0. The trailing steps run either way, so at
     * index 0 the button states are still refreshed. For example, moving from index 1 to 0 hides
     * Previous.
     */
    public void showPreviousQuestion() {
        if (currentIndex != 0) {
            currentIndex--;
            AppUtils.logError("previousQuestionLoad", "" + currentIndex);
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
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                answerAdapter = new QuestionListAdapter(context, currentQuestion, answerList, wrongAnswerList, this);
                mAnswerOptionList.setLayoutManager(layoutManager);
                mAnswerOptionList.setAdapter(answerAdapter);
            }
        }

        if (currentIndex == 0) {
            mPreviousQuestion.setVisibility(View.INVISIBLE);
        }
        // Restores the forward button to NEXT in yellow, undoing the DONE label set on the last
        // question.
        mNextQuestion.setText("NEXT");
        mNextQuestion.setTextColor(context.getResources().getColor(R.color.Yellow));
        updateFlagState(currentQuestion);
        markAsViewed(currentQuestion);
        updateProgress();
        updateExplanationVisibility();
    }

    /**
     * Draws the question at currentIndex, which is 0 on start but may be any index after ViewAll
     * returns one. Both navigation buttons are therefore set for any position. Any exception, such
     * as an empty or null list, shows a toast, returns to HomeScreen and finishes this screen.
     */
    public void loadFirstQuestion() {
        try {
                AppUtils.logError("loadFirstQuestion", "" + currentIndex);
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
                    layoutManager.setOrientation(RecyclerView.VERTICAL);
                    answerAdapter = new QuestionListAdapter(context, currentQuestion, answerList, wrongAnswerList, this);
                    mAnswerOptionList.setLayoutManager(layoutManager);
                    mAnswerOptionList.setAdapter(answerAdapter);
                }
                // INVISIBLE rather than GONE keeps the button's space, so the bottom layout does
                // not shift on the first question.
                mPreviousQuestion.setVisibility(currentIndex == 0 ? View.INVISIBLE : View.VISIBLE);
                if (currentIndex + 1 == totalQuestions) {
                    mNextQuestion.setText("DONE");
                    mNextQuestion.setTextColor(context.getResources().getColor(R.color.colorAccent));
                } else {
                    mNextQuestion.setText("NEXT");
                    mNextQuestion.setTextColor(context.getResources().getColor(R.color.Yellow));
                }
                updateFlagState(currentQuestion);
                markAsViewed(currentQuestion);
                updateProgress();
        } catch (Exception e) {
            runOnUiThread(this::showError);
            startActivity(new Intent(this, HomeScreen.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }
    }

    private void showError(){
        Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
    }

    /**
     * Pauses the countdown and sends the current question to the report dialog. The answer text
     * joins the correct answer and three options with " | ", e.g. "A | B | C | D".
     */
    @OnClick(R.id.report_issue)
    public void onViewClicked() {
        pauseTimer();
        reportPresenter.setQuestion(currentQuestion.getQuestionText());
        reportPresenter.setAnswers(currentQuestion.getCorrectAnswer() + " | " + currentQuestion.getOption1() + " | " + currentQuestion.getOption2() + " | " + currentQuestion.getOption3());
        reportPresenter.setQuestionId(currentQuestion.getQuestionId());
        reportPresenter.setCategory(currentQuestion.getCategory());
        ReportScreenFragment dialog = new ReportScreenFragment();
        dialog.setPresenter(reportPresenter);
        dialog.setSource("RealTimeSimulator");
        dialog.show(getSupportFragmentManager().beginTransaction(), ReportScreenFragment.TAG);
    }

    /**
     * A flag status of "1" means flagged. isFlagged is set to the opposite, true when the question
     * is unflagged, which is the value toggleFlag reads to decide whether the next press flags.
     */
    public void updateFlagState(Question question) {
        if (question.getFlagStatus().equalsIgnoreCase("1")) {
            isFlagged = false;
            mFlagQuestionBtn.setText("Unflag\nQuestion");
        } else {
            isFlagged = true;
            mFlagQuestionBtn.setText("Flag\nQuestion");
        }
    }

    /**
     * Navigation calls markAsNotViewed on the question being left and then this on the question
     * being shown.
     */
    public void markAsViewed(Question question) {
        question.setShown(true);
    }

    public void markAsNotViewed(Question question) {
        if (question != null) {
            question.setShown(false);
        }
    }


    /**
     * Swaps the answer list for the explanation panel and relabels the button to its hide text,
     * which the click handlers read as the open state. The countdown pauses while the explanation
     * is open. The reference line is made visible only when a reference exists.
     */
    public void showExplanation(Question question) {
        mAnswerOptionList.setVisibility(View.GONE);
        explanation.setVisibility(View.VISIBLE);
        mExplanationBtn.setText(context.getResources().getString(R.string.hide_explanation));
        mCorrectAnswer.setText(question.getCorrectAnswer());
        mCorrectAnswerEx.setText("Correct Answer : "+question.getCorrectAnswer());
        mExplanation.setText(question.getExplanation());
        mReference.setText(question.getReference());
        pauseTimer();
        if (!TextUtils.isEmpty(question.getReference())) {
            mReference.setVisibility(View.VISIBLE);
        }

        // The link line is "*Reference: " in black followed by the reference title, which is
        // turned blue by a span over its last title-length characters. For a title "Guide" the
        // text has 17 characters, and the blue span covers characters 12 to 17.
        ForegroundColorSpan blackColorSpan = new ForegroundColorSpan(getResources().getColor(android.R.color.black));
        SpannableStringBuilder blackSpannable = new SpannableStringBuilder("*Reference: ");
        blackSpannable.setSpan(blackColorSpan, 0, blackSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan blueColorSpan = new ForegroundColorSpan(getResources().getColor(android.R.color.holo_blue_bright));
        String referenceLink = question.getReferenceTitle();
        blackSpannable.append(referenceLink);
        // The link line is shown only when the question carries a reference URL
        if (!TextUtils.isEmpty(question.getReferenceLink())) {
            blackSpannable.setSpan(blueColorSpan, blackSpannable.length() - referenceLink.length(), blackSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mReferenceLink.setText(blackSpannable);
            mReferenceLink.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reverses showExplanation: options back, panel hidden, button label reset, countdown resumed.
     */
    public void hideExplanation() {
        mAnswerOptionList.setVisibility(View.VISIBLE);
        explanation.setVisibility(View.GONE);
        resetExplanationButton();
        resumeTimer();
    }

    /**
     * Closes the explanation and hides its button and spacer until onDone shows them again. The
     * timer is resumed only when paused, because each resumeTimer posts an immediate tick that
     * counts one extra second.
     */
    public void resetAnswerView() {
        mAnswerOptionList.setVisibility(View.VISIBLE);
        explanation.setVisibility(View.GONE);
        mExplanationBtn.setVisibility(View.GONE);
        mSpace.setVisibility(View.GONE);
        resetExplanationButton();
        if (isTimerPaused) {
            resumeTimer();
        }
    }

    public void resetExplanationButton() {
        mExplanationBtn.setText(context.getResources().getString(R.string.explanation));
    }

    /**
     * Hides the explanation button and its spacer when the explanation is empty, null, the text
     * "null" in any case, or "-". In every other case both are shown.
     */
    public void updateExplanationButton(Question question) {
        if (TextUtils.isEmpty(question.getExplanation()) || question.getExplanation() == null || question.getExplanation().equalsIgnoreCase("NULL") || question.getExplanation().equalsIgnoreCase("null") || question.getExplanation().equalsIgnoreCase("-")) {
            mExplanationBtn.setVisibility(View.GONE);
            mSpace.setVisibility(View.GONE);
        } else {
            mExplanationBtn.setVisibility(View.VISIBLE);
            mSpace.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows a counter such as "5/60" for index 4 of 60 and moves the progress bar, whose maximum
     * onCreate set to the list size. The animated setProgress overload is used only on API level
     * 24 and above.
     */
    public void updateProgress() {
        mTotalQuestion.setText((currentIndex + 1) + "/" + totalQuestions);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mSegmentedProgressBar.setProgress((currentIndex + 1), true);
        } else {
            mSegmentedProgressBar.setProgress(currentIndex + 1);
        }
    }

    /**
     * Starts true, meaning the next press of the flag button flags the question. updateFlagState
     * overwrites it for each question shown.
     */
    private boolean isFlagged = true;

    /**
     * Flips the question's flag status between "1" and "0" and relabels the button. It then
     * replaces the adapter with a new one built from the updated question.
     */
    private void toggleFlag(View view) {
            if(isFlagged == true){
                isFlagged = false;
                mFlagQuestionBtn.setText("Unflag\nQuestion");
                currentQuestion.setFlagStatus("1");
                answerAdapter = new QuestionListAdapter(context, currentQuestion, answerList, wrongAnswerList, this);
                mAnswerOptionList.setAdapter(answerAdapter);
            }else{
                isFlagged = true;
                mFlagQuestionBtn.setText("Flag\nQuestion");
                currentQuestion.setFlagStatus("0");
                answerAdapter = new QuestionListAdapter(context, currentQuestion, answerList, wrongAnswerList, this);
                mAnswerOptionList.setAdapter(answerAdapter);
            }
    }

    private ArrayList<TestResultItem> options;
    private LinearLayoutManager layoutManager;
    /**
     * The views below are injected by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.answer_option_list)
    CustomRecyclerView mAnswerOptionList;
    private QuestionListAdapter answerAdapter;
    @BindView(R.id.flag_question_btn)
    Button mFlagQuestionBtn;
    @BindView(R.id.explanation_btn)
    Button mExplanationBtn;
    @BindView(R.id.next_question)
    Button mNextQuestion;
    @BindView(R.id.previous_question)
    Button mPreviousQuestion;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.correct_answer)
    UnicodeTextView mCorrectAnswer;
    @BindView(R.id.explanation)
    UnicodeTextView mExplanation;
    @BindView(R.id.explanation_layout)
    LinearLayout explanation;
    @BindView(R.id.question)
    UnicodeTextView mQuestion;
    @BindView(R.id.image_name)
    UnicodeTextView mImageName;
    @BindView(R.id.paragraph)
    ExpandableTextView mParagraph;
    @BindView(R.id.mTotalQuestion)
    UnicodeTextView mTotalQuestion;
    @BindView(R.id.reference)
    UnicodeTextView mReference;
    @BindView(R.id.reference_link)
    UnicodeTextView mReferenceLink;
    @BindView(R.id.report_issue)
    ImageView mReportIssue;
    @BindView(R.id.segmented_progress_bar)
    MaterialProgressBar mSegmentedProgressBar;
    @BindView(R.id.paragraph_layout)
    RelativeLayout paragraphLayout;
    @BindView(R.id.question_layout)
    NestedScrollView questionLayout;
    @BindView(R.id.exp_layout)
    LinearLayout expLayout;
    @BindView(R.id.total_section)
    RelativeLayout totalSection;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.card_question)
    CardView cardQuestion;
    @BindView(R.id.correct_answer_ex)
    UnicodeTextView mCorrectAnswerEx;
    @BindView(R.id.card_correct_answer_back)
    CardView cardCorrectAnswerBack;
    @BindView(R.id.space)
    Space mSpace;
    @BindView(R.id.show_hide_paragraph)
    UnicodeTextView mShowHideParagraph;
    @BindView(R.id.timer)
    UnicodeTextView mTimer;


    /**
     * Holds the tick currently posted to handler. startTimerTask replaces it, and onDestroy
     * removes it.
     */
    private Runnable timerRunnable;

    /**
     * Set from the size of the category list registered in onCreate, which has three entries.
     */
    private int bagSize;
    private BagsSaveTask examHelper;
    private CcrnDatabase dataStore;
    private ArrayList<Question> questions;
    /**
     * The countdown shown in mTimer starts at 10800 and drops by one per tick, while
     * elapsedSeconds rises by one and becomes the recorded time taken. After 90 ticks they read
     * 10710 and 90.
     */
    private int remainingSeconds = 10800;
    private int elapsedSeconds = 0;
    private boolean isTimerPaused = false;
    /**
     * The stored email when logged in, otherwise a fixed guest address that BagTask compares
     * against.
     */
    private String userEmail;
    private ArrayList<String> questionIds;
    /**
     * Both lists are passed to every adapter built for a question and are later stored in
     * sessionData and uploaded.
     */
    private ArrayList<BagAnswerBean> answerList;
    private ArrayList<WrongAnswer> wrongAnswerList;
    private ExamResult resultRecord;
    private MasterBean sessionData;
    private String bagName;
    private TestResult examResult;
    private QuizResult quizResult;
    /**
     * Read once in onCreate. saveResultAndFinish reads the preference again rather than using this
     * field.
     */
    private boolean isLoggedIn;
    private ReportPresenter reportPresenter;
    /**
     * Created during construction, so it posts to the thread that built the activity.
     * startTimerTask replaces it with a new Handler each time.
     */
    private Handler handler = new Handler();

    /**
     * Order matters here. Views must be bound before any of them is touched, and context must be
     * assigned before the first PrefsStore call uses it. loadExam runs last, so the first question
     * renders into fully configured views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_time_simulator);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.close_white);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        reportPresenter = new ReportPresenter();
        getSupportActionBar().setTitle(" Real Exam Simulator");
        context = this;
        // The question list comes from the shared AppSettings. The setMax call below is wrapped,
        // so a null list is logged there instead of crashing onCreate.
        questions = AppSettings.getInstance().getQuizQuestions();
        answerList = new ArrayList<>();
        wrongAnswerList = new ArrayList<>();
        sessionData = new MasterBean();
        isLoggedIn = PrefsStore.getInstance(context).getBoolean("isUserLoggedIn", false);
        // Registers three "Mixed Bag" entries as the current categories. bagSize reads their count
        // back, and the quit paths clear the list to null.
        ArrayList<String> categories = new ArrayList<>();
        categories.add("Mixed Bag");
        categories.add("Mixed Bag");
        categories.add("Mixed Bag");
        AppSettings.getInstance().setCategories(categories);
        examHelper = new BagsSaveTask(this);

        if (PrefsStore.getInstance(context).getBoolean("isUserLoggedIn", false)) {
            userEmail = PrefsStore.getInstance(context).getString("userEmail", "");
        } else {
            userEmail = "guest@mail.example";
        }

        mParagraph.setInterpolator(new OvershootInterpolator());
        mParagraph.setExpandInterpolator(new OvershootInterpolator());
        mParagraph.setCollapseInterpolator(new OvershootInterpolator());
        // Keeps the show/hide label in step with the paragraph's actual expand state, using the
        // string resources.
        mParagraph.addOnExpandListener(new ExpandableTextView.OnExpandListener() {
            @Override
            public void onExpand(ExpandableTextView view) {
                mShowHideParagraph.setText(context.getResources().getString(R.string.hide_paragraph));
            }

            @Override
            public void onCollapse(ExpandableTextView view) {
                mShowHideParagraph.setText(context.getResources().getString(R.string.show_paragraph));
            }
        });

        deviceId = PrefsStore.getInstance(context).getString("deviceId", "");
        bagSize = AppSettings.getInstance().getCategories().size();
        getSupportActionBar().setIcon(R.drawable.more_white_bg_rounded);

        mFlagQuestionBtn.setBackground(AppUtils.createRoundedDrawable(this, context.getResources().getColor(R.color.Yellow)));
        mExplanationBtn.setBackground(AppUtils.createRoundedDrawable(this, context.getResources().getColor(R.color.colorAccent)));
        try {
            mSegmentedProgressBar.setMax(questions.size());
        } catch (Exception e) {
            AppModule.log("Raised from App " + e.getMessage());
            AppModule.logException(e);
        }
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mAnswerOptionList.setLayoutManager(layoutManager);

        // The button's label serves as its state. While it reads the explanation text a press
        // opens the explanation, and any other label closes it.
        mExplanationBtn.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClicked(View v) {
                if (mExplanationBtn.getText().toString().equalsIgnoreCase(context.getResources().getString(R.string.explanation))) {
                    showExplanation(currentQuestion);
                } else {
                    hideExplanation();
                }
            }
        });
        mFlagQuestionBtn.setOnClickListener(this::toggleFlag);
        // The database helper must exist before loadExam, because the result path and the upload
        // tasks read dataStore.
        dataStore = new CcrnDatabase(context);
        mNextQuestion.setOnClickListener(this::onNextClicked);
        mPreviousQuestion.setOnClickListener(this::onPreviousClicked);
        mImageName.setOnClickListener(this::onImageNameClicked);
        mShowHideParagraph.setOnClickListener(this::onParagraphToggle);
        loadExam();
    }

    private void onNavigationClick(View v) {
        showQuitDialog();
    }

    private void onImageNameClicked(View v) {
        showQuestionImage(context, currentQuestion);
    }

    /**
     * The shown mark is cleared on the question being left before showPreviousQuestion marks the
     * new one.
     */
    private void onPreviousClicked(View v) {
        markAsNotViewed(currentQuestion);
        showPreviousQuestion();
    }

    /**
     * A NEXT label moves forward. Any other label, meaning DONE, tries to finish.
     * allQuestionsAnswered also refreshes answeredCount for ResultTask.
     */
    private void onNextClicked(View v) {
        if (mNextQuestion.getText().toString().equalsIgnoreCase("NEXT")) {
            markAsNotViewed(currentQuestion);
            showNextQuestion();
        } else {
            if(!allQuestionsAnswered(questions)) {
                // The countdown pauses while the warning is open. Submit Test leaves without
                // saving, and Continue resumes the timer.
                pauseTimer();
                new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText("Exam In Progress")
                        .setContentText("There are still unanswered questions on this test. Submitting this test won't save any data or this test.\nWould you like to continue or submit and finish?")
                        .setConfirmText("Submit Test").setConfirmClickListener(this::goHome).setCancelText("Continue").setCancelClickListener(this::continueTest)
                        .show();
            }
            else{
                new ResultTask().execute();
            }
        }
    }

    /**
     * Leaves the session unsaved: it clears the answer counter and returns to HomeScreen with
     * CLEAR_TOP.
     */
    private void goHome(SweetAlertDialog dialog){
        dialog.dismissWithAnimation();
        PrefsStore.getInstance(context).putInt("RIGHT_ANSWER_COUNT", 0);
        startActivity(new Intent(context, HomeScreen.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    private void continueTest(SweetAlertDialog dialog){
        dialog.dismissWithAnimation();
        resumeTimer();
    }

    private void onParagraphToggle(View v) {
        if (mParagraph.isExpanded()) {
            mParagraph.collapse();
            mShowHideParagraph.setText("Show\nParagraph");
        } else {
            mParagraph.expand();
            mShowHideParagraph.setText("Hide\nParagraph");
        }
    }


    /**
     * Confirming runs confirmQuit, and cancelling only dismisses the dialog. The countdown keeps
     * running while the dialog is open.
     */
    private void showQuitDialog() {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText("").setContentText("Are you sure you want to quit?\nYou will lose your progress.")
                .setConfirmText("Yes").setConfirmClickListener(this::confirmQuit).setCancelText("No").setCancelClickListener(SweetAlertDialog::dismissWithAnimation)
                .show();
    }

    /**
     * Clears the answer counter and the category list, then closes the screen without storing
     * anything.
     */
    private void confirmQuit(SweetAlertDialog dialog){
        dialog.dismissWithAnimation();
        PrefsStore.getInstance(context).putInt("RIGHT_ANSWER_COUNT", 0);
        AppSettings.getInstance().setCategories(null);
        finish();
    }

    /**
     * The tick posted by startTimerTask runs at once and counts a second, so resuming with 10000
     * left shows 9999 immediately.
     */
    public void resumeTimer() {
        isTimerPaused = false;
        startTimerTask();
    }

    /**
     * The immediate tick sees the paused flag and ends the chain without counting.
     */
    public void pauseTimer() {
        isTimerPaused = true;
        startTimerTask();
    }

    private void startTimerTask() {
        // pauseTimer also comes through here. The pending tick of the previous chain is removed,
        // and the freshly posted tick runs at once; when paused it does not reschedule.
        handler.removeCallbacks(timerRunnable);
        // A fresh Handler and Runnable are created after the old tick is removed, so only one
        // chain is ever posted from here.
        handler = new Handler();
        timerRunnable = this::onTimerTick;
        handler.post(timerRunnable);
    }

    // Ticks once per second while running; when paused, the pending tick is removed instead
    private void onTimerTick(){
        // The next tick is queued before counting, so the chain continues until a paused tick or
        // removeCallbacks ends it.
        if (!isTimerPaused) {
            handler.postDelayed(timerRunnable, 1000);
            remainingSeconds--;
            elapsedSeconds++;
            mTimer.setText(AppUtils.formatDuration(remainingSeconds));
        } else {
            handler.removeCallbacks(timerRunnable);
        }
    }

    /**
     * Called back by the answer adapter, so the explanation button appears only after the adapter
     * reports through this callback.
     */
    @Override
    public void onDone() {
        updateExplanationButton(currentQuestion);
    }

    /**
     * When the button carries either of its two labels, resetAnswerView runs. Every navigation
     * therefore closes an open explanation and hides the button until onDone shows it again.
     */
    public void updateExplanationVisibility() {
        if (mExplanationBtn.getText().toString().equalsIgnoreCase(context.getResources().getString(R.string.hide_explanation)) || mExplanationBtn.getText().toString().equalsIgnoreCase(context.getResources().getString(R.string.explanation))) {
            resetAnswerView();
        }
    }
    /**
     * Toggles the paragraph and sets the matching label from string resources.
     */
    @OnClick({R.id.show_hide_paragraph})
    public void onMShowHideParagraphClicked() {
        if (mParagraph.isExpanded()) {
            mParagraph.collapse();
            mShowHideParagraph.setText(R.string.show_paragraph);
        } else {
            mParagraph.expand();
            mShowHideParagraph.setText(R.string.hide_paragraph);
        }
    }

    /**
     * Opens the current question's reference URL in a WebView inside a plain dialog.
     * showExplanation makes the link visible only when such a URL exists.
     */
    @OnClick({R.id.reference_link})
    public void onMReferenceLinkClicked() {
        WebView webView = new WebView(context);
        webView.loadUrl(currentQuestion.getReferenceLink());
        new AlertDialog.Builder(context).setView(webView).show();
    }

    /**
     * Uses the same label-as-state test as the listener set in onCreate.
     */
    @OnClick({R.id.explanation_btn})
    public void onMExplanationBtnClicked() {
        if (mExplanationBtn.getText().toString().equalsIgnoreCase(context.getResources().getString(R.string.explanation))) {
            showExplanation(currentQuestion);
        } else {
            hideExplanation();
        }
    }



    /**
     * Request code 2 matches the ViewAll launch in onOptionsItemSelected, which paused the timer.
     * With data, the screen jumps to selectedIndex (default 0), clears the shown mark on the old
     * question and redraws through loadFirstQuestion. Without data, only the timer resumes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 2) {
            if (data != null) {
                currentIndex = data.getIntExtra("selectedIndex" ,0);
                markAsNotViewed(currentQuestion);
                loadFirstQuestion();
                resumeTimer();
            }else{
                resumeTimer();
            }
        }
    }



    /**
     * Shows the same quit confirmation as the toolbar close icon. super is not called, so Back
     * closes nothing until the user confirms.
     */
    @Override
    public void onBackPressed() {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText("").setContentText("Are you sure you want to quit?\nYou will lose your progress.")
                .setConfirmText("Yes").setConfirmClickListener(this::confirmBackQuit).setCancelText("No").setCancelClickListener(SweetAlertDialog::dismissWithAnimation)
                .show();
    }

    /**
     * Same cleanup as confirmQuit: clears the counter and the category list, then finishes without
     * saving.
     */
    private void confirmBackQuit(SweetAlertDialog dialog){
        dialog.dismissWithAnimation();
        PrefsStore.getInstance(context).putInt("RIGHT_ANSWER_COUNT", 0);
        AppSettings.getInstance().setCategories(null);
        finish();
    }

    /**
     * Removes the pending tick from the latest handler, so the countdown stops updating once the
     * screen is destroyed.
     */
    @Override
    public void onDestroy() {
        handler.removeCallbacks(timerRunnable);
        super.onDestroy();
    }
    /**
     * Does nothing for a null record. For a logged-in user, UserReportTask handles storing and
     * navigation. Otherwise the session is stored locally with sync status 0, the details screen
     * opens, and the bag answers are uploaded when a network is available.
     */
    private void saveResultAndFinish(CcrnDatabase store, TestResult record) {
        if (record != null) {
            if (PrefsStore.getInstance(context).getBoolean("isUserLoggedIn", false)) {
                new UserReportTask().execute();
            } else {
                sessionData.setSyncStatus(0);
                // storeAllData returns the id of the stored result, which becomes the result id
                // sent with the bag upload.
                int lastResultId = store.storeAllData(sessionData);
                QuestionEntry latestResult = null;
                if (store != null) {
                    latestResult = store.getLatestResult();
                }
                QuestionEntry exam = new QuestionEntry();
                exam.setDifficulty(latestResult.getDifficulty());
                exam.setType(latestResult.getType());
                exam.setCategory(latestResult.getCategory());
                exam.setSubject(latestResult.getSubject());
                exam.setExplanation(latestResult.getExplanation());
                if (latestResult.getSection() == null) {
                    exam.setSection("Time Not\nAvailable");
                } else {
                    exam.setSection(DateUtils.formatElapsedTime(Long.parseLong(latestResult.getSection())));
                }

                SimpleDateFormat inputDateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");
                SimpleDateFormat outputDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
                String dateString = latestResult.getChapter();

                try {
                    Date date = inputDateFormat.parse(dateString);
                    String formattedDateString = outputDateFormat.format(date);
                    exam.setChapter(formattedDateString);
                    AppSettings.getInstance().setCurrentQuestion(exam);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                store.reportStatistics(context);
                AppSettings.getInstance().setExamResult(resultRecord);
                PrefsStore.getInstance(context).putInt("RIGHT_ANSWER_COUNT", 0);
                startActivity(new Intent(context, PastExamMetricsDetails.class).putExtra("isBack", true).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
                // finish only schedules the screen to close, so the JSON below is still built and
                // the upload still starts.
                String json = BagAnswerBean.buildDataKeyJson(answerList, lastResultId, record.getTestName()).toString();
                String resultId = lastResultId + "";
                if (AlertUtils.isNetworkAvailable(context)) {
                    new BagTask().execute(json, resultId);
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_exam, menu);
        return true;
    }

    /**
     * "View all" pauses the countdown, closes any explanation and opens ViewAll with request code
     * 2, which onActivityResult handles. The method returns true for every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_view_all) {
            pauseTimer();
            mAnswerOptionList.setVisibility(View.VISIBLE);
            explanation.setVisibility(View.GONE);
            mExplanationBtn.setVisibility(View.GONE);
            mSpace.setVisibility(View.GONE);
            mExplanationBtn.setText(context.getResources().getString(R.string.explanation));
            final Intent intent = new Intent(context, ViewAll.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(intent, 2);
        }
        return true;
    }

}

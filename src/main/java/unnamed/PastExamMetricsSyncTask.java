/*
 * Refreshes the local copy of the user's progress from the server before opening the
 * PastExamMetrics screen. The download runs only when the "isUserLoggedIn" preference is true. A
 * 200 response first clears the mixed-bag tables, then stores test results, question-bag answers,
 * mixed-bag answers, quiz results and wrong answers. The screen is opened after every run, and the
 * wait dialog covers the work.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.garnofen.R;
import com.garnofen.activity.PastExamMetrics;

import java.util.ArrayList;

import org.json.JSONObject;

public class PastExamMetricsSyncTask extends AsyncTask<Void, Void, Boolean> {

    private Context context;
    private ApiUrls apiUrls;
    private CcrnDatabase database;
    private WaitDialog progressDialog;
    private long startTime;
    private Intent nextIntent;

    /**
     * @param context Pass the context.
     */
    public PastExamMetricsSyncTask(Context context) {
        this.context = context;
        apiUrls = new ApiUrls();
        database = new CcrnDatabase(context);
        progressDialog = new WaitDialog(context,R.drawable.progress_image);
        nextIntent = new Intent(context, PastExamMetrics.class);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog.show();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        boolean didFetchProgressData = false;
        try {
            startTime = System.currentTimeMillis();
            // When the user is not logged in, no request is made and the result is still true. The
            // screen then opens with whatever data is already stored.
            if (PrefsStore.getInstance(context).getBoolean("isUserLoggedIn", false)) {
                ApiClient apiClient = new ApiClient(apiUrls.getProgressUrl());
                ApiResponse response = apiClient.execute(ApiClient.HttpMethod.GET);

                if (response.getStatusCode() == 200) {
                    String responseJSON = response.getBody();
                    JSONObject rootJSON = new JSONObject(responseJSON);
                    // Cleared only once the server's copy has come back, so a failed or non-200
                    // response leaves the local progress in place.
                    database.clearMixedBagTables();

                    ArrayList<TestResult> testResults = new TestResult().parseList(rootJSON.getJSONArray("tbl_result"));
                    database.insertAllResults(testResults);

                    BagAnswerBean bagAnswerBean = new BagAnswerBean();
                    // A null category marks question-bag rows. The second call tags its rows
                    // "Mixed Bag".
                    ArrayList<BagAnswerBean> questionBagAnswers = bagAnswerBean.parseBags(rootJSON.getJSONArray("tbl_questionBag"), null);
                    database.insertAllBagData(questionBagAnswers, null);

                    ArrayList<BagAnswerBean> mixedBagAnswers = bagAnswerBean.parseBags(rootJSON.getJSONArray("tbl_mixbag"), "Mixed Bag");
                    database.insertAllBagData(mixedBagAnswers, "Mixed Bag");

                    ArrayList<QuizResult> quizResults = new QuizResult().parseList(rootJSON.getJSONArray("tbl_quiz_taken_result"));
                    database.insertQuizTakenResults(quizResults);

                    ArrayList<WrongAnswer> wrongAnswers = new WrongAnswer().parseList(rootJSON.getJSONArray("tbl_wrong_answer"));
                    database.insertAllWrongAnswers(wrongAnswers);
                }
            }
            // True after any run that threw nothing, including a non-200 response. onPostExecute
            // does not read this value.
            didFetchProgressData = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return didFetchProgressData;
    }

    @Override
    protected void onPostExecute(Boolean didFetchProgressData) {
        super.onPostExecute(didFetchProgressData);
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // Unlike a sync that ends the caller, this task leaves the calling screen open underneath
        // and only starts the next one.
        nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(nextIntent);

        Log.e("GetProgressData", "Done");
        Log.e("GetProgressData endTime", (System.currentTimeMillis() - startTime) + " Milliseconds");
    }

}

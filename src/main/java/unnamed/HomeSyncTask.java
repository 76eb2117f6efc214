/*
 * Pulls the user's progress from the server and writes it into the local database. It stores test
 * results, question-bag answers, mixed-bag answers, quiz results and wrong answers, in that order.
 * It then always finishes the given activity and opens HomeScreen, whether or not the download
 * worked. The wait dialog is shown in onPreExecute and dismissed in onPostExecute.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.garnofen.R;
import com.garnofen.activity.HomeScreen;

import java.util.ArrayList;

import org.json.JSONObject;

public class HomeSyncTask extends AsyncTask<Void, Void, Boolean> {

    private Context context;
    private Activity activity;
    private ApiUrls apiUrls;
    private CcrnDatabase database;
    private WaitDialog progressDialog;
    private long startTime;
    private Intent nextIntent;

    /**
     * @param context Pass the context.
     */
    public HomeSyncTask(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        apiUrls = new ApiUrls();
        database = new CcrnDatabase(context);
        progressDialog = new WaitDialog(context, R.drawable.progress_image);
        nextIntent = new Intent(context, HomeScreen.class);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog.show();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        boolean isProgressDataFetched = false;
        try {
            // Set on the background thread and read in onPostExecute to log how long the whole
            // sync took.
            startTime = System.currentTimeMillis();

            ApiClient apiClient = new ApiClient(apiUrls.getProgressUrl());
            ApiResponse response = apiClient.execute(ApiClient.HttpMethod.GET);

            if (response.getStatusCode() == 200) {
                String responseJSON = response.getBody();
                JSONObject rootJSON = new JSONObject(responseJSON);

                ArrayList<TestResult> testResultsList = new TestResult().parseList(rootJSON.getJSONArray("tbl_result"));
                database.insertAllResults(testResultsList);

                BagAnswerBean bagAnswerBean = new BagAnswerBean();
                // The same parser serves both bag arrays. Question-bag rows use a null category,
                // while mixed-bag rows are tagged "Mixed Bag", and each list is inserted with its
                // matching tag.
                ArrayList<BagAnswerBean> questionBagAnswersList = bagAnswerBean.parseBags(rootJSON.getJSONArray("tbl_questionBag"), null);
                database.insertAllBagData(questionBagAnswersList, null);

                ArrayList<BagAnswerBean> mixedBagAnswersList = bagAnswerBean.parseBags(rootJSON.getJSONArray("tbl_mixbag"), "Mixed Bag");
                database.insertAllBagData(mixedBagAnswersList, "Mixed Bag");

                ArrayList<QuizResult> quizResultList = new QuizResult().parseList(rootJSON.getJSONArray("tbl_quiz_taken_result"));
                database.insertQuizTakenResults(quizResultList);

                ArrayList<WrongAnswer> wrongAnswerBeans = new WrongAnswer().parseList(rootJSON.getJSONArray("tbl_wrong_answer"));
                database.insertAllWrongAnswers(wrongAnswerBeans);
            }
            // Reached after any completed request, including one whose status is not 200. Only an
            // exception leaves the result false.
            isProgressDataFetched = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isProgressDataFetched;
    }

    @Override
    protected void onPostExecute(Boolean isProgressDataFetched) {
        super.onPostExecute(isProgressDataFetched);
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The result is not checked, so the calling activity is finished and HomeScreen is started
        // on both success and failure.
        activity.finish();
        nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(nextIntent);
        Log.e("GetProgressDataLogin", "Done");
        Log.e("GetProgressDataLogin endTime", (System.currentTimeMillis() - startTime) + " Milliseconds");
    }

}

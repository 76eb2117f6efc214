/*
 * Downloads the question-of-the-day list, parses every entry, and keeps only the first one. The
 * first question is stored only when the database has none for its date, and that date is then
 * recorded in AppSettings. The background result is the insert's outcome, or false for an error,
 * an empty list or a date already stored. A true result resets the "isQuoteDialogClosed"
 * preference to false.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.garnofen.bean.QuestionOfTheDayBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuestionOfTheDayFetchTask extends AsyncTask<Void, Void, Boolean> {
    private ApiUrls apiUrls;
    private Context context;
    private CcrnDatabase database;
    private QuestionOfTheDayBean currentQuestion;
    private ArrayList<QuestionOfTheDayBean> questions;

    public QuestionOfTheDayFetchTask(Context context) {
        this.context = context;
        apiUrls = new ApiUrls();
        database = new CcrnDatabase(context);
        currentQuestion = new QuestionOfTheDayBean();
        questions = new ArrayList<>();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            ApiClient client = new ApiClient(apiUrls.getQuestionOfTheDayUrl());
            ApiResponse response = client.execute(ApiClient.HttpMethod.GET);
            if (response.getStatusCode() == 200) {
                String responseJSON = response.getBody();
                JSONArray rootJSON = new JSONArray(responseJSON);
                int count = rootJSON.length();
                for (int i = 0; i < count; i++) {
                    JSONObject questionObject = rootJSON.getJSONObject(i);
                    QuestionOfTheDayBean questionBean = new QuestionOfTheDayBean();
                    // optString returns an empty string for a missing key, so absent fields become
                    // "" instead of failing the parse.
                    questionBean.setID(questionObject.optString("ID"));
                    questionBean.setQuestion(questionObject.optString("Question"));
                    questionBean.setAnswer(questionObject.optString("Answer"));
                    questionBean.setOption1(questionObject.optString("Option1"));
                    questionBean.setOption2(questionObject.optString("Option2"));
                    questionBean.setOption3(questionObject.optString("Option3"));
                    questionBean.setExplanation(questionObject.optString("Explanation"));
                    questionBean.setImageName(questionObject.optString("ImageName"));
                    questionBean.setReference(questionObject.optString("Reference"));
                    questionBean.setParagraph(questionObject.optString("Paragraph"));
                    questionBean.setReference_link(questionObject.optString("Reference_link"));
                    questionBean.setReference_type(questionObject.optString("Reference_type"));
                    questionBean.setDate(questionObject.optString("date"));
                    questions.add(questionBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse or network error returns false at once. Entries parsed before the error
            // are discarded.
            return false;
        }
        // A status other than 200 leaves the list empty and ends in false.
        if (!questions.isEmpty()) {
            currentQuestion = questions.get(0);
            // A question whose date is already stored is not inserted again, and the task returns
            // false.
            if (!database.hasQuestionOfTheDay(currentQuestion.getDate())) {
                // The date is recorded before the insert, so it stays set even when
                // insertQuestionOfTheDay returns false.
                AppSettings.getInstance().setQuestionOfTheDayDate(currentQuestion.getDate());
                return database.insertQuestionOfTheDay(currentQuestion);
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean isQuestionDataFetched) {
        super.onPostExecute(isQuestionDataFetched);
        if (isQuestionDataFetched) {
            PrefsStore.getInstance(context).putBoolean("isQuoteDialogClosed", false);
        }
        Log.e("GetQuestionOfTheDay", "Done");
    }
}

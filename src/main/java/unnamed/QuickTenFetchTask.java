/*
 * Downloads the "tbl_quickten" question array, turns each entry into a QuickTenBean, and hands the
 * whole list to the database in one insert. The task's result is whatever insertQuickTenBeans
 * returns, or false if an exception is thrown first. onPostExecute only logs completion and the
 * elapsed time since the request began.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.garnofen.bean.QuickTenBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuickTenFetchTask extends AsyncTask<Void, Void, Boolean> {

    private ApiUrls apiUrls = new ApiUrls();
    private CcrnDatabase database;
    private long startTime;

    /**
     * @param context Pass the context.
     */
    public QuickTenFetchTask(Context context) {
        // The context is used only to open the database and is not kept.
        database = new CcrnDatabase(context);
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        boolean didFetchQuickTenData = false;
        try {
            startTime = System.currentTimeMillis();
            ApiClient apiClient = new ApiClient(apiUrls.getQuickTenUrl());
            ApiResponse response = apiClient.execute(ApiClient.HttpMethod.GET);
            // Created before the status check, so a non-200 response still reaches the insert
            // below with an empty list.
            ArrayList<QuickTenBean> questionsList = new ArrayList<>();

            if (response.getStatusCode() == 200) {
                String responseJSON = response.getBody();
                JSONObject rootJSON = new JSONObject(responseJSON);
                // A body without the "tbl_quickten" key throws a JSONException. The exception is
                // caught, no insert runs, and the result stays false.
                JSONArray questions = rootJSON.getJSONArray("tbl_quickten");

                int count = questions.length();
                for (int i = 0; i < count; i++) {
                    JSONObject questionObject = questions.getJSONObject(i);
                    QuickTenBean quickTenBean = new QuickTenBean();
                    quickTenBean.setID(questionObject.optString("ID"));
                    quickTenBean.setQuestion(questionObject.optString("Question"));
                    quickTenBean.setAnswer(questionObject.optString("Answer"));
                    quickTenBean.setOption1(questionObject.optString("Option1"));
                    quickTenBean.setOption2(questionObject.optString("Option2"));
                    quickTenBean.setOption3(questionObject.optString("Option3"));
                    quickTenBean.setExplanation(questionObject.optString("Explanation"));
                    // Flags such as "Used" and "reviewed" are copied as strings exactly as the
                    // server sends them.
                    quickTenBean.setUsed(questionObject.optString("Used"));
                    quickTenBean.setImageName(questionObject.optString("ImageName"));
                    quickTenBean.setReference(questionObject.optString("Reference"));
                    quickTenBean.setParagraph(questionObject.optString("Paragraph"));
                    quickTenBean.setReference_link(questionObject.optString("Reference_link"));
                    quickTenBean.setReference_type(questionObject.optString("Reference_type"));
                    quickTenBean.setReviewed(questionObject.optString("reviewed"));
                    questionsList.add(quickTenBean);
                }

            }
            // Called even when the status was not 200. This passes an empty list, so the outcome
            // then depends only on how the insert treats no rows.
            didFetchQuickTenData = database.insertQuickTenBeans(questionsList);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return didFetchQuickTenData;
    }

    @Override
    protected void onPostExecute(Boolean didFetchQuickTenData) {
        super.onPostExecute(didFetchQuickTenData);

        Log.e("GetQuickTen", "Done");
        // startTime is set on the background thread before the request, so this figure includes
        // the network and database time.
        Log.e("GetQuickTen endTime", (System.currentTimeMillis() - startTime) + " Milliseconds");
    }

}

/*
 * Downloads the question tables in one GET request and inserts every row into CcrnDatabase. Once
 * all tables are loaded it records that in preferences. The table names come from the
 * R.array.tables string array and are read in order. Each name is a key in the response object
 * whose array holds the rows for that table. The background step parses and inserts; onPostExecute
 * closes the dialog, sets isAllDataExist only on success, and logs how long the work took from the
 * start of the background step.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.garnofen.R;
import com.garnofen.bean.QuickTenBean;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuickTenDataTask extends AsyncTask<Void, Void, Boolean> {

    private Context context;
    private long startTime;
    private ApiUrls urls;
    private CcrnDatabase database;
    private LoadingDialog loadingDialog;
    private ArrayList<String> tableNames;

    public QuickTenDataTask(Context context){
        this.context = context;
        urls = new ApiUrls();
        database = new CcrnDatabase(context);
        loadingDialog = new LoadingDialog(context,"","Loading Data");
        tableNames = new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.tables)));
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        return loadTables();
    }

    /**
     * Returns true only when the status is 200 and every table was parsed. Any exception,
     * including a null response, is printed and gives false.
     */
    protected Boolean loadTables(Void... params) {
        try {
            startTime = System.currentTimeMillis();
            ApiClient client = new ApiClient(urls.getTableDataUrl());
            ApiResponse response = client.execute(ApiClient.HttpMethod.GET);
            if (response.getStatusCode() == HttpURLConnection.HTTP_OK) {
                String data = response.getBody();
                JSONObject dataObj = new JSONObject(data);
                // the response holds one array of rows per table name
                for (int i=0,tn=tableNames.size();i<tn;i++){
                    // getJSONArray throws when a table key is missing. The loop then ends with
                    // rows from earlier tables already inserted, and the task returns false.
                    JSONArray tableJArray = dataObj.getJSONArray(tableNames.get(i));
                    for (int j=0,tr=tableJArray.length();j<tr;j++){
                        JSONObject rowObj = tableJArray.getJSONObject(j);
                        QuickTenBean bean = new QuickTenBean();
                        // optString gives "" for a missing field, so an absent column is stored as
                        // an empty string rather than failing the row.
                        bean.setID(rowObj.optString("ID"));
                        bean.setQuestion(rowObj.optString("Question"));
                        bean.setAnswer(rowObj.optString("Answer"));
                        bean.setOption1(rowObj.optString("Option1"));
                        bean.setOption2(rowObj.optString("Option2"));
                        bean.setOption3(rowObj.optString("Option3"));
                        bean.setExplanation(rowObj.optString("Explanation"));
                        bean.setUsed(rowObj.optString("Used"));
                        bean.setImageName(rowObj.optString("ImageName"));
                        bean.setReference(rowObj.optString("Reference"));
                        bean.setParagraph(rowObj.optString("Paragraph"));
                        bean.setReference_link(rowObj.optString("Reference_link"));
                        bean.setReference_type(rowObj.optString("Reference_type"));
                        bean.setReviewed(rowObj.optString("reviewed"));
                        database.insertQuickTenRow(null,tableNames.get(i),bean);
                    }
                }
            }
            // A status other than 200 skips parsing entirely and returns false.
            return response.getStatusCode() == HttpURLConnection.HTTP_OK;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onTablesLoaded(result);
    }

    /**
     * For example, if startTime was 1000 and the clock now reads 3500, the log shows "2500
     * Milliseconds". That time is measured even when the load failed.
     */
    protected void onTablesLoaded(Boolean result) {
        super.onPostExecute(result);
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // isAllDataExist is only ever set to true here. A failed run leaves any earlier value in
        // place.
        if(result){
            PrefsStore.getInstance(context).putBoolean("isAllDataExist", true);
        }
        long elapsedMillis = System.currentTimeMillis() - startTime;
        AppUtils.logError("GetTableData", "Done");
        AppUtils.logError("GetTableData endTime", elapsedMillis + " Milliseconds");
    }
}

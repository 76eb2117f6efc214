/*
 * Fetches a quotation in the background and, on a 200 response, saves it through
 * AppSettings.setQuoteOfTheDay on the UI thread. Because of that, AppSettings must already hold a
 * context.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.garnofen.bean.QuoteOfTheDayBean;

import java.net.HttpURLConnection;

import org.json.JSONObject;

public class QuoteOfTheDayTask extends AsyncTask<Void, Void, Boolean> {

    private ApiUrls urls = new ApiUrls();
    private QuoteOfTheDayBean quote = new QuoteOfTheDayBean();

    public QuoteOfTheDayTask(Context context){

    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        return fetchQuote();
    }

    protected Boolean fetchQuote(Void... params) {
        try {
            ApiClient client = new ApiClient(urls.getQuoteOfTheDayUrl());
            ApiResponse response = client.execute(ApiClient.HttpMethod.GET);
            if (response.getStatusCode() == HttpURLConnection.HTTP_OK) {
                String data = response.getBody();
                JSONObject object = new JSONObject(data);
                // optString returns "" when "quotation" is missing. On a 200 response that empty
                // string is then saved in place of the default quote.
                quote.setQuotation(object.optString("quotation"));
            }
            return response.getStatusCode() == HttpURLConnection.HTTP_OK;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onQuoteResult(result);
    }

    /**
     * Any failure only writes the "Done" log line and leaves the saved quote unchanged.
     */
    protected void onQuoteResult(Boolean result) {
        super.onPostExecute(result);
        if (result) {
            AppSettings.getInstance().setQuoteOfTheDay(quote.getQuotation());
        }
        AppUtils.logError("GetQuoteOfTheDay", "Done");
    }

}

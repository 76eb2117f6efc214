/*
 * Sends a record of a purchase to the purchase URL from ApiUrls as a POST with six string
 * parameters taken from the first PurchaseInfo. The response is not read, and nothing is passed
 * back to the UI thread.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.HashMap;

public class PurchaseReportTask extends AsyncTask<PurchaseInfo, Void, Void> {
    private ApiUrls urls = new ApiUrls();

    @Override
    protected Void doInBackground(PurchaseInfo... params) {
        return sendPurchaseReport(params);
    }

    protected Void sendPurchaseReport(PurchaseInfo... params) {
            // Read before the try, so calling with no arguments fails outside the handler. Any
            // failure inside the try, network errors included, is only printed, and the task still
            // returns null.
            PurchaseInfo purchase =params[0];
            try{
                ApiClient client = new ApiClient(urls.getPurchaseUrl());
                client.setJsonRequest(false);
                HashMap<String,String> parameters = new HashMap<>();
                parameters.put("mAppName", purchase.getAppName());
                parameters.put("mAppPrice", purchase.getAppPrice());
                parameters.put("mPurchaseDate", purchase.getPurchaseDate());
                parameters.put("mProductPurchased", purchase.getProductPurchased());
                parameters.put("mProductId", purchase.getProductId());
                parameters.put("mSourceOfDownload", purchase.getSourceOfDownload());
                client.setParams(parameters);
                client.execute(ApiClient.HttpMethod.POST);
            }
            catch (Exception ex){
                ex.printStackTrace();
            }
            return null;
    }

}

/*
 * Imports the glossary from the app's assets into the database on a background thread, with a wait
 * dialog shown while it runs. On success it records the "isGlossaryDataAvailable" preference and
 * opens GlossaryActivity. On failure it only dismisses the dialog.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.garnofen.R;
import com.garnofen.activity.GlossaryActivity;

public class GlossaryDownloadTask extends AsyncTask<Void, Void, Boolean> {
    private Context context;
    private CcrnDatabase database;
    private WaitDialog progressDialog;

    /**
     * @param context Pass the context.
     */
    public GlossaryDownloadTask(Context context) {
        this.context = context;
        this.database = new CcrnDatabase(context);
        progressDialog = new WaitDialog(context, R.drawable.progress_image);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog.show();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        boolean isGlossaryDataFetched = false;
        try {
            // Any exception from the import leaves the result false. In that case onPostExecute
            // neither sets the preference nor navigates.
            isGlossaryDataFetched = database.importGlossaryFromAssets(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isGlossaryDataFetched;
    }

    @Override
    protected void onPostExecute(Boolean isGlossaryDataFetched) {
        super.onPostExecute(isGlossaryDataFetched);
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (isGlossaryDataFetched) {
            PrefsStore.getInstance(context).putBoolean("isGlossaryDataAvailable", true);
            context.startActivity(new Intent(context, GlossaryActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            Log.e("GetGlossaryData", "Done");
        }
    }
}

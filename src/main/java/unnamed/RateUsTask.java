package unnamed;

import android.content.Context;
import android.os.AsyncTask;

public class RateUsTask extends AsyncTask<Void, Void, Boolean> {
    private Context context;
    private CcrnDatabase database;

    public RateUsTask(Context context) {
        this.context = context;
        database = new CcrnDatabase(context);

    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        database.markQuickTenReviewed();
        return null;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        // Runs on the main thread only after markQuickTenReviewed returns. The null result from
        // doInBackground is not read.
        PrefsStore.getInstance(context).putBoolean("RATE_US", true);
    }
}

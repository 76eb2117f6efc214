/*
 * Shows a wait dialog while it loads mixed-bag questions from CcrnDatabase in the background. It
 * then puts them in AppSettings as the quiz questions and starts the RealTimeSimulator activity
 * with FLAG_ACTIVITY_CLEAR_TOP.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.garnofen.R;
import com.garnofen.activity.RealTimeSimulator;

import java.util.ArrayList;

public class SimulatorLaunchTask extends AsyncTask<Void, Void, Boolean> {

    private Context context;
    private Intent intent;
    private WaitDialog dialog;
    private CcrnDatabase database;
    private ArrayList<Question> bags;

    public SimulatorLaunchTask(Context context)
    {
        this.context = context;
        this.bags = new ArrayList<>();
        database = new CcrnDatabase(context);
        dialog = new WaitDialog(context, R.drawable.progress_image);
        intent = new Intent(context, RealTimeSimulator.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog.show();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        return loadBags();
    }

    protected Boolean loadBags(Void... params) {
        this.bags = database.fetchMixedBagQuestions();
        // True only when the list is non-null and has at least one element.
        return ( bags!=null && bags.size()!=0 );
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onBagsLoaded(result);
    }

    /**
     * The result does not affect what happens next: the list is stored as it is, even when null or
     * empty, and the activity is started in every case.
     */
    protected void onBagsLoaded(Boolean result) {
        super.onPostExecute(result);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        AppSettings.getInstance().setQuizQuestions(bags);
        context.startActivity(intent);

    }

}

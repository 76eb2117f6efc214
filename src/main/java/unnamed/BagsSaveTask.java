/*
 * Runs CcrnDatabase.resetQuickTenByIds on a background thread for the question list passed to
 * execute. It returns nothing and has no onPostExecute.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;

public class BagsSaveTask extends AsyncTask<ArrayList<Question>, Void, Void> {

    private Context context;
    private CcrnDatabase database;
    private ArrayList<Question> bags;

    public BagsSaveTask(Context context) {
        this.context = context;
        database = new CcrnDatabase(context);
        bags = new ArrayList<>();
    }

    @Override
    protected Void doInBackground(ArrayList<Question>... arrayLists) {
        return saveBags(arrayLists);
    }

    /**
     * Only params[0] is read, so execute must be given at least one list.
     */
    protected Void saveBags(ArrayList<Question>... params) {
        bags = params[0];
        database.resetQuickTenByIds(bags);
        return null;
    }
}

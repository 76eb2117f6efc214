/*
 * Shows the time leaderboard: a top list and, when it has exactly ten entries, a list with the
 * user's rank. No request is made when the view is created. Instead, setUserVisibleHint posts
 * loadData once the attached tab becomes visible, and pageLoaded stops later visible hints from
 * loading again. FetchLeaderTask shows a loading dialog and requests the time leader URL off the
 * UI thread, then binds the parsed lists or hands the error text to a login prompt or an error
 * dialog. Confirming that prompt clears stored progress.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnofen.R;
import com.garnofen.activity.ChoiceActivity;
import com.garnofen.activity.HomeScreen;
import com.garnofen.bean.LeaderBoardBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LeaderTimeFragment extends BaseFragment {
    LeaderBoardAdapter topAdapter, userAdapter;
    Context context;
    RecyclerView topList, userRankList;
    View topContainer, userRankContainer;
    LinearLayoutManager topLayoutManager,userLayoutManager;
    /**
     * Filled by the background task and read in showResult on the UI thread. userRankScores is set
     * only when topScores holds ten entries.
     */
    ArrayList<LeaderBoardBean> topScores,userRankScores;
    ApiUrls apiConfig;
    CcrnDatabase database;
    private boolean pageLoaded = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_time_leader, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host activity is the Context for the dialogs, the database and the adapters.
        context = getBaseActivity();
        topList = view.findViewById(R.id.topRecycler);
        userRankList = view.findViewById(R.id.userRankRecycler);
        topContainer = view.findViewById(R.id.topContainer);
        userRankContainer = view.findViewById(R.id.userRankContainer);

        apiConfig = new ApiUrls();
        // Nothing is requested here; loading begins from setUserVisibleHint.
        database = new CcrnDatabase(context);
    }

    /**
     * Loading is driven by the visibility hint. It happens only while attached, when the tab
     * becomes visible, and only if nothing has been loaded yet.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isAdded() && isVisibleToUser && !pageLoaded) {
            // Posting to a Handler on the current thread's Looper runs loadData on a later message
            // instead of inside the hint callback.
            new Handler().post(() -> loadData());
        }
    }
    /**
     * Starts the fetch only when AlertUtils reports a connection, and otherwise shows a dialog
     * leading to HomeScreen. Either way pageLoaded becomes true, so a later visible hint neither
     * retries nor shows the dialog again.
     */
    private void loadData(){
        if (AlertUtils.isNetworkAvailable(context)) {
            new FetchLeaderTask().execute();
        }else{
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("Internet connection not available.");
            builder.setNegativeButton("Ok", (dialog, which) -> onNoInternetOk(dialog, which));
            builder.show();
        }
        pageLoaded = true;
    }

    private void onNoInternetOk(DialogInterface dialog, int which) {
        dialog.dismiss();
        // CLEAR_TOP goes back to a HomeScreen already in the task, closing the activities above
        // it.
        Intent intent = new Intent(context, HomeScreen.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * The error dialog cannot be cancelled or closed by an outside touch; its single button leaves
     * for HomeScreen.
     */
    public void showError(String message) {
        final MessageDialog dialog = new MessageDialog(context);
        dialog.setTitle(getResources().getString(R.string.app_name));
        dialog.setMessage(message);
        dialog.setPositiveButtonText("Ok");
        dialog.setPositiveListener(v -> onErrorOkClicked(dialog, v));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void onErrorOkClicked(MessageDialog dialog, View v) {
        dialog.dismiss();
        // The host is finished before HomeScreen starts with NO_HISTORY, so neither stays in the
        // back stack behind the user.
        getBaseActivity().finish();
        context.startActivity(new Intent(context, HomeScreen.class).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY));
    }

    /**
     * Shown when the server's message mentions Login. Yes opens a confirmation first, and No goes
     * back to HomeScreen.
     */
    public void showLoginPrompt(String message) {
        final MessageDialog dialog = new MessageDialog(context);
        dialog.setTitle(getResources().getString(R.string.app_name));
        dialog.setMessage(message + "\nDo you want to login now?");
        dialog.setNegativeButtonText("No");
        dialog.setNegativeListener(v -> onLoginNoClicked(dialog, v));
        dialog.setPositiveButtonText("Yes");
        dialog.setPositiveListener(v -> onLoginYesClicked(dialog, v));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void onLoginNoClicked(MessageDialog dialog, View v) {
        startActivity(new Intent(context, HomeScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        dialog.dismiss();
    }

    private void onLoginYesClicked(MessageDialog dialog, View v) {
        MessageDialog confirmDialog = new MessageDialog(context);
        confirmDialog.setTitle(getResources().getString(R.string.app_name));
        confirmDialog.setMessage("Your all progress will be cleared.");
        confirmDialog.setNegativeButtonText("Cancel");
        confirmDialog.setNegativeListener(view -> dismissDialog(confirmDialog, view));
        confirmDialog.setPositiveButtonText("Confirm");
        confirmDialog.setPositiveListener(view -> onClearConfirmClicked(confirmDialog, view));
        confirmDialog.setCancelable(false);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.show();

        dialog.dismiss();
    }

    private static void dismissDialog(MessageDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Resets the three stored login-state flags to false and clears the bag tables, then starts
     * ChoiceActivity and finishes the host.
     */
    private void onClearConfirmClicked(MessageDialog dialog, View v) {
        dialog.dismiss();
        PrefsStore.getInstance(context).putBoolean("isUserContinueWithout", false);
        PrefsStore.getInstance(context).putBoolean("isUserLoggedIn", false);
        PrefsStore.getInstance(context).putBoolean("isAllDataExist", false);
        if (database != null)
            database.clearBagTables();
        context.startActivity(new Intent(context, ChoiceActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY));
        getBaseActivity().finish();
    }

    /**
     * Performs one GET on a worker thread and returns whether any top entry was parsed.
     */
    class FetchLeaderTask extends AsyncTask<Void, Void, Boolean> {
        LoadingDialog progressDialog;
        ApiResponse response;
        /**
         * On a 200 reply, optString gives "" for a missing errorMessage key, which replaces this
         * default.
         */
        String status, errorMessage = "Problem loading data.. Please try after sometime.";

        @Override
        protected Boolean doInBackground(Void... voids) {
            return fetchLeaderBoard(voids);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            showResult(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown before the request and dismissed in showResult, whether the request succeeded
            // or not.
            progressDialog = new LoadingDialog(context,getResources().getString(R.string.app_name),"Please wait fetching data...");
            progressDialog.show();

        }

        protected Boolean fetchLeaderBoard(Void... voids) {
            LeaderBoardBean leaderBoardBean = new LeaderBoardBean();
            try {
                ApiClient client = new ApiClient(apiConfig.getTimeLeaderUrl());
                response = client.execute(ApiClient.HttpMethod.GET);
                // Only status 200 is treated as leaderboard data; any other status is read only
                // for an error message.
                if (response.getStatusCode() == 200) {
                    String responseData = response.getBody();
                    JSONObject jsonObject = new JSONObject(responseData);
                    status = jsonObject.optString("status");
                    errorMessage = jsonObject.optString("errorMessage");
                    JSONArray jsonArray = jsonObject.optJSONArray("top_10");
                    topScores = leaderBoardBean.parseLeaderBoardData(jsonArray);
                    // user_rank is parsed only when exactly ten top entries arrived. With fewer,
                    // userRankScores keeps its previous value and its section is not shown.
                    if(topScores.size() == 10){
                        jsonArray = jsonObject.optJSONArray("user_rank");
                        userRankScores = leaderBoardBean.parseLeaderBoardData(jsonArray);
                    }

                    // An empty top_10 in a 200 reply returns false and ends in the error dialog or
                    // the login prompt.
                    return topScores.size() > 0;
                } else {
                    String responseData = response.getBody();
                    // The body becomes JSON only when it contains the text errorMessage; otherwise
                    // the current message is kept.
                    if (responseData != null && responseData.contains("errorMessage")) {
                        JSONObject jsonObject = new JSONObject(responseData);
                        status = jsonObject.optString("status");
                        errorMessage = jsonObject.optString("errorMessage");
                    }
                }
            } catch (Exception e) {
                // Any exception, such as malformed JSON, falls through to false with errorMessage
                // as it stood when the exception was thrown.
                AppUtils.logException("LeaderTimeFragment", "GetScoreLeader Exception > " + e.getMessage(), e);
            }
            return false;
        }

        /**
         * Called on the UI thread from onPostExecute.
         */
        protected void showResult(Boolean result) {
            super.onPostExecute(result);
            if (progressDialog.isShowing() && progressDialog != null)
                progressDialog.dismiss();
            if (result) {
                topLayoutManager = new LinearLayoutManager(context);
                topLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

                userLayoutManager = new LinearLayoutManager(context);
                userLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

                topContainer.setVisibility(View.VISIBLE);
                topAdapter = new LeaderBoardAdapter(topScores, context);
                topList.setLayoutManager(topLayoutManager);
                topList.setAdapter(topAdapter);

                // Uses the same ten-entry test as the fetch, so userRankScores has been assigned
                // whenever it is bound here.
                if(topScores.size() == 10){
                    userRankContainer.setVisibility(View.VISIBLE);
                    userAdapter = new LeaderBoardAdapter(userRankScores, context);
                    userRankList.setLayoutManager(userLayoutManager);
                    userRankList.setAdapter(userAdapter);
                }


            } else {
                // Login is matched case-sensitively. Any other text, including an empty string,
                // goes to the plain error dialog.
                if (errorMessage.contains("Login")) {
                    showLoginPrompt(errorMessage);
                } else
                    showError(errorMessage);
            }
        }
    }
}

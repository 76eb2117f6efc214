/*
 * Shows the score leaderboard: a top list and, when that list has exactly ten entries, a second
 * list for the user's rank. The fetch starts as soon as the view is created if AlertUtils reports
 * a connection; otherwise a dialog sends the user to HomeScreen. FetchLeaderTask shows a loading
 * dialog and calls the score leader URL off the UI thread. It then stores the parsed lists in the
 * fragment's fields and either binds them to RecyclerViews or routes the error text to a login
 * prompt or an error dialog.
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

public class LeaderScoreFragment extends BaseFragment {

    private LeaderBoardAdapter topAdapter, userAdapter;
    private Context context;
    private RecyclerView topList, userRankList;
    private View topContainer, userRankContainer;
    private LinearLayoutManager topLayoutManager,userLayoutManager;
    /**
     * Written by the background task and read in showResult on the UI thread. userRankScores is
     * filled only when topScores has ten entries.
     */
    private ArrayList<LeaderBoardBean> topScores,userRankScores;
    private ApiUrls apiConfig;
    private CcrnDatabase database;
    private boolean pageLoaded = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_score_leader, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host activity serves as the Context for the dialogs, the database and the adapters.
        context = getBaseActivity();
        topList = view.findViewById(R.id.topRecycler);
        userRankList = view.findViewById(R.id.userRankRecycler);
        topContainer = view.findViewById(R.id.topContainer);
        userRankContainer = view.findViewById(R.id.userRankContainer);

        apiConfig = new ApiUrls();
        database = new CcrnDatabase(context);

        // Without a connection no request is made, and the dialog's only button leaves this
        // screen.
        if (AlertUtils.isNetworkAvailable(context)) {
            new FetchLeaderTask().execute();
        }else{
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("Internet connection not available.");
            builder.setNegativeButton("Ok", (dialog, which) -> onNoInternetOk(dialog, which));
            builder.show();
        }
    }

    private void onNoInternetOk(DialogInterface dialog, int which) {
        dialog.dismiss();
        // CLEAR_TOP returns to a HomeScreen already in the task, closing what sits above it,
        // instead of stacking a new one.
        Intent intent = new Intent(context, HomeScreen.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isAdded() && !isVisibleToUser && !pageLoaded) {

            new Handler().post(() -> markPageLoaded());
        }
    }

    private void markPageLoaded() {
        pageLoaded = true;
    }

    /**
     * The error dialog cannot be cancelled, and its only button leaves the leaderboard for
     * HomeScreen.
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
        // Finishes the host first, then opens HomeScreen with NO_HISTORY so that it is not kept in
        // the back stack once left.
        getBaseActivity().finish();
        context.startActivity(new Intent(context, HomeScreen.class).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY));
    }

    /**
     * Used when the server's message mentions Login. Yes leads to a second confirmation before
     * anything is cleared; No returns to HomeScreen.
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
     * Sets the three login-state preference flags to false and empties the bag tables, then opens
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
     * Runs one GET on a worker thread. The Boolean result says whether any top entry was parsed.
     */
    class FetchLeaderTask extends AsyncTask<Void, Void, Boolean> {
        LoadingDialog progressDialog;
        ApiResponse response;
        /**
         * optString returns an empty string for an absent key, so a reply without errorMessage
         * replaces this default text with an empty one.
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
            // Shown before the request starts and dismissed in showResult whatever the outcome.
            progressDialog = new LoadingDialog(context,getResources().getString(R.string.app_name),"Please wait fetching data...");
            progressDialog.show();

        }

        protected Boolean fetchLeaderBoard(Void... voids) {
            LeaderBoardBean leaderBoardBean = new LeaderBoardBean();
            try {
                ApiClient client = new ApiClient(apiConfig.getScoreLeaderUrl());
                response = client.execute(ApiClient.HttpMethod.GET);
                // Only status 200 is read as leaderboard data; other statuses are read only for an
                // error message.
                if (response.getStatusCode() == 200) {
                    String responseData = response.getBody();
                    JSONObject jsonObject = new JSONObject(responseData);
                    status = jsonObject.optString("status");
                    errorMessage = jsonObject.optString("errorMessage");
                    JSONArray jsonArray = jsonObject.optJSONArray("top_10");
                    topScores = leaderBoardBean.parseLeaderBoardData(jsonArray);
                    // user_rank is parsed only when exactly ten top entries came back. With nine,
                    // userRankScores is left as it was and its section stays hidden.
                    if(topScores.size() == 10){
                        jsonArray = jsonObject.optJSONArray("user_rank");
                        userRankScores = leaderBoardBean.parseLeaderBoardData(jsonArray);
                    }

                    // A 200 reply with an empty top_10 counts as failure and takes the error path.
                    return topScores.size() > 0;
                } else {
                    String responseData = response.getBody();
                    // The body is parsed as JSON only when it contains the text errorMessage;
                    // otherwise the current message stays.
                    if (responseData != null && responseData.contains("errorMessage")) {
                        JSONObject jsonObject = new JSONObject(responseData);
                        status = jsonObject.optString("status");
                        errorMessage = jsonObject.optString("errorMessage");
                    }
                }
            } catch (Exception e) {
                // Any exception, including a JSON parse error, ends in false with errorMessage as
                // it was when the exception was thrown.
                AppUtils.logException("LeaderScoreFragment", "GetScoreLeader Exception > " + e.getMessage(), e);
            }
            return false;
        }

        /**
         * Runs on the UI thread through onPostExecute.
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

                // Repeats the fetch's ten-entry test, so userRankScores was assigned whenever this
                // branch binds it.
                if(topScores.size() == 10){
                    userRankContainer.setVisibility(View.VISIBLE);
                    userAdapter = new LeaderBoardAdapter(userRankScores, context);
                    userRankList.setLayoutManager(userLayoutManager);
                    userRankList.setAdapter(userAdapter);
                }


            } else {
                // A message containing Login, matched case-sensitively, opens the login prompt.
                // Any other message, even an empty one, goes to the error dialog.
                if (errorMessage.contains("Login")) {
                    showLoginPrompt(errorMessage);
                } else
                    showError(errorMessage);
            }
        }
    }
}

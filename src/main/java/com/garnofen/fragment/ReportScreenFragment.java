/*
 * Shows a report dialog for a quiz question that can't be cancelled: the user picks a reason from
 * a spinner and types optional comments, and both are stored on a ReportPresenter. On submit, the
 * presenter is turned into a report string that ReportTask POSTs in the background. The host must
 * call setPresenter and setSource before the view is created, because onViewCreated and the close
 * and result handlers use both. Closing, or finishing after a success or a declined retry, resumes
 * the host activity's timer and dismisses the dialog; the activity is cast by the source name. A
 * failed send offers a retry that rebuilds the report from the presenter.
 */
package com.garnofen.fragment;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.garnofen.R;

import com.garnofen.activity.PlayQuiz;
import com.garnofen.activity.RealTimeSimulator;

import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.ApiResponse;
import unnamed.ApiUrls;
import unnamed.AppSettings;
import unnamed.AppUtils;
import unnamed.BaseDialogFragment;
import cn.pedant.SweetAlert.SweetAlertDialog;
import unnamed.ReportPresenter;

public class ReportScreenFragment extends BaseDialogFragment {

    public static String TAG = "ReportScreenFragment";

    private ReportPresenter mPresenter;
    /**
     * Compared case-insensitively with "PlayQuiz" and "RealTimeSimulator" to choose the activity
     * cast. With any other value the close and finish handlers leave the dialog open, and with
     * null they throw.
     */
    private String mSource;

    @BindView(R.id.title)                       TextView mTitle;
    @BindView(2131362179)                       Spinner mReasonSpinner;
    @BindView(2131362202)                       EditText mUserComments;
    @BindView(2131362195)                       Button mSubmit;
    @BindView(2131361934)                       ImageView close;

    public void setPresenter(ReportPresenter presenter) {
        this.mPresenter = presenter;
    }

    public void setSource(String source) {
        this.mSource = source;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(2131558564, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back presses and outside taps can't dismiss the dialog, so it closes only through the
        // handlers that also resume the host timer.
        setCancelable(false);

        // Seeds the presenter with the title and the stored user email, so buildReport has them
        // before the user enters anything.
        mPresenter.setTitle(getActivity().getResources().getString(2131820580));
        mPresenter.setUserEmail(AppSettings.getInstance().getUserEmail());

        mReasonSpinner = view.findViewById(2131362179);
        // The reasons field initializer has already run at construction, so the array is filled
        // here even though it is declared further down.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, reasons);
        mReasonSpinner.setAdapter(dataAdapter);
        mReasonSpinner.setSelection(0);
        mReasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Position 0 is the "Select Reason" placeholder and is never passed on; picking
                // "Incorrect Answer" (position 3) calls setReason with reasons[3]. Going back to
                // position 0 leaves the earlier reason on the presenter, so submit checks the
                // spinner position itself.
                if(position != 0)
                    mPresenter.setReason(reasons[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
    }

    @OnClick(2131361934)
    public void onCloseClicked() {

        if(mSource.equalsIgnoreCase("PlayQuiz")) {
            ((PlayQuiz)getActivity()).resumeTimer();
            dismiss();
        }
        else if(mSource.equalsIgnoreCase("RealTimeSimulator")) {
            ((RealTimeSimulator)getActivity()).resumeTimer();
            dismiss();
        }
    }

    @OnClick(2131362195)
    public void onMSubmitClicked() {

        // Comments are stored, trimmed, before the reason check, so a rejected submit still
        // updates them on the presenter.
        mPresenter.setComments(mUserComments.getText().toString().trim());

        if(mReasonSpinner.getSelectedItemPosition() == 0) {
            Toast.makeText(getActivity(), "Please select a report reason", Toast.LENGTH_SHORT).show();
        } else {
            // The report string is built from the presenter at click time and handed to the task
            // as its only parameter.
            String reportBody = ReportPresenter.buildReport(mPresenter).toString();
            new ReportTask().execute(reportBody);
        }
    }

    private String[] reasons = {
            "Select Reason",
            "Image missing",
            "Cannot understand question",
            "Incorrect Answer",
            "All options are incorrect",
            "Grammar / Spelling issue",
            "Incorrect Explanation",
            "Need explanation"
    };

    /**
     * Each instance runs one send. onPreExecute shows a progress dialog on the UI thread,
     * doInBackground calls submitReport off it, and onPostExecute hands the outcome to showResult
     * back on the UI thread.
     */
    class ReportTask extends AsyncTask<String, String, Boolean> {

        private ApiUrls mRequest;
        private ApiResponse mResponse;
        private String mStatus;
        private String mMessage;
        private SweetAlertDialog mProgressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mRequest = new ApiUrls();

            mProgressDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
            mProgressDialog.setContentText("Reporting...");
            mProgressDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            return submitReport(params);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            showResult(result);
        }

        protected Boolean submitReport(String... params) {
            // Starts false, so a status code other than 200 and any thrown exception both count as
            // failure.
            Boolean result = false;

            String report = params[0];

            try {
                mResponse = ApiClient.reportQuestionRequest(report).execute(ApiClient.HttpMethod.POST);

                switch (mResponse.getStatusCode()) {
                    case 200:
                        JSONObject jsonObject = new JSONObject(mResponse.getBody());

                        mStatus = jsonObject.optString("status");
                        mMessage = jsonObject.optString("message");

                        // optString yields an empty string for a missing key, so success needs an
                        // exact "S": {"status":"S"} gives true, while {"status":"s"} or a missing
                        // status gives false.
                        result = mStatus != null && mStatus.equals("S");

                        break;
                }
            } catch (Exception exception) {
                // Network, HTTP and JSON errors all land here; they are logged and the method
                // still returns false.
                AppUtils.logException(TAG, "BagTask > Exception " + exception.getMessage(), exception);
            }

            return result;
        }

        protected void showResult(Boolean result) {
            super.onPostExecute(result);
            // The progress dialog is dismissed before the outcome dialog appears, so the two never
            // stack.
            if( mProgressDialog.isShowing() ) {
                mProgressDialog.dismiss();
            }
            if (result) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                        .setContentText("Thanks for reporting.")
                        .setConfirmText("Ok")
                        .setConfirmClickListener(this::onThanksOk)
                        .show();
            } else {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                        .setContentText("Something went wrong.\nWould you like to try again?")
                        .setCancelText("No")
                        .setCancelClickListener(this::onNoRetry)
                        .setConfirmText("Yes")
                        .setConfirmClickListener(this::onRetry)
                        .show();
            }
        }

        /**
         * Same ending as onCloseClicked: resumes the host timer, then closes the report dialog.
         */
        private void onThanksOk(SweetAlertDialog dialog) {

            dialog.dismissWithAnimation();

            if(mSource.equalsIgnoreCase("PlayQuiz")) {
                ((PlayQuiz)getActivity()).resumeTimer();
                dismiss();
            }
            else if(mSource.equalsIgnoreCase("RealTimeSimulator")) {
                ((RealTimeSimulator)getActivity()).resumeTimer();
                dismiss();
            }

        }

        /**
         * Declining a retry ends the same way as a success: the timer resumes and the report
         * dialog closes.
         */
        private void onNoRetry(SweetAlertDialog dialog) {

            dialog.dismissWithAnimation();

            if(mSource.equalsIgnoreCase("PlayQuiz")) {
                ((PlayQuiz)getActivity()).resumeTimer();
                dismiss();
            }
            else if(mSource.equalsIgnoreCase("RealTimeSimulator")) {
                ((RealTimeSimulator)getActivity()).resumeTimer();
                dismiss();
            }

        }

        private void onRetry(SweetAlertDialog dialog) {

            dialog.dismissWithAnimation();
            // An AsyncTask instance can execute only once, so a retry starts a new task; the
            // report is rebuilt so the presenter's current values are sent.
            new ReportTask().execute(ReportPresenter.buildReport(mPresenter).toString());
        }
    }
}

/*
 * Shows the glossary flashcards as a horizontal, page-snapping list loaded from the local
 * database. onCreate sets up the toolbar and views, then starts a background task. That task shows
 * a loading dialog and reads all cards off the UI thread. Back on the UI thread, it either fills
 * the list or shows an error alert. The card list lives in a field that the background step writes
 * and the UI step reads, which relies on AsyncTask running onPostExecute after doInBackground has
 * finished.
 */
package com.garnofen.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnofen.R;
import com.garnofen.bean.GlossaryBean;

import java.util.ArrayList;

import unnamed.AlertUtils;
import unnamed.BaseActivity;
import unnamed.CcrnDatabase;
import unnamed.GlossaryAdapter;
import unnamed.LoadingDialog;

public class GlossaryActivity extends BaseActivity {
    LinearLayoutManager layoutManager;
    CcrnDatabase dbHelper;
    ArrayList<GlossaryBean> glossaryList;
    GlossaryAdapter adapter;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    Context context;
    SnapHelper snapHelper = new PagerSnapHelper();

    @BindView(R.id.toolbar) Toolbar toolbar;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_glossary);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_action_back_white);
        toolbar.setNavigationOnClickListener(v -> closeScreen(v));
        getSupportActionBar().setTitle("Flashcards");
        context = this;
        dbHelper = new CcrnDatabase(context);
        recyclerView = findViewById(R.id.rv_glossary);
        progressBar = findViewById(R.id.pb_glossary_progress);
        layoutManager = new LinearLayoutManager(context);
        // Horizontal orientation, combined with the PagerSnapHelper attached in showGlossary,
        // makes each swipe stop on exactly one card.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        progressBar.setEnabled(false);
        new LoadGlossaryTask().execute();
    }

    private void closeScreen(View view) {
        finish();
    }

    /**
     * Sets the progress bar's maximum to the card count, so 40 cards give a range of 0 to 40, and
     * hands the bar to the adapter along with the list. Any exception during setup is printed and
     * swallowed, which leaves the list empty.
     */
    private void showGlossary(ArrayList<GlossaryBean> glossaryList, Context context,
            ProgressBar progressBar) {
        try {
            progressBar.setMax(glossaryList.size());
            adapter = new GlossaryAdapter(glossaryList, context, progressBar);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            snapHelper.attachToRecyclerView(recyclerView);
            recyclerView.setNestedScrollingEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    class LoadGlossaryTask extends AsyncTask<Void, Integer, Boolean> {
        LoadingDialog progressDialog;

        @Override protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new LoadingDialog(context,
                    getResources().getString(R.string.app_name), "Loading data");
            progressDialog.show();
        }

        @Override protected Boolean doInBackground(Void... params) {
            glossaryList = new ArrayList<>();
            glossaryList = dbHelper.getGlossaryCards();
            // An empty result counts as failure, so a database with no cards leads to the error
            // alert rather than an empty pager.
            return glossaryList.size() > 0;
        }

        @Override protected void onPostExecute(Boolean result) {
            onDataLoaded(result);
        }

        /**
         * Runs on the UI thread after loading: the dialog is dismissed first in both outcomes,
         * then the cards are shown or the alert is raised.
         */
        protected void onDataLoaded(Boolean result) {
            super.onPostExecute(result);
            if (progressDialog.isShowing()) {
                if (progressDialog != null) progressDialog.dismiss();
            }
            if (result) {
                showGlossary(glossaryList, context, progressBar);
            } else {
                AlertUtils.showAlert(context, getResources().getString(R.string.app_name),
                        "Problem loading data.. Please try after sometime.", "Ok");
            }
        }
    }
}

/*
 * Shows the quiz questions held by AppSettings in a vertical RecyclerView through a
 * ChapterListAdapter, under a toolbar whose navigation icon, like back, closes the screen.
 */
package com.garnofen.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import unnamed.AppSettings;
import unnamed.BaseActivity;
import unnamed.ChapterListAdapter;
import unnamed.Question;

public class ViewAll extends BaseActivity {
    @BindView(2131362448)Toolbar toolbar;

    /**
     * The empty list set here is replaced in onCreate by the list from AppSettings.
     */
    ArrayList<Question> items = new ArrayList<>();
    ChapterListAdapter adapter;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    Context context;


    /**
     * -----------------------------------------------------------------
     * |-------------------- Lifecycle Events Start --------------------|
     * -----------------------------------------------------------------
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131558449);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(2131230936);
        toolbar.setNavigationOnClickListener(this::closeScreen);
        getSupportActionBar().setTitle("View All");
        context = this;

        // The adapter is given whatever list getQuizQuestions returns at creation time; nothing in
        // this screen refreshes it later.
        items = AppSettings.getInstance().getQuizQuestions();

        recyclerView = findViewById(2131362486);
        adapter = new ChapterListAdapter(context, items, this);
        layoutManager = new LinearLayoutManager(context);
        // VERTICAL is also LinearLayoutManager's default orientation; the layout manager must be
        // set for the RecyclerView to show any rows.
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }
    /**
     * -----------------------------------------------------------------
     * |--------------------- Lifecycle Events End ---------------------|
     * -----------------------------------------------------------------
     */

    private void closeScreen(View view) {
        finish();
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}

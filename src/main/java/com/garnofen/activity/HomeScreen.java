package com.garnofen.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.garnofen.R;

import unnamed.BaseActivity;

/**
 * The app's main screen.
 */
public class HomeScreen extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    public void setToolbarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }
}

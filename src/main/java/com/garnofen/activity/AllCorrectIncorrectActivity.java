/*
 * A review screen with a toolbar and four swipeable tabs, each backed by its own fragment.
 * onCreate binds the toolbar, makes it the action bar with a back arrow that finishes the
 * activity, then fills a tab adapter and hands it to the ViewPager. The TabLayout then mirrors the
 * pager's pages as tabs.
 */
package com.garnofen.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.garnofen.R;

import unnamed.AllResultsFragment;
import unnamed.BaseActivity;
import unnamed.FlaggedFragment;
import unnamed.IncorrectFragment;
import unnamed.PendingResultsFragment;
import unnamed.TabAdapter;

public class AllCorrectIncorrectActivity extends BaseActivity {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private TabAdapter pagerAdapter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_correct_incorrect);

        // ButterKnife.bind fills the toolbar field through the generated binding class. It must
        // run before setSupportActionBar, or toolbar is still null.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(this::goBack);
        getSupportActionBar().setTitle("Detailed Question Review");

        // Initializing ViewPager
        mContext = this;
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);

        // Tabs show in the order they are added, and each title pairs with the fragment added in
        // the same call. For example, the second page is PendingResultsFragment under the title
        // "CORRECT".
        pagerAdapter = new TabAdapter(getSupportFragmentManager());
        pagerAdapter.addTab(new AllResultsFragment(), "ALL");
        pagerAdapter.addTab(new PendingResultsFragment(), "CORRECT");
        pagerAdapter.addTab(new IncorrectFragment(), "INCORRECT");
        pagerAdapter.addTab(new FlaggedFragment(), "FLAGGED");
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the pager's adapter. It needs the adapter set on
        // the line above to be in place first.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void goBack(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}

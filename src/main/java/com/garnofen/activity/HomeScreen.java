/*
 * Main screen that shows the dashboard fragment in a container, with a side drawer whose items
 * open the other screens. onCreate connects the toolbar to the drawer toggle. It also starts a
 * server load of quiz data while a preference flag is still false. It adds QuizFragment only on a
 * fresh start. Choosing the leaderboard hides the container and shows a tab strip and pager
 * instead, and the back key undoes that swap before it leaves the screen. The context field
 * inherited from BaseActivity is set here and is used for every preference read, task and intent.
 */
package com.garnofen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.garnofen.R;
import com.garnofen.fragment.QuizFragment;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import unnamed.BaseActivity;
import unnamed.GlossaryDownloadTask;
import unnamed.LeaderScoreFragment;
import unnamed.LeaderTimeFragment;
import unnamed.PrefsStore;
import unnamed.QuickTenDataTask;
import unnamed.TabAdapter;

/**
 * The app's main screen: the dashboard, and a side drawer leading to the other screens. The
 * leaderboard's two tabs are shown in place of the dashboard.
 */
public class HomeScreen extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    private DrawerLayout drawer;
    private TabLayout leaderTabs;
    private ViewPager leaderPager;
    private View container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);
        // This is set before any use below, because the preference reads, tasks and intents all
        // take this inherited field.
        context = this;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.app_name, R.string.app_name);
        drawer.addDrawerListener(toggle);
        // syncState draws the drawer icon to match whether the drawer is open or closed.
        toggle.syncState();
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);
        leaderTabs = findViewById(R.id.leader_tabs);
        leaderPager = findViewById(R.id.leader_pager);
        container = findViewById(R.id.container);

        // The quiz tables are filled from the server until one load has succeeded.
        if (!PrefsStore.getInstance(context).getBoolean("isAllDataExist", false)) {
            new QuickTenDataTask(context).execute();
        }
        // When the activity is recreated, the fragment manager restores the earlier fragment;
        // replacing it again would throw away its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new QuizFragment()).commit();
        }
    }

    public void setToolbarTitle(String title) {
        // This relies on setSupportActionBar having run in onCreate, since before that
        // getSupportActionBar returns null.
        getSupportActionBar().setTitle(title);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The drawer closes first for every item, including ids that match no branch below.
        drawer.closeDrawer(GravityCompat.START);
        int id = item.getItemId();
        if (id == R.id.nav_exam_builder) {
            startActivity(new Intent(context, ExamBuilderActivity.class));
        } else if (id == R.id.nav_real_exam_simulator) {
            startActivity(new Intent(context, RealTimeTestActivity.class));
        } else if (id == R.id.nav_flashcards) {
            // The glossary is imported once; the task opens the cards when it is done.
            if (PrefsStore.getInstance(context).getBoolean("isGlossaryDataAvailable", false)) {
                startActivity(new Intent(context, GlossaryActivity.class));
            } else {
                new GlossaryDownloadTask(context).execute();
            }
        } else if (id == R.id.nav_leaderboard) {
            showLeaderboard();
        } else if (id == R.id.nav_settings) {
            startActivity(new Intent(context, Settings.class));
        } else if (id == R.id.nav_unlock_more_practice) {
            startActivity(new Intent(context, UnlockMorePractice.class));
        } else if (id == R.id.nav_help) {
            startActivity(new Intent(context, HelpContactUs.class));
        } else if (id == R.id.nav_privacy_policy) {
            startActivity(new Intent(context, PrivacyPolicyActivity.class));
        }
        // Returning true shows the item as selected in the drawer menu.
        return true;
    }

    private void showLeaderboard() {
        // A new adapter is built each time the item is chosen, so both leaderboard tabs are
        // rebuilt on every visit.
        TabAdapter adapter = new TabAdapter(getSupportFragmentManager());
        adapter.addTab(new LeaderScoreFragment(), "Score");
        adapter.addTab(new LeaderTimeFragment(), "Time");
        leaderPager.setAdapter(adapter);
        // Links the tab strip to the pager so that swiping and tapping a tab stay in step.
        leaderTabs.setupWithViewPager(leaderPager);
        // The container is hidden, not its fragment removed, so the dashboard keeps its state for
        // when back brings it back.
        container.setVisibility(View.GONE);
        leaderTabs.setVisibility(View.VISIBLE);
        leaderPager.setVisibility(View.VISIBLE);
        setToolbarTitle("Leaderboard");
    }

    /**
     * Back closes the drawer, then the leaderboard, then the screen.
     */
    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (leaderPager.getVisibility() == View.VISIBLE) {
            // The pager being visible is the sign that the leaderboard is open; turning the three
            // visibilities back returns to the dashboard.
            leaderTabs.setVisibility(View.GONE);
            leaderPager.setVisibility(View.GONE);
            container.setVisibility(View.VISIBLE);
            setToolbarTitle("Dashboard");
        } else {
            super.onBackPressed();
        }
    }
}

/*
 * Builds the main screen as a two-column grid whose adapter the drawer list replaces. Entry 0
 * restores the bundled pictures, entry 1 rescans the pictures folder into the shared fileArrayList
 * before showing it, and any other entry opens the about screen. The ActionBarDrawerToggle links
 * the drawer to the up button: it is registered as the drawer's listener, synced in onPostCreate
 * and offered each menu event first. Back closes an open drawer; otherwise it starts
 * FinishingActivity and finishes this screen.
 */
package com.zenrilix.hairstyletutorial.hairstylestepbysteps.girlshairstylestepbystepssingleimage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Main screen: a grid of the bundled hairstyle pictures, and a drawer with Hairstyles, Downloads
 * and About us.
 */
public class MainDrawerActivity extends AppCompatActivity {

    /**
     * MainImageViewActivity builds its pager from this same array and saves image[current page].
     * The order here is therefore the page order, and a grid position passed as the "id" extra
     * opens that same picture.
     */
    static int[] image = {R.drawable.hairstyle1, R.drawable.hairstyle2, R.drawable.hairstyle3,
            R.drawable.hairstyle4, R.drawable.hairstyle5, R.drawable.hairstyle6};
    /**
     * Saved pictures, sorted by name. Refilled in place, so screens that keep the list see the
     * same order as the Downloads grid.
     */
    static ArrayList<File> fileArrayList = new ArrayList<>();

    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_drawer);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Registered as the drawer's listener just below, so the home icon follows the drawer as
        // it opens and closes.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Each drawer choice builds a new adapter rather than changing this one, so each grid
        // starts from fresh data.
        recyclerView.setAdapter(new DrawerRecyclerAdapter(this, image));

        ListView drawerList = (ListView) findViewById(R.id.drawer_list);
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                drawerLayout.closeDrawer(GravityCompat.START);
                // Position 0 is Hairstyles and 1 is Downloads; every other position, such as 2,
                // falls to the About us branch.
                if (position == 0) {
                    recyclerView.setAdapter(new DrawerRecyclerAdapter(MainDrawerActivity.this, image));
                } else if (position == 1) {
                    // loadDownloads must run before the adapter is built, because the adapter is
                    // handed the same list object and would otherwise show stale content.
                    loadDownloads();
                    recyclerView.setAdapter(new DownloadedImagesAdapter(MainDrawerActivity.this, fileArrayList));
                } else {
                    startActivity(new Intent(MainDrawerActivity.this, HairStyleAboutusActivity.class));
                }
            }
        });
    }

    private void loadDownloads() {
        // The list is cleared first so a rescan never keeps deleted files. If listFiles returns
        // null, the list stays empty and the Downloads grid shows zero items.
        fileArrayList.clear();
        File[] files = MainImageViewActivity.getPicturesFolder(this).listFiles();
        if (files != null) {
            // File compares by path, and all entries share one folder, so this sorts by name:
            // b.jpg then a.jpg become a.jpg, b.jpg.
            Arrays.sort(files);
            fileArrayList.addAll(Arrays.asList(files));
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after the activity's state is restored, so the toggle icon matches whether the
        // drawer is open.
        drawerToggle.syncState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes home-button taps to open or close the drawer; every other item falls
        // through to the default handling.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // This screen is finished right after, so it is not left below FinishingActivity.
            startActivity(new Intent(this, FinishingActivity.class));
            finish();
        }
    }
}

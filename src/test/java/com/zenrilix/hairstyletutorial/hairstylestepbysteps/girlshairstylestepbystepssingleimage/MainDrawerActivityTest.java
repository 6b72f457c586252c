/*
 * Tests MainDrawerActivity reached as a user would, through the start button. The picture grid
 * opens the pager at the tapped index, and Downloads lists the pictures folder sorted by name and
 * rescans on each choice. About us starts its screen, and back either closes the drawer or moves
 * on to FinishingActivity.
 */
package com.zenrilix.hairstyletutorial.hairstylestepbysteps.girlshairstylestepbystepssingleimage;

import static com.zenrilix.hairstyletutorial.hairstylestepbysteps.girlshairstylestepbystepssingleimage.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainDrawerActivityTest {

    private MainDrawerActivity activity;
    private RecyclerView grid;

    @Before
    public void openFromStartScreen() {
        StartingActivity start = Robolectric.buildActivity(StartingActivity.class).setup().get();
        start.findViewById(R.id.btnstart).performClick();
        // The drawer is built from the exact intent the start button started, so a wrong target
        // fails here.
        activity = Robolectric.buildActivity(MainDrawerActivity.class, assertStarted(MainDrawerActivity.class)).setup().get();
        grid = (RecyclerView) activity.findViewById(R.id.recyclerview);
    }

    private void choose(int entry) {
        ((ListView) activity.findViewById(R.id.drawer_list)).performItemClick(null, entry, entry);
        // Idling lets the new adapter bind its rows before view holders are looked up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gridShowsPicturesAndTapOpensPager() {
        assertEquals(MainDrawerActivity.image.length, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(2, assertStarted(MainImageViewActivity.class).getIntExtra("id", -1));
    }

    @Test
    public void downloadsShowSavedFilesByName() throws Exception {
        File folder = MainImageViewActivity.getPicturesFolder(activity);
        File b = new File(folder, "b.jpg");
        File a = new File(folder, "a.jpg");
        // b is created first, so only the name sort can put a before b.
        assertTrue(b.createNewFile() && a.createNewFile());

        choose(1);
        assertEquals(Arrays.asList(a, b), MainDrawerActivity.fileArrayList);
        assertEquals(2, grid.getAdapter().getItemCount());
        // The tap must hit imgggview inside the row; position 1, b.jpg, is passed as id 1.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imgggview).performClick();
        assertEquals(1, assertStarted(DownloadImageViewActivity.class).getIntExtra("id", -1));

        assertTrue(a.delete() && b.delete());
        // After both files are deleted, choosing Downloads again rescans and the grid shows zero
        // items.
        choose(1);
        assertEquals(0, grid.getAdapter().getItemCount());
    }

    @Test
    public void aboutUsAndBack() {
        choose(2);
        assertStarted(HairStyleAboutusActivity.class);

        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        // Passing false opens the drawer without animation, so it counts as open at once.
        drawer.openDrawer(GravityCompat.START, false);
        // Back only starts closing the drawer (the slide needs frames drawn, which this host has not).
        activity.onBackPressed();
        assertNull(nextStarted());
        assertFalse(activity.isFinishing());

        // Closed without animation, so the next back finds no open drawer.
        drawer.closeDrawer(GravityCompat.START, false);

        activity.onBackPressed();
        assertStarted(FinishingActivity.class);
    }
}

/*
 * Drives FinishingActivity with a two-entry app list set in
 * FirstSplashActivity.interAdModelArrayList before launch. It checks that the app grid opens the
 * store by package, that the yes and no buttons work, and that the exit dialog shown on back
 * handles its three buttons.
 */
package com.zenrilix.hairstyletutorial.hairstylestepbysteps.girlshairstylestepbystepssingleimage;

import static com.zenrilix.hairstyletutorial.hairstylestepbysteps.girlshairstylestepbystepssingleimage.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FinishingActivityTest {

    private FinishingActivity activity;

    @Before
    public void launch() {
        // A fresh list replaces whatever earlier tests left. Package names are built from the
        // names with spaces removed and lower-cased, so "Nail Art" gives com.example.nailart.
        FirstSplashActivity.interAdModelArrayList = new ArrayList<>();
        for (String name : new String[] {"Nail Art", "Makeup"}) {
            InterAdModel app = new InterAdModel();
            app.setAppName(name);
            app.setAppPackages("com.example." + name.replace(" ", "").toLowerCase());
            FirstSplashActivity.interAdModelArrayList.add(app);
        }
        activity = Robolectric.buildActivity(FinishingActivity.class).setup().get();
        // Idling the main looper lets the grid lay out its rows, so getChildCount sees both.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gridShowsAppsAndTapOpensStore() {
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.rectrenapps);
        assertEquals(2, grid.getChildCount());
        assertEquals("Nail Art", ((TextView) grid.getChildAt(0).findViewById(R.id.appname)).getText().toString());
        assertEquals("Makeup", ((TextView) grid.getChildAt(1).findViewById(R.id.appname)).getText().toString());

        grid.getChildAt(1).performClick();
        Intent store = chosen();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The market URI is built from the tapped row's package; row 1 is Makeup.
        assertEquals("market://details?id=com.example.makeup", store.getDataString());
    }

    @Test
    public void noReturnsToDrawerAndYesExits() {
        activity.findViewById(R.id.btnno).performClick();
        assertStarted(MainDrawerActivity.class);

        // A second instance keeps the yes check apart from the first instance's no click.
        FinishingActivity other = Robolectric.buildActivity(FinishingActivity.class).setup().get();
        other.findViewById(R.id.btnyes).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void backShowsExitDialog() {
        activity.onBackPressed();
        // The looper is run 10 ms ahead before the latest dialog is read, so any posted work that
        // shows it has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialogButtoncontinue).performClick();
        assertStarted(MainDrawerActivity.class);
        assertFalse(dialog.isShowing());

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogbtnok).performClick();
        // The ok button opens the store web page for this app's own package, through a chooser.
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), chosen().getDataString());

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogbtncancel).performClick();
        // The cancel button ends the activity itself.
        assertTrue(activity.isFinishing());
    }
}

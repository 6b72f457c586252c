/*
 * Runs the app under Robolectric for 50 fixed rounds. Each round advances the main looper 100 ms,
 * sleeps 50 ms of real time, then builds every explicit activity intent the app started and prints
 * a text outline of that screen's visible views. Intents aimed at other apps are only logged, and
 * the run ends by printing how many apps the server listed.
 */
package com.zenrilix.hairstyletutorial.hairstylestepbysteps.girlshairstylestepbystepssingleimage;

import static com.zenrilix.hairstyletutorial.hairstylestepbysteps.girlshairstylestepbystepssingleimage.Screens.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The start: Robolectric hosts the app as a phone would. It starts the admin-server stand-in,
 * launches FirstSplashActivity as the home screen does, runs the main looper and clock, starts
 * each activity that the app starts, and prints each screen reached. Run by the README's start
 * command only.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        // The returned server is not kept; starting it is enough for requests through the proxy to
        // reach it.
        adminServer();
        show(Robolectric.buildActivity(FirstSplashActivity.class).setup().get());
        // 50 rounds of 100 ms cover 5 s of app clock, past the 2500 ms splash delay; the sleep
        // gives background threads real time to run.
        for (int step = 0; step < 50; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            // Drains every intent started since the last round, including ones started by screens
            // built earlier in this same round.
            for (Intent intent = nextStarted(); intent != null; intent = nextStarted()) {
                // An intent with no component, such as a chooser, is only logged because it
                // targets another app.
                if (intent.getComponent() == null) {
                    System.out.println("handed to another app: " + intent);
                    continue;
                }
                // The class is loaded by name and must be an Activity; asSubclass throws
                // otherwise.
                Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                show(Robolectric.buildActivity(screen, intent).setup().get());
            }
        }
        System.out.println("apps listed by the admin server: " + FirstSplashActivity.interAdModelArrayList.size());
    }

    private static void show(Activity activity) {
        System.out.println("== screen: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Hidden and gone views are skipped along with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   text: " + ((TextView) view).getText());
        } else if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            System.out.println("   grid: " + ((RecyclerView) view).getAdapter().getItemCount() + " items");
        } else if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) {
            System.out.println("   pager: " + ((ViewPager) view).getAdapter().getCount() + " pages");
        } else if (view instanceof AdapterView) {
            System.out.println("   list: " + ((AdapterView<?>) view).getCount() + " items");
        }
        // Lists are summed up by count and their rows are not walked; RecyclerView and ViewPager
        // children are still walked after their summary line.
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

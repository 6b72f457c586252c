/*
 * Tests FirstSplashActivity against the AdminServer from Screens. The splash starts
 * StartingActivity at 2500 ms. A first launch fills the app list from the server and reports one
 * install. An unreachable server leaves the list empty and firstRun set. The "prefs" file with its
 * "firstRun" flag links the two launches.
 */
package com.zenrilix.hairstyletutorial.hairstylestepbysteps.girlshairstylestepbystepssingleimage;

import static com.zenrilix.hairstyletutorial.hairstylestepbysteps.girlshairstylestepbystepssingleimage.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;

import admin.AdminServer;

@RunWith(RobolectricTestRunner.class)
public class FirstSplashActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("prefs", Context.MODE_PRIVATE);

    @Test
    public void opensStartThenFirstLaunchListsAppsAndCountsInstallOnce() throws Exception {
        AdminServer server = adminServer();
        // The count is read before launch because it may already include earlier tests; only the
        // change is checked.
        int installs = server.installs(app.getPackageName());

        long launched = SystemClock.uptimeMillis();
        Robolectric.buildActivity(FirstSplashActivity.class).setup();
        // The clock runs to 2499 ms after a time taken before setup, so nothing has started yet.
        // One more millisecond reaches 2500 and StartingActivity must appear, which pins the delay
        // to 2500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(launched + 2499 - SystemClock.uptimeMillis()));
        assertNull(nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertStarted(StartingActivity.class);

        // The list and the flag are filled by background network work, so the looper is pumped
        // until both hold.
        waitFor(() -> FirstSplashActivity.interAdModelArrayList.size() == 3 && !prefs.getBoolean("firstRun", true));
        InterAdModel first = FirstSplashActivity.interAdModelArrayList.get(0);
        assertEquals("Mehndi Designs", first.getAppName());
        assertEquals("com.example.mehndidesigns", first.getAppPackages());
        assertEquals("http://backend.example/images/app1.png", first.getAppImg());
        for (InterAdModel model : FirstSplashActivity.interAdModelArrayList) {
            // No entry is the running app's own package, so the app never lists itself.
            assertNotEquals(app.getPackageName(), model.getAppPackages());
        }
        assertEquals(installs + 1, server.installs(app.getPackageName()));

        Robolectric.buildActivity(FirstSplashActivity.class).setup();
        waitFor(() -> FirstSplashActivity.interAdModelArrayList.size() == 3);
        // The second launch still fills the list but, with firstRun now false, reports no further
        // install.
        assertEquals(installs + 1, server.installs(app.getPackageName()));
    }

    @Test
    public void serverNotReachedLeavesListEmptyAndFirstRunSet() throws Exception {
        String proxyPort = System.getProperty("http.proxyPort");
        // Binding port 0 takes a free port, and closing it leaves a port no one listens on, so
        // every request through the proxy fails to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            Robolectric.buildActivity(FirstSplashActivity.class).setup();
            // Two toasts are awaited; the latest one must mention Error.
            waitFor(() -> ShadowToast.shownToastCount() == 2);
        } finally {
            // Restoring the port keeps the server reachable for later tests in the same JVM.
            System.setProperty("http.proxyPort", proxyPort);
        }
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Error"));
        assertTrue(FirstSplashActivity.interAdModelArrayList.isEmpty());
        // firstRun defaults to true here and stays true, since the failed request never clears it.
        assertTrue(prefs.getBoolean("firstRun", true));
    }
}

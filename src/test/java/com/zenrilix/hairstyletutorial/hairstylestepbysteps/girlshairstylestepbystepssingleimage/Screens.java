package com.zenrilix.hairstyletutorial.hairstylestepbysteps.girlshairstylestepbystepssingleimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import admin.AdminServer;

/** What the tests and the launcher share: the admin-server stand-in, the looper, started intents. */
final class Screens {

    /**
     * One per JVM, so install counts carry over between tests.
     */
    private static AdminServer adminServer;

    /** The stand-in, started once, where the JVM's proxy settings point. */
    static synchronized AdminServer adminServer() throws IOException {
        if (adminServer == null) {
            // Listens on the proxy port, so the app's HTTP requests reach it whatever host they
            // name.
            adminServer = AdminServer.start(Integer.getInteger("http.proxyPort"));
        }
        return adminServer;
    }

    /** Runs the main looper until done holds, while background work (Volley, Glide) goes on. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // A 20 s real-time limit. Each round idles the looper, then sleeps 20 ms.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Real sleep, so background threads can post their results to the looper.
            Thread.sleep(20);
        }
    }

    static Intent nextStarted() {
        // Each call takes one intent off the queue and returns null when none are left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static Intent assertStarted(Class<?> activity) {
        Intent intent = nextStarted();
        assertEquals(new ComponentName(RuntimeEnvironment.getApplication(), activity), intent.getComponent());
        return intent;
    }

    /** The intent inside the chooser that was started last. */
    static Intent chosen() {
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the intent it offers in EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }
}

/*
 * Checks DownloadImageViewActivity against MainDrawerActivity.fileArrayList. The pager has one
 * page per file and opens on the "id" extra. The share and WhatsApp buttons send the file of the
 * page shown, and back returns to the drawer. The list is filled directly, so no file has to exist
 * on disk.
 */
package com.zenrilix.hairstyletutorial.hairstylestepbysteps.girlshairstylestepbystepssingleimage;

import static com.zenrilix.hairstyletutorial.hairstylestepbysteps.girlshairstylestepbystepssingleimage.Screens.*;
import static org.junit.Assert.*;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DownloadImageViewActivityTest {

    @Test
    public void sharesThePageShownAndBackOpensDrawer() {
        Application app = RuntimeEnvironment.getApplication();
        File first = new File(app.getFilesDir(), "a.jpg");
        File second = new File(app.getFilesDir(), "b.jpg");
        // The list is static and shared across tests, so it is cleared before the two files are
        // added; index 1 is b.jpg.
        MainDrawerActivity.fileArrayList.clear();
        MainDrawerActivity.fileArrayList.add(first);
        MainDrawerActivity.fileArrayList.add(second);

        DownloadImageViewActivity activity = Robolectric.buildActivity(DownloadImageViewActivity.class,
                new Intent(app, DownloadImageViewActivity.class).putExtra("id", 1)).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        activity.findViewById(R.id.shareimggggg).performClick();
        Intent send = chosen();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Uri.fromFile gives a file URI of the path, so this matches only the File at page 1.
        assertEquals(Uri.fromFile(second), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Moving the pager without reopening the screen shows that sharing reads the current page
        // on each click, not the starting extra.
        pager.setCurrentItem(0);
        activity.findViewById(R.id.shareimggggg).performClick();
        assertEquals(Uri.fromFile(first), chosen().getParcelableExtra(Intent.EXTRA_STREAM));

        activity.findViewById(R.id.whatsapp).performClick();
        send = chosen();
        // The WhatsApp intent is pinned to its package yet still wrapped in a chooser, as chosen()
        // asserts.
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals(Uri.fromFile(first), send.getParcelableExtra(Intent.EXTRA_STREAM));

        activity.onBackPressed();
        assertStarted(MainDrawerActivity.class);
        assertTrue(activity.isFinishing());
    }
}

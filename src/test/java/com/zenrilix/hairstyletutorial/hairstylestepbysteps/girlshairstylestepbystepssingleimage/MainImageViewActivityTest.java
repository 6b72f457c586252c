/*
 * Tests the save button of MainImageViewActivity with native graphics, so bitmaps are really
 * decoded and encoded. The saved JPEG must match the page shown, and the downloads list must gain
 * it once. HairStylesImageViewActivity must open at the file's index and load it.
 */
package com.zenrilix.hairstyletutorial.hairstylestepbysteps.girlshairstylestepbystepssingleimage;

import static com.zenrilix.hairstyletutorial.hairstylestepbysteps.girlshairstylestepbystepssingleimage.Screens.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainImageViewActivityTest {

    @Test
    public void downloadSavesThePageShownOnce() throws Exception {
        // downloads is static; clearing it makes the saved file's index 0.
        MainImageViewActivity.downloads.clear();
        MainImageViewActivity activity = Robolectric.buildActivity(MainImageViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainImageViewActivity.class).putExtra("id", 2)).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        assertEquals(MainDrawerActivity.image.length, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());

        // Saving after moving to page 3 shows that the button uses the current page, not the id
        // extra of 2.
        pager.setCurrentItem(3);
        activity.findViewById(R.id.btndownload).performClick();
        File[] saved = MainImageViewActivity.getPicturesFolder(activity).listFiles();
        assertEquals(1, saved.length);
        Bitmap picture = BitmapFactory.decodeResource(activity.getResources(), MainDrawerActivity.image[3]);
        Bitmap file = BitmapFactory.decodeFile(saved[0].getPath());
        int expected = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
        int actual = file.getPixel(file.getWidth() / 2, file.getHeight() / 2);
        // JPEG is lossy even at quality 100, so each channel of the centre pixel may differ by up
        // to 8.
        assertEquals(Color.red(expected), Color.red(actual), 8);
        assertEquals(Color.green(expected), Color.green(actual), 8);
        assertEquals(Color.blue(expected), Color.blue(actual), 8);
        assertEquals(Collections.singletonList(saved[0]), MainImageViewActivity.downloads);
        Intent shown = assertStarted(HairStylesImageViewActivity.class);
        assertEquals(0, shown.getIntExtra("id", -1));

        HairStylesImageViewActivity viewer = Robolectric.buildActivity(HairStylesImageViewActivity.class, shown).setup().get();
        ImageView image = (ImageView) viewer.findViewById(R.id.downloadedimage);
        // The viewer loads the image in the background, so the looper is pumped until the drawable
        // is set.
        waitFor(() -> image.getDrawable() != null);

        // Saving the same page again overwrites the file named after the resource, keeps one entry
        // and reopens at index 0.
        activity.findViewById(R.id.btndownload).performClick();
        assertEquals(1, MainImageViewActivity.getPicturesFolder(activity).listFiles().length);
        assertEquals(1, MainImageViewActivity.downloads.size());
        assertEquals(0, assertStarted(HairStylesImageViewActivity.class).getIntExtra("id", -1));

        // Back from the viewer must start MainDrawerActivity.
        viewer.onBackPressed();
        assertStarted(MainDrawerActivity.class);
    }
}

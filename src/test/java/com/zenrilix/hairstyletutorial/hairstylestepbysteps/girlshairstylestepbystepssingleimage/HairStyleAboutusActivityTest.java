/*
 * Checks that back on the about screen starts MainDrawerActivity and finishes the about screen.
 */
package com.zenrilix.hairstyletutorial.hairstylestepbysteps.girlshairstylestepbystepssingleimage;

import static com.zenrilix.hairstyletutorial.hairstylestepbysteps.girlshairstylestepbystepssingleimage.Screens.*;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HairStyleAboutusActivityTest {

    @Test
    public void backOpensDrawerAndFinishes() {
        HairStyleAboutusActivity activity = Robolectric.buildActivity(HairStyleAboutusActivity.class).setup().get();
        // onBackPressed is called directly; no key event is sent.
        activity.onBackPressed();
        assertStarted(MainDrawerActivity.class);
        assertTrue(activity.isFinishing());
    }
}

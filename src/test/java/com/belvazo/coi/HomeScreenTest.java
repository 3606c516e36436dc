package com.belvazo.coi;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static com.belvazo.coi.AppTestSupport.*;
import static org.junit.Assert.*;

/** Job 1: the home screen as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void startShowsMenuOfItsLanguageAndCountsUse() {
        ActivityController<MainActivity> controller = start(MainActivity.class, new Intent());
        MainActivity home = controller.get();

        assertEquals("Constitution of India", home.getSupportActionBar().getTitle().toString());
        ListView menu = (ListView) home.findViewById(R.id.menulist);
        assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6", "7"), column(menu, R.id.List_Extra));
        assertEquals(Arrays.asList("preamble", "part", "schedule", "amendments", "clipboard", "language", "mcq"),
                column(menu, R.id.textAction));
        assertEquals("Preamble", text(row(menu, 0), R.id.textName));
        // storage and accounts are not granted: the permission prompt is up
        assertTrue(dialogText(latestDialog()).contains("We need your Permissions"));
        // the first resume made the user row; each further resume counts one more use
        assertEquals("1", queryString("SELECT app_use_count FROM user WHERE _id=1"));
        controller.pause().resume();
        idle();
        assertEquals("2", queryString("SELECT app_use_count FROM user WHERE _id=1"));

        // a second later the splash runnable sets the tracker and asks for an interstitial
        assertNull(home.analyticsTracker);
        idleFor(1000);
        assertNotNull(home.analyticsTracker);
    }

    @Test
    public void hindiStartShowsHindiTitleAndMenu() {
        MainActivity home = start(MainActivity.class, new Intent().putExtra("lang", "hi")).get();
        assertEquals("भारत का संविधान", home.getSupportActionBar().getTitle().toString());
        assertEquals("उद्देशिका", text(row((ListView) home.findViewById(R.id.menulist), 0), R.id.textName));
    }
}

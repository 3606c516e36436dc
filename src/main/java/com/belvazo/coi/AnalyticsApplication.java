/*
 * Keeps one analytics tracker for the app, built from the global_tracker XML settings on first
 * request; the synchronized getter hands every caller that same instance.
 */
package com.belvazo.coi;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsApplication extends Application {

    private Tracker tracker;

    // Lazily creates the tracker shared by the whole app.
    synchronized public Tracker getTracker() {
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker);
        }

        return tracker;
    }
}

/*
 * Background thread that takes the tracker from AnalyticsApplication and stores it on
 * ScrollingActivityLevel1. It labels the screen "Coi_AmdScd", enables advertising id collection
 * and sends one screen-view hit.
 */
package com.belvazo.coi;

class Level1AnalyticsThread extends Thread {
    final ScrollingActivityLevel1 level;

    Level1AnalyticsThread(ScrollingActivityLevel1 level) {
        this.level = level;
    }

    @Override
    public void run() {
        AnalyticsApplication app = (AnalyticsApplication) level.getApplication();
        level.tracker = app.getTracker();

        level.tracker.setScreenName("Coi_AmdScd");

        level.tracker.enableAdvertisingIdCollection(true);
        level.tracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
    }
}

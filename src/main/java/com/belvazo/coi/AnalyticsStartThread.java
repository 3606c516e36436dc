/*
 * Runs the analytics setup on its own thread. It takes the shared Tracker from the application and
 * stores it on the activity, then names the screen, enables advertising-id collection and sends
 * one screen-view hit.
 */
package com.belvazo.coi;

class AnalyticsStartThread extends Thread {
    final ScrollingActivityLevel2 activity;

    AnalyticsStartThread(ScrollingActivityLevel2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Obtain the shared Tracker instance.
        AnalyticsApplication application = (AnalyticsApplication) activity.getApplication();
        activity.tracker = application.getTracker();
        // The screen name is set before send, so the hit below is recorded under it.
        activity.tracker.setScreenName("Coi_Articles");
        activity.tracker.enableAdvertisingIdCollection(true);
        activity.tracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
    }
}

/*
 * Background thread that takes the tracker from AnalyticsApplication and stores it on McqTest. It
 * labels the screen "Coi_MCQ", enables advertising id collection and sends one screen-view hit.
 */
package com.belvazo.coi;

    class McqTestAnalyticsThread extends Thread {
        final McqTest test;

        McqTestAnalyticsThread(McqTest test) {
            this.test = test;
        }

        @Override
        public void run() {
            AnalyticsApplication app = (AnalyticsApplication) test.getApplication();
            test.tracker = app.getTracker();
            test.tracker.setScreenName("Coi_MCQ");
            test.tracker.enableAdvertisingIdCollection(true);
            test.tracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
        }
    }

/*
 * Background thread that takes the tracker from AnalyticsApplication and stores it on
 * ScrollingActivityFav. It labels the screen "Coi_Fav", enables advertising id collection and
 * sends one screen-view hit.
 */
package com.belvazo.coi;

class ScrollingFavAnalyticsThread extends Thread {
    final ScrollingActivityFav fav;

    ScrollingFavAnalyticsThread(ScrollingActivityFav fav) {
            this.fav = fav;
        }
    @Override
    public void run() {
        AnalyticsApplication app = (AnalyticsApplication) fav.getApplication();
        fav.tracker = app.getTracker();

        fav.tracker.setScreenName("Coi_Fav");
        fav.tracker.enableAdvertisingIdCollection(true);
        fav.tracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
        }
        }

/*
 * Gets the analytics tracker from the application object and stores it on the activity. It then
 * records one screen view named for the home screen, with advertising-ID collection turned on, and
 * asks the activity to load its ad. The tracker field must be assigned before the calls that use
 * it.
 */
package com.belvazo.coi;

class AnalyticsInitRunnable
        implements Runnable
{
    final MainActivity activity;

    AnalyticsInitRunnable(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        AnalyticsApplication application = (AnalyticsApplication) activity.getApplication();
        activity.analyticsTracker = application.getTracker();
        activity.analyticsTracker.setScreenName("Coi_Home");
        activity.analyticsTracker.enableAdvertisingIdCollection(true);
        activity.analyticsTracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
        // The ad request is made only after the screen view has been sent.
        activity.loadAdRequest();
    }
}

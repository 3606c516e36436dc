package com.belvazo.coi;

    /**
     * Stores the app tracker on test.tracker from a worker thread; the app must be an
     * AnalyticsApplication.
     */
    class McqTestAnalyticsThread extends Thread {
        final McqTest test;

        McqTestAnalyticsThread(McqTest test) {
            this.test = test;
        }

        @Override
        public void run() {
            AnalyticsApplication app = (AnalyticsApplication) test.getApplication();
            test.tracker = app.getTracker();
            test.tracker.a("Coi_MCQ");
            test.tracker.c(true);
            test.tracker.a(new com.google.android.gms.analytics.q().a() );
        }
    }

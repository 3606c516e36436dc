package com.belvazo.coi;

    /**
     * Sets adCounter to 1, then shows the test's interstitialAd.
     */
    class McqTestShowAdRunnable implements Runnable {
        final McqTest test;

        McqTestShowAdRunnable(McqTest test) {
            this.test = test;
        }

        @Override
        public void run() {
            test.adCounter = 1;
            test.interstitialAd.show();
        }
    }

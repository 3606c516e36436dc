package com.belvazo.coi;

    /**
     * Sets adCounter to 1, then shows the test's interstitialAd.
     */
    class McqTestReadyRunnable implements Runnable {
        final McqTest test;

        McqTestReadyRunnable(McqTest test) {
            this.test = test;
        }

        @Override
        public void run() {
            test.adCounter = 1;
            test.interstitialAd.show();
        }
    }

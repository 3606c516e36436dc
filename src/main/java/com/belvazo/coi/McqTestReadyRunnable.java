package com.belvazo.coi;

    /**
     * Sets adCounter to 1, then calls b() on the test's interstitialAd.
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

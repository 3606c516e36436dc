package com.belvazo.coi;

    /**
     * Keeps the test screen; onAdClosed() is overridden with an empty body.
     */
    class McqTestAdListener extends com.google.android.gms.ads.AdListener {
        final McqTest test;

        McqTestAdListener(McqTest test) {
            this.test = test;
        }

        @Override
        public void onAdClosed() {
            // Nothing to do.
        }
    }

package com.belvazo.coi;

    /**
     * Keeps the test screen; c() is overridden with an empty body.
     */
    class McqTestAdListener extends com.google.android.gms.ads.a_2 {
        final McqTest test;

        McqTestAdListener(McqTest test) {
            this.test = test;
        }

        @Override
        public void c() {
            // Nothing to do.
        }
    }

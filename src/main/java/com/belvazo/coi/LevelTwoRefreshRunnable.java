package com.belvazo.coi;

class LevelTwoRefreshRunnable implements Runnable {
        final LevelTwo activity;

        LevelTwoRefreshRunnable(LevelTwo activity)
        {
            this.activity = activity;
        }

        @Override
        public void run() {
            // Sets the shared launch counter to 1 before the interstitialAd call.
            MainActivity.launchCount = 1;
            activity.interstitialAd.show();
        }
    }

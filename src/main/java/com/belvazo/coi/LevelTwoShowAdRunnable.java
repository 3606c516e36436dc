/*
 * Shows the level-two interstitial after first setting the shared static MainActivity.launchCount
 * to 1.
 */
package com.belvazo.coi;

class LevelTwoShowAdRunnable implements Runnable {
        final LevelTwo activity;

        LevelTwoShowAdRunnable(LevelTwo activity)
        {
            this.activity = activity;
        }

        @Override
        public void run() {
            MainActivity.launchCount = 1;
            activity.interstitialAd.show();
        }
    }

/*
 * Shows the level-one interstitial after first setting the shared static MainActivity.launchCount
 * to 1.
 */
package com.belvazo.coi;

class LevelOneShowAdRunnable implements Runnable {
        final LevelOne activity;

        LevelOneShowAdRunnable(LevelOne activity)
        {
            this.activity = activity;
        }

        @Override
        public void run() {
            MainActivity.launchCount = 1;
            activity.interstitialAd.show();
        }
    }

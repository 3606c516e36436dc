/*
 * Ad listener for LevelTwo whose close callback is empty, so closing the ad triggers nothing.
 */
package com.belvazo.coi;

import com.google.android.gms.ads.AdListener;

class LevelTwoAdListener extends AdListener {
    final LevelTwo activity;

    LevelTwoAdListener(LevelTwo activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {

    }
}

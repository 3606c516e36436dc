/*
 * Ad listener bound to a LevelOne screen; closing an ad does nothing.
 */
package com.belvazo.coi;

class LevelOneAdListener
        extends com.google.android.gms.ads.AdListener
{
    final LevelOne levelOne;

    LevelOneAdListener(LevelOne levelOne)
    {
        this.levelOne = levelOne;
    }

    @Override
    public void onAdClosed() {}
}

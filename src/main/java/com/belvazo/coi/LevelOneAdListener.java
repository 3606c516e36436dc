package com.belvazo.coi;

/**
 * Holds the LevelOne it was created for. Its only override is empty, so no ad event changes that
 * screen.
 */
class LevelOneAdListener
        extends com.google.android.gms.ads.AdListener
{
    final LevelOne levelOne;

    LevelOneAdListener(LevelOne paramLevelOne)
    {
        levelOne = paramLevelOne;
    }

    @Override
    public void onAdClosed() {}
}

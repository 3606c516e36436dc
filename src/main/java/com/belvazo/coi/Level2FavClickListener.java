package com.belvazo.coi;

import android.view.View;

// Level2FavClickListener listens to click event of favorite fab.
class Level2FavClickListener implements View.OnClickListener {
    final ScrollingActivityLevel2 level;
    Level2FavClickListener(ScrollingActivityLevel2 level) {
        this.level = level;
    }

    @Override
    public void onClick(View v) {
        // Save Favourite
        if (level.clickCount==0) {
            // Starts a FavouriteToggleTask only when clickCount is 0; setting it to 1 blocks
            // further taps.
            new FavouriteToggleTask(level).execute((Object[]) null);
            level.clickCount = 1;
        }
    }
}

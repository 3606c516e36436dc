/*
 * Favourite button handler for ScrollingActivityLevel1. It starts one Level1FavToggleTask only
 * while clickCount is 0 and sets it to 1, so taps start nothing while it stays 1.
 */
package com.belvazo.coi;

import android.view.View;

class Level1FavClickListener implements View.OnClickListener {
    final ScrollingActivityLevel1 level;

    Level1FavClickListener(ScrollingActivityLevel1 level) {
        this.level = level;
    }

    @Override
    public void onClick(View v) {

        // Save Favourite
        if (level.clickCount==0) {
            new Level1FavToggleTask(level).execute((Object[]) null);
            level.clickCount = 1;
        }
    }
}

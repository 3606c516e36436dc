/*
 * Favourite button handler for ScrollingActivityFav. It starts one FavToggleTask only while
 * pendingClicks is 0 and sets it to 1, so further taps start nothing while it stays 1.
 */
package com.belvazo.coi;

import android.view.View;

class FavClickListener implements View.OnClickListener {
    final ScrollingActivityFav fav;
    FavClickListener(ScrollingActivityFav fav) {
        this.fav = fav;
    }

    @Override
    public void onClick(View v) {
                // Save Favourite
                if (fav.pendingClicks==0) {
                    new FavToggleTask(fav).execute((Object[]) null);
                    fav.pendingClicks = 1;
                }
    }
}

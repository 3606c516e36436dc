/*
 * Undo for the "Favourite Added" snackbar. While pendingClicks is 0, it starts a new FavToggleTask
 * on the same screen to flip the article back, then sets pendingClicks to 1.
 */
package com.belvazo.coi;

import android.view.View;

class FavAddedUndoListener implements View.OnClickListener {
    final FavToggleTask parent;

    FavAddedUndoListener(FavToggleTask parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        if (parent.fav.pendingClicks == 0) {
            new FavToggleTask(parent.fav).execute((Object[]) null);
            parent.fav.pendingClicks = 1;
        }
    }
}

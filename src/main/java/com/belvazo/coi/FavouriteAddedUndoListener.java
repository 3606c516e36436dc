/*
 * Undo action on the "Favourite Added" snackbar. It starts a fresh FavouriteToggleTask to flip the
 * state back, but only while the activity's clickCount is 0, and then sets clickCount to 1.
 */
package com.belvazo.coi;

import android.view.View;

class FavouriteAddedUndoListener implements View.OnClickListener {
    final FavouriteToggleTask toggleTask;

    FavouriteAddedUndoListener(FavouriteToggleTask task) {
        toggleTask = task;
    }

    @Override
    public void onClick(View view) {
        if (toggleTask.activity.clickCount==0) {
            new FavouriteToggleTask(toggleTask.activity).execute((Object[]) null);
            toggleTask.activity.clickCount = 1;
        }
    }
}

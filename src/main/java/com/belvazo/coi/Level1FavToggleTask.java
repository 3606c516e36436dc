package com.belvazo.coi;

import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;

/**
 * Flips the saved state of the article on ScrollingActivityLevel1. doInBackground calls
 * toggleSaved on the activity off the main thread. onPostExecute reads the new saved id from
 * column 1, closes the cursor, and repaints level1fab. It then shows a snackbar on sBar1 whose
 * Undo action starts a fresh instance of this task. A saved id of "0" means the article is now
 * unsaved; any other value means saved.
 */
class Level1FavToggleTask extends AsyncTask {
    final ScrollingActivityLevel1 level;

    Level1FavToggleTask(ScrollingActivityLevel1 level) {
        this.level = level;
    }

    protected Cursor queryInBackground(Object... params) {
        return level.toggleSaved();
    }

    protected void toggleFavourite(Cursor cursor) {
        // The cursor is read without moving it, so toggleSaved must return it positioned on a row;
        // only column 1 is needed, so it is closed right away.
        level.savedId = cursor.getString(1);
        cursor.close();
        if (level.savedId.equals("0")) {
            FloatingActionButton fab = (FloatingActionButton) level.findViewById(R.id.level1fab);
            // The plain star and its tint mark the unsaved state; the else branch sets star2 with
            // the tint Level1LoadTask uses for a saved article.
            fab.setImageResource(R.drawable.star);
            fab.setBackgroundTintList(new ColorStateList(
                    new int[][]{new int[]{
                            0
                    }}, new int[]{Color.parseColor("#FF4182")}
            ));
            level.coordinatorLayout = (CoordinatorLayout) level.findViewById(R.id.sBar1);
            // Removal shows a short snackbar with a green action; adding a long one with a yellow
            // action.
            Snackbar.make(level.coordinatorLayout, "Favourite Removed", Snackbar.LENGTH_SHORT)
                    .setAction("Undo", new Level1RemovedUndoListener(this))
                    .setActionTextColor(level.getResources().getColor(R.color.colorGreen)).show();
        } else {
            FloatingActionButton fab = (FloatingActionButton) level.findViewById(R.id.level1fab);
            fab.setImageResource(R.drawable.star2);
            fab.setBackgroundTintList(new ColorStateList(
                    new int[][]{new int[]{
                            0
                    }}, new int[]{Color.parseColor("#78C257")}
            ));
            // Both branches look up sBar1 again and store it on the activity before anchoring the
            // snackbar to it.
            level.coordinatorLayout = (CoordinatorLayout) level.findViewById(R.id.sBar1);
            Snackbar.make(level.coordinatorLayout, "Favourite Added", Snackbar.LENGTH_LONG)
                    .setAction("Undo", new Level1AddedUndoListener(this))
                    .setActionTextColor(level.getResources().getColor(R.color.yellow)).show();
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        toggleFavourite((Cursor)result);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return queryInBackground(params);
    }
}

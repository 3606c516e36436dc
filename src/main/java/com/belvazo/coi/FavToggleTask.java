/*
 * Flips the saved state of the article on ScrollingActivityFav. doInBackground calls toggleSaved
 * on the activity off the main thread. onPostExecute reads the new saved id from column 1, closes
 * the cursor, then repaints the favourite button. It also shows a snackbar whose Undo action
 * starts another instance of this task. A saved id of "0" means the article is now unsaved; any
 * other value means saved.
 */
package com.belvazo.coi;

import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;

class FavToggleTask extends AsyncTask {
    final ScrollingActivityFav fav;

    FavToggleTask(ScrollingActivityFav fav) {
        this.fav = fav;
    }

    protected Cursor queryInBackground(Object... params) {
        return fav.toggleSaved();
    }

    protected void toggleFavourite(Cursor cursor) {
        // The cursor is read without moving it, so toggleSaved must return it already on a row; it
        // is closed at once because only this value is needed.
        fav.savedId = cursor.getString(1);
        cursor.close();
        if (fav.savedId.equals("0")) {
            FloatingActionButton fab = (FloatingActionButton) fav.findViewById(R.id.levelfavfab);
            // The plain star and its tint here mark the unsaved state; the else branch sets star2
            // with the tint FavLoadTask uses for a saved article.
            fab.setImageResource(R.drawable.star);
            fab.setBackgroundTintList(new ColorStateList(
                    new int[][]{new int[]{
                            0
                    }}, new int[]{Color.parseColor("#FF4182")}
            ));
            // The snackbar anchors to this coordinator layout, which is looked up again and stored
            // on the activity on each toggle.
            fav.coordinatorLayout = (CoordinatorLayout) fav.findViewById(R.id.sBarFav);
            // Removal shows a short snackbar and adding a long one; Undo starts another toggle to
            // reverse this one.
            Snackbar.make(fav.coordinatorLayout, "Favourite Removed", Snackbar.LENGTH_SHORT)
                    .setAction("Undo", new FavRemovedUndoListener(this))
                    .setActionTextColor(fav.getResources().getColor(R.color.colorPink)).show();
        } else {
            FloatingActionButton fab = (FloatingActionButton) fav.findViewById(R.id.levelfavfab);
            fab.setImageResource(R.drawable.star2);
            fab.setBackgroundTintList(new ColorStateList(
                    new int[][]{new int[]{
                            0
                    }}, new int[]{Color.parseColor("#78C257")}
            ));
            fav.coordinatorLayout = (CoordinatorLayout) fav.findViewById(R.id.sBarFav);
            Snackbar.make(fav.coordinatorLayout, "Favourite Added", Snackbar.LENGTH_LONG)
                    .setAction("Undo", new FavAddedUndoListener(this))
                    .setActionTextColor(fav.getResources().getColor(R.color.colorPink)).show();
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

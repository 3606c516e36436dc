/*
 * Flips the open article's favourite state and shows the result. toggleSaved runs on a worker
 * thread and returns a cursor whose column 1 is the new saved id. The UI-thread step stores that
 * id on the activity and closes the cursor. An id of "0" means removed and any other value means
 * added; each branch restyles the floating button and shows a snackbar whose Undo action starts
 * another toggle task.
 */
package com.belvazo.coi;

import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;

class FavouriteToggleTask extends AsyncTask
{
    final ScrollingActivityLevel2 activity;

    FavouriteToggleTask(ScrollingActivityLevel2 activity)
    {
        this.activity = activity;
    }

    protected Cursor queryFavourite(Object... params) {
        return activity.toggleSaved();
    }

    /**
     * The cursor is closed right after column 1 is read, so nothing after this line may read from
     * it.
     */
    protected void showFavouriteState(Cursor cursor) {
        activity.savedId = cursor.getString(1);
        cursor.close();
        // Removed branch: outline star, pink tint, and a short snackbar with green Undo text.
        if(activity.savedId.equals("0")) {
            FloatingActionButton myFab = (FloatingActionButton)activity.findViewById(R.id.level2fab);
            myFab.setImageResource(R.drawable.star);
            ColorStateList csl = new ColorStateList(
                    new int[][]{new int[]{0}},
                    new int[]{Color.parseColor("#FF4182")}
            );
            myFab.setBackgroundTintList(csl);
            activity.coordinatorLayout = (CoordinatorLayout)activity.findViewById(R.id.sBar2);
            Snackbar mySnackbar = Snackbar.make(activity.coordinatorLayout, "Favourite Removed", Snackbar.LENGTH_SHORT);
            // Passing this task lets the undo listener reach the same activity and its clickCount
            // guard.
            mySnackbar.setAction("Undo", new FavouriteRemovedUndoListener(this)).setActionTextColor(activity.getResources().getColor(R.color.colorGreen));
            mySnackbar.show();
        }
        else
        {
            // Added branch: filled star with the same green tint ArticleLoadTask uses for a saved
            // article, plus a long snackbar with yellow Undo text.
            FloatingActionButton myFab = (FloatingActionButton)activity.findViewById(R.id.level2fab);
            myFab.setImageResource(R.drawable.star2);
            ColorStateList csl = new ColorStateList(
                    new int[][]{new int[]{0}},
                    new int[]{Color.parseColor("#78C257")}
            );
            myFab.setBackgroundTintList(csl);
            activity.coordinatorLayout = (CoordinatorLayout)activity.findViewById(R.id.sBar2);
            Snackbar mySnackbar = Snackbar.make(activity.coordinatorLayout, "Favourite Added", Snackbar.LENGTH_LONG);
            mySnackbar.setAction("Undo", new FavouriteAddedUndoListener(this)).setActionTextColor(activity.getResources().getColor(R.color.yellow));
            mySnackbar.show();
        }
    }

    @Override
    protected Object doInBackground(Object[] args) {
        return queryFavourite(args);
    }

    @Override
    protected void onPostExecute(Object cursor) {
        showFavouriteState((Cursor) cursor);
    }
}

/*
 * Runs the activity's queryArticles on a worker thread and swaps the resulting cursor into the
 * list adapter on the UI thread.
 */
package com.belvazo.coi;

import android.database.Cursor;
import android.os.AsyncTask;

class LevelTwoLoadTask extends AsyncTask {
    final LevelTwo activity;

    LevelTwoLoadTask(LevelTwo activity)
    {
        this.activity = activity;
    }

    protected Cursor queryLevelTwo(Object... params) {
        return activity.queryArticles();
    }

    protected void applyCursor(Cursor cursor)
    {
        // Unlike LevelOneLoadTask there is no empty check here, so an empty cursor replaces the
        // current list.
        activity.adapter.changeCursor(cursor);


    }

    @Override
    protected Object doInBackground(Object[] args) {
        return queryLevelTwo(args);
    }

    @Override
    protected void onPostExecute(Object cursor) {
        applyCursor((Cursor) cursor);
    }
}

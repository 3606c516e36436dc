/*
 * Loads the questions for McqTest off the main thread: doInBackground calls queryQuestions, and
 * onPostExecute hands the cursor to the test's adapter on the UI thread.
 */
package com.belvazo.coi;

import android.database.Cursor;
import android.os.AsyncTask;

class McqTestCursorTask extends AsyncTask {
    final McqTest test;

    McqTestCursorTask(McqTest test) {
        this.test = test;
    }

    protected Cursor queryInBackground(Object... nodes) {
        return test.queryQuestions();
    }

    protected void updateAdapter(Cursor cursor) {
        // An empty cursor leaves the adapter's current cursor in place and is closed.
        if (cursor.getCount() > 0) {
            // From here the adapter holds the cursor, which is why only the empty one is closed in
            // this method.
            test.adapter.changeCursor(cursor);
        } else {
            cursor.close();
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        updateAdapter((Cursor)result);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return queryInBackground(params);
    }
}

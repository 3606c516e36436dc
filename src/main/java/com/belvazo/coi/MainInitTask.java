/*
 * Counts an app launch off the main thread and may ask for a rating. doInBackground returns
 * incrementAppUseCount's result as a string; onPostExecute checks it on the UI thread. The rating
 * dialog opens only on an exact match, so later counts do not trigger it again.
 */
package com.belvazo.coi;

import android.os.AsyncTask;

class MainInitTask extends AsyncTask {
    final MainActivity activity;
    MainInitTask(MainActivity activity) {
        this.activity = activity;
    }

    protected String queryInBackground(Object... params) {
            return activity.incrementAppUseCount();
    }

    // Ask for a rating once the count reaches 15
    protected void handleResult(String result) {
        if (result.equals("15")) {
            activity.showRatingDialog();
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResult((String)result);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return queryInBackground(params);
    }
}

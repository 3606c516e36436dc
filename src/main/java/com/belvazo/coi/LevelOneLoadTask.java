/*
 * Fills the level-one list. The worker thread picks a query from the activity's action. The UI
 * thread then hands a non-empty cursor to the adapter; for an empty clipboard result it shows a
 * "Nothing yet" dialog instead.
 */
package com.belvazo.coi;

import android.database.Cursor;
import android.os.AsyncTask;

import me.drakeet.materialdialog.MaterialDialog;

class LevelOneLoadTask extends AsyncTask {
    final LevelOne activity;

    LevelOneLoadTask(LevelOne activity) {
        this.activity = activity;
    }

    protected Cursor queryLevelOne(Object... params) {
        Cursor cursor;
        // A switch on a String throws NullPointerException when action is null; "part" and
        // "clipboard" pick their own queries, and every other action uses the sorted query.
        switch (activity.action) {
            case "part":
                cursor = activity.queryItems();
                break;
            case "clipboard":
                cursor = activity.queryClipboardItems();
                break;
            default:
                cursor = activity.queryItemsSorted();
                break;
        }
        return cursor;
    }

    protected void showLevelOneResult(Cursor cursor)
    {
        // An empty result leaves the adapter's previous cursor in place and is closed.
        if(cursor.getCount()>0) {
            activity.adapter.changeCursor(cursor);
        }
        else {
            cursor.close();
            // Only the clipboard view explains an empty result; for "part" or any other action the
            // old list stays on screen without a message.
            if (activity.action.equals("clipboard")) {
                MaterialDialog dialog;
                dialog = new MaterialDialog(activity);
                dialog.setTitle("Nothing yet")
                        .setMessage("Your Favourite Stuffs will appear here. To mark as favourite:\nOpen Article \u2192 Tap on (*) Button")
                        .setPositiveButton("OKAY ", new ClipboardDialogOkListener(this,dialog));
                dialog.show();
            }

        }
    }

    @Override
    protected Object doInBackground(Object[] args) {
        return queryLevelOne(args);
    }

    @Override
    protected void onPostExecute(Object cursor) {
        showLevelOneResult((Cursor) cursor);
    }
}

/*
 * Loads one article for ScrollingActivityFav off the main thread, then fills that screen.
 * doInBackground calls queryArticle on the activity. onPostExecute reads the cursor on the UI
 * thread, sets savedId, content and clipTitle on the activity, and marks the favourite button when
 * the article is saved. It then writes the text view, adding a heading and action-bar title for
 * the two article tables.
 */
package com.belvazo.coi;

import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.design.widget.FloatingActionButton;
import android.text.Html;
import android.widget.TextView;

class FavLoadTask extends AsyncTask {
    final ScrollingActivityFav fav;

    FavLoadTask(ScrollingActivityFav fav) {
        this.fav = fav;
    }

    protected Cursor queryInBackground(Object... params) {
        return fav.queryArticle();
    }

    protected void showDetails(Cursor cursor) {
        // Columns are read without moving the cursor, so queryArticle must return it already on
        // its row; any saved id in column 1 other than "0" counts as saved.
        fav.savedId = cursor.getString(1);
        if (!fav.savedId.equals("0")) {
            FloatingActionButton fab = (FloatingActionButton) fav.findViewById(R.id.levelfavfab);
            fab.setImageResource(R.drawable.star2);
            fab.setBackgroundTintList(new ColorStateList(
                    new int[][]{new int[]{
                            0
                    }}, new int[]{Color.parseColor("#78C257")}
            ));
        }
        fav.content = cursor.getString(0);
        // Turns each stored two-character backslash-n sequence into a real line break before
        // display.
        fav.content = fav.content.replaceAll("\\\\n", "\\\n");
        String output = fav.content + "\n\n";

        if (fav.tableName.equals("coi_articles") || fav.tableName.equals("coi_articleshindi")) {
            fav.getSupportActionBar().setTitle(cursor.getString(3));
            String headTag = cursor.getString(2);
            fav.titleView = (TextView) fav.findViewById(R.id.fullText);
            fav.titleView.setText(Html.fromHtml("<br/><h2>" + headTag + "</h2><br/>"));
            fav.titleView.append(output);
        } else {
            fav.titleView = (TextView) fav.findViewById(R.id.fullText);
            fav.titleView.setText(output);
        }
        fav.clipTitle = cursor.getString(2);
        // This method owns the cursor and closes it only after every column is read.
        cursor.close();

    }
    @Override
    protected void onPostExecute(Object result) {
        showDetails((Cursor)result);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return queryInBackground(params);
    }
}

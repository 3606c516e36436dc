/*
 * Loads one article for ScrollingActivityLevel1 off the main thread, calling queryArticle in
 * doInBackground. onPostExecute sets title, savedId, content and articleNo on the activity, marks
 * level1fab when the article is saved, and shows the text.
 */
package com.belvazo.coi;

import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.design.widget.FloatingActionButton;
import android.widget.TextView;

class Level1LoadTask extends AsyncTask {
    final ScrollingActivityLevel1 level;

    Level1LoadTask(ScrollingActivityLevel1 level) {
        this.level = level;
    }

    protected Cursor queryInBackground(Object... params) {
        return level.queryArticle();
    }

    protected void showDetails(Cursor cursor) {
        level.title = cursor.getString(2);
        level.savedId = cursor.getString(1);
        // Columns are read without moving the cursor, so queryArticle must return it on its row;
        // any saved id other than "0" gets the filled star.
        if (!level.savedId.equals("0")) {
            FloatingActionButton fab = (FloatingActionButton) level.findViewById(R.id.level1fab);
            fab.setImageResource(R.drawable.star2);
            fab.setBackgroundTintList(new ColorStateList(
                    new int[][]{new int[]{
                            0
                    }}, new int[]{Color.parseColor("#78C257")}
            ));
        }
        level.content = cursor.getString(0);
        // Turns each stored backslash-n sequence into a real line break.
        level.content = level.content.replaceAll("\\\\n", "\\\n");
        level.titleView = (TextView) level.findViewById(R.id.fullText);
        level.titleView.setText(level.content + "\n\n");

        // articleNo takes the first 25 characters of the processed content, so content is expected
        // to be at least that long.
        level.articleNo = level.content.substring(0, 25);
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

/*
 * Loads one article off the UI thread and shows it. doInBackground calls the activity's
 * queryArticle on a worker thread. onPostExecute then runs on the UI thread: it copies the row
 * into the activity's fields, styles the favourite button from the saved id and fills the text
 * view.
 */
package com.belvazo.coi;

import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.design.widget.FloatingActionButton;
import android.text.Html;
import android.widget.TextView;

class ArticleLoadTask extends AsyncTask
{
    final ScrollingActivityLevel2 activity;

    ArticleLoadTask(ScrollingActivityLevel2 activity) {
        this.activity = activity;
    }

    protected Cursor queryArticle(Object... params) {
        return activity.queryArticle();
    }

    /**
     * Expects the cursor positioned on a row whose columns are 0 content, 1 saved id, 2 title, 3
     * default title and 4 icon.
     */
    protected void showArticle(Cursor cursor)
    {
        activity.savedId = cursor.getString(1);
        activity.defaultTitle = cursor.getString(3);
        activity.icon = cursor.getString(4);
        // A saved id of "0" means not a favourite and leaves the button as laid out; any other
        // value switches it to the filled star with a green tint.
        if(!activity.savedId.equals("0")) {
            FloatingActionButton myFab = (FloatingActionButton)activity.findViewById(R.id.level2fab);
            myFab.setImageResource(R.drawable.star2);
            ColorStateList csl = new ColorStateList(
                    new int[][]{new int[]{0}},
                    new int[]{Color.parseColor("#78C257")}
            );
            myFab.setBackgroundTintList(csl);
        }
        activity.content = cursor.getString(0);
        // Turn escaped "\n" sequences into real line breaks.
        activity.content = activity.content.replaceAll("\\\\n", "\\\n");
        String title = cursor.getString(2);
        activity.titleView = (TextView) activity.findViewById(R.id.fullText);
        // Only the title goes through Html.fromHtml, so it renders as a heading; the content is
        // appended afterwards as a plain String, so any markup in it shows literally.
        activity.titleView.setText(Html.fromHtml("<br/><h2>" + title + "</h2><br/>"));
        activity.titleView.append(activity.content + "\n\n");
        activity.title = title;
    }

    @Override
    protected Object doInBackground(Object[] args) {
        return queryArticle(args);
    }

    @Override
    protected void onPostExecute(Object cursor) {
        showArticle((Cursor) cursor);
    }
}

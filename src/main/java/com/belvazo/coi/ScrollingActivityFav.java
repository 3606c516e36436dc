/*
 * Shows one saved entry from the local SQLite database and lets the user save or unsave it.
 * onCreate reads the title, language, table name (the "action" extra), row id and icon from the
 * launching intent. It also loads a banner ad, attaches FavClickListener to the floating button
 * and starts analytics on a separate thread. Each onResume starts a new FavLoadTask with this
 * activity. queryArticle and toggleSaved are the public ways to read the row and to flip its saved
 * state, and both depend on tableName, articleId and savedId. The last cursor either one returns
 * is kept in the cursor field, which onStop closes.
 */
package com.belvazo.coi;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

public class ScrollingActivityFav extends AppCompatActivity {
    private DatabaseHelper dbHelper = null;
    private Cursor cursor = null;
    /**
     * Holds the intent's "action" extra, which onCreate also uses unchanged as the table name.
     */
    private String action = "";
    public String icon;
    public String clipTitle;
    /**
     * The _id of the row to show, kept as a string so it can be passed directly as a selection
     * argument.
     */
    public String articleId = "1";
    /**
     * The _id of this row's entry in coi_clipboard, or "0" when the row is not saved; toggleSaved
     * branches on this value.
     */
    public String savedId = "0";
    public String language = "en";
    /**
     * Stays null until onCreate copies action into it; queryArticle, toggleSaved and the share
     * menu all read it.
     */
    public String tableName = null;
    public TextView titleView;
    public CoordinatorLayout coordinatorLayout;
    public String title;
    public int pendingClicks = 0;
    public String content;
    com.google.android.gms.analytics.Tracker tracker;

    AdView adView;

    /**
     * start() returns at once, so onCreate carries on without waiting for the tracker work.
     */
    private void startAnalytics() {
        Thread thread = new ScrollingFavAnalyticsThread(this);
        thread.start();
    }

    private String getLocalizedTitle()
    {
        // Only "en" gets the English suffix; any other language code gets the Hindi one. The
        // result becomes the first line of the shared text.
        return language.equals("en") ? (title + " - Indian Constitution") : (title + " - भारत का संविधान");
    }

    /**
     * Returns the single row whose _id equals articleId, already moved to its first position. The
     * caller owns the cursor and closes it once read; onStop closes it too.
     */
    public Cursor queryArticle() {
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String[] COLUMNS = {"content", "saved", "title"};
        String[] COLUMNS_DESC= {"content", "saved", "description", "title"};

        // Only the two article tables get the four-column projection that includes description;
        // every other table gets three columns.
        if(tableName.equals("coi_articles")|| tableName.equals("coi_articleshindi")) {
            // With distinct set to true and a limit of "1", the query returns at most one row for
            // the given _id.
            this.cursor = db.query(true,
                    tableName,
                    COLUMNS_DESC,
                    "_id=?",
                    new String[]{articleId},
                    null,
                    null,
                    null,
                    "1");
        } else {
            this.cursor = db.query(true,
                    tableName,
                    COLUMNS,
                    "_id=?",
                    new String[]{articleId},
                    null,
                    null,
                    null,
                    "1");
        }

        // When no row has this _id, the cursor is empty and moveToFirst returns false.
        this.cursor.moveToFirst();
        dbHelper.close();
        return this.cursor;
    }

    /**
     * Flips the saved state of the current row and returns a new cursor over its _id and saved
     * columns, also stored in the cursor field. When savedId is "0", it inserts a clipboard entry
     * and writes the new entry's _id into the row's saved column. Otherwise it deletes the entry
     * and writes "0" back. In both cases savedId ends up equal to the value now stored in saved.
     */
    public Cursor toggleSaved(){
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String[] COLUMNS = {"_id", "saved"};
        // save to clipboard
        if(savedId.equals("0")) {
            ContentValues values = new ContentValues();
            values.put("tablename", tableName);
            values.put("clipid", articleId);
            values.put("title", clipTitle);
            values.put("icon", icon);
            values.put("lang", language);
            // SQLiteDatabase.insert returns the new rowid, or -1 on failure. For example, rowid 7
            // makes savedId "7", and the next update stores 7 in the row's saved column; a failure
            // would store "-1".
            savedId = Long.toString(db.insert("coi_clipboard", null, values));

            ContentValues cts = new ContentValues();
            cts.put("saved", savedId);
            db.update(tableName,cts, "_id = ?", new String[]{articleId});
            this.cursor = db.query(true,
                    tableName,
                    COLUMNS,
                    "_id=?",
                    new String[]{articleId},
                    null,
                    null,
                    null,
                    "1");
            this.cursor.moveToFirst();
            dbHelper.close();
            // The click counter restarts after every completed toggle.
            pendingClicks = 0;
            return this.cursor;
        }
        // remove from clipboard
        else {
            // This first delete removes the entry only if both its _id and its clipid match this
            // row.
            int count = db.delete("coi_clipboard", "_id = ? AND clipid=?", new String[]{savedId, articleId});
            if (count > 0) {
                savedId = "0";
            } else {
                // When no entry matched on both columns, this delete uses the clipboard _id alone,
                // so the entry is removed whatever its clipid is. savedId becomes "0" on either
                // path.
                db.delete("coi_clipboard", "_id=?", new String[]{savedId});
                savedId = "0";
            }
            ContentValues cts = new ContentValues();
            cts.put("saved", savedId);
            db.update(tableName,cts, "_id = ?", new String[]{articleId});
            this.cursor = db.query(true,
                    tableName,
                    COLUMNS,
                    "_id=?",
                    new String[]{articleId},
                    null,
                    null,
                    null,
                    "1");
            this.cursor.moveToFirst();
            dbHelper.close();
            pendingClicks = 0;
            return this.cursor;
        }

    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // The pull_in_left / push_out_right transition is set after the default back handling has
        // finished this screen.
        overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrolling_activity_fav);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Intent intent = getIntent();


        // None of these extras is null-checked. The "action" extra must be present, because
        // action.equals is called on it next, and "lang" is later used by getLocalizedTitle.
        this.title = intent.getStringExtra("title");
        this.language = intent.getStringExtra("lang");
        this.action = intent.getStringExtra("action");
        this.articleId = intent.getStringExtra("nid");
        this.icon = intent.getStringExtra("icon");
        // The Hindi and English article tables show a localized article label followed by the
        // icon; every other table shows the title passed in.
        if(action.equals("coi_articleshindi"))
            getSupportActionBar().setTitle("लेख " + icon);
        else if(action.equals("coi_articles"))
            getSupportActionBar().setTitle("Article " + icon);
        else
            getSupportActionBar().setTitle(title);


        adView = (AdView) findViewById(R.id.adViewWeb);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.levelfavfab);
        fab.setOnClickListener(new FavClickListener(this));


        // This is set after the button listener is attached, but still before onResume starts the
        // load task or any toggle can run.
        tableName = action;

        startAnalytics();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_scrolling_activity_fav, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dbHelper != null)
            dbHelper.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        boolean result = false;


        if (id == android.R.id.home) {
            onBackPressed();
            result = true;
        }
        else if(id == R.id.favDeepShare)
        {
            // Articles share as "article", schedules as "schedule", and anything else falls back
            // to "amendment". The shared link carries type.language.id, and for articles also the
            // icon, which the article link needs.
            String act = "amendment";
            if(tableName.equals("coi_articles")|| tableName.equals("coi_articleshindi"))
                act = "article";
            else if(tableName.equals("coi_schedule")|| tableName.equals("coi_schedulehindi"))
                act = "schedule";

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // For example, table coi_articleshindi, language "hi", id 21 and icon "21A" give a
            // link ending in open=article.hi.21.21A, followed by a space.
            sendIntent.putExtra(Intent.EXTRA_TEXT, this.getLocalizedTitle() + "\nhttp://api.constitution-app.example/constitution?open="+act+"."+language+"."+articleId+(act.equals("article") ? "."+icon : "")+" ");
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "Share Using"));

                result = true;
        }
        return result;
    }

    @Override
    public void onPause() {
        super.onPause();

        // These counters are shared static fields on MainActivity. Once clickCount is above 20,
        // both reset to 0 before this visit is counted, so clickCount climbs from 1 to 21 and then
        // restarts at 1.
        if(MainActivity.clickCount > 20) {
            MainActivity.launchCount=0;
            MainActivity.clickCount=0;
        }
        MainActivity.clickCount++;
        if (dbHelper != null)
            dbHelper.close();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new task is created on every resume because an AsyncTask instance can only be executed
        // once; the entry is reloaded each time the screen comes back.
        FavLoadTask loadTask = new FavLoadTask(this);
        loadTask.execute((Void[]) null);
    }

    @Override
    protected void onStop() {
        // Closes the cursor most recently stored by queryArticle or toggleSaved, before the
        // framework's own stop handling.
        if (cursor != null)
            cursor.close();
        super.onStop();
    }



}

/*
 * Shows one constitution article from the English or Hindi article table, and lets the user save
 * it to the clipboard table. The screen is opened either from in-app extras or from a
 * constitution-scheme link whose host is "article". onCreate resolves tableName, articleId,
 * language, icon and the header label, and clears validLink for ids out of range. onResume then
 * either starts ArticleLoadTask or sends the user to MainActivity and finishes. queryArticle and
 * toggleSaved keep their latest cursor in the shared field that onStop closes.
 */
package com.belvazo.coi;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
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

public class ScrollingActivityLevel2 extends AppCompatActivity {
    private DatabaseHelper dbHelper = null;
    private Cursor cursor = null;
    private Intent intent;
    private String action = "";
    public String content;
    private String articleId = "1";
    public String tableName;
    public String language = "en";
    /**
     * The label used both in the header and in the shared text. It comes from the "title" extra on
     * the in-app path, and is set to an English or Hindi label on the link path.
     */
    public String defaultTitle = "Article";
    /**
     * toggleSaved writes this into the clipboard entry; onCreate never assigns it.
     */
    public String title;
    TextView titleView;
    public CoordinatorLayout coordinatorLayout;
    /**
     * Starts as "A". On both the extras path and the link path, onCreate overwrites it with the
     * passed icon or the article id.
     */
    public String icon = "A";
    com.google.android.gms.analytics.Tracker tracker;
    String savedId;
    AdView adView;
    public int clickCount = 0;
    /**
     * Both flags start as "true", so a launch without the "isDeep" extra goes through link
     * parsing.
     */
    private String isDeepLink = "true";
    private String fromDeepAction = "true";
    private boolean validLink = true;

    private void startAnalytics() {
        Thread thread = new AnalyticsStartThread(this);
        thread.start();
    }

    /**
     * Projects five columns, including description and icon, for the row whose _id is articleId.
     * Because the query is distinct with a limit of "1", it returns at most one row.
     */
    public Cursor queryArticle() {
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String[] COLUMNS = {"content", "saved", "description", "title", "icon"};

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
        return this.cursor;
    }

    /**
     * When savedId is "0", inserts a clipboard entry and writes the new _id into the row's saved
     * column. Otherwise it deletes that entry and writes "0". It returns a new cursor over _id and
     * saved, and resets clickCount.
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
            values.put("title", this.title);
            values.put("icon", icon);
            values.put("lang", this.language);
            // For example, rowid 9 from the insert becomes savedId "9" and is stored in saved; an
            // insert failure gives -1.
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
            clickCount = 0;
            return this.cursor;
        }
        // remove from clipboard
        else {
            // Deletes only an entry whose _id and clipid both match this article.
            int count = db.delete("coi_clipboard", "_id = ? AND clipid=?", new String[]{savedId, articleId});
            if (count > 0) {
                savedId = "0";
            } else {
                // When nothing matched on both columns, deletes by clipboard _id alone; savedId
                // ends as "0" on either path.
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
            clickCount = 0;
            return this.cursor;
        }

    }

    public String getLocalizedTitle()
    {
        // Uses defaultTitle, not title; only "en" gets the English suffix.
        return language.equals("en") ? (defaultTitle + " - Indian Constitution") : (defaultTitle + " - भारत का संविधान");
    }

    @Override
    public void onBackPressed()
    {
        // If either flag is "true", back opens MainActivity in the current language and finishes
        // this screen; otherwise the default back runs. The transition plays in both cases.
        if(isDeepLink.equals("true") || fromDeepAction.equals("true")) {
            Intent homeIntent = new Intent(this, MainActivity.class);
            homeIntent.putExtra("lang", language);
            startActivity(homeIntent);
            this.finish();
        } else {
            super.onBackPressed();
        }
        overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrolling_activity_level2);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        intent = getIntent();
        // In-app path: for example, action "articles" with lang "hi" gives table
        // coi_articleshindi. The "lang" extra must be non-null, since equals is called on it.
        if (intent.getExtras() != null && intent.getExtras().containsKey("isDeep")) {
            isDeepLink = intent.getStringExtra("isDeep");
            fromDeepAction = intent.getStringExtra("fromDeepAct");
            this.defaultTitle = intent.getStringExtra("title");
            this.language = intent.getStringExtra("lang");
            this.action = intent.getStringExtra("action");
            articleId = intent.getStringExtra("nid");
            this.icon = intent.getStringExtra("icon");
            tableName = "coi_"+action;
            if(language.equals("hi")) {
                tableName = "coi_" + action + "hindi";
            }
        } else if(isDeepLink.equals("true")) {
            if (getIntent().getAction().equals(Intent.ACTION_VIEW)) {
                // Only VIEW intents with the constitution scheme reach the parsing below.
                if (getIntent().getScheme().equals("constitution")) {

                    Uri data = Uri.parse(String.valueOf(intent.getData()));
                    if(data == null) {
                        validLink = false;
                        finish();
                        return;
                    } else {
                        String host = data.getHost();
                        String lang = data.getLastPathSegment();
                        String artId = data.getQueryParameter("open");
                        articleId = artId;
                        icon = artId;
                        language = lang;
                        // A missing "open" or the literal "null" opens article 1. A value that is
                        // not a number counts as 0 and marks the link invalid below.
                        if(artId == null || artId.equals("null"))
                            articleId = icon = artId = "1";
                        int artNo = DeepLinkActivity.parseNumber(artId);

                        // Only "hi" or "hindi" selects Hindi; any other last segment, or none,
                        // selects English.
                        if("hi".equals(lang) || "hindi".equals(lang))
                            language = "hi";
                        else
                            language = "en";

                        // Article numbers are accepted from 1 to 485 in English and from 1 to 467
                        // in Hindi; anything else clears validLink.
                        if ("article".equals(host)) {
                            tableName = "coi_articles";
                            if (language.equals("en") || language.equals("english")) {
                                defaultTitle = "Article";
                                if (artNo <= 0 || artNo > 485) {
                                    validLink = false;
                                }
                            } else {
                                defaultTitle = "लेख";
                                if (artNo <= 0 || artNo > 467) {
                                    validLink = false;
                                }
                            }
                        } else {
                            // Any other host falls back to article row 1 but is flagged invalid,
                            // so onResume redirects to MainActivity.
                            tableName = "coi_articles";
                            articleId = "1";
                            validLink = false;
                        }
                        // Because language is already "en" or "hi" here, the Hindi table suffix is
                        // added exactly for Hindi links.
                        if(language.equals("hi") || language.equals("hindi")) {
                            tableName+="hindi";
                            language = "hi";
                        }
                        else
                            language = "en";
                    }
                }
            }
        } else {
            validLink = false;
        }
        // This runs after both paths, so the header shows the label the chosen path picked,
        // without the article number.
        getSupportActionBar().setTitle(defaultTitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        adView = (AdView) findViewById(R.id.adViewWeb);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.level2fab);
        fab.setOnClickListener(new Level2FavClickListener(this));

        startAnalytics();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_scrolling_activity_level2, menu);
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
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if(id == R.id.artDeepShare)
        {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // The icon part is always added here. For example, language "en", articleId "21" and
            // icon "21A" give open=article.en.21.21A.
            sendIntent.putExtra(Intent.EXTRA_TEXT, this.getLocalizedTitle() + "\nhttp://api.constitution-app.example/constitution?open=article."+language+"."+articleId+"."+icon+" ");
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "Share Using"));
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();

        if (dbHelper != null)
            dbHelper.close();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new ArticleLoadTask is created on every resume, because an AsyncTask instance can only
        // be executed once.
        if(validLink) {
            ArticleLoadTask loadTask = new ArticleLoadTask(this);
            loadTask.execute((Void[]) null);
        } else {
            Intent intent = new Intent(this, MainActivity.class)
                    .putExtra("lang", language)
                    ;
            startActivity(intent);
            this.finish();
        }

        // Only opens whose isDeepLink is exactly "false" are counted. Past 20, both shared
        // counters reset, so clickCount cycles from 1 to 21.
        if(isDeepLink.equals("false"))
        {
            if(MainActivity.clickCount > 20) {
                MainActivity.launchCount=0;
                MainActivity.clickCount=0;
            }
            MainActivity.clickCount++;
        }
    }

    @Override
    protected void onStop() {
        // Closes the latest cursor stored by queryArticle or toggleSaved before the framework's
        // own stop handling.
        if (cursor != null)
            cursor.close();
        super.onStop();
    }


}

/*
 * Shows one schedule or amendment row, opened either from in-app intent extras or from a
 * constitution-scheme VIEW link, and lets the user save it to the clipboard table. When an
 * "isDeep" extra is present, onCreate fills tableName, articleId, language, title and the two link
 * flags from the extras. Otherwise it parses the link's host, last path segment and "open"
 * parameter, and clears validLink for ids out of range. onResume then either starts Level1LoadTask
 * or opens MainActivity in the resolved language and finishes. queryArticle and toggleSaved share
 * the cursor field that onStop closes.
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

public class ScrollingActivityLevel1 extends AppCompatActivity {

    private static final String TAG = ScrollingActivityLevel1.class.getSimpleName();

    private DatabaseHelper dbHelper = null;
    private Cursor cursor = null;
    private Intent intent;
    public String icon;
    public String articleNo;
    TextView titleView;
    /**
     * The clipboard entry _id, or "0" when the row is not saved. It has no initial value here and
     * must be set before toggleSaved runs, because that method calls equals on it.
     */
    String savedId;
    CoordinatorLayout coordinatorLayout;
    private String tableName;
    private String action = "";
    private String articleId = "1";
    private String language = "en";
    public String title = "Constitution";
    public int clickCount = 0;
    /**
     * String flags compared with "true" and "false", taken from the "isDeep" and "fromDeepAct"
     * extras. Both start as "true", so a launch without those extras is treated as a deep link.
     */
    private String isDeepLink = "true";
    private String fromDeepAction = "true";
    /**
     * Set to false when the link cannot be used; onResume then goes to MainActivity instead of
     * loading the row.
     */
    private boolean validLink = true;
    com.google.android.gms.analytics.Tracker tracker;

    AdView adView;
    String content;

    private void startAnalytics() {
        Thread thread = new Level1AnalyticsThread(this);
        thread.start();
    }


    /**
     * Returns the content, saved and title columns of the row whose _id is articleId, already
     * moved to its first position and also stored in the cursor field.
     */
    public Cursor queryArticle() {
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String[] COLUMNS = {"content", "saved", "title"};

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
     * When savedId is "0", inserts a clipboard entry titled with this.title and writes its new _id
     * into the row's saved column. Otherwise it deletes that entry and writes "0" back. It returns
     * a new cursor over _id and saved, and the click counter is reset either way.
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
            // For example, an insert that returns rowid 12 sets savedId to "12", which the update
            // below writes into saved; an insert failure returns -1 and would store "-1".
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
            // Deletes only an entry whose _id and clipid both match this row.
            int count = db.delete("coi_clipboard", "_id = ? AND clipid=?", new String[]{savedId, articleId});
            if (count > 0) {
                savedId = "0";
            } else {
                // When nothing matched on both columns, deletes by clipboard _id alone.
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
        // On the link path, language has already been reduced to "en" or "hi", but on the extras
        // path it is used exactly as passed.
        return language.equals("en") ? (title + " - Indian Constitution") : (title + " - भारत का संविधान");
    }


    @Override
    public void onBackPressed()
    {
        // If either flag is "true", back starts MainActivity with the current language and
        // finishes this screen, instead of doing the default back. The transition runs in both
        // cases.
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
        setContentView(R.layout.activity_scrolling_activity_level1);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        intent = getIntent();

        // In-app path: the table is "coi_" plus action, with "hindi" added when lang is "hi". For
        // example, action "schedule" with lang "hi" gives coi_schedulehindi. The "lang" extra must
        // be non-null, since equals is called on it.
        if (intent.getExtras() != null && intent.getExtras().containsKey("isDeep")) {
            isDeepLink = intent.getStringExtra("isDeep");
            fromDeepAction = intent.getStringExtra("fromDeepAct");
            this.title = intent.getStringExtra("title");
            this.language = intent.getStringExtra("lang");
            this.action = intent.getStringExtra("action");
            articleId = intent.getStringExtra("nid");
            this.icon = intent.getStringExtra("icon");

            tableName = "coi_"+action;
            if(language.equals("hi"))
                tableName = "coi_"+action+"hindi";

        } else if(isDeepLink.equals("true")) {
            // Only VIEW intents with the constitution scheme are parsed; any other action or
            // scheme leaves the fields at their defaults.
            if (getIntent().getAction().equals("android.intent.action.VIEW")) {
                if (getIntent().getScheme().equals("constitution")) {

                    Uri data = Uri.parse(String.valueOf(intent.getData()));
                    if(data == null){
                        validLink = false;
                        finish();
                        return;
                    } else {
                        // The host picks the kind of entry, the last path segment picks the
                        // language, and the "open" parameter picks the number. For example, host
                        // schedule, path /hi and open=7 give table coi_schedulehindi, row 7, icon
                        // "7" and a Hindi title.
                        String host = data.getHost();
                        String lang = data.getLastPathSegment();
                        String artId = data.getQueryParameter("open");

                        articleId = artId;
                        icon = artId;
                        language = lang;
                        // A missing or non-numeric "open" counts as 0, which marks the link
                        // invalid below.
                        int artNo = DeepLinkActivity.parseNumber(artId);

                        // Only "hi" or "hindi" select Hindi; any other segment, or none, means
                        // English.
                        if ("hi".equals(lang) || "hindi".equals(lang))
                            language = "hi";
                        else
                            language = "en";

                        // Amendment numbers are accepted from 1 to 100 in English and from 1 to 93
                        // in Hindi. Any other value clears validLink, including the 0 that a
                        // missing or non-numeric id produces.
                        if ("amendment".equals(host)) {
                            tableName = "coi_amendments";
                            if (language.equals("en") || language.equals("english")) {
                                title = "Amendment No. " + articleId;
                                if (artNo <= 0 || artNo > 100) {
                                    validLink = false;
                                }
                            } else {
                                title = "संशोधन  क्रमांक " + articleId;
                                if (artNo <= 0 || artNo > 93) {
                                    validLink = false;
                                }
                            }

                        } else if ("schedule".equals(host)) {
                            // Schedule numbers must be from 1 to 12 in either language.
                            tableName = "coi_schedule";
                            if (artNo > 0 && artNo <= 12) {

                            } else {
                                validLink = false;
                            }
                            if (language.equals("en") || language.equals("english")) {
                                title = "Schedule No. " + articleId;
                            } else {
                                title = "अनुसूची  क्रमांक " + articleId;
                            }

                        } else {
                            // Any other host falls back to schedule row 1 but is flagged invalid,
                            // so onResume sends the user home.
                            tableName = "coi_schedule";
                            articleId = "1";
                            validLink = false;
                        }
                        // Since language is already "en" or "hi" at this point, the Hindi table
                        // suffix is added exactly for Hindi links.
                        if (language.equals("hi") || language.equals("hindi")) {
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


        adView = (AdView) findViewById(R.id.adViewWeb);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Shows whatever title the chosen path set, or the "Constitution" default when neither
        // path set one.
        getSupportActionBar().setTitle(title);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.level1fab);
        fab.setOnClickListener(new Level1FavClickListener(this));


        startAnalytics();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_scrolling_activity_level1, menu);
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
        } else if(id == R.id.acDeepShare)
        {
            // Only the two schedule tables share as "schedule"; every other table shares as
            // "amendment", and no icon is added. For example, coi_amendments, "en" and id 42 give
            // open=amendment.en.42.
            String act = "amendment";
            if(tableName.equals("coi_schedule")|| tableName.equals("coi_schedulehindi"))
                act = "schedule";

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, this.getLocalizedTitle() + "\nhttp://api.constitution-app.example/constitution?open="+act+"."+language+"."+articleId+" ");
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "Share Using"));

            result = true;
        }
        return result;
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

        // Validation happens in onCreate but the redirect happens here, so an invalid link still
        // builds the screen and requests its ad once before going home.
        if(validLink) {
            Level1LoadTask loadTask = new Level1LoadTask(this);
            loadTask.execute((Void[]) null);
        } else {
            Intent intent = new Intent(this, MainActivity.class)
                    .putExtra("lang", language)
                    ;
            startActivity(intent);
            this.finish();
        }

        // Only opens whose isDeepLink is exactly "false" count toward MainActivity's shared
        // counters. Once clickCount is above 20, both counters reset, so clickCount runs from 1 to
        // 21 and then restarts.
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
        // Closes the most recent cursor from queryArticle or toggleSaved before the framework's
        // stop handling.
        if (cursor != null)
            cursor.close();
        super.onStop();
    }

}

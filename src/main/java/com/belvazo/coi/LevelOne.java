/*
 * Shows a list of rows from the app's SQLite tables. The intent's action and lang extras pick the
 * table, and the action also picks one of three row layouts and click listeners: "part",
 * "clipboard" or a default. The adapter starts with no cursor, and onResume starts a new
 * LevelOneLoadTask each time the screen resumes. The three public query methods each build the
 * table name from action and return a cursor placed on its first row. A full-screen ad is prepared
 * only while MainActivity.launchCount is 0 and the list is not a "part" list.
 */
package com.belvazo.coi;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class LevelOne extends AppCompatActivity {

    String action;
    String lang;
    String pid;
    private ListView listView;
    android.support.v4.widget.CursorAdapter adapter;
    private DatabaseHelper dbHelper = null;
    private Cursor cursor = null;
    InterstitialAd interstitialAd;
    /**
     * Must be true, along with a click count of 4 or 14, for onResume to show the ad.
     */
    boolean pendingAd = false;
    /**
     * Set to 1 only when interstitialAd is created, so onResume checks it before touching the ad,
     * which is otherwise null.
     */
    private int adEnabled = 0;

    /**
     * The emulator is registered as a test device, so requests from it get test ads.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();

        interstitialAd.loadAd(adRequest);
    }

    /**
     * All three listeners get this activity at construction; onCreate attaches just one, chosen by
     * action.
     */
    AdapterView.OnItemClickListener partClickListener = new LevelOneItemClickListener(this);
    AdapterView.OnItemClickListener clipboardClickListener = new LevelOneFavItemClickListener(this);
    AdapterView.OnItemClickListener defaultClickListener = new LevelOneItemClickListener2(this);

    public Cursor queryItems() {
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // For action "part" and lang "hi" this gives "coi_parthindi"; any other lang uses
        // "coi_part". Distinct rows come back ordered by the place column.
        String tableName = "coi_" + action;
        if (lang.equals("hi")) {
            tableName = tableName + "hindi";
        }
        Cursor cursor = db.query(true, tableName, new String[]{"title","description","icon","_id"}, null, null, null, null, "place", null);
        cursor.moveToFirst();
        dbHelper.close();
        return cursor;
    }

    public Cursor queryItemsSorted() {
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String sortOrder = "ASC";
        // Amendment tables list the highest _id first, and all others list by ascending _id. Only
        // title and _id are fetched, matching the default layout's two fields.
        if (action.equals("amendments") || action.equals("amendmentshindi")){
            sortOrder = "DESC";
        }
        String tableName = "coi_" + action;
        if (lang.equals("hi")) {
            tableName = tableName + "hindi";
        }
        Cursor cursor = db.query(true, tableName, new String[]{"title","_id"}, null, null, null, null, "_id " + sortOrder, null);
            cursor.moveToFirst();
        dbHelper.close();
        return cursor;
    }

    public Cursor queryClipboardItems() {
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String table = "coi_" + action;
        if (lang.equals("hi")) {
            table = "coi_" + action;
        }
        // The table name never takes the Hindi suffix. Both languages read one table and are split
        // by the lang column, newest _id first, so lang "en" returns only rows marked "en".
        Cursor cursor = db.query(true, table, new String[]{"tablename","title","icon","clipid","_id"}, "lang=?", new String[]{lang}, null, null, "_id DESC", null);
        // An empty result is returned as is, without moveToFirst.
        if (cursor.getCount() > 0){
            cursor.moveToFirst();
        }
        dbHelper.close();

        return cursor;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set right after super finishes the screen, so the reverse slide applies to this exit.
        overridePendingTransition (R.anim.pull_in_left, R.anim.push_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_one);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        lang = intent.getStringExtra("lang");
        action = intent.getStringExtra("action");
        pid = intent.getStringExtra("pid");
        getSupportActionBar().setTitle(title);
        listView = (ListView) findViewById(R.id.leve1_listView);
        // Columns bind to views in pairs by position. In "part" the _id goes into textAction; in
        // "clipboard" the table name does, and clipid goes into List_Extra. The cursor field is
        // still null here, so each adapter starts empty.
        if (action.equals("part")) {
            listView.setOnItemClickListener(partClickListener);
            String[] fromFields = new String[] {"title","description","icon", "_id"};
            int[] toViews = new int[] {R.id.textName,R.id.textTitle,R.id.list_image,R.id.textAction};
            adapter = new android.support.v4.widget.SimpleCursorAdapter(this, R.layout.country_item_2, cursor, fromFields, toViews, 0);
        } else if (action.equals("clipboard")) {
            listView.setOnItemClickListener(clipboardClickListener);
            String[] fromFields = new String[] {"tablename","title","icon","clipid"};
            int[] toViews = new int[] {R.id.textAction,R.id.textName,R.id.list_image,R.id.List_Extra};
            adapter = new android.support.v4.widget.SimpleCursorAdapter(this, R.layout.country_item, cursor, fromFields, toViews, 0);
        } else {
            listView.setOnItemClickListener(defaultClickListener);
            String[] fromFields = new String[] {"title","_id"};
            int[] toViews = new int[] {R.id.textName,R.id.list_image};
            adapter = new android.support.v4.widget.SimpleCursorAdapter(this, R.layout.country_item, cursor, fromFields, toViews, 0);
        }
        listView.setAdapter(adapter);
        // Part lists never get an ad, and no list gets one unless MainActivity.launchCount is 0.
        if (MainActivity.launchCount == 0 && !action.equals("part")) {
            adEnabled = 1;
            interstitialAd = new InterstitialAd(this);
            // debugMode chooses which ad unit ID the interstitial requests.
            if (MainActivity.debugMode){
                interstitialAd.setAdUnitId("ca-app-pub-3940256099942544/1033173712"); } else {
                interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID"); }
            interstitialAd.setAdListener(new LevelOneAdListener(this));
            loadAd();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dbHelper != null) {
            dbHelper.close();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (dbHelper != null) {
            dbHelper.close();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen with the same reverse slide as back; other
        // items are left unhandled.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition (R.anim.pull_in_left, R.anim.push_out_right);
            return true;
        }
        return false;
    }

    @Override
    protected void onStop() {
        // The list's cursor is closed on every stop, and the load task in onResume reloads it.
        // The adapter lets go of it, so the list never reads a closed cursor.
        adapter.changeCursor(null);
        super.onStop();

    }

    @Override
    protected void onResume() {
        super.onResume();
        LevelOneLoadTask levelOneLoadTask = new LevelOneLoadTask(this);
        levelOneLoadTask.execute((Void[])null);
        // The ad shows only at click counts 4 and 14, with pendingAd set and an ad created. If it
        // has not finished loading, the count steps back, say from 4 to 3, so the trigger value
        // can be reached again as the count rises.
        if (pendingAd && (MainActivity.clickCount == 4 || MainActivity.clickCount == 14) && adEnabled == 1){
            if (interstitialAd.isLoaded()){
                Toast.makeText(this, "Loading Ads ...", Toast.LENGTH_SHORT).show();
                final Handler handler = new Handler();
                // Waits 1200 ms before showing the ad.
                handler.postDelayed(new LevelOneShowAdRunnable(this), 1200);
            } else {
                MainActivity.clickCount--;
            }
        }
        // In debug mode a toast shows both counters, for example "0--4" for launch count 0 and
        // click count 4.
        if (MainActivity.debugMode){
        Toast.makeText(this, MainActivity.launchCount + "--" + MainActivity.clickCount, Toast.LENGTH_SHORT).show();
        }

    }
}

/*
 * Lists the rows of one part from an article-style table: the intent's action and lang pick the
 * table, and pid picks the part. The adapter starts empty, and onResume starts a new
 * LevelTwoLoadTask each time the screen resumes. Every row uses the same two-line layout and click
 * listener. A full-screen ad is prepared only while MainActivity.launchCount is 0. onResume shows
 * it when pendingAd is set and the click count is 4 or 14.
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

public class LevelTwo extends AppCompatActivity {

    String action;
    String lang;
    String pid;
    private ListView listView;
    android.support.v4.widget.CursorAdapter adapter;
    private DatabaseHelper dbHelper = null;
    private Cursor cursor = null;
    InterstitialAd interstitialAd;
    boolean pendingAd = false;
    /**
     * Becomes 1 only after interstitialAd is created; onResume needs it to be 1 before using the
     * ad.
     */
    private int adEnabled = 0;

    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();
        interstitialAd.loadAd(adRequest);
    }


    AdapterView.OnItemClickListener itemClickListener = new LevelTwoItemClickListener(this);

    public Cursor queryArticles() {
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String sortOrder = "_id";
        // Articles of parts "12" and "14" sort by title, and everything else by _id. For action
        // "articles", pid "12" and lang "hi" the query reads the "coi_articleshindi" rows with
        // partid 12 in title order.
        if (action.equals("articles") && (pid.equals("14") || pid.equals("12"))){
            sortOrder = "title";
        }
        String tableName = "coi_" + action;
        if (lang.equals("hi")) {
            tableName = tableName + "hindi";
        }
        // The part id is bound as a selection argument rather than joined into the SQL text.
        Cursor cursor = db.query(true, tableName, new String[]{"title","description","icon","_id"}, "partid=?", new String[]{pid}, null, null, sortOrder, null);
        cursor.moveToFirst();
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
        setContentView(R.layout.activity_level_two);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        lang = intent.getStringExtra("lang");
        action = intent.getStringExtra("action");
        pid = intent.getStringExtra("pid");
        getSupportActionBar().setTitle(title);
        listView = (ListView) findViewById(R.id.leve2_listView);
        listView.setOnItemClickListener(itemClickListener);
        // The _id column lands in textAction. The cursor field is still null here, so the list
        // starts empty.
        String[] fromFields = new String[] {"title","description","icon", "_id"};
        int[] toViews = new int[] {R.id.textName,R.id.textTitle,R.id.list_image,R.id.textAction};
        adapter = new android.support.v4.widget.SimpleCursorAdapter(this, R.layout.country_item_2, cursor, fromFields, toViews, 0);
        listView.setAdapter(adapter);
        // Unlike the first level, any list here can get an ad, but only while
        // MainActivity.launchCount is 0.
        if (MainActivity.launchCount == 0) {
            adEnabled = 1;
            interstitialAd = new InterstitialAd(this);
            if (MainActivity.debugMode){
                interstitialAd.setAdUnitId("ca-app-pub-3940256099942544/1033173712"); } else {
                interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID"); }
            interstitialAd.setAdListener(new LevelTwoAdListener(this));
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
        // The up arrow does the same as back: it closes the screen with the reverse slide.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition (R.anim.pull_in_left, R.anim.push_out_right);
            return true;
        }
        return false;
    }

    @Override
    protected void onStop() {
        // The list's cursor is closed on every stop, and onResume reloads the list. The adapter
        // lets go of it, so the list never reads a closed cursor.
        adapter.changeCursor(null);
        super.onStop();

    }

    @Override
    protected void onResume() {
        super.onResume();
        LevelTwoLoadTask levelTwoLoadTask = new LevelTwoLoadTask(this);
        levelTwoLoadTask.execute((Void[])null);
        // Uses the same trigger as the first level but waits 1500 ms. If the ad is not loaded yet,
        // the click count steps back, say from 14 to 13, so the trigger value can be reached again
        // as it rises.
        if (pendingAd && (MainActivity.clickCount == 4 || MainActivity.clickCount == 14) && adEnabled == 1){
            if (interstitialAd.isLoaded()){
                Toast.makeText(this, "Loading Ads ...", Toast.LENGTH_SHORT).show();
                final Handler handler = new Handler();
                handler.postDelayed(new LevelTwoShowAdRunnable(this), 1500);
            } else {
                MainActivity.clickCount--;
            }
        }
        // The debug toast shows the launch and click counts as "launch--click".
        if (MainActivity.debugMode){
        Toast.makeText(this, MainActivity.launchCount + "--" + MainActivity.clickCount, Toast.LENGTH_SHORT).show();
        }


    }
}

/*
 * Shows up to 50 multiple-choice questions from the "mcq" table in a list, either in random order
 * or from one question set chosen by intent extras or by a "constitution" scheme VIEW link.
 * onCreate settles the set id and title, attaches a SimpleCursorAdapter that starts with no
 * cursor, loads a banner and an interstitial ad, and starts an analytics thread. Each onResume
 * starts a fresh McqTestCursorTask, and onStop closes the cursors and detaches the adapter. The
 * public questionCount and adCounter fields gate when showAdWithDelay posts the interstitial
 * runnable, and Back or Up goes to MainActivity when the screen was reached by a link.
 */
package com.belvazo.coi;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.CursorAdapter;
import android.support.v4.widget.SimpleCursorAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.Tracker;

public class McqTest extends AppCompatActivity {
    /**
     * onPause and onDestroy close this helper only when it is non-null; queryQuestions uses its
     * own local helper of the same name.
     */
    private DatabaseHelper dbHelper = null;
    private ListView listView;
    private Cursor cursor = null;
    /**
     * "0" selects 50 random questions; any other value is matched against the qpsets column.
     */
    private String questionSetId = "0";
    private String title = "MCQs / Test";
    /**
     * Kept as the strings "true" or "false". If either this or fromDeepActivity is "true", Back
     * opens MainActivity; both default to "true", so a launch without extras counts as a link
     * launch.
     */
    private String deepFlag = "true";
    private String fromDeepActivity = "true";
    Tracker tracker;
    private boolean active = true;
    private String language = "en";
    //Admob Variable
    InterstitialAd interstitialAd;
    //Cursor Adapter
    CursorAdapter adapter;
    //List view listeners
    AdapterView.OnItemClickListener itemClickListener = new McqTestItemClickListener(this);
    //Snackbar
    public CoordinatorLayout snackBarLayout;
    /**
     * showAdWithDelay compares this against exactly 10, 25 and 50.
     */
    public int questionCount = 0;
    //Interstitial Ad
    public int adCounter = 0;

    //Admob ad loader
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        interstitialAd.loadAd(adRequest);
    }

    private void startAnalytics() {
        McqTestAnalyticsThread thread = new McqTestAnalyticsThread(this);
        thread.start();
    }

    /**
     * Runs a DISTINCT query over seven columns capped at 50 rows. _id is included because a
     * CursorAdapter needs that column. Set "0" orders by RANDOM(); any other id, such as "3",
     * binds to "qpsets=?" and returns the newest _id first. The caller owns the returned cursor
     * and must close it, as onStop does.
     */
    public Cursor queryQuestions() {
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String[] COLs = new String[]{"question", "option_a", "option_b", "option_c", "option_d", "answer", "_id"};
        Cursor cursor;
        if (questionSetId.equals("0")) {
            cursor = db.query(true, "mcq", COLs, null, null, null, null, "RANDOM()", "50");
        } else {
            cursor = db.query(true, "mcq", COLs, "qpsets" + "=?", new String[]{questionSetId}, null, null, "_id DESC", "50");
        }
        // On an empty result this returns false, and the empty cursor is still returned.
        cursor.moveToFirst();
        dbHelper.close();
        return cursor;
    }

    public void showAdWithDelay(final int delay) {
        // Both the counter and the load state must pass before the count is checked. A count such
        // as 11 does nothing, and so does 25 if adCounter is already non-zero. The delay is in
        // milliseconds, and the runnable is posted to the calling thread's looper.
        if (adCounter == 0 && interstitialAd.isLoaded()) { // If ad ready and QCount is 10, 25 or 50
            if (questionCount == 10 || questionCount == 25 || questionCount == 50) {
                Toast.makeText(this, "Loading Ads ...", Toast.LENGTH_SHORT).show();
                Handler handler = new Handler();
                final Runnable r = new McqTestShowAdRunnable(this);
                handler.postDelayed(r, delay);
            }
        }
    }

    public String getFullTitle() {
        String fullTitle;
        // Only "en" gets the English suffix; "hi" or any other value gets the Hindi one.
        if (language.equals("en"))
            fullTitle = title + " - Indian Constitution";
        else
            fullTitle = title + " - भारत का संविधान";
        return fullTitle;
    }

    @Override
    public void onBackPressed() {
        // Starting MainActivity and finishing leaves a link-opened screen without relying on the
        // back stack, which may hold nothing from this app.
        if (deepFlag.equals("true") || fromDeepActivity.equals("true")) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("lang", language);
            startActivity(intent);
            finish();        //this kill current activity
        } else {
            super.onBackPressed();
        }
        //pull_in_left is current animation and push_out_right is previous animation
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mcq_test);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Intent intent = getIntent();
        // Extras from inside the app take priority over link parsing and set all four values
        // directly.
        if (intent.getExtras() != null && intent.getExtras().containsKey("isDeep")) {
            deepFlag = intent.getStringExtra("isDeep");
            fromDeepActivity = intent.getStringExtra("fromDeepAct");
            questionSetId = intent.getStringExtra("nid");
            title = intent.getStringExtra("title");
        } else if (deepFlag.equals("true")) {
            if (getIntent().getAction().equals("android.intent.action.VIEW") && getIntent().getScheme().equals("constitution")) {
                Uri appLinkData = Uri.parse(String.valueOf(intent.getData()));
                questionSetId = appLinkData.getQueryParameter("open");
                if (questionSetId == null || questionSetId.equals("null")) {
                    //A missing or "null" open parameter means the random set
                    questionSetId = "0";
                }
                // A value that is not a plain number, such as "mcq.sets.3", opens the random set
                int questionSet = DeepLinkActivity.parseNumber(questionSetId);
                //If deep link is null don't open the activity
                if (appLinkData == null) {
                    active = false;
                    finish();
                    return;
                }
                // Only set numbers 1 to 10 are accepted. For example, open=4 gives "Question Paper
                // 4", while 0, 11 or an unparsable value falls back to set "0" and the random
                // title.
                if (questionSet > 0 && questionSet <= 10) {
                    title = "Question Paper " + questionSetId;
                } else {
                    questionSetId = "0";
                    title = "Random Questions";
                }
            }
        }
        getSupportActionBar().setTitle(title);
        //ListView
        listView = (ListView) findViewById(R.id.McqView);
        listView.setOnItemClickListener(itemClickListener);
        //Cursor
        String[] fromColumns = {"question", "option_a", "option_b", "option_c", "option_d", "answer"};
        int[] toViews = {R.id.textTitle, R.id.textOptionA, R.id.textOptionB, R.id.textOptionC, R.id.textOptionD, R.id.textAction};
        // The cursor field is still null here, so the list stays empty until a cursor is swapped
        // in. The six columns map in order onto the six views, and the answer column goes to
        // textAction.
        adapter = new SimpleCursorAdapter(this, R.layout.mcq_list_design, cursor, fromColumns, toViews, 0);
        listView.setAdapter(adapter);
        //Admob Ads
        AdView adView = (AdView) findViewById(R.id.adViewMCQ);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        interstitialAd = new InterstitialAd(this);
        // The unit id must be set before loadInterstitialAd runs, because AdMob needs it to load.
        if (MainActivity.debugMode) // Debuging Ad unit
            interstitialAd.setAdUnitId("ca-app-pub-3940256099942544/1033173712");
        else // Real Ad Unit
            interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        interstitialAd.setAdListener(new McqTestAdListener(this));
        loadInterstitialAd();
        //Snack Bar
        snackBarLayout = (CoordinatorLayout) findViewById(R.id.sBarQ);
        startAnalytics();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_scrolling_activity_level2, menu);
        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dbHelper != null) {
            dbHelper.close();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean eventConsumed = false;
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
            eventConsumed = true;
        } else if(id == R.id.artDeepShare){
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            // For set "3" the shared text is the full title, a newline, and the link with
            // open=mcq.sets.3 followed by a space.
            share.putExtra(Intent.EXTRA_TEXT, getFullTitle()+"\nhttp://api.coi-app.example/constitution?open=mcq.sets." + questionSetId + " ");
            share.setType("text/plain");
            startActivity(Intent.createChooser(share, "Share Using"));
            eventConsumed = true;
        }
        return eventConsumed;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (dbHelper != null) {
            dbHelper.close();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An AsyncTask instance can run only once, so each resume needs a new one.
        McqTestCursorTask mTask = new McqTestCursorTask(this);
        mTask.execute((Object[]) null);
        // Depends on snackBarLayout, which onCreate has already set.
        Snackbar.make(snackBarLayout, "Click Ques for Answer", Snackbar.LENGTH_SHORT).show();
    }

    @Override
    protected void onStop() {
        // Both the adapter's cursor and the field are closed, then the adapter is detached so the
        // list holds no closed cursor while stopped.
        Cursor cursor = adapter.getCursor();
        if (cursor != null) {
            cursor.close();
        }
        if (this.cursor != null) {
            this.cursor.close();
        }
        adapter.changeCursor(null);
        super.onStop();
    }
}

/*
 * Displays one local HTML page from the app's www assets in a WebView with JavaScript and a bridge
 * object named "Android". The page comes from intent extras or from the host of a "constitution"
 * scheme link, and falls back to "notes" when isPageInsideWww rejects the name. Before loading, it
 * reads the device's ANDROID_ID and an e-mail-shaped account name into static fields and appends
 * them with fixed parameters to the page's query string. webView, deviceId and email are static,
 * so they are shared across instances. Back, Up and share follow the same pattern as the other
 * screens here.
 */
package com.belvazo.coi;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.Tracker;

import java.util.regex.Pattern;

public class OnlineWeb extends AppCompatActivity {
    private Tracker tracker;
    private String deepFlag = "true";
    private boolean active = true;
    private String title = "Articles";
    private String pageName = "notes";
    private static String deviceId;
    private static String email;
    private String fromDeepActivity = "true";
    protected static WebView webView;
    private Intent intent;

    public String getFullTitle() {
        return title + " - Indian Constitution";
    }

    /* Whether a page name refers to a page inside the www asset folder */
    private static boolean isPageInsideWww(String name) {
        if (name == null || name.length() == 0) {
            return false;
        }
        if (name.indexOf('\\') >= 0 || name.indexOf('?') >= 0 || name.indexOf('#') >= 0
                || name.indexOf('%') >= 0 || name.indexOf(':') >= 0) {
            return false;
        }
        for (String segment : name.split("/", -1)) {
            if (segment.length() == 0 || segment.equals(".") || segment.equals("..")) {
                return false;
            }
        }
        return true;
    }

    /* Asks before downloading a file */
    public boolean confirmDownload(String url){
        // Returns true at once, because the dialog is non-blocking. The download only runs through
        // DownloadClickListener after "Yes" is tapped; "No" just dismisses.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Download File")
                .setMessage("Do you want to download this file?")
                .setPositiveButton("Yes", new DownloadClickListener(this,url))
                .setNegativeButton("No", null)
                .show();
        return true;
    }

    @Override
    public void onBackPressed() {
        if (deepFlag.equals("true") || fromDeepActivity.equals("true")) {
            Intent intent = new Intent(this, MainActivity.class);
            // Unlike the other screens, this one always passes "en" as the language.
            intent.putExtra("lang", "en");
            startActivity(intent);
            finish();        //this kill current activity
        } else {
            super.onBackPressed();
        }
        //pull_in_left is current animation and push_out_right is previous animation
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        intent = getIntent();
        // Here the page name comes from the "action" extra and is validated further down.
        if (intent.getExtras() != null && intent.getExtras().containsKey("isDeep")) {
            deepFlag = intent.getStringExtra("isDeep");
            fromDeepActivity = intent.getStringExtra("fromDeepAct");
            title = intent.getStringExtra("title");
            pageName = intent.getStringExtra("action");
        } else if (deepFlag.equals("true")) {
            if (getIntent().getAction().equals("android.intent.action.VIEW") && getIntent().getScheme().equals("constitution")) {
                Uri appLinkData = Uri.parse(String.valueOf(intent.getData()));
                //If deep link is null don't open the activity
                if (appLinkData == null) {
                    active = false;
                    finish();
                    return;
                } else {
                    // Only the hosts "notes", "ebooks" and "eBooks" change the page. Any other
                    // host keeps the defaults "notes" and "Articles".
                    String host = appLinkData.getHost();
                    if ("notes".equals(host)) {
                        pageName = "notes";
                        title = "Articles / Notes";
                    } else if ("ebooks".equals(host) || "eBooks".equals(host)) {
                        pageName = "eBooks";
                        title = "eBook Downloader";
                    }
                }
            }
        }
        // This runs after both branches, so names from extras and from links are checked the same
        // way.
        if (!isPageInsideWww(pageName)) {
            pageName = "notes";
        }
        getSupportActionBar().setTitle(title);
        // Device id and the e-mail account of the user
        deviceId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        Pattern emailPattern = Patterns.EMAIL_ADDRESS;
        // The loop overwrites email on every match, so the last matching account wins. If none
        // match, the static keeps its earlier value, or stays null and is appended as the text
        // "null".
        Account[] accounts = AccountManager.get(getBaseContext()).getAccounts();
        for (Account account : accounts) {
            if (emailPattern.matcher(account.name).matches()) {
                email = account.name;
            }
        }
        CookieManager.getInstance().setAcceptCookie(true);
        webView = (WebView) findViewById(R.id.webView1);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setAllowUniversalAccessFromFileURLs(true);
        webView.setWebViewClient(new OnlineWebViewClient(this));
        webView.addJavascriptInterface(new OnlineWebContext(this, this), "Android");
        // For pageName "eBooks" this loads www/eBooks.html from the assets. The values are
        // concatenated as they are, with no URL encoding.
        webView.loadUrl("file:///android_asset/www/" + pageName + ".html?id=11&deviceId=" + OnlineWeb.deviceId + "&email=" + OnlineWeb.email + "&server=www.coi-books.example&open=all&title=All NCERT BOOKS");
        //Banner Ad Code
        AdView adView = (AdView) findViewById(R.id.adViewWeb);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        //Analytics
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        tracker = application.getTracker();
        tracker.enableAdvertisingIdCollection(true);
        // For example, the "notes" page is reported as the screen "Coi_notes".
        tracker.setScreenName("Coi_" + pageName);
        tracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_scrolling_activity_level2, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean eventConsumed = false;
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            eventConsumed = true;
        } else if(id == R.id.artDeepShare){
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            // The open parameter carries the page name, such as open=eBooks.
            share.putExtra(Intent.EXTRA_TEXT, getFullTitle()+"\nhttp://api.coi-app.example/constitution?open=" + pageName + " ");
            share.setType("text/plain");
            startActivity(Intent.createChooser(share, "Share Using"));
            eventConsumed = true;
        }
        return eventConsumed;
    }

}

/*
 * Runs the app's home screen. onCreate sets up the toolbar and navigation drawer, fills a menu
 * list from the local database for the current language, and checks runtime permissions on Android
 * 6.0 and later. When a network is up, it also reports device details to a server on a background
 * thread and sets up ads and analytics. The server's HTTP status is kept in the static
 * httpResponseCode, which onResume reads through showServerStatusDialog to show an update, blocked
 * or server-down dialog. Most dialog buttons hand their work to separate listener classes that
 * receive this activity. The language field, taken from the launching intent's "lang" extra, picks
 * the menu rows, the title and the exit dialog text.
 */
package com.belvazo.coi;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SimpleCursorAdapter;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.analytics.Tracker;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class MainActivity extends AppCompatActivity
        implements
        NavigationView.OnNavigationItemSelectedListener {

    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * When true, onCreate gives the interstitial the first of its two ad unit ids, otherwise the
     * second.
     */
    public static boolean debugMode = false;
    /**
     * Last status code stored by checkUrlStatus. It is 0 until a request completes and, being
     * static, outlives a single activity instance; showServerStatusDialog reads it on every
     * resume.
     */
    public static int httpResponseCode = 0;
    public static int clickCount = 0;
    public static int launchCount = 0;
    /**
     * Filled by getAndroidId and read by the Help emails in showServerStatusDialog; null until
     * sendDeviceInfo has run.
     */
    private static String androidId;
    /**
     * Set by getUserEmail: "denied" without GET_ACCOUNTS, otherwise the last account name that
     * looks like an email address.
     */
    private static String userEmail;
    /**
     * Created and configured in onCreate, so loadAdRequest may only be called after onCreate.
     */
    InterstitialAd interstitialAd;

    /**
     * Either the "lang" extra of the launching intent or "en"; only "hi" switches the title and
     * exit dialog to Hindi.
     */
    public String language = "en";
    public int pendingCount = 0;

    Tracker analyticsTracker;

    /**
     * Created in onCreate and closed in onPause and onDestroy; SQLiteOpenHelper opens the database
     * again on the next getReadableDatabase call.
     */
    private DatabaseHelper dbHelper = null;
    /**
     * Backs the menu list adapter, so it must stay open while the list is shown; loadMenu and
     * onDestroy close it.
     */
    private Cursor userCursor = null;

    private ListView menuListView = null;

    /**
     * Opens the system detail page of the given package. From API 9 it uses
     * ACTION_APPLICATION_DETAILS_SETTINGS with a package: URI. Older releases are reached by
     * naming the Settings app's InstalledAppDetails activity directly, whose extra key is "pkg" on
     * API 8 and the longer name below that.
     */
    public static void openAppSettings(final Context context, final String packageName) {

        final Intent i = new Intent();
        final int apiLevel = Build.VERSION.SDK_INT;
        if (apiLevel >= Build.VERSION_CODES.GINGERBREAD) { // 2.3 and above
            i.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            final Uri uri = Uri.fromParts("package", packageName, null);
            i.setData(uri);
        } else {    // below 2.3
            final String appPkgName = (apiLevel == Build.VERSION_CODES.FROYO ? "pkg" : "com.android.settings.ApplicationPkgName");

            i.setAction(Intent.ACTION_VIEW);
            i.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            i.putExtra(appPkgName, packageName);
        }
        context.startActivity(i);
    }

    /**
     * One-button dialog; the listener decides what OK does, and a null listener only closes the
     * dialog.
     */
    private void showMessageDialog(String msg, DialogInterface.OnClickListener positiveListener ){

        // show message
        new AlertDialog.Builder(this)
                .setMessage(msg)
                .setPositiveButton("OK", positiveListener)
                .create()
                .show();

    }

    /**
     * The "Need HELP" button goes to MainHelpEmailClickListener; both listeners receive the dialog
     * itself.
     */
    private void showHelpDialog(String title, String msg, String button, final int howFrom) {
        me.drakeet.materialdialog.MaterialDialog adb = new me.drakeet.materialdialog.MaterialDialog(this);
        adb.setTitle(title)
                .setMessage(msg)
                // The positive button opens this app's settings page; howFrom picks the toasts
                // shown with it.
                .setPositiveButton(button, new AppSettingsClickListener(this, howFrom, adb))
                .setNegativeButton("Need HELP", new MainHelpEmailClickListener(this, adb));

        adb.show();
    }

    /**
     * Avoids repeating the maker. For manufacturer "acme" and model "X1" it returns "Acme X1"; for
     * model "acme x1" it returns "Acme X1" from the model alone. The startsWith check is
     * case-sensitive, and in the first branch the model is left as it is.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalizeWords(model);
        } else {
            return capitalizeWords(manufacturer) + " " + model;
        }
    }

    /**
     * Does a blocking GET, which Android refuses on the main thread, so it must run on a worker
     * thread. Only the status code is kept, in httpResponseCode; the body is never read. On a
     * malformed URL or an I/O failure the stack trace is printed and httpResponseCode keeps its
     * previous value.
     */
    final void checkUrlStatus(final String url){
        URL u;
        try {
            u = new URL(url);
            URLConnection connection = u.openConnection();
            if (!(connection instanceof HttpURLConnection)) {
                throw new IOException("URL is not an Http URL");
            }
            HttpURLConnection uc = (HttpURLConnection) connection;
            uc.setAllowUserInteraction(false);
            // HttpURLConnection follows redirects only within the same protocol, so a redirect
            // to another protocol still leaves 3xx as the stored code.
            uc.setInstanceFollowRedirects(true);
            uc.setRequestMethod("GET");
            uc.connect();

            final int code = uc.getResponseCode();
            // Success
            if (code == HttpURLConnection.HTTP_OK ) {
                Log.e("HTTPCode:",Integer.toString(code));
            }
            else {
                //Error
                Log.e("HTTPCode:",Integer.toString(code));

            }
            // showServerStatusDialog sees this value only on a later onResume; a check that
            // finishes after the activity has resumed shows nothing until the next resume.
            httpResponseCode = code;
            uc.disconnect();

        } catch (final MalformedURLException e1) {
            e1.printStackTrace();
        } catch (final IOException e) {
            e.printStackTrace();
        }
        return;
    }

    /**
     * Uppercases the first letter at the start and after each whitespace, leaving the other
     * characters untouched. The flag stays set across non-letters until a letter comes, so "9tv"
     * becomes "9Tv" and "acme x1" becomes "Acme X1". Null or empty input is returned unchanged.
     */
    private static String capitalizeWords(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }

        char[] arr = str.toCharArray();
        boolean capitalizationNeeded = true;
        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            if (capitalizationNeeded && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizationNeeded = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizationNeeded = true;
            }
            phrase.append(c);
        }

        return phrase.toString();
    }

    /**
     * Loads an interstitial with the emulator marked as a test device.
     */
    final void loadAdRequest() {
        final AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * The request is only built and handed to MainUrlStatusThread here. The deviceAndroidID
     * parameter carries the SDK level, not the Android id. The Android id is sent without
     * encoding.
     */
    private void sendDeviceInfo() {
        // query values are encoded so that spaces or '&' in them keep the URL valid
        String userDataURL = ("https://www.studyhub-api.example/api/json?from=app"
                + "&email=" + Uri.encode(getUserEmail())
                + "&dID=" + getAndroidId()
                + "&v=2.5"
                + "&id=18&ping=coi&app=coi"
                + "&deviceAndroidID=" + Build.VERSION.SDK_INT
                + "&deviceName=" + Uri.encode(getDeviceName()));

        // getUserEmail and getAndroidId run above on the UI thread before the thread starts, so
        // userEmail and androidId are set before any Help email reads them.
        MainUrlStatusThread callThread = new MainUrlStatusThread(this, userDataURL);
        callThread.start();
    }

    /**
     * Reads ANDROID_ID each time and also caches it in the static androidId for the support
     * emails.
     */
    private String getAndroidId() {
        return androidId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /* Called in Android UI's main thread */
    private String getUserEmail() {
        Pattern emailPattern = Patterns.EMAIL_ADDRESS;
        int permissionCheckAccounts = android.support.v4.content.ContextCompat.checkSelfPermission(
                this, Manifest.permission.GET_ACCOUNTS);

        if (permissionCheckAccounts != PackageManager.PERMISSION_GRANTED) {
            userEmail = "denied";
        } else {
            // Every account is checked and a later match overwrites an earlier one, so the last
            // email-like name wins; with no match, userEmail keeps its earlier value, which is
            // null on first use.
            for (Account account : AccountManager.get(getBaseContext()).getAccounts()) {
                if (emailPattern.matcher(account.name).matches()) {
                    userEmail = account.name;
                }
            }
        }
        return userEmail;
    }

    /**
     * Maps the stored status to a dialog: 301 asks for an update, 401 reports the device as
     * blocked, and 404, 500 or 509 report the server as down. 200, 0 and any other code show
     * nothing. The blocked and server-down dialogs have a Help button that prefills a support
     * email with userEmail, the device name and androidId.
     */
    private void showServerStatusDialog() {
        final me.drakeet.materialdialog.MaterialDialog adb = new me.drakeet.materialdialog.MaterialDialog(MainActivity.this);
        if (httpResponseCode == HttpURLConnection.HTTP_MOVED_PERM) {
            adb.setMessage("UPDATE AVAILABLE: This version is outdated. Please update the app to enjoy hassle free reading.\n\nClear CACHE (not data) of play store app, if update isn't visible.")
                    .setPositiveButton("Update", new RateAppClickListener(this, adb));

        } else if (httpResponseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
            adb.setMessage("BLOCKED: This device is blocked from using our services due to malicious behaviour.\n Please try later..\n\nFor further assistance reach us at contact@studyhub.example")
                    .setPositiveButton("Close", new ExitClickListener(this, adb))
                    .setNegativeButton("Help", new View.OnClickListener() {
                        public void onClick(View view) {
                            final String emailID = "support@studyhub.example";
                            final Intent emailIntent =new Intent(Intent.ACTION_SEND);
                            emailIntent.setType("plain/text");
                            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{ emailID });
                            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Blocked");
                            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Email: "+ userEmail +"\nDevice: "+ getDeviceName() + "\n"+ "AndroidID: "+ androidId);
                            startActivity(Intent.createChooser(emailIntent, "Studyhub Support Team"));
                            adb.dismiss();
                        }
                    });

        } else if (httpResponseCode == HttpURLConnection.HTTP_NOT_FOUND
                || httpResponseCode == HttpURLConnection.HTTP_INTERNAL_ERROR || httpResponseCode == 509) {
            adb.setMessage("SERVER DOWN: We're updating our servers for faster downloading speed.\nPlease try later..\n\nFor further assistance reach us at contact@studyhub.example")
                    .setPositiveButton("Close", new ExitClickListener(this, adb))
                    .setNegativeButton("Help", new View.OnClickListener() {
                        public void onClick(View view) {
                            final String emailID = "support@studyhub.example";
                            final Intent emailIntent =new Intent(Intent.ACTION_SEND);
                            emailIntent.setType("plain/text");
                            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{ emailID });
                            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "SERVER DOWN");
                            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Email: "+ userEmail +"\nDevice: "+ getDeviceName() + "\n"+ "AndroidID: "+ androidId);
                            startActivity(Intent.createChooser(emailIntent, "Studyhub Contact"));
                            adb.dismiss();
                        }
                    });

        } else {
            //no dialog
            return;
        }
        adb.show();
        return;
    }

    /**
     * Returns true when both WRITE_EXTERNAL_STORAGE and GET_ACCOUNTS are granted. Otherwise it
     * shows an explanation dialog and returns false at once; the user's answer arrives later in
     * onRequestPermissionsResult, not in the return value.
     */
    final boolean hasRequiredPermissions() {
        int permissionCheckW = android.support.v4.content.ContextCompat.checkSelfPermission(this,  Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionCheckA = android.support.v4.content.ContextCompat.checkSelfPermission(this,  Manifest.permission.GET_ACCOUNTS);

        final List<String> permissionList = new ArrayList<>();

        if (permissionCheckW != PackageManager.PERMISSION_GRANTED){
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (permissionCheckA != PackageManager.PERMISSION_GRANTED){
            permissionList.add(Manifest.permission.GET_ACCOUNTS);
        }

        if (permissionList.isEmpty()) {
            return true;
        }
        me.drakeet.materialdialog.MaterialDialog adb = new me.drakeet.materialdialog.MaterialDialog(MainActivity.this);
        adb.setMessage("We need your Permissions to download files in your device.\nPlease allow us to access your device Storage and Email")
                // Only the missing permissions are requested, with request code 1, which is the
                // case in onRequestPermissionsResult.
                .setPositiveButton("Continue ", new MainPermissionClickListener(this, permissionList, adb));
        adb.show();
        return false;
    }

    /**
     * new Handler() binds to the calling thread's looper, so this must run on a thread that has
     * one, such as the UI thread in onCreate. AnalyticsInitRunnable then runs there about one
     * second later.
     */
    public void scheduleAnalyticsInit(){
        Handler splashTimer = new Handler();
        splashTimer.postDelayed(new AnalyticsInitRunnable(this), 1000);
    }

    /**
     * Fills the menu list with the distinct rows of coi_home whose lang matches, ordered by seq.
     * Five columns are queried but only the first four are bound to the four views; _id is
     * included because CursorAdapter requires that column.
     */
    public void loadMenu(String lang) {

        if (getSupportActionBar() != null ) {
            // Any value other than "hi", including "en", gets the English title.
            if (lang.equals("hi")) {
                getSupportActionBar().setTitle("भारत का संविधान");
            } else {
                getSupportActionBar().setTitle("Constitution of India");
            }
        }

        final String[] menuColumns = new String[] { "title", "icon",
                "action", "seq", "_id" };

        menuListView = (ListView) this.findViewById(R.id.menulist);
        SQLiteDatabase appMenuDB = this.dbHelper.getReadableDatabase();
        // The menu of the language shown before is let go of.
        if (userCursor != null) {
            userCursor.close();
        }
        userCursor = appMenuDB.query(true, "coi_home", menuColumns, "lang" + "=?",
                new String[] { lang }, null, null, "seq", null);

        userCursor.moveToFirst();
        SimpleCursorAdapter menuAdapter = new SimpleCursorAdapter(
                this,
                R.layout.country_item,
                userCursor,
                menuColumns,
                new int[] { R.id.textName, R.id.list_image, R.id.textAction,
                        R.id.List_Extra}, 0);

        menuListView.setAdapter(menuAdapter);

        // Each load installs a new click listener bound to the same lang as the rows it shows.
        menuListView.setOnItemClickListener( new MenuItemClickListener(this, lang));

    }

    /**
     * Only bodyHTML goes through Html.fromHtml, so its tags and links are rendered; yesHTML and
     * noHTML are used as plain button labels. Callers pass either a web address or a package name
     * as deepLinkAct to MainLinkClickListener.
     */
    public void showHtmlDialog(String title, String bodyHTML, String yesHTML, String noHTML, String deepLinkAct) {
        me.drakeet.materialdialog.MaterialDialog adb = new me.drakeet.materialdialog.MaterialDialog(this);
        adb.setTitle(title)
                .setMessage(Html.fromHtml(bodyHTML))
                .setPositiveButton(yesHTML, new MainLinkClickListener(this, deepLinkAct, adb))
                .setNegativeButton(noHTML, new MainDialogCancelListener(this, adb));
        adb.show();
    }

    /**
     * Runs after onCreate as well as on every return to the foreground. Each time, it shows the
     * dialog for whatever status is already stored and starts a new MainInitTask.
     */
    @Override
    public void onResume() {
        super.onResume();
        showServerStatusDialog();
        new MainInitTask(this).execute((Void[]) null);
    }

    @Override
    public void onStop(){
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the database is closed; the helper stays usable and reopens it on its next use.
        this.dbHelper.close();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.dbHelper != null) {
            this.dbHelper.close();
        }
        if (userCursor != null) {
            userCursor.close();
        }
    }

    /**
     * Handles request code 1 only. The map starts with both permissions marked granted, so one
     * that was not part of this request because it was already granted does not count as refused;
     * the real results then overwrite the entries that were asked for. An empty grantResults,
     * which happens when the request is interrupted, is ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        Log.d(TAG, "Permission callback called-------");
        switch (requestCode) {
            case 1: {

                Map<String, Integer> perms = new HashMap<>();
                // Initialize the map with both permissions
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.GET_ACCOUNTS, PackageManager.PERMISSION_GRANTED);
                // Fill with actual results from user
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++) {
                        perms.put(permissions[i], grantResults[i]);
                    }
                    // Check for both permissions
                    if (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.GET_ACCOUNTS)
                            == PackageManager.PERMISSION_GRANTED
                            ) {
                        Log.d(TAG, "Storage & Account services permission granted");
                        // process the normal flow

                    } else {

                        Log.d(TAG, "Some permissions are not granted ask again ");
                        // The rationale check is true when the user denied without choosing "don't
                        // ask again", so a plain explanation is shown. When it is false for both,
                        // the system will not prompt again and the user is sent to the app
                        // settings instead.
                        boolean mayDenied = android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                                android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(this,
                                        Manifest.permission.GET_ACCOUNTS);
                        if (mayDenied) {
                            showMessageDialog(
                                    "Storage and Email Services Permission required for this app to work offline.",
                                    new MainDialogPositiveListener(this) );
                        } else {
                            showHelpDialog(
                                    "Sorry!",
                                    "You've denied the permission to save files on your device. \nOpen App Info and Enable Permissions",
                                    "OKAY! ", 1 );
                            Toast.makeText(MainActivity.this, "Settings > Apps > Constitution > Enable Permissions", Toast.LENGTH_LONG).show();
                        }

                    }
                }
            }
            break;
            default:

                break;

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Website shows a toast and opens a web page, Rating opens the rating dialog, and every other
     * item, Home included, goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        boolean v = true;
        int id = item.getItemId();

        if (id == R.id.action_website) {
            Toast.makeText(getApplicationContext(),
                    "visit Studyhub.example from PC", Toast.LENGTH_LONG).show();
            Intent viewIntent = new Intent(
                    "android.intent.action.VIEW",
                    Uri.parse("http://www.studyhub.example/ias/constitution-of-india?from=coi&dl=0"));
            startActivity(viewIntent);

        } else if (id == R.id.action_rating) {
            showRatingDialog();
        } else {
            v = super.onOptionsItemSelected(item);
        }
        return v;
    }

    /**
     * Tries the market: scheme first; if no app handles it, the ActivityNotFoundException leads to
     * the web page for the same package. NO_HISTORY drops the store from the back stack once the
     * user leaves it, and NEW_DOCUMENT with MULTIPLE_TASK opens it as its own task.
     */
    public void openPlayStore(String packagename) {

        Uri uri = Uri.parse("market://details?id="+packagename);
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        i.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                | Intent.FLAG_ACTIVITY_NO_HISTORY);
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="
                            + packagename)));
        }
    }

    /**
     * True only when an active network exists and reports itself connected; this needs
     * ACCESS_NETWORK_STATE and does not prove the server can be reached.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager
                .getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Keeps the launch count in row _id 1 of table user. On first use it inserts that row with
     * count 1 and returns "1". Otherwise it stores the count plus one but returns the value read
     * before the update: a stored 4 becomes 5 while "4" is returned. Integer.parseInt throws if
     * the stored count is not numeric.
     */
    public String incrementAppUseCount() {

        String appUseCount = "-1";
        SQLiteDatabase appMenuDB =  this.dbHelper.getReadableDatabase();
        Cursor userCursor = appMenuDB.query(true, "user", new String[] {"app_use_count", "_id"}, "_id" + "=?",
                new String[]{ "1" }, null, null, null, "1");

        userCursor.moveToFirst();
        if (userCursor.getCount() < 1) {
            //first time user
            ContentValues values = new ContentValues();
            values.put("_id", "1");
            values.put("app_use_count", "1");
            values.put("rating_status", "0");
            values.put("access_granted", "1");
            appMenuDB.insert("user", null, values);
            appUseCount = "1";

        } else {
            int count = Integer.parseInt(userCursor.getString(0)) + 1;
            ContentValues values = new ContentValues();
            values.put("app_use_count", count);
            // With no where clause, every row of user receives the new count.
            appMenuDB.update("user", values, null, null);
            appUseCount =  userCursor.getString(0);
        }
        userCursor.close();
        appMenuDB.close();
        return appUseCount;
    }

    /**
     * "Yes" goes to MainRatingClickListener and "Not Really!" to MainFeedbackClickListener.
     */
    public void showRatingDialog(){
        me.drakeet.materialdialog.MaterialDialog adb = new me.drakeet.materialdialog.MaterialDialog(this);
        adb.setMessage(Html.fromHtml("Are you enjoying the App?"))
                .setPositiveButton(" Yes ", new MainRatingClickListener(this, adb))
                .setNegativeButton("Not Really!", new MainFeedbackClickListener(this, adb));
        adb.show();
    }


    /**
     * Back first closes an open drawer. Only when the drawer is closed does it ask about exiting,
     * in Hindi when language is "hi".
     */
    @Override
    public void onBackPressed() {

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // show exit dialog
            me.drakeet.materialdialog.MaterialDialog adb = new me.drakeet.materialdialog.MaterialDialog(MainActivity.this);

            String dialogTitle = "Just making sure.";
            String dialogMessage = "Do you want to close the Longest Constitution in the world?";
            String[] buttonNames = {"Yes", "No!"};

            // Indices into buttonNames, so both language variants must list the positive label
            // first.
            final int positive = 0;
            final int negative = 1;

            if (language.equals("hi")) {
                dialogTitle = "सुनिश्चित कर रही हूं";
                dialogMessage = "क्या आप दुनिया में सबसे लंबे संविधान को बंद करना चाहते हैं?";
                buttonNames = new String[]{"हम्म!!", "अभी नहीं"};
            }
            adb.setTitle(dialogTitle)
                    .setMessage(dialogMessage)
                    .setPositiveButton(buttonNames[positive], new MainExitClickListener(this, adb))
                    .setNegativeButton(buttonNames[negative], new MainDialogDismissListener(this, adb));

            adb.show();

        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Without a "lang" extra the field default "en" stays.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("lang")) {
            this.language = getIntent().getExtras().getString("lang");
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();



        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Runtime permissions exist only from API 23; below that they are granted at install, so
        // no dialog is needed. The return value is ignored because the result comes through the
        // callback.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hasRequiredPermissions();
        }

        // dbHelper must exist before loadMenu, which reads the menu from its database.
        this.dbHelper = new DatabaseHelper(this);
        loadMenu(this.language);
        this.dbHelper.close();
        // With no connection nothing is sent and httpResponseCode keeps its last value for the
        // server dialog.
        if (isNetworkAvailable()) {
            sendDeviceInfo();
        }

        scheduleAnalyticsInit();

        NativeExpressAdView mAdView = (NativeExpressAdView) findViewById(R.id.adView);
        final AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        interstitialAd = new InterstitialAd(this);
        if (debugMode) {
            interstitialAd.setAdUnitId("ca-app-pub-3940256099942544/1033173712");
        } else {
            interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        }
        // The interstitial is only configured here; it is loaded through loadAdRequest.
        interstitialAd.setAdListener( new MainAdListener(this) );

    }

    /**
     * Every branch ends by closing the drawer and returning true, which marks the item as
     * selected. Notes and eBooks open OnlineWeb with action, title and two "false" flags as string
     * extras. About and the two app entries go through showHtmlDialog, and Share also sends an
     * analytics event.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.nav_notes) {
            Intent openWebView = new Intent();
            openWebView.setClass(this, OnlineWeb.class);
            openWebView.putExtra("action", "notes");
            openWebView.putExtra("isDeep", "false");
            openWebView.putExtra("fromDeepAct", "false");
            openWebView.putExtra("title", "Polity Notes / Articles");
            startActivity(openWebView);
            overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);

        } else if (id == R.id.nav_ebooks) {
            Intent openWebView = new Intent();
            openWebView.setClass(this, OnlineWeb.class);
            openWebView.putExtra("action", "eBooks");
            openWebView.putExtra("isDeep", "false");
            openWebView.putExtra("fromDeepAct", "false");
            openWebView.putExtra("title", "eBooks Downloader");
            startActivity(openWebView);
            overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);

        } else if (id == R.id.nav_about) {
            String header;
            String body;
            String yes;
            String negative;
            String deepLinkAct = "http://www.studyhub.example/ias/constitution-of-india";

            header = "About";
            body = "<b>Constitution Of India with MCQ</b><br/>"
                    + "Version 2.0(beta)"
                    + "<br><br>Product of <a href='http://www.studyhub.example/ias'>Studyhub &copy; 2015</a><br>"
                    + "<i><a href='#'>Made with &#9829;</a> for Humans</i><br><br/>"
                    + "<i>The data is downloaded from the website of Ministry of Law & Justice</i>";
            yes = "WEBSITE";
            negative = " OKAY!   ";
            showHtmlDialog(header, body, yes, negative, deepLinkAct);

        } else if (id == R.id.nav_review) {

            showRatingDialog();

        } else if (id == R.id.nav_share) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Check out 'Constitution App'");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Boost your CSE-2016 preparation.\n" +
                    "visit: http://api.studyhub.example/constitution?open=app&from=coi \n" +
                    "Size: 3 MB only");
            shareIntent.setType("text/plain");
            startActivity(Intent.createChooser(shareIntent, "Share Using"));
            analyticsTracker.send(new com.google.android.gms.analytics.HitBuilders.EventBuilder()
                    .setCategory("Action")
                    .setAction("CoI_Share_Home")
                    .build());

        } else if (id == R.id.nav_send) {
            // ACTION_SENDTO with a mailto: URI limits the chooser to email apps; EXTRA_EMAIL adds
            // the recipients.
            Intent sendEmail = new Intent(Intent.ACTION_SENDTO,
                    Uri.fromParts("mailto", "feedback@mail.example", null));
            sendEmail.putExtra(Intent.EXTRA_SUBJECT, "[CoI App]: Error / Suggestion");
            sendEmail.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example", "contact@studyhub.example"});
            startActivity(Intent.createChooser(sendEmail,
                    "Send email..."));

        }else if (id == R.id.app_ncert) {
            showHtmlDialog("eBooK Downloader",
                    "<a href='#'>NCERT, NIOS & IGNOU eBOOKS</a> for free!<br/>" +
                            "Size: 2.6 MB only<br>" +
                            "-10,000+ PDFs<br>" +
                            "-Available in English, Hindi & Urdu Medium<br/>" +
                            "-Grouped by classWise and<br/>" +
                            "-Selected material for IAS Preparation", "LET ME TRY", "OKAY!  ", "com.belvazo.ncert");

        }else if (id == R.id.app_test) {
            showHtmlDialog("IAS Studyhub",
                "<a href='#'>UPSC-IAS Preparation</a> for free!<br/>" +
                    "Size: 3.2 MB only<br><br>" +
                    "-One-Stop solution for IAS Study Material<br/>" +
                    "-SubjectWise topics covered in depth.<br/>" +
                    "-Loads of material to download", "LET ME TRY", "OKAY!  ", "com.belvazo.test");

        }


        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}

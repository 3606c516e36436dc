/*
 * Drives the home screen as a user would: check-in answers, permission prompts, the language row,
 * drawer items, rating and exit dialogs, and the use counter. The check-in tests start a local
 * CheckInServer and set https.proxyPort to its port before MainActivity starts. They then wait on
 * real time for the check-in to arrive and for the static httpResponseCode to be set. A pause and
 * resume follows, and the dialog for that code is read. The other tests start the activity, tap
 * views or call its handlers directly, and read dialogs, toasts and next started intents through
 * AppTestSupport.
 */
package com.belvazo.coi;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.widget.DrawerLayout;
import android.support.design.widget.NavigationView;
import android.view.Gravity;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import checkin.CheckInServer;

import static com.belvazo.coi.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 2, 3, 4, 14, 15, 16 and 17: what a user does on the home screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityJobsTest {
    /**
     * Set only by startWithCheckIn; null in the other tests, so stopServer skips it.
     */
    private CheckInServer server;

    @Before
    public void resetStatics() {
        // httpResponseCode is static and outlives each test; without this reset a code from an
        // earlier test would decide the dialog the next onResume shows.
        MainActivity.httpResponseCode = 0;
    }

    @After
    public void stopServer() throws Exception {
        // Replaces this server's port in the process-wide property so the next test does not
        // inherit it.
        System.setProperty("https.proxyPort", "1");
        if (server != null) {
            server.stop();
        }
    }

    /**
     * blocked lists the device ids the server refuses; the app reports ANDROID_ID, set to
     * "device-7" just below, so passing that id yields a blocked answer.
     */
    private ActivityController<MainActivity> startWithCheckIn(String currentVersion, String... blocked) throws Exception {
        server = CheckInServer.start(0, currentVersion, blocked);
        System.setProperty("https.proxyPort", Integer.toString(server.port()));
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-7");
        ActivityController<MainActivity> controller = start(MainActivity.class, new Intent());
        // The check-in runs outside the looper that idle drives, so the test sleeps in 50 ms
        // steps, up to 200 times (10 seconds), until the server has logged a check-in and the code
        // is non-zero.
        for (int i = 0; i < 200 && (server.checkIns.isEmpty() || MainActivity.httpResponseCode == 0); i++) {
            Thread.sleep(50);
        }
        // Drops the dialogs shown during start, such as the permission prompt, so latestDialog
        // below is the one the code produced.
        ShadowDialog.reset();
        // The check-in result is read on resume, so a pause and resume is needed after the code
        // arrives for its dialog to appear.
        controller.pause().resume();
        idle();
        return controller;
    }

    @Test
    public void checkInOfOutdatedVersionShowsUpdateThatOpensStore() throws Exception {
        MainActivity home = startWithCheckIn("3.0").get();
        assertEquals("device-7", server.checkIns.get(0).get("dID"));
        // The server sees the device id and version "2.5"; with current version "3.0" the expected
        // answer is 301 and an update dialog.
        assertEquals("2.5", server.checkIns.get(0).get("v"));
        assertEquals(301, MainActivity.httpResponseCode);
        Dialog dialog = latestDialog();
        assertTrue(dialogText(dialog).contains("UPDATE AVAILABLE"));
        clickButton(dialog, "Update");
        assertEquals("market://details?id=com.belvazo.coi", nextStarted(home).getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void checkInOfBlockedDeviceShowsBlockedWithHelpAndClose() throws Exception {
        MainActivity home = startWithCheckIn("2.5", "device-7").get();
        assertEquals(401, MainActivity.httpResponseCode);
        Dialog dialog = latestDialog();
        assertTrue(dialogText(dialog).contains("BLOCKED"));
        clickButton(dialog, "Help");
        // Help starts a chooser; the mail intent is its EXTRA_INTENT, and the body names the
        // device id.
        Intent mail = nextStarted(home).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("AndroidID: device-7"));
        // Resuming again brings the blocked dialog back after Help, and its Close finishes the
        // activity.
        home.onResume();
        clickButton(latestDialog(), "Close");
        assertTrue(home.isFinishing());
    }

    @Test
    public void checkInAcceptedShowsNothing() throws Exception {
        startWithCheckIn("2.5", "someone-else");
        assertEquals(200, MainActivity.httpResponseCode);
        // Code 200 leaves no dialog, which holds only because startWithCheckIn reset the dialogs
        // first.
        assertNull(latestDialog());
    }

    @Test
    public void serverDownCodesShowServerDownWithClose() {
        ActivityController<MainActivity> controller = start(MainActivity.class, new Intent());
        // The code is set by hand here, so no server is needed; a resume with 509 shows the
        // server-down dialog.
        MainActivity.httpResponseCode = 509;
        controller.pause().resume();
        idle();
        Dialog dialog = latestDialog();
        assertTrue(dialogText(dialog).contains("SERVER DOWN"));
        clickButton(dialog, "Help");
        assertEquals("SERVER DOWN", nextStarted(controller.get()).<Intent>getParcelableExtra(Intent.EXTRA_INTENT)
                .getStringExtra(Intent.EXTRA_SUBJECT));
        controller.get().onResume();
        clickButton(latestDialog(), "Close");
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void permissionsAreAskedAndAnswersHandled() {
        // With accounts already granted, only storage is asked for, under request code 1.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        MainActivity home = start(MainActivity.class, new Intent()).get();
        clickButton(latestDialog(), "Continue");
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(request.requestedPermissions));

        String[] asked = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        Dialog before = latestDialog();
        // A granted answer opens no new dialog, so the latest dialog is still the same object.
        home.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertSame(before, latestDialog());

        // Denied while a rationale is allowed shows the rationale, and its OK brings the
        // permission prompt back.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(asked[0], true);
        home.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED});
        Dialog rationale = latestDialog();
        assertTrue(dialogText(rationale).contains("Storage and Email Services Permission required"));
        clickButton(rationale, "OK");
        assertTrue(dialogText(latestDialog()).contains("We need your Permissions"));

        // Denied with no rationale allowed (the user chose not to be asked again) shows a toast
        // and a dialog pointing to app info; Need HELP starts a SENDTO chooser.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(asked[0], false);
        home.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Settings > Apps > Constitution > Enable Permissions", ShadowToast.getTextOfLatestToast());
        Dialog help = latestDialog();
        assertTrue(dialogText(help).contains("Open App Info and Enable Permissions"));
        clickButton(help, "Need HELP");
        assertEquals(Intent.ACTION_SENDTO, nextStarted(home).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        // On a further denial, OKAY! opens this package's app details settings.
        home.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED});
        clickButton(latestDialog(), "OKAY!");
        Intent settings = nextStarted(home);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.belvazo.coi", settings.getDataString());
    }

    @Test
    public void languageRowSwitchesMenuAndTitleBothWays() {
        MainActivity home = start(MainActivity.class, new Intent()).get();
        ListView menu = (ListView) home.findViewById(R.id.menulist);
        // The row whose extra is "6" is the language row; tapping it twice switches to Hindi and
        // back without starting any screen.
        tapRow(menu, R.id.List_Extra, "6");
        assertEquals("hi", home.language);
        assertEquals("भारत का संविधान", home.getSupportActionBar().getTitle().toString());
        assertEquals("उद्देशिका", text(row(menu, 0), R.id.textName));
        tapRow(menu, R.id.List_Extra, "6");
        assertEquals("Constitution of India", home.getSupportActionBar().getTitle().toString());
        assertEquals("Preamble", text(row(menu, 0), R.id.textName));
        assertNull(nextStarted(home));
    }

    /**
     * Calls the drawer's listener directly with the menu item, as a tap on the drawer would.
     */
    private static void select(MainActivity home, int id) {
        NavigationView nav = (NavigationView) home.findViewById(R.id.nav_view);
        home.onNavigationItemSelected(nav.getMenu().findItem(id));
        idle();
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        MainActivity home = start(MainActivity.class, new Intent()).get();
        select(home, R.id.nav_notes);
        Intent notes = nextStarted(home);
        assertEquals(OnlineWeb.class.getName(), notes.getComponent().getClassName());
        assertEquals("notes", notes.getStringExtra("action"));
        select(home, R.id.nav_ebooks);
        assertEquals("eBooks", nextStarted(home).getStringExtra("action"));

        select(home, R.id.nav_about);
        assertTrue(dialogText(latestDialog()).contains("Constitution Of India with MCQ"));
        clickButton(latestDialog(), "WEBSITE");
        assertEquals("http://www.studyhub.example/ias/constitution-of-india", nextStarted(home).getDataString());

        select(home, R.id.nav_review);
        assertTrue(dialogText(latestDialog()).contains("Are you enjoying the App?"));

        // Lets the runnable posted one second after start run before share is chosen.
        idleFor(1000);
        select(home, R.id.nav_share);
        Intent share = nextStarted(home).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("constitution?open=app"));

        select(home, R.id.nav_send);
        Intent mail = nextStarted(home).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("feedback@mail.example", mail.getData().getSchemeSpecificPart());

        select(home, R.id.app_ncert);
        clickButton(latestDialog(), "LET ME TRY");
        assertEquals("market://details?id=com.belvazo.ncert", nextStarted(home).getDataString());
        select(home, R.id.app_test);
        clickButton(latestDialog(), "LET ME TRY");
        assertEquals("market://details?id=com.belvazo.test", nextStarted(home).getDataString());
    }

    @Test
    public void ratingFlowLeadsToStoreOrMail() {
        MainActivity home = start(MainActivity.class, new Intent()).get();
        home.showRatingDialog();
        Dialog rating = latestDialog();
        clickButton(rating, "Yes");
        assertFalse(rating.isShowing());
        assertTrue(dialogText(latestDialog()).contains("How about a rating on the Play Store"));
        clickButton(latestDialog(), "Ok, Sure");
        assertEquals("market://details?id=com.belvazo.coi", nextStarted(home).getDataString());

        home.showRatingDialog();
        clickButton(latestDialog(), "Not Really!");
        assertTrue(dialogText(latestDialog()).contains("Would you mind giving us some feedback?"));
        clickButton(latestDialog(), "Ok, Sure");
        Intent mail = nextStarted(home).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("[CoI App]: FeedBack: Need Improvement", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        home.showRatingDialog();
        clickButton(latestDialog(), "Yes");
        Dialog store = latestDialog();
        clickButton(store, "No Thanks!");
        assertFalse(store.isShowing());
        assertNull(nextStarted(home));
    }

    @Test
    public void fifteenthUseShowsRatingPromptByItself() {
        // A stored count of 15 with rating_status 0 makes start show the rating prompt by itself
        // and store 16.
        db().execSQL("INSERT INTO user (_id, app_use_count, rating_status, access_granted) VALUES (1, '15', '0', '1')");
        start(MainActivity.class, new Intent());
        assertTrue(dialogText(latestDialog()).contains("Are you enjoying the App?"));
        assertEquals("16", queryString("SELECT app_use_count FROM user WHERE _id=1"));
    }

    @Test
    public void optionsMenuOpensWebsiteAndRating() {
        MainActivity home = start(MainActivity.class, new Intent()).get();
        shadowOf(home).clickMenuItem(R.id.action_website);
        assertEquals("visit Studyhub.example from PC", ShadowToast.getTextOfLatestToast());
        assertEquals("http://www.studyhub.example/ias/constitution-of-india?from=coi&dl=0", nextStarted(home).getDataString());
        shadowOf(home).clickMenuItem(R.id.action_rating);
        assertTrue(dialogText(latestDialog()).contains("Are you enjoying the App?"));
    }

    @Test
    public void backClosesDrawerThenAsksBeforeExit() {
        MainActivity home = start(MainActivity.class, new Intent()).get();
        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.drawer_layout);
        // Opened without animation so the drawer is fully open at once; the dialog reset that
        // follows lets the check at 735 see only dialogs from the back press.
        drawer.openDrawer(Gravity.START, false);
        ShadowDialog.reset();
        home.onBackPressed();
        // the drawer slides shut as frames are drawn; draw them
        for (int i = 0; i < 40 && drawer.isDrawerOpen(Gravity.START); i++) {
            // Each pass moves the clock 20 ms and steps the drawer's scroll, for at most 40 passes
            // (800 ms).
            idleFor(20);
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertNull(latestDialog());

        // With the drawer shut, back asks before exiting: No! keeps the activity, Yes finishes it.
        home.onBackPressed();
        Dialog exit = latestDialog();
        assertTrue(dialogText(exit).contains("Do you want to close the Longest Constitution in the world?"));
        clickButton(exit, "No!");
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        clickButton(latestDialog(), "Yes");
        assertTrue(home.isFinishing());
    }

    @Test
    public void hindiExitDialog() {
        MainActivity home = start(MainActivity.class, new Intent().putExtra("lang", "hi")).get();
        home.onBackPressed();
        assertTrue(dialogText(latestDialog()).contains("सुनिश्चित कर रही हूं"));
        clickButton(latestDialog(), "अभी नहीं");
        assertFalse(home.isFinishing());
    }

    @Test
    public void appUseCountStartsAtOneThenReturnsCountBeforeIncrement() {
        MainActivity home = start(MainActivity.class, new Intent()).get();
        // With the user row gone, the first call makes the row and returns "1"; the second returns
        // the stored "1" and writes 2, so the result is the count before the increment.
        db().execSQL("DELETE FROM user");
        assertEquals("1", home.incrementAppUseCount());
        assertEquals("1", home.incrementAppUseCount());
        assertEquals("2", queryString("SELECT app_use_count FROM user WHERE _id=1"));
    }
}

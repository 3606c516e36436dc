/*
 * Robolectric tests for the notes and eBooks web pages, each opened from a drawer item in a new
 * home screen. A link is followed by handing its URL to the WebView's client, as a tap would. The
 * test then checks what the page did: loaded it in place, asked to download it, or started another
 * app. Links under test are read from the bundled HTML pages, so the tests follow the pages' own
 * hrefs.
 */
package com.belvazo.coi;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.belvazo.coi.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job 13: the notes and eBooks pages opened from the drawer, and their links. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    private static OnlineWeb openFromDrawer(int item) throws Exception {
        MainActivity home = start(MainActivity.class, new Intent()).get();
        // Selecting the item is done by calling the activity's drawer listener directly, with the
        // MenuItem taken from the NavigationView's menu.
        home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(item));
        return AppTestSupport.<OnlineWeb>open(home).get();
    }

    private static WebView webView(OnlineWeb web) {
        return (WebView) web.findViewById(R.id.webView1);
    }

    /** Follows a link as the WebView does when a user taps it: through the page's client. */
    private static void follow(OnlineWeb web, String url) {
        // Calls the client's shouldOverrideUrlLoading directly, then idles so any work it posts,
        // such as a dialog or a load, has run before the asserts.
        shadowOf(webView(web)).getWebViewClient().shouldOverrideUrlLoading(webView(web), url);
        idle();
    }

    /**
     * Returns the first href in the asset page www/<page> that matches the whole pattern. The test
     * fails if the page has none.
     */
    private static String pageLink(String page, String pattern) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("www/" + page)) {
            Matcher m = Pattern.compile("href=\"(" + pattern + ")\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            assertTrue(m.find());
            return m.group(1);
        }
    }

    @Test
    public void ebooksPageDownloadsItsPdfWhenConfirmed() throws Exception {
        OnlineWeb web = openFromDrawer(R.id.nav_ebooks);
        assertEquals("eBooks Downloader", web.getSupportActionBar().getTitle().toString());
        String loaded = shadowOf(webView(web)).getLastLoadedUrl();
        // The page is loaded with id=11, a deviceId and an email in its query string.
        assertTrue(loaded.startsWith("file:///android_asset/www/eBooks.html?id=11&deviceId="));
        assertTrue(loaded.contains("&email="));

        String pdf = pageLink("eBooks.html", "[^\"]+\\.pdf[^\"]*");
        follow(web, pdf);
        Dialog ask = latestDialog();
        assertTrue(dialogText(ask).contains("Download File"));
        // Answering No must queue no download; answering Yes on the same link then queues exactly
        // one.
        clickButton(ask, "No");
        DownloadManager downloads = (DownloadManager) web.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(0, shadowOf(downloads).getRequestCount());

        follow(web, pdf);
        clickButton(latestDialog(), "Yes");
        assertEquals(1, shadowOf(downloads).getRequestCount());
        // The expected download title comes from the link's fl parameter with ".pdf" replaced by
        // "_[app_IN].pdf"; for example, fl=polity.pdf gives polity_[app_IN].pdf.
        String name = flOf(pdf).replace(".pdf", "_[app_IN].pdf");
        assertEquals(name, shadowOf(shadowOf(downloads).getRequest(0)).getTitle().toString());
        assertEquals("Downloading...\n\n" + name, ShadowToast.getTextOfLatestToast());
        // A link with no fl parameter still gets a title, here taken from the file name in its
        // path: polity.docx becomes polity_[app_IN].docx.
        follow(web, "http://www.coi-books.example/books/polity.docx");
        clickButton(latestDialog(), "Yes");
        assertEquals("polity_[app_IN].docx", shadowOf(shadowOf(downloads).getRequest(1)).getTitle().toString());

        shadowOf(web).clickMenuItem(R.id.artDeepShare);
        assertEquals("eBooks Downloader - Indian Constitution\nhttp://api.coi-app.example/constitution?open=eBooks ",
                nextStarted(web).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
    }

    private static String flOf(String url) {
        return android.net.Uri.parse(url).getQueryParameter("fl");
    }

    @Test
    public void notesPageLinksStayInsideOrOpenOutside() throws Exception {
        OnlineWeb web = openFromDrawer(R.id.nav_notes);
        assertEquals("Polity Notes / Articles", web.getSupportActionBar().getTitle().toString());
        assertTrue(shadowOf(webView(web)).getLastLoadedUrl().startsWith("file:///android_asset/www/notes.html?"));

        String inside = pageLink("notes.html", "[^\"]+inwebView=1[^\"]*");
        follow(web, inside);
        assertEquals(inside, shadowOf(webView(web)).getLastLoadedUrl());
        follow(web, "file:///android_asset/www/eBooks.html");
        assertEquals("file:///android_asset/www/eBooks.html", shadowOf(webView(web)).getLastLoadedUrl());

        String outside = pageLink("notes.html", "http://www\\.studyhub[^\"]*");
        follow(web, outside);
        Intent browser = nextStarted(web);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(outside, browser.getDataString());

        String market = pageLink("eBooks.html", "market:[^\"]*");
        follow(web, market);
        assertEquals(market, nextStarted(web).getDataString());

        // With activity checking on, starting an intent that no activity resolves throws
        // ActivityNotFoundException. The whatsapp link is expected to start nothing without
        // failing the test.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        follow(web, "whatsapp://send?text=notes");
        assertNull(nextStarted(web));
    }

    @Test
    public void pageNameOutsideWwwFallsBackToNotes() {
        // An action that climbs out of www with "../" is expected to fall back to notes.html
        // rather than load that path.
        Intent intent = new Intent().putExtra("isDeep", "false").putExtra("fromDeepAct", "false")
                .putExtra("title", "Notes").putExtra("action", "../databases/data");
        OnlineWeb web = start(OnlineWeb.class, intent).get();
        assertTrue(shadowOf(webView(web)).getLastLoadedUrl().startsWith("file:///android_asset/www/notes.html?"));
    }
}

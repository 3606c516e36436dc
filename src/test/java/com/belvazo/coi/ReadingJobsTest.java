/*
 * Robolectric tests for the reading screens reached from the home menu by each row's seq: "1"
 * preamble, "2" parts, "3" schedules, "4" amendments and "5" favourites. They cover list order,
 * article and amendment text, share links, favourite toggling with undo, and the interstitial and
 * click counters. Every test starts from a new home screen with MainActivity's static counters
 * reset. The private helpers tap a row, read the shown text, or read a share text out of the
 * started intent.
 */
package com.belvazo.coi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.FloatingActionButton;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static com.belvazo.coi.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 5 to 9 and 18: reading from the home menu, favourites, list interstitials. */
@RunWith(RobolectricTestRunner.class)
public class ReadingJobsTest {
    /**
     * The home screen of the current test, set fresh by startHome before each test.
     */
    private MainActivity home;

    @Before
    public void startHome() {
        // clickCount and launchCount are static on MainActivity, so each test resets them to 0 or
        // one test's taps would change another's ad decisions.
        MainActivity.clickCount = 0;
        MainActivity.launchCount = 0;
        home = start(MainActivity.class, new Intent()).get();
    }

    /** Taps the home menu row with the given seq and starts the screen it asks for. */
    private <T extends Activity> ActivityController<T> menu(String seq) throws Exception {
        // Returns the controller, not the activity; callers call get(), or keep the controller to
        // step its lifecycle.
        tapRow((ListView) home.findViewById(R.id.menulist), R.id.List_Extra, seq);
        return open(home);
    }

    private static String shown(Activity a) {
        return ((TextView) a.findViewById(R.id.fullText)).getText().toString();
    }

    /**
     * The activity's started intent wraps the share intent under EXTRA_INTENT. Its EXTRA_TEXT
     * holds the title and link that the tests compare.
     */
    private static String shared(Activity a, int menuId) {
        shadowOf(a).clickMenuItem(menuId);
        return nextStarted(a).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
    }

    private static ListView list(Activity a, int id) {
        return (ListView) a.findViewById(id);
    }

    @Test
    public void preambleInEnglishSharedAndBack() throws Exception {
        ScrollingActivity preamble = this.<ScrollingActivity>menu("1").get();
        assertTrue(shown(preamble).contains("WE, THE PEOPLE OF INDIA"));
        assertEquals("PREAMBLE - Indian Constitution\nhttp://api.coi-app.example/constitution?open=preamble.en",
                shared(preamble, R.id.deepShare));
        preamble.onBackPressed();
        assertTrue(preamble.isFinishing());
        assertNull(nextStarted(preamble));
    }

    @Test
    public void preambleInHindiAndBackFromLinkGoesHome() throws Exception {
        // Tapping the row with seq "6" first is what makes the preamble opened next show its Hindi
        // text in this test.
        tapRow(list(home, R.id.menulist), R.id.List_Extra, "6");
        ScrollingActivity preamble = this.<ScrollingActivity>menu("1").get();
        assertTrue(shown(preamble).contains("हम, भारत के लोग"));

        // Extras as a link would bring them. With fromDeepAct "true", back is expected to start
        // MainActivity carrying lang "hi" rather than only finishing.
        Intent fromLink = new Intent().putExtra("isDeep", "false").putExtra("fromDeepAct", "true")
                .putExtra("lang", "hi").putExtra("title", "उद्देशिका");
        ScrollingActivity linked = Robolectric.buildActivity(ScrollingActivity.class, fromLink).setup().get();
        linked.onBackPressed();
        Intent back = nextStarted(linked);
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("hi", back.getStringExtra("lang"));
    }

    @Test
    public void partsArticlesAndOneArticle() throws Exception {
        LevelOne parts = this.<LevelOne>menu("2").get();
        assertEquals(Arrays.asList("Part III", "Part V", "Part XII"), column(list(parts, R.id.leve1_listView), R.id.textName));
        // The parts list gets no interstitial. The amendments list in
        // listInterstitialsAndClickCounting does get one with the same reset counters.
        assertNull(parts.interstitialAd);

        // Part XII and then Part V are opened from the same parts screen, and each LevelTwo is
        // expected to list only its own part's articles.
        tapRow(list(parts, R.id.leve1_listView), R.id.textName, "Part XII");
        LevelTwo partXII = AppTestSupport.<LevelTwo>open(parts).get();
        assertEquals(Arrays.asList("Article 264", "Article 265", "Article 269A", "Article 300A"),
                column(list(partXII, R.id.leve2_listView), R.id.textName));

        tapRow(list(parts, R.id.leve1_listView), R.id.textName, "Part V");
        LevelTwo partV = AppTestSupport.<LevelTwo>open(parts).get();
        assertEquals("Part V", partV.getSupportActionBar().getTitle().toString());
        assertEquals(Arrays.asList("Article 52", "Article 53"), column(list(partV, R.id.leve2_listView), R.id.textName));
        tapRow(list(partV, R.id.leve2_listView), R.id.textName, "Article 53");
        ScrollingActivityLevel2 article = AppTestSupport.<ScrollingActivityLevel2>open(partV).get();
        assertEquals("Article 53", article.getSupportActionBar().getTitle().toString());
        String text = shown(article);
        assertTrue(text.contains("Executive power of the Union\n"));
        // The article keeps its line breaks: the heading ends in a newline, and clause (2) starts
        // on a new line.
        assertTrue(text.contains("in accordance with this Constitution.\n(2) Without prejudice"));
        // The expected share text ends in article.en.63.53 followed by a space.
        assertTrue(shared(article, R.id.artDeepShare).endsWith("constitution?open=article.en.63.53 "));
    }

    @Test
    public void partLeftAndReturnedToBeforeItsLoadEndsStillReadsItsArticles() throws Exception {
        LevelOne parts = this.<LevelOne>menu("2").get();
        tapRow(list(parts, R.id.leve1_listView), R.id.textName, "Part V");
        // The test queues the part's background load so the LevelTwo can be built first. The load
        // then runs, and the screen is paused and stopped before idle delivers the rest. After
        // restart, both Part V articles must still be listed.
        queueAsyncTasks();
        // Built from the intent the parts screen started, rather than through open, so each
        // lifecycle step can be driven by hand.
        ActivityController<LevelTwo> partV = Robolectric.buildActivity(LevelTwo.class, nextStarted(parts)).setup();
        runBackground();
        partV.pause().stop();
        idle();
        partV.restart().start().resume();
        assertEquals(Arrays.asList("Article 52", "Article 53"), column(list(partV.get(), R.id.leve2_listView), R.id.textName));
    }

    @Test
    public void amendmentsNewestFirstSchedulesAscendingAndOneOpened() throws Exception {
        LevelOne amendments = this.<LevelOne>menu("4").get();
        ListView rows = list(amendments, R.id.leve1_listView);
        // Amendments are listed by number from highest to lowest, 101, 42, 1. Schedules below are
        // listed from First to Eighth.
        assertEquals(Arrays.asList("101", "42", "1"), column(rows, R.id.list_image));
        tapRow(rows, R.id.list_image, "42");
        ScrollingActivityLevel1 amendment = AppTestSupport.<ScrollingActivityLevel1>open(amendments).get();
        assertEquals("Forty-second Amendment, 1976", amendment.getSupportActionBar().getTitle().toString());
        assertTrue(shown(amendment).startsWith("The Constitution (Forty-second Amendment) Act, 1976\nChanged"));
        assertTrue(shared(amendment, R.id.acDeepShare).endsWith("constitution?open=amendment.en.42 "));

        LevelOne schedules = this.<LevelOne>menu("3").get();
        assertEquals(Arrays.asList("First Schedule", "Eighth Schedule"),
                column(list(schedules, R.id.leve1_listView), R.id.textName));
        tapRow(list(schedules, R.id.leve1_listView), R.id.textName, "Eighth Schedule");
        ScrollingActivityLevel1 schedule = AppTestSupport.<ScrollingActivityLevel1>open(schedules).get();
        assertTrue(shown(schedule).contains("22. Urdu."));
        assertTrue(shared(schedule, R.id.acDeepShare).endsWith("constitution?open=schedule.en.8 "));
    }

    /**
     * Checks the star's drawable resource and tint. In these tests star2 with 0xFF78C257 marks a
     * favourite, and star with 0xFFFF4182 marks one that is not.
     */
    private static void assertStar(Activity a, int fabId, int drawable, int tint) {
        FloatingActionButton fab = (FloatingActionButton) a.findViewById(fabId);
        assertEquals(drawable, shadowOf(fab.getDrawable()).getCreatedFromResId());
        assertEquals(tint, fab.getBackgroundTintList().getDefaultColor());
    }

    @Test
    public void favouriteToggleOnAmendmentWithUndoAndPendingTapIgnored() throws Exception {
        LevelOne amendments = this.<LevelOne>menu("4").get();
        tapRow(list(amendments, R.id.leve1_listView), R.id.list_image, "42");
        ScrollingActivityLevel1 amendment = AppTestSupport.<ScrollingActivityLevel1>open(amendments).get();
        FloatingActionButton fab = (FloatingActionButton) amendment.findViewById(R.id.level1fab);
        // Two clicks before idle: the second arrives while the first is still pending and must be
        // ignored. So one clipboard row exists afterwards and the star shows as a favourite.
        fab.performClick();
        fab.performClick();
        idle();
        assertEquals("1", queryString("SELECT count(*) FROM coi_clipboard"));
        // The clipboard row records the source table, its id, title, icon and language. The
        // amendment's saved column holds that row's _id, which ties the two tables together.
        String clipId = queryString("SELECT _id FROM coi_clipboard WHERE tablename='coi_amendments' AND clipid='42'"
                + " AND title='Forty-second Amendment, 1976' AND icon='42' AND lang='en'");
        assertEquals(clipId, queryString("SELECT saved FROM coi_amendments WHERE _id=42"));
        assertStar(amendment, R.id.level1fab, R.drawable.star2, 0xFF78C257);
        assertTrue(shownText(amendment.findViewById(R.id.sBar1)).contains("Favourite Added"));

        // Undo reverses the add: saved goes back to "0", the clipboard row is gone and the star
        // turns back.
        clickLabel(amendment.findViewById(R.id.sBar1), "Undo");
        assertEquals("0", queryString("SELECT saved FROM coi_amendments WHERE _id=42"));
        assertEquals("0", queryString("SELECT count(*) FROM coi_clipboard"));
        assertStar(amendment, R.id.level1fab, R.drawable.star, 0xFFFF4182);
        assertTrue(shownText(amendment.findViewById(R.id.sBar1)).contains("Favourite Removed"));
    }

    @Test
    public void favouritesListNewestFirstOpenToggleAndShare() throws Exception {
        LevelOne parts = this.<LevelOne>menu("2").get();
        tapRow(list(parts, R.id.leve1_listView), R.id.textName, "Part III");
        LevelTwo partIII = AppTestSupport.<LevelTwo>open(parts).get();
        tapRow(list(partIII, R.id.leve2_listView), R.id.textName, "Article 21");
        ScrollingActivityLevel2 article = AppTestSupport.<ScrollingActivityLevel2>open(partIII).get();
        article.findViewById(R.id.level2fab).performClick();
        idle();
        assertStar(article, R.id.level2fab, R.drawable.star2, 0xFF78C257);
        assertTrue(shownText(article.findViewById(R.id.sBar2)).contains("Favourite Added"));
        LevelOne amendments = this.<LevelOne>menu("4").get();
        tapRow(list(amendments, R.id.leve1_listView), R.id.list_image, "1");
        AppTestSupport.<ScrollingActivityLevel1>open(amendments).get().findViewById(R.id.level1fab).performClick();
        idle();

        LevelOne favourites = this.<LevelOne>menu("5").get();
        ListView rows = list(favourites, R.id.leve1_listView);
        // Newest first: amendment 1 was made a favourite after Article 21, so it heads the list
        // even though Article 21 was added first.
        assertEquals(Arrays.asList("First Amendment, 1951", "Protection of life and personal liberty"), column(rows, R.id.textName));
        tapRow(rows, R.id.textName, "Protection of life and personal liberty");
        ScrollingActivityFav fav = AppTestSupport.<ScrollingActivityFav>open(favourites).get();
        assertEquals("Article 21", fav.getSupportActionBar().getTitle().toString());
        assertTrue(shown(fav).contains("Protection of life and personal liberty\n"));
        assertTrue(shown(fav).contains("No person shall be deprived of his life"));
        assertStar(fav, R.id.levelfavfab, R.drawable.star2, 0xFF78C257);
        assertTrue(shared(fav, R.id.favDeepShare).endsWith("constitution?open=article.en.21.21 "));

        // Removing Article 21 from the favourites screen sets its saved to "0". The count stays at
        // 1 because amendment 1's row is still in the clipboard.
        fav.findViewById(R.id.levelfavfab).performClick();
        idle();
        assertEquals("0", queryString("SELECT saved FROM coi_articles WHERE _id=21"));
        assertEquals("1", queryString("SELECT count(*) FROM coi_clipboard"));
        assertTrue(shownText(fav.findViewById(R.id.sBarFav)).contains("Favourite Removed"));
        clickLabel(fav.findViewById(R.id.sBarFav), "Undo");
        // After undo, saved must equal the _id of a clipboard row for Article 21 again, whatever
        // _id that new row gets.
        assertEquals(queryString("SELECT _id FROM coi_clipboard WHERE clipid='21' AND title='Protection of life and personal liberty'"),
                queryString("SELECT saved FROM coi_articles WHERE _id=21"));
    }

    @Test
    public void emptyFavouritesShowNothingYet() throws Exception {
        LevelOne favourites = this.<LevelOne>menu("5").get();
        // With no favourites, a dialog saying "Nothing yet" shows; OKAY closes it and leaves an
        // empty list.
        Dialog nothing = latestDialog();
        assertTrue(dialogText(nothing).contains("Nothing yet"));
        clickButton(nothing, "OKAY");
        assertFalse(nothing.isShowing());
        assertEquals(0, list(favourites, R.id.leve1_listView).getAdapter().getCount());
    }

    @Test
    public void listInterstitialsAndClickCounting() throws Exception {
        ActivityController<LevelOne> amendmentsScreen = menu("4");
        LevelOne amendments = amendmentsScreen.get();
        assertNotNull(amendments.interstitialAd);
        MainActivity.clickCount = 3;
        tapRow(list(amendments, R.id.leve1_listView), R.id.list_image, "1");
        // The list screen is paused and stopped before the amendment opens, as when the amendment
        // covers it.
        amendmentsScreen.pause().stop();
        ActivityController<ScrollingActivityLevel1> amendment = open(amendments);
        // Opening from a count of 3 steps it to 4.
        assertEquals(4, MainActivity.clickCount);
        amendment.pause();
        amendmentsScreen.restart().start().resume();
        idle();
        // no ad is loaded, so the count steps back to come round again
        assertEquals(3, MainActivity.clickCount);

        // From 21, one opened amendment leaves the count at 1, not 22, while launchCount stays 0.
        MainActivity.clickCount = 21;
        tapRow(list(amendments, R.id.leve1_listView), R.id.list_image, "1");
        open(amendments);
        assertEquals(1, MainActivity.clickCount);
        assertEquals(0, MainActivity.launchCount);

        // With launchCount at 1, the schedules list is expected to request no interstitial.
        MainActivity.launchCount = 1;
        LevelOne schedules = this.<LevelOne>menu("3").get();
        assertNull(schedules.interstitialAd);
    }

    @Test
    public void levelTwoAsksForInterstitialWhileLaunchCountIsZero() throws Exception {
        LevelOne parts = this.<LevelOne>menu("2").get();
        tapRow(list(parts, R.id.leve1_listView), R.id.textName, "Part III");
        // Part III's article list is expected to request an interstitial while launchCount is
        // still 0 from startHome.
        assertNotNull(AppTestSupport.<LevelTwo>open(parts).get().interstitialAd);
    }

    @Test
    public void removingFallsBackToClipboardIdWhenRowNoLongerPointsAtArticle() throws Exception {
        LevelOne amendments = this.<LevelOne>menu("4").get();
        tapRow(list(amendments, R.id.leve1_listView), R.id.list_image, "1");
        ScrollingActivityLevel1 amendment = AppTestSupport.<ScrollingActivityLevel1>open(amendments).get();
        amendment.findViewById(R.id.level1fab).performClick();
        idle();
        // Every clipboard row's clipid is set to 99, so the row no longer names amendment 1. The
        // second tap must still remove it and reset saved to "0", so the match cannot rest on
        // clipid alone.
        db().execSQL("UPDATE coi_clipboard SET clipid='99'");
        amendment.findViewById(R.id.level1fab).performClick();
        idle();
        assertEquals("0", queryString("SELECT count(*) FROM coi_clipboard"));
        assertEquals("0", queryString("SELECT saved FROM coi_amendments WHERE _id=1"));
    }
}

package com.belvazo.coi;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.belvazo.coi.AppTestSupport.*;
import static org.junit.Assert.*;

/** Jobs 11 and 12: web links through DeepLinkActivity and constitution:// links. */
@RunWith(RobolectricTestRunner.class)
public class LinksTest {

    /**
     * Builds the intent a browser sends for a tapped link: ACTION_VIEW with the link as data and
     * the BROWSABLE category, which the filters below must declare to match.
     */
    private static Intent view(String link) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
    }

    /**
     * Asks the package manager which activity the manifest's filters pick for the link; if none
     * matches, info is null and the next line throws.
     */
    private static String resolve(String link) {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view(link), 0);
        return info.activityInfo.name;
    }

    /** Opens a web link in DeepLinkActivity; returns the intent it starts, after checking that it finished. */
    private static Intent follow(String open) {
        // follow builds its activity directly instead of through start, so it queues AsyncTasks
        // itself; otherwise they would run on the real executor.
        queueAsyncTasks();
        DeepLinkActivity deep = Robolectric.buildActivity(DeepLinkActivity.class,
                view("http://api.constitution-app.example/constitution" + open)).setup().get();
        // DeepLinkActivity is expected to finish itself after handing the link on, and to mark the
        // intent it starts with fromDeepAct "true".
        assertTrue(deep.isFinishing());
        Intent started = nextStarted(deep);
        assertEquals("true", started.getStringExtra("fromDeepAct"));
        return started;
    }

    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /**
     * Unlike follow, this goes through start, which idles the looper and runs queued tasks, so the
     * screen's text is loaded before it is read.
     */
    private static <T extends Activity> T startFrom(Class<T> type, Intent intent) {
        return start(type, intent).get();
    }

    /**
     * Every content screen here shows its body in the view with id fullText.
     */
    private static String shown(Activity a) {
        return ((TextView) a.findViewById(R.id.fullText)).getText().toString();
    }

    @Test
    public void linksResolveToTheActivitiesTheirFiltersName() {
        assertEquals(DeepLinkActivity.class.getName(), resolve("http://api.studyhub.example/constitution?open=app&from=coi"));
        assertEquals(DeepLinkActivity.class.getName(), resolve("http://api.coi-app.example/constitution?open=preamble.en"));
        assertEquals(DeepLinkActivity.class.getName(), resolve("http://api.constitution-app.example/constitution?open=schedule.en.3"));
        assertEquals(ScrollingActivity.class.getName(), resolve("constitution://preamble/hi"));
        assertEquals(ScrollingActivityLevel2.class.getName(), resolve("constitution://article/en?open=21"));
        assertEquals(ScrollingActivityLevel1.class.getName(), resolve("constitution://amendment/hi?open=42"));
        assertEquals(ScrollingActivityLevel1.class.getName(), resolve("constitution://schedule/en?open=8"));
        assertEquals(McqTest.class.getName(), resolve("constitution://mcq?open=3"));
        assertEquals(OnlineWeb.class.getName(), resolve("constitution://notes"));
        assertEquals(OnlineWeb.class.getName(), resolve("constitution://ebooks"));
    }

    @Test
    public void webLinksOpenTheirScreens() {
        assertEquals(MainActivity.class.getName(), target(follow("?open=home")));
        assertEquals(MainActivity.class.getName(), target(follow("?open=app&from=coi")));
        Intent ebooks = follow("?open=ebooks");
        assertEquals(OnlineWeb.class.getName(), target(ebooks));
        assertEquals("eBooks", ebooks.getStringExtra("action"));
        assertEquals("notes", follow("?open=notes").getStringExtra("action"));

        // The last dotted part picks the question paper: mcq.sets.3 opens "Question Paper 3",
        // while mcq.sets.11 is passed on with nid "0".
        Intent mcq = follow("?open=mcq.sets.3");
        assertEquals(McqTest.class.getName(), target(mcq));
        assertEquals("Question Paper 3", startFrom(McqTest.class, mcq).getSupportActionBar().getTitle().toString());
        assertEquals("0", follow("?open=mcq.sets.11").getStringExtra("nid"));

        Intent preamble = follow("?open=preamble.hi");
        assertEquals(ScrollingActivity.class.getName(), target(preamble));
        assertTrue(shown(startFrom(ScrollingActivity.class, preamble)).contains("हम, भारत के लोग"));

        // article.en.21.21 carries language, nid and icon; the started screen shows the text of
        // article 21.
        Intent article = follow("?open=article.en.21.21");
        assertEquals(ScrollingActivityLevel2.class.getName(), target(article));
        assertTrue(shown(startFrom(ScrollingActivityLevel2.class, article)).contains("No person shall be deprived of his life"));

        Intent amendment = follow("?open=amendment.hi.42");
        assertEquals("संशोधन  क्रमांक 42", amendment.getStringExtra("title"));
        assertTrue(shown(startFrom(ScrollingActivityLevel1.class, amendment)).startsWith("संविधान (बयालीसवां संशोधन)"));
        Intent schedule = follow("?open=schedule.en.8");
        assertTrue(shown(startFrom(ScrollingActivityLevel1.class, schedule)).contains("22. Urdu."));

        // An unknown open value still lands on MainActivity, in English.
        Intent other = follow("?open=somewhere");
        assertEquals(MainActivity.class.getName(), target(other));
        assertEquals("en", other.getStringExtra("lang"));
    }

    @Test
    public void webLinkNumbersOutOfRangeOrMissingFallBack() {
        // With the icon part missing, nid keeps "21" and icon becomes "A"; an mcq link with no
        // number or a non-numeric one gets nid "0".
        Intent withoutIcon = follow("?open=article.en.21");
        assertEquals("21", withoutIcon.getStringExtra("nid"));
        assertEquals("A", withoutIcon.getStringExtra("icon"));
        assertEquals("0", follow("?open=mcq.sets").getStringExtra("nid"));
        assertEquals("0", follow("?open=mcq.sets.three").getStringExtra("nid"));
        // With no language part the preamble link falls back to "en" and shows the English text.
        Intent preamble = follow("?open=preamble");
        assertEquals("en", preamble.getStringExtra("lang"));
        assertTrue(shown(startFrom(ScrollingActivity.class, preamble)).contains("WE, THE PEOPLE OF INDIA"));

        // Numbers outside the known range are replaced: both article links here are passed on with
        // nid "62" (the English one with icon "52A"), and the amendment and schedule links with
        // nid "1".
        Intent article = follow("?open=article.en.486.486");
        assertEquals("62", article.getStringExtra("nid"));
        assertEquals("52A", article.getStringExtra("icon"));
        assertEquals("62", follow("?open=article.hi.468.468").getStringExtra("nid"));
        assertEquals("1", follow("?open=amendment.en.102").getStringExtra("nid"));
        assertEquals("1", follow("?open=amendment.hi.94").getStringExtra("nid"));
        assertEquals("1", follow("?open=schedule.hi.13").getStringExtra("nid"));
        // An empty query opens the home screen.
        assertEquals(MainActivity.class.getName(), target(follow("")));
    }

    @Test
    public void constitutionLinksWithoutAPlainNumberOpenTheirDefaults() {
        // The value mcq.sets.3 is not a plain number, so McqTest opens random questions, and an
        // article link with no open value shows the first article.
        McqTest mcq = startFrom(McqTest.class, view("constitution://mcq?open=mcq.sets.3"));
        assertEquals("Random Questions", mcq.getSupportActionBar().getTitle().toString());
        ScrollingActivityLevel2 first = startFrom(ScrollingActivityLevel2.class, view("constitution://article/en"));
        assertTrue(shown(first).contains("India, that is Bharat, shall be a Union of States."));
    }

    @Test
    public void constitutionLinksOpenTheirScreens() {
        ScrollingActivityLevel2 article = startFrom(ScrollingActivityLevel2.class, view("constitution://article/en?open=21"));
        assertTrue(shown(article).contains("No person shall be deprived of his life"));
        assertEquals("Article", article.getSupportActionBar().getTitle().toString());

        ScrollingActivityLevel1 amendment = startFrom(ScrollingActivityLevel1.class, view("constitution://amendment/hi?open=42"));
        assertTrue(shown(amendment).startsWith("संविधान (बयालीसवां संशोधन)"));
        assertEquals("संशोधन  क्रमांक 42", amendment.getSupportActionBar().getTitle().toString());

        ScrollingActivity preamble = startFrom(ScrollingActivity.class, view("constitution://preamble/hi"));
        assertTrue(shown(preamble).contains("हम, भारत के लोग"));
        assertEquals("उद्देशिका", preamble.getSupportActionBar().getTitle().toString());

        // A plain number opens that question paper, whose list holds one entry.
        McqTest mcq = startFrom(McqTest.class, view("constitution://mcq?open=3"));
        assertEquals("Question Paper 3", mcq.getSupportActionBar().getTitle().toString());
        assertEquals(1, ((ListView) mcq.findViewById(R.id.McqView)).getAdapter().getCount());

        OnlineWeb notes = startFrom(OnlineWeb.class, view("constitution://notes"));
        assertEquals("Articles / Notes", notes.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void invalidConstitutionLinksOpenHomeInTheirLanguage() {
        // A number the Hindi article screen cannot show sends the user home with lang "hi" and
        // finishes the screen.
        ScrollingActivityLevel2 article = startFrom(ScrollingActivityLevel2.class, view("constitution://article/hi?open=468"));
        Intent home = nextStarted(article);
        assertEquals(MainActivity.class.getName(), target(home));
        assertEquals("hi", home.getStringExtra("lang"));
        assertTrue(article.isFinishing());

        // An article link forced onto ScrollingActivityLevel1 is also rejected and returns home in
        // English; amendment 101 goes home as well.
        ScrollingActivityLevel1 unknown = startFrom(ScrollingActivityLevel1.class, view("constitution://article/en?open=3"));
        assertEquals("en", nextStarted(unknown).getStringExtra("lang"));
        assertTrue(unknown.isFinishing());
        ScrollingActivityLevel1 amendment = startFrom(ScrollingActivityLevel1.class, view("constitution://amendment/en?open=101"));
        assertEquals(MainActivity.class.getName(), target(nextStarted(amendment)));
    }
}

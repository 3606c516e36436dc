/*
 * Robolectric tests for the MCQ papers, reached from the home menu row whose List_Extra text is
 * "7". They check the list of papers, then one paper's questions, its answer sheet, its share text
 * and going back. They also check the Random Questions paper, and a reload that finds no rows.
 * openSets and openPaper chain the taps, and each test starts from its own new home screen.
 */
package com.belvazo.coi;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;

import static com.belvazo.coi.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job 10: MCQ test papers from the home menu. */
@RunWith(RobolectricTestRunner.class)
public class McqJobTest {

    /**
     * Starts a new MainActivity on each call, so no test reuses another test's home screen.
     */
    private McqSets openSets() throws Exception {
        MainActivity home = start(MainActivity.class, new Intent()).get();
        tapRow((ListView) home.findViewById(R.id.menulist), R.id.List_Extra, "7");
        return AppTestSupport.<McqSets>open(home).get();
    }

    /**
     * Returns the controller rather than the activity, so a test can still step its lifecycle, as
     * emptyResultLeavesListAsItWas does with pause and resume.
     */
    private static ActivityController<McqTest> openPaper(McqSets sets, String title) throws Exception {
        tapRow((ListView) sets.findViewById(R.id.listViewQsets), R.id.textName, title);
        return open(sets);
    }

    @Test
    public void paperListsItsQuestionsAndTapShowsAnswer() throws Exception {
        McqSets sets = openSets();
        ListView papers = (ListView) sets.findViewById(R.id.listViewQsets);
        // Eleven papers in all; row 0 and row 10 pin the two ends of the list.
        assertEquals(11, papers.getAdapter().getCount());
        assertEquals("Random Questions", text(row(papers, 0), R.id.textName));
        assertEquals("Test Paper Set J", text(row(papers, 10), R.id.textName));

        McqTest test = openPaper(sets, "Test Paper Set A").get();
        assertEquals("Test Paper Set A", test.getSupportActionBar().getTitle().toString());
        ListView questions = (ListView) test.findViewById(R.id.McqView);
        assertEquals(3, questions.getAdapter().getCount());
        assertEquals("Which amendment added the words SOCIALIST and SECULAR to the Preamble?",
                text(row(questions, 0), R.id.textTitle));
        assertEquals("(a) Article 21A", text(row(questions, 1), R.id.textOptionA));

        View sheet = test.findViewById(R.id.sBarQ);
        assertTrue(shownText(sheet).contains("Click Ques for Answer"));
        // Ten taps on the third question. The asserts below expect the sheet to show that
        // question's answer, questionCount to reach 10 and adCounter to stay 0.
        for (int i = 0; i < 10; i++) {
            tapRow(questions, 2);
        }
        assertTrue(shownText(sheet).contains("Answer: \n(b) Article 14"));
        assertEquals(10, test.questionCount);
        assertEquals(0, test.adCounter);

        // The expected text is the paper title, the app name and a link ending in mcq.sets.1. The
        // trailing space after the link is part of the exact match.
        shadowOf(test).clickMenuItem(R.id.artDeepShare);
        Intent share = nextStarted(test).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Test Paper Set A - Indian Constitution\nhttp://api.coi-app.example/constitution?open=mcq.sets.1 ",
                share.getStringExtra(Intent.EXTRA_TEXT));
        // Back only finishes the paper; a null from nextStarted means no other screen was started.
        test.onBackPressed();
        assertTrue(test.isFinishing());
        assertNull(nextStarted(test));
    }

    @Test
    public void randomPaperDrawsFromEverySet() throws Exception {
        McqTest test = openPaper(openSets(), "Random Questions").get();
        ListView questions = (ListView) test.findViewById(R.id.McqView);
        assertEquals(7, questions.getAdapter().getCount());
        // A set of all seven titles, so the checks below test presence without depending on the
        // random order.
        HashSet<String> all = new HashSet<>();
        for (int i = 0; i < 7; i++) {
            all.add(text(row(questions, i), R.id.textTitle));
        }
        assertTrue(all.contains("The Ninth Schedule was added by the"));
        assertTrue(all.contains("How many languages does the Eighth Schedule list?"));
    }

    @Test
    public void emptyResultLeavesListAsItWas() throws Exception {
        ActivityController<McqTest> paper = openPaper(openSets(), "Test Paper Set B");
        // Set B's rows are deleted after its three questions are already listed. Pause and resume
        // then reload the screen, and the list is expected to keep its three rows rather than go
        // empty.
        db().execSQL("DELETE FROM mcq WHERE qpsets='2'");
        paper.pause().resume();
        idle();
        assertEquals(3, ((ListView) paper.get().findViewById(R.id.McqView)).getAdapter().getCount());
    }
}

package com.belvazo.coi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the tests: start screens, read lists and dialogs, look into the database. */
final class AppTestSupport {
    private AppTestSupport() {
    }

    private static final List<Runnable> background = new ArrayList<>();

    /**
     * The app's AsyncTasks queue here, as on a worker thread that has not run yet; idle() runs
     * them and then what they post to the main looper.
     */
    static void queueAsyncTasks() {
        background.clear();
        ShadowPausedAsyncTask.overrideExecutor(background::add);
    }

    static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        queueAsyncTasks();
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }

    static void idle() {
        do {
            runBackground();
            shadowOf(Looper.getMainLooper()).idle();
        } while (!background.isEmpty());
    }

    /** Runs the queued AsyncTasks' background work only; their results wait for the main looper. */
    static void runBackground() {
        while (!background.isEmpty()) {
            background.remove(0).run();
        }
    }

    /** Starts the activity that the given one last asked for, from the intent it sent. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> open(Activity from) throws ClassNotFoundException {
        Intent intent = nextStarted(from);
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        idle();
    }

    /** The row views a ListView's adapter makes, as a user sees them. */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps row position of the list, the way the ListView reports a tap to its listener. */
    static void tapRow(ListView list, int position) {
        View row = row(list, position);
        list.getOnItemClickListener().onItemClick(list, row, position, list.getAdapter().getItemId(position));
        idle();
    }

    /** Taps the row of the list whose text view id shows the given text. */
    static void tapRow(ListView list, int id, String shown) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text(row(list, i), id).equals(shown)) {
                tapRow(list, i);
                return;
            }
        }
        throw new AssertionError("no row shows " + shown);
    }

    static List<String> column(ListView list, int id) {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            shown.add(text(row(list, i), id));
        }
        return shown;
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** All text that a dialog shows, joined with new lines. */
    static String dialogText(Dialog dialog) {
        return shownText(dialog.getWindow().getDecorView());
    }

    static String shownText(View root) {
        StringBuilder all = new StringBuilder();
        collect(root, all, null);
        return all.toString();
    }

    /** Taps the button of the dialog whose label, trimmed, is the given text. */
    static void clickButton(Dialog dialog, String label) {
        clickLabel(dialog.getWindow().getDecorView(), label);
    }

    /** Taps the view under root whose text, trimmed, is the given label (a button, a snackbar action). */
    static void clickLabel(View root, String label) {
        List<View> found = new ArrayList<>();
        collect(root, new StringBuilder(), found);
        for (View v : found) {
            if (((TextView) v).getText().toString().trim().equals(label.trim())) {
                v.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no " + label + " in " + shownText(root));
    }

    private static void collect(View view, StringBuilder all, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
            if (found != null) {
                found.add(view);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), all, found);
            }
        }
    }

    static SQLiteDatabase db() {
        return new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
    }

    static String queryString(String sql, String... args) {
        try (Cursor c = db().rawQuery(sql, args)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}

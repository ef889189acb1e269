/*
 * Drives app screens under Robolectric for the tests. startMain resolves the launcher intent and
 * builds the main activity, open taps a menu item on a running screen and builds the activity it
 * started, and click taps a list row. Each of these ends with idle, which drains the main looper
 * so that work the screens posted has run before the test asserts. text reads a TextView in a row
 * and gives null for any view that is not VISIBLE.
 */
package com.calridex.android.islamic.surahyaseen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts screens the way the app does: the main screen from the launcher intent, the others from
 * its menu.
 */
final class Screens {

    /**
     * The test fails here if the manifest's launcher activity is not SurahYaseen; setup() takes
     * the activity through create, start and resume before the looper is drained.
     */
    static ActivityController<SurahYaseen> startMain() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SurahYaseen.class.getName(), launch.getComponent().getClassName());
        ActivityController<SurahYaseen> controller = Robolectric.buildActivity(SurahYaseen.class, launch).setup();
        idle();
        return controller;
    }

    static <T extends Activity> ActivityController<T> open(Activity from, int menuId, Class<T> screen) {
        shadowOf(from).clickMenuItem(menuId);
        // Robolectric only records a started intent and does not launch it, so it is taken from
        // the shadow's queue and built here; the assertion fails if the menu item started a
        // different activity.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, next).setup();
        idle();
        return controller;
    }

    static void click(ListView list, int position) {
        // getChildAt indexes only the rows laid out on screen, so the adapter position is shifted
        // by the first visible position; with the list at the top, position 2 is child 2.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
        idle();
    }

    /** The text of a row's view, or null when the row hides it. */
    static String text(View row, int id) {
        TextView view = (TextView) row.findViewById(id);
        // INVISIBLE and GONE both give null, so callers cannot tell those two states apart.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    static void idle() {
        // Runs every task queued on the main looper now, without waiting for the clock to advance.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Screens() {
    }
}

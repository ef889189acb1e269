/*
 * Exercises the main verse list through Screens. The first test checks the row count and the first
 * row's number. It then checks that tapping a row saves its verse and that a fresh activity
 * restores the selection, that a long press shares the verse as plain text through a chooser, and
 * that the About dialog gives the verse count and ends with the version. The second test checks
 * that resuming keeps the same adapter unless Util.RELOAD_DATA is set first.
 */
package com.calridex.android.islamic.surahyaseen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.calridex.android.islamic.surahyaseen.adapters.AayaAdapter;
import com.calridex.android.islamic.surahyaseen.util.PreferenceUtil;
import com.calridex.android.islamic.surahyaseen.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SurahYaseenTest {

    @Test
    public void showsVersesRemembersTheTappedOneSharesAndTellsAbout() {
        ActivityController<SurahYaseen> controller = Screens.startMain();
        SurahYaseen main = controller.get();
        ListView list = main.getListView();
        assertEquals(83, list.getAdapter().getCount());
        assertEquals("\uFD3E1\uFD3F", ((TextView) list.getChildAt(0).findViewById(R.id.txtNumber)).getText().toString());

        // Position 2 is the third row, so the saved verse is 3 while the reopened adapter reports
        // 2: the saved verse counts from 1 and the adapter's selection counts from 0.
        Screens.click(list, 2);
        assertEquals(3, PreferenceUtil.getSelectedVerse());
        // The first activity is torn down before the second launch, so the selection can only come
        // from what was saved.
        controller.pause().stop().destroy();
        SurahYaseen again = Screens.startMain().get();
        assertEquals(2, ((AayaAdapter) again.getListAdapter()).getSelected());

        ListView againList = again.getListView();
        // The listener is called directly with position 0 and id 0 instead of simulating a long
        // press; the share intent inside the chooser is read back from EXTRA_INTENT.
        againList.getOnItemLongClickListener().onItemLongClick(againList, againList.getChildAt(0), 0, 0);
        Intent chooser = shadowOf(again).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        // Four newline-separated parts are expected: the verse text, the translation, a surah and
        // verse reference, and the translation's name.
        assertEquals("\u064A\u0633\u0653\nYa, Seen\n[Ya-Sin:1]\n[Translation - Sahih International]",
                share.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(again).clickMenuItem(R.id.menu_about);
        String about = shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString();
        assertTrue(about, about.contains("83 verses.") && about.endsWith("1.0"));
    }

    @Test
    public void setReloadFlagGivesNewRowsOnResume() {
        ActivityController<SurahYaseen> controller = Screens.startMain();
        Object before = controller.get().getListAdapter();
        controller.pause().resume();
        assertTrue(before == controller.get().getListAdapter());

        // RELOAD_DATA is a static flag, so its value is shared by every test that runs in the same
        // JVM.
        Util.RELOAD_DATA = true;
        controller.pause().resume();
        assertNotSame(before, controller.get().getListAdapter());
    }
}

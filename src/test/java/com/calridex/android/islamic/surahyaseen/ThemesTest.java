/*
 * Checks the theme picker that opens from the main menu. At start the list checks row 3, and
 * tapping row 0 should save theme 1 and finish the picker. Once the main screen resumes, its verse
 * text should be green. A saved value the picker does not know, 99, should check row 0, and the Up
 * button should return to SurahYaseen with CLEAR_TOP and finish the picker.
 */
package com.calridex.android.islamic.surahyaseen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.calridex.android.islamic.surahyaseen.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ThemesTest {

    @Test
    public void aPickedThemeRecoloursTheListAndAnUnknownOneChecksTheFirstRowAndShowsGreen() {
        ActivityController<SurahYaseen> main = Screens.startMain();
        Themes screen = Screens.open(main.get(), R.id.menu_theme, Themes.class).get();
        ListView themes = screen.getListView();
        assertEquals(3, themes.getCheckedItemPosition());

        // List position 0 is saved as theme 1, so positions and saved ids differ by one.
        Screens.click(themes, 0);
        assertEquals(1, PreferenceUtil.getSelectedTheme());
        assertTrue(screen.isFinishing());
        // The colour is expected to change on resume, so the main screen is paused and resumed and
        // the looper drained before the text colour is read.
        main.pause().resume();
        Screens.idle();
        TextView verse = (TextView) main.get().getListView().getChildAt(0).findViewById(R.id.txtArabic);
        assertEquals(main.get().getResources().getColor(R.color.green_font_color), verse.getCurrentTextColor());

        PreferenceUtil.saveSelectedTheme(99);
        screen = Screens.open(main.get(), R.id.menu_theme, Themes.class).get();
        assertEquals(0, screen.getListView().getCheckedItemPosition());

        // android.R.id.home is the action bar's Up item.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(SurahYaseen.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(screen.isFinishing());

        // A new main screen launched with 99 still saved should also show green.
        verse = (TextView) Screens.startMain().get().getListView().getChildAt(0).findViewById(R.id.txtArabic);
        assertEquals(main.get().getResources().getColor(R.color.green_font_color), verse.getCurrentTextColor());
    }
}

/*
 * Checks the translations screen, a checkable list whose taps change Util.SELECTED_TRANSLATION and
 * Util.SELECTED_TRANSLATION2 at once. Rows 0 and 1 start checked. Unchecking row 1 empties the
 * second slot to -1, and checking row 2 fills it with Urdu. Checking row 1 again while two are
 * chosen is undone with a toast. Going back returns RESULT_OK, and passing that result to the main
 * screen should save Urdu and show its name in the second slot.
 */
package com.calridex.android.islamic.surahyaseen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.calridex.android.islamic.surahyaseen.util.PreferenceUtil;
import com.calridex.android.islamic.surahyaseen.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TranslationsTest {

    @Test
    public void uncheckingEmptiesASlotAThirdCheckIsUndoneAndTheListShowsTheChoice() {
        ActivityController<SurahYaseen> main = Screens.startMain();
        Translations screen = Screens.open(main.get(), R.id.menu_translations, Translations.class).get();
        ListView list = screen.getListView();
        assertTrue(list.isItemChecked(0) && list.isItemChecked(1) && !list.isItemChecked(2));

        // Row 1 holds the second slot's translation, so this tap unchecks it.
        Screens.click(list, 1);
        assertEquals(-1, Util.SELECTED_TRANSLATION2);
        Screens.click(list, 2);
        assertEquals(Util.TRANS_URDU, Util.SELECTED_TRANSLATION2);
        Screens.click(list, 1);
        assertFalse(list.isItemChecked(1));
        assertEquals("2 translations can be selected", ShadowToast.getTextOfLatestToast());
        assertEquals(Util.TRANS_SAHIH_INTER, Util.SELECTED_TRANSLATION);
        assertEquals(Util.TRANS_URDU, Util.SELECTED_TRANSLATION2);

        screen.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Robolectric does not pass results between separately built activities, so the result is
        // handed to the main screen here.
        shadowOf(main.get()).receiveResult(screen.getIntent(), Activity.RESULT_OK, null);
        Screens.idle();
        assertEquals(Util.TRANS_URDU, PreferenceUtil.getSelectedTranslation2());
        TextView name = (TextView) main.get().getListView().getChildAt(0).findViewById(R.id.txtTranslation2Name);
        assertEquals("Urdu", name.getText().toString());

        PreferenceUtil.saveSelectedTranslation(Util.TRANS_NO_TRANS);
        // Urdu is still saved in the second slot, so row 2 opens checked; tapping it unchecks it,
        // which empties that slot to -1 while the first slot stays TRANS_NO_TRANS.
        screen = Screens.open(Screens.startMain().get(), R.id.menu_translations, Translations.class).get();
        Screens.click(screen.getListView(), 2);
        assertEquals(Util.TRANS_NO_TRANS, Util.SELECTED_TRANSLATION);
        assertEquals(-1, Util.SELECTED_TRANSLATION2);
    }
}

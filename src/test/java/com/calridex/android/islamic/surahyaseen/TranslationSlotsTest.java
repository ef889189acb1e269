/*
 * Checks how AayaAdapter fills the two translation slots when the first is emptied with -1 and the
 * second holds Urdu. The first slot's name and text and the second slot's name should be hidden,
 * and the Urdu text should show right-aligned. The share text should include the Urdu line and its
 * name. Setting the second slot to TRANS_NO_TRANS and calling reload should leave only the verse
 * text to share and hide the second translation.
 */
package com.calridex.android.islamic.surahyaseen;

import static org.junit.Assert.assertEquals;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calridex.android.islamic.surahyaseen.adapters.AayaAdapter;
import com.calridex.android.islamic.surahyaseen.util.PreferenceUtil;
import com.calridex.android.islamic.surahyaseen.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs alone in its JVM: the translation slots it saves stay in the preferences for the JVM's life.
 */
@RunWith(RobolectricTestRunner.class)
public class TranslationSlotsTest {

    @Test
    public void anEmptyFirstSlotHidesItsRowsAndSharesTheSecondRightAlignedUrdu() {
        SurahYaseen main = Screens.startMain().get();
        PreferenceUtil.saveSelectedTranslation(-1);
        PreferenceUtil.saveSelectedTranslation2(Util.TRANS_URDU);
        // A new adapter is built after the saves so that the slots saved above apply; the
        // activity's own adapter is not used.
        AayaAdapter adapter = new AayaAdapter(main, Util.SELECTED_SURAH);

        // A null convertView makes getView build a new row, and a bare FrameLayout serves as its
        // parent.
        View row = adapter.getView(0, null, new FrameLayout(main));
        assertEquals(null, Screens.text(row, R.id.txtTranslationName));
        assertEquals(null, Screens.text(row, R.id.txtTranslation));
        assertEquals(null, Screens.text(row, R.id.txtTranslation2Name));
        assertEquals("\u06CC\u0670\u0633", Screens.text(row, R.id.txtTranslation2));
        // Only the horizontal gravity bits are compared, so vertical flags do not affect the
        // check.
        assertEquals(Gravity.RIGHT, ((TextView) row.findViewById(R.id.txtTranslation2)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        // getTranslation takes verse number 1 for the row that getView reached at position 0.
        assertEquals("\u064A\u0633\u0653\n\u06CC\u0670\u0633\n[Ya-Sin:1]\n[Translation - Urdu]", adapter.getTranslation(1));

        PreferenceUtil.saveSelectedTranslation2(Util.TRANS_NO_TRANS);
        // reload is called so that the adapter picks up the changed second slot.
        adapter.reload();
        assertEquals("\u064A\u0633\u0653", adapter.getTranslation(1));
        assertEquals(null, Screens.text(adapter.getView(0, null, new FrameLayout(main)), R.id.txtTranslation2));
    }
}

package com.calridex.android.islamic.surahyaseen;

import static org.junit.Assert.assertEquals;

import android.widget.SeekBar;
import android.widget.TextView;

import com.calridex.android.islamic.surahyaseen.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FontSettingsTest {

    private static String label(FontSettings screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void saveStoresBothSizesForTheListAndCancelStoresNothing() {
        ActivityController<SurahYaseen> main = Screens.startMain();
        FontSettings screen = Screens.open(main.get(), R.id.menu_font_size, FontSettings.class).get();
        assertEquals("30", label(screen, R.id.txtScriptFontSizeValue));
        assertEquals("18", label(screen, R.id.txtTranslationFontSizeValue));

        ((SeekBar) screen.findViewById(R.id.prgBarScriptFont)).setProgress(40);
        ((SeekBar) screen.findViewById(R.id.prgBarTranslationFont)).setProgress(22);
        assertEquals("40", label(screen, R.id.txtScriptFontSizeValue));
        screen.findViewById(R.id.btnSave).performClick();
        main.pause().resume();
        Screens.idle();
        TextView verse = (TextView) main.get().getListView().getChildAt(0).findViewById(R.id.txtArabic);
        TextView translation = (TextView) main.get().getListView().getChildAt(0).findViewById(R.id.txtTranslation);
        assertEquals(40f, verse.getTextSize(), 0.01f);
        assertEquals(22f, translation.getTextSize(), 0.01f);

        screen = Screens.open(main.get(), R.id.menu_font_size, FontSettings.class).get();
        assertEquals("40", label(screen, R.id.txtScriptFontSizeValue));
        ((SeekBar) screen.findViewById(R.id.prgBarScriptFont)).setProgress(12);
        screen.findViewById(R.id.btnCancel).performClick();
        assertEquals(40, PreferenceUtil.getScriptFontSize());
        assertEquals(22, PreferenceUtil.getTranslationFontSize());
    }
}

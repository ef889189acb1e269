package com.calridex.android.islamic.surahyaseen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import com.calridex.android.islamic.surahyaseen.adapters.AayaAdapter;
import com.calridex.android.islamic.surahyaseen.util.ArabicUtilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AayaAdapterTest {

    @Test
    public void rowsShowTheVerseAndBothTranslationsWithTheirNames() {
        SurahYaseen main = Screens.startMain().get();
        AayaAdapter adapter = (AayaAdapter) main.getListAdapter();
        assertEquals(83, adapter.getCount());

        View row = adapter.getView(82, null, new FrameLayout(main));
        assertEquals("\uFD3E83\uFD3F", Screens.text(row, R.id.txtNumber));
        String verse = Screens.text(row, R.id.txtArabic);
        assertTrue(verse, verse.matches("[\\s\\S]*[\uFE70-\uFEFC][\\s\\S]*") && !verse.contains("font"));
        assertEquals("Sahih International", Screens.text(row, R.id.txtTranslationName));
        assertEquals("So exalted is He in whose hand is the realm of all things, and to Him you will be returned", Screens.text(row, R.id.txtTranslation));
        assertEquals("Transliteration", Screens.text(row, R.id.txtTranslation2Name));
        assertEquals("Fasubhana allathee biyadihi malakootu kulli shayin wailayhi turjaAAoona", Screens.text(row, R.id.txtTranslation2));
    }

    @Test
    public void reshapingJoinsArabicLettersAndKeepsMarkup() {
        String shaped = ArabicUtilities.reshapeSentence("&nbsp;\u0628\u0633\u0645<font color='#ff0000'> 12 </font>");
        assertTrue(shaped, shaped.startsWith("&nbsp;") && shaped.endsWith("<font color='#ff0000'> 12 </font>"));
        assertEquals("\uFE91\uFEB4\uFEE2", shaped.substring(6, 9));
    }
}

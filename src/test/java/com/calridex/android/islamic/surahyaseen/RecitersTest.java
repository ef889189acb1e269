package com.calridex.android.islamic.surahyaseen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.calridex.android.islamic.surahyaseen.util.PreferenceUtil;
import com.calridex.android.islamic.surahyaseen.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RecitersTest {

    @Test
    public void aTappedReciterIsSavedByTheMainScreen() {
        ActivityController<SurahYaseen> main = Screens.startMain();
        Reciters screen = Screens.open(main.get(), R.id.menu_reciters, Reciters.class).get();
        assertEquals(14, screen.getListView().getCount());
        assertEquals("Sheikh Husary", ((TextView) screen.getListView().getChildAt(2).findViewById(R.id.txtReciter)).getText().toString());

        Screens.click(screen.getListView(), 2);
        assertEquals(Util.RECITER_SHEIKH_HUSARY, Util.SELECTED_RECITER);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        shadowOf(main.get()).receiveResult(screen.getIntent(), Activity.RESULT_OK, null);
        Util.SELECTED_RECITER = 1;
        assertEquals(Util.RECITER_SHEIKH_HUSARY, PreferenceUtil.getSelectedReciter());
    }
}

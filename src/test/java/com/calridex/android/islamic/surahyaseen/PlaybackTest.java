package com.calridex.android.islamic.surahyaseen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.calridex.android.islamic.surahyaseen.adapters.AayaAdapter;
import com.calridex.android.islamic.surahyaseen.util.PreferenceUtil;
import com.calridex.android.islamic.surahyaseen.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {

    @Test
    public void playsVerseByVersePausesOnACallAndDropsTheMarkerForAMissingFile() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences(PreferenceUtil.PREFS_PRIVATE, 0).edit()
                .putInt(PreferenceUtil.KEY_SELECTED_VERSE, 5).commit();
        SurahYaseen main = Screens.startMain().get();
        File audio = new File(Util.getAudioPath());
        audio.mkdirs();
        File marker = new File(audio, "download.txt");
        marker.createNewFile();
        for (int verse = 5; verse <= 6; verse++) {
            File file = new File(audio, verse + ".mp3");
            file.createNewFile();
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        AayaAdapter adapter = (AayaAdapter) main.getListAdapter();

        shadowOf(main).clickMenuItem(R.id.menu_play);
        assertTrue(Util.isPlayBack);
        assertEquals(4, adapter.getHighlighted());
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(5, adapter.getHighlighted());

        shadowOf(main).clickMenuItem(R.id.menu_play);
        assertTrue(Util.isPaused);
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertEquals(5, adapter.getHighlighted());
        shadowOf(main).clickMenuItem(R.id.menu_play);
        assertFalse(Util.isPaused);

        main.sendBroadcast(new Intent("android.intent.action.PHONE_STATE"));
        Screens.idle();
        assertTrue(Util.isPaused);

        shadowOf(main).clickMenuItem(R.id.menu_play);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertFalse(Util.isPlayBack);
        assertEquals(-1, adapter.getHighlighted());
        assertFalse(marker.exists());
        assertEquals(main.getString(R.string.playback_error), ShadowToast.getTextOfLatestToast());
    }
}

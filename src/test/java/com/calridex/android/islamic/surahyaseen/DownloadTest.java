package com.calridex.android.islamic.surahyaseen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.calridex.android.islamic.surahyaseen.util.PreferenceUtil;
import com.calridex.android.islamic.surahyaseen.util.Util;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stubs.RecitationServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    @Rule
    public TemporaryFolder served = new TemporaryFolder();

    private static String playAndWait(SurahYaseen main) throws InterruptedException {
        ShadowToast.reset();
        shadowOf(main).clickMenuItem(R.id.menu_play);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        for (int i = 0; i < 400 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(25);
            Screens.idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void playDownloadsAServedRecitationAndReportsWhatFails() throws Exception {
        File zip = new File(served.newFolder("3"), "036.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (int verse = 1; verse <= 83; verse++) {
                out.putNextEntry(new ZipEntry(verse + ".mp3"));
                out.write(("verse " + verse).getBytes());
            }
            out.putNextEntry(new ZipEntry("notes/"));
            out.putNextEntry(new ZipEntry("notes/credits.txt"));
        }
        byte[] cut = Arrays.copyOf(Files.readAllBytes(zip.toPath()), 37);
        Files.write(new File(served.newFolder("4"), "036.zip").toPath(), cut);
        RuntimeEnvironment.getApplication().getSharedPreferences(PreferenceUtil.PREFS_PRIVATE, 0).edit()
                .putInt(PreferenceUtil.KEY_SELECTED_RECITER, Util.RECITER_SAOOD_SHURAIM).commit();
        SurahYaseen main = Screens.startMain().get();
        assertTrue(playAndWait(main).startsWith("Download failed: "));
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ShadowToast.reset();
        shadowOf(main).clickMenuItem(R.id.menu_play);
        assertEquals(main.getString(R.string.no_network), ShadowToast.getTextOfLatestToast());
        shadowOf(connectivity).setActiveNetworkInfo(network);

        HttpServer server = RecitationServer.start(served.getRoot(), 8036);
        try {
            assertEquals("Download failed: HTTP 404", playAndWait(main));
            assertFalse(new File(Util.getAudioPath(), "download.txt").exists());

            Util.SELECTED_RECITER = Util.RECITER_SHEIKH_HUSARY;
            assertEquals("Download completed successfully", playAndWait(main));
            File audio = new File(Util.getAudioPath());
            assertEquals(85, audio.list().length);
            assertTrue(new File(audio, "download.txt").exists() && new File(audio, "83.mp3").exists());
            assertTrue(new File(audio, "notes/credits.txt").exists());
            assertFalse(new File(audio, "36.zip").exists());

            Util.SELECTED_RECITER = Util.RECITER_AL_AFASY;
            assertEquals("Extracting the download failed", playAndWait(main));
            assertFalse(new File(Util.getAudioPath(), "download.txt").exists());
        } finally {
            server.stop(0);
        }
    }
}

/*
 * Launches the activity the manifest names as launcher, looking it up by class name, and prints
 * its title and then the visible text of each list row, with a blank line before each row. Rows
 * are read with Screens.text, so views the row hides are skipped. It then draws the window's decor
 * view into a bitmap, using the native graphics that GraphicsMode NATIVE turns on, and writes the
 * bitmap out as a PNG.
 */
package com.calridex.android.islamic.surahyaseen;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as Android would: the launcher activity from the manifest. Prints the title and
 * the first rows, and saves a picture of the screen as target/surah_yaseen.png.
 * Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the launcher class is not an Activity.
        Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(main, launch).setup().get();

        System.out.println(activity.getTitle());
        // The cast assumes the launcher is a ListActivity; only rows already laid out are visited,
        // not every adapter row.
        ListView list = ((ListActivity) activity).getListView();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println();
            for (int id : new int[] {R.id.txtNumber, R.id.txtArabic, R.id.txtTranslationName, R.id.txtTranslation, R.id.txtTranslation2Name, R.id.txtTranslation2}) {
                String text = Screens.text(row, id);
                if (text != null) {
                    System.out.println(text);
                }
            }
        }

        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the size of the laid-out decor view; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so a target folder must exist there.
        FileOutputStream out = new FileOutputStream("target/surah_yaseen.png");
        // PNG is lossless, so the quality value 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }
}

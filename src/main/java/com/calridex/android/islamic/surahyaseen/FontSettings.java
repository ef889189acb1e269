/*
 * Lets the user pick font sizes for the script and translation text with two seek bars, each
 * echoing its value in a label. Both bars start at the sizes stored in PreferenceUtil. Save writes
 * the bar positions back, closes the screen and raises Util.RELOAD_DATA. Cancel closes without
 * writing, so bar movements are kept only on Save.
 */
package com.calridex.android.islamic.surahyaseen;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.calridex.android.islamic.surahyaseen.util.PreferenceUtil;
import com.calridex.android.islamic.surahyaseen.util.Util;

public class FontSettings extends Activity {

    private TextView txtScriptFontValue;
    private TextView txtTranslationFontValue;

    private SeekBar prgScript;
    private SeekBar prgTranslation;

    private Button btnSave;
    private Button btnCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.font_settings);

        // Called with the application context before the PreferenceUtil reads below.
        Util.getInstance(getApplicationContext());

        txtScriptFontValue = (TextView) findViewById(R.id.txtScriptFontSizeValue);
        txtTranslationFontValue = (TextView) findViewById(R.id.txtTranslationFontSizeValue);

        prgScript = (SeekBar) findViewById(R.id.prgBarScriptFont);
        prgTranslation = (SeekBar) findViewById(R.id.prgBarTranslationFont);

        btnSave = (Button) findViewById(R.id.btnSave);
        btnCancel = (Button) findViewById(R.id.btnCancel);

        int scriptFont = PreferenceUtil.getScriptFontSize();
        int transFont = PreferenceUtil.getTranslationFontSize();

        // The labels are filled by hand here because the change listeners are attached only after
        // the setProgress calls, so those calls do not update the labels.
        txtScriptFontValue.setText("" + scriptFont);
        txtTranslationFontValue.setText("" + transFont);

        // SeekBar clamps a stored size outside its 0..max range to the nearest end.
        prgScript.setProgress(scriptFont);
        prgTranslation.setProgress(transFont);

        prgScript.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for user drags as well as programmatic changes, so the label keeps the
                // bar's current value.
                txtScriptFontValue.setText("" + progress);
            }
        });

        prgTranslation.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                txtTranslationFontValue.setText("" + progress);
            }
        });

        btnSave.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The bar positions are saved, not the label text, and both are written before the
                // screen closes.
                PreferenceUtil.saveScriptFontSize(prgScript.getProgress());
                PreferenceUtil.saveTranslationFontSize(prgTranslation.getProgress());
                finish();

                // finish only schedules the close, so this assignment still runs in the same
                // click.
                Util.RELOAD_DATA = true;
            }
        });

        btnCancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Discards any bar movement, since nothing has been written to preferences yet.
                finish();
            }
        });
    }
}

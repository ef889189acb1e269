/*
 * Lists theme names with single-choice check marks and checks the stored theme. Names and ids come
 * from two resource arrays matched by index, so a row position maps to the id at the same index.
 * Picking a row saves that id, closes the list, raises Util.RELOAD_DATA and calls themeChanged on
 * each non-null ThemeListener. The action-bar home item returns to SurahYaseen.
 */
package com.calridex.android.islamic.surahyaseen;

import android.app.ActionBar;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.calridex.android.islamic.surahyaseen.listeners.ThemeListener;
import com.calridex.android.islamic.surahyaseen.util.PreferenceUtil;
import com.calridex.android.islamic.surahyaseen.util.Util;

public class Themes extends ListActivity implements OnItemClickListener {

    /**
     * Null until onCreate loads it; both lookups treat null or empty as having no themes.
     */
    private int[] themeIds = null;

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Util.getInstance(getApplicationContext());

        String[] themeNames = getResources().getStringArray(R.array.themes);
        themeIds = getResources().getIntArray(R.array.themes_ids);

        setListAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_single_choice, themeNames));
        ListView listView = getListView();
        listView.setItemsCanFocus(true);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(this);

        int id = PreferenceUtil.getSelectedTheme();
        // A stored id missing from the array checks the first row.
        listView.setItemChecked(getThemePosition(id), true);

        // getActionBar is only called from Honeycomb on, and setHomeButtonEnabled only on versions
        // above Honeycomb MR2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ActionBar actionBar = getActionBar();
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2) {
                actionBar.setHomeButtonEnabled(true);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                Intent intent = new Intent(Util.getContext(), SurahYaseen.class);
                // CLEAR_TOP with SINGLE_TOP closes the screens above an existing SurahYaseen and
                // reuses it instead of creating a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
                break;
        }
        // Returns true for every item, including items this switch does not handle.
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long itemId) {
        if (themeIds != null && themeIds.length > 0) {
            // Relies on themes and themes_ids being in the same order; for example, row 2 saves
            // themes_ids[2].
            int id = themeIds[position];

            PreferenceUtil.saveSelectedTheme(id);
            finish();

            Util.RELOAD_DATA = true;

            if (Util.THEME_LISTENERS != null && Util.THEME_LISTENERS.size() > 0) {
                for (ThemeListener listener : Util.THEME_LISTENERS) {
                    if (listener != null) {
                        listener.themeChanged();
                    }
                }
            }
        }
    }

    /**
     * Linear search that returns the first matching index, or 0 when nothing matches or the array
     * is null or empty.
     */
    private int getThemePosition(int id) {
        if (themeIds != null && themeIds.length > 0) {
            for (int i = 0; i < themeIds.length; i++) {
                if (id == themeIds[i]) {
                    return i;
                }
            }
        }
        return 0;
    }
}

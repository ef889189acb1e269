/*
 * Lets the user check at most two translations in a multiple-choice list. The choices are recorded
 * in the shared slots Util.SELECTED_TRANSLATION and Util.SELECTED_TRANSLATION2, where -1 marks an
 * empty slot.
 */
package com.calridex.android.islamic.surahyaseen;

import android.app.ListActivity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.Toast;

import com.calridex.android.islamic.surahyaseen.adapters.TranslationsAdapter;
import com.calridex.android.islamic.surahyaseen.util.Util;

@SuppressWarnings("deprecation")
public class Translations extends ListActivity {

    private ListView listView;
    private TranslationsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.translation_list);
        listView = getListView();
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        adapter = new TranslationsAdapter(getApplicationContext(), listView);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list has already toggled the tapped row when this runs. So a third check
                // makes the count 3, and the else branch undoes it and shows a toast.
                if (listView.getCheckedItemIds().length <= 2) {
                    if (listView.isItemChecked(position)) {
                        // Slot 1 is filled when it is empty or holds no translation; otherwise
                        // slot 2 is overwritten.
                        if (Util.SELECTED_TRANSLATION == -1 || Util.SELECTED_TRANSLATION == Util.TRANS_NO_TRANS) {
                            Util.SELECTED_TRANSLATION = (int) adapter.getItemId(position);
                        } else {
                            Util.SELECTED_TRANSLATION2 = (int) adapter.getItemId(position);
                        }
                    } else {
                        // Unchecking clears the slot that holds that id. For example, slots 3 and
                        // 5 with 3 unchecked become -1 and 5, and the next check refills slot 1.
                        // Slot 2 is also cleared whenever slot 1 holds TRANS_NO_TRANS.
                        if (Util.SELECTED_TRANSLATION == adapter.getItemId(position)) {
                            Util.SELECTED_TRANSLATION = -1;
                        } else if (Util.SELECTED_TRANSLATION2 == adapter.getItemId(position) || Util.SELECTED_TRANSLATION == Util.TRANS_NO_TRANS) {
                            Util.SELECTED_TRANSLATION2 = -1;
                        }
                    }
                    Log.i("Translations", "Selected Translation 1 = " + Util.SELECTED_TRANSLATION + " Translaton 2 = " + Util.SELECTED_TRANSLATION2);
                } else {
                    listView.setItemChecked(position, false);
                    Toast.makeText(getApplicationContext(), "2 translations can be selected", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Set before super, which finishes the activity, so the caller receives RESULT_OK when
        // leaving with Back.
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}

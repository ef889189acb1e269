/*
 * Shows the reciter list from RecitersAdapter. Tapping a row stores that row's item id in the
 * shared Util.SELECTED_RECITER, returns RESULT_OK and closes the screen. The caller reads the
 * choice from Util rather than from a result Intent.
 */
package com.calridex.android.islamic.surahyaseen;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.calridex.android.islamic.surahyaseen.adapters.RecitersAdapter;
import com.calridex.android.islamic.surahyaseen.util.Util;

public class Reciters extends ListActivity {

    private ListView listView;
    private RecitersAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.reciter_list);
        listView = getListView();

        adapter = new RecitersAdapter(getApplicationContext());
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's item id is stored, not the list position.
                int reciterId = (int) adapter.getItemId(position);
                Util.SELECTED_RECITER = reciterId;
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}

/*
 * Shows the translation names as checkable rows, pairing each name with the integer id at the same
 * index of a parallel resource array. getView reuses rows through a holder kept in the view's tag,
 * sets the row text, and marks the row checked in the given ListView when its id equals either of
 * the two selected translation values held in Util.
 */
package com.calridex.android.islamic.surahyaseen.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.calridex.android.islamic.surahyaseen.R;
import com.calridex.android.islamic.surahyaseen.util.Util;

public class TranslationsAdapter extends BaseAdapter {

	private String[] data = null;
	private int[] ids = null;
	private LayoutInflater inflater = null;
	private ListView listView = null;

	public TranslationsAdapter(Context context, ListView listView) {
		data = context.getResources().getStringArray(R.array.translations);
		// The two arrays must line up index for index and be the same length, because getCount
		// uses only the names array and getItemId indexes this one.
		ids = context.getResources().getIntArray(R.array.translations_ids);
		inflater = LayoutInflater.from(context);
		this.listView = listView;
	}

	@Override
	public int getCount() {
		return data.length;
	}

	@Override
	public Object getItem(int position) {
		return data[position];
	}

	@Override
	public long getItemId(int position) {
		// Ids come from the resource array rather than the position, which is why hasStableIds
		// reports true.
		return ids[position];
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.translation_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.txtReciter = (CheckedTextView) convertView.findViewById(R.id.txtReciter);
			// The holder is stored on the row so a recycled row skips the findViewById lookup.
			convertView.setTag(viewHolder);
		}
		else {
			viewHolder = ((ViewHolder) convertView.getTag());
		}

		viewHolder.txtReciter.setText(data[position]);

		// A match on either selection checks the row; a row matching neither is not changed here.
		if (Util.SELECTED_TRANSLATION == ids[position]) {
			listView.setItemChecked(position, true);
		}
		else if (Util.SELECTED_TRANSLATION2 == ids[position]) {
			listView.setItemChecked(position, true);
		}

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	private static class ViewHolder {
		private CheckedTextView txtReciter = null;
	}

}

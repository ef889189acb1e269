package com.calridex.android.islamic.surahyaseen.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calridex.android.islamic.surahyaseen.R;

/**
 * Lists reciter names from R.array.reciters, with item ids from R.array.reciters_ids, so both
 * arrays must keep the same length and order.
 */
public class RecitersAdapter extends BaseAdapter {

	private String[] data = null;
	private int[] ids = null;
	private LayoutInflater inflater = null;

	public RecitersAdapter(Context context) {
		data = context.getResources().getStringArray(R.array.reciters);
		ids = context.getResources().getIntArray(R.array.reciters_ids);
		inflater = LayoutInflater.from(context);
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
		return ids[position];
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.reciter_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.txtReciter = (TextView) convertView.findViewById(R.id.txtReciter);
			convertView.setTag(viewHolder);
		}
		else {
			viewHolder = ((ViewHolder) convertView.getTag());
		}

		viewHolder.txtReciter.setText(data[position]);

		return convertView;
	}

	private static class ViewHolder {
		private TextView txtReciter = null;
	}

}

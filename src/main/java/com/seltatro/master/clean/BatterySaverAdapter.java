/*
 * Adapts a list of AppRecord entries into list rows, each showing an icon, a label and a check
 * box. Rows are inflated once and reused through a tag-stored holder, and getView rebinds the
 * reused views to the record at each position. updateItems swaps in a new list and asks the
 * attached view to redraw.
 */
package com.seltatro.master.clean;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class BatterySaverAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Never null: setItems puts an empty list here in place of null, so getCount and getItemAt
	 * need no null check.
	 */
	private List<AppRecord> items;
	/**
	 * Set through setListener and not read anywhere in this class.
	 */
	OnItemCheckListener listener;

	private void setItems(List<AppRecord> items) {
		if (items != null) {
			this.items = items;
		} else {
			this.items = new ArrayList<AppRecord>();
		}
	}

	public void updateItems(List<AppRecord> items) {
		setItems(items);
		// Must follow setItems, or the list view would keep drawing from a count and rows that no
		// longer match the data.
		notifyDataSetChanged();
	}

	public BatterySaverAdapter(Context c, List<AppRecord> items) {
		context = c;
		setItems(items);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	private AppRecord getItemAt(int position) {
		return items.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when the list is replaced or
		// reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BatterySaverRowHolder holder = null;

		// Only a new row is inflated; a recycled row gets its holder back from the tag set below,
		// which avoids repeated findViewById lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_battery_saver, null);
			holder = new BatterySaverRowHolder(this, (byte) 0);
			holder.thumbnail = (ImageView) convertView
					.findViewById(R.id.item_battery_saver_ivicon);
			holder.title = (TextView) convertView
					.findViewById(R.id.item_battery_saver_tvname);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.item_battery_saver_checkbox);

			convertView.setTag(holder);
		} else {
			holder = (BatterySaverRowHolder) convertView.getTag();
		}

		AppRecord item = getItemAt(position);

		if (item != null) {
			Bitmap loadedImage = item.getIcon();
			if (loadedImage != null) {
				holder.thumbnail.setImageBitmap(loadedImage);
			}

			holder.title.setText(item.getLabel());
			holder.checkBox.setChecked(item.isChecked());
			// A new listener is attached on every bind, so a reused row's check box acts on the
			// record now shown rather than the one it was first built for.
			holder.checkBox.setOnClickListener(new BatterySaverCheckClickListener(this,
					holder, item));
		}

		return convertView;
	}

	public void setListener(OnItemCheckListener listener) {
		this.listener = listener;
	}

}

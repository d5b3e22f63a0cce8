/*
 * Reacts to a child checkbox click by reporting a size change and saving the new state on the
 * entry.
 */
package com.seltatro.master.clean;

import android.view.View;

final class ChildClickListener implements View.OnClickListener {
	final GarbageExpandableAdapter adapter;
	final ChildViewHolder holder;
	final String name;
	final long size;
	final CacheFileEntry item;

	ChildClickListener(GarbageExpandableAdapter garbageExpandableAdapter, ChildViewHolder childViewHolder, String itemName, long itemSize, CacheFileEntry cacheFileEntry) {
		adapter = garbageExpandableAdapter;
		holder = childViewHolder;
		name = itemName;
		size = itemSize;
		item = cacheFileEntry;
	}

	@Override
	public final void onClick(View view) {
		// The box has already toggled when onClick runs, so this is the new state: a 2048-byte
		// entry sends 2048 when checked and -2048 when not.
		boolean isChecked = holder.checkBox.isChecked();
		if (adapter.listener != null) {
			adapter.listener.onSizeAdded(isChecked ? size : -size);
		}
		item.setChecked(isChecked);
	}
}

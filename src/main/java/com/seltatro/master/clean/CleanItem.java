/*
 * Serializable record of one cleanable entry with a title, size, name, date and a mutable
 * selection flag. Identity is by name, date and size, so the title and selection state never
 * affect equality or hashing.
 */
package com.seltatro.master.clean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Minimal POJO for clean items.
 */
public class CleanItem implements Serializable {

	/**
	 * Derived from the class name's hash, so it stays fixed as long as the class name does.
	 */
	public final static long CLASS_ID = CleanItem.class.getName().hashCode();

	private String title;
	private long size;
	private String name;
	private long date;
	private boolean selected;

	public CleanItem() {
		super();
	}

	public CleanItem(String aTitle, long aSize, String aName, long aDate) {
		super();
		this.title = aTitle;
		this.size = aSize;
		this.name = aName;
		this.date = aDate;
	}

	public final long getSize() {
		return size;
	}

	public final String getName() {
		return name;
	}

	public final long getDate() {
		return date;
	}

	public final boolean isSelected() {
		return selected;
	}

	public final void setSelected(boolean sel) {
		this.selected = sel;
	}

	@Override
	public boolean equals(Object o) {
		if (o == null) return false;
		if (o == this) return true;
		if (o instanceof CleanItem) {
			CleanItem other = (CleanItem) o;
			return TextUtils.equals(this.name, other.name)
					&& this.date == other.date
					&& this.size == other.size;
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		int c = 31;
		final int offset = 1000;
		// Only the name feeds the hash, which keeps it consistent with equals; items with a null
		// name all share the class-name hash times 31 plus 1000.
		return (name != null ? name.hashCode() : CleanItem.class.getName().hashCode()) * c + offset;
	}

	@Override
	public String toString() {
		return String.format(new String(new byte[]{}),
				new Object[]{title, name, date, size});
	}
}

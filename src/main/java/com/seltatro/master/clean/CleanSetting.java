/*
 * Serializable settings entry holding a label, enabled and visible flags and a priority, all
 * mutable through setters. Equality compares all four fields, while the hash uses only the label.
 */
package com.seltatro.master.clean;

import android.text.TextUtils;

import java.io.Serializable;

public class CleanSetting implements Serializable {

	public final static long CLASS_ID = CleanSetting.class.getName().hashCode();

	private String label;
	private boolean enabled;
	private boolean visible;
	private int priority;

	public CleanSetting() {
		super();
	}

	public CleanSetting(String label, boolean enabled, boolean visible, int priority) {
		super();
		this.label = label;
		this.enabled = enabled;
		this.visible = visible;
		this.priority = priority;
	}

	public final String getLabel() {
		return label;
	}

	public final void setLabel(String label) {
		this.label = label;
	}

	public final boolean isEnabled() {
		return enabled;
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public final boolean isVisible() {
		return visible;
	}

	public final void setVisible(boolean visible) {
		this.visible = visible;
	}

	public final int getPriority() {
		return priority;
	}

	public final void setPriority(int priority) {
		this.priority = priority;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (o == null) return false;
		if (o instanceof CleanSetting) {
			CleanSetting other = (CleanSetting) o;
			// Labels compare with TextUtils.equals, so two null labels count as equal.
			return TextUtils.equals(this.label, other.label)
					&& this.enabled == other.enabled
					&& this.visible == other.visible
					&& this.priority == other.priority;
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		int c = 31;
		final int offset = 1000;
		// Hashing only the label keeps equal settings on equal hashes; settings that differ only
		// in flags or priority collide, and changing the label while the setting sits in a
		// hash-based collection changes its hash.
		return (label != null ? label.hashCode() : CleanSetting.class.getName().hashCode()) * c + offset;
	}

}

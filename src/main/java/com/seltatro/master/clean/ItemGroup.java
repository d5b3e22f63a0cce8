/*
 * Plain data holder for a group of GroupItem entries plus several counters and flags, read
 * directly by same-package code; only rank and total have public getters.
 */
package com.seltatro.master.clean;

import java.util.ArrayList;
import java.util.List;

public final class ItemGroup {

	List<GroupItem> items;
	
	int[] codes = null;
	
	int total = 0;
	
	int rank = 0;
	
	boolean selected;
	
	int colorIndex;
	
	int titleIndex;
	
	GroupItem mValue;
	
	int sortOrder;
	
	int extraFlag;
	
	int thanksCount;
	
	int fanCount;
	
	int pageNo;
	
	/**
	 * Starts with an empty, mutable item list, so items is never null, while codes stays null
	 * until assigned.
	 */
	public ItemGroup() {
		items = new ArrayList<GroupItem>();
	}
	
	public final int getRank() {
		return rank;
	}
	
	public final int getTotal() {
		return total;
	}
}

/*
 * Adapter for an outer expandable list of scan result groups, where each group has exactly one
 * child row. That child row is a new nested CustomExpandableListView whose
 * GarbageExpandableAdapter lists the group's CacheDirectory entries. Group rows show the name,
 * formatted size, an arrow and a checkbox, and applyGroupSelection copies a group's checked state
 * down to its directories. Replacing or shrinking the group list calls notifyDataSetChanged so the
 * list redraws.
 */
package com.seltatro.master.clean;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltatro.master.clean.v.CustomExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CleanExpandableAdapter extends BaseExpandableListAdapter {

	private List<ScanResultGroup> groups;
	String garbageTypeName;
	OnSizeChangeListener childListener;
	/**
	 * Static map that every constructor replaces with an empty map, so it holds entries only for
	 * the most recently built adapter.
	 */
	public static Map<String, View> viewCache;
	private int indentPx;
	Map<String, View> childViews;

	private Context context;

	public CleanExpandableAdapter(Context context, List<ScanResultGroup> groups) {
		this.context = context;
		viewCache = new HashMap<>();
		childViews = new HashMap<>();

		Resources rs = this.context.getResources();
		this.garbageTypeName = rs.getString(R.string.scomp_type_garbage);

		indentPx = (int) context.getResources().getDimension(R.dimen.dp40);

		// A null list becomes an empty list, so later size and get calls never see null.
		if (groups != null) {
			this.groups = groups;
		} else {
			this.groups = new ArrayList<>();
		}
	}

	public void setGroups(List<ScanResultGroup> groups) {
		if (groups != null) {
			this.groups = groups;
		} else {
			this.groups = new ArrayList<>();
		}
		this.notifyDataSetChanged();
	}

	/**
	 * 删除组数据
	 */
	public void removeGroup(int index) {
		// An index at or past the end is ignored with no notify; a negative index is not checked.
		if (index < groups.size()) {
			this.groups.remove(index);
			notifyDataSetChanged();
		}
	}

	public void setChildListener(OnSizeChangeListener childListener) {
		this.childListener = childListener;
	}

	public int getGroupCount() {
		return groups.size();
	}

	/**
	 * Always one child row per group, because that one row holds a nested list of all the group's
	 * directories.
	 */
	public int getChildrenCount(int groupPosition) {
		return 1;
	}

	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	public ScanResultGroup getGroupItem(int groupPosition) {
		return groups.get(groupPosition);
	}

	/**
	 * 把组的选中状态同步到组内所有文件
	 */
	static void applyGroupSelection(CleanExpandableAdapter adapter, ScanResultGroup group) {
		List<CacheDirectory> files = group.getChildren();
		if (!CollectionUtils.isEmpty(files)) {
			// Each directory takes the group's checked state; an empty or missing list skips the
			// loop and the redraw.
			boolean selected = group.isChecked();
			for (CacheDirectory entry : files) {
				entry.setChecked(selected);
			}
			adapter.notifyDataSetChanged();
		}
	}

	public Object getChild(int groupPosition, int childPosition) {
		ScanResultGroup group = groups.get(groupPosition);
		List<CacheDirectory> children = group.getChildren();
		// Returns the directory at childPosition, or null when the group has no children or the
		// position is out of range.
		if (!CollectionUtils.isEmpty(children)) {
			if (childPosition < children.size()) {
				return children.get(childPosition);
			}
		}
		return null;
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public boolean hasStableIds() {
		return false;
	}

	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		final GroupHolder holder;
		// A recycled row reuses the view references stored in its tag, so the views are looked up
		// only when a row is inflated.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_scan_comp_first2, null);
			holder = new GroupHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.first_tv_garbtypename);
			holder.arrowView = (ImageView) convertView.findViewById(R.id.first_ivarrow);
			holder.sizeView = (TextView) convertView.findViewById(R.id.first_tv_size);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.first_checkbox);
			convertView.setTag(holder);
		} else {
			holder = (GroupHolder) convertView.getTag();
		}

		ScanResultGroup group = getGroupItem(groupPosition);
		if (group != null) {
			String name = group.getName();
			long size = group.getSize();
			holder.titleView.setText(name);
			holder.sizeView.setText(SizeFormatter.format(size));
			holder.checkBox.setChecked(group.isChecked());

			// A zero-size group hides the arrow; otherwise the arrow points up when expanded and
			// down when collapsed.
			if (size == 0) {
				holder.arrowView.setVisibility(View.GONE);
			} else {
				holder.arrowView.setVisibility(View.VISIBLE);
				if (isExpanded) {
					GlideRequestBuilder.with(context).load(R.drawable.up_arrow).into(holder.arrowView);
				} else {
					GlideRequestBuilder.with(context).load(R.drawable.down_arrow).into(holder.arrowView);
				}
			}

			// A new listener is set on each bind so the recycled checkbox acts on this row's
			// group, name and size, not on those of an earlier row.
			holder.checkBox.setOnClickListener(new ResultGroupCheckClickListener(this, holder, name, size, group));
		}
		return convertView;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ScanResultGroup group = groups.get(groupPosition);

		String name = group.getName();

		// 使用自定义的expandableListView,并隐藏二级菜单的箭头
		CustomExpandableListView cListView = new CustomExpandableListView(context);
		cListView.setGroupIndicator(null);
		// Child lists are keyed by group name, so groups with the same name replace each other's
		// entry; put returns the earlier list, which is used below to keep expanded directories
		// open.
		View shown = childViews.put(name, cListView);
		List<CacheDirectory> childDirectories = group.getChildren();
		if (!CollectionUtils.isEmpty(childDirectories)) {
			GarbageExpandableAdapter adapter = new GarbageExpandableAdapter(context, childDirectories);
			cListView.setAdapter(adapter);
			if (childListener != null) {
				adapter.setListener(childListener);
			}
			// The nested click listener is given the outer group position for its handling.
			cListView.setOnGroupClickListener(new InnerGroupClickListener(this, groupPosition));
			// The directories open in the list this one replaces stay open, so the outer list is
			// measured with every row that is on screen.
			for (int i = 0; shown instanceof ExpandableListView && i < childDirectories.size(); i++) {
				if (((ExpandableListView) shown).isGroupExpanded(i)) {
					cListView.expandGroup(i);
				}
			}
		}
		return cListView;
	}
}

/*
 * Turns a list of group labels and a list of items into one flat list of rows for a ListView, with
 * each label row followed by the items that the subclass places in that group. Setting either
 * list, or calling notifyDataSetChanged, rebuilds the rows, and every other method only reads
 * them. Subclasses create and fill the two kinds of row view and decide which items belong to
 * which group.
 */
package info.zalmenex.android.lib.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * A list of groups: for each group in list order a header row with its label, then every item
 * that is in it. A group with no item is not shown.
 */
public abstract class GroupedListAdapter extends BaseAdapter {
	private ArrayList groups = new ArrayList();
	
	private ArrayList items = new ArrayList();
	
	/** Labels (String) and items (ListRowData) as they are shown. */
	private final ArrayList rows = new ArrayList();
	
	public final void setGroupList(final ArrayList labels) {
		groups = labels;
		notifyDataSetChanged();
	}
	
	public final void setItemList(final ArrayList items) {
		this.items = items;
		notifyDataSetChanged();
	}
	
	@Override
	public void notifyDataSetChanged() {
		// The rows are rebuilt from scratch. For each group index the matching items are appended
		// first, and the label is then inserted in front of them, so a group with no items leaves
		// no header. Example: groups "" and "Fav", with A in group 0, B in group 1 and C in both,
		// give "", A, C, "Fav", B, C.
		rows.clear();
		for (int group = 0; group < groups.size(); group++) {
			final int header = rows.size();
			for (final Object item : items) {
				if (isInGroup((ListRowData) item, group)) {
					rows.add(item);
				}
			}
			if (rows.size() > header) {
				rows.add(header, groups.get(group));
			}
		}
		super.notifyDataSetChanged();
	}
	
	@Override
	public final int getCount() {
		return rows.size();
	}
	
	@Override
	public final Object getItem(final int position) {
		return rows.get(position);
	}
	
	@Override
	public final long getItemId(final int position) {
		return position;
	}
	
	@Override
	public final int getViewTypeCount() {
		return 2;
	}
	
	@Override
	public final int getItemViewType(final int position) {
		// Group labels must be Strings, because a row counts as a header only by being a String.
		return rows.get(position) instanceof String ? 0 : 1;
	}
	
	@Override
	public final boolean areAllItemsEnabled() {
		return false;
	}
	
	@Override
	public final boolean isEnabled(final int position) {
		return getItemViewType(position) == 1;
	}
	
	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent) {
		final Object row = rows.get(position);
		if (row instanceof String) {
			return bindGroupView(convertView != null ? convertView : createGroupView(), (String) row);
		}
		return bindRowView(convertView != null ? convertView : createRowView(), (ListRowData) row);
	}
	
	protected abstract View createRowView();
	
	protected abstract View bindRowView(View rowView, ListRowData rowData);
	
	protected abstract View createGroupView();
	
	protected abstract View bindGroupView(View groupView, String label);
	
	protected abstract boolean isInGroup(ListRowData rowData, int groupLevel);
}

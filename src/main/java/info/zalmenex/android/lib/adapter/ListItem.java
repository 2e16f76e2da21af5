/*
 * Adds a long row id to the ListRowData marker type.
 */
package info.zalmenex.android.lib.adapter;

/**
 * An item row of a GroupedListAdapter, known by its row id.
 */
public interface ListItem extends ListRowData {
	long getRowId();
}

package info.zalmenex.android.lib.adapter;

/**
 * A row of a GroupedListAdapter.
 */
public interface ListRowData {
}

/*
 * Orders ThreadData items; the base ordering uses only the flagged state, and the subclasses add
 * more keys after it.
 */
package info.zalmenex.android.tuboroid.data;

import java.util.Comparator;

class ThreadComparator implements Comparator {
	protected static int compareType(final ThreadData a, final ThreadData b) {
		// Equal types tie, type 0 sorts after any other type, and the rest go up by type; a.type 0
		// against b.type 2 gives 1, and 1 against 3 gives -2.
		return a.type == b.type ? 0 : a.type == 0 ? 1 : b.type == 0 ? -1 : a.type - b.type;
	}
	
	public int compareFlag(final ThreadData a, final ThreadData b) {
		// An item whose flagged is true sorts after one whose flagged is false.
		return a.flagged != b.flagged ? a.flagged ? 1 : -1 : 0;
		
	}
	
	@Override
	public int compare(final Object e1, final Object e2) {
		// Both arguments are cast to ThreadData, so any other element type throws
		// ClassCastException.
		return compareFlag((ThreadData) e1, (ThreadData) e2);
	}
}

package info.zalmenex.android.tuboroid.data;

/**
 * Orders threads by the flagged state and then by type, ignoring reply counts and speed.
 */
final class ThreadSortDescComparator extends ThreadComparator {
	@Override
	public final int compareFlag(final ThreadData a, final ThreadData b) {
		final int compared = super.compareFlag(a, b);
		return compared != 0 ? compared : compareType(a, b);
	}
	
	@Override
	public final int compare(final Object e1, final Object e2) {
		return compareFlag((ThreadData) e1, (ThreadData) e2);
	}
}

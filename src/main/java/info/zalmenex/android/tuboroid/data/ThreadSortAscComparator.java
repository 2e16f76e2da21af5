package info.zalmenex.android.tuboroid.data;

/**
 * Orders threads with flagged ones last, then puts threads with a positive resCount before those
 * without.
 */
final class ThreadSortAscComparator extends ThreadComparator {
	@Override
	public final int compareFlag(final ThreadData a, final ThreadData b) {
		int compared = super.compareFlag(a, b);
		if (compared == 0) {
			final boolean aIsUnread = a.resCount > 0;
			final boolean bIsUnread = b.resCount > 0;
			if (aIsUnread != bIsUnread) {
				// Only one of the two counts is above zero here, so the one with the count sorts
				// first: a.resCount 5 against b.resCount 0 gives -5.
				compared = b.resCount - a.resCount;
			} else if (a.resCount > 0) {
				// Both counts are positive: resCount minus resCountDiff decides, lower first. a at
				// 10 and 3 gives 7, b at 10 and 1 gives 9, so -2 puts a first.
				compared = (a.resCount - a.resCountDiff) - (b.resCount - b.resCountDiff);
				if (compared == 0) {
					// Faster threads sort first; the speed difference is truncated to int, so a
					// gap below 1 counts as a tie.
					compared = (int)(b.speed - a.speed);
				}
			} else {
				// Both counts are zero or less, so the type decides.
				compared = compareType(a, b);
			}
		}
		return compared;
	}
	
	@Override
	public final int compare(final Object e1, final Object e2) {
		return compareFlag((ThreadData) e1, (ThreadData) e2);
	}
}

/*
 * Holds one entry of a board's thread list: its URLs, its post count and a posts-per-day rate
 * computed once at construction. The list screen sets resCountDiff, type and flagged later. sort
 * orders a list of these entries with one of three comparators.
 */
package info.zalmenex.android.tuboroid.data;

import java.util.ArrayList;
import java.util.Collections;

/**
 * One thread of a board's list.
 */
public final class ThreadData {
	public ThreadData(final BoardKey boardKey, final String title, final int resCount, final String threadUrl, final String boardUrl) {
		this.boardKey = boardKey;
		this.title = title;
		this.resCount = resCount;
		this.threadUrl = threadUrl;
		this.boardUrl = boardUrl;
		// The key is the thread's start time in seconds.
		final long seconds = Math.max(1, System.currentTimeMillis() / 1000 - boardKey.key);
		// Example: 120 posts on a thread started three days ago give seconds 259200 and speed 40.
		// The max of 1 keeps a key at or after the current time from dividing by zero or going
		// negative.
		speed = resCount * 86400.0 / seconds;
	}
	
	public final BoardKey boardKey;
	
	public final String title;
	
	public final int resCount;
	
	/** Posts since the list was last loaded on this screen. */
	public int resCountDiff;
	
	/** Posts a day. */
	public final double speed;
	
	public int type;
	
	public boolean flagged;
	
	final String threadUrl;
	
	final String boardUrl;
	
	public final String getUrl() {
		return threadUrl;
	}
	
	public final String getThreadUrl() {
		return threadUrl;
	}
	
	public final String getBoardUrl() {
		return boardUrl;
	}
	
	/**
	 * Orders: 0 flag only, 1 ascending, 2 descending.
	 */
	public static void sort(final ArrayList threads, final int order) {
		// Any order other than 1 or 2 falls back to the flag-only comparator.
		Collections.sort(threads, order == 1 ? new ThreadSortAscComparator() : order == 2 ? new ThreadSortDescComparator() : new ThreadComparator());
	}
}

/*
 * Holds one word, which is set only in the constructor and never changes.
 */
package info.zalmenex.android.tuboroid;

/**
 * The word that a board's name must hold to pass.
 */
public final class ThreadFilter {
	public ThreadFilter(final String word) {
		this.word = word;
	}
	
	public final String word;
}

/*
 * An immutable location value whose fields are set once in the constructor.
 */
package info.zalmenex.android.tuboroid.data;

/**
 * Where a board or thread is: host (with its port when the URL has one), board tag, thread key
 * (0 for a board) and the post number a URL names (else 0).
 */
public final class BoardKey {
	public BoardKey(final String server, final String tag, final long key, final int count) {
		this.server = server;
		this.tag = tag;
		this.key = key;
		this.count = count;
	}
	
	public final String server;
	
	public final String tag;
	
	public final long key;
	
	public final int count;
	
	/**
	 * Only server and tag are compared, so two threads of one board match, and null never matches.
	 */
	public final boolean isSameBoard(final BoardKey other) {
		return other != null && server.equals(other.server) && tag.equals(other.tag);
	}
	
	@Override
	public final int hashCode() {
		// Built from server and tag only, so every thread of a board has the same hash.
		return server.hashCode() * 31 + tag.hashCode();
	}
}

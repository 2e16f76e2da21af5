/*
 * A board record for the hosts that isSupportedHost accepts; all URL building and parsing is
 * inherited unchanged from OtherThreadRecord.
 */
package info.zalmenex.android.tuboroid.data;

/**
 * A board on the 2ch, 5ch or bbspink hosts.
 */
public final class OfficialThreadRecord extends OtherThreadRecord {
	public OfficialThreadRecord(final long id, final int favorite, final boolean external, final String name, final BoardKey key) {
		super(id, favorite, external, name, key);
	}
	
	/**
	 * Unlike the three-argument form in the parent, the URL path is stored as given instead of
	 * being built from the tag.
	 */
	public OfficialThreadRecord(final long id, final String name, final String urlPath, final BoardKey key) {
		super(id, name, urlPath, key);
	}
	
	private OfficialThreadRecord(final ThreadRecord source) {
		super(source);
	}
	
	public static boolean isSupportedHost(final String host) {
		return host.endsWith(".2ch.net") || host.endsWith(".5ch.net") || host.endsWith(".bbspink.com");
	}
	
	@Override
	public final ThreadRecord copy() {
		return new OfficialThreadRecord(this);
	}
}

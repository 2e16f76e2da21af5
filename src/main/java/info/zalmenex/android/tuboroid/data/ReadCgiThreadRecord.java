/*
 * A board record whose thread URLs use the bbs folder, for hosts that isSupportedHost matches.
 * Both parseKey and cgiDir pass bbs to the shared code in OtherThreadRecord, so parsing and the
 * URLs built from a record agree.
 */
package info.zalmenex.android.tuboroid.data;

import android.net.Uri;

/**
 * A board on a machi.to host: threads are under /bbs/read.cgi/TAG/KEY/.
 */
public final class ReadCgiThreadRecord extends OtherThreadRecord {
	public ReadCgiThreadRecord(final long id, final int favorite, final boolean external, final String name, final BoardKey key) {
		super(id, favorite, external, name, key);
	}
	
	public ReadCgiThreadRecord(final long id, final String name, final BoardKey key) {
		super(id, name, key);
	}
	
	private ReadCgiThreadRecord(final ThreadRecord source) {
		super(source);
	}
	
	public static boolean isSupportedHost(final String host) {
		return host.endsWith(".machi.to");
	}
	
	public static BoardKey parseKey(final Uri uri) {
		// A null tag makes the shared parser take the single segment after read.cgi as the tag, so
		// /bbs/read.cgi/tokyo/99/ gives tag tokyo and key 99.
		return parseKey(uri, "bbs", null);
	}
	
	@Override
	final String cgiDir() {
		return "bbs";
	}
	
	@Override
	public final ThreadRecord copy() {
		return new ReadCgiThreadRecord(this);
	}
}

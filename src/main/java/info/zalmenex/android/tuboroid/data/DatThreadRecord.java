/*
 * Describes a board whose tag spans two path segments and whose threads sit under the bbs folder
 * instead of test. parseKey rebuilds that two-segment tag from a board or thread URL and passes it
 * to the shared parser in OtherThreadRecord. cgiDir makes the inherited thread URLs use bbs.
 */
package info.zalmenex.android.tuboroid.data;

import android.net.Uri;

import java.util.List;

/**
 * A board on the shitaraba hosts: the tag is CATEGORY/NUMBER, threads are under
 * /bbs/read.cgi/CATEGORY/NUMBER/KEY/.
 */
public final class DatThreadRecord extends OtherThreadRecord {
	public DatThreadRecord(final long id, final int favorite, final boolean external, final String name, final BoardKey key) {
		super(id, favorite, external, name, key);
	}
	
	public DatThreadRecord(final long id, final String name, final BoardKey key) {
		super(id, name, key);
	}
	
	private DatThreadRecord(final ThreadRecord source) {
		super(source);
	}
	
	public static boolean isSupportedHost(final String host) {
		return host.equals("jbbs.shitaraba.net") || host.equals("jbbs.livedoor.jp");
	}
	
	public static BoardKey parseKey(final Uri uri) {
		final List<String> path = uri.getPathSegments();
		final int from = path.size() > 2 && path.get(0).equals("bbs") && path.get(1).equals("read.cgi") ? 2 : 0;
		// Example: /bbs/read.cgi/game/123/456/ gives from 2 and tag game/123, and /game/123/ gives
		// from 0 and the same tag. The shared parser then reads the key after both tag segments.
		final String tag = path.size() > from + 1 ? path.get(from) + "/" + path.get(from + 1) : "";
		return parseKey(uri, "bbs", tag);
	}
	
	@Override
	final String cgiDir() {
		return "bbs";
	}
	
	@Override
	public final ThreadRecord copy() {
		return new DatThreadRecord(this);
	}
}

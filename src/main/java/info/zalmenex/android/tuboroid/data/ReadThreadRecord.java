/*
 * Holds a thread record built from a cursor row or from a title, key, read size and update time,
 * and adds a test for read.cgi style URIs. Its overrides make it never old, hidden or deletable,
 * and give it no string for any level.
 */
package info.zalmenex.android.tuboroid.data;

import android.database.Cursor;
import android.net.Uri;

import info.zalmenex.android.lib.text.TextUtils;
import info.zalmenex.android.tuboroid.ThreadFilter;

import java.util.List;

public final class ReadThreadRecord extends ThreadRecordBase {
	
	public ReadThreadRecord(final Cursor cur) {
		super(cur);
	}
	
	public ReadThreadRecord(final String title, final BoardKey key, final long lastReadDatSize, final String updatedAt) {
		super(title, key, lastReadDatSize, updatedAt);
	}
	
	/**
	 * Scans the path segments for "test" followed by "read.cgi" and accepts the URI once the
	 * segment two places after "read.cgi" parses above zero. For /test/read.cgi/board/123 the
	 * segments are test, read.cgi, board, 123; the match is at 0 and 123 > 0 gives true.
	 */
	public static boolean isReadCgiUri(final Uri uri) {
		try {
			final List<String> list = uri.getPathSegments();
			for (int i = 0; i < list.size(); i++) {
				// When "test" is the last segment, or the number segment is past the end, the
				// lookup throws IndexOutOfBoundsException, which is caught below and gives false.
				if (list.get(i).equals("test") && list.get(i + 1).equals("read.cgi")) {
					if (TextUtils.parseLong(list.get(i + 3)) > 0) {
						return true;
					}
				}
			}
		} catch (final IndexOutOfBoundsException e) {
		} catch (final NumberFormatException e) {
		}
		return false;
	}
	
	@Override
	public final int getCountFromUri(final Uri uri) {
		// The count comes from the key that OtherThreadRecord parses from the URI.
		return OtherThreadRecord.parseKey(uri).count;
	}
	
	@Override
	public final String getStringAt(final int level) {
		return null;
	}
	
	@Override
	public final boolean isOld() {
		return false;
	}
	
	@Override
	public final boolean isHidden(final ThreadFilter filter) {
		return false;
	}
	
	@Override
	public final boolean canDelete(final ThreadFilter filter) {
		return false;
	}
}

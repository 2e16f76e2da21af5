/*
 * Abstract list item for a board, identified by its BoardKey. The static create, fromCursor and
 * keyFromUri methods choose the subtype or parser by testing the server host against
 * OfficialThreadRecord, DatThreadRecord and ReadCgiThreadRecord in that order, with
 * OtherThreadRecord as the fallback. toContentValues writes the columns that fromCursor reads
 * back, and equality and hashing rest only on the board key.
 */
package info.zalmenex.android.tuboroid.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import info.zalmenex.android.lib.adapter.ListItem;
import info.zalmenex.android.tuboroid.TuboroidApplication;
import info.zalmenex.android.tuboroid.ThreadFilter;
import info.zalmenex.android.tuboroid.agent.ThreadFetchRequest;
import info.zalmenex.android.tuboroid.agent.ThreadFetchTask;
import info.zalmenex.android.tuboroid.agent.task.ReadRequest;
import info.zalmenex.android.tuboroid.agent.task.ReadTask;
import info.zalmenex.android.tuboroid.agent.task.ThreadReadTask;
import info.zalmenex.android.tuboroid.agent.task.ThreadRequest;

import java.io.File;
import java.util.ArrayList;

public abstract class ThreadRecord implements ListItem {
	/**
	 * Used for rows from storage: rowId is left at 0 and extra is set to the empty string.
	 */
	protected ThreadRecord(final long id, final int favorite, final boolean external, final String name, final BoardKey key) {
		this.id = id;
		this.favorite = favorite;
		this.external = external;
		this.name = name;
		extra = "";
		boardKey = key;
	}
	
	/**
	 * Sets rowId and keeps urlPath in extra; id stays 0, favorite is 0 and external is false.
	 */
	protected ThreadRecord(final long id, final String name, final String urlPath, final BoardKey key) {
		rowId = id;
		this.name = name;
		extra = urlPath;
		boardKey = key;
		favorite = 0;
		external = false;
	}
	
	/**
	 * Copies every field, so subclasses can build copy() on it.
	 */
	protected ThreadRecord(final ThreadRecord source) {
		rowId = source.rowId;
		name = source.name;
		extra = source.extra;
		boardKey = source.boardKey;
		id = source.id;
		favorite = source.favorite;
		external = source.external;
	}
	
	public static ThreadRecord create(final long id, final String name, final String urlPath, final BoardKey key) {
		// The first host test that matches wins. Only OfficialThreadRecord gets urlPath; the other
		// subtypes are built without it.
		return OfficialThreadRecord.isSupportedHost(key.server) ? new OfficialThreadRecord(id, name, urlPath, key) : DatThreadRecord.isSupportedHost(key.server) ? new DatThreadRecord(
				id, name, key) : ReadCgiThreadRecord.isSupportedHost(key.server) ? new ReadCgiThreadRecord(id, name, key) : new OtherThreadRecord(id, name, key);
	}
	
	public static ThreadRecord fromCursor(final Cursor cursor) {
		// getColumnIndex looks columns up by name, so the cursor must contain _id, is_favorite,
		// is_external, name, server and tag.
		final long rowId = cursor.getLong(cursor.getColumnIndex("_id"));
		final int favorite = cursor.getInt(cursor.getColumnIndex("is_favorite"));
		// Any nonzero value counts as external, which matches toContentValues storing 1 or 0.
		final boolean external = cursor.getInt(cursor.getColumnIndex("is_external")) != 0;
		final String name = cursor.getString(cursor.getColumnIndex("name"));
		final String server = cursor.getString(cursor.getColumnIndex("server"));
		final String tag = cursor.getString(cursor.getColumnIndex("tag"));
		final BoardKey boardKey = new BoardKey(server, tag, 0, 0);
		
		return OfficialThreadRecord.isSupportedHost(boardKey.server) ? new OfficialThreadRecord(rowId, favorite, external, name, boardKey)
				: DatThreadRecord.isSupportedHost(boardKey.server) ? new DatThreadRecord(rowId, favorite, external, name, boardKey) : ReadCgiThreadRecord.isSupportedHost(boardKey.server) ? new ReadCgiThreadRecord(
						rowId, favorite, external, name, boardKey)
						: new OtherThreadRecord(rowId, favorite, external, name, boardKey);
	}
	
	public static BoardKey keyFromUri(final Uri uri) {
		String host = uri.getHost();
		if (host == null)
		{
			// An empty host is used in place of null, so each isSupportedHost test gets a non-null
			// string and a URI without a host falls through to OtherThreadRecord.parseKey.
			host = "";
		}
		return OfficialThreadRecord.isSupportedHost(host) ? OfficialThreadRecord.parseKey(uri, "test", null) : DatThreadRecord.isSupportedHost(host) ? DatThreadRecord.parseKey(uri)
				: ReadCgiThreadRecord.isSupportedHost(host) ? ReadCgiThreadRecord.parseKey(uri) : OtherThreadRecord.parseKey(uri);
	}
	
	public abstract boolean accepts(final ThreadFilter filter);
	
	public abstract ThreadRecord copy();
	
	public final ArrayList getCacheFiles(final TuboroidApplication app) {
		// For server "s" and tag "t" the relative path is "/s/t/".
		final String path = "/" + boardKey.server + "/" + boardKey.tag + "/";
		final ArrayList ret = new ArrayList();
		// The list holds at most two absolute paths, the storage directory first and then the
		// local one; a directory that comes back null is left out, so the list may be empty.
		File file = app.getStorageDir(path);
		if (file != null)
		{
			ret.add(file.getAbsolutePath());
		}
		file = app.getLocalDir(path);
		if (file != null)
		{
			ret.add(file.getAbsolutePath());
		}
		return ret;
	}
	
	@Override
	public Object clone() {
		// Returns copy() from the subclass rather than calling Object.clone.
		return copy();
	}
	
	@Override
	public boolean equals(final Object obj) {
		// Records for the same board are equal. A ThreadData counts as equal when its key
		// is on the same board.
		if (obj instanceof ThreadRecord)
		{
			final ThreadRecord i = (ThreadRecord) obj;
			return boardKey.isSameBoard(i.boardKey);
		}
		else if (obj instanceof ThreadData)
		{
			return matches((ThreadData) obj);
		}
		// For any other type this falls back to Object's identity check.
		return super.equals(obj);
	}
	
	@Override
	public final long getRowId() {
		return rowId;
	}
	
	public abstract int getLevel();
	
	public abstract String getPath();
	
	public abstract String getTitle();
	
	public abstract String getUrl();
	
	@Override
	public int hashCode() {
		// Hashes only the board key, the same field equals compares.
		return boardKey.hashCode();
	}
	
	public abstract boolean isLocal();
	
	public final boolean matches(final ThreadData data) {
		return boardKey.isSameBoard(data.boardKey);
	}
	
	public final ContentValues toContentValues() {
		final ContentValues values = new ContentValues();
		// Only name, server, tag and is_external are written; id, rowId, favorite and extra are
		// left out.
		values.put("name", name);
		values.put("server", boardKey.server);
		values.put("tag", boardKey.tag);
		values.put("is_external", external ? 1 : 0);
		
		return values;
	}
	
	public abstract ReadTask toReadRequest(ReadRequest request);
	
	public abstract ThreadReadTask toAgentRequest(ThreadRequest request);
	
	public abstract ThreadFetchTask toFetchTask(ThreadFetchRequest request);
	
	public long id;
	
	public int favorite;
	
	public boolean external;
	
	public String name;
	
	public String extra;
	
	public final BoardKey boardKey;
	
	public long rowId;
}

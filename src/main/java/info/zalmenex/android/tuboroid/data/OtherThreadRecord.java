/*
 * Holds one board row (name, level, external flag and BoardKey) and turns it into URLs and agent
 * tasks. The static parseKey methods go the other way and read a board or thread URL into a
 * BoardKey; subclasses reuse them by passing their own folder name and, where needed, a ready-made
 * tag. getUrl, getSubjectUrl and getThreadUrl all build from boardKey.server and boardKey.tag.
 * Subclasses override cgiDir to change the thread folder and override copy to keep their own type.
 */
package info.zalmenex.android.tuboroid.data;

import android.net.Uri;

import info.zalmenex.android.tuboroid.ThreadFilter;
import info.zalmenex.android.tuboroid.agent.ThreadFetchRequest;
import info.zalmenex.android.tuboroid.agent.ThreadFetchTask;
import info.zalmenex.android.tuboroid.agent.task.ReadRequest;
import info.zalmenex.android.tuboroid.agent.task.ReadTask;
import info.zalmenex.android.tuboroid.agent.task.ThreadReadTask;
import info.zalmenex.android.tuboroid.agent.task.ThreadRequest;

import java.util.List;

/**
 * A board on any host with 2ch-style paths: /TAG/ for the board, /test/read.cgi/TAG/KEY/ for a
 * thread.
 */
public class OtherThreadRecord extends ThreadRecord {
	public OtherThreadRecord(final long id, final int favorite, final boolean external, final String name, final BoardKey key) {
		super(id, favorite, external, name, key);
	}
	
	/**
	 * The stored URL path is derived from the tag, so tag news gives /news/.
	 */
	public OtherThreadRecord(final long id, final String name, final BoardKey key) {
		super(id, name, "/" + key.tag + "/", key);
	}
	
	OtherThreadRecord(final long id, final String name, final String urlPath, final BoardKey key) {
		super(id, name, urlPath, key);
	}
	
	OtherThreadRecord(final ThreadRecord source) {
		super(source);
	}
	
	public static BoardKey parseKey(final Uri uri) {
		return parseKey(uri, "test", null);
	}
	
	/**
	 * Reads /CGIDIR/read.cgi/TAG/KEY[/N] or /TAG/. A tag given is taken as it is, and the key
	 * follows its segments.
	 */
	public static BoardKey parseKey(final Uri uri, final String cgiDir, String tag) {
		final List<String> path = uri.getPathSegments();
		// A thread URL needs at least three segments with cgiDir and read.cgi first; anything else
		// is read as a board URL.
		final boolean thread = path.size() > 2 && path.get(0).equals(cgiDir) && path.get(1).equals("read.cgi");
		final int from = thread ? 2 : 0;
		if (tag == null) {
			tag = path.size() > from ? path.get(from) : "";
		}
		// The key sits right after all the tag segments. With /test/read.cgi/news/1234/5 the tag
		// news is one segment, so keyAt is 3, the key is 1234 and the count is 5. For /news/
		// thread is false, so both stay 0.
		final int keyAt = from + tag.split("/").length;
		final long key = thread && path.size() > keyAt ? number(path.get(keyAt)) : 0;
		final int count = thread && path.size() > keyAt + 1 ? (int) number(path.get(keyAt + 1)) : 0;
		// The port is kept only when the URI has one, so localhost:8080 stays whole in server. A
		// URI without a host gives an empty server.
		final String server = uri.getPort() < 0 ? uri.getHost() : uri.getHost() + ":" + uri.getPort();
		return new BoardKey(server == null ? "" : server, tag, key, count);
	}
	
	/**
	 * Any segment that is not a decimal long becomes 0 instead of throwing.
	 */
	private static long number(final String text) {
		try {
			return Long.parseLong(text);
		} catch (final NumberFormatException e) {
			return 0;
		}
	}
	
	/** The folder before read.cgi in a thread's URL. */
	String cgiDir() {
		return "test";
	}
	
	public final String getSubjectUrl() {
		return getUrl() + "subject.txt";
	}
	
	public final String getThreadUrl(final long key) {
		return "http://" + boardKey.server + "/" + cgiDir() + "/read.cgi/" + boardKey.tag + "/" + key + "/";
	}
	
	@Override
	public final String getUrl() {
		return "http://" + boardKey.server + getPath();
	}
	
	@Override
	public final String getPath() {
		return "/" + boardKey.tag + "/";
	}
	
	@Override
	public final String getTitle() {
		return name;
	}
	
	@Override
	public final int getLevel() {
		return favorite;
	}
	
	@Override
	public final boolean isLocal() {
		return external;
	}
	
	@Override
	public final boolean accepts(final ThreadFilter filter) {
		return name.contains(filter.word);
	}
	
	/**
	 * Each subclass overrides this with its own private copy constructor, so a copy keeps that
	 * subclass's cgiDir and host check.
	 */
	@Override
	public ThreadRecord copy() {
		return new OtherThreadRecord(this);
	}
	
	@Override
	public final ThreadFetchTask toFetchTask(final ThreadFetchRequest request) {
		return new ThreadFetchTask(this, request);
	}
	
	@Override
	public final ReadTask toReadRequest(final ReadRequest request) {
		// Both read tasks are given the board URL from getUrl, not a thread URL.
		return new ReadTask(request, getUrl());
	}
	
	@Override
	public final ThreadReadTask toAgentRequest(final ThreadRequest request) {
		return new ThreadReadTask(request, getUrl());
	}
}

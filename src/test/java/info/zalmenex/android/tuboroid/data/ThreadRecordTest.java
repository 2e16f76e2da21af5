/*
 * Checks that ThreadRecord.keyFromUri reads the tag and key from read.cgi URLs of four host kinds,
 * and that create and fromCursor pick the record class for the host and rebuild its board,
 * subject.txt and thread URLs. It also checks that ThreadData.sort's orders 0, 1 and 2 arrange one
 * fixed set of threads differently.
 */
package info.zalmenex.android.tuboroid.data;

import static org.junit.Assert.assertEquals;

import android.database.MatrixCursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public final class ThreadRecordTest {
	@Test
	public void eachHostKindGetsItsRecordAndUrls() {
		// The trailing /5 after the key is dropped from the expected thread URL, so a link to one
		// post still gives the thread's own address.
		check("http://eagle.5ch.net/test/read.cgi/news/1234/5", OfficialThreadRecord.class, "http://eagle.5ch.net/news/", "http://eagle.5ch.net/test/read.cgi/news/1234/");
		// Here the tag spans two path segments, game/987, and the board URL keeps both.
		check("http://jbbs.shitaraba.net/bbs/read.cgi/game/987/1234/", DatThreadRecord.class, "http://jbbs.shitaraba.net/game/987/", "http://jbbs.shitaraba.net/bbs/read.cgi/game/987/1234/");
		check("http://tokyo.machi.to/bbs/read.cgi/tokyo/1234/", ReadCgiThreadRecord.class, "http://tokyo.machi.to/tokyo/", "http://tokyo.machi.to/bbs/read.cgi/tokyo/1234/");
		check("http://localhost:8080/test/read.cgi/news/1234/", OtherThreadRecord.class, "http://localhost:8080/news/", "http://localhost:8080/test/read.cgi/news/1234/");
		// A board URL with no thread part parses too, giving key 0.
		final BoardKey board = ThreadRecord.keyFromUri(Uri.parse("http://jbbs.shitaraba.net/game/987/"));
		assertEquals("game/987", board.tag);
		assertEquals(0, board.key);
	}
	
	private static void check(final String threadUrl, final Class kind, final String boardUrl, final String expectedThreadUrl) {
		final BoardKey key = ThreadRecord.keyFromUri(Uri.parse(threadUrl));
		assertEquals(1234, key.key);
		// The cast succeeds only if every record class checked here is an OtherThreadRecord.
		final OtherThreadRecord created = (OtherThreadRecord) ThreadRecord.create(0, "name", "/x/", key);
		assertEquals(kind, created.getClass());
		assertEquals(boardUrl, created.getUrl());
		assertEquals(boardUrl + "subject.txt", created.getSubjectUrl());
		assertEquals(expectedThreadUrl, created.getThreadUrl(key.key));
		// The row has no URL, so fromCursor must pick the same class as create from server and tag
		// alone; is_favorite 2 must come back as level 2, and is_external 1 must be written back
		// by toContentValues.
		final MatrixCursor cursor = new MatrixCursor(new String[] { "_id", "is_favorite", "is_external", "name", "server", "tag" });
		cursor.addRow(new Object[] { 7, 2, 1, "name", key.server, key.tag });
		cursor.moveToFirst();
		final ThreadRecord stored = ThreadRecord.fromCursor(cursor);
		assertEquals(kind, stored.getClass());
		assertEquals(kind, stored.copy().getClass());
		assertEquals(7, stored.id);
		assertEquals(2, stored.getLevel());
		assertEquals(Integer.valueOf(1), stored.toContentValues().getAsInteger("is_external"));
		assertEquals(boardUrl, stored.getUrl());
	}
	
	@Test
	public void sortOrdersTellFlagCountSpeedAndTypeApart() {
		// Keys are creation times in seconds: d is ten days old (10 × 86400 s), g one day old, the
		// rest new.
		final long now = System.currentTimeMillis() / 1000;
		final ArrayList threads = new ArrayList();
		thread(threads, "a", now, 10, 0, 0);
		((ThreadData) threads.get(0)).flagged = true;
		thread(threads, "b", now, 0, 0, 2);
		thread(threads, "c", now, 0, 0, 0);
		thread(threads, "d", now - 86400 * 10, 5, 0, 0);
		thread(threads, "e", now, 8, 6, 0);
		thread(threads, "f", now, 0, 0, 1);
		thread(threads, "g", now - 86400, 20, 15, 0);
		assertEquals("bcdefga", sorted(threads, 0));
		assertEquals("egdfbca", sorted(threads, 1));
		assertEquals("fbcdega", sorted(threads, 2));
	}
	
	private static ThreadData thread(final String title, final long key, final int count, final int diff, final int type) {
		final ThreadData thread = new ThreadData(new BoardKey("localhost", "news", key, 0), title, count, "", "");
		thread.resCountDiff = diff;
		thread.type = type;
		return thread;
	}
	
	private static void thread(final ArrayList threads, final String title, final long key, final int count, final int diff, final int type) {
		threads.add(thread(title, key, count, diff, type));
	}
	
	private static String sorted(final ArrayList threads, final int order) {
		// Sorting a copy lets each order start from the same a-to-g order, and the joined
		// one-letter titles make the result comparable as a string.
		final ArrayList copy = new ArrayList(threads);
		ThreadData.sort(copy, order);
		final StringBuilder titles = new StringBuilder();
		for (final Object thread : copy) {
			titles.append(((ThreadData) thread).title);
		}
		return titles.toString();
	}
}

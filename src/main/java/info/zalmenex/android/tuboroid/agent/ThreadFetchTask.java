/*
 * Reads a board's subject list on the calling thread and reports exactly once. It calls onFetched
 * with every thread, or onFailed on a network error or on the first line that does not fit the
 * format, with no partial list.
 */
package info.zalmenex.android.tuboroid.agent;

import info.zalmenex.android.tuboroid.data.BoardKey;
import info.zalmenex.android.tuboroid.data.OtherThreadRecord;
import info.zalmenex.android.tuboroid.data.ThreadData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Downloads a board's subject.txt (Shift_JIS lines "KEY.dat<>TITLE (COUNT)") and hands its
 * threads to the request.
 */
public final class ThreadFetchTask implements Runnable {
	public ThreadFetchTask(final OtherThreadRecord board, final ThreadFetchRequest request) {
		this.board = board;
		this.request = request;
	}
	
	final OtherThreadRecord board;
	
	final ThreadFetchRequest request;
	
	@Override
	public final void run() {
		final ArrayList threads = new ArrayList();
		try {
			final HttpURLConnection connection = (HttpURLConnection) new URL(board.getSubjectUrl()).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "Shift_JIS"))) {
				for (String line = reader.readLine(); line != null; line = reader.readLine()) {
					// Example: "1234.dat<>Foo (Bar) (15)" gives dat 4, open at the last " (", key
					// 1234, title "Foo (Bar)" and count 15. The last " (" is used, so titles may
					// contain brackets.
					final int dat = line.indexOf(".dat<>");
					final int open = line.lastIndexOf(" (");
					// dat must be past position 0 and the count bracket must start at or after the
					// title, so an empty title is allowed.
					if (dat <= 0 || open < dat + 6 || !line.endsWith(")")) {
						request.onFailed();
						return;
					}
					final long key = Long.parseLong(line.substring(0, dat));
					final int count = Integer.parseInt(line.substring(open + 2, line.length() - 1));
					// Each thread key takes the board's server and tag, with count 0.
					final BoardKey threadKey = new BoardKey(board.boardKey.server, board.boardKey.tag, key, 0);
					threads.add(new ThreadData(threadKey, line.substring(dat + 6, open), count, board.getThreadUrl(key), board.getUrl()));
				}
			}
		} catch (final IOException | NumberFormatException e) {
			request.onFailed();
			return;
		}
		request.onFetched(threads);
	}
}

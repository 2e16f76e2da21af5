/*
 * Runs the app against a stub board server and prints what a user would see instead of asserting
 * anything. The menu URL preference must be set before the board list starts. The run waits for
 * each screen's background load, then clicks the first board and prints that board's thread rows.
 */
package info.zalmenex.android.tuboroid.activity;

import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.BoardServer;

/**
 * The start: the stub board server with a few boards, the app's settings pointed at it, and the
 * board list as the app shows it once it has loaded the menu, then the first board's threads.
 */
@RunWith(RobolectricTestRunner.class)
public final class Launch {
	@Test
	public void start() throws Exception {
		final BoardServer server = new BoardServer();
		server.addBoard("news", "ニュース速報");
		server.addBoard("prog", "プログラム");
		server.addBoard("game", "ゲーム");
		final long now = System.currentTimeMillis() / 1000;
		// A thread key is its start time, so these two threads get speeds of 120 posts over three
		// days, 40 a day, and 30 posts in one hour, 720 a day.
		server.addThread("news", now - 86400 * 3, "今日のニュース", 120);
		server.addThread("news", now - 3600, "速報スレ", 30);
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("PREF_KEY_BBSMENU_URL", server.url("/bbsmenu.html")).commit();
		final BoardListActivity boards = Robolectric.buildActivity(BoardListActivity.class).setup().get();
		// The board list starts empty and fills once the menu has been fetched from the server.
		Ui.waitFor(() -> !boards.adapter.isEmpty());
		System.out.println("Board list:");
		for (final String row : Ui.rows(boards)) {
			System.out.println("  " + row);
		}
		// Position 1 is the first board, since position 0 is a group header.
		shadowOf(boards.getListView()).performItemClick(1);
		final ThreadListActivity threads = Robolectric.buildActivity(ThreadListActivity.class, shadowOf(boards).getNextStartedActivity()).setup().get();
		Ui.waitFor(() -> !threads.adapter.isEmpty());
		System.out.println("Thread list of " + threads.boardData.getUrl() + ":");
		for (final String row : Ui.rows(threads)) {
			// A thread row holds its title and its figures on separate lines; joining them keeps
			// each row on one printed line.
			System.out.println("  " + row.replace("\n", "  "));
		}
		server.stop();
	}
}

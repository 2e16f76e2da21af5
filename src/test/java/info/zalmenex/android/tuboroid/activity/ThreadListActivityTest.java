/*
 * Tests the thread list screen against a stub board server. Each test starts the server fresh with
 * three threads on the news board and stops it afterwards. The list is opened with a VIEW intent
 * for the board URL, and open waits until the background load fills the adapter. Tests then
 * reload, sort, copy and use the popup, checking both the activity's threads list and the row text
 * the adapter shows.
 */
package info.zalmenex.android.tuboroid.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.ClipboardManager;

import info.zalmenex.android.tuboroid.TuboroidApplication;
import info.zalmenex.android.tuboroid.data.ThreadData;
import info.zalmenex.android.tuboroid.data.ThreadRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import jp.ne.dorratix.freewing.TuboroidoKai.R;
import stub.BoardServer;

@RunWith(RobolectricTestRunner.class)
public final class ThreadListActivityTest {
	/**
	 * The newest thread starts an hour ago, so its rate is 10 posts per 3600 seconds, which is 240
	 * a day.
	 */
	private final long newest = System.currentTimeMillis() / 1000 - 3600;
	
	private BoardServer server;
	
	@Before
	public void serve() throws Exception {
		server = new BoardServer();
		server.addBoard("news", "ニュース");
		// The keys are start times ten days and one day before the newest thread; the middle
		// thread has no posts.
		server.addThread("news", newest - 86400 * 10, "古い", 50);
		server.addThread("news", newest - 86400, "中間", 0);
		server.addThread("news", newest, "新しい", 10);
	}
	
	@After
	public void stop() {
		server.stop();
	}
	
	/**
	 * The load runs in the background, so the activity is returned only once rows have arrived.
	 */
	private ThreadListActivity open(final Intent intent) throws Exception {
		final ThreadListActivity activity = Robolectric.buildActivity(ThreadListActivity.class, intent).setup().get();
		Ui.waitFor(() -> !activity.adapter.isEmpty());
		return activity;
	}
	
	private ThreadListActivity open() throws Exception {
		return open(new Intent(Intent.ACTION_VIEW, Uri.parse(server.url("/news/"))));
	}
	
	private static String titles(final ThreadListActivity activity) {
		final StringBuilder titles = new StringBuilder();
		for (final Object thread : activity.threads) {
			titles.append(((ThreadData) thread).title).append(" ");
		}
		return titles.toString().trim();
	}
	
	private static CharSequence clipboard(final Context context) {
		return ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getText();
	}
	
	@Test
	public void aTapOnABoardOpensItsThreadsFromTheServer() throws Exception {
		final Uri board = Uri.parse(server.url("/news/"));
		// Builds the board record the way the app would from a board URL, then stores it as the
		// agent's whole board list.
		final ArrayList boards = new ArrayList(List.of(ThreadRecord.create(0, "ニュース", board.getPath(), ThreadRecord.keyFromUri(board))));
		((TuboroidApplication) RuntimeEnvironment.getApplication()).getAgent().replaceBoards(boards);
		final BoardListActivity list = Robolectric.buildActivity(BoardListActivity.class).setup().get();
		// Position 1 is the board, below its group header.
		shadowOf(list.getListView()).performItemClick(1);
		final Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(ThreadListActivity.class.getName(), next.getComponent().getClassName());
		final ThreadListActivity activity = open(next);
		// With no sort chosen, the list shows the newest, middle and oldest threads in that order.
		assertEquals("新しい 中間 古い", titles(activity));
		// The row shows the title, then count 10, growth +0 and a rate starting with 2, from 10 ×
		// 86400 / 3600 = 240.
		assertTrue(Ui.rows(activity).get(0).startsWith("新しい\n10 +0 2"));
	}
	
	@Test
	public void reloadShowsGrowthAndAStoppedServerKeepsTheRows() throws Exception {
		final ThreadListActivity activity = open();
		server.addPosts("news", newest, 5);
		// The reload button fetches the list again; the count rises to 15 and the growth shows the
		// 5 new posts.
		activity.findViewById(R.id.button_reload).performClick();
		Ui.waitFor(() -> Ui.rows(activity).get(0).startsWith("新しい\n15 +5 "));
		server.addPosts("news", newest, 2);
		Ui.menu(activity, 1);
		// Menu item 1 also reloads, and the growth counts only the 2 posts since the last load,
		// not since the first.
		Ui.waitFor(() -> Ui.rows(activity).get(0).startsWith("新しい\n17 +2 "));
		server.stop();
		Ui.menu(activity, 1);
		// A failed reload shows a toast and keeps the threads that were already loaded.
		Ui.waitFor(() -> activity.getString(R.string.toast_thread_list_failed).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("新しい 中間 古い", titles(activity));
	}
	
	@Test
	public void theSortDialogStoresTheOrderAndReorders() throws Exception {
		final ThreadListActivity activity = open();
		Ui.menu(activity, 3);
		// Menu item 3 offers the sort orders; picking the second item stores order 1 and reorders
		// the list at once.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("PREF_KEY_THREAD_SORT_ORDER", 0));
		assertEquals("新しい 古い 中間", titles(activity));
		// The adapter shows the reordered list, with the thread that has no posts at position 2.
		assertEquals("中間", Ui.rows(activity).get(2).split("\n")[0]);
		Ui.menu(activity, 4);
		// Menu item 4 opens settings.
		assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
	
	@Test
	public void theCopyDialogCopiesTitleUrlOrBoth() throws Exception {
		final ThreadListActivity activity = open();
		// The expected URL follows getThreadUrl: the test folder, the board tag and the newest
		// thread's key.
		final String url = server.url("/test/read.cgi/news/" + newest + "/");
		final String[] expected = { "新しい", url, "新しい\n" + url };
		for (int which = 0; which < 3; which++) {
			// Each pass long-clicks the first row and picks one dialog item: the title, the URL,
			// or both joined by a newline.
			activity.getListView().getOnItemLongClickListener().onItemLongClick(activity.getListView(), null, 0, 0);
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
			assertEquals(expected[which], clipboard(activity).toString());
			// The toast repeats the copied text after a fixed heading line.
			assertEquals("コピーしました\n" + expected[which], ShadowToast.getTextOfLatestToast());
		}
	}
	
	@Test
	public void thePopupOpensABrowserChooserCopiesTheUrlAndOpensTheBoard() throws Exception {
		final ThreadListActivity activity = open();
		final String url = server.url("/test/read.cgi/news/" + newest + "/");
		// A tap on a row opens the popup for that thread.
		shadowOf(activity.getListView()).performItemClick(0);
		final Dialog popup = ShadowDialog.getLatestDialog();
		popup.findViewById(R.id.button_copy_url).performClick();
		assertEquals(url, clipboard(activity).toString());
		popup.findViewById(R.id.button_open_browser).performClick();
		final Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The browser button starts a chooser that wraps an intent whose data is the thread URL.
		assertEquals(url, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
		// The row is tapped again to get a fresh popup before its board button is pressed.
		shadowOf(activity.getListView()).performItemClick(0);
		ShadowDialog.getLatestDialog().findViewById(R.id.button_open_board).performClick();
		final Intent board = shadowOf(activity).getNextStartedActivity();
		assertEquals(ThreadListActivity.class.getName(), board.getComponent().getClassName());
		// The board button opens another thread list for the board URL derived from the thread.
		assertEquals(server.url("/news/"), board.getDataString());
	}
}

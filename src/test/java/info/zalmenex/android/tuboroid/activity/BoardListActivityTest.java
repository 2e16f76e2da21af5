/*
 * Robolectric tests of the board list screen and of the settings and help screens it opens. Boards
 * are either written straight into the agent's boards table by store or fetched from a stub board
 * server whose menu URL is set in the preferences. The activity is then driven through numbered
 * options-menu items and alert-dialog buttons: 1 updates from the server, 2 reapplies the display
 * preferences, 3 rereads the table, 4 opens settings and 5 opens help. Rows are read through
 * Ui.rows, so a group header takes position 0.
 */
package info.zalmenex.android.tuboroid.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.DialogPreference;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import info.zalmenex.android.tuboroid.TuboroidApplication;
import info.zalmenex.android.tuboroid.agent.DataAgent;
import info.zalmenex.android.tuboroid.data.ThreadRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import jp.ne.dorratix.freewing.TuboroidoKai.R;
import stub.BoardServer;

@RunWith(RobolectricTestRunner.class)
public final class BoardListActivityTest {
	private static DataAgent agent() {
		return ((TuboroidApplication) RuntimeEnvironment.getApplication()).getAgent();
	}
	
	private static SharedPreferences preferences() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}
	
	/**
	 * Writes a row as the app's database would hold it, with the tag used as both name and tag and
	 * a fixed server, so each test controls the list without a network.
	 */
	private static void store(final String tag, final int favorite) {
		final ContentValues values = new ContentValues();
		values.put("name", tag);
		values.put("server", "localhost:8080");
		values.put("tag", tag);
		values.put("is_favorite", favorite);
		agent().getWritableDatabase().insert("boards", null, values);
	}
	
	/**
	 * setup takes the activity all the way to resumed, so its list reflects the table at that
	 * moment.
	 */
	private static BoardListActivity start() {
		return Robolectric.buildActivity(BoardListActivity.class).setup().get();
	}
	
	/**
	 * Asks the adapter for a newly built view, so it shows the state after the latest refresh.
	 */
	private static View row(final BoardListActivity activity, final int position) {
		return activity.adapter.getView(position, null, activity.getListView());
	}
	
	private static void click(final int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
	}
	
	@Test
	public void storedBoardsShowInGroupsWithASwatchPerLevel() {
		store("news", 0);
		store("game", 10);
		store("prog", 1);
		final BoardListActivity activity = start();
		// Every board appears under the first header, and only those stored with a non-zero level
		// appear again under the second header.
		assertEquals(List.of("その他", "・news", "・game", "・prog", "お気に入り", "・game", "・prog"), Ui.rows(activity));
		// Levels 0, 10 and 1 each get the distinct swatch colour asserted on rows 1 to 3.
		assertEquals(0xFFB0BEC5, ((ColorDrawable) row(activity, 1).findViewById(R.id.entry_favolite).getBackground()).getColor());
		assertEquals(0xFFF44336, ((ColorDrawable) row(activity, 2).findViewById(R.id.entry_favolite).getBackground()).getColor());
		assertEquals(0xFF4CAF50, ((ColorDrawable) row(activity, 3).findViewById(R.id.entry_favolite).getBackground()).getColor());
		// Menu item 2 reapplies the display preferences, so once the colour preference is off the
		// swatch is hidden.
		preferences().edit().putBoolean("PREF_KEY_SHOW_FAVORITE_COLOR", false).commit();
		Ui.menu(activity, 2);
		assertEquals(View.GONE, row(activity, 2).findViewById(R.id.entry_favolite).getVisibility());
	}
	
	@Test
	public void updateFromServerReplacesBoardsAndKeepsThemWhenUnreachable() throws Exception {
		final BoardServer server = new BoardServer();
		server.addBoard("news", "ニュース");
		server.addBoard("prog", "プログラム");
		store("old", 0);
		// Pointing the menu URL at the stub server is what lets item 1 fetch its boards.
		preferences().edit().putString("PREF_KEY_BBSMENU_URL", server.url("/bbsmenu.html")).commit();
		final BoardListActivity activity = start();
		Ui.menu(activity, 1);
		// The update asks for confirmation and runs only on the positive button.
		click(DialogInterface.BUTTON_POSITIVE);
		// The fetch runs off the main thread, so the test waits until the new rows arrive.
		Ui.waitFor(() -> Ui.rows(activity).contains("・ニュース"));
		// The stored board old is gone, because an update replaces the table instead of adding to
		// it.
		assertEquals(List.of("その他", "・ニュース", "・プログラム"), Ui.rows(activity));
		// Position 2 is the second server board, whose URL is built from the stub server's host,
		// port and tag.
		assertEquals(server.url("/prog/"), ((ThreadRecord) activity.adapter.getItem(2)).getUrl());
		server.stop();
		Ui.menu(activity, 1);
		click(DialogInterface.BUTTON_POSITIVE);
		// With the server stopped, the update fails with a toast and leaves the previous rows in
		// place.
		Ui.waitFor(() -> activity.getString(R.string.toast_board_list_failed).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(List.of("その他", "・ニュース", "・プログラム"), Ui.rows(activity));
	}
	
	@Test
	public void refreshAppliesTheFontSizeAndReloadRereadsTheTable() {
		store("news", 0);
		final BoardListActivity activity = start();
		preferences().edit().putInt("PREF_KEY_BOARD_LIST_FONT_SIZE", 24).commit();
		Ui.menu(activity, 2);
		// The size 24 is in sp, so the expected value is converted with the display metrics before
		// it is compared in pixels.
		final float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, activity.getResources().getDisplayMetrics());
		assertEquals(px, ((TextView) row(activity, 1).findViewById(R.id.board_title)).getTextSize(), 0.01f);
		// A board stored after start stays hidden until menu item 3 rereads the table.
		store("prog", 0);
		Ui.menu(activity, 3);
		assertEquals(List.of("その他", "・news", "・prog"), Ui.rows(activity));
	}
	
	@Test
	public void renameSavesTheTrimmedNameAndIgnoresAnEmptyOne() throws Exception {
		store("news", 0);
		final BoardListActivity activity = start();
		// Position 1 is the first board, below the header. The surrounding spaces are trimmed
		// before the name is saved.
		rename(activity, "  速報  ");
		Ui.waitFor(() -> Ui.rows(activity).contains("・速報"));
		// Both the row and the stored name must change, and the database write may land after the
		// row changes.
		Ui.waitFor(() -> "速報".equals(((ThreadRecord) agent().loadBoards().get(0)).name));
		// A blank name trims to nothing and is ignored. Since nothing should change, there is
		// nothing to wait for, so the test sleeps briefly and drains the main looper before
		// checking that the row is unchanged.
		rename(activity, "   ");
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("その他", "・速報"), Ui.rows(activity));
	}
	
	private static void rename(final BoardListActivity activity, final String name) {
		// Calls the list's long-click listener directly for row 1. The rename dialog's own view is
		// the text field.
		activity.getListView().getOnItemLongClickListener().onItemLongClick(activity.getListView(), null, 1, 1);
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(name);
		click(DialogInterface.BUTTON_POSITIVE);
	}
	
	@Test
	public void settingsSaveAPickedColorOnOkOnlyAndTheFontSizeAsMinPlusProgress() throws Exception {
		store("news", 0);
		final BoardListActivity activity = start();
		Ui.menu(activity, 4);
		final Intent next = shadowOf(activity).getNextStartedActivity();
		final SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, next).setup().get();
		// The preference at position 2 edits the level-1 colour. Cancelling leaves no stored
		// value.
		pick(settings, 2, R.id.red_bar, 18, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(preferences().contains("PREF_KEY_FAVORITE_COLOR_1"));
		pick(settings, 2, R.id.red_bar, 18, DialogInterface.BUTTON_POSITIVE);
		// This is the level-1 swatch 0xFF4CAF50 from the first test with its red byte replaced by
		// 18, which is 0x12.
		assertEquals(0xFF12AF50, preferences().getInt("PREF_KEY_FAVORITE_COLOR_1", 0));
		pick(settings, 2, R.id.red_bar, 40, DialogInterface.BUTTON_NEGATIVE);
		// Cancelling after moving the bar to 40 means the reopened dialog shows the saved 18.
		assertEquals(18, ((SeekBar) open(settings, 2).findViewById(R.id.red_bar)).getProgress());
		pick(settings, 8, R.id.seekBar1, 10, DialogInterface.BUTTON_POSITIVE);
		// The font size preference at position 8 stores the bar's minimum plus its progress:
		// progress 10 saves 18, so the minimum is 8.
		assertEquals(18, preferences().getInt("PREF_KEY_BOARD_LIST_FONT_SIZE", 0));
		pick(settings, 8, R.id.seekBar1, 20, DialogInterface.BUTTON_NEGATIVE);
		// A cancel again leaves the bar at the saved progress 10 instead of 20.
		assertEquals(10, ((SeekBar) open(settings, 8).findViewById(R.id.seekBar1)).getProgress());
	}
	
	/** Opens the dialog of the preference at the position. */
	private static AlertDialog open(final SettingsActivity settings, final int position) {
		// Clicking the item shows the preference's dialog, which getDialog then returns.
		settings.getPreferenceScreen().onItemClick(null, null, position, 0);
		return (AlertDialog) ((DialogPreference) settings.getPreferenceScreen().getRootAdapter().getItem(position)).getDialog();
	}
	
	/** Opens the dialog of the preference at the position, moves a bar and closes with the button. */
	private static void pick(final SettingsActivity settings, final int position, final int bar, final int progress, final int button) throws Exception {
		final AlertDialog dialog = open(settings, position);
		((SeekBar) dialog.findViewById(bar)).setProgress(progress);
		dialog.getButton(button).performClick();
		// The next step reopens the same preference, so the test waits until this dialog has
		// closed.
		Ui.waitFor(() -> !dialog.isShowing());
	}
	
	@Test
	public void helpShowsItsSelectableText() {
		store("news", 0);
		final BoardListActivity activity = start();
		Ui.menu(activity, 5);
		final HelpActivity help = Robolectric.buildActivity(HelpActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		// The text view is the first child of the layout set as the help screen's content.
		final TextView text = (TextView) ((ViewGroup) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		assertEquals(help.getString(R.string.help_text), text.getText().toString());
		assertTrue(text.isTextSelectable());
	}
}

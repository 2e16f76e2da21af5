/*
 * Static helpers shared by the activity tests and Launch. They trigger options-menu items by id,
 * poll a condition while draining the main looper so that results posted from background work are
 * delivered, and read back each list row's text from newly built adapter views.
 */
package info.zalmenex.android.tuboroid.activity;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * What the tests and the start do as a user would: menu items, waiting for background work, and
 * reading the rows a list shows.
 */
final class Ui {
	static void menu(final Activity activity, final int id) {
		shadowOf(activity).getOptionsMenu().performIdentifierAction(id, 0);
	}
	
	/** Runs the UI thread's queue until the condition holds, for five seconds at most. */
	static void waitFor(final BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			// Draining the main looper first delivers any results posted by background threads
			// before the condition is checked.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			// Sleeping lets background threads make progress between drains.
			Thread.sleep(10);
		}
		fail("timed out");
	}
	
	/** The text of each row, the last text of a row with several views. */
	static ArrayList<String> rows(final ListActivity activity) {
		final ListAdapter adapter = activity.getListAdapter();
		final ArrayList<String> rows = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, activity.getListView());
			if (row instanceof ViewGroup) {
				// For a row built as a group, the last child holds the text the tests compare.
				row = ((ViewGroup) row).getChildAt(((ViewGroup) row).getChildCount() - 1);
			}
			rows.add(((TextView) row).getText().toString());
		}
		return rows;
	}
}

/*
 * Checks that WordFilter keeps the WordListAdapter words containing the query whatever their case,
 * and that a long press on a suggestion in FWAutoCompleteTextView deletes that word from
 * AutoCompleteDb and from the adapter's full list.
 */
package jp.ne.dorratix.freewing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public final class AutoCompleteTest {
	private final Context context = RuntimeEnvironment.getApplication();
	
	@Test
	public void wordFilterMatchesASubstringWhateverItsCase() {
		final WordListAdapter adapter = new WordListAdapter(null, context, new ArrayList(List.of("Cab", "abc", "xyz")));
		final WordFilter filter = new WordFilter(adapter);
		// Filtering and publishing both run on the test thread; AB matches Cab and abc but not
		// xyz, and the matches keep their list order.
		filter.publishResults("AB", filter.performFiltering("AB"));
		assertEquals(List.of("Cab", "abc"), adapter.visibleWords);
	}
	
	@Test
	public void aLongPressOnASuggestionDeletesTheWord() {
		AutoCompleteDb.init(context);
		AutoCompleteDb.insertWord(0, "kept word");
		AutoCompleteDb.insertWord(1, "deleted word");
		final FWAutoCompleteTextView view = new FWAutoCompleteTextView(context, null);
		view.setup(0);
		// The pressed position is looked up in the shown list after setup(0) has loaded both
		// words; the kept word shows that only the pressed one goes.
		view.longClickListener.onItemLongClick(null, null, view.wordAdapter.visibleWords.indexOf("deleted word"), 0);
		assertFalse(AutoCompleteDb.loadWords().contains("deleted word"));
		assertTrue(AutoCompleteDb.loadWords().contains("kept word"));
		assertFalse(view.wordAdapter.allWords.contains("deleted word"));
	}
}

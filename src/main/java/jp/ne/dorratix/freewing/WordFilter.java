/*
 * Filters the adapter's allWords for the autocomplete field and hands the matches to the adapter
 * as visibleWords.
 */
package jp.ne.dorratix.freewing;

import android.widget.Filter;

import java.util.ArrayList;

final class WordFilter extends Filter {
	
	final WordListAdapter adapter;

	WordFilter(WordListAdapter wordListAdapter) {
		super();
		this.adapter = wordListAdapter;
	}

	/**
	 * Filter runs this method on its worker thread, and publishResults on the UI thread.
	 */
	@Override
	protected final FilterResults performFiltering(CharSequence prefix) {
		FilterResults results = new FilterResults();
		// A word matches when the typed text occurs anywhere in it, ignoring case, not just at its
		// start: "ab" matches "Cab".
		if (prefix != null && prefix.toString().length() > 0) {
			String prefixString = prefix.toString().toLowerCase();
			ArrayList values = new ArrayList();
			for (String word : (ArrayList<String>) adapter.allWords) {
				String valueText = word.toLowerCase();
				if (valueText.indexOf(prefixString) >= 0) {
					values.add(word);
				}
			}
			results.values = values;
			results.count = values.size();
		} else {
			// An empty prefix publishes a copy of allWords, so a later addWord shows only after
			// the next filtering.
			synchronized (adapter.allWords) {
				results.values = new ArrayList(adapter.allWords);
				results.count = adapter.allWords.size();
			}
		}

		return results;
	}

	@Override
	protected final void publishResults(CharSequence constraint, FilterResults results) {
		// With no matches, visibleWords keeps its previous list and the adapter is only marked
		// invalid.
		if (results != null && results.count > 0) {
			adapter.visibleWords = (ArrayList)results.values;
			adapter.notifyDataSetChanged();
		} else {
			adapter.notifyDataSetInvalidated();
		}
	}
}

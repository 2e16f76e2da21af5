/*
 * Adapter holding two word lists: allWords, every known word, and visibleWords, the latest filter
 * result that getCount, getItem and getWord read. Both start as separate copies of the loaded
 * list.
 */
package jp.ne.dorratix.freewing;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;

import jp.ne.dorratix.freewing.TuboroidoKai.R;

final class WordListAdapter extends ArrayAdapter implements Filterable {
	
	ArrayList allWords;
	ArrayList visibleWords;
	final FWAutoCompleteTextView owner;

	public WordListAdapter(FWAutoCompleteTextView acTextView, Context context, ArrayList words) {
		super(context, R.layout.fwac_list_item);		
		this.owner = acTextView;
		visibleWords = new ArrayList(words);
		allWords = new ArrayList(words);
	}

	public final String getWord(int index) {
		return (String) visibleWords.get(index);
	}
	
	/**
	 * Returns true and changes nothing when the word is already present; returns false after
	 * appending it, which tells the caller to store it.
	 */
	public final boolean addWord(String word) {
		if (allWords.contains(word)) {
			return true;
		}
		allWords.add(word);
		return false;
	}
	
	public final void removeWord(String word) {
		allWords.remove(word);
		visibleWords.remove(word);
	}
	
	@Override
	public final int getCount() {
		return visibleWords.size();
	}

	/**
	 * Each call returns a new filter over this adapter.
	 */
	@Override
	public final Filter getFilter() {
		return new WordFilter(this);
	}

	@Override
	public final Object getItem(int pos) {
		return getWord(pos);
	}

	@Override
	public final void remove(Object object) {
		removeWord((String)object);
	}
}

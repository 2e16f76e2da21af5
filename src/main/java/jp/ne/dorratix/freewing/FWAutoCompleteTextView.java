/*
 * Autocomplete text field whose suggestions come from AutoCompleteDb. setup loads the stored words
 * into a WordListAdapter, suggests from the first typed character, and adds the layout and key
 * listeners. saveCurrentWord then adds the typed text to the adapter and, when the word is new, to
 * the database.
 */
package jp.ne.dorratix.freewing;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import java.util.ArrayList;

public class FWAutoCompleteTextView extends AutoCompleteTextView {
	
	int wordType;
	
	AdapterView.OnItemLongClickListener longClickListener 
		= new AutoCompleteLongClickListener(this);
	WordListAdapter wordAdapter;

	public FWAutoCompleteTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		AutoCompleteDb.init(context);
		// -1 marks a field not yet set up, so saveCurrentWord does nothing before setup.
		wordType = -1;
	}
	
	public final void saveCurrentWord() {
		if (wordType < 0)
			return;
		String word = getText().toString();
		if (word.length() != 0) {
			if (!wordAdapter.addWord(word)) {
				AutoCompleteDb.insertWord(wordType, word);
			}
		}
	}
	
	public final void setup(int wordType) {
		this.wordType = wordType;
		ArrayList words = AutoCompleteDb.loadWords();
		wordAdapter = new WordListAdapter(this, getContext(), words);
		setAdapter(wordAdapter);
		setThreshold(1);
		getViewTreeObserver().addOnGlobalLayoutListener(
				new AutoCompleteLayoutListener(this));
		setOnKeyListener(new AutoCompleteKeyListener(this));
	}

}

/*
 * Long-pressing a suggestion deletes it. pos indexes the adapter's filtered visibleWords, and the
 * word is removed from both adapter lists and from every matching database row. Returning false
 * leaves the event unconsumed.
 */
package jp.ne.dorratix.freewing;

import android.view.View;
import android.widget.AdapterView;

final class AutoCompleteLongClickListener implements AdapterView.OnItemLongClickListener {
	
	final FWAutoCompleteTextView view;

	AutoCompleteLongClickListener(FWAutoCompleteTextView acTextView) {
		this.view = acTextView;
	}
	@Override
	public final boolean onItemLongClick(AdapterView parent, View itemView, int pos, long id) {
		String word = this.view.wordAdapter.getWord(pos);
		this.view.dismissDropDown();
		this.view.wordAdapter.removeWord(word);
		AutoCompleteDb.deleteWord(word);
		return false;
	}
}

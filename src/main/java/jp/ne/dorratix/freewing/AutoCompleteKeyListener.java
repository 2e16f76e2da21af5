/*
 * Handles key-downs on the autocomplete field. Enter closes the drop-down, and Delete on an empty
 * field reopens the full word list and attaches the long-click handler to it. Returning false lets
 * every key still reach the field's normal handling.
 */
package jp.ne.dorratix.freewing;

import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import java.lang.reflect.Field;

final class AutoCompleteKeyListener implements View.OnKeyListener {
	
	final FWAutoCompleteTextView view;

	AutoCompleteKeyListener(FWAutoCompleteTextView acTextView) {
		this.view = acTextView;
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent keyEvent) {
		if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
				case KeyEvent.KEYCODE_ENTER:
					view.dismissDropDown();
					break;
				case KeyEvent.KEYCODE_DEL:
					if (view.getText().toString().length() == 0) {
						view.showDropDown();
						// Up to API 10 the list is a private field of AutoCompleteTextView itself;
						// later versions reach it through FWAutoCompleteTextView30. A failure is
						// caught and leaves no handler attached.
						if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
							try {
								Field f = AutoCompleteTextView.class.getDeclaredField("mDropDownList");
								f.setAccessible(true);
								final ListView dropDownList = (ListView) f.get(view);
								dropDownList.setOnItemLongClickListener(view.longClickListener);
							} catch (Exception e) {
							}
						} else {
							FWAutoCompleteTextView30.setOnItemLongClickListener(
									view, view.longClickListener);
						}
					}
					break;
			}
		}
		return false;
	}
}

/*
 * Opens the drop-down the first time a global layout finds the field shown. It then attaches the
 * long-click handler to the list, using the same API-level split as the key listener.
 */
package jp.ne.dorratix.freewing;

import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import java.lang.reflect.Field;

final class AutoCompleteLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	
	final FWAutoCompleteTextView view;
	/**
	 * Set after the first showing; the listener stays registered, so this flag keeps every later
	 * layout from reopening the list.
	 */
	private boolean shown;

	AutoCompleteLayoutListener(FWAutoCompleteTextView acTextView) {
		this.view = acTextView;
	}

	@Override
	public final void onGlobalLayout() {
		if (view.isShown() && !shown) {
			view.showDropDown();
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
			shown = true;
		}
	}

}

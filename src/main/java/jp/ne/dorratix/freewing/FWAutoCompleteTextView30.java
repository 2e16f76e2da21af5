/*
 * Attaches a long-click listener to an AutoCompleteTextView's suggestion list. It uses reflection
 * to read the private mPopup field and then the ListPopupWindow's private mDropDownList. Any
 * failure, including a missing field or a null list, is caught and leaves nothing attached.
 */
package jp.ne.dorratix.freewing;

import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;
import android.widget.ListView;

import java.lang.reflect.Field;

public class FWAutoCompleteTextView30 {
	
	public static void setOnItemLongClickListener(
			AutoCompleteTextView acTextView, 
			AdapterView.OnItemLongClickListener longClickListener) {
		try {			
			Field fPopup = AutoCompleteTextView.class.getDeclaredField("mPopup");
			fPopup.setAccessible(true);
			ListPopupWindow popup = (ListPopupWindow) fPopup.get(acTextView);
			Field fDropDownList = ListPopupWindow.class.getDeclaredField("mDropDownList");
			fDropDownList.setAccessible(true);
			ListView dropDownList = (ListView) fDropDownList.get(popup);
			dropDownList.setOnItemLongClickListener(longClickListener);
		} catch (Exception e) {
		}
	}

}

/*
 * Static pass-through to TextView.setTextIsSelectable on the given view.
 */
package jp.ne.dorratix.freewing;

import android.widget.TextView;

/**
 * TextViewExクラス <br>
 */
public class TextViewEx {

	public static void setTextIsSelectable(TextView textView, boolean b) {		
		textView.setTextIsSelectable(b);
	}

}

/*
 * A TextView that can be built from layout XML and whose text size is set in sp.
 */
package info.zalmenex.android.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A label whose font size is given in sp.
 */
public final class NLabelView extends TextView {
	public NLabelView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}
	
	public final void setFontSize(final float sp) {
		// Sizes in sp follow the user's font scale as well as the screen density.
		setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
	}
}

/*
 * Builds the three text appearance spans used for the reply count, its difference and its speed in
 * a thread list. Each comes from a style resource resolved against the given activity.
 */
package info.zalmenex.android.tuboroid.data;

import android.app.Activity;
import android.text.style.TextAppearanceSpan;

import jp.ne.dorratix.freewing.TuboroidoKai.R;

public final class ResCountStyles {
	public ResCountStyles(final Activity context) {
		countSpan  = new TextAppearanceSpan(context, R.style.ThreadListResCount);
		diffSpan   = new TextAppearanceSpan(context, R.style.ThreadListResCountDiff);
		speedSpan  = new TextAppearanceSpan(context, R.style.ThreadListResCountSpeed);
	}
	
	public TextAppearanceSpan  countSpan;
	public TextAppearanceSpan  diffSpan;
	public TextAppearanceSpan  speedSpan;
}

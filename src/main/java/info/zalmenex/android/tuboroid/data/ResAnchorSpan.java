/*
 * Makes a clickable span for a reply anchor in a thread entry; a click passes the entry's number
 * and the target reply number to the style's anchor handler.
 */
package info.zalmenex.android.tuboroid.data;

import android.text.style.ClickableSpan;
import android.view.View;

final class ResAnchorSpan extends ClickableSpan {
	/**
	 * Only values above zero lead to a callback; zero means there is no target.
	 */
	private long	resNo	= 0;
	
	final ThreadEntryData	entry;
	ThreadEntryData.ViewStyle	style	= null;
	
	public ResAnchorSpan(final ThreadEntryData data, final ThreadEntryData.ViewStyle style, final long resNo) {
		super();
		this.entry = data;
		this.resNo = resNo;
		this.style = style;
	}
	
	@Override
	public final void onClick(final View widget) {
		if (resNo > 0)
		{
			
			// Both numbers are cast to int, so values beyond the int range are truncated.
			style.anchorHandler.onAnchorClick((int) entry.entryNo, (int) resNo);
		}
	}
	
}

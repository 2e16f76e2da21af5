/*
 * Puts the URL of the dialog's thread on the system clipboard when its view is clicked.
 */
package info.zalmenex.android.tuboroid.dialog;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

final class CopyUrlListener implements View.OnClickListener
{
	final ThreadPopupDialog	dialog;
	
	CopyUrlListener(final ThreadPopupDialog dialog)
	{
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(final View v)
	{
		final ClipboardManager clipboard = (ClipboardManager) dialog.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
		// Unlike the other dialog listeners, this one does not dismiss the dialog, so it stays
		// open after copying.
		clipboard.setText(dialog.thread.getThreadUrl());
	}
}

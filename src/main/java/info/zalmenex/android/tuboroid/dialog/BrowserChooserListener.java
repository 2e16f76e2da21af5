/*
 * Opens the dialog's thread URL with a view intent wrapped in a chooser, so the user picks the
 * app, and then closes the dialog.
 */
package info.zalmenex.android.tuboroid.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import jp.ne.dorratix.freewing.TuboroidoKai.R;

final class BrowserChooserListener implements View.OnClickListener
{
	final ThreadPopupDialog	dialog;
	
	BrowserChooserListener(final ThreadPopupDialog dialog)
	{
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(final View v)
	{
		// The chooser title comes from the dialog_choose_browser string resource.
		final Intent intent = Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(dialog.thread.getThreadUrl())), dialog.getContext().getText(
				R.string.dialog_choose_browser));
		dialog.getContext().startActivity(intent);
		// The dialog is dismissed only after startActivity has returned.
		dialog.dismiss();
	}
}

/*
 * Opens ThreadListActivity for the board of the thread shown in the popup dialog, and then closes
 * the dialog.
 */
package info.zalmenex.android.tuboroid.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import info.zalmenex.android.lib.intent.IntentUtils;
import info.zalmenex.android.tuboroid.activity.ThreadListActivity;

final class ThreadListOpenListener implements View.OnClickListener
{
	final ThreadPopupDialog	dialog;
	
	ThreadListOpenListener(final ThreadPopupDialog dialog)
	{
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(final View v)
	{
		// The intent names ThreadListActivity directly, so the board URL set as data does not go
		// through intent resolution.
		final Intent intent = new Intent(dialog.getContext(), ThreadListActivity.class);
		intent.setData(Uri.parse(dialog.thread.getBoardUrl()));
		IntentUtils.prepare(intent);
		dialog.getContext().startActivity(intent);
		dialog.dismiss();
	}
}

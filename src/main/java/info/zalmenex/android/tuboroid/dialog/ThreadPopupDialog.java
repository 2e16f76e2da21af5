/*
 * A dialog titled with the thread's title. Each of its three buttons gets a listener built with
 * this dialog, and the listeners reach the package-visible thread field through it.
 */
package info.zalmenex.android.tuboroid.dialog;

import android.app.Dialog;
import android.content.Context;

import info.zalmenex.android.tuboroid.data.ThreadData;

import jp.ne.dorratix.freewing.TuboroidoKai.R;

/**
 * What to do with a thread: open it in a browser, copy its URL, or open its board's list.
 */
public final class ThreadPopupDialog extends Dialog
{
	final ThreadData	thread;
	
	public ThreadPopupDialog(final Context context, final ThreadData thread)
	{
		super(context);
		this.thread = thread;
		setTitle(thread.title);
		// The layout must be set before the findViewById calls below, which would otherwise find
		// no buttons.
		setContentView(R.layout.thread_popup);
		findViewById(R.id.button_open_browser).setOnClickListener(new BrowserChooserListener(this));
		findViewById(R.id.button_copy_url).setOnClickListener(new CopyUrlListener(this));
		findViewById(R.id.button_open_board).setOnClickListener(new ThreadListOpenListener(this));
	}
}

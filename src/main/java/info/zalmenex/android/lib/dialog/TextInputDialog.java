/*
 * Shows a one-field text dialog filled with a given text and passes the edited text to a callback.
 */
package info.zalmenex.android.lib.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

public final class TextInputDialog {
	/**
	 * Asks for a text, starting from the given one. OK hands on what was typed; Cancel does nothing.
	 */
	public static void show(final Context context, final int titleId, final String text, final TextInputCallback callback) {
		// A new field is made for each call, so every dialog starts from the given text.
		final EditText edit = new EditText(context);
		edit.setText(text);
		new AlertDialog.Builder(context).setTitle(titleId).setView(edit)
				.setPositiveButton(android.R.string.ok, (dialog, which) -> callback.onInput(edit.getText().toString()))
				.setNegativeButton(android.R.string.cancel, null).show();
	}
}

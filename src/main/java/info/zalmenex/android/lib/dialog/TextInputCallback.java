/*
 * Has a single method, so a lambda can serve as the callback.
 */
package info.zalmenex.android.lib.dialog;

/**
 * Given the text typed into a TextInputDialog.
 */
public interface TextInputCallback {
	void onInput(String text);
}

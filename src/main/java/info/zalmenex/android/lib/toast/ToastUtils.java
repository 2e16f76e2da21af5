/*
 * Shows a text as a short toast; callers on worker threads wrap it in runOnUiThread.
 */
package info.zalmenex.android.lib.toast;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {
	public static void show(final Context context, final String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}

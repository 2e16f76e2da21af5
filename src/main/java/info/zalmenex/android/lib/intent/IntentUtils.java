/*
 * Changes the given intent in place, so call it before startActivity.
 */
package info.zalmenex.android.lib.intent;

import android.content.Intent;

public final class IntentUtils {
	/**
	 * A screen already on top is not stacked again.
	 */
	public static void prepare(final Intent intent) {
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
	}
}

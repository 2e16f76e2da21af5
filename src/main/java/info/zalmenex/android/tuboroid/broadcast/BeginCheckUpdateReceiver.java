/*
 * Starts an update check whenever this receiver gets a broadcast, handing the application context
 * to UpdateChecker.beginCheck.
 */
package info.zalmenex.android.tuboroid.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import info.zalmenex.android.tuboroid.UpdateChecker;

public class BeginCheckUpdateReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// The application context is passed rather than the receiver's own, because it stays valid
		// after this short onReceive call has returned.
		UpdateChecker.beginCheck(context.getApplicationContext());
	}
}

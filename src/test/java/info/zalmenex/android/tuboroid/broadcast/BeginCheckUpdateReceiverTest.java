/*
 * Tests that a boot broadcast makes the app check the version served at the update URL and post a
 * notification only when that version is higher. The stub server's version field is changed
 * between broadcasts, and notifications are read through the shadow NotificationManager.
 */
package info.zalmenex.android.tuboroid.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.BoardServer;

@RunWith(RobolectricTestRunner.class)
public final class BeginCheckUpdateReceiverTest {
	@Test
	public void theBootBroadcastNotifiesOnlyOfAHigherVersion() throws Exception {
		final Application app = RuntimeEnvironment.getApplication();
		final BoardServer server = new BoardServer();
		// The update URL preference is pointed at the stub server's version file before any
		// broadcast is sent.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("PREF_KEY_UPDATE_URL", server.url("/version.txt")).commit();
		final NotificationManager manager = app.getSystemService(NotificationManager.class);
		server.version = 1;
		boot(app);
		// No notification is expected, so there is nothing to poll for; a fixed wait gives the
		// check time to finish.
		Thread.sleep(300);
		assertEquals(0, shadowOf(manager).size());
		server.version = 2;
		boot(app);
		// Polls for up to about five seconds. If nothing arrives, get(0) below throws and the test
		// fails.
		for (int i = 0; i < 500 && shadowOf(manager).size() == 0; i++) {
			Thread.sleep(10);
		}
		final Notification notification = shadowOf(manager).getAllNotifications().get(0);
		assertTrue(shadowOf(notification).getContentText().toString().contains("2"));
		server.stop();
	}
	
	private static void boot(final Application app) {
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Draining the main looper lets the receiver run.
		shadowOf(Looper.getMainLooper()).idle();
	}
}

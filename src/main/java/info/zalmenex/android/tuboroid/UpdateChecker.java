/*
 * Checks in the background whether a newer build exists. The server's first line is read as a
 * version code, and if it is greater than the installed one a notification is posted. Nothing is
 * shown when the URL is unset, the request fails or the answer is not a number.
 */
package info.zalmenex.android.tuboroid;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import jp.ne.dorratix.freewing.TuboroidoKai.R;

/**
 * Asks the update server (PREF_KEY_UPDATE_URL) for the newest version code and tells the user when
 * it is above this app's.
 */
public final class UpdateChecker {
	public static void beginCheck(final Context context) {
		final String url = PreferenceManager.getDefaultSharedPreferences(context).getString("PREF_KEY_UPDATE_URL", "");
		if (url.length() == 0) {
			return;
		}
		// The network work runs on a new thread, since it may not run on the UI thread; both
		// timeouts are 10 s.
		new Thread(() -> {
			try {
				final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				connection.setConnectTimeout(10000);
				connection.setReadTimeout(10000);
				final int version;
				try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "US-ASCII"))) {
					// An empty body gives a null line, which becomes "null" and fails to parse, so
					// the check ends silently like any other bad answer.
					version = Integer.parseInt(String.valueOf(reader.readLine()).trim());
				}
				// Example: if the server answers 42 and the installed versionCode is 40, a
				// notification is posted; an answer of 40 or less posts nothing.
				if (version > context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode) {
					final NotificationManager manager = context.getSystemService(NotificationManager.class);
					manager.createNotificationChannel(new NotificationChannel("update", context.getString(R.string.notification_channel_update), NotificationManager.IMPORTANCE_DEFAULT));
					manager.notify(1, new Notification.Builder(context, "update").setSmallIcon(android.R.drawable.stat_sys_download_done)
							.setContentTitle(context.getString(R.string.app_name)).setContentText(context.getString(R.string.notification_update, version)).build());
				}
			} catch (final IOException | NumberFormatException | PackageManager.NameNotFoundException e) {
				// No answer or bad content: nothing to tell.
			}
		}).start();
	}
}

/*
 * Gives file locations in app-private storage and one DataAgent shared by the whole process.
 */
package info.zalmenex.android.tuboroid;

import android.app.Application;

import info.zalmenex.android.tuboroid.agent.DataAgent;

import java.io.File;

/**
 * The application: where its files go.
 */
public final class TuboroidApplication extends Application {
	/**
	 * The path under the external files folder, or null when there is none.
	 */
	public final File getStorageDir(final String path) {
		// getExternalFilesDir returns null when shared storage is unavailable, so callers must
		// check the result.
		final File base = getExternalFilesDir(null);
		return base == null ? null : new File(base, path);
	}
	
	public final File getLocalDir(final String path) {
		return new File(getFilesDir(), path);
	}
	
	private DataAgent agent;
	
	/**
	 * The one agent of the app.
	 */
	public final synchronized DataAgent getAgent() {
		// The method is synchronized so that two threads asking at the same time get one agent,
		// not two.
		if (agent == null) {
			agent = new DataAgent(this);
		}
		return agent;
	}
}

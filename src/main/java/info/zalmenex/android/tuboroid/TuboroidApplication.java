package info.zalmenex.android.tuboroid;

import android.app.Application;

import java.io.File;

/**
 * The application: where its files go.
 */
public final class TuboroidApplication extends Application {
	/**
	 * The path under the external files folder, or null when there is none.
	 */
	public final File getStorageDir(final String path) {
		final File base = getExternalFilesDir(null);
		return base == null ? null : new File(base, path);
	}
	
	public final File getLocalDir(final String path) {
		return new File(getFilesDir(), path);
	}
}

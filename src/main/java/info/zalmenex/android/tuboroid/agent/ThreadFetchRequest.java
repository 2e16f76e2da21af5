/*
 * Both methods are called on the thread that runs the task, so they must not touch views directly.
 */
package info.zalmenex.android.tuboroid.agent;

import java.util.ArrayList;

/**
 * Told the outcome of a ThreadFetchTask.
 */
public interface ThreadFetchRequest {
	void onFetched(ArrayList threads);
	
	void onFailed();
}

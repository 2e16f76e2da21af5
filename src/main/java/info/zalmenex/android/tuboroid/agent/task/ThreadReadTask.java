/*
 * An immutable holder: both fields are public, final and set once, and nothing here checks them
 * for null.
 */
package info.zalmenex.android.tuboroid.agent.task;

/**
 * A ThreadRequest and the URL that a record gives for it.
 */
public final class ThreadReadTask {
	public ThreadReadTask(final ThreadRequest request, final String url) {
		this.request = request;
		this.url = url;
	}
	
	public final ThreadRequest request;
	
	public final String url;
}

/*
 * An immutable holder: both fields are public, final and set once, and nothing here checks them
 * for null.
 */
package info.zalmenex.android.tuboroid.agent.task;

/**
 * A ReadRequest and the URL that a record gives for it.
 */
public final class ReadTask {
	public ReadTask(final ReadRequest request, final String url) {
		this.request = request;
		this.url = url;
	}
	
	public final ReadRequest request;
	
	public final String url;
}

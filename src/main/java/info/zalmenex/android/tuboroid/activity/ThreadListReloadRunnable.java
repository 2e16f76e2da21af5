/*
 * Callback that moves a thread list reload onto the UI thread by posting
 * ThreadListReloadUiRunnable.
 */
package info.zalmenex.android.tuboroid.activity;

final class ThreadListReloadRunnable implements Runnable {
    final ThreadListActivity activity;

    ThreadListReloadRunnable(ThreadListActivity _context)
    {
        activity = _context;
    }

    public final void run() {
        activity.runOnUiThread(new ThreadListReloadUiRunnable(this));
    }
}

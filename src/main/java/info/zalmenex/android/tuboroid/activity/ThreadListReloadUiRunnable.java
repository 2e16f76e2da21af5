/*
 * UI-thread step of a thread list reload, calling reloadThreadList(false) on the activity.
 */
package info.zalmenex.android.tuboroid.activity;

final class ThreadListReloadUiRunnable implements Runnable {
    final ThreadListReloadRunnable parent;

    ThreadListReloadUiRunnable(ThreadListReloadRunnable _parent)
    {
        parent = _parent;
    }

    public final void run() {
        parent.activity.reloadThreadList(false);
    }
}

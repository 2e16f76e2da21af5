/*
 * Callback for BoardListLoader that hops onto the UI thread, where BoardRefreshUiRunnable reloads
 * the board list.
 */
package info.zalmenex.android.tuboroid.activity;

final class BoardRefreshRunnable implements Runnable {
    final BoardListLoader parent;

    BoardRefreshRunnable(BoardListLoader _parent)
    {
        parent = _parent;
    }

    public final void run() {
        // Posting through runOnUiThread lets this run from any thread while the reload still
        // touches views only on the UI thread.
        parent.activity.runOnUiThread(new BoardRefreshUiRunnable(this));
    }
}

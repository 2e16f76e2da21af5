/*
 * UI-thread step of BoardRefreshRunnable, reloading the board list through the loader's activity.
 */
package info.zalmenex.android.tuboroid.activity;

final class BoardRefreshUiRunnable implements Runnable {
    final BoardRefreshRunnable parent;

    BoardRefreshUiRunnable(BoardRefreshRunnable _parent)
    {
        parent = _parent;
    }

    public final void run() {
        parent.parent.activity.reloadBoardList(true, false);
    }
}

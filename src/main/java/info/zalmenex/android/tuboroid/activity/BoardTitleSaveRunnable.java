/*
 * Completion callback for a board title save; it moves onto the UI thread, where
 * BoardTitleSaveUiRunnable reloads the board list.
 */
package info.zalmenex.android.tuboroid.activity;

final class BoardTitleSaveRunnable implements Runnable {
    final BoardTitleInputListener parent;

    BoardTitleSaveRunnable(BoardTitleInputListener _parent)
    {
        parent = _parent;
    }

    public final void run() {
        parent.activity.runOnUiThread(new BoardTitleSaveUiRunnable(this));
    }
}

/*
 * UI-thread step after a board title save, reloading the board list so the renamed entry is shown.
 */
package info.zalmenex.android.tuboroid.activity;

final class BoardTitleSaveUiRunnable implements Runnable {
    final BoardTitleSaveRunnable parent;

    BoardTitleSaveUiRunnable(BoardTitleSaveRunnable _parent)
    {
        parent = _parent;
    }

    public final void run() {
        parent.parent.activity.reloadBoardList(true, false);
    }
}

/*
 * Receives a new board title from a text input dialog and saves it. The title is trimmed and
 * stored on the record. The record is passed to the agent's updateBoard, and
 * BoardTitleSaveRunnable triggers a list reload once that completes.
 */
package info.zalmenex.android.tuboroid.activity;

import info.zalmenex.android.lib.dialog.TextInputCallback;
import info.zalmenex.android.tuboroid.data.ThreadRecord;

final class BoardTitleInputListener implements TextInputCallback {
    final BoardListActivity activity;
    final ThreadRecord board;

    BoardTitleInputListener(BoardListActivity _context, ThreadRecord _board)
    {
        activity = _context;
        board = _board;
    }

    @Override
    public final void onInput(String new_title) {
        String title_trimed = new_title.trim();
        // Blank input such as "   " trims to empty and is dropped, so the name is left unchanged
        // and nothing is saved.
        if(title_trimed.length() != 0) {
            board.name = title_trimed;
            activity.getAgent().updateBoard(board, new BoardTitleSaveRunnable(this));
        }
    }
}
